/*
 * Checks the imaging package's numeric helpers on small inputs whose answers can be worked out by
 * hand: a four-point homography, singular values and a null space, index mapping at image borders,
 * a cubic kernel, 2x2 eigenvalues and three image samplers. Each test builds its own inputs, so no
 * state is shared between tests. matrix() fills a DenseMatrix from row arrays. sortedValues() puts
 * a solver's singular values in ascending order, so the asserts don't depend on the order the
 * solver keeps them in.
 */
package com.zennetia.android.sdk.octus.imaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinearAlgebraTest {

    private static DenseMatrix matrix(double[][] rows) {
        // The column count comes from the first row, so every row must be at least that long; an
        // empty or ragged array makes this throw.
        DenseMatrix m = new DenseMatrix(rows.length, rows[0].length);
        for (int r = 0; r < rows.length; r++)
            for (int c = 0; c < rows[0].length; c++)
                m.set(r, c, rows[r][c]);
        return m;
    }

    private static double[] sortedValues(SvdSolver svd) {
        // Only the first getRank() values are kept, and they are sorted ascending; the diagonal
        // case therefore yields {2, 3, 4} whatever order the solver stored them in.
        double[] v = Arrays.copyOf(svd.getSingularValues(), svd.getRank());
        Arrays.sort(v);
        return v;
    }

    @Test
    public void homographyMapsTheFourCornersOntoTheDocument() {
        // These are the corners of a 100 by 50 pixel rectangle (last indices 99 and 49), paired in
        // order with the corners of a four-sided target; four pairs are the fewest that fix a
        // homography.
        double[][] src = {{0, 0}, {99, 0}, {99, 49}, {0, 49}};
        double[][] dst = {{10, 20}, {200, 30}, {190, 150}, {5, 140}};
        List<PointPair> pairs = new ArrayList<>();
        for (int i = 0; i < 4; i++)
            pairs.add(new PointPair(new Point2D(src[i][0], src[i][1]), new Point2D(dst[i][0], dst[i][1])));
        DenseMatrix h = new DenseMatrix(3, 3);
        assertTrue(new HomographySolver(false).computeHomography(pairs, h));
        for (int i = 0; i < 4; i++) {
            double x = src[i][0], y = src[i][1];
            // Each source corner is projected with the solved 3x3 matrix. The third row gives the
            // divisor z, so corner (99, 0) must come out as (200, 30) once the first two rows are
            // divided by z.
            double z = h.get(2, 0) * x + h.get(2, 1) * y + h.get(2, 2);
            assertEquals(dst[i][0], (h.get(0, 0) * x + h.get(0, 1) * y + h.get(0, 2)) / z, 1e-6);
            assertEquals(dst[i][1], (h.get(1, 0) * x + h.get(1, 1) * y + h.get(1, 2)) / z, 1e-6);
        }
    }

    @Test
    public void svdOfWideTallAndDiagonalMatrices() {
        SvdSolver wide = new SvdSolver(false, true, true, false);
        // For this matrix, A times its transpose is [[17, 8], [8, 17]], whose eigenvalues are 25
        // and 9, so the singular values are 5 and 3.
        assertTrue(wide.decompose(matrix(new double[][]{{3, 2, 2}, {2, 3, -2}})));
        assertArrayEquals(new double[]{3, 5}, sortedValues(wide), 1e-9);

        SvdSolver tall = new SvdSolver(false, true, true, false);
        assertTrue(tall.decompose(matrix(new double[][]{{1, 2}, {3, 4}, {5, 6}})));
        // Here A-transposed times A is [[35, 44], [44, 56]]. Trace 91 and determinant 24 give
        // eigenvalues (91 ± √8185)/2, whose square roots are about 9.5255 and 0.5143.
        assertArrayEquals(new double[]{0.5143005806586, 9.5255180915651}, sortedValues(tall), 1e-9);

        SvdSolver diag = new SvdSolver(false, false, false, false);
        // Singular values are absolute values, so the -3 on the diagonal is expected back as 3.
        assertTrue(diag.decompose(matrix(new double[][]{{4, 0, 0}, {0, -3, 0}, {0, 0, 2}})));
        assertArrayEquals(new double[]{2, 3, 4}, sortedValues(diag), 1e-12);
    }

    @Test
    public void nullSpaceIsTheRightVectorOfTheZeroSingularValue() {
        // rank 2: the third column is the sum of the first two
        DenseMatrix a = matrix(new double[][]{{1, 0, 1}, {0, 1, 1}, {2, 3, 5}});
        // Since A·(1, 1, -1) = 0, the unit null vector is (1, 1, -1)/√3. Its sign is free, which
        // is why the checks compare magnitude and ratios rather than exact values. ns starts as
        // 1x1 yet rows 1 and 2 are read back, so the test relies on solve sizing its output.
        DenseMatrix ns = new DenseMatrix(1, 1);
        assertTrue(new SvdSolver().solve(a, 1, ns));
        double n = Math.sqrt(3);
        assertEquals(1, Math.abs(ns.get(0, 0) * n), 1e-9);
        assertEquals(ns.get(0, 0), ns.get(1, 0), 1e-9);
        assertEquals(-ns.get(0, 0), ns.get(2, 0), 1e-9);
    }

    @Test
    public void borderModesClampWrapAndMirror() {
        Function1D clamp = new BoundedIndexer();
        Function1D wrap = new CircularIndexer();
        Function1D mirror = new MirrorBoundary();
        // All three share size 5, so valid indices are 0 to 4. Clamping pins -3 to 0 and 7 to 4.
        // Wrapping takes -1 to 4 and 6 to 6 mod 5 = 1. Mirroring reflects without repeating the
        // edge sample, so -2 goes to 2 and 5 to 2·4 - 5 = 3, while an in-range 2 stays put.
        clamp.size = wrap.size = mirror.size = 5;
        assertEquals(0, clamp.map(-3));
        assertEquals(4, clamp.map(7));
        assertEquals(4, wrap.map(-1));
        assertEquals(1, wrap.map(6));
        assertEquals(2, mirror.map(-2));
        assertEquals(3, mirror.map(5));
        assertEquals(2, mirror.map(2));
    }

    @Test
    public void cubicKernelInterpolatesAndEigenvaluesOfSymmetric() {
        CubicKernel k = new CubicKernel(-0.5f);
        // With a = -0.5 the kernel is 1 at 0 and 0 at whole offsets, so it passes through the
        // samples. At 0.5 the inner piece gives 1.5·0.125 - 2.5·0.25 + 1 = 0.5625. An offset of
        // 2.5 lies beyond its reach of 2, so it weighs 0.
        assertEquals(1f, k.weight(0), 1e-6);
        assertEquals(0f, k.weight(1), 1e-6);
        assertEquals(0.5625f, k.weight(0.5f), 1e-6);
        assertEquals(0f, k.weight(2.5f), 1e-6);
        EigenSolver2x2 e = new EigenSolver2x2();
        // The expected 4 and 2 are the eigenvalues of [[3, 1], [1, 3]], namely 3 plus and minus 1.
        e.computeEigenvalues(3, 1, 3);
        assertEquals(4, e.major.real, 1e-12);
        assertEquals(2, e.minor.real, 1e-12);
    }

    @Test
    public void interpolatorsFollowALinearRampAndExtendTheBorder() {
        // The ramp holds 2x + 3y, so any sampler that is exact on linear data must give 2·1.5 +
        // 3·2.25 = 9.75 at (1.5, 2.25). Pixels are addressed row by row through stride, not width.
        FloatImage ramp = new FloatImage(5, 5);
        for (int y = 0; y < 5; y++)
            for (int x = 0; x < 5; x++)
                ramp.pixels[y * ramp.stride + x] = 2 * x + 3 * y;

        BilinearSampler3 bilinear = new BilinearSampler3();
        bilinear.setListener(new SeparableFunction(BoundedIndexer.class));
        bilinear.setImage(ramp);
        assertEquals(9.75f, bilinear.interpolate(1.5f, 2.25f), 1e-5);
        assertEquals(8f, bilinear.interpolate(4.5f, 0f), 1e-5);     // right of the image: edge value
        // Clamping works on both sides: x = 4.5 falls back to column 4 (2·4 = 8), and x = -1 falls
        // back to column 0, whose value on row 0 is 0.
        assertEquals(0f, bilinear.interpolate(-1f, 0f), 1e-5);

        BicubicInterpolator bicubic = new BicubicInterpolator(new CubicKernel(-0.5f), 0, 100);
        bicubic.setParent(new SeparableFunction(BoundedIndexer.class));
        bicubic.setImage(ramp);
        assertEquals(9.75f, bicubic.interpolate(1.5f, 2.25f), 1e-4);

        // Its upper bound of 10 is below the ramp value 2·3.5 + 3·3.5 = 17.5 at (3.5, 3.5), so
        // that sample comes back as 10.
        KernelSampler kernel = new KernelSampler(new CubicKernel(-0.5f), 0, 10);
        kernel.setListener(new SeparableFunction(BoundedIndexer.class));
        kernel.setImage(ramp);
        assertEquals(9.75f, kernel.interpolate(1.5f, 2.25f), 1e-4);
        assertEquals(10f, kernel.interpolate(3.5f, 3.5f), 1e-6);     // 17.5 clipped to the maximum
    }
}
