/*
 * Bilinearly interpolates every band of an interleaved integer image at a fractional point. Points
 * at least one pixel inside the right and bottom edges read their four neighbours straight from
 * the grid data. Other points get the four corner values, one per band, from the callback
 * processor into the four scratch arrays. bind must run before sampling, since it rejects a grid
 * whose band count differs from the arrays and caches stride and size through setSource.
 */
package com.zennetia.android.sdk.octus.imaging;

public class BilinearSampler4 extends AbstractImageHolder {
    public int[] a00;
    public int[] a10;
    public int[] a11;
    public int[] a01;

    public BilinearSampler4(int i) {
        this.a00 = new int[i];
        this.a10 = new int[i];
        this.a11 = new int[i];
        this.a01 = new int[i];
    }

    @Override
    public Sampler<IntGrid> copy() {
        // The copy gets its own scratch arrays and shares the callback but has no source, so it
        // must be bound before use.
        AbstractImageHolder copy = new BilinearSampler4(this.a00.length);
        copy.callback = this.callback;
        return copy;
    }

    @Override
    public void bind(BandMatrixBase d) {
        IntGrid grid = (IntGrid) d;
        if (grid.imageType.numBands != this.a00.length) {
            throw new IllegalArgumentException("Number of bands doesn't match");
        }
        setSource(grid);
    }

    @Override
    public void sampleWindow(float f, float f2, float[] fArr) {
        int i = 0;
        // Allowing x only up to width-2 keeps x0+1 inside the image: with width 10, f=8.0 reads
        // columns 8 and 9, while 8.5 goes to the border path.
        if (!(f < 0.0f) && !(f2 < 0.0f) && !(f > this.imageWidth - 2) && !(f2 > this.imageHeight - 2)) {
            int x0 = (int) f;
            int y0 = (int) f2;
            float fx = f - x0;
            float fy = f2 - y0;
            IntGrid grid = (IntGrid) this.source;
            int numBands = grid.numBands;
            int index = y0 * this.stride + 0 + x0 * numBands;
            short[] data = grid.data;
            float invX = 1.0f - fx;
            float invY = 1.0f - fy;
            // The four weights always sum to 1; fx=0.25 and fy=0.5 give 0.375, 0.125, 0.125 and
            // 0.375.
            float w00 = invX * invY;
            float w10 = invY * fx;
            float w11 = fx * fy;
            float w01 = invX * fy;
            for (; i < numBands; i++) {
                int topLeft = index + i;
                int topRight = topLeft + numBands;
                int stride = this.stride;
                fArr[i] = data[topLeft] * w00 + data[topRight] * w10 + data[topRight + stride] * w11 + data[topLeft + stride] * w01;
            }
        } else {
            // Near or outside the border the corner pixels come from the processor
            float floorX = (float) Math.floor(f);
            // Floor is used rather than a cast, so f=-0.5 gives x0=-1 and fx=0.5 instead of x0=0.
            float floorY = (float) Math.floor(f2);
            int x0 = (int) floorX;
            int y0 = (int) floorY;
            float fx = f - floorX;
            float fy = f2 - floorY;
            AbstractIntProcessor processor = (AbstractIntProcessor) this.callback;
            processor.applyRange(x0, y0, this.a00);
            int x1 = x0 + 1;
            processor.applyRange(x1, y0, this.a10);
            int y1 = y0 + 1;
            processor.applyRange(x1, y1, this.a11);
            processor.applyRange(x0, y1, this.a01);
            int numBands = ((IntGrid) this.source).numBands;
            for (; i < numBands; i++) {
                float invX = 1.0f - fx;
                float invY = 1.0f - fy;
                fArr[i] = invX * invY * this.a00[i] + invY * fx * this.a10[i] + fx * fy * this.a11[i] + invX * fy * this.a01[i];
            }
        }
    }
}
