package com.zennetia.android.sdk.facesdk.liveness;

import java.nio.ByteBuffer;

/**
 * One NV21 camera frame and the rotation (degrees) that turns it upright.
 */
public class FrameData {
    public final ByteBuffer buffer;
    public final int width;
    public final int height;
    public final int rotation;

    public FrameData(ByteBuffer buffer, int width, int height, int rotation) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
