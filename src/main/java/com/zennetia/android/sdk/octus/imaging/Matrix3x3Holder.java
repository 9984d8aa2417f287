/*
 * Holds a 3x3 matrix that is filled by copying the nine entries of any 3x3 Matrix2.
 */
package com.zennetia.android.sdk.octus.imaging;

public class Matrix3x3Holder implements Marker {
    public MutableMatrix3x3 matrix = new MutableMatrix3x3();

    public Matrix3x3Holder(){
    }

    public Matrix3x3Holder(MutableMatrix3x3 matrix){
        setMatrix(matrix);
    }


    /**
     * Values are written into the existing instance instead of keeping the argument. Any other
     * shape throws before anything is written, leaving the held values unchanged.
     */
    public void setMatrix(Matrix2 matrix2){
        MutableMatrix3x3 tm = matrix;

        if(matrix2.getColumns()!=3 || matrix2.getRows()!=3)
            throw new IllegalArgumentException("Rows and/or columns do not match");

        tm.m00 = matrix2.get(0, 0);
        tm.m01 = matrix2.get(0, 1);
        tm.m02 = matrix2.get(0, 2);

        tm.m10 = matrix2.get(1, 0);
        tm.m11 = matrix2.get(1, 1);
        tm.m12 = matrix2.get(1, 2);

        tm.m20 = matrix2.get(2, 0);
        tm.m21 = matrix2.get(2, 1);
        tm.m22 = matrix2.get(2, 2);

    }
}
