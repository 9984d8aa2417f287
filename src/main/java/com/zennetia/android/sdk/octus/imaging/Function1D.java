package com.zennetia.android.sdk.octus.imaging;

/**
 * Maps an index that may lie outside 0..size-1 to one inside it (the border rule). The rules
 * override one of apply, wrap or mirrorIndex; map and evaluate lead to it.
 */
public abstract class Function1D {
    public int size;

    public int map(int index) {
        return apply(index);
    }

    public int evaluate(int index) {
        return apply(index);
    }

    public int apply(int index) {
        return wrap(index);
    }

    public int wrap(int index) {
        return mirrorIndex(index);
    }

    public int mirrorIndex(int index) {
        return apply(index);
    }
}
