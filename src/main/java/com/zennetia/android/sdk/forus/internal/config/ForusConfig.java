package com.zennetia.android.sdk.forus.internal.config;

import java.io.Serializable;

/**
 * Settings of a face capture, handed to FaceCaptureActivity as the "FORUS_CONFIG" extra.
 */
public class ForusConfig implements Serializable {
    private final ForusFaceConfig forusFaceConfig;

    public ForusConfig(ForusFaceConfig forusFaceConfig) {
        this.forusFaceConfig = forusFaceConfig;
    }

    public ForusFaceConfig getForusFaceConfig() {
        return forusFaceConfig;
    }
}
