/*
 * Requests one runtime permission for a FragmentActivity; the answer arrives in that activity's
 * onRequestPermissionsResult with the same requestCode.
 */
package com.valririo.app.util;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

public class PermissionUtil {
    public static void requestPermission(
            final FragmentActivity context, final String permission, final int requestCode
    ) {
        ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
    }
}
