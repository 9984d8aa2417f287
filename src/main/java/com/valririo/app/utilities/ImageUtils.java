/*
 * Loads images into views and adjusts compound drawables, tints and image files. Most loading goes
 * through Glide requests tied to the target view, so they follow its lifecycle. downloadBitmap
 * fetches and decodes a bitmap over a blocking HTTP connection, and BitmapDownloadTask runs it off
 * the main thread. Most view loaders return early on a null view and log failures to Crashlytics
 * instead of throwing. loadDrawable hands its result to a DrawableCallback rather than to a view.
 */
package com.valririo.app.utilities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtils {

    /**
     * Blocks until the download finishes, so it must not run on the main thread. Returns null on
     * any exception, and also when the data does not decode as an image.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            // Firebase Performance instruments the connection, so the request is recorded as
            // network traffic.
            URLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            urlConnection.setDoInput(true);
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();

            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                // Runs whether or not decoding succeeds: it closes the stream and drops the
                // connection.
                inputStream.close();
                ((HttpURLConnection) urlConnection).disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void loadResource(ImageView imageView, int drawableId) {
        if (imageView == null) return;

        try {
            // Id 0 loads a transparent ColorDrawable, so the view is cleared instead of keeping an
            // earlier image.
            if(drawableId == 0) {
                com.bumptech.glide.Glide.with(imageView).load(new ColorDrawable(0)).into(imageView);
            } else {
                com.bumptech.glide.Glide.with(imageView).load(drawableId).into(imageView);
            }
        } catch (Exception ex) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
    }

    public static void loadUrl(ImageView imageView, String url) {
        if (imageView == null) return;

        try {
            if (StringUtils.hasValue(url)) {
                com.bumptech.glide.Glide.with(imageView).load(url).into(imageView);
            } else {
                // A url that StringUtils.hasValue rejects clears the view the same way.
                com.bumptech.glide.Glide.with(imageView).load(new ColorDrawable(0)).into(imageView);
            }
        } catch (Exception ex) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
    }

    public static void loadThumbnail(ImageView imageView, int drawableId) {
        if (imageView == null) return;
        // Unlike loadResource, id 0 leaves whatever image the view already shows.
        if(drawableId == 0) return;

        try {
            com.bumptech.glide.Glide.with(imageView).asBitmap().load(drawableId).into(imageView);
        } catch (Exception ex) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(ex.getMessage());
            ex.printStackTrace();
        }

    }

    /**
     * The custom target is not bound to a view. The callback gets the loaded drawable and, when
     * Glide clears the request, the placeholder passed to onLoadCleared, which may be null.
     */
    public static void loadDrawable(final Context ctx,
                                    final String imageUrl,
                                    final DrawableCallback callback) {
        try {
            com.bumptech.glide.Glide.with(ctx)
                    .load(imageUrl)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            if (callback != null) {
                                callback.onDrawableLoaded(placeholder);
                            }
                        }

                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            if (callback != null) {
                                callback.onDrawableLoaded(resource);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class BitmapDownloadTask extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Only the first argument is used; extra URLs are ignored and an empty array throws.
            String url = strings[0];
            return downloadBitmap(url);
        }
    }

    public interface DrawableCallback {

        void onDrawableLoaded(Drawable drawable);

    }

    /**
     * Not wrapped in a try, so Glide exceptions propagate. With a url, the placeholder shows while
     * the image loads; without one, the placeholder resource itself is loaded as the image.
     */
    public static void loadUrlWithPlaceholder(ImageView imageView, String url, int placeHolderId) {
        if (imageView == null) return;
        if (StringUtils.hasValue(url)) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageView)
                    .load(url)
                    .placeholder(placeHolderId))
                    .into(imageView);
        } else {
            com.bumptech.glide.Glide.with(imageView)
                    .load(placeHolderId)
                    .into(imageView);
        }
    }

    public static void setCompoundDrawableByGravity(EditText editText, int drawableId, int gravity) {
        // gravity must equal a single constant exactly. Combined flags such as
        // START|CENTER_VERTICAL fall to default and clear all four drawables. START and LEFT are
        // distinct values, so both are listed.
        switch (gravity) {
            case Gravity.NO_GRAVITY:
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case Gravity.START:
            case Gravity.LEFT:
                editText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
                break;
            case Gravity.TOP:
                editText.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
                break;
            case Gravity.BOTTOM:
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableId);
                break;
            default:
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public static void tintCompoundDrawables(Context context, TextView view, int colorId) {
        try {
            // Walks the relative slots (start, top, end, bottom) and skips the empty ones.
            for (Drawable drawable : TextViewCompat.getCompoundDrawablesRelative(view)) {
                if(drawable != null) {
                    // mutate gives this drawable its own state, so the tint does not spread to
                    // other views that use the same resource.
                    drawable.mutate();
                    drawable.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_ATOP);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static void clearImage(ImageView imageView) {
        if (imageView == null) return;
        // Cancels any pending Glide load for the view and releases what it shows.
        com.bumptech.glide.Glide.with(imageView).clear(imageView);
    }

    public static void setBackgroundTint(AppCompatImageView imageView, ColorStateList color) {
        imageView.setBackgroundTintList(color);
    }

    public static void setBackgroundTint(AppCompatImageView imageView, int color) {
        // Wraps the single color as a ColorStateList that applies in every state.
        setBackgroundTint(imageView, ColorStateList.valueOf(color));
    }

    /**
     * Shrinks a picked image before it is uploaded with a support ticket.
     * Writes a JPEG copy (quality 70) of the image at path beside it and returns the copy's path.
     * A file that is no image, or that can't be written, is returned unchanged.
     */
    public static String compressAndSaveImage(String path) {
        // Decodes the whole image at full size into memory; null means the file is not a decodable
        // image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        // The copy goes in the same folder, named compressed_ plus the full original name plus
        // .jpg, so photo.png becomes compressed_photo.png.jpg. An existing file of that name is
        // overwritten.
        File out = new File(new File(path).getParentFile(), "compressed_" + new File(path).getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            return out.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }
}
