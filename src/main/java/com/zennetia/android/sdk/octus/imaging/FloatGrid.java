/*
 * Grid of float values with a channel count per cell. All values sit in one flat array, which
 * setData and getData expose.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * 3D Grid of float
 */
public class FloatGrid extends BaseGrid {
    public float[] values;

    public FloatGrid(int width, int height, int channels) {
        super(width, height, channels);
    }

    public FloatGrid() {
    }

    @Override
    public BandMatrixBase createSized(int width, int height) {
        // A width or height of -1 gives an unsized grid; otherwise the new grid keeps this grid's
        // channel count.
        if (width == -1 || height == -1) {
            return new FloatGrid();
        } else {
            return new FloatGrid(width, height, channels);
        }
    }

    @Override
    public String formatElement(int idx) {
        // %5f prints six decimals, so 1.5 becomes 1.500000.
        return String.format("%5f", values[idx]);
    }

    @Override
    public void setData(Object data) {
        this.values = (float[]) data;
    }

    @Override
    public Object getData() {
        return values;
    }

    @Override
    public Class getDataType() {
        return float.class;
    }

    public void copyRow(int x, int y, float[] destination) {
        // Copies the channels values of cell (x, y) starting at offset(x, y, 0), so destination
        // needs at least channels slots.
        for (int i = 0, idx = offset(x, y, 0); i < channels; i++, idx++) {
            destination[i] = values[idx];
        }
    }
}
