/*
 * Writes the larger eigenvalue into major.real and the smaller into minor.real as mean plus or
 * minus sqrt(diff² + m01²); the imaginary parts are not written.
 */
package com.zennetia.android.sdk.octus.imaging;

public class EigenSolver2x2
{
    public ComplexNumber major = new ComplexNumber();
    public ComplexNumber minor = new ComplexNumber();

    // Eigenvalues of the symmetric matrix [[m00, m01], [m01, m11]]
    public void computeEigenvalues(double m00, double m01, double m11)
    {
        final double mean = (m00 + m11) * 0.5;
        final double diff = (m00 - m11) * 0.5;

        // For example, m00=3, m11=1, m01=0 gives mean 2, diff 1 and sqr 1, so major is 3 and minor
        // is 1.
        final double sqr = Math.sqrt(diff * diff + m01 * m01);
        major.real = mean + sqr;
        minor.real = mean - sqr;
    }
}
