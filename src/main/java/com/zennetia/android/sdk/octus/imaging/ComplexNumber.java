package com.zennetia.android.sdk.octus.imaging;

/**
 * A complex number; the eigen solver fills the real part.
 */
public class ComplexNumber {
    public double real;
    public double imaginary;
}
