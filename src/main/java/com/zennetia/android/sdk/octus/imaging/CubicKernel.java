package com.zennetia.android.sdk.octus.imaging;

/**
 * Kernel function for cubic convolution; the parameter alpha tunes the amount of high pass.
 */
public class CubicKernel extends KernelBase {
	public float alpha;

	public CubicKernel(float alpha) {
		super(5);

		this.alpha = alpha;
	}

	/**
	 * The weight is 1 at 0, 0 at distances 1 and 2, and 0 beyond 2; for example, with alpha =
	 * -0.5, weight(0.5) = 0.1875 - 0.625 + 1 = 0.5625.
	 */
	public float weight(float x) {

		if (x < 0) {
			x = -x;
		}

		if (x <= 1) {
			return (alpha + 2) * (x * x * x) - (alpha + 3) * (x * x) + 1;

		} else if (x < 2) {
			return alpha * (x * x * x) - 5 * alpha * (x * x) + 8 * alpha * x - 4 * alpha;
		}

		return 0; 

	}

}
