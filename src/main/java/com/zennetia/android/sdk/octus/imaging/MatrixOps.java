package com.zennetia.android.sdk.octus.imaging;

/**
 * Householder helpers on row-major dense matrices.
 */
public class MatrixOps {

    /**
     * Divides u[start..end-1] by max and returns the signed norm of that part (the sign of
     * u[start]).
     */
    public static double computeTauAndDivide(int start, int end, double[] u, double max) {
        double tau = 0;
        for (int i = start; i < end; i++) {
            double d = u[i] /= max;
            tau += d * d;
        }
        tau = Math.sqrt(tau);
        if (u[start] < 0)
            tau = -tau;
        return tau;
    }

    /**
     * Largest absolute value of u[start..start+length-1]; 0 when length is not positive.
     */
    public static double findMax(double[] u, int start, int length) {
        double max = 0;
        for (int i = start; i < start + length; i++) {
            double d = Math.abs(u[i]);
            if (d > max) max = d;
        }
        return max;
    }

    /**
     * A = (I - gamma*u*u^T)*A for rows w0..w1-1 and columns colA0 onwards.
     */
    public static void rank1UpdateMultR(DenseMatrix A, double[] u, double gamma, int colA0, int w0, int w1, double[] temp) {
        int cols = A.numCols;
        for (int i = colA0; i < cols; i++) {
            double sum = 0;
            for (int k = w0; k < w1; k++) sum += u[k] * A.data[k * cols + i];
            temp[i] = sum;
        }
        for (int j = w0; j < w1; j++) {
            double g = gamma * u[j];
            for (int i = colA0; i < cols; i++) A.data[j * cols + i] -= g * temp[i];
        }
    }

    /**
     * A = A*(I - gamma*u*u^T) for rows colA0 onwards and columns w0..w1-1.
     */
    public static void rank1UpdateMultL(DenseMatrix A, double[] u, double gamma, int colA0, int w0, int w1) {
        int cols = A.numCols;
        for (int i = colA0; i < A.numRows; i++) {
            int row = i * cols;
            double sum = 0;
            for (int k = w0; k < w1; k++) sum += A.data[row + k] * u[k];
            sum *= gamma;
            for (int k = w0; k < w1; k++) A.data[row + k] -= sum * u[k];
        }
    }

    public static void setIdentity(DenseMatrix A) {
        A.zero();
        int n = Math.min(A.numRows, A.numCols);
        for (int i = 0; i < n; i++) A.data[i * A.numCols + i] = 1;
    }
}
