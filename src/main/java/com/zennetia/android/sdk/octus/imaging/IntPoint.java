/*
 * A mutable point with int coordinates whose equality and hash depend on x and y. Its hash changes
 * when set is called.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.io.Serializable;

/**
 * A point with int coordinates.
 */
public class IntPoint implements Serializable {
    public int x;
    public int y;

    public IntPoint() {
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IntPoint)) return false;
        IntPoint p = (IntPoint) o;
        return x == p.x && y == p.y;
    }

    @Override
    public int hashCode() {
        // For example, (1, 2) hashes to 31*1+2 = 33, and so does (0, 33); equals still tells the
        // two apart.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
