package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Stand-in for tess-two's TessBaseAPI (its native Tesseract engine does not load on the JVM):
 * init checks that the traineddata file is there; it recognises no text.
 */
public class TessBaseAPI {
    public static final int PSM_SINGLE_BLOCK = 6;

    private Bitmap image;
    private int pageSegMode = PSM_SINGLE_BLOCK;

    public boolean init(String datapath, String language) {
        return new File(datapath + File.separator + "tessdata" + File.separator + language + ".traineddata").isFile();
    }

    public boolean setVariable(String name, String value) {
        return true;
    }

    public void setDebug(boolean debug) {
    }

    public void setPageSegMode(int mode) {
        pageSegMode = mode;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public String getUTF8Text() {
        return "";
    }

    public String getHOCRText(int page) {
        return "";
    }

    public void clear() {
        image = null;
    }

    public void end() {
        image = null;
    }
}
