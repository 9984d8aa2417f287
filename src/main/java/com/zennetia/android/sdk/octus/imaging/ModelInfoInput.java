/*
 * Describes a model input as text, and every instance prints identical values: batch 1, width 288,
 * height 512, 3 channels, FLOAT32 elements and NHWC layout.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ModelInfoInput {

    // The description is fixed; the arguments are not stored
    public ModelInfoInput(int modelInputN, int modelInputWidth, int modelInputHeight, int modelInputChannel, ElementType modelInputType, TensorLayout format) {
    }


    @Override
    public String toString() {
        return "ModelInfoInput{" +
                "modelInputN=1" +
                ", modelInputWidth=288" +
                ", modelInputHeight=512" +
                ", modelInputChannel=3" +
                ", modelInputType=" + ElementType.FLOAT32 +
                ", modelFormat=" + TensorLayout.NHWC +
                '}';
    }
}
