package com.zennetia.android.sdk.octus.imaging;

/**
 * Applies forwards and inverse operation on a matrix.
 *
 * @param <T> forward and inverse transform matrix type. 
 */
public interface ImageOperator<T extends Matrix3> extends Operation {

	/**
	 * Transforms a matrix in terms of this operator.
	 */
	public T getU(T source, boolean forceExecution, boolean wait);

	/**
	 * Applies the inverse transformation of this operator.
	 */
	public T getV(T source, boolean forceExecution, boolean wait);

	/**
	 * Applies this operator to a point.
	 */
	public void getDiagonal(final double[] point, final double[] source);
}
