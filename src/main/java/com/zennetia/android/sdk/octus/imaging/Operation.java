package com.zennetia.android.sdk.octus.imaging;

/**
 * Base of the matrix decompositions. The implementations name the same operation in different
 * words, so each pair of names below leads to the one the implementation overrides.
 */
public interface Operation {

    default boolean decompose(Matrix3 matrix) {
        return applyFilter((Array2D) matrix);
    }

    default boolean applyFilter(Array2D matrix) {
        return decompose((Matrix3) matrix);
    }

    /**
     * True when decompose changes the matrix it is given.
     */
    default boolean needsCopy() {
        return false;
    }

    default double[] getSingularValues() {
        return getParams();
    }

    default double[] getParams() {
        return getSingularValues();
    }

    default double[] singularValues() {
        return getSingularValues();
    }

    default int getRank() {
        return getWidth();
    }

    default int getWidth() {
        return getRank();
    }

    default boolean isIllConditioned() {
        return false;
    }

    default Matrix3 getV(Matrix3 v, boolean transposed) {
        return (Matrix3) transform((Array2D) v, transposed);
    }

    default Array2D transform(Array2D v, boolean transposed) {
        return (Array2D) getV((Matrix3) v, transposed);
    }
}
