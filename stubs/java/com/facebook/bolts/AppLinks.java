// Stand-in for the Facebook SDK (not served by the registry): reads the applink data extra of
// an intent, as the real one does.
package com.facebook.bolts;

import android.content.Intent;
import android.os.Bundle;

public class AppLinks {
    public static Bundle getAppLinkData(Intent intent) {
        return intent == null ? null : intent.getBundleExtra("al_applink_data");
    }
}
