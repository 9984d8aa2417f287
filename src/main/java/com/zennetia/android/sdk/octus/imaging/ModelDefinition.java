/*
 * Describes the corner-detection model's tensors: one 288 by 512 three-channel float32 input and a
 * 3x4x1 float32 output, both NHWC.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ModelDefinition extends CardCornerDetector
{
    public ModelDefinition() {
        ModelInfoInput input = new ModelInfoInput(1, 288, 512, 3, ElementType.FLOAT32, TensorLayout.NHWC);
        OutputSpec output = new OutputSpec(1, 3, 4, 1, ElementType.FLOAT32, TensorLayout.NHWC);
        init(new ModelInfo("Redacted", ModelVersion.V3, input, output));
    }
}
