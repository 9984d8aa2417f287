/*
 * Static text helpers built on one whitespace-aware emptiness check. isEmpty trims before testing,
 * and the value checks and both parsers use it to decide when there is nothing to read. Every HTML
 * conversion goes through fromHtmlWithTagHandler, which picks the Html API for the running
 * platform version. The map builders return a new HashMap, possibly empty, instead of null.
 */
package com.valririo.app.utilities;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Text helpers: empty checks, HTML to Spanned, and JSON or query text to maps.
 */
public class StringUtils {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static boolean isEmpty(CharSequence text) {
        // Whitespace counts as empty: "  " and "\n" are empty, while " a " is not.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean hasValue(CharSequence text) {
        return !isEmpty(text);
    }

    /** With all=true: every text has a value; with all=false: at least one has. */
    public static boolean allHaveValue(boolean all, String... texts) {
        // Stops at the first text that decides the answer. For example, all=false with (null, "x")
        // returns true at "x", and all=true with ("x", " ") returns false at " ".
        for (String text : texts) {
            if (all && !hasValue(text)) return false;
            if (!all && hasValue(text)) return true;
        }
        // Reached when no text decided the answer. With no texts at all, all=true gives true and
        // all=false gives false.
        return all;
    }

    public static Spanned fromHtml(String html) {
        return fromHtmlWithTagHandler(html, null, null);
    }

    public static Spanned fromHtmlCompat(String html) {
        return fromHtmlWithTagHandler(html, null, null);
    }

    public static Spanned fromHtmlWithHandlers(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return fromHtmlWithTagHandler(html, imageGetter, tagHandler);
    }

    public static Spanned fromHtmlWithTagHandler(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // Null input becomes empty text, so callers get an empty Spanned rather than an exception.
        if (html == null) html = "";
        // From Android N the flag-taking overload is used with FROM_HTML_MODE_LEGACY, which
        // matches the behaviour of the older overload used below that version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
        }
        return Html.fromHtml(html, imageGetter, tagHandler);
    }

    public static String stripHtmlTags(String html) {
        // Passing the text through Html drops the markup and decodes entities, and trim then
        // removes surrounding whitespace left by block tags.
        return html == null ? "" : fromHtml(html).toString().trim();
    }

    /** Shows first in the first colour and second in the second, one after the other. */
    public static void setTwoToneText(Context context, TextView textView, String first, String second, int firstColorRes, int secondColorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each colour span on its own part, so text appended later
        // does not take on that colour.
        builder.append(first, new ForegroundColorSpan(ContextCompat.getColor(context, firstColorRes)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(second, new ForegroundColorSpan(ContextCompat.getColor(context, secondColorRes)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    public static String generateRandomString() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(16);
        // Builds sixteen characters, each chosen uniformly from the 62 letters and digits by
        // SecureRandom.
        for (int i = 0; i < 16; i++) builder.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        return builder.toString();
    }

    /** The fields of a JSON object as strings; an empty map for empty or invalid text. */
    public static HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        // Blank or whitespace-only text skips parsing and returns the empty map.
        if (isEmpty(json)) return map;
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns each value into text, so numbers and booleans arrive in their
                // string form.
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            // A parse failure is only printed. The returned map is then empty, because the
            // JSONObject constructor fails before any key is copied.
            e.printStackTrace();
        }
        return map;
    }

    /** The parameters of a query string such as a=1&b=2, decoded. */
    public static HashMap<String, String> parseQueryString(String query) {
        HashMap<String, String> map = new HashMap<>();
        if (isEmpty(query)) return map;
        // Uri only exposes query parameters of a hierarchical URI, so the text is placed after a
        // base before parsing.
        Uri uri = Uri.parse("http://x/?" + query);
        for (String name : uri.getQueryParameterNames()) {
            // For a repeated name, getQueryParameter gives the first value, so a=1&a=2 maps a to
            // "1".
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    public static HashMap<String, String> toMap(Map<String, ?> source) {
        return toStringMap(source);
    }

    public static HashMap<String, String> toStringMap(Map<String, ?> source) {
        HashMap<String, String> map = new HashMap<>();
        if (source == null) return map;
        for (Map.Entry<String, ?> entry : source.entrySet()) {
            // Non-null values become their String.valueOf text, so 5 becomes "5". Null values stay
            // null rather than becoming "null".
            map.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return map;
    }

}
