/*
 * Builds and posts the app's notifications on a single channel. On Android 8.0 and later the
 * constructor creates that channel. The public build methods return NotificationCompat.Builder
 * objects, which callers pass to showNotification or showNotificationWithId; both post through one
 * lazily fetched NotificationManager. Images for big-picture styles and large icons are downloaded
 * with ImageUtils.BitmapDownloadTask, and the calling thread waits on each download before
 * building. showDownloadComplete builds and posts its own notification, which opens a downloaded
 * file through a FileProvider URI.
 */
package com.valririo.app.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.valririo.app.R;
import com.valririo.app.domain.NotificationPayload;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String name = getString(R.string.default_notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);

            // Custom notification sound instead of the default one.
            Uri defaultSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    getPackageName() + "/2131886094");
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // From Android 8.0 this channel sound is what plays; the setSound calls on the
            // builders only take effect on older versions.
            channel.setSound(defaultSound, audioAttributes);

            getNotificationManager().createNotificationChannel(channel);
        }
    }

    /**
     * Casting milliseconds since the epoch to int keeps only the low 32 bits, so ids can be
     * negative and wrap about every 49.7 days. Two calls in the same millisecond give the same id,
     * and the second notification then replaces the first.
     */
    private int generateNotificationId() {
        return (int) new Date().getTime();
    }

    /**
     * Returns the downloaded logo when the URL is non-empty and the download yields a bitmap,
     * otherwise the launcher icon, so this method never returns null. get() blocks until the
     * download task finishes; an interruption or task failure only prints the stack trace, then
     * the fallback is used.
     */
    private Bitmap loadStoreLogo(final String logoUrl) {
        Bitmap storeLogo = null;
        if (StringUtils.hasValue(logoUrl)) {
            try {
                storeLogo = new ImageUtils.BitmapDownloadTask().execute(logoUrl).get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        if (storeLogo == null) {
            storeLogo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        }
        return storeLogo;
    }

    /**
     * Cached on first use; on API 26+ the constructor is the first caller, when it registers the
     * channel.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Picks the expanded style in priority order: a big picture with HTML-rendered title and
     * description when imageUrl downloads, else big text of the description, else null. For
     * example, an item whose image fails to download and whose description is "50% off" gets the
     * big-text style. With no description either, null is returned and the builder keeps its
     * default style.
     */
    private NotificationCompat.Style buildImageStyle(NotificationPayload item) {
        NotificationCompat.Style styleIntent;
        if (StringUtils.hasValue(item.imageUrl)) {
            Bitmap image = null;
            try {
                image = new ImageUtils.BitmapDownloadTask().execute(item.imageUrl).get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            if (image != null) {
                styleIntent = new NotificationCompat.BigPictureStyle()
                        .bigPicture(image)
                        .setBigContentTitle(StringUtils.fromHtmlCompat(item.title))
                        .setSummaryText(StringUtils.fromHtmlCompat((item.description)));
                return styleIntent;
            }
        }
        if (StringUtils.hasValue(item.description)) {
            styleIntent = new NotificationCompat.BigTextStyle()
                    .bigText(StringUtils.fromHtmlCompat(item.description));
            return styleIntent;
        }
        return null;
    }

    public void showDownloadComplete(File file) {
        String channelId = getString(R.string.default_notification_channel_id);
        // Holds a MIME type, not an extension: the text after the last dot is looked up, so
        // "report.pdf" gives "application/pdf". A name with no dot gives lastIndexOf -1, so the
        // whole name is looked up; an unknown type returns null, and the intent then carries no
        // type.
        String extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file
                .getName().lastIndexOf(".") + 1));
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider
                .getUriForFile(this, getPackageName() + ".provider", file);

        Intent openDownloadedAttachment = new Intent(Intent.ACTION_VIEW, uri);
        // The read grant lets the receiving viewer open the content URI, which it could not read
        // otherwise.
        openDownloadedAttachment.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openDownloadedAttachment.setDataAndType(uri, extension);
        openDownloadedAttachment.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pending;
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pending = PendingIntent.getActivity(this, 0, openDownloadedAttachment, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pending = PendingIntent.getActivity(this, 0, openDownloadedAttachment, 0);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(R.string.download))
                .setContentText(getString(R.string.download_complete_text))
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentIntent(pending)
                .setAutoCancel(true);

        showNotification(builder);
    }

    public NotificationCompat.Builder buildRemoteNotification(RemoteMessage.Notification data,
                                               PendingIntent pendingIntent) {
        String channelId = getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);

        // Custom notification sound instead of the default one.
        Uri defaultSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                getPackageName() + "/2131886094");

        // When getImageUrl() is non-null, its string form is used as the logo URL for both the big picture
        // and the large icon.
        if (data.getImageUrl() != null) {
            Bitmap storeLogo = null;
            try {
                storeLogo = new ImageUtils.BitmapDownloadTask().execute(data.getImageUrl().toString()).get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            if (storeLogo != null) {
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                        .bigPicture(storeLogo);
                builder.setStyle(bigPictureStyle)
                        .setLargeIcon(storeLogo);
            } else {
                // A failed or interrupted download falls back to the same big-text style as a
                // message without an image.
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                        .bigText(data.getBody());
                builder.setStyle(style);
            }
        } else {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                    .bigText(data.getBody());
            builder.setStyle(style);
        }

        builder.setContentTitle(data.getTitle())
                .setContentText(data.getBody())
                .setSmallIcon(R.drawable.ic_small_notification)
                .setColor(ContextCompat.getColor(this, R.color.primary))
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        return builder;
    }

    /**
     * Both loadStoreLogo and buildImageStyle may download synchronously here, so building one
     * notification can wait on two network fetches.
     */
    public NotificationCompat.Builder buildPayloadNotification(NotificationPayload item, PendingIntent pendingIntent) {
        String channelId = getString(R.string.default_notification_channel_id);

        // Custom notification sound instead of the default one.
        Uri defaultSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                getPackageName() + "/2131886094");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentTitle(item.title)
                .setContentText(item.description)
                .setSmallIcon(R.drawable.ic_small_notification)
                .setLargeIcon(loadStoreLogo(item.storeLogo))
                .setColor(ContextCompat.getColor(this, R.color.primary))
                .setStyle(buildImageStyle(item))
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        return builder;
    }

    /**
     * Posting with an id that is already showing replaces that notification instead of adding a
     * new one; callers rely on this when they pass fixed ids.
     */
    public void showNotificationWithId(int notificationId, NotificationCompat.Builder builder) {
        getNotificationManager().notify(notificationId, builder.build());
    }

    public void showNotification(NotificationCompat.Builder builder) {
        showNotificationWithId(generateNotificationId(), builder);
    }
}
