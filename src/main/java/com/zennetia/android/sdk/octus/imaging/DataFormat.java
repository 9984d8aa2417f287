package com.zennetia.android.sdk.octus.imaging;

/**
 * Storage formats: dense row-major (D/F/C/Z for double, float, complex float, complex double),
 * triplet and compressed sparse column.
 */
public enum DataFormat {
    DDRM, FDRM, CDRM, ZDRM, DTRIPLET, FTRIPLET, DSCC, FSCC, UNSPECIFIED
}
