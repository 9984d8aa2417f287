/*
 * Runs the face capture screen under Robolectric with the face detector replaced by a lambda that
 * returns one centred face, whose eye values come from the eyes field. frame pushes a grey preview
 * buffer through the shadow camera, waits for the analyser to finish, then runs the main looper so
 * the screen updates. Three still frames make the screen capture the face and ask for a blink. A
 * sequence of open, closed and open eyes then makes it finish with a passed blink and a cropped
 * image file.
 */
package com.zennetia.android.sdk.forus.internal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceLandmark;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceCaptureActivityTest {

    /**
     * The detector lambda reads this on every frame, so changing it between frames opens or closes
     * the eyes.
     */
    private float eyes = 0.9f;

    @After
    public void resetDetector() {
        // Restores a detector that finds no faces, because engine is static and would otherwise
        // keep this test's lambda for later tests.
        FaceDetection.engine = image -> Collections.emptyList();
    }

    /** One camera frame (a grey NV21 image of the preview size) through the camera and the analyser. */
    private void frame(FaceCaptureActivity activity, Camera camera) throws InterruptedException {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 takes one luma byte per pixel plus half as many again for chroma. For example, a
        // 640×480 preview gives 307200 + 153600 = 460800 bytes, all set to 128.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        shadowOf(camera).invokePreviewCallback(nv21);
        // Waits while the analyser reports it is processing, at most 400 sleeps of 5 ms, about two
        // seconds. It then idles the main looper to run whatever the analyser posted.
        for (int i = 0; i < 400 && activity.analyzer.processing; i++) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void capturesALiveSelfieAfterABlink() throws Exception {
        // a centred face, a third of the frame wide, eyes as set by the test
        FaceDetection.engine = image -> {
            int w = image.getWidth();
            int h = image.getHeight();
            // The box spans 34% to 66% of the width and a quarter to 83% of the height, and both
            // eye values use eyes.
            return Collections.singletonList(new Face(new Rect(w * 34 / 100, h / 4, w * 66 / 100, h * 83 / 100), eyes, eyes, 0f, 0f, 0f,
                    Arrays.asList(new FaceLandmark(FaceLandmark.LEFT_EYE, new PointF(w * 0.56f, h * 0.54f)),
                            new FaceLandmark(FaceLandmark.RIGHT_EYE, new PointF(w * 0.40f, h * 0.54f)))));
        };
        ActivityController<FaceCaptureActivity> controller = Robolectric.buildActivity(FaceCaptureActivity.class).setup();
        FaceCaptureActivity activity = controller.get();
        // The surface callback is invoked by hand to open the camera, which is then read from the
        // preview.
        activity.preview.surfaceCallback.surfaceCreated(activity.preview.surfaceView.getHolder());
        Camera camera = activity.preview.surfaceCameraSource.camera;

        for (int i = 0; i < 3; i++) {
            frame(activity, camera);   // hold still with eyes open
        }
        assertTrue(activity.faceCaptured);
        assertEquals("Blink your eyes", activity.messageTextView.getText().toString());

        frame(activity, camera);       // open
        eyes = 0.1f;
        frame(activity, camera);       // closed
        eyes = 0.9f;
        frame(activity, camera);       // open again

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(FaceCaptureActivity.EXTRA_BLINK_PASSED, false));
        assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra(FaceCaptureActivity.EXTRA_CROPPED_IMAGE_PATH)).isFile());
    }
}
