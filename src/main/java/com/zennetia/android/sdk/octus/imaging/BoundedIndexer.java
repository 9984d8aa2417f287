package com.zennetia.android.sdk.octus.imaging;

/**
 * Function for bounding the index inside the valid range.
 */
public class BoundedIndexer extends Function1D {

    /**
     * Clamps to [0, size - 1]; with size 5, -3 gives 0 and 7 gives 4.
     */
    @Override
    public int apply(int i) {
        if (i < 0) {
            return 0;
        } else if (i >= size) {
            return size - 1;
        }

        return i;
    }

}
