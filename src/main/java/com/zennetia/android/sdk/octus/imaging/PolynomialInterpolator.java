/*
 * Evaluates, at a fractional x, the polynomial through the samples at integer positions offset to
 * length, using two scratch arrays sized at construction. Callers must assign samples and length
 * before calling interpolate, since the constructor sets only the scratch arrays.
 */
package com.zennetia.android.sdk.octus.imaging;

public class PolynomialInterpolator {
    public float[] coefficientsA;
    public float[] coefficientsB;
    public int length;
    public float[] samples;

    public PolynomialInterpolator(int length) {
        this.coefficientsA = new float[length];
        this.coefficientsB = new float[length];
    }

    // Neville-style polynomial interpolation through samples[offset..length], evaluated at x
    public float interpolate(float x, int offset, int length) {
        if (length >= offset && length - offset + 1 <= this.coefficientsA.length && length < this.length) {
            // Picks the nearest node, with a fraction of exactly .5 rounding down: x=2.5 gives 2
            // and x=2.6 gives 3. The node is then clamped to the range and made relative to
            // offset.
            int index = x % 1.0F <= 0.5F ? (int)x : (int)x + 1;
            if (index > length) {
                index = length;
            } else if (index < offset) {
                index = offset;
            }

            index -= offset;
            int n = length - offset + 1;

            int j;
            for(j = 0; j < n; ++j) {
                this.coefficientsA[j] = this.samples[j + offset];
                this.coefficientsB[j] = this.samples[j + offset];
            }

            float result = this.samples[offset + index];
            j = index - 1;

            // Each pass i combines neighbouring differences and then adds one correction. It takes
            // it from A above the current node while that stays in the lower half of the remaining
            // span; otherwise it takes it from B below the node and steps j down.
            for(int i = 1; i < n; ++i) {
                for(int j2 = 0; j2 < n - i; ++j2) {
                    int f1 = j2 + offset;
                    int f2 = f1 + i;
                    float h0 = (float)f1 - x;
                    float h1 = (float)f2 - x;
                    float diff = this.coefficientsA[j2 + 1] - this.coefficientsB[j2];
                    float divisor = h0 - h1;
                    if (divisor == 0.0F) {
                        throw new RuntimeException("Two x's are identical");
                    }

                    float derv = diff / divisor;
                    this.coefficientsB[j2] = h1 * derv;
                    this.coefficientsA[j2] = h0 * derv;
                }

                int next = j + 1;
                if (2 * next < n - i) {
                    result += this.coefficientsA[next];
                } else {
                    result += this.coefficientsB[j];
                    --j;
                }
            }

            return result;
        } else {
            throw new IllegalArgumentException("Bad arguments");
        }
    }
}
