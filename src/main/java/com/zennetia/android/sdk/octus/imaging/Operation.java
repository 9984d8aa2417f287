package com.zennetia.android.sdk.octus.imaging;

/**
 * Base of the matrix decompositions. The implementations name the same operation in different
 * words, so each pair of names below leads to the one the implementation overrides.
 */
public interface Operation {

    default boolean decompose(Matrix3 matrix) {
        return applyFilter((QuestDialogs) matrix);
    }

    default boolean applyFilter(QuestDialogs matrix) {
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
        return (Matrix3) transform((QuestDialogs) v, transposed);
    }

    default QuestDialogs transform(QuestDialogs v, boolean transposed) {
        return (QuestDialogs) getV((Matrix3) v, transposed);
    }
}
