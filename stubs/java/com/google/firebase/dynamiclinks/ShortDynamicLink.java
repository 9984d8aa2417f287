// Stand-in for Firebase Dynamic Links (not served by the registry): see FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
