/*
 * Runs a face capture and liveness check over camera frames. Each NV21 frame goes to an ML Kit
 * face detector, and the result callback drives several steps: positioning guidance, optional
 * spoof and sharpness scoring, a hold-still count that saves a full frame and a face crop, and
 * then a blink or smile challenge. The processing flag lets only one frame be in detection at a
 * time: analyzeFrame sets it, and handleFaces or the failure listener clears it. All progress
 * lives in fields shared across frames (counters, captureComplete, pendingSteps, the step flags),
 * so frames are handled strictly one after another. Messages, statuses and the capture result all
 * go to the owning FaceCaptureActivity, which is also told when to finish.
 */
package com.zennetia.android.sdk.facesdk.liveness;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.RenderScript;
import android.util.Log;
import android.util.Pair;

import com.zennetia.android.sdk.forus.internal.activities.FaceCaptureActivity;
import com.zennetia.android.sdk.forus.internal.activities.ShowMessageTask;
import com.zennetia.android.sdk.forus.internal.support.BlinkPrompts;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.FaceLandmark;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * FaceFrameAnalyzer
 * <p>
 * Analyzes frames for face detection and liveness challenges
 */
public class FaceFrameAnalyzer implements FrameAnalyzer {

    public FaceDetector faceDetector;
    /**
     * Runs the detector's success and failure callbacks, so handleFaces executes on a pool thread;
     * that is why every on-screen message is posted with runOnUiThread.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();
    public int frameCount = 0;
    public FaceCaptureActivity activity;
    /**
     * Set in analyzeFrame and cleared by the callbacks on pool threads; volatile so the clearing
     * write is seen by the thread delivering the next frame, which drops frames while this is
     * true.
     */
    public volatile boolean processing = false;
    public boolean finished = false; // Flag to stop processing further frames
    /**
     * Blink state machine: -1 waits for both eyes open, 0 waits for both closed, 1 waits for both
     * open again, and 2 means the blink is done. Left unset, it starts at 0; a no-face frame or an
     * unreadable eye probability puts it back to -1.
     */
    public int pendingSteps; // -1: none, 0: both open, 1: both closed, 2: both open again
    /**
     * Number of successive well-placed, sharp, open-eyed frames; any failing check sets it back to
     * 0, and the third such frame triggers the capture.
     */
    public int holdStillCount = 0;
    public boolean captureComplete = false;
    /**
     * Set to 2 by the constructor when both challenges were requested; after one challenge passes,
     * handleFaces swaps eyesOpenStep and smileStep and counts the pass in attemptCount.
     */
    public int sequenceMode = 0; // 2: random order of both steps
    public boolean eyesOpenStep;
    public boolean smileStep;
    public int attemptCount;
    /**
     * With both steps in random order, reaching 2 means both challenges were done: e.g. the smile
     * passes (1), the step swaps to blink, the blink passes (2), and capture finishes.
     */
    public int maxAttempts = 2; // Number of attempts before finishing
    public RenderScript renderScript;
    public int unclearFrameCount = 0;

    public boolean frontCamera;
    public int sensorOrientation;
    public String fullImagePath;
    public String croppedImagePath;

    public boolean antispoofEnabled = false;
    public boolean clarityCheckEnabled = false;
    public int clarityLevel = 1; // 1 = low, 2 = medium, 3 = high
    public int spoofCount = 0; // Counter for spoof detection
    public int lowQualityCount = 0; // Counter for low quality detection
    public AntiSpoofEngine antispoofEngine;
    /**
     * Set when a spoof or low-quality counter reaches three, only to keep the clarity check from
     * showing its message in that same frame.
     */
    public boolean spoofBlocked = false;
    public int promptIndex=1;
    /**
     * Gains 2 each time three spoof frames accumulate and loses 2 each time three low-quality
     * frames do, so it is a running balance sent to updateProgress rather than a value limited to
     * 2 or -2.
     */
    public int progressLevel = 0; // 0 = normal, 2 = spoof, -2 = quality

    /**
     * Overwritten from clarityLevel on each clarity check; a level outside 1 to 3 leaves the
     * current value, 1500 by default.
     */
    public float clarityThreshold = 1500f; // default (medium)

