package com.valririo.app.util.chrometabs;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a web page in a custom tab, with the look given by a ChromeTabsConfig.
 */
public final class ChromeTabs {
    private ChromeTabs() {
    }

    public static void openCustomTab(Activity activity, Uri uri, ChromeTabsConfig config) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder().setShowTitle(config.showTitle);
        if (config.toolbarColor != 0) {
            builder.setToolbarColor(config.toolbarColor);
        }
        builder.build().launchUrl(activity, uri);
    }
}
