package com.zennetia.android.sdk.forus.internal.config;

import java.io.Serializable;

/**
 * Whether the model-based anti-spoof engine runs on every frame with a face.
 */
public class ForusAntispoofEngine implements Serializable {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
