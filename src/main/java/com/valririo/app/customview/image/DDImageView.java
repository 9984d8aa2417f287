/*
 * Every loading entry point ends in loadImage(url, placeholderRes). That method shows the
 * placeholder directly for an empty URL and otherwise hands the URL to Glide, bound to this view.
 * clearImage cancels that request and blanks the view.
 */
package com.valririo.app.customview.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/** An image view that loads its picture from a URL (Glide), with an optional placeholder. */
public class DDImageView extends AppCompatImageView {
    public DDImageView(Context context) {
        super(context);
    }

    public DDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url) {
        loadImage(url, 0);
    }

    public void loadImage(String url, int placeholderRes) {
        // TextUtils.isEmpty treats null and "" alike; with placeholder 0 the previous image stays
        // on screen.
        if (TextUtils.isEmpty(url)) {
            if (placeholderRes != 0) setImageResource(placeholderRes);
            return;
        }
        if (placeholderRes != 0) {
            // The placeholder is also used as the error image, so a failed load shows it instead
            // of a blank view.
            Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).into(this);
        } else {
            Glide.with(this).load(url).into(this);
        }
    }

    public void loadImageWithPlaceholder(String url, int placeholderRes) {
        loadImage(url, placeholderRes);
    }

    public void setImageUrl(String url) {
        loadImage(url);
    }

    public void clearImage() {
        // Clearing through Glide first stops a pending load from setting an image afterwards.
        Glide.with(this).clear(this);
        setImageDrawable(null);
    }
}
