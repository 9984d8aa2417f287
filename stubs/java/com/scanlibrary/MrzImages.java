package com.scanlibrary;

import android.graphics.Bitmap;

/**
 * Stand-in for the scan library's MRZ crop result (the library is not served by Maven Central):
 * the MRZ strip and the document image.
 */
public class MrzImages {
    private final Bitmap mrz;
    private final Bitmap idImage;

    public MrzImages(Bitmap mrz, Bitmap idImage) {
        this.mrz = mrz;
        this.idImage = idImage;
    }

    public Bitmap getMrz() {
        return mrz;
    }

    public Bitmap getIdImage() {
        return idImage;
    }
}
