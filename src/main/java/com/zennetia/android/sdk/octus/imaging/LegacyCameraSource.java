/*
 * start opens the camera under cameraLock and picks the supported preview size closest to the
 * requested one. It then sets NV21 and applies the focus and flash modes only when the camera
 * lists them. After that it routes every preview frame into frameProcessor and starts a new thread
 * for it. stop deactivates and interrupts that thread and releases the camera; release also
 * releases the detector. frameProcessor must be set before start, because both the preview
 * callback and the thread use it.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Camera source on android.hardware.Camera: runs the preview into a SurfaceView and hands the
 * newest NV21 frame to the detector on its own thread; takes pictures.
 */
public class LegacyCameraSource {
    public Context context;
    public final Object cameraLock = new Object();
    public Camera camera;
    public int facing;
    public int requestedPreviewWidth;
    public int requestedPreviewHeight;
    public float requestedFps;
    public String flashMode;
    public String focusMode;
    public FrameProcessingRunnable frameProcessor;
    public Thread processingThread;
    public int previewWidth;
    public int previewHeight;

    public LegacyCameraSource(Context context) {
        this.context = context;
    }

    public static void setContext(LegacyCameraSource source, Context context) {
        source.context = context;
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    /**
     * Adapts the camera's shutter callback to ShutterCallback; a null delegate is skipped.
     */
    public class PictureStartCallback implements Camera.ShutterCallback {
        public ShutterCallback delegate;

        @Override
        public void onShutter() {
            if (delegate != null) delegate.onShutter();
        }
    }

    public class PictureDoneCallback implements Camera.PictureCallback {
        public PictureCallback delegate;

        /**
         * After a picture the preview is started again under cameraLock, so this cannot interleave
         * with stop; if stop has already released the camera, nothing is restarted.
         */
        @Override
        public void onPictureTaken(byte[] data, Camera cam) {
            if (delegate != null) delegate.onPictureTaken(data);
            synchronized (cameraLock) {
                if (camera != null) camera.startPreview();
            }
        }
    }

    public void start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            // A second start while the camera is open does nothing.
            if (camera != null) return;
            camera = Camera.open(facing);
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = bestSize(params.getSupportedPreviewSizes());
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
            }
            params.setPreviewFormat(ImageFormat.NV21);
            if (focusMode != null && params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(focusMode)) {
                params.setFocusMode(focusMode);
            }
            if (flashMode != null && params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(flashMode)) {
                params.setFlashMode(flashMode);
            }
            camera.setParameters(params);
            // The size is read back from the camera. When bestSize found nothing, this is the
            // camera's default preview size, and frames are reported with these dimensions.
            Camera.Size preview = camera.getParameters().getPreviewSize();
            previewWidth = preview.width;
            previewHeight = preview.height;
            camera.setPreviewCallback((data, c) -> frameProcessor.setNextFrame(data, previewWidth, previewHeight));
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // The frame processor is reused across starts, and a previous stop left it inactive.
            // It must be made active again, or the new thread's run would return at once.
            processingThread = new Thread(frameProcessor);
            frameProcessor.setActive(true);
            processingThread.start();
        }
    }

    /**
     * Chooses the size with the smallest sum of width and height differences; on a tie the first
     * size is kept. For a request of 1280x720, 1280x960 scores 240 and 1024x768 scores 256+48 =
     * 304, so 1280x960 is chosen.
     */
    private Camera.Size bestSize(List<Camera.Size> sizes) {
        if (sizes == null) return null;
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size s : sizes) {
            int diff = Math.abs(s.width - requestedPreviewWidth) + Math.abs(s.height - requestedPreviewHeight);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    public void stop() {
        synchronized (cameraLock) {
            // Deactivating wakes the loop so it returns; the interrupt also ends a wait.
            if (frameProcessor != null) frameProcessor.setActive(false);
            if (processingThread != null) {
                processingThread.interrupt();
                processingThread = null;
            }
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                // Clearing the field lets a later start open the camera again, because start
                // returns early while camera is set.
                camera = null;
            }
        }
    }

    public void release() {
        // The camera and thread are stopped before the detector that the loop feeds is released.
        stop();
        if (frameProcessor != null) frameProcessor.release();
    }

    /**
     * The frame loop, made for this source.
     */
    public class FrameProcessingRunnable extends FrameLoop {
        /**
         * An inner class, so it is created through an instance of this source.
         */
        public FrameProcessingRunnable(IdScanProcessor detector) {
            super(detector);
        }

        public void release() {
            detector.release();
        }
    }
}
