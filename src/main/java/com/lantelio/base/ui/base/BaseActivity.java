/*
 * Base for the SDK's activities. It runs the subclass's dependency injection right after
 * super.onCreate, requests runtime permissions and reports the outcome to a single listener, and
 * reads theme colors as opaque ints. askPermissions stores the listener and asks the system with
 * code 10059, and onRequestPermissionsResult then classifies the answer as GRANTED, DENIED or
 * DENIED_PERMANENTLY. Subclasses supply the SDK component, a font and injectDependencies.
 */
package com.lantelio.base.ui.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lantelio.base.R;
import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.ui.mvp.PermissionsView;

public abstract class BaseActivity extends AppCompatActivity implements PermissionsView {

    private static final int RC_PERMISSIONS = 10059;

    /**
     * Only the most recent listener is kept, so a second askPermissions before the first answer
     * replaces it.
     */
    private PermissionsResultListener permissionsResultListener;
    /**
     * Set true on a granted answer when a listener is present, and never reset to false in this
     * class; checkPermissions does not touch it.
     */
    public boolean permissionStatus = false;

    /**
     * The mask keeps only the low 24 bits, which drops alpha. For example, data 0x80FF5722 becomes
     * "#FF5722", which Color.parseColor reads back as opaque 0xFFFF5722.
     */
    private String getThemeColorInHex(Context context, String colorName, int colorAttr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(colorAttr, value, true);

        return String.format("#%06X", (0xFFFFFF & value.data));
    }

    @Override
    public void askPermissions(PermissionsResultListener listener, String... permissions) {
        permissionsResultListener = listener;
        // Below API 23 no request is made, so onRequestPermissionsResult is not reached and the
        // listener is not called from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, RC_PERMISSIONS);
        }
    }

    @Override
    public PermissionStatus checkPermissions(String... permissions) {
        // This local shadows the permissionStatus field. Any one non-granted permission gives
        // DENIED, and an empty argument list gives GRANTED.
        PermissionStatus permissionStatus = PermissionStatus.GRANTED;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionStatus = PermissionStatus.DENIED;
                break;
            }
        }
        return permissionStatus;
    }

    public int getColorAccent() {
        return Color.parseColor(getThemeColorInHex(this, "colorAccent", R.attr.colorAccent));
    }

    public int getColorPrimary() {
        return Color.parseColor(getThemeColorInHex(this, "colorPrimary", R.attr.colorPrimary));
    }

    public int getColorPrimaryDark() {
        return Color.parseColor(getThemeColorInHex(this, "colorPrimaryDark", R.attr.colorPrimaryDark));
    }

    public abstract SdkComponent getSdkComponent();

    public abstract Integer getFont();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    protected abstract void injectDependencies();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes go to the superclass and leave the listener untouched.
        if (requestCode == RC_PERMISSIONS) {
            boolean allGranted = grantResults.length > 0;
            // An empty grantResults array (dialog dismissed or interrupted) counts as not granted.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }

            if (!allGranted) {
                boolean shouldRequestAgain = true;
                // If any denied permission has no rationale to show, the whole request counts
                // as DENIED_PERMANENTLY.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED
                            && !shouldShowRequestPermissionRationale(permissions[i])) {
                        shouldRequestAgain = false;
                        break;
                    }
                }

                // For example, a permission denied while shouldShowRequestPermissionRationale
                // still returns true for it gives DENIED; if that call returns false for it, the
                // result is DENIED_PERMANENTLY.
                if (shouldRequestAgain) {
                    if (permissionsResultListener != null) {
                        permissionsResultListener.onPermissionResult(PermissionStatus.DENIED);
                    }
                } else {
                    if (permissionsResultListener != null) {
                        permissionsResultListener.onPermissionResult(PermissionStatus.DENIED_PERMANENTLY);
                    }
                }

            } else {
                if (permissionsResultListener != null) {
                    permissionStatus = true;
                    permissionsResultListener.onPermissionResult(PermissionStatus.GRANTED);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
