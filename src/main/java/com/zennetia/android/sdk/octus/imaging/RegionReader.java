/*
 * Reads one cell's channel values from the grid and hands coordinates outside the grid to the
 * subclass's readRegionFallback.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class RegionReader extends AbstractProcessor<FloatGrid> {

    public void readRegion(int left, int top, float[] channelArray) {
        if (grid.contains(left, top)) {
            grid.copyRow(left, top, channelArray);
        } else {
            readRegionFallback(left, top, channelArray);
        }
    }

    public abstract void readRegionFallback(int left, int top, float[] points);
}
