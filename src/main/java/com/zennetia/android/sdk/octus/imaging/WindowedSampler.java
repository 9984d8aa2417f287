/*
 * Interpolates an integer image at fractional positions with a separable window: each row of a
 * dimension-wide neighborhood is interpolated along x by the one-dimensional buffer, and those row
 * results are then interpolated along y. Inside points clip the window to the image. Points
 * outside go through edge, which reads every sample through the listener as a BorderProcessor. The
 * values and weights arrays and the buffer are reused by every call.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * Image sampler that interpolates over a square window of samples.
 *
 */
public class WindowedSampler<T extends IntMatrixBase<T>> extends AbstractInterpolator<T> {
	
	/**
	 * Constructs a new interpolator.
	 * 
	 * @param dimension of the neighborhood that will be accounted for sampling
	 * @param min minimal allowed value that will be returned
	 * @param max maximal allowed value during interpolation
	 */
	public WindowedSampler(int dimension, float min, float max) {
		super(dimension, min, max);
	}

	@Override
	public Interpolator<T> copy() {
		// scale and offset go into the min and max positions; in the clamp, offset acts as the
		// upper limit and scale as the lower one.
		WindowedSampler<T> copy = new WindowedSampler<T>(dimension, scale, offset);
		copy.setListener(listener);
		return copy;
	}
	
	@Override
	public float interpolate(float srcX, float srcY) {
		if (srcX < 0 || srcY < 0 || srcX > target.width - 1 || srcY > target.height - 1) {
			return edge(srcX, srcY);
		}
		int base = dimension / 2;
		// The window starts dimension/2 before the truncated point, shifted by parity; with
		// dimension 4 and parity 1, x=5.3 gives columns 4 to 7.
		int xInt = (int) srcX - base + parity;
		int xAdd = xInt + dimension;
		int yInt = (int) srcY - base + parity;
		int yAdd = yInt + dimension;
		
		if (xInt < 0) {
			xInt = 0;
		}
		if (xAdd > target.width) {
			xAdd = target.width;
		}
		if (yInt < 0) {
			yInt = 0;
		}
		if (yAdd > target.height) {
			yAdd = target.height;
		}
		
		int sw = xAdd - xInt;
		int sh = yAdd - yInt;
		
		buffer.length = sw;
		buffer.samples = values;
		for (int y = 0; y < sh; y++) {
			for (int x = 0; x < sw; x++) {
				values[x] = target.getValue(x + xInt, y + yInt);
			}
			// Positions are relative to the clipped window start, and the row's result is stored
			// in weights[y].
			weights[y] = buffer.interpolate(srcX - xInt, 0, sw - 1);
		}
		
		buffer.length = sh;
		buffer.samples = weights;
		// The row results are interpolated at the y position within the clipped window.
		float signal = buffer.interpolate(srcY - yInt, 0, sh - 1);
		if (signal > offset) {
			return offset;
		} else if (signal < scale) {
			return scale;
		}
		return signal;
	}
	
	/**
	 * Out of bounds transformation
	 */
	private float edge(float srcX, float srcY) {
		int floorX = (int) Math.floor(srcX);
		int floorY = (int) Math.floor(srcY);
		int base = dimension / 2;
		int xInt = floorX - base + parity;
		int yInt = floorY - base + parity;
				
		BorderProcessor img = (BorderProcessor) listener;
		buffer.length = values.length;
		buffer.samples = values;
		for (int y = 0; y < dimension; y++) {
			for (int x = 0; x < dimension; x++) {
				values[x] = img.valueAt(x + xInt, y + yInt);
			}
			weights[y] = buffer.interpolate(srcX - xInt, 0, dimension - 1);
		}
		buffer.length = weights.length;
		buffer.samples = weights;
		float signal = buffer.interpolate(srcY - yInt, 0, dimension - 1);
		if (signal > offset) {
			return offset;
		} else if (signal < scale) {
			return scale;
		}
		return signal;
	}
}
