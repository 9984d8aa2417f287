package com.zennetia.android.sdk.octus.imaging;

/**
 * One side of a scan: how many sides the scan has and which stages this side runs (MRZ, text,
 * face, barcode).
 */
public class DetectionStep {
    public final int sideCount;
    public final boolean mrz;
    public final boolean text;
    public final boolean face;
    public final boolean barcode;

    public DetectionStep(int sideCount, boolean mrz, boolean text, boolean face) {
        this(sideCount, mrz, text, face, false);
    }

    public DetectionStep(int sideCount, boolean mrz, boolean text, boolean face, boolean barcode) {
        this.sideCount = sideCount;
        this.mrz = mrz;
        this.text = text;
        this.face = face;
        this.barcode = barcode;
    }

    public boolean needsMrz() {
        return mrz;
    }

    public boolean needsText() {
        return text;
    }

    public boolean needsFace() {
        return face;
    }

    public boolean needsBarcode() {
        return barcode;
    }
}
