/*
 * Samples a GridImage at remapped coordinates: the column and the row each pass through their own
 * Function1D before sampling, and both mappers are built from one class.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.lang.reflect.InvocationTargetException;

/**
 * Maps columns and rows independently.
 * 
 *
 */
public class ReflectiveTransform extends VectorFunction {
	
	public Function1D colMapper;
	public Function1D rowMapper;

	/**
	 * The class must have a public no-argument constructor; any reflective failure is rethrown
	 * wrapped in a RuntimeException.
	 */
	public ReflectiveTransform(Class<?> clz) {
		try {
			rowMapper = (Function1D) clz.getConstructor().newInstance();
			colMapper = (Function1D) clz.getConstructor().newInstance();
		} catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void apply(final int col, final int row, final double[] op) {
		source.sample(colMapper.map(col), rowMapper.map(row), op);
	}
	
	/**
	 * Must run before apply, because it gives each mapper its axis length: width for columns,
	 * height for rows.
	 */
	@Override
	public void setSource(BandMatrixBase img) {
		GridImage img2 = (GridImage) img;
		this.source = img2;
		colMapper.length = (img2.width);
		rowMapper.length = (img2.height);
	}

}
