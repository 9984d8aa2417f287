package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * Rotates a frame by 90 degrees clockwise: slot 0 is the input allocation, slots 1 and 2 its
 * width and height; process writes the rotated image into the output allocation.
 */
public class RenderScriptHelper {
    public final RenderScript renderScript;
    private Allocation input;
    private int width;
    private int height;

    public RenderScriptHelper(RenderScript renderScript) {
        this.renderScript = renderScript;
    }

    public void setVar(int slot, int value) {
        if (slot == 1) width = value;
        else if (slot == 2) height = value;
    }

    public void setVar(int slot, Allocation allocation) {
        if (slot == 0) input = allocation;
    }

    public void process(Allocation in, Allocation out) {
        Bitmap src = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        input.copyTo(src);
        int[] px = new int[width * height];
        src.getPixels(px, 0, width, 0, 0, width, height);
        int[] rotated = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + (height - 1 - y)] = px[y * width + x];
            }
        }
        Bitmap dst = Bitmap.createBitmap(rotated, height, width, Bitmap.Config.ARGB_8888);
        out.copyFrom(dst);
    }

    public void destroy() {
        input = null;
    }
}
