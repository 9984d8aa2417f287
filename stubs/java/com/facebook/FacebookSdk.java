// Stand-in for the Facebook SDK (not served by the registry): no Facebook servers here; nothing is
// initialised and no request code is the SDK's.
package com.facebook;

public class FacebookSdk {
    private static boolean autoInitEnabled;

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static void fullyInitialize() {
    }

    /** The SDK's own request codes lie in 0xface..0xface+100. */
    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= 0xface && requestCode < 0xface + 100;
    }
}
