/*
 * Integer grid over BaseIntGrid that adds sized creation and per-cell channel copying.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * 3D Grid of int
 *
 */
public class IntGrid extends BaseIntGrid {
    public IntGrid(int width, int height, int channels) {
        super(width, height, channels);
    }

    public IntGrid() {
    }

    @Override
    public BandMatrixBase createSized(int width, int height) {
        // -1 for either dimension gives an unsized grid; otherwise the channel count carries over.
        if (width == -1 || height == -1) {
            return new IntGrid();
        } else {
            return new IntGrid(width, height, channels);
        }
    }

    @Override
    public void copyRow(int x, int y, int[] destination) {
        // Copies channels consecutive values starting at offset(x, y, 0) into destination.
        for (int i = 0, idx = offset(x, y, 0); i < channels; i++, idx++) {
            destination[i] = values[idx];
        }
    }
}
