package com.zennetia.android.sdk.forus.internal.config;

import java.io.Serializable;

/**
 * The checks of a face capture: blink and smile challenges, anti-spoof and clarity checks
 * (clarityLevel 1 low, 2 medium, 3 high), which camera, and whether capture is shown at once.
 */
public class ForusFaceConfig implements Serializable {
    public boolean blinkCheck = true;
    public boolean smileCheck;
    public boolean antispoofCheck;
    public boolean clarityCheck;
    public int clarityLevel = 2;
    public boolean frontCamera = true;
    public boolean captureFeedback = true;
    public final ForusAntispoofEngine forusAntispoofEngine = new ForusAntispoofEngine();

    public ForusAntispoofEngine getForusAntispoofEngine() {
        return forusAntispoofEngine;
    }
}