    /**
     * Landmark positions stored as fractions of the face box width and height, keyed by ML Kit
     * landmark type, so getLandmark can place a landmark missing from a later frame onto that
     * frame's box.
     */
    public Map<Integer, PointF> landmarkPositions = new HashMap<>(); // To track last known landmark positions
    /**
     * Last readable open/closed state per eye; reused when the detector gives no probability,
     * which handleFaces reads as 0.
     */
    public boolean leftEyeOpen = true;
    public boolean rightEyeOpen = true;

    public FaceFrameAnalyzer(final FaceCaptureActivity activity,
                             boolean eyesOpenStep, Boolean frontCamera, int sensorOrientation,
                             boolean antispoofEnabled,
                             boolean clarityCheckEnabled,
                             int clarityLevel,
                             int initPrompidx,
                             boolean smileStep) {
        // Initialize both steps
        this.eyesOpenStep = eyesOpenStep;
        this.smileStep = smileStep;
        // If both steps are enabled, randomize the order
        if (eyesOpenStep && smileStep) {
            sequenceMode = 2; // Random mode
            // Exactly one of the two flags stays true after the coin flip; the other challenge is
            // reached later by the swap in handleFaces.
            if (new Random().nextBoolean()) {
                this.eyesOpenStep = true;
                this.smileStep = false;
            } else {
                this.smileStep = true;
                this.eyesOpenStep = false;
            }
        }

        leftEyeOpen = true;
        rightEyeOpen = true;

        this.activity = activity;
        // Landmarks supply eye positions for the placement checks, and classifications supply the
        // eye-open and smile probabilities; faces smaller than 0.15 of the image width are
        // ignored.
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .setMinFaceSize(0.15f)
                .enableTracking()
                .build();
        this.faceDetector = FaceDetection.getClient(options);
        this.frontCamera = frontCamera;
        this.sensorOrientation = sensorOrientation;
        this.antispoofEnabled = antispoofEnabled;
        this.clarityCheckEnabled = clarityCheckEnabled;
        this.clarityLevel = clarityLevel;
        // Both the RenderScript spoof scoring and the clarity check require this to be non-null
        // and are skipped otherwise.
        this.renderScript=activity.getRenderScript();
        this.spoofBlocked = false;
        this.progressLevel = 0; // Reset progress tracking
        // One-based: handleFaces reads BlinkPrompts.BLINK_PROMPTS[promptIndex-1], so this must lie
        // between 1 and the number of prompts.
        this.promptIndex = initPrompidx;
        // This engine, built with 80 by 80 inputs, only feeds the overlay shown by
        // showAntispoofResult; the checks that block capture use antispoofEnabled and RenderScript
        // instead.
        if (this.activity.getForusConfig().getForusFaceConfig().getForusAntispoofEngine().isEnabled()) {
            this.antispoofEngine=AntiSpoofEngine.create(activity.getFilesDir(),80,80,AntiSpoofEngine.DEFAULT_MODEL,false);
        }

    }

