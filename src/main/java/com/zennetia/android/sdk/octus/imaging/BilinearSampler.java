/*
 * Samples an unsigned 16-bit image at fractional coordinates by weighting the four neighbouring
 * pixels bilinearly. Points whose 2x2 neighbourhood lies fully inside the image read the raw array
 * directly through the stride. Every other point asks the border function view for each of its
 * four neighbours instead.
 */
package com.zennetia.android.sdk.octus.imaging;

public class BilinearSampler extends UShortSampler<UShortMatrix> {

    @Override
    public float interpolate(float x, float y) {
        // The upper limits are width-2 and height-2 because the fast path also reads the pixel at
        // base+1 in each direction.
        if (x < 0 || y < 0 || x > this.width - 2 || y > this.height - 2) {
            // computation of the image boundary which are out of bounds.
            float floorX = (float) Math.floor(x);
            // Math.floor is used rather than an int cast so that negative coordinates round down:
            // x = -0.25 gives base -1 and weight 0.75.
            float floorY = (float) Math.floor(y);
            int baseX = (int) floorX;
            int baseY = (int) floorY;
            float weightX = x - floorX;
            float weightY = y - floorY;

            Function2DView preciseData = (Function2DView) this.border;
            float leftTop = (1 - weightX) * (1 - weightY) * preciseData.valueAt(baseX, baseY);
            float rightTop = weightX * (1 - weightY) * preciseData.valueAt(baseX + 1, baseY);
            float rightBottom = weightX * weightY * preciseData.valueAt(baseX + 1, baseY + 1);
            float leftBottom = (1 - weightX) * weightY * preciseData.valueAt(baseX, baseY + 1);

            return leftTop + rightTop + rightBottom + leftBottom;
        } else {
            // computation of the points which are lying in the image.
            int baseX = (int) x;
            // Coordinates here are non-negative, so truncation equals floor.
            int baseY = (int) y;
            float weightX = x - baseX;
            float weightY = y - baseY;
            UShortMatrix buffer = this.image;

            // implementation of the bilinear interpolation.
            int stride = this.stride;
            // p0 to p3 are top-left, top-right, bottom-right and bottom-left. For x = 2.5, y =
            // 1.25 and stride 10 they are 12, 13, 23 and 22, with weights 0.5 and 0.25.
            int p0 = baseY * stride + 0 + baseX;
            int p1 = p0 + 1;
            int p2 = p1 + stride;
            int p3 = p0 + stride;
            // Masking with 0xFFFF reads the stored short as unsigned, from 0 to 65535.
            float leftTop = (1 - weightX) * (1 - weightY) * (buffer.data[p0] & 0xFFFF);
            float rightTop = weightX * (1 - weightY) * (buffer.data[p1] & 0xFFFF);
            float rightBottom = weightX * weightY * (buffer.data[p2] & 0xFFFF);
            float leftBottom = (1 - weightX) * weightY * (buffer.data[p3] & 0xFFFF);

            return leftTop + rightTop + rightBottom + leftBottom;
        }
    }

    @Override
    public Interpolator<UShortMatrix> copy() {
        // The copy shares the border view but takes no image or size from this sampler.
        BilinearSampler result = new BilinearSampler();
        result.border = this.border;
        return result;
    }
}
