/*
 * Bilinearly interpolates a DoubleImage at fractional coordinates by blending the four surrounding
 * samples, each weighted by its distance from the point. Points near or past the edge read their
 * samples through the listener, cast to DoubleBorderProcessor. Inner points read the image's value
 * array directly, using the stride.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * Interpolator for {@link DoubleImage}
 *
 */
public class BilinearSampler2 extends BaseInterpolator<DoubleImage> {

	@Override
	public Interpolator<DoubleImage> copy() {
		BaseInterpolator<DoubleImage> r = new BilinearSampler2();
		r.setListener(listener);
		return r;
	}

	@Override
	public float interpolate(float x, float y) {
		double interpolatedBilinearSample;
		// The direct path also reads column x+1 and row y+1, so both must be inside the image;
		// that is why anything beyond width-2 or height-2 takes this route.
		if (x < 0 || y < 0 || x > width - 2 || y > height - 2) {
			double[] floor = {Math.floor(x), Math.floor(y)};
			int[] min = {(int) floor[0], (int) floor[1]};
			int[] max = {min[0] + 1, min[1] + 1};
			double[] offset = {x - floor[0], y - floor[1]};
			DoubleBorderProcessor source = (DoubleBorderProcessor) listener;
			double v00 = source.valueAt(min[0], min[1]);
			double v10 = source.valueAt(max[0], min[1]);
			double v01 = source.valueAt(min[0], max[1]);
			double v11 = source.valueAt(max[0], max[1]);
			
			double t00 = (1 - offset[0]) * (1 - offset[1]);
			double t10 = offset[0] * (1 - offset[1]);
			double t11 = offset[0] * offset[1];
			double t01 = (1 - offset[0]) * offset[1];
			
			interpolatedBilinearSample = v00 * t00 + v10 * t10 + v11 * t11 + v01 * t01;
			return (float) interpolatedBilinearSample;
		}
		// Truncation equals floor here because both coordinates are non-negative. For x=1.25 and
		// y=2.5 the four weights are 0.375, 0.125, 0.125 and 0.375, which sum to one.
		int[] min = {(int) x, (int) y};
		double[] offset = {x - min[0], y - min[1]};
		int idx = min[1] * stride + min[0];
		double[] arr = data.values;
		
		double t00 = (1 - offset[0]) * (1 - offset[1]);
		double t10 = offset[0] * (1 - offset[1]);
		double t11 = offset[0] * offset[1];
		double t01 = (1 - offset[0]) * offset[1];
		
		interpolatedBilinearSample = arr[idx] * t00 + arr[idx + 1] * t10
				+ arr[idx + stride + 1] * t11 + arr[idx + stride] * t01;
		return (float) interpolatedBilinearSample;
	}
}
