package com.zennetia.android.sdk.octus.imaging;

/**
 * Diagonalises the upper bidiagonal matrix (singularValues on the diagonal, offDiagonal above it)
 * and applies the same rotations to the rows of u and v, which hold U and V transposed. The
 * bidiagonal is solved with one-sided Jacobi rotations; steps counts the sweeps.
 */
public class SvdQrAlgorithm {
    public int numSingularValues;
    public int[] splits;
    public int lowerIndex;
    public int upperIndex;
    public int steps;
    public int splitCount;
    public int exceptionalCount;
    public int lastExceptional;
    public int defaultMaxIterations = 60;
    public int maxIterations = defaultMaxIterations;
    public double[] singularValues;
    public double[] offDiagonal;
    public double maxValue;
    public boolean valuesOnly;
    public DenseMatrix u;
    public DenseMatrix v;

    public boolean converge() {
        int n = numSingularValues;
        if (n == 0) return true;
        // W = B, Q = I
        double[][] w = new double[n][n];
        double[][] q = new double[n][n];
        for (int i = 0; i < n; i++) {
            w[i][i] = singularValues[i];
            if (i < n - 1) w[i][i + 1] = offDiagonal[i];
            q[i][i] = 1;
        }
        double eps = 1e-15;
        boolean done = false;
        for (steps = 0; steps < maxIterations && !done; steps++) {
            done = true;
            for (int p = 0; p < n - 1; p++) {
                for (int r = p + 1; r < n; r++) {
                    double alpha = 0, beta = 0, gamma = 0;
                    for (int k = 0; k < n; k++) {
                        alpha += w[k][p] * w[k][p];
                        beta += w[k][r] * w[k][r];
                        gamma += w[k][p] * w[k][r];
                    }
                    if (gamma == 0 || Math.abs(gamma) <= eps * Math.sqrt(alpha * beta)) continue;
                    done = false;
                    double zeta = (beta - alpha) / (2 * gamma);
                    double t = Math.signum(zeta) / (Math.abs(zeta) + Math.sqrt(1 + zeta * zeta));
                    if (zeta == 0) t = 1;
                    double c = 1 / Math.sqrt(1 + t * t);
                    double s = c * t;
                    rotateColumns(w, p, r, c, s);
                    rotateColumns(q, p, r, c, s);
                }
            }
        }
        if (!done) return false;
        // B = P S Q^T with P's columns the normalised columns of W
        double[][] pm = new double[n][n];
        boolean[] filled = new boolean[n];
        for (int j = 0; j < n; j++) {
            double norm = 0;
            for (int k = 0; k < n; k++) norm += w[k][j] * w[k][j];
            norm = Math.sqrt(norm);
            singularValues[j] = norm;
            if (norm > eps * Math.max(maxValue, 1)) {
                for (int k = 0; k < n; k++) pm[k][j] = w[k][j] / norm;
                filled[j] = true;
            }
        }
        completeBasis(pm, filled);
        if (!valuesOnly) {
            // U' = U P, so U'^T = P^T U^T; V' = V Q, so V'^T = Q^T V^T
            if (u != null) multiplyRows(pm, u, n);
            if (v != null) multiplyRows(q, v, n);
        }
        for (int i = 0; i < n - 1; i++) offDiagonal[i] = 0;
        return true;
    }

    private static void rotateColumns(double[][] m, int p, int r, double c, double s) {
        for (int k = 0; k < m.length; k++) {
            double a = m[k][p];
            double b = m[k][r];
            m[k][p] = c * a - s * b;
            m[k][r] = s * a + c * b;
        }
    }

    /**
     * Columns for zero singular values: unit vectors made orthogonal to the filled columns.
     */
    private static void completeBasis(double[][] pm, boolean[] filled) {
        int n = pm.length;
        int unit = 0;
        for (int j = 0; j < n; j++) {
            if (filled[j]) continue;
            while (unit < n) {
                double[] cand = new double[n];
                cand[unit++] = 1;
                for (int i = 0; i < n; i++) {
                    if (!filled[i]) continue;
                    double dot = 0;
                    for (int k = 0; k < n; k++) dot += pm[k][i] * cand[k];
                    for (int k = 0; k < n; k++) cand[k] -= dot * pm[k][i];
                }
                double norm = 0;
                for (int k = 0; k < n; k++) norm += cand[k] * cand[k];
                norm = Math.sqrt(norm);
                if (norm > 1e-8) {
                    for (int k = 0; k < n; k++) pm[k][j] = cand[k] / norm;
                    filled[j] = true;
                    break;
                }
            }
        }
    }

    /**
     * Replaces the first n rows of mt by M^T times them.
     */
    private static void multiplyRows(double[][] m, DenseMatrix mt, int n) {
        int cols = mt.numCols;
        double[] out = new double[n * cols];
        for (int i = 0; i < n; i++)
            for (int k = 0; k < n; k++) {
                double f = m[k][i];
                if (f == 0) continue;
                for (int c = 0; c < cols; c++) out[i * cols + c] += f * mt.data[k * cols + c];
            }
        System.arraycopy(out, 0, mt.data, 0, n * cols);
    }
}
