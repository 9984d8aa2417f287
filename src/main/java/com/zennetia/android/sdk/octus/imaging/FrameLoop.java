/*
 * Passes the newest camera frame to the detector on a worker thread that runs run() and waits on a
 * shared lock until a frame is pending or the loop is made inactive. setNextFrame replaces any
 * pending buffer, so frames that arrive while the detector is busy overwrite each other and the
 * older ones are lost. The pending buffer and its size are guarded by the lock. The Frame is built
 * inside the lock, but the detector runs outside it, so a new frame can be handed in while
 * detection is in progress.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.ImageFormat;

import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

/**
 * Keeps the newest camera frame and feeds it to the detector; older frames that were not
 * processed in time are dropped. Both camera sources run their frames through it.
 */
public class FrameLoop implements Runnable {
    public final IdScanProcessor detector;
    private final Object lock = new Object();
    private boolean active = true;
    private ByteBuffer pending;
    private int width;
    private int height;

    public FrameLoop(IdScanProcessor detector) {
        this.detector = detector;
    }

    public void setActive(boolean active) {
        synchronized (lock) {
            this.active = active;
            lock.notifyAll();
        }
    }

    /**
     * ByteBuffer.wrap shares the caller's array rather than copying it.
     */
    public void setNextFrame(byte[] data, int width, int height) {
        synchronized (lock) {
            pending = ByteBuffer.wrap(data);
            this.width = width;
            this.height = height;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            Frame frame;
            synchronized (lock) {
                while (active && pending == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // A stop takes priority over a pending frame, so a frame set just before
                // setActive(false) is dropped.
                if (!active) return;
                frame = new Frame.Builder().setImageData(pending, width, height, ImageFormat.NV21).build();
                // Clearing the slot makes the next pass wait until a newer frame arrives.
                pending = null;
            }
            try {
                detector.receiveFrame(frame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
