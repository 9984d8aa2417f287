package com.zennetia.android.sdk.octus.imaging;

/**
 * Holder for the input and output info of a model.
 *
 * @see ModelInfoInput
 * @see OutputSpec
 */
public class ModelInfo {
    /**
     * Set once in the constructor; the name and version arguments are dropped.
     */
    public final ModelInfoInput modelInfoInput;
    public final OutputSpec modelInfoOutput;

    /**
     * Constructor. The model name and version are not kept.
     *
     * @param modelName       Name of the model
     * @param modelCategory   Version of the model
     * @param modelInfoInput  Input info of the model
     * @param modelInfoOutput Output info of the model
     */
    public ModelInfo(String modelName, Version modelCategory, ModelInfoInput modelInfoInput, OutputSpec modelInfoOutput) {
        this.modelInfoInput = modelInfoInput;
        this.modelInfoOutput = modelInfoOutput;
    }

    @Override
    public String toString() {
        // Always prints the literal 'Redacted' and Version.V3, whatever values were passed to the
        // constructor.
        return "ModelInfo{" +
                "modelName='Redacted'" +
                ", modelCategory=" + Version.V3 +
                ", modelInfoInput=" + modelInfoInput +
                ", modelInfoOutput=" + modelInfoOutput +
                '}';
    }
}
