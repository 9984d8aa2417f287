// Stand-in for SafetyNet reCAPTCHA (play-services-safetynet, not served by the registry):
// there is no reCAPTCHA service here, so every check passes with a device-made token.
package com.google.android.gms.safetynet;

import android.app.Activity;
import android.content.Context;

public class SafetyNet {
    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
