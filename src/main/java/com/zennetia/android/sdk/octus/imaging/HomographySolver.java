/*
 * Estimates the 3x3 projective matrix that maps source points to destination points by the direct
 * linear transform. Each point pair adds two rows to a 2N by 9 system, and SvdSolver writes the
 * system's solution into the caller's matrix. The result is then divided by its middle singular
 * value and negated when needed, so that the first pair gives a positive orientation. The field A
 * holds the system and is reused across calls, while the parameter of the same name receives the
 * answer.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.util.Arrays;
import java.util.List;

public class HomographySolver {

	public DenseMatrix A = new DenseMatrix(1, 9);
	public SvdSolver solver = new SvdSolver();
	public SvdDecomposition t1 = new SvdDecomposition();
	public SvdDecomposition t2 = new SvdDecomposition();
	public FilterPipeline normalizer = new FilterPipeline();
	public final ScratchBuffer scratchF = new ScratchBuffer();
	public final ScratchBuffer scratchG = new ScratchBuffer();
	public final ScratchBuffer scratchH = new ScratchBuffer();
	public final ScratchBuffer scratchI = new ScratchBuffer();
	public final ScratchBuffer scratchJ = new ScratchBuffer();
	public final ScratchBuffer scratchK = new ScratchBuffer();
	public final ScratchBuffer scratchL = new ScratchBuffer();
	public final ScratchBuffer scratchM = new ScratchBuffer();
	public final ScratchBuffer scratchN = new ScratchBuffer();
	public final ScratchBuffer scratchO = new ScratchBuffer();

	public HomographySolver(boolean ransac) {
	}

	public boolean computeHomography(List<PointPair> pointset, DenseMatrix A) {
		int rows = pointset == null ? 0 : pointset.size();
		int num = rows * 2;
		this.A.reshape(num, 9, false);
		this.A.zero();

		// two rows of the linear system per point pair
		if (pointset != null) {
			int yy = 0;
			for (int n = 0; n < pointset.size(); n++) {
				final PointPair pair = pointset.get(n);
				final double x = pair.src.x;
				final double y = pair.src.y;
				final double x2 = pair.dst.x;
				final double y2 = pair.dst.y;

				// For a pair (x, y) to (x2, y2), the first row encodes y2 * (h6 x + h7 y + h8) -
				// (h3 x + h4 y + h5) = 0 and the second encodes (h0 x + h1 y + h2) - x2 * (h6 x +
				// h7 y + h8) = 0, with h0 to h8 the entries in row-major order.
				this.A.set(yy, 3, -x);
				this.A.set(yy, 4, -y);
				this.A.set(yy, 5, -1);
				this.A.set(yy, 6, y2 * x);
				this.A.set(yy, 7, y2 * y);
				this.A.set(yy, 8, y2);

				yy++;

				this.A.set(yy, 0, x);
				this.A.set(yy, 1, y);
				this.A.set(yy, 2, 1);
				this.A.set(yy, 6, x * -x2);
				this.A.set(yy, 7, y * -x2);
				this.A.set(yy, 8, -x2);

				yy++;
			}
		}

		boolean ok = solver.solve(this.A, 1, A);

		if (ok) {
			A.numRows = 3;
			A.numCols = 3;
		}

		if (!ok)
			return false;

		if (pointset != null) {
			// A non-null list must hold at least one pair here, since the first pair drives the
			// sign check.
			PointPair p = pointset.get(0);

			// scale by the middle singular value
			ok = normalizer.filter.decompose(A);
			if (ok) {
				// Sorting the first three values ascending puts the middle one at index 1; for 4,
				// 2 and 0.5, every entry is divided by 2.
				Arrays.sort(normalizer.filter.singularValues(), 0, 3);

				double[] sv = normalizer.filter.singularValues();

				double c = sv[1];
				int slen = A.length();
				for (int i = 0; i < slen; i++) {
					A.data[i] /= c;
				}
			}

			// make sure the projective matrix does not flip any points -- check the cheirality
			if (ok) {
				Point2D dstPt = p.dst, srcPt = p.src;

				DenseMatrix M = A;
				if (M.numRows != 3 || M.numCols != 3) {
					throw new IllegalArgumentException("M must be 3 by 3.");
				}

				DenseMatrix x = new DenseMatrix(3, 1, true, dstPt.x, dstPt.y, 1);
				DenseMatrix y = new DenseMatrix(3, 1, true, srcPt.x, srcPt.y, 1);

				int M_rows = M.numRows, M_cols = M.numCols;

				if (x.length() != M_rows)
					throw new IllegalArgumentException("Unexpected number of elements in x");
				if (y.length() != M_cols)
					throw new IllegalArgumentException("Unexpected number of elements in y");

				double out = 0;

				for (int col = 0; col < M_cols; col++) {
					double out2 = 0;

					for (int row = 0; row < M_rows; row++) {
						double dx = x.data[row];
						out2 += dx * M.get(row, col);
					}
					out += out2 * y.data[col];
				}

				// out is dst^T * M * src, and a negative value means the overall sign is flipped,
				// so every entry is negated; with M = -I and both points at (1, 1), out is -3 and
				// M becomes I.
				if (out < 0) {
					int slen = A.length();
					for (int i = 0; i < slen; i++) {
						A.data[i] *= -1;
					}
				}
			}
		}

		// If the decomposition fails, scaling and the sign check are skipped, and the unscaled
		// solution is still reported as success.
		return true;
	}
}
