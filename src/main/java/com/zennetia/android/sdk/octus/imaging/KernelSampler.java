/*
 * Resamples a FloatImage at fractional positions with a separable cubic kernel: each row of the
 * kernel window is weighted along x, and the row totals are then weighted along y. Points outside
 * the image read every sample through the BorderProcessor. Inside points read the pixel array
 * directly and clip the window to the image. Results are clamped to the range minValue to
 * maxValue.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * Interpolate image using continuous kernel
 *
 */
public class KernelSampler implements Interpolator<FloatImage> {
	
	public CubicKernel kernel;
	public FloatImage image;
	public BorderProcessor listener;
	public float minValue;
	public float maxValue;
	
	public KernelSampler(CubicKernel kernel, float minValue, float maxValue) {
		this.kernel = kernel;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public void setListener(AbstractProcessor<FloatImage> listener) {
		this.listener = (BorderProcessor) listener;
	}

	@Override
	public Interpolator<FloatImage> copy() {
		KernelSampler nds = new KernelSampler(kernel, minValue, maxValue);
		nds.setListener(listener);
		return nds;
	}


	@Override
	public float interpolate(float x, float y) {
		if (x < 0 || y < 0 || x > image.width - 1 || y > image.height - 1) {
			// Outside the image the values come from the border processor
			int minX = (int) Math.floor(x);
			int minY = (int) Math.floor(y);
			
			int kernelWidth = kernel.radius();
			int kernelSize = kernel.size;
			// The window starts kernel.radius() before the floored point and spans kernel.size
			// samples; radius 1 and size 4 at x=5.3 cover columns 4 to 7.
			int fromX = minX - kernelWidth;
			int toX = fromX + kernelSize;
			int fromY = minY - kernelWidth;
			int toY = fromY + kernelSize;
			float signal = 0;
			for (int kx = fromY; kx < toY; kx++) {
				float contributions = 0;
				for (int ky = fromX; ky < toX; ky++) {
					contributions += kernel.weight(ky - x) * listener.valueAt(ky, kx);
				}
				signal += kernel.weight(kx - y) * contributions;
			}
			if (signal > maxValue) {
				return maxValue;
			} else if (signal < minValue) {
				return minValue;
			}
			return signal;
		}
		
		int kernelWidth = kernel.radius();
		int kernelSize = kernel.size;
		int fromX = (int) x - kernelWidth;
		int toX = fromX + kernelSize;
		int fromY = (int) y - kernelWidth;
		int toY = fromY + kernelSize;
		// Clipping drops samples that fall outside the image, so near an edge fewer than
		// kernel.size samples contribute.
		if (fromX < 0) {
			fromX = 0;
		}
		if (toX > image.width) {
			toX = image.width;
		}
		if (fromY < 0) {
			fromY = 0;
		}
		if (toY > image.height) {
			toY = image.height;
		}
		float signal = 0;
		float sum = 0;
		for (int kx = fromY; kx < toY; kx++) {
			float contributions = 0;
			float weight = 0;
			int idx = image.stride * kx + fromX;
			for (int ky = fromX; ky < toX; ky++) {
				float offset = kernel.weight(ky - x);
				weight += offset;
				contributions += offset * image.pixels[idx++];
			}
			float offset = kernel.weight(kx - y);
			sum += offset;
			// Each row is divided by the x weights it actually used, and the total is divided by
			// the summed y weights, so a clipped window is renormalized instead of darkened.
			signal += offset * contributions / weight;
		}
		signal /= sum;
		if (signal > maxValue) {
			return maxValue;
		} else if (signal < minValue) {
			return minValue;
		}
		return signal;
	}

	@Override
	public void setImage(BandMatrixBase image) {
		// The image must be a FloatImage, and the listener processes it before it is stored.
		FloatImage img = (FloatImage) image;
		if (listener != null) 
			listener.process(img);
		
		this.image = img;
	}

}
