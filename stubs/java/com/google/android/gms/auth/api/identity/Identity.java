// Stand-in for Play services' Identity entry point (play-services-auth 20.x is not on Maven
// Central). Only the members the app calls.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient();
    }
}
