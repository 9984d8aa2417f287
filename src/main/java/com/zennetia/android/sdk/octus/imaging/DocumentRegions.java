package com.zennetia.android.sdk.octus.imaging;

import android.graphics.RectF;

/**
 * Where the document sits in the portrait preview, as fractions of its width (left, right) and
 * height (top, bottom): the card frame, the frame for the taller voter ID card, and the wide
 * cheque frame. They match the frame drawn on the scan screen.
 */
public class DocumentRegions {
    public static final RectF defaultRegion = new RectF(0.1f, 0.36f, 0.9f, 0.64f);
    public static final RectF alternateRegion = new RectF(0.1f, 0.34f, 0.9f, 0.66f);
    public static final RectF thirdRegion = new RectF(0.05f, 0.4f, 0.95f, 0.6f);
}
