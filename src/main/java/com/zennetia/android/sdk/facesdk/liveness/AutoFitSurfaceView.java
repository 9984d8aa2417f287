/*
 * Sizes a SurfaceView to the camera's aspect ratio: when the view is taller than wide, the height
 * becomes width times aspectRatio, otherwise the width becomes height times it. With aspectRatio 0
 * or a zero side, it keeps the sizes it is given.
 */
package com.zennetia.android.sdk.facesdk.liveness;

import android.content.Context;
import android.view.SurfaceView;

/**
 * A SurfaceView that keeps the camera's aspect ratio (long side over short side).
 */
public class AutoFitSurfaceView extends SurfaceView {
    public float aspectRatio;

    public AutoFitSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == 0f || width == 0 || height == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height) {
            // For example, a width of 1080 with a ratio of 4/3 gives a height of 1440.
            setMeasuredDimension(width, Math.round(width * aspectRatio));
        } else {
            setMeasuredDimension(Math.round(height * aspectRatio), height);
        }
    }
}
