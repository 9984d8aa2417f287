package com.valririo.app.utilities;

import android.net.Uri;

/**
 * YouTube video ids and thumbnails for the deal videos.
 */
public final class VideoUtils {
    private VideoUtils() {
    }

    /** The video id of a YouTube link ("watch?v=ID", "youtu.be/ID" or "embed/ID"), or the text as given. */
    public static String getVideoId(String url) {
        if (url == null) return null;
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("v");
        if (id != null) return id;
        String last = uri.getLastPathSegment();
        return last != null ? last : url;
    }

    public static String getThumbnailUrl(String videoId) {
        return "https://img.youtube.com/vi/" + videoId + "/0.jpg";
    }
}
