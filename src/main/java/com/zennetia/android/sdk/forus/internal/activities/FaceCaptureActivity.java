/*
 * Hosts a full-screen face capture. onCreate reads the config and camera extras, falling back to a
 * default ForusFaceConfig, and builds a black layout holding the camera preview and a bottom
 * message line. It also wires a FaceFrameAnalyzer to a SurfaceCameraSource that feeds it frames.
 * onResume starts the camera, onPause stops the preview, and onDestroy releases the analyzer and
 * any RenderScript. The public update, show and finish methods are entry points for code holding
 * this activity, and finishCapture returns captureResult to the caller on the UI thread.
 */
package com.zennetia.android.sdk.forus.internal.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.renderscript.RenderScript;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetia.android.sdk.facesdk.liveness.FaceFrameAnalyzer;
import com.zennetia.android.sdk.facesdk.liveness.SurfaceCameraSource;
import com.zennetia.android.sdk.forus.internal.camera.CameraSourcePreview;
import com.zennetia.android.sdk.forus.internal.config.ForusConfig;
import com.zennetia.android.sdk.forus.internal.config.ForusFaceConfig;

import java.io.IOException;

/**
 * Live selfie capture. Started with the optional extras "FORUS_CONFIG" (ForusConfig) and
 * "CAMERA" ("FRONT" or "BACK"); the camera preview feeds FaceFrameAnalyzer, which guides the
 * user, runs the checks and the blink/smile challenge and saves the images. Finishes with RESULT_OK and the extras FULL_IMAGE_PATH,
 * CROPPED_IMAGE_PATH, LIVENESS, BLINK_PASSED and SMILE_PASSED, or RESULT_CANCELED on back.
 */
public class FaceCaptureActivity extends AppCompatActivity {
    public static final String EXTRA_CONFIG = "FORUS_CONFIG";
    public static final String EXTRA_CAMERA = "CAMERA";
    public static final String EXTRA_FULL_IMAGE_PATH = "FULL_IMAGE_PATH";
    public static final String EXTRA_CROPPED_IMAGE_PATH = "CROPPED_IMAGE_PATH";
    public static final String EXTRA_LIVENESS = "LIVENESS";
    public static final String EXTRA_BLINK_PASSED = "BLINK_PASSED";
    public static final String EXTRA_SMILE_PASSED = "SMILE_PASSED";

    /**
     * Set in onCreate and never null after it; getRenderScript reads it, so it must not be called
     * before onCreate.
     */
    public ForusConfig forusConfig;
    /**
     * finishCapture copies its two paths and three flags into the result extras; nothing in this
     * class writes them.
     */
    public final CaptureResult captureResult = new CaptureResult();
    public TextView messageTextView;
    public CameraSourcePreview preview;
    public FaceFrameAnalyzer analyzer;
    /**
     * Volatile so a write on one thread is seen by the others; onDestroy and finishCapture set it.
     */
    public volatile boolean captureStopped;
    public volatile boolean faceCaptured;
    public volatile boolean captureFinished;
    /**
     * A copy of captureFeedback taken in onCreate after the camera extra has been applied.
     */
    public boolean captureFeedbackEnabled;
    /**
     * Only stored: updateStatus and updateProgress overwrite these, and nothing here reads them.
     */
    public int status;
    public int progress;
    /**
     * Made lazily by getRenderScript and destroyed in onDestroy; stays null when neither check
     * needs it.
     */
    private RenderScript renderScript;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra gives null when the extra is absent; the default config then has
        // the blink check on, the front camera, clarity level 2 and capture feedback on.
        forusConfig = (ForusConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (forusConfig == null) {
            forusConfig = new ForusConfig(new ForusFaceConfig());
        }
        ForusFaceConfig face = forusConfig.getForusFaceConfig();
        String camera = getIntent().getStringExtra(EXTRA_CAMERA);
        if (camera != null) {
            // Only "BACK" picks the rear camera; any other value, such as "FRONT" or a
            // misspelling, picks the front one, and a missing extra keeps the config's choice.
            // This writes into the config object itself.
            face.frontCamera = !"BACK".equals(camera);
        }
        captureFeedbackEnabled = face.captureFeedback;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        preview = new CameraSourcePreview(this);
        preview.surfaceViewMode = true;
        preview.addView(preview.surfaceView);
        root.addView(preview);
        messageTextView = new TextView(this);
        messageTextView.setTextColor(Color.WHITE);
        messageTextView.setGravity(Gravity.CENTER);
        // Added last, so the FrameLayout draws the message on top of the preview, across the full
        // width at the bottom.
        root.addView(messageTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        // The analyzer takes the preview rotation in quarter turns, for example 270 degrees
        // becomes 3; it is made first because the camera source needs it.
        analyzer = new FaceFrameAnalyzer(this, face.blinkCheck, face.frontCamera, preview.rotation / 90,
                face.antispoofCheck, face.clarityCheck, face.clarityLevel, 1, face.smileCheck);
        preview.surfaceCameraSource = new SurfaceCameraSource(analyzer, face.frontCamera, preview.rotation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request flag is set before starting; an IOException leaves the camera off and shows
        // a message instead of closing the activity.
        preview.startRequested = true;
        try {
            preview.startCameraSource();
        } catch (IOException e) {
            messageTextView.setText("Camera not available");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera whenever the activity leaves the foreground; onResume starts it again.
        preview.stopPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the analyzer is released, so code checking captureStopped sees
        // the stop first.
        captureStopped = true;
        analyzer.release();
        if (renderScript != null) {
            renderScript.destroy();
        }
    }

    public ForusConfig getForusConfig() {
        return forusConfig;
    }

    /**
     * RenderScript for the anti-spoof and clarity checks; made only when one of them is on.
     */
    public RenderScript getRenderScript() {
        ForusFaceConfig face = forusConfig.getForusFaceConfig();
        // Created once, on the first call with anti-spoof or clarity on; with both off, callers
        // get null.
        if (renderScript == null && (face.antispoofCheck || face.clarityCheck)) {
            renderScript = RenderScript.create(this);
        }
        return renderScript;
    }

    public void updateStatus(int status) {
        this.status = status;
    }

    public void updateProgress(int progress) {
        this.progress = progress;
    }

    public void showBlinkPrompt(String prompt) {
        // runOnUiThread runs the task at once on the main thread or posts it from any other
        // thread, so these can be called from a frame thread.
        runOnUiThread(new ShowMessageTask(this, prompt));
    }

    public void showAntispoofResult(String result, Rect box) {
        runOnUiThread(new ShowMessageTask(this, result));
    }

    /**
     * Ends the capture with the saved images and the challenge results.
     */
    public void finishCapture() {
        // The intent is built on the calling thread; setResult and finish run on the main thread
        // as the activity API needs.
        captureStopped = true;
        Intent data = new Intent();
        data.putExtra(EXTRA_FULL_IMAGE_PATH, captureResult.fullImagePath);
        data.putExtra(EXTRA_CROPPED_IMAGE_PATH, captureResult.croppedImagePath);
        data.putExtra(EXTRA_LIVENESS, captureResult.liveness);
        data.putExtra(EXTRA_BLINK_PASSED, captureResult.blinkPassed);
        data.putExtra(EXTRA_SMILE_PASSED, captureResult.smilePassed);
        runOnUiThread(() -> {
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
