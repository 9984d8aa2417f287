/*
 * An immutable record of one model output's four dimensions, element type and layout. toString
 * joins the dimensions with x in field order, for example 1x4x10x1.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * Shape of a model output: batch, values per result (numClasses), results, depth.
 */
public class OutputSpec {
    public final int batch;
    /**
     * InferenceSession sizes its output buffer from numClasses times numResults, at 4 bytes each.
     */
    public final int numClasses;
    public final int numResults;
    public final int depth;
    public final ElementType type;
    public final TensorLayout layout;

    public OutputSpec(int batch, int numClasses, int numResults, int depth, ElementType type, TensorLayout layout) {
        this.batch = batch;
        this.numClasses = numClasses;
        this.numResults = numResults;
        this.depth = depth;
        this.type = type;
        this.layout = layout;
    }

    @Override
    public String toString() {
        return "OutputSpec{" + batch + "x" + numClasses + "x" + numResults + "x" + depth + ", " + type + ", " + layout + '}';
    }
}
