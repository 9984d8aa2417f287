/*
 * Builds a Firebase Dynamic Link around a given URL and hands the result to a DynamicLinkListener
 * along with the caller's request code. On success the listener gets the short link; on failure it
 * gets the original URL. Each constructor binds the helper to one of two activity types. That
 * activity shows a progress dialog from the moment generateDynamicLink starts the build until
 * handleLinkResult runs on completion. The setters for the fallback store URL and the suffix
 * choice only take effect if called before generateDynamicLink. buildAnalyticsParameters produces
 * a value that callers may pass into generateDynamicLink.
 */
package com.valririo.app.util;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.common.activity.DDActivityNew;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.utilities.StringUtils;

public class DynamicLinkHelper {

    /**
     * May be null, in which case results are still built and logged but nobody is told.
     */
    private DynamicLinkListener linkListener;
    /**
     * Only one of activity and newActivity is set, depending on which constructor ran; the other
     * stays null, and the code checks activity first and falls back to newActivity.
     */
    private DDActivity         activity;
    private DDActivityNew      newActivity;
    /**
     * Chooses between buildShortDynamicLink(2) and (1) when the link is built; it stays at (1) unless
     * setUseShortUrl(true) is called.
     */
    private boolean            useShortUrl = false;
    /**
     * Link the Android side opens when the app is not installed. If it is still null when
     * generateDynamicLink runs, it is set to the app's store page and keeps that value for later
     * calls.
     */
    private String             playStoreUrl;

    public DynamicLinkHelper(DDActivity activity, DynamicLinkListener listener) {
        this.activity = activity;
        this.linkListener = listener;
    }

    public DynamicLinkHelper(DDActivityNew activity, DynamicLinkListener listener) {
        this.newActivity = activity;
        this.linkListener = listener;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    public void setUseShortUrl(boolean useShortUrl) {
        this.useShortUrl = useShortUrl;
    }

    /**
     * Runs once the build task finishes. It first dismisses the dialog opened in
     * generateDynamicLink, for both outcomes. It then reports either the short link or the parsed
     * urlString, tagged with requestCode so the caller can tell its requests apart.
     */
    private void handleLinkResult(final int requestCode, final String urlString, Task<ShortDynamicLink> dynamicLinkTask) {
        if (activity != null) {
            activity.dismissProgressDialog();
        } else {
            newActivity.dismissProgressDialog();
        }
        if (dynamicLinkTask.isSuccessful()) {
            // If getResult() returns null here, the listener is not called at all.
            if (dynamicLinkTask.getResult() != null) {
                Uri shortLink = dynamicLinkTask.getResult().getShortLink();
                // The preview link is only written to the log; the listener receives the short
                // link alone.
                Uri flowchartLink = dynamicLinkTask.getResult().getPreviewLink();
                AppLogger.log(shortLink + " \t " + flowchartLink);
                if (linkListener != null) {
                    linkListener.onLinkGenerated(shortLink, requestCode);
                }
            }
        } else {
            // Fall back to the original url when the link could not be built
            if (linkListener != null) {
                linkListener.onLinkGenerated(Uri.parse(urlString), requestCode);
            }
        }
    }

    /**
     * This method builds Firebase Analytics parameters(optional)
     *
     * @param source
     * @param medium
     * @param campaignName
     * @param contentUrl
     * @return instance of analytics parameters
     */
    public DynamicLink.GoogleAnalyticsParameters buildAnalyticsParameters(String source, String medium, String campaignName, String
            contentUrl) {
        // Content is set only when contentUrl has a value. Source, medium and campaign are always
        // passed to the builder as given.
        DynamicLink.GoogleAnalyticsParameters.Builder analyticsBuilder = new DynamicLink.GoogleAnalyticsParameters.Builder();
        if (StringUtils.hasValue(contentUrl)) {
            analyticsBuilder.setContent(contentUrl);
        }
        return analyticsBuilder.setSource(source).setMedium(medium).setCampaign(campaignName).build();
    }


    public void generateDynamicLink(final String urlString, DynamicLink.GoogleAnalyticsParameters analyticsParameters, final
    int requestCode) {
        if (playStoreUrl == null) {
            playStoreUrl = "https://play.google.com/store/apps/details?id=com.valririo.app";
        }
        // The link wraps urlString as the deep link, uses a fixed link host, and targets the app's
        // package on Android.
        DynamicLink.Builder shareLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        shareLinkBuilder.setLink(Uri.parse(urlString)); // deep link
        shareLinkBuilder.setDomainUriPrefix("https://links.shop.example"); // dynamic link host
        shareLinkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.valririo.app") // package name of application
                .setFallbackUrl(Uri.parse(playStoreUrl)) // applicable for android
                .build());

        // Analytics parameters are optional; a null value builds the link without them.
        if (analyticsParameters != null) {
            shareLinkBuilder.setGoogleAnalyticsParameters(analyticsParameters);
        }

        // The dialog is shown before the asynchronous build starts, so handleLinkResult can rely
        // on one being open when it dismisses it.
        if (activity != null) {
            activity.showProgressDialog(false);
        } else {
            newActivity.showProgressDialog(false);
        }

        Task<ShortDynamicLink> listener = useShortUrl ? shareLinkBuilder.buildShortDynamicLink(2) : shareLinkBuilder.buildShortDynamicLink(1);
        // The callback runs on completion whether the task succeeded or failed, and carries
        // requestCode and urlString through for the fallback.
        listener.addOnCompleteListener(task -> handleLinkResult(requestCode, urlString, task));
    }


    /**
     * This interface must be implemented by the caller class and passed on the
     * 'DynamicLinkHelper' constructor.
     */
    public interface DynamicLinkListener {
        /**
         * shortLinkUri is the generated short link, or the original URL when building failed;
         * requestCode echoes the value given to generateDynamicLink.
         */
        void onLinkGenerated(Uri shortLinkUri, int requestCode);
    }
}
