// Stand-in for Google Sign-In (play-services-auth, not served by the registry): the sign-in intent; no Google account
// picker exists here, so its result carries no account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
