package com.zennetia.android.sdk.octus.imaging;

/**
 * A sparse matrix: the number of stored entries.
 */
public interface MatrixAccess {

    default int getEntryCount() {
        return nonZeroCount();
    }

    default int nonZeroCount() {
        return getCount();
    }

    default int getCount() {
        return getEntryCount();
    }
}
