/*
 * Samples a FloatImage at fractional coordinates with a separable cubic kernel and clamps each
 * result to [minValue, maxValue]. setImage must run before interpolate, and it also passes the
 * image to the parent function when one is set. Points inside the image are weighted from its
 * pixels, with the kernel window clipped at the borders. Points outside read every sample from the
 * parent's valueAt instead. copy shares the kernel, range and parent but leaves the image unset.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * 2D bicubic interpolator working directly on the pixel data of a {@link FloatImage}.
 */
public class BicubicInterpolator implements Interpolator<FloatImage> {
	public Function2D2 parent;

	public FloatImage image;

	public CubicKernel kernel;

	public float minValue, maxValue;

	public BicubicInterpolator(CubicKernel kernel, float minValue, float maxValue) {
		this.kernel = kernel;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public void setImage(BandMatrixBase d) {
		FloatImage m = (FloatImage) d;
		if (parent != null)
			parent.setImage(m);

		image = m;
	}

	@Override
	public float interpolate(float x, float y) {
		float v;

		// Coordinates from 0 to width-1 and from 0 to height-1 inclusive count as inside; anything
		// beyond needs a parent set through setParent.
		if (x < 0 || y < 0 || x > image.width - 1 || y > image.height - 1) {
			// outside the image the parent function supplies the values
			int xc = (int) Math.floor(x);
			int yc = (int) Math.floor(y);

			int start = kernel.getSupport();
			int size = kernel.size;

			int i0 = xc - start;
			int i1 = i0 + size;

			int j0 = yc - start;
			int j1 = j0 + size;

			v = 0;

			for (int j = j0; j < j1; j++) {
				float t = 0;
				for (int i = i0; i < i1; i++) {
					t += kernel.weight(i - x) * parent.valueAt(i, j);
				}
				t *= kernel.weight(j - y);
				v += t;
			}

			// Where kernel weights go negative, the weighted sum can overshoot the input range, so
			// it is clamped.
			if (v > maxValue)
				return maxValue;
			else if (v < minValue)
				return minValue;

			return v;
		}

		// inside the image the kernel window is clipped and normalized by the weights used
		int xc = (int) x;
		int yc = (int) y;

		int start = kernel.getSupport();
		int size = kernel.size;

		int i0 = xc - start;
		int i1 = i0 + size;

		int j0 = yc - start;
		int j1 = j0 + size;

		if (i0 < 0)
			i0 = 0;
		if (i1 > image.width)
			i1 = image.width;

		if (j0 < 0)
			j0 = 0;
		if (j1 > image.height)
			j1 = image.height;

		v = 0;
		float norm = 0;
		for (int j = j0; j < j1; j++) {
			float t = 0;
			float d = 0;

			int index = image.stride * j + i0;
			for (int i = i0; i < i1; i++) {
				float w = kernel.weight(i - x);
				d += w;
				t += w * image.pixels[index++];
			}
			float w1 = kernel.weight(j - y);
			norm += w1;
			// Dividing by d, the sum of the horizontal weights actually used, keeps a row clipped
			// at the border from losing brightness; norm does the same vertically at the next
			// step.
			v += w1 * t / d;
		}
		v /= norm;
		if (v > maxValue)
			return maxValue;
		if (v < minValue)
			return minValue;
		return v;
	}

	@Override
	public void setParent(AbstractProcessor x) {
		this.parent = (Function2D2) x;
	}

	@Override
	public Interpolator<FloatImage> copy() {
		BicubicInterpolator interpolator2d = new BicubicInterpolator(kernel, minValue, maxValue);
		interpolator2d.parent = parent;
		return interpolator2d;
	}

}