    public final OnFailureListener failureListener =
            new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e("FaceFrameAnalyzer", "Face detection failed", e);
                    // Clearing the gate lets the next frame in after a failed detection; without
                    // it analyzeFrame would drop every later frame.
                    processing = false;
                }
            };

    @Override
    public void onFrame(FrameData frameData) {
        // Entry point from the frame source; all gating happens in analyzeFrame.
        analyzeFrame(frameData);
    }

    @Override
    public DetectorType getDetectorType() {
        return DetectorType.GMS;
    }

    @Override
    public void release() {
        // Closes the detector and stops the callback pool immediately, so no queued result is
        // handled afterwards.
        faceDetector.close();
        executor.shutdownNow();
        // The engine's two models are closed only when the engine config is enabled, the condition
        // under which the constructor created the engine.
        if (activity.forusConfig.getForusFaceConfig().getForusAntispoofEngine().enabled)  {
            antispoofEngine.primaryModel.close();
            antispoofEngine.secondaryModel.close();
        }
    }

    public final void analyzeFrame(FrameData frameData) {
        // Counts every frame, dropped ones included, so frameCount > 2 in handleFaces means the
        // third delivered frame or later.
        frameCount++;
        // A frame arriving while another is in detection, after finishing, or after the activity
        // stopped capture only reports status 17 and is discarded.
        if (processing || finished || activity.captureStopped) {
            activity.updateStatus(17);
            return;
        }
        processing = true;
        // Built with the frame's own rotation; the same frameData is passed to handleFaces, which
        // builds its bitmaps from it.
        InputImage image = InputImage.fromByteBuffer(frameData.buffer,
                frameData.width,
                frameData.height,
                frameData.rotation,
                InputImage.IMAGE_FORMAT_NV21);
        faceDetector.process(image).addOnSuccessListener(executor, faceResults -> handleFaces(frameData, faceResults)
        ).addOnFailureListener(executor, failureListener);
    }

    /**
     * Static setter that also returns the value written; handleFaces uses it to release the frame
     * gate at its end.
     */
    public static boolean setProcessing(FaceFrameAnalyzer faceFrameAnalyzer, boolean processable) {
        faceFrameAnalyzer.processing = processable;
        return processable;
    }

    /**
     * Handles one detection result: placement and quality checks until captureComplete, then the
     * blink or smile challenge, ending by clearing faceResults and the processing flag so the next
     * frame can enter.
     */
    private void handleFaces(FrameData frameData, List<Face> faceResults) {
        if (faceResults.size() == 0) {
            // No face resets the blink machine and the hold-still count, so a blink or a still
            // period has to start over once the face returns.
            activity.runOnUiThread(new ClearMessageTask(activity, ""));
            activity.updateStatus(0);
            pendingSteps = -1; // Reset step if no face
            holdStillCount = 0;
            // Only show 'Face not visible' if not already capturing
            if (!captureComplete && frameCount > 2) {
                activity.runOnUiThread(new ShowMessageTask(activity, "Face not visible"));
            }
        }

        if (faceResults.size() > 0) {
            // Only the first detected face is used, whatever the number of faces.
            int face = 0;
            Face myFacex = faceResults.get(face);
            // Diagnostic path: it passes the whole frame bitmap and the unscaled face box (scale
            // 1, offset 0) to the engine, then shows its two results with the elapsed
            // milliseconds, joined by @.
            if (activity.forusConfig.getForusFaceConfig().getForusAntispoofEngine().enabled)
            {
                long startTime = System.currentTimeMillis();
                Rect boundingBox= myFacex.getBoundingBox();
                RectF faceRect=new RectF(boundingBox);
                Rect bbox= BitmapUtils.scaleRect(faceRect, 1.f, 1.f,0, 0);
                Bitmap fullBitmap= BitmapUtils.frameToBitmap(frameData, true);
                Pair spoofResult=antispoofEngine.detect(fullBitmap, bbox, activity.getApplicationContext());
                long endTime = System.currentTimeMillis();
                activity.showAntispoofResult(String.format("%s@%s@%s", spoofResult.first,
                        spoofResult.second,(int) (endTime - startTime)),bbox);
            }
            // These locals shadow the eye-state fields; a missing probability becomes 0, which is
            // read below as unreadable.
            float leftEyeOpen = 0f;
            float rightEyeOpen = 0f;
            if (myFacex.getLeftEyeOpenProbability() != null) {
                leftEyeOpen = myFacex.getLeftEyeOpenProbability();
            }
            if (myFacex.getRightEyeOpenProbability() != null) {
                rightEyeOpen = myFacex.getRightEyeOpenProbability();
            }
            float smileProb = 0f;
            if (myFacex.getSmilingProbability() != null) {
                smileProb = myFacex.getSmilingProbability();
            }
            // Track all landmarks for possible projection
            for (FaceLandmark lm : myFacex.getAllLandmarks()) {
                PointF pos = lm.getPosition();
                // E.g. a landmark at x 250 in a box with left 200 and width 200 is stored as relX
                // 0.25.
                float relX = (pos.x - myFacex.getBoundingBox().left) / myFacex.getBoundingBox().width();
                float relY = (pos.y - myFacex.getBoundingBox().top) / myFacex.getBoundingBox().height();
                landmarkPositions.put(lm.getLandmarkType(), new PointF(relX, relY));
            }
            // Projected eye landmark fallback
            PointF leftEyePoint = getLandmark(myFacex, FaceLandmark.LEFT_EYE);
            // Every landmark of this face was just stored, so the stored fallback only applies
            // when this frame lacks an eye landmark; null means that eye type has never been
            // stored.
            PointF rightEyePoint = getLandmark(myFacex, FaceLandmark.RIGHT_EYE);
            String eyePointsDebug = "Left eye: " + leftEyePoint + "\nRight eye: " + rightEyePoint;
            // Update eye open/closed state robustly (only if value is valid)
            boolean leftOpen;
            boolean rightOpen;
            // A probability of exactly 0 counts as unreadable: the last known state is kept and
            // the blink machine restarts at -1.
            if (leftEyeOpen == 0f)
            {
                leftOpen = this.leftEyeOpen;
                pendingSteps=-1;
            }
            else
            {
                // Otherwise a value above 0.5 means open (e.g. 0.62 open, 0.41 closed), and the
                // result becomes the remembered state.
                leftOpen = leftEyeOpen > 0.5f;
                this.leftEyeOpen = leftOpen;
            }
            if (rightEyeOpen == 0f)
            {
                rightOpen = this.rightEyeOpen;
                pendingSteps=-1;
            }
            else
            {
                rightOpen = rightEyeOpen > 0.5f;
                this.rightEyeOpen = rightOpen;
            }
            if (!captureComplete) {
                // Only run step logic if eyes are visible
                if (leftEyePoint != null && rightEyePoint != null) {
                    int imgWidth = frameData.width;
                    int imgHeight = frameData.height;

                    //Bounding box validation
                    float faceWidthRatio = myFacex.getBoundingBox().width();
                    float faceHeightRatio = myFacex.getBoundingBox().height();
                    float boundingBoxLeft = myFacex.getBoundingBox().left;
                    float boundingBoxTop = myFacex.getBoundingBox().top;

                    // Placement uses percentages of the frame size: face width against frame
                    // width, each eye's x and the left eye's y. E.g. a 150 px box in a 480 px wide
                    // frame gives 31.25%, inside the 22 to 48 band.
                    float widthPercentage = 100 * (myFacex.getBoundingBox().width() / (float) imgWidth);
                    float leftEyePercentageX = 100 * (leftEyePoint.x / (float) imgWidth);
                    float rightEyePercentageX = 100 * (rightEyePoint.x / (float) imgWidth);
                    float leftEyePercentageY = 100 * (leftEyePoint.y / (float) imgHeight);

                    // The checks run in this order and only the first failure is reported; each
                    // failure restarts both the hold-still and the unclear counts.
                    if (widthPercentage < 22) {
                        holdStillCount = 0;
                        unclearFrameCount = 0;
                        activity.runOnUiThread(new ShowMessageTask(activity, "Face too far"));
                        activity.updateStatus(2);
                    }
                    else if (widthPercentage > 48) {
                        holdStillCount = 0;
                        unclearFrameCount = 0;
                        activity.runOnUiThread(new ShowMessageTask(activity, "Face too close"));
                        activity.updateStatus(3);
                    }
                    //eye landmark ratio validation (goldilocks)
                    else if (rightEyePercentageX < 18 || boundingBoxLeft <= 0) {
                        holdStillCount = 0;
                        unclearFrameCount = 0;
                        activity.runOnUiThread(new ShowMessageTask(activity, "Face close to right side"));
                        activity.updateStatus(4);
                    }
                    else if (leftEyePercentageX > 58 || (boundingBoxLeft + faceWidthRatio) >= imgWidth) {
                        holdStillCount = 0;
                        unclearFrameCount = 0;
                        activity.runOnUiThread(new ShowMessageTask(activity, "Face close to left side"));
                        activity.updateStatus(5);
                    }
                    else if (leftEyePercentageY < 48 || boundingBoxTop <= 0) {
                        holdStillCount = 0;
                        unclearFrameCount = 0;
                        activity.runOnUiThread(new ShowMessageTask(activity, "Face close to top"));
                        activity.updateStatus(6);
                    }
                    else if (leftEyePercentageY > 80 || (boundingBoxTop + faceHeightRatio) >= imgHeight) {
                        holdStillCount = 0;
                        unclearFrameCount = 0;
                        activity.runOnUiThread(new ShowMessageTask(activity, "Face close to bottom"));
                        activity.updateStatus(7);
                    }
                    // Continue with the rest of the function
                    else {
                        // Get initial capture and rotate
                        Bitmap initialCapture = BitmapUtils.frameToBitmap(frameData, false);
                        // All four ratios are 1, so rotateAndCrop crops exactly the face box. The
                        // rotation is 90 for a front camera with sensorOrientation 0 or a back
                        // camera with 2, and -90 otherwise.
                        Bitmap faceCrop = rotateAndCrop(
                                (sensorOrientation == 0 && frontCamera) || (sensorOrientation == 2 && !frontCamera) ? 90 : -90,
                                initialCapture, myFacex,
                                1f, 1f, 1f, 1f
                        );

                        // This half-size crop is the input for both the spoof scoring and the
                        // clarity check.
                        Bitmap halfFaceCrop = Bitmap.createScaledBitmap(faceCrop,
                                (int) (faceCrop.getWidth() * 0.5f),
                                (int) (faceCrop.getHeight() * 0.5f),
                                false
                        );
                        int w2 = halfFaceCrop.getWidth();
                        int h2 = halfFaceCrop.getHeight();

                        // Interleaved anti-spoofing and clarity checks
                        boolean spoofCheckPassed = true;
                        boolean clarityCheckPassed = true;

                        // Step 1: Anti-spoofing check (if enabled)
                        if (antispoofEnabled && (renderScript != null)) {
                            long antiSpoofStart = System.currentTimeMillis();
                            Bitmap resizedSq = BitmapUtils.resizeSquare(halfFaceCrop, 1);
                            Bitmap resizedSq2 = BitmapUtils.resizeSquare(halfFaceCrop, 2);
                            float[] scores = BitmapUtils.computeSpoofScores(renderScript, resizedSq);
                            float[] scores2 = BitmapUtils.computeSpoofScores(renderScript, resizedSq2);
                            float scoreA0 = scores[0];
                            float scoreA1 = scores[1];
                            long antiSpoofEnd = System.currentTimeMillis();
                            float scoreB0 = scores2[0];
                            float scoreB1 = scores2[1];

                            long antiSpoofEnd2 = System.currentTimeMillis();
                            if (scores[0] >= 0.3 || scores2[0] >= 0.3) {
                                activity.updateStatus(8);
                                holdStillCount = 0;
                                unclearFrameCount = 0;
                                spoofCount++;
                                // Only a frame passing both checks or a counter reaching 3 resets
                                // these counters, so spoof, too far, spoof, spoof still trips on
                                // the last one. It restarts both counters, sets spoofBlocked and
                                // adds 2 to progressLevel.
                                if (spoofCount >= 3) {
                                    spoofCount = 0;
                                    lowQualityCount = 0; // Reset other counter too
                                    spoofBlocked = true;
                                    progressLevel += 2; // +2 for spoof
                                    activity.updateProgress(progressLevel);
                                }
                                spoofCheckPassed = false;
                            }
                            else if (scores[1] >= 0.45 || scores2[1] >= 0.45) {
                                activity.updateStatus(9);
                                holdStillCount = 0;
                                unclearFrameCount = 0;
                                lowQualityCount++;
                                // Check if low quality threshold reached and track progress
                                if (lowQualityCount >= 3) {
                                    spoofCount = 0; // Reset other counter
                                    lowQualityCount = 0;
                                    spoofBlocked = true;
                                    progressLevel -= 2; // -2 for quality
                                    activity.updateProgress(progressLevel);
                                }
                                spoofCheckPassed = false;
                            }
                        }

                        // Step 2: Clarity check (if enabled)
                        if (clarityCheckEnabled && renderScript != null) {
                            long clarityStart = System.currentTimeMillis();
                            long clarityStart2 = System.currentTimeMillis();
                            Bitmap grayBitmap = BitmapUtils.toGrayscale(renderScript, halfFaceCrop);
                            long clarityStart3 = System.currentTimeMillis(); // After grayscale
                            int laplacianVar = BitmapUtils.computeLaplacian(renderScript, grayBitmap);

                            long clarityEnd2 = System.currentTimeMillis();

                            int clarityScore = BitmapUtils.computeClarityScore(renderScript, grayBitmap, laplacianVar);
                            int w = halfFaceCrop.getWidth();
                            int h = halfFaceCrop.getHeight();

                            long clarityEnd = System.currentTimeMillis();

                            // Level 1 maps to 1000, 2 to 1500 and 3 to 2000; e.g. at level 2 a
                            // clarity score of 1400 fails.
                            switch (clarityLevel) {
                                case 1: // Low
                                    clarityThreshold = 1000f;
                                    break;
                                case 2: // Medium
                                    clarityThreshold = 1500f;
                                    break;
                                case 3: // High
                                    clarityThreshold = 2000f;
                                    break;
                            }

                            // A blurry frame stops the hold-still count at once, but 'Face not
                            // clear' appears only from the third unclear frame without a reset in
                            // between, and never in a frame where a spoof or quality counter just
                            // reached 3.
                            if (clarityScore < clarityThreshold) {
                                holdStillCount = 0;
                                unclearFrameCount++;
                                if (!spoofBlocked && unclearFrameCount >= 3) {
                                    activity.updateStatus(10);  // Unclear Face status
                                    activity.runOnUiThread(new ShowMessageTask(activity, "Face not clear"));
                                }
                                clarityCheckPassed = false;
                            } else {
                                unclearFrameCount = 0;
                                clarityCheckPassed = true;
                            }
                        }
                        // Cleared in every frame that reaches the checks, so spoofBlocked only
                        // affects the clarity message of the frame that set it.
                        spoofBlocked = false;

                        // Only proceed if both checks passed
                        if (spoofCheckPassed && clarityCheckPassed) {
                            // reset
                            unclearFrameCount = 0;
                            lowQualityCount = 0;
                            spoofCount = 0;
                            // Needs the remembered states and both current probabilities above
                            // 0.7; a probability between 0.5 and 0.7 counts as open but still
                            // restarts the count.
                            if (leftOpen && rightOpen && leftEyeOpen > 0.7f && rightEyeOpen > 0.7f) {
                                // Both eyes open and high probability, start stability check
                                holdStillCount++;
                                activity.updateStatus(11); // Face ok status
                                activity.runOnUiThread(new ShowMessageTask(activity, "Hold still"));
                                // On the third qualifying frame in succession the capture happens
                                // once, and captureComplete sends every later frame to the
                                // challenge branch.
                                if (holdStillCount >= 3) {
                                    float rotY = myFacex.getHeadEulerAngleY();
                                    float rotZ = myFacex.getHeadEulerAngleZ();
                                    int x = myFacex.getBoundingBox().left;
                                    int y = myFacex.getBoundingBox().top;
                                    int w = myFacex.getBoundingBox().width();
                                    int h = myFacex.getBoundingBox().height();

                                    captureComplete = true;
                                    // Immediate UI feedback on capture
                                    if (activity.captureFeedbackEnabled) {
                                        activity.runOnUiThread(new CaptureCompleteTask(activity));
                                    }
                                    // The full, uncropped frame is saved first; fullImagePath
                                    // keeps the path ImageSaver returns.
                                    Bitmap bitmap = BitmapUtils.frameToBitmap(frameData, false);
                                    fullImagePath = ImageSaver.save(
                                            bitmap,
                                            new File(activity.getFilesDir() + File.separator + "/facesdk_images")
                                    );

                                    float ratio = 1f;
                                    PointF leftEye=getLandmark(myFacex, FaceLandmark.LEFT_EYE);
                                    // Compares the box part above the left eye with the part below
                                    // it: e.g. box top 100, height 200 and eye y 180 give 80 / 120
                                    // ≈ 0.67, which is below 0.8, so the larger crop is chosen.
                                    float left=(leftEye.y-myFacex.getBoundingBox().top)/((myFacex.getBoundingBox().top+myFacex.getBoundingBox().height())-leftEye.y);
                                    if(left < 0.8){
                                        ratio = 0.7f;
                                    }

                                    Bitmap frameBitmap = BitmapUtils.frameToBitmap(frameData, false);
                                    int flip = (sensorOrientation == 0 && frontCamera) || (sensorOrientation == 2 && !frontCamera)  ? 90 : -90;
                                    Bitmap faceBitmap;
                                    // Faces with a low eye ratio get a box 1.3 times wider and 1.6
                                    // times taller, its corner moved to 0.8 and 0.7 of its
                                    // coordinates. Otherwise x and y stay, and the size grows by
                                    // 1.1 and 1.2, via rotateAndCrop's second branch.
                                    if(ratio == 0.7f){
                                        faceBitmap = rotateAndCrop(flip, frameBitmap, myFacex, 1.3f, 1.6f, 0.8f, 0.7f);
                                    }
                                    else{
                                        faceBitmap = rotateAndCrop(flip, frameBitmap, myFacex, 1.1f, 1.2f, 1.0f, 1.0f);
                                    }
                                    Bitmap resizedFaceBitmap = BitmapUtils.resizeFace(faceBitmap);
                                    String cropped = ImageSaver.save(
                                            resizedFaceBitmap,
                                            new File(activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/facesdk_images")
                                    );
                                    croppedImagePath = cropped;

                                    // Liveness is marked true at capture time; blink and smile
                                    // passes are added to the same result later.
                                    activity.captureResult.setBal(false); // no bal
                                    activity.captureResult.setLiveness(true); // liveness
                                    activity.captureResult.setFullImagePath(fullImagePath);
                                    activity.captureResult.setCroppedImagePath(croppedImagePath);
                                    activity.faceCaptured = true;
                                    // Next step: the blink prompt, the smile message, or, with
                                    // neither challenge set, finishing at once.
                                    if(eyesOpenStep) {
                                        activity.showBlinkPrompt(BlinkPrompts.BLINK_PROMPTS[promptIndex-1]);
                                    } else {
                                        if (smileStep) {
                                            activity.runOnUiThread(new ShowMessageTask(activity, "Smile please"));
                                        } else {
                                            finished = true;
                                            activity.captureFinished = true;
                                            activity.finishCapture();
                                        }
                                    }
                                }
                            } else {
                                // Eyes not clearly open, so the hold-still count restarts.
                                activity.updateStatus(1);  // Eye status
                                holdStillCount = 0;
                                activity.runOnUiThread(new ShowMessageTask(activity, "Keep eyes open"));
                            }
                        }
                    }
                } else {
                    // No eye position has been stored yet, so placement cannot be checked.
                    activity.updateStatus(1);  // Eye status
                    holdStillCount = 0;
                    activity.runOnUiThread(new ShowMessageTask(activity, "Keep eyes open"));
                }
            } else {
                // Challenge phase after capture: eyesOpenStep selects the blink machine, otherwise
                // the smile check runs.
                if(eyesOpenStep) {
                    // The prompt is shown on every frame until the blink is done.
                    if (pendingSteps != 2) {
                        activity.showBlinkPrompt(BlinkPrompts.BLINK_PROMPTS[promptIndex-1]);
                    }
                    // E.g. eyes open gives 0, eyes closed gives 1, eyes open again gives 2; an
                    // unreadable probability in between sends it back to -1, and the cycle starts
                    // again.
                    switch (pendingSteps) {
                        case -1:
                            if (leftOpen && rightOpen) {
                                pendingSteps = 0;
                                activity.updateStatus(12);
                            } else {
                                activity.updateStatus(13);
                            }
                            break;
                        case 0:
                            if (!leftOpen && !rightOpen) {
                                pendingSteps = 1;
                                activity.updateStatus(13);
                            } else {
                                activity.updateStatus(12);
                            }
                            break;
                        case 1:
                            if (leftOpen && rightOpen) {
                                activity.updateStatus(12);
                                activity.updateStatus(14);
                                String timeNow = new SimpleDateFormat("HH:mm:ss:SSS").format(new Date());
                                pendingSteps = 2;
                                activity.runOnUiThread(new ShowMessageTask(activity, "Processing face"));
                                activity.captureResult.setBlinkPassed(true);
                                // In random order the blink counts as one pass and the smile
                                // becomes the active step; the capture finishes after the second
                                // pass.
                                if (sequenceMode == 2) { // random mode
                                    attemptCount++;
                                    eyesOpenStep = false;
                                    smileStep = true;
                                    if (attemptCount >= maxAttempts) {
                                        finished = true;
                                        activity.finishCapture();
                                        activity.captureFinished = true;
                                    }
                                } else {
                                    finished = true;
                                    activity.finishCapture();
                                    activity.captureFinished = true;
                                }
                            } else {
                                activity.updateStatus(1);
                            }
                            break;
                    }
                } else {
                    // Smile step
                    if(!smileStep) {
                        finished = true;
                    } else {
                        activity.runOnUiThread(new ShowMessageTask(activity, "Smile please"));
                        // A smile probability of 0.2 or more passes: e.g. 0.25 passes, while 0.15
                        // leaves the message up for the next frame.
                        if (smileProb >= 0.2) {
                            activity.captureResult.setSmilePassed(true);
                            activity.updateStatus(16);
                            // After a smile pass in random order the blink becomes active, and
                            // pendingSteps resumes from whatever state it already holds.
                            if (sequenceMode == 2) { // random mode
                                attemptCount++;
                                eyesOpenStep = true;
                                smileStep = false;
                                if (attemptCount >= maxAttempts) {
                                    finished = true;
                                    activity.finishCapture();
                                    activity.captureFinished = true;
                                }
                            } else {
                                finished = true;
                                activity.finishCapture();
                                activity.captureFinished = true;
                            }
                        } else {
                            activity.updateStatus(15);
                        }
                    }
                }
            }
        }
        // Clears the result list and then the frame gate; the next frame is accepted only after
        // this point.
        faceResults.clear();
        setProcessing(this,false);
    }

    /**
     * Rotates the whole bitmap by the given degrees, then crops it at the face box, scaled as the
     * ratios ask. If all four ratios differ from 1, both corner and size are scaled; if only width
     * and height differ, just the size; any other mix, including all 1, uses the box unchanged.
     * E.g. box (100, 120, 200×240) with 1.1, 1.2, 1, 1 gives a 220×288 crop at (100, 120).
     */
    public final Bitmap rotateAndCrop(int rotation, Bitmap bmp, Face myFace, float w_ratio, float h_ratio, float x_ratio, float y_ratio) {
        Matrix matrix = new Matrix();
        // Rotate the bitmap if needed
        matrix.postRotate(rotation);
        Bitmap flippedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

        int x, y, width, height;

        if (w_ratio != 1f && h_ratio != 1f && x_ratio != 1f && y_ratio != 1f) {
            x = (int) (myFace.getBoundingBox().left * x_ratio);
            y = (int) (myFace.getBoundingBox().top * y_ratio);
            width = (int) (myFace.getBoundingBox().width() * w_ratio);
            height = (int) (myFace.getBoundingBox().height() * h_ratio);
        } else if (w_ratio != 1f && h_ratio != 1f) {
            x = myFace.getBoundingBox().left;
            y = myFace.getBoundingBox().top;
            width = (int) (myFace.getBoundingBox().width() * w_ratio);
            height = (int) (myFace.getBoundingBox().height() * h_ratio);
        } else {
            x = myFace.getBoundingBox().left;
            y = myFace.getBoundingBox().top;
            width = myFace.getBoundingBox().width();
            height = myFace.getBoundingBox().height();
        }

        // Clamp the crop size to the rotated bitmap
        if (x + width >= flippedBitmap.getWidth()) {
            int excess = (x + width) - flippedBitmap.getWidth();
            width -= excess;
        }
        if (y + height >= flippedBitmap.getHeight()) {
            int excess = (y + height) - flippedBitmap.getHeight();
            height -= excess;
        }
        // Crop the bitmap
        return Bitmap.createBitmap(flippedBitmap, x, y, width, height);
    }

    // Try to get landmark position by type, fallback to tracked position if not present
    public final PointF getLandmark(Face myFacex, int type) {
        // Returns the live landmark when present. Otherwise it projects the stored fraction onto
        // this face's box: e.g. (0.25, 0.4) on a box at (200, 100) sized 200×250 gives (250, 200).
        // It returns null if the type was never stored.
        for (FaceLandmark landmark : myFacex.getAllLandmarks()){
            if (landmark.getLandmarkType() == type) return landmark.getPosition();
        }
        PointF rel = landmarkPositions.get(type);
        if (rel != null) {
            float absX = myFacex.getBoundingBox().left + rel.x * myFacex.getBoundingBox().width();
            float absY = myFacex.getBoundingBox().top + rel.y * myFacex.getBoundingBox().height();
            return new PointF(absX, absY);
        }
        return null;
    }
}
