package com.zennetia.android.sdk.octus.imaging;

/**
 * Read access to a float matrix. The implementations use different words for the size and the
 * format; each pair of names below leads to the one the implementation overrides.
 */
public interface Matrix2 {

    default float get(int row, int col) {
        throw new UnsupportedOperationException();
    }

    default int getRows() {
        return rows();
    }

    default int rows() {
        return getHeight();
    }

    default int getHeight() {
        return getRows();
    }

    default int getColumns() {
        return columns();
    }

    default int columns() {
        return getWidth();
    }

    default int getWidth() {
        return getColumns();
    }

    default DataFormat getType() {
        return format();
    }

    default DataFormat format() {
        return getFormat();
    }

    default DataFormat getFormat() {
        return getType();
    }
}
