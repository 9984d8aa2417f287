/*
 * Every call is passed to the wrapped transform. When that transform reports that it needs a copy,
 * filtering runs on a reused scratch matrix and the caller's matrix is not passed on.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * Adapts a DenseMatrix transform to the raw interface by casting. Any other Array2D type
 * fails with ClassCastException.
 */
public class FilterWrapper implements ValueTransform {
    public ValueTransform<DenseMatrix> delegate;
    /**
     * Starts at 1x1 and is reshaped to each input's size, then overwritten with a copy of the
     * input.
     */
    public DenseMatrix scratch = new DenseMatrix(1, 1);

    public FilterWrapper(ValueTransform<DenseMatrix> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean applyFilter(Array2D data) {
        DenseMatrix img = (DenseMatrix) data;
        boolean applied;
        if (delegate.needsCopy()) {
            scratch.reshape(img.numRows, img.numCols, false);
            scratch.setTo(img);
            applied = delegate.applyFilter(scratch);
        } else
            applied = delegate.applyFilter(img);
        return applied;
    }

    @Override
    public int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public Array2D transform(Array2D in, boolean transposed) {
        DenseMatrix dm = (DenseMatrix) in;

        return (DenseMatrix) delegate.transform(dm, transposed);
    }

    @Override
    public double[] getParams() {
        return delegate.getParams();
    }

    /**
     * Reports false because applyFilter already makes any copy the delegate asks for, so callers
     * need not.
     */
    @Override
    public boolean needsCopy() {
        return false;
    }
}
