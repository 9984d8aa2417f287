package com.zennetia.android.sdk.octus.imaging;

public abstract class AbstractIntProcessor<T extends ScanlineFilter<T>> extends AbstractProcessor<T> {

    // the filter handles the range itself where it can, otherwise the subclass does
    public void applyRange(int firstRow, int lastRow, int[] outputBlock) {
        if (filter.canProcessRange(firstRow, lastRow)) {
            filter.processRange(firstRow, lastRow, outputBlock);
        } else {
            computeFallback(firstRow, lastRow, outputBlock);
        }
    }

    /**
     * Must fill pixelRow for rows startRow to endRow whenever the filter cannot process that range
     * itself.
     */
    public abstract void computeFallback(int startRow, int endRow, int[] pixelRow);
}
