/*
 * Callback for detection results, ready projected points and changes in enabled state.
 */
package com.zennetia.android.sdk.octus.imaging;

public interface DetectionListener<Input extends BandMatrixBase, Output extends BandMatrixBase> {
    void onResult(Input image, Output pointList);

    void onPointsReady(ProjectionTarget<FormattedPoint> projectionTarget);

    void onEnabledChanged(boolean enabled);
}
