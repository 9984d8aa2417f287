package com.zennetia.android.sdk.octus.imaging;

/**
 * Model versions; the same constants as Version.
 */
public class ModelVersion {
    public static final Version V3 = Version.V3;
}
