package com.zennetia.android.sdk.facesdk.liveness;

/**
 * Which face detector an analyser uses.
 */
public enum DetectorType {
    GMS
}
