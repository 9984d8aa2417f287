// Stand-in for Firebase Dynamic Links (not served by the registry): see FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {

    public static class Builder {
        Uri link;
        String domainUriPrefix;
        AndroidParameters androidParameters;
        GoogleAnalyticsParameters analyticsParameters;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            this.domainUriPrefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            this.analyticsParameters = parameters;
            return this;
        }

        /**
         * This always fails here and ignores the suffix option, while the real builder asks the
         * Dynamic Links service for a short link.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            return Tasks.forException(new IllegalStateException("Dynamic Links service is not reachable"));
        }
    }

    public static class AndroidParameters {
        public final String packageName;
        public final Uri fallbackUrl;

        AndroidParameters(String packageName, Uri fallbackUrl) {
            this.packageName = packageName;
            this.fallbackUrl = fallbackUrl;
        }

        public static class Builder {
            private final String packageName;
            private Uri fallbackUrl;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setFallbackUrl(Uri url) {
                this.fallbackUrl = url;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, fallbackUrl);
            }
        }
    }

    public static class GoogleAnalyticsParameters {
        public final String source, medium, campaign, content;

        GoogleAnalyticsParameters(String source, String medium, String campaign, String content) {
            this.source = source;
            this.medium = medium;
            this.campaign = campaign;
            this.content = content;
        }

        public static class Builder {
            private String source, medium, campaign, content;

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public Builder setMedium(String medium) {
                this.medium = medium;
                return this;
            }

            public Builder setCampaign(String campaign) {
                this.campaign = campaign;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(source, medium, campaign, content);
            }
        }
    }
}
