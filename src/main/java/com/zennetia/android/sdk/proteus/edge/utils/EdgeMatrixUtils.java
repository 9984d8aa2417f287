package com.zennetia.android.sdk.proteus.edge.utils;

import android.graphics.Matrix;

/**
 * Matrices that map a frame onto a model input or a view.
 */
public class EdgeMatrixUtils {

    /**
     * Maps a srcWidth x srcHeight frame, rotated by applyRotation degrees (a multiple of 90), onto
     * dstWidth x dstHeight; with maintainAspectRatio both axes use the larger scale (centre crop).
     */
    public static Matrix getTransformationMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                                 int applyRotation, boolean maintainAspectRatio) {
        Matrix matrix = new Matrix();
        if (applyRotation != 0) {
            if (applyRotation % 90 != 0) {
                throw new IllegalArgumentException("Rotation of " + applyRotation + " % 90 != 0");
            }
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f);
            matrix.postRotate(applyRotation);
        }
        boolean transpose = (Math.abs(applyRotation) + 90) % 180 == 0;
        int inWidth = transpose ? srcHeight : srcWidth;
        int inHeight = transpose ? srcWidth : srcHeight;
        if (inWidth != dstWidth || inHeight != dstHeight) {
            float scaleX = dstWidth / (float) inWidth;
            float scaleY = dstHeight / (float) inHeight;
            if (maintainAspectRatio) {
                float scale = Math.max(scaleX, scaleY);
                matrix.postScale(scale, scale);
            } else {
                matrix.postScale(scaleX, scaleY);
            }
        }
        if (applyRotation != 0) {
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);
        }
        return matrix;
    }

    public static Matrix computeCropMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                           int applyRotation, boolean maintainAspectRatio) {
        return getTransformationMatrix(srcWidth, srcHeight, dstWidth, dstHeight, applyRotation, maintainAspectRatio);
    }
}
