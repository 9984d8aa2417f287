/*
 * Returns the source value where the source has one at that point, and the subclass's
 * fallbackSample otherwise.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class MaskedSampleSource<T extends IntMatrixBase<T>> extends AbstractProcessor<T> {
    public abstract int fallbackSample(int i, int i2);

    public int sampleAt(int i, int i2) {
        return ((IntMatrixBase) source).hasValue(i, i2) ? ((IntMatrixBase) source).valueAt(i, i2) : fallbackSample(i, i2);
    }
}
