/*
 * Reflects out-of-range indices without repeating the edge: with size 5, -1 gives 1 and 5 gives 3.
 */
package com.zennetia.android.sdk.octus.imaging;

public class MirrorBoundary extends Function1D {
    @Override
    public int mirrorIndex(int i) {
        if(i<0)
            return -i;
        else if(i>=size)
            return size-2-(i-size);
        else
            return i;
    }
}
