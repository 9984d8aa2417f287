/*
 * Lets a presenter check permissions at once and request them asynchronously, with the outcome
 * given to a listener as one of three statuses.
 */
package com.lantelio.base.ui.mvp;

/**
 * Runtime permission checks and requests, answered through a listener.
 */
public interface PermissionsView {

    void askPermissions(PermissionsResultListener listener, String... permissions);

    PermissionStatus checkPermissions(String... permissions);

    enum PermissionStatus {
        GRANTED,
        DENIED,
        DENIED_PERMANENTLY
    }

    interface PermissionsResultListener {
        void onPermissionResult(PermissionStatus permissionStatus);
    }
}
