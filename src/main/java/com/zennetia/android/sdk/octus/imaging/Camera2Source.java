/*
 * Runs one camera2 device with three outputs. The TextureView shows the preview, a YUV reader
 * turns its newest frame into NV21 for frameProcessor on a separate thread, and a JPEG reader
 * passes its images to imageAvailableListener. start opens everything on a background
 * HandlerThread, so context and frameProcessor must be set first. While state is
 * STATE_WAITING_LOCK, captureCallback watches autofocus results and calls takePicture once focus
 * locks or after 20 unlocked results. stop tears the pieces down and release also frees the
 * detector.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera source on camera2: previews into a TextureView, hands the newest preview frame (as
 * NV21) to the detector on its own thread, and takes a JPEG picture after focusing (state 1 waits
 * for the focus lock; CameraCaptureCallback then unlocks focus and resumes the preview).
 */
public class Camera2Source {
    public static final int STATE_PREVIEW = 0;
    public static final int STATE_WAITING_LOCK = 1;

    public Context context;
    public int facing;
    /**
     * Position in getCameraIdList, used by start only when cameraId is not already set.
     */
    public int cameraIndex;
    public FrameProcessingRunnable frameProcessor;
    public CameraManager cameraManager;
    public String cameraId;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    public CaptureRequest.Builder requestBuilder;
    public CaptureRequest repeatingRequest;
    public Handler handler;
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;
    public Thread processingThread;
    public boolean aeEnabled;
    public Integer aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
    /**
     * The sensor's active array from the camera characteristics; it stays an empty Rect if the
     * device reports none.
     */
    public Rect activeRegion = new Rect();
    public int captureCount;
    public int state = STATE_PREVIEW;
    public ShutterCallback shutterCallback;
    public final ImageAvailableListener imageAvailableListener = new ImageAvailableListener();
    public ImageReader previewReader;
    public ImageReader pictureReader;
    public final CameraCaptureSession.CaptureCallback callback = new CameraCaptureCallback(this);
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            // Results are ignored outside the focus wait, so the repeating preview never triggers
            // a picture.
            if (state != STATE_WAITING_LOCK) return;
            Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
            // A null AF state means no autofocus info and is treated as ready. The counter only
            // grows on unlocked results, because of short-circuiting: from 0, the 21st such result
            // makes it 21, which is over 20, and the picture is taken anyway.
            if (af == null || af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                    || af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED || ++captureCount > 20) {
                // Back to preview before takePicture, so later results cannot start a second
                // picture.
                state = STATE_PREVIEW;
                takePicture();
            }
        }
    };

    /**
     * Must be called before start when no cameraManager is set, since start looks it up through
     * the context.
     */
    public static void setContext(Camera2Source source, Context context) {
        source.context = context;
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(Image image);
    }

    /**
     * Passes each JPEG taken to pictureCallback.
     */
    public class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        public PictureCallback pictureCallback;

        @Override
        public void onImageAvailable(ImageReader reader) {
            // The JPEG reader holds one image, so the image is closed in finally even if the
            // callback throws; otherwise the next picture could not arrive.
            Image image = reader.acquireNextImage();
            if (image == null) return;
            try {
                if (pictureCallback != null) pictureCallback.onPictureTaken(image);
            } finally {
                image.close();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void start(TextureView textureView) throws CameraAccessException {
        // The camera callbacks and both readers run on this thread; handler is the same handler.
        backgroundThread = new HandlerThread("Camera2Source");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        handler = backgroundHandler;
        if (cameraManager == null) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        if (cameraId == null) {
            cameraId = cameraManager.getCameraIdList()[cameraIndex];
        }
        CameraCharacteristics chars = cameraManager.getCameraCharacteristics(cameraId);
        Rect region = chars.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (region != null) activeRegion = region;
        // The requested size is at least 1280 by 720: a view not yet laid out (0 by 0) asks for
        // exactly 1280 by 720.
        Size size = chooseSize(chars, Math.max(textureView.getWidth(), 1280), Math.max(textureView.getHeight(), 720));
        int width = size.getWidth();
        int height = size.getHeight();
        // Two buffers with acquireLatestImage drop older frames when processing lags, so the
        // detector always gets the newest one.
        previewReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 2);
        previewReader.setOnImageAvailableListener(reader -> {
            Image image = reader.acquireLatestImage();
            if (image == null) return;
            try {
                frameProcessor.setNextFrame(toNv21(image), image.getWidth(), image.getHeight());
            } finally {
                image.close();
            }
        }, backgroundHandler);
        // JPEG pictures use the same size as the preview, not the sensor's largest size.
        pictureReader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 1);
        pictureReader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler);
        // The frame loop is active and running before the camera opens, so it can take the first
        // frame.
        processingThread = new Thread(frameProcessor);
        frameProcessor.setActive(true);
        processingThread.start();
        final SurfaceTexture texture = textureView.getSurfaceTexture();
        // openCamera is asynchronous; the surfaces and session are built in onOpened on the
        // background thread.
        cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
                cameraDevice = camera;
                try {
                    // The texture buffer must match the chosen size, or the preview would be
                    // scaled to the view's default buffer.
                    texture.setDefaultBufferSize(width, height);
                    Surface surface = new Surface(texture);
                    previewRequestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    previewRequestBuilder.addTarget(surface);
                    previewRequestBuilder.addTarget(previewReader.getSurface());
                    requestBuilder = previewRequestBuilder;
                    // A camera2 session can only write to surfaces given when it is made, so the
                    // JPEG surface is included now although only takePicture targets it.
                    camera.createCaptureSession(Arrays.asList(surface, previewReader.getSurface(), pictureReader.getSurface()),
                            new CameraSessionCallback(Camera2Source.this), backgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                // On disconnect or error the device is closed and cleared, so stop will not close
                // it twice.
                camera.close();
                cameraDevice = null;
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                camera.close();
                cameraDevice = null;
            }
        }, backgroundHandler);
    }

    /**
     * Picks the YUV size closest to the target by summed width and height gaps. For 1280 by 720:
     * 1920x1080 scores 1000, 1280x960 scores 240, 640x480 scores 880, so 1280x960 wins. Ties keep
     * the earlier size, and with no size list the target itself is returned.
     */
    private static Size chooseSize(CameraCharacteristics chars, int width, int height) {
        StreamConfigurationMap map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size best = new Size(width, height);
        if (map == null) return best;
        Size[] sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
        if (sizes == null) return best;
        long bestDiff = Long.MAX_VALUE;
        for (Size s : sizes) {
            long diff = Math.abs(s.getWidth() - width) + Math.abs(s.getHeight() - height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = s;
            }
        }
        return best;
    }

    private void takePicture() {
        try {
            // The shutter callback runs before the request is built; any failure is only printed.
            if (shutterCallback != null) shutterCallback.onShutter();
            CaptureRequest.Builder still = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            still.addTarget(pictureReader.getSurface());
            // Saves the preview request before the preview stops, so it can be resumed after the
            // still.
            repeatingRequest = previewRequestBuilder.build();
            // Repeating preview is halted so the single still capture is not interleaved with
            // preview frames.
            captureSession.stopRepeating();
            captureSession.capture(still.build(), callback, backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] toNv21(Image image) {
        int w = image.getWidth(), h = image.getHeight();
        // NV21 holds full-size luma then half-size interleaved chroma: 640x480 gives 307200 plus
        // 153600 bytes, 460800 in all.
        byte[] out = new byte[w * h * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        int rowStride = planes[0].getRowStride();
        for (int row = 0; row < h; row++) {
            // Copies each luma row on its own, skipping any row padding beyond w bytes.
            y.position(row * rowStride);
            y.get(out, row * w, w);
        }
        ByteBuffer u = planes[1].getBuffer(), v = planes[2].getBuffer();
        int uvRow = planes[1].getRowStride(), uvPixel = planes[1].getPixelStride();
        int pos = w * h;
        for (int row = 0; row < h / 2; row++) {
            for (int col = 0; col < w / 2; col++) {
                // Plane 1's row and pixel strides index both chroma planes; with pixel stride 2
                // each column step is 2 bytes. NV21 puts V before U.
                int i = row * uvRow + col * uvPixel;
                out[pos++] = v.get(i);
                out[pos++] = u.get(i);
            }
        }
        return out;
    }

    public void stop() {
        // The loop is deactivated and interrupted before the session and device close, so it stops
        // taking frames first.
        if (frameProcessor != null) frameProcessor.setActive(false);
        if (processingThread != null) {
            processingThread.interrupt();
            processingThread = null;
        }
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (previewReader != null) previewReader.close();
        if (pictureReader != null) pictureReader.close();
        if (backgroundThread != null) {
            // quitSafely lets queued callbacks finish before the background looper ends.
            backgroundThread.quitSafely();
            backgroundThread = null;
        }
    }

    public void release() {
        stop();
        // stop keeps the detector; only release frees it.
        if (frameProcessor != null) frameProcessor.detector.release();
    }

    /**
     * The frame loop, made for this source.
     */
    public class FrameProcessingRunnable extends FrameLoop {
        /**
         * An inner class, so each instance belongs to a Camera2Source; the base loop does the work
         * for the given processor.
         */
        public FrameProcessingRunnable(IdScanProcessor detector) {
            super(detector);
        }
    }
}
