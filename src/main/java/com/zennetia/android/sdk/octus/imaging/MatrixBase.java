package com.zennetia.android.sdk.octus.imaging;

/**
 * A double matrix with bounds-checked element access.
 */
public interface MatrixBase {

    int getRows();

    int getColumns();

    DataFormat getStorageType();

    double get(int row, int column);

    void set(int row, int column, double value);
}
