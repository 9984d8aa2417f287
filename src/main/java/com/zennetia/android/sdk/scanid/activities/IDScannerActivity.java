/*
 * Runs a camera scan of an identity document and returns the outcome to the caller through a
 * ResultReceiver: a parcelable ScanResponse under result code 1001, or an error-code string under
 * 1002. onCreate builds the layout, reads three required intent extras, decrypts and checks a
 * licence token, then either plays an instruction animation or goes straight to setupDetectors.
 * setupDetectors picks the detection steps, binds views and fragments, prepares OCR data and
 * starts a Camera2 or legacy camera that feeds an IdScanProcessor. The static
 * IdScanProcessor.globalProcessing flag is shared by this activity's timers, buttons and the
 * processor: it is cleared to let scanning proceed and set when scanning is halted. Scan timeouts
 * fire on java.util.Timer threads and return to the UI thread through finishIfAllowed, while
 * public callbacks such as onDetectionResult and sendTransactionResult drive the change of side
 * and the final result.
 */
package com.zennetia.android.sdk.scanid.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Image;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.renderscript.RenderScript;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zennetia.android.sdk.octus.imaging.Camera2Source;
import com.zennetia.android.sdk.octus.imaging.DetectionStep;
import com.zennetia.android.sdk.octus.imaging.HintFragment;
import com.zennetia.android.sdk.octus.imaging.IdScanProcessor;
import com.zennetia.android.sdk.octus.imaging.ImageTextUtils;
import com.zennetia.android.sdk.octus.imaging.LegacyCameraSource;
import com.zennetia.android.sdk.octus.imaging.LicenceHolder;
import com.zennetia.android.sdk.octus.imaging.ModelCache;
import com.zennetia.android.sdk.octus.imaging.OcrHintAnimatorListener;
import com.zennetia.android.sdk.octus.imaging.QrScanFragment;
import com.zennetia.android.sdk.octus.imaging.ScanFragment;
import com.zennetia.android.sdk.octus.imaging.ScanHintFragment;
import com.zennetia.android.sdk.octus.imaging.ScanInfoBackFragment;
import com.zennetia.android.sdk.octus.imaging.ScannerInfoFragment;
import com.zennetia.android.sdk.octus.imaging.TessDataConfig;
import com.zennetia.android.sdk.scanid.Licence.SDKLicence;
import com.zennetia.android.sdk.scanid.R;
import com.zennetia.android.sdk.scanid.camera.CameraSourcePreview;
import com.zennetia.android.sdk.scanid.camera.GraphicOverlay;
import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.settings.OctusConfig;
import com.zennetia.android.sdk.scanid.support.RipplePulseLayout;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;
import com.zennetia.android.sdk.transactionsdk.SDKTransactionCallback;
import com.zennetia.android.sdk.transactionsdk.SDKTransactionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * As a SensorEventListener, the activity gets orientation events in onSensorChanged between
 * onResume, which registers it, and onPause, which unregisters it.
 */
public class IDScannerActivity extends AppCompatActivity implements SensorEventListener {
    /**
     * Hold the last pitch and roll readings, or zero when orientationMode's ordinal is 1. They are
     * public and static, so they can be read without a reference to this activity.
     */
    public static float sensorValueY;
    public static float sensorValueZ;
    private CameraSourcePreview cameraPreview;
    private GraphicOverlay graphicOverlay;
    /**
     * Created once in startScanner and reused when startScanner runs again. It receives camera
     * frames, and its overlay, scanState, scanResponse and detector members are read or released
     * here.
     */
    private IdScanProcessor detector;
    private String licenseKey;
    /**
     * Created in setupDetectors on API levels above 21, handed out by getRenderScript and
     * destroyed in onDestroy.
     */
    private RenderScript renderScript;
    private Document documentType;
    /**
     * Result of configureDetectionSteps. Its size decides whether startScanTimers uses the
     * dual-scan timer, and onDetectionResult compares step numbers against it.
     */
    private List<DetectionStep> detectionSteps;
    private Country documentCountry;
    private Utility.SubType documentSubType;
    private boolean orientationFlat;
    private boolean autoFocus;
    private SDKLicence licence;
    private ResultReceiver resultReceiver;
    private OctusConfig config;
    /**
     * Fully qualified name of the calling class. startScanFlow cuts off the last dotted segment to
     * get the package that an "SDK" licence must name.
     */
    private String classReference;
    /**
     * setupLayout sets this to true. startScanner sets it back to false when Camera2 is unusable,
     * and every later camera, flash and capture call branches on it.
     */
    private boolean useCamera2 = false;
    private LegacyCameraSource legacyCameraSource;
    private Camera2Source camera2Source;
    /**
     * Copied from the config; when true, the instruction animation runs before setupDetectors.
     */
    public boolean showInstruction = false;
    /**
     * Set by onPause, so that onResume restarts the camera and the preview-size listener stops
     * starting timers.
     */
    private boolean paused = false;
    private View scannerLayout;
    private View scannerBar;
    private ImageView flashToggleView;
    private ImageView backArrowView;
    private boolean flashOn;
    private ObjectAnimator scanLineAnimator;
    private FloatingActionButton scanButton;
    /**
     * String form of Utility.Status YES or NO for the masking flag, passed to the IdScanProcessor
     * constructor.
     */
    private String maskStatus;
    /**
     * True for LARGE and XLARGE screen layouts. The guideline code then sizes the frame from the
     * display height instead of using fixed percentages.
     */
    private boolean largeScreen = false;
    private String tessDataDir = "";
    private String tessLanguage = "";
    private boolean aadhaarMasked;
    private ProgressBar waitProgressBar;
    private ProgressBar timerProgressBar;
    private ObjectAnimator progressAnimator;
    /**
     * Drives the timer bar for the current scan. restartScanTimer and releaseResources cancel it
     * before it is replaced or dropped.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the timeout task for a single-step scan. secondaryTimer holds it instead when there
     * are two detection steps, and only the secondary one is replaced when the second side starts.
     */
    private Timer scanTimer;
    private Timer secondaryTimer;
    private Timer positionTimer;
    /**
     * Set only by shrinkScanFrame; releaseResources cancels it.
     */
    private ValueAnimator guidelineAnimator;
    /**
     * Bound in positionGuidelines and moved through setGuidelinePercent. They stay null for
     * emandate types, where setGuidelinePercent ignores them.
     */
    private Guideline topGuideline;
    private Guideline bottomGuideline;
    private Guideline leftGuideline;
    private Guideline rightGuideline;
    private RipplePulseLayout ripplePulseLayout;
    /**
     * All three limits are read from config.getScanTimeLimit() and used as milliseconds by
     * Timer.schedule and CountDownTimer, so the branch in startScanTimers only changes which Timer
     * field owns the task.
     */
    private int scanTimeLimit;
    private int cqlTimeLimit;
    private int dualScanTimeLimit;
    private Utility.ScanMode scanMode;
    private Utility.Side documentSide;
    private Utility.Language language;
    private boolean allDataPoints;
    private Utility.DataPoints dataPointsMode;
    private Utility.Orientation orientationMode;
    private Utility.Alert alertType;
    private Typeface boldTypeface;
    private Typeface mediumTypeface;
    private Typeface regularTypeface;
    private SensorManager sensorManager;
    private ExecutorService executor;
    private SoundPool soundPool;
    /**
     * Raw resource of the beep; it is -1 until setupDetectors assigns it.
     */
    private int beepResId = -1;
    /**
     * Sound ID returned by SoundPool.load and passed to SoundPool.play in playSound.
     */
    private int beepStreamId;
    /**
     * Bound in setupLayout. showInstructions makes it transparent until the instructions leave,
     * and initViews makes it visible for types other than emandate.
     */
    private FrameLayout fragmentContainer;
    /**
     * Overlay shown while prepareModels decrypts a model and hidden again by finishInit.
     */
    private View initProgressScreen;
    /**
     * Each fragment field is set only by the showScanningFragment branch that creates it. The
     * methods that write text or start animations read these fields without checking for null,
     * except setInstructionText.
     */
    private ScanFragment scanFragment;
    private ScannerInfoFragment noticeFragment;
    private HintFragment hintFragment;
    private ScanHintFragment cardFragment;
    private ScanInfoBackFragment detailsFragment;
    private QrScanFragment barcodeFragment;
    /**
     * Toggled by triggerDetailsFragment: the first call pushes the back-side fragment, and any
     * later call pops the back stack instead.
     */
    private boolean detailsShown = false;

    /**
     * Model identifier passed to every ModelCache call in prepareModels.
     */
    private static final int TRIGGER_FACE = 1449405266;
    /**
     * Delay in auto mode between the end of the first side and the moment frame processing
     * resumes.
     */
    private static final int BACKGROUND_TIMER_DELAY_MS = 3000;

    /**
     * Milliseconds per progress unit, and also the CountDownTimer tick interval. A 15000 ms limit
     * gives a bar of 1500 units that ticks every 10 ms.
     */
    private static final float PROGRESS_BAR_DIVISOR = 10f;
    private static final int DELAY_500_MS = 500;
    private static final int DELAY_200_MS = 200;
    private static final int DELAY_150_MS = 150;
    private static final int DELAY_450_MS = 450;
    private static final int DELAY_400_MS = 400;
    private static final int DELAY_350_MS = 350;
    private static final int DELAY_300_MS = 300;

    /**
     * Builds the ordered DetectionStep list for the configured document by switching on the
     * ordinal of documentType and, inside some cases, on the ordinals of documentCountry and
     * documentSide or on documentSubType. A single chosen side gives one step, and the remaining
     * side ordinal gives two steps in capture order. setupDetectors treats a null return as
     * unsupported and finishes with code 802. A list with two entries makes startScanTimers use
     * the dual timer and onDetectionResult expect a second side.
     */
    private List<DetectionStep> configureDetectionSteps() {

        // Any missing key makes the combination unsupported. startScanFlow normally fills
        // documentSide in before this runs.
        if (documentCountry == null || documentType == null || documentSide == null) {
            return null;
        }

        List<DetectionStep> steps;
        switch (documentType.ordinal()) {
            // One step, whatever the side.
            case 0:
                steps = new ArrayList<>();
                steps.add(new DetectionStep(1, false, true, true, false));
                return steps;

            case 1:
                // Only the OCR and QR_CODE subtypes are handled for this type; any other subtype
                // returns null.
                if (documentSubType == Utility.SubType.OCR) {
                    steps = new ArrayList<>();
                    // FRONT_BACK gives two steps in capture order. A side that matches none of the
                    // branches leaves the list empty, and the empty list is returned rather than
                    // null, so setupDetectors does not report 802.
                    if (documentSide == Utility.Side.FRONT_BACK) {
                        steps.add(new DetectionStep(2, false, true, true));
                        steps.add(new DetectionStep(2, false, true, false));
                    } else if (documentSide == Utility.Side.FRONT) {
                        steps.add(new DetectionStep(2, false, true, true));
                    } else if (documentSide == Utility.Side.BACK) {
                        steps.add(new DetectionStep(2, false, true, false));
                    }
                    return steps;
                }
                if (documentSubType == Utility.SubType.QR_CODE) {
                    steps = new ArrayList<>();
                    steps.add(new DetectionStep(1, false, false, false, true));
                    return steps;
                }
                return null;

            case 2: {
                int country = documentCountry.ordinal();
                // Only country ordinals 100 and 159 are supported for this type; any other country
                // returns null.
                if (country == 100) {
                    steps = new ArrayList<>();
                    int side = documentSide.ordinal();
                    // Side ordinals 0 and 1 each give one step, and any other side ordinal gives
                    // both steps in that order.
                    if (side == 0) {
                        steps.add(new DetectionStep(2, false, true, true));
                    } else if (side == 1) {
                        steps.add(new DetectionStep(2, false, true, false));
                    } else {
                        steps.add(new DetectionStep(2, false, true, true));
                        steps.add(new DetectionStep(2, false, true, false));
                    }
                    return steps;
                }
                if (country == 159) {
                    steps = new ArrayList<>();
                    int side = documentSide.ordinal();
                    if (side == 0) {
                        steps.add(new DetectionStep(2, false, true, true, false));
                    } else if (side == 1) {
                        steps.add(new DetectionStep(2, false, false, false, true));
                    } else {
                        steps.add(new DetectionStep(2, false, true, true, false));
                        steps.add(new DetectionStep(2, false, false, false, true));
                    }
                    return steps;
                }
                return null;
            }

            case 3: {
                // MRZ is tested before any country check, so an MRZ subtype uses these steps for
                // every country.
                if (documentSubType == Utility.SubType.MRZ) {
                    steps = new ArrayList<>();
                    int side = documentSide.ordinal();
                    if (side == 0) {
                        steps.add(new DetectionStep(2, false, true, true));
                    } else if (side == 1) {
                        steps.add(new DetectionStep(2, true, false, false));
                    } else {
                        steps.add(new DetectionStep(2, false, true, true));
                        steps.add(new DetectionStep(2, true, false, false));
                    }
                    return steps;
                }
                int country = documentCountry.ordinal();
                // Subtypes other than MRZ depend on the country ordinal. Ordinal 63 follows the
                // side, 197 and 237 give one fixed step, and 230 always gives two steps whatever
                // the side.
                if (country == 63) {
                    steps = new ArrayList<>();
                    int side = documentSide.ordinal();
                    if (side == 0) {
                        steps.add(new DetectionStep(2, false, true, true));
                    } else if (side == 1) {
                        steps.add(new DetectionStep(2, false, true, false));
                    } else {
                        steps.add(new DetectionStep(2, false, true, true));
                        steps.add(new DetectionStep(2, false, true, false));
                    }
                    return steps;
                }
                if (country == 197) {
                    steps = new ArrayList<>();
                    steps.add(new DetectionStep(1, false, true, false, false));
                    return steps;
                }
                if (country == 230) {
                    steps = new ArrayList<>();
                    steps.add(new DetectionStep(2, false, false, true));
                    steps.add(new DetectionStep(2, true, false, false));
                    return steps;
                }
                if (country == 237) {
                    steps = new ArrayList<>();
                    steps.add(new DetectionStep(1, false, true, true, false));
                    return steps;
                }
                return null;
            }

            // Both type ordinals share the same steps, chosen by side alone and independent of
            // country and subtype.
            case 4:
            case 5: {
                steps = new ArrayList<>();
                int side = documentSide.ordinal();
                if (side == 0) {
                    steps.add(new DetectionStep(2, true, false, true));
                } else if (side == 1) {
                    steps.add(new DetectionStep(2, false, true, false));
                } else {
                    steps.add(new DetectionStep(2, true, false, true));
                    steps.add(new DetectionStep(2, false, true, false));
                }
                return steps;
            }

            // Country ordinal 230 gives one step and 159 follows the side. Ordinal 100 needs
            // QR_CODE or OCR, and 13 accepts any subtype; the OCR case and 13 both reach the list
            // built below.
            case 6: {
                int country = documentCountry.ordinal();
                if (country == 230) {
                    steps = new ArrayList<>();
                    steps.add(new DetectionStep(1, false, true, true));
                    return steps;
                }
                if (country == 159) {
                    steps = new ArrayList<>();
                    int side = documentSide.ordinal();
                    if (side == 0) {
                        steps.add(new DetectionStep(2, false, true, true, false));
                    } else if (side == 1) {
                        steps.add(new DetectionStep(2, false, false, false, true));
                    } else {
                        steps.add(new DetectionStep(2, false, true, true, false));
                        steps.add(new DetectionStep(2, false, false, false, true));
                    }
                    return steps;
                }
                if (country == 100) {
                    if (documentSubType == Utility.SubType.QR_CODE) {
                        steps = new ArrayList<>();
                        steps.add(new DetectionStep(1, false, false, false, true));
                        return steps;
                    }
                    if (documentSubType != Utility.SubType.OCR) {
                        return null;
                    }
                } else if (country != 13) {
                    return null;
                }
                // Reached by country 100 with OCR or by country 13. Every entry uses the same step
                // arguments, and a side outside the three named ones leaves the list empty.
                steps = new ArrayList<>();
                if (documentSide == Utility.Side.FRONT_BACK) {
                    steps.add(new DetectionStep(2, false, true, false));
                    steps.add(new DetectionStep(2, false, true, false));
                } else if (documentSide == Utility.Side.FRONT) {
                    steps.add(new DetectionStep(2, false, true, false));
                } else if (documentSide == Utility.Side.BACK) {
                    steps.add(new DetectionStep(2, false, true, false));
                }
                return steps;
            }

            // These type ordinals always scan one step.
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 15:
            case 16:
                steps = new ArrayList<>();
                steps.add(new DetectionStep(1, false, true, false, false));
                return steps;

            case 12:
            case 13: {
                steps = new ArrayList<>();
                int side = documentSide.ordinal();
                // Side ordinals 0 and 1 give one step, and any other ordinal gives two identical
                // steps.
                if (side == 0 || side == 1) {
                    steps.add(new DetectionStep(2, false, true, false, false));
                } else {
                    steps.add(new DetectionStep(2, false, true, false, false));
                    steps.add(new DetectionStep(2, false, true, false, false));
                }
                return steps;
            }

            case 17:
                // Only the CODE_39 subtype is accepted for this type.
                if (documentSubType == Utility.SubType.CODE_39) {
                    steps = new ArrayList<>();
                    steps.add(new DetectionStep(1, false, false, false, true));
                    return steps;
                }
                return null;

            // Type ordinals not listed above are unsupported.
            default:
                return null;
        }
    }

    /**
     * Reads the three mandatory extras from the launching intent. If any one is missing, or there
     * is no extras bundle at all, IllegalArgumentException is thrown out of onCreate before any
     * scan state is set up.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Each extra is read once for the check and again to store it. The stored receiver is
            // what sendScanResult and sendErrorCode send through.
            if (extras.getParcelable("OCTUS_CALLBACK") == null) {
                throw new IllegalArgumentException("instance of OctusResultCallback is null");
            } else {
                resultReceiver = extras.getParcelable("OCTUS_CALLBACK");
            }

            if (extras.getParcelable("OCTUS_SETTINGS") == null) {
                throw new IllegalArgumentException("instance of OctusConfig is null");
            } else {
                config = extras.getParcelable("OCTUS_SETTINGS");

            }

            if (extras.getString("OCTUS_CLASS_REFERENCE") == null) {
                throw new IllegalArgumentException("instance of Context/Activity is null");
            } else {
                classReference = extras.getString("OCTUS_CLASS_REFERENCE");
            }

        } else {
            throw new IllegalArgumentException("intent extras are null");
        }
    }

    /**
     * Copies the config into fields, fills defaults, applies the UI language and validates the
     * licence token before anything is scanned. licenseStatus ends as 1 for an unexpired licence
     * bound to this app or to the caller's package. It ends as 2 for a bound licence that has
     * expired, and stays 0 for every other outcome, including any exception while decoding. Status
     * 1 starts the flow, 2 finishes with 805, 0 with 806, and a null config with 808.
     */
    private void startScanFlow(final Bundle savedInstanceState) {
        // Cached thread pool that startFlow uses to prepare models off the UI thread.
        executor = Executors.newCachedThreadPool();

        String errorCode;
        if (config != null) {
            documentType = config.getDocumentType();
            documentCountry = config.getDocumentCountry();
            documentSubType = config.getDocumentSubType();
            licenseKey = config.getLicenseKey();
            language = config.getLanguage();
            orientationFlat = config.isOrientationFlat();
            showInstruction = config.isShowInstruction();
            documentSide = config.getDocumentSide();
            aadhaarMasked = config.isAadhaarNumberMasked();
            alertType = config.getScanAlertType();
            allDataPoints = config.isDataPointsAll();
            scanMode = config.getScanMode();
            scanTimeLimit = config.getScanTimeLimit();
            // Reads the same getter as the line above, as does the next line.
            cqlTimeLimit = config.getScanTimeLimit();
            dualScanTimeLimit = config.getScanTimeLimit();

            Objects.toString(documentType);
            Objects.toString(documentSubType);
            Objects.toString(documentCountry);
            Objects.toString(documentSide);
            Objects.toString(scanMode);

            try {
                largeScreen = checkLargeScreen(this.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();

            }

            maskStatus = aadhaarMasked ? Utility.Status.YES.toString() : Utility.Status.NO.toString();

            if (alertType == null) {
                alertType = Utility.Alert.SOUND;
            }

            // When no side is configured, passports (Document.PPT) default to FRONT and every
            // other type to FRONT_BACK. configureDetectionSteps turns these into one or two steps.
            if (documentSide == null) {
                if (documentType == Document.PPT) {
                    documentSide = Utility.Side.FRONT;
                } else {
                    documentSide = Utility.Side.FRONT_BACK;
                }
            }

            // With ALL, a timeout finishes with the error code; with ANY, finishIfAllowed calls
            // detector.completeScan with whatever was found.
            dataPointsMode = allDataPoints ? Utility.DataPoints.ALL : Utility.DataPoints.ANY;

            orientationMode = orientationFlat ? Utility.Orientation.FLAT_TO_SURFACE : Utility.Orientation.ALL_ANGLES;

            // Runs before any fragment text appears, because applyLanguage switches the locale
            // through ImageTextUtils.
            applyLanguage(language);

            // With no key, the method returns without starting the scan or sending any result, so
            // the activity stays open on its bare layout.
            if (licenseKey == null || licenseKey.isEmpty()) {
                return;
            }
            String appPackage = this.getApplication().getPackageName();
            // The caller's package is the class name without its final segment, so "a.b.Main"
            // gives "a.b". A name with no dot makes substring throw here, outside the try block.
            String refPackage = classReference.substring(0, classReference.lastIndexOf("."));
            int licenseStatus = 0;
            LicenceHolder holder = new LicenceHolder();
            String licenceToken = licenseKey;
            try {
                // Base64 text of an X.509-encoded RSA public key, parsed through KeyFactory below.
                String publicKeyString = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJ1yaS+q6H5kLuRxFTKEV9/Z06TIBtaWtECMeWgkEexSzTdChZygzlfLFzcNpzg3sXN4wpGkYbFf8rJNh0QFE+0CAwEAAQ==";
                // Step 1: Decode public key
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                        Base64.decode(publicKeyString.getBytes("UTF-8"), Base64.DEFAULT)
                );
                PublicKey publicKey = keyFactory.generatePublic(keySpec);

                // Step 2: Decode the licence token
                byte[] combinedData = Base64.decode(licenceToken.getBytes("UTF-8"), Base64.DEFAULT);
                String combinedString = new String(combinedData);
                // After Base64 decoding, the token is a '|'-separated string. Part 0 is the Base64
                // AES-GCM ciphertext, part 1 the RSA-encrypted AES key, and an optional part 2 the
                // RSA-encrypted IV.
                String[] parts = combinedString.split("\\|");

                // Extract encrypted payload and encrypted AES key
                byte[] encryptedPayload = Base64.decode(parts[0], Base64.DEFAULT);
                // A token without a '|' throws ArrayIndexOutOfBoundsException here; the outer
                // catch takes it and the status stays 0.
                byte[] encryptedAESKey = Base64.decode(parts[1], Base64.DEFAULT);

                // Step 3: Decrypt AES key with RSA public key
                byte[] decryptedAESKey;
                try {
                    Cipher cipher = Cipher.getInstance("RSA");
                    cipher.init(Cipher.DECRYPT_MODE, publicKey);
                    decryptedAESKey = cipher.doFinal(encryptedAESKey);
                } catch (Exception e) {
                    e.printStackTrace();
                    decryptedAESKey = null;
                }
                // The RSA plaintext is itself Base64 text, and decoding it gives the raw AES key
                // bytes.
                byte[] aesKey = Base64.decode(decryptedAESKey, Base64.DEFAULT);

                // Step 4: a third part carries the encrypted IV
                String decryptedJson = null;
                // With only two parts, decryptedJson stays null, no licence is parsed here and the
                // status stays 0.
                if (parts.length >= 3) {
                    byte[] encryptedIV = Base64.decode(parts[2], Base64.DEFAULT);
                    byte[] decryptedIV;
                    try {
                        Cipher cipher = Cipher.getInstance("RSA");
                        cipher.init(Cipher.DECRYPT_MODE, publicKey);
                        decryptedIV = cipher.doFinal(encryptedIV);
                    } catch (Exception e) {
                        e.printStackTrace();
                        decryptedIV = null;
                    }
                    byte[] aesIV = Base64.decode(decryptedIV, Base64.DEFAULT);

                    // Step 5: AES-GCM decryption with AES key and IV
                    SecretKeySpec aesKeySpec = new SecretKeySpec(aesKey, "AES");
                    Cipher aesCipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // GCM verifies the 128-bit tag inside doFinal. A changed payload, or a wrong
                    // key or IV, throws there and leaves the status at 0.
                    GCMParameterSpec gcmSpec = new GCMParameterSpec(128, aesIV);  // 128-bit authentication tag
                    aesCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKeySpec.getEncoded(), "AES"), gcmSpec);
                    byte[] decryptedData = aesCipher.doFinal(encryptedPayload);
                    decryptedJson = new String(decryptedData);
                }
                if (decryptedJson != null) {
                    Gson gson = new Gson();
                    // Gson maps the decrypted JSON onto SDKLicence. Its type, appId and expiry
                    // date are checked below, and its transactional flag and API settings are read
                    // later by finishWithCode and sendTransactionResult.
                    holder.licence = gson.fromJson(decryptedJson, SDKLicence.class);
                }
                // Validate licence owner and expiry
                if (holder.licence != null && ((holder.licence.getType().equals("APP") && holder.licence.getAppId().equals(appPackage)) || (holder.licence.getType().equals("SDK") && refPackage != null && holder.licence.getAppId().equals(refPackage)))) {
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                    // The date is parsed as local midnight at the start of the named day, so the
                    // licence stops counting as valid once that day begins. A malformed date
                    // throws and leaves the status at 0.
                    Date date1 = formatter1.parse(holder.licence.getExpiryDate());
                    if (new Date().before(date1)) {
                        licenseStatus = 1;
                    } else {
                        licenseStatus = 2;

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a licence that passed both checks is kept in the field; later code reads it
            // without checking for null.
            if (licenseStatus == 1) {
                licence = holder.licence;
                // OCR needs the Play services text recognizer. When it is not operational, 503 is
                // sent, which finishes the activity if a receiver is set, and the startFlow call
                // below still runs.
                if (documentSubType == Utility.SubType.OCR && !hasTextDetector()) {
                    sendErrorCode(String.valueOf(503));
                }
                // Picks either the instruction animation or the direct scan start as the callback
                // that startFlow runs once any models are ready.
                startFlow(showInstruction ? () -> startInstructionsFlow(savedInstanceState) : () -> startScanFlowInternal(savedInstanceState));
                return;
            }
            // Status 2, a bound but expired licence, maps to 805; every other status that is not 1
            // maps to 806.
            errorCode = licenseStatus == 2 ? "805" : "806";
        } else {
            errorCode = "808";
        }
        finishWithCode(errorCode);
    }

    /**
     * Emandate document types need a decrypted model first, so their callback runs after
     * prepareModels on the executor. Other types invoke the callback at once on the calling
     * thread, which is the UI thread during onCreate.
     */
    private void startFlow(ReadyCallback callback) {
        boolean isModelsPresent = Document.isDocumentOfTypeEmandate(config.getDocumentType());
        if (isModelsPresent) {
            executor.execute(() -> prepareModels(callback));
        } else {
            callback.onReady();
        }
    }

    /**
     * Plays the entry animation of the instruction screen. On the next button it plays the exit
     * animation and calls setupDetectors. savedInstanceState is only passed on.
     */
    private void showInstructions(final Bundle savedInstanceState) {
        FrameLayout container = findViewById(R.id.container_instructions);

        final ImageView image1 = findViewById(R.id.front_anim_image1);

        final TextView text0 = findViewById(R.id.front_anim_text0);

        final TextView text1 = findViewById(R.id.front_anim_text1);
        final TextView text2 = findViewById(R.id.front_anim_text2);
        final TextView text3 = findViewById(R.id.front_anim_text3);

        // These typefaces replace the regular face that setupLayout gave the same views.
        text0.setTypeface(boldTypeface);

        text1.setTypeface(mediumTypeface);
        text2.setTypeface(mediumTypeface);
        text3.setTypeface(mediumTypeface);

        final Button pre1 = findViewById(R.id.front_anim_text1pre);
        final Button pre2 = findViewById(R.id.front_anim_text2pre);
        final Button pre3 = findViewById(R.id.front_anim_text3pre);

        final ImageButton nextButton = findViewById(R.id.front_anim_next_btn);

        AnticipateOvershootInterpolator easeInterpolator = new AnticipateOvershootInterpolator();

        // Entry: each element fades in and slides into place, with start delays staggered from 300
        // to 450 ms. The header image and title move down, and the bullet rows and the next button
        // move up.
        image1.animate()
                .alpha(1)
                .translationYBy(dpToPx(110))
                .setDuration(600)
                .setStartDelay(350)
                .setInterpolator(easeInterpolator);

        text0.animate()
                .alpha(1)
                .translationYBy(dpToPx(100))
                .setDuration(600)
                .setStartDelay(DELAY_300_MS)
                .setInterpolator(easeInterpolator);

        pre1.animate()
                .alpha(1)
                .translationYBy(dpToPx(-100))
                .setDuration(600)
                .setStartDelay(DELAY_350_MS)
                .setInterpolator(easeInterpolator);

        pre2.animate()
                .alpha(1)
                .translationYBy(dpToPx(-100))
                .setDuration(600)
                .setStartDelay(DELAY_400_MS)
                .setInterpolator(easeInterpolator);

        pre3.animate()
                .alpha(1)
                .translationYBy(dpToPx(-100))
                .setDuration(600)
                .setStartDelay(DELAY_450_MS)
                .setInterpolator(easeInterpolator);

        text1.animate()
                .alpha(1)
                .translationYBy(dpToPx(-100))
                .setDuration(600)
                .setStartDelay(DELAY_350_MS)
                .setInterpolator(easeInterpolator);

        text2.animate()
                .alpha(1)
                .translationYBy(dpToPx(-100))
                .setDuration(600)
                .setStartDelay(DELAY_400_MS)
                .setInterpolator(easeInterpolator);

        text3.animate()
                .alpha(1)
                .translationYBy(dpToPx(-100))
                .setDuration(600)
                .setStartDelay(DELAY_450_MS)
                .setInterpolator(easeInterpolator);

        nextButton.animate()
                .alpha(1)
                .translationYBy(dpToPx(-200))
                .setDuration(700)
                .setStartDelay(DELAY_450_MS)
                .setInterpolator(easeInterpolator);

        // The scan fragments stay transparent behind the instructions until the exit animation
        // fades them in.
        fragmentContainer.setAlpha(0);
        container.setVisibility(View.VISIBLE);

        // setupDetectors is called as soon as the button is tapped, not when the exit animation
        // ends, so the camera starts while the instructions are still leaving.
        nextButton.setOnClickListener(v -> {
            image1.animate()
                    .alpha(0)
                    .translationYBy(dpToPx(-200))
                    .setDuration(400)
                    .setInterpolator(easeInterpolator);

            text0.animate()
                    .alpha(0)
                    .translationYBy(dpToPx(-200))
                    .setDuration(550)
                    .setInterpolator(easeInterpolator);

            pre1.animate()
                    .alpha(0)
                    .translationYBy(dpToPx(100))
                    .setDuration(550)
                    .setInterpolator(easeInterpolator);

            pre2.animate()
                    .alpha(0)
                    .translationYBy(dpToPx(150))
                    .setDuration(DELAY_500_MS)
                    .setInterpolator(easeInterpolator);

            pre3.animate()
                    .alpha(0)
                    .translationYBy(dpToPx(200))
                    .setDuration(DELAY_450_MS)
                    .setInterpolator(easeInterpolator);

            text1.animate()
                    .alpha(0)
                    .translationYBy(dpToPx(100))
                    .setDuration(550)
                    .setInterpolator(easeInterpolator);

            text2.animate()
                    .alpha(0)
                    .translationYBy(dpToPx(150))
                    .setDuration(DELAY_500_MS)
                    .setInterpolator(easeInterpolator);

            nextButton.animate()
                    .alpha(0)
                    .translationYBy(dpToPx(50))
                    .setDuration(DELAY_500_MS)
                    .setInterpolator(easeInterpolator);

            // The end action on text3's exit fades the instruction container out and the fragment
            // container in, both after a 150 ms delay.
            text3.animate()
                    .alpha(0)
                    .translationYBy(dpToPx(200))
                    .setDuration(DELAY_450_MS)
                    .setInterpolator(easeInterpolator)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            container.animate()
                                    .alpha(0)
                                    .setDuration(DELAY_200_MS)
                                    .setStartDelay(DELAY_150_MS)
                                    .setInterpolator(new AccelerateInterpolator());

                            fragmentContainer.animate()
                                    .alpha(1)
                                    .setDuration(DELAY_500_MS)
                                    .setStartDelay(DELAY_150_MS)
                                    .setInterpolator(new DecelerateInterpolator());
                        }
                    });

            setupDetectors(savedInstanceState);
        });


    }

    /**
     * Posted from the executor thread while a model is being decrypted.
     */
    private void showProgress() {
        initProgressScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the UI thread. The ready callback starts the instructions or setupDetectors before
     * the progress overlay is removed.
     */
    private void finishInit(ReadyCallback callback) {
        callback.onReady();
        initProgressScreen.setVisibility(View.GONE);
    }

    private void startScanFlowInternal(Bundle savedInstanceState) {
        setupDetectors(savedInstanceState);
    }

    /**
     * Code 501 reports a failure to prepare models; sendErrorCode finishes the activity when a
     * receiver exists.
     */
    private void reportInitError() {
        sendErrorCode(String.valueOf(501));
    }

    /**
     * Runs on the executor thread. If the model for TRIGGER_FACE is not cached yet, the progress
     * overlay is shown and the model is decrypted from the assets into the files directory, after
     * which ModelCache.clearCache runs on that directory. Any exception reports 501. The finally
     * block always posts finishInit, so the ready callback still runs after a failure.
     */
    private void prepareModels(ReadyCallback callback) {
        boolean migrate = false;
        try {
            if (!ModelCache.isModelCached(getFilesDir(), TRIGGER_FACE)) {
                migrate = true;
                runOnUiThread(this::showProgress);
                ModelCache.decryptModel(getFilesDir(), getAssets(), TRIGGER_FACE);
            }

            if (migrate) {
                ModelCache.clearCache(getFilesDir());

            }

        } catch (Exception ex) {
            runOnUiThread(this::reportInitError);
            ex.printStackTrace();
        } finally {
            runOnUiThread(() -> finishInit(callback));
        }
    }

    /**
     * Prepares everything the camera scan needs and starts it. Every caller runs on the UI thread,
     * so the runOnUiThread block executes inline, and the views and fragment exist before
     * startScanner and the timers touch them. A null step list finishes with 802. Otherwise OCR
     * data is copied if needed, the camera starts or permission is requested, and the beep is
     * loaded.
     */
    private void setupDetectors(final Bundle savedInstanceState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                initViews();

                showScanningFragment();

            }
        });

        // Deletes the files in the octus folder of the app's files directory. A missing folder is
        // skipped, and a failed listing ends in the catch.
        try {
            File directory = new File(this.getFilesDir() + "/octus/");
            if (directory.exists()) {
                File[] files = directory.listFiles();
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Chosen after the fragment is shown, so a fragment may briefly appear for a combination
        // that then finishes with 802.
        detectionSteps = configureDetectionSteps();

        if (detectionSteps != null) {

            cameraPreview = (CameraSourcePreview) findViewById(R.id.preview);
            graphicOverlay = (GraphicOverlay) findViewById(R.id.graphicOverlay);

            // Tesseract data is only needed for the MRZ subtype and for CQL documents. CQL uses
            // the "mcr" data and everything else here uses "ocrbnew".
            if (documentSubType == Utility.SubType.MRZ || documentType == Document.CQL) {

                tessDataDir = this.getFilesDir() + "/tesseract/";
                tessLanguage = "ocrbnew";

                if (documentType == Document.CQL) {
                    tessLanguage = "mcr";
                }

                String dataPath = this.getFilesDir() + "/tesseract/";
                // TessDataConfig holds static fields, so this path and language are shared with
                // any code that reads them while scanning.
                TessDataConfig.dataPath = dataPath;
                TessDataConfig.language = tessLanguage;
                TessDataConfig.trainedDataFile = TessDataConfig.language + ".traineddata";
                String tessdataDir = TessDataConfig.dataPath + "tessdata" + File.separator;

                // copy the trained data from the assets once
                if (TessDataConfig.createDirectory(TessDataConfig.dataPath) && TessDataConfig.createDirectory(tessdataDir)) {
                    // Runs only when both the base folder and the tessdata folder are available.
                    // The trained data is then copied from the assets in 1 KB chunks, and only
                    // when no file exists at the target yet.
                    AssetManager assets = getAssets();
                    String fileName = TessDataConfig.trainedDataFile;
                    String targetPath = TessDataConfig.dataPath + "tessdata" + File.separator + fileName;
                    if (!new File(targetPath).exists()) {
                        try {
                            InputStream in = assets.open(fileName);
                            OutputStream out = new FileOutputStream(targetPath);
                            byte[] buffer = new byte[1024];
                            int read;
                            while ((read = in.read(buffer)) > 0) {
                                out.write(buffer, 0, read);
                            }
                            in.close();
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            // Always true here; only onRequestPermissionsResult reads the "AutoFocus" extra
            // instead.
            autoFocus = true;

            // Created only once and only above API level 21; getRenderScript hands it out.
            if (renderScript == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                renderScript = RenderScript.create(this);
            }

            // With permission, the camera starts now. Otherwise onRequestPermissionsResult starts
            // it and, in auto mode, also starts the timers.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startScanner(autoFocus, detectionSteps);
            } else {
                requestCameraPermission();

            }

            beepResId = R.raw.beep;

            // Any earlier pool is released before a new single-stream pool is built, so repeated
            // calls keep only one pool.
            if (soundPool != null) {
                soundPool.release();
            }

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(audioAttributes).build();

            if (beepResId != -1) {
                beepStreamId = soundPool.load(this, beepResId, 1);
                // The hardware volume keys then adjust the music stream that the beep plays on.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }

        } else {
            // Code 802: configureDetectionSteps has no steps for this document combination.
            finishWithCode("802");
        }


    }

    /**
     * Builds the IdScanProcessor once, then connects it to a camera source. The Camera2 path
     * checks the hardware level of camera index 0. If permission is missing, the level is LEGACY
     * or any call throws, it clears useCamera2 and calls itself again, which takes the legacy path
     * with the same detector. Both paths end in startCamera.
     */
    private void startScanner(boolean autoFocus, List<DetectionStep> detectionSteps) {

        if (detector == null) {
            detector = new IdScanProcessor(this,
                    config,
                    graphicOverlay,
                    detectionSteps,
                    documentType,
                    documentSubType,
                    documentCountry,
                    useCamera2,
                    maskStatus,
                    documentSide,
                    orientationMode,
                    scanMode
            );
        }

        if (useCamera2) {
            Context applicationContext = getApplicationContext();
            IdScanProcessor processor = detector;
            Camera2Source source = new Camera2Source();
            if (applicationContext == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            if (processor == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            Camera2Source.setContext(source, applicationContext);
            // Facing 0 and camera index 0 select the first camera ID that CameraManager reports.
            source.facing = 0;
            source.cameraIndex = 0;
            source.frameProcessor = source.new FrameProcessingRunnable(processor);
            camera2Source = source;

            // camera2 is used only when the hardware level is not legacy
            boolean supported;
            try {
                if (ContextCompat.checkSelfPermission(source.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    source.cameraManager = (CameraManager) source.context.getSystemService(Context.CAMERA_SERVICE);
                    String cameraId = source.cameraId = source.cameraManager.getCameraIdList()[source.cameraIndex];

                    Integer level = source.cameraManager.getCameraCharacteristics(cameraId)
                            .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    // A null level counts as unsupported, just like the LEGACY level.
                    supported = level != null && level != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
                } else {
                    supported = false;
                }
            } catch (Exception ignored) {
                supported = false;
            }

            if (supported) {
                startCamera();
            } else {
                // The flag is cleared before the recursive call, so the call takes the legacy
                // branch and recurses only one level.
                useCamera2 = false;
                camera2Source = null;
                startScanner(autoFocus, detectionSteps);
            }

        } else {
            IdScanProcessor processor = detector;
            LegacyCameraSource source = new LegacyCameraSource(null);
            if (processor == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            LegacyCameraSource.setContext(source, this);
            source.facing = 0;
            // Requests a 1920x1080 preview at 30 fps with the flash off. Continuous-picture focus
            // is set only when autoFocus is true; otherwise no focus mode is set.
            source.requestedPreviewWidth = 1920;
            source.requestedPreviewHeight = 1080;
            source.requestedFps = 30.0f;
            source.flashMode = "off";
            source.focusMode = autoFocus ? "continuous-picture" : null;
            source.frameProcessor = source.new FrameProcessingRunnable(processor);
            legacyCameraSource = source;

            startCamera();
        }

    }

    /**
     * Builds a short-lived TextRecognizer only to ask whether its native parts are operational,
     * and releases it straight after.
     */
    private boolean hasTextDetector() {
        boolean hasTextDetector;
        TextRecognizer textDetector = new TextRecognizer.Builder(this).build();
        hasTextDetector = textDetector.isOperational();
        textDetector.release();
        return hasTextDetector;
    }

    /**
     * cancel stops any future runs, and purge then removes cancelled tasks from the timer's queue.
     */
    private void cancelTimer(Timer timer) {
        timer.cancel();
        timer.purge();
    }

    /**
     * Switches an emandate scan from automatic detection to manual capture after a timeout: flash
     * off, processing halted, overlay cleared, and the scan fragment's capture button wired to
     * captureImage. Must run on the UI thread, which finishIfAllowed ensures, and needs the
     * scanFragment that showScanningFragment creates.
     */
    private void stopScanLineAnimationAndHide() {
        if (flashOn) {
            turnFlashOff();
        }
        flashToggleView.setVisibility(View.GONE);
        // Setting the shared flag stops the processor from working on frames while the user
        // captures manually.
        IdScanProcessor.globalProcessing = true;
        detector.scanState = IdScanProcessor.ScanState.END;
        if (detector.overlay != null) {
            detector.overlay.clear();
        }
        // Display mode 2 is the same mode passed with the manual-capture prompt below, while
        // showScanText uses mode 1.
        scanFragment.onCaptureListener = this::captureImage;
        scanFragment.displayMode = 2;
        scanFragment.frameView.setVisibility(View.GONE);
        scanFragment.captureButton.show();
        scanFragment.statusView.setVisibility(View.GONE);
        scanFragment.showMessage("Unable to detect. Please capture manually", 2);
        timerProgressBar.setVisibility(View.GONE);
    }

    /**
     * Timeout handler called from Timer threads with the code to report, 801 or 813. Its work is
     * posted to the UI thread, because it touches views and fragments.
     */
    private void finishIfAllowed(String extra) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Emandate types switch to manual capture unless the config skips that mode, in
                // which case they finish with the code. Other types finish with the code when all
                // data points are required, and otherwise let the detector complete with what it
                // has.
                if (Document.isDocumentOfTypeEmandate(config.getDocumentType())) {
                    if (!config.isSkipDocumentAlternateCaptureMode()) {
                        stopScanLineAnimationAndHide();

                    } else {
                        finishWithCode(extra);
                    }
                } else {
                    if (dataPointsMode == Utility.DataPoints.ALL) {
                        finishWithCode(extra);
                    } else {
                        detector.completeScan();
                    }
                }

            }
        });

    }
    /**
     * The flashOn guard turns repeated calls into no-ops. setFlash applies the camera change on
     * the UI thread, while the icon and the flag change here.
     */
    private void turnFlashOn() {
        if (!flashOn) {

            setFlash(true);

            Drawable d = getResources().getDrawable(R.drawable.ic_flash_on);
            flashToggleView.setImageDrawable(d);
            flashOn = true;
        }
    }
    private void turnFlashOff() {
        if (flashOn) {

            setFlash(false);
            Drawable d = getResources().getDrawable(R.drawable.ic_flash_off);
            flashToggleView.setImageDrawable(d);
            flashOn = false;
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline, so on a 480 dpi screen 110 dp becomes 330
     * px.
     */
    private float dpToPx(float dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        return dp * (density / DisplayMetrics.DENSITY_DEFAULT);
    }

    private void requestCameraPermission() {
        // Request code 2 is the one onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA}, 2);
    }

    /**
     * Drives the horizontal timer bar over the given milliseconds, in units of
     * PROGRESS_BAR_DIVISOR. The bar's maximum is the duration divided by 10, and onTick sets
     * progress to the elapsed time in those units. For 10000 ms the maximum is 1000, and with 4000
     * ms remaining progress is 1000 - 400 = 600.
     */
    private void startProgressTimer(int milliSeconds) {

        timerProgressBar.setMax(milliSeconds / (int) PROGRESS_BAR_DIVISOR);
        timerProgressBar.setProgress(milliSeconds / (int) PROGRESS_BAR_DIVISOR);

        progressAnimator =
                ObjectAnimator.ofInt(timerProgressBar, "progress", timerProgressBar.getProgress(), timerProgressBar.getMax());
        progressAnimator.setDuration(DELAY_500_MS);
        progressAnimator.setInterpolator(new AccelerateInterpolator());
        // Ticks every 10 ms, one progress unit per tick.
        countDownTimer =
                new CountDownTimer(milliSeconds, (long) PROGRESS_BAR_DIVISOR) {


                    @Override
                    public void onTick(long millisUntilFinished) {

                        timerProgressBar.setProgress((int) ((milliSeconds / (int) PROGRESS_BAR_DIVISOR) - (millisUntilFinished / (long) PROGRESS_BAR_DIVISOR)));

                    }

                    @Override
                    public void onFinish() {
                        timerProgressBar.setProgress(100);
                        if (progressAnimator != null) {
                            progressAnimator.end();
                        }
                    }
                };
        progressAnimator.start();
        countDownTimer.start();

    }

    /**
     * Starts the scanning line (not for barcode subtypes or CQL), shows the timer bar and
     * schedules a timeout that calls finishIfAllowed with 801. The bar then counts down over the
     * same limit. Called from the UI thread: by the preview listener, the permission result or the
     * manual button.
     */
    private void startScanTimers() {

        if (documentSubType != Utility.SubType.QR_CODE && documentSubType != Utility.SubType.CODE_39 && documentType != Document.CQL) {
            stopScanLineAnimation();

            startScanLineAnimation();
        }

        timerProgressBar.setVisibility(View.VISIBLE);
        int scanTime;

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finishIfAllowed("801");
            }
        };

        // Two detection steps put the task on secondaryTimer, so that the first-side callback can
        // replace it; otherwise scanTimer holds it.
        if (detectionSteps.size() == 2) {
            secondaryTimer = new Timer();
            secondaryTimer.schedule(timerTask, dualScanTimeLimit);
            scanTime = dualScanTimeLimit;
        } else if (documentType == Document.CQL) {
            scanTimer = new Timer();
            scanTimer.schedule(timerTask, cqlTimeLimit);
            scanTime = cqlTimeLimit;
        } else {
            scanTimer = new Timer();
            scanTimer.schedule(timerTask, scanTimeLimit);
            scanTime = scanTimeLimit;
        }

        startProgressTimer(scanTime);

    }

    /**
     * Re-arms the dual-scan timeout for the second side. It stops the old countdown, resets the
     * bar, replaces secondaryTimer with a fresh full-length task and restarts the countdown. It
     * needs secondaryTimer, which startScanTimers creates only for two detection steps. Frame
     * processing resumes after 3000 ms in auto mode and at once in manual mode, where the user's
     * button press starts it.
     */
    private void restartScanTimer() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finishIfAllowed("801");
            }
        };

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timerProgressBar.setProgress(0);
        if (progressAnimator != null) {
            progressAnimator.end();
        }

        // A cancelled Timer takes no new tasks, so a new Timer replaces it.
        secondaryTimer.cancel();
        secondaryTimer = new Timer();
        secondaryTimer.schedule(timerTask, dualScanTimeLimit);
        startProgressTimer(dualScanTimeLimit);

        if (scanMode == Utility.ScanMode.AUTO) {
            // This one-shot Timer is not kept in a field, so it still fires after
            // releaseResources.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    IdScanProcessor.globalProcessing = false;
                }
            }, BACKGROUND_TIMER_DELAY_MS);
        } else {
            IdScanProcessor.globalProcessing = false;
        }
    }

    /**
     * Starts the preview on whichever source startScanner built. Missing Google Play services only
     * shows the platform error dialog with request code 9001, and the camera is still started. In
     * auto mode, the preview-size listener clears the processing flag and starts the timers once a
     * size is known, unless the activity has been paused.
     */
    private void startCamera() {

        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001).show();
        }

        // start camera source.
        if (useCamera2) {

            if (camera2Source != null) {
                // The size callback may arrive off the UI thread, so its work is posted to the UI
                // thread.
                cameraPreview.previewSizeListener = new CameraSourcePreview.PreviewSizeListener() {
                    @Override
                    public void onPreviewSizeChanged(int width, int height) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (scanMode == Utility.ScanMode.AUTO) {

                                    IdScanProcessor.globalProcessing = false;

                                    if (!paused) {
                                        startScanTimers();
                                    }
                                }
                            }
                        });
                    }
                };
                cameraPreview.usingLegacyCamera = false;
                cameraPreview.camera2Source = camera2Source;
                cameraPreview.startRequested = true;
                // surfaceAdded keeps the preview's TextureView from being added a second time when
                // the camera restarts after onResume.
                if (!cameraPreview.surfaceAdded) {
                    cameraPreview.addView(cameraPreview.textureView);
                    cameraPreview.surfaceAdded = true;
                }

                try {
                    cameraPreview.start();
                } catch (IOException e) {
                    // a failed start leaves the preview idle
                }
            }
        } else {
            if (legacyCameraSource != null) {
                cameraPreview.previewSizeListener = new CameraSourcePreview.PreviewSizeListener() {
                    @Override
                    public void onPreviewSizeChanged(int width, int height) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (scanMode == Utility.ScanMode.AUTO) {

                                    IdScanProcessor.globalProcessing = false;

                                    if (!paused) {
                                        startScanTimers();
                                    }
                                }

                            }
                        });
                    }
                };
                cameraPreview.usingLegacyCamera = true;
                cameraPreview.legacyCameraSource = legacyCameraSource;
                cameraPreview.startRequested = true;
                if (!cameraPreview.surfaceAdded) {
                    // The legacy camera draws into the preview's SurfaceView instead of the
                    // TextureView.
                    cameraPreview.addView(cameraPreview.surfaceView);
                    cameraPreview.surfaceAdded = true;
                }

                try {
                    cameraPreview.start();
                } catch (IOException e) {
                    // a failed start leaves the preview idle
                }

            }
        }

    }

    /**
     * Binds the scanner views and click handlers. For emandate types it only swaps
     * timerProgressBar to another bar. For other types it shows the fragment container and starts
     * the ripple pulse; in manual mode it shows the capture button and wires setupManualCapture,
     * otherwise it hides the button. It also places the frame guidelines for those types.
     */
    private void initViews() {

        scannerLayout = findViewById(R.id.scannerLayout);
        scannerBar = findViewById(R.id.scannerBar);
        flashToggleView = findViewById(R.id.id_flash_on_off_view);
        backArrowView = findViewById(R.id.id_back_arrow);
        scanButton = findViewById(R.id.scan_action_button);

        timerProgressBar = findViewById(R.id.id_horizontal_timer_progressbar);
        waitProgressBar = findViewById(R.id.id_wait_progressbar);
        successText = findViewById(R.id.id_scan_success_text);
        successText.setTypeface(regularTypeface);
        waitProgressBar.setVisibility(View.GONE);
        successText.setVisibility(View.GONE);
        ripplePulseLayout = findViewById(R.id.layout_ripplepulse);

        flashToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flashOn) {
                    turnFlashOff();
                } else {
                    turnFlashOn();
                }
            }
        });

        backArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the same 804 code as the system back button.
                finishWithCode("804");
            }
        });

        if (Document.isDocumentOfTypeEmandate(documentType)) {
            // Emandate scans use a different progress bar, and every later timer call updates this
            // one.
            timerProgressBar = findViewById(R.id.id_horizontal_timer_progressbar_spl_mandate);
        } else {
            fragmentContainer.setVisibility(View.VISIBLE);

            // isAnimating prevents the pulse animator from being started twice; releaseResources
            // ends it using the same flag.
            if (!ripplePulseLayout.isAnimating) {
                ripplePulseLayout.rippleView.setVisibility(View.VISIBLE);
                ripplePulseLayout.animator.start();
                ripplePulseLayout.isAnimating = true;
            }
            if (scanMode == Utility.ScanMode.MANUAL) {
                scanButton.show();
                ripplePulseLayout.setVisibility(View.VISIBLE);
                timerProgressBar.setVisibility(View.GONE);
                setupManualCapture();
            } else {
                ripplePulseLayout.setVisibility(View.GONE);
                scanButton.hide();
            }

            positionGuidelines();
        }


    }

    /**
     * Shown with the wait spinner while a transactional result is sent; hidden again in
     * processPicture.
     */
    private TextView successText;

    /**
     * Puts the fragment that matches the document into the fragment container and stores it in the
     * field that later text and animation methods read. Emandate gets ScanFragment, QR_CODE and
     * CODE_39 get QrScanFragment, type ordinal 7 gets ScannerInfoFragment and ordinal 9 gets
     * ScanHintFragment. Back-side scans of the listed types and countries get
     * ScanInfoBackFragment, and everything else gets HintFragment.
     */
    private void showScanningFragment() {
        flashToggleView.setVisibility(View.VISIBLE);

        if (Document.isDocumentOfTypeEmandate(documentType)) {

            scanFragment = new ScanFragment();
            showFragment(scanFragment);

        } else {
            findViewById(R.id.top_left_view).setVisibility(View.VISIBLE);
            findViewById(R.id.top_right_view).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_left_view).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_right_view).setVisibility(View.VISIBLE);


            if (documentSubType == Utility.SubType.QR_CODE || documentSubType == Utility.SubType.CODE_39) {
                // Barcode scans hide the scanning-line area and all four corner views.
                hideScanViews();
                QrScanFragment fragment = new QrScanFragment();

                Bundle args = new Bundle();
                args.putString("param1", "");

                args.putString("param2", "");
                fragment.setArguments(args);

                barcodeFragment = fragment;
                showFragment(fragment);
            } else {
                switch (documentType.ordinal()) {
                    case 7:
                        hideScanViews();

                        ScannerInfoFragment fragment2 = new ScannerInfoFragment();

                        Bundle args2 = new Bundle();
                        args2.putString("param1", "");

                        args2.putString("param2", "");
                        fragment2.setArguments(args2);

                        noticeFragment = fragment2;
                        showFragment(fragment2);
                        break;
                    case 9:
                        ScanHintFragment fragment3 = new ScanHintFragment();

                        Bundle args3 = new Bundle();
                        args3.putString("param1", "");

                        args3.putString("param2", "");
                        fragment3.setArguments(args3);
                        cardFragment = fragment3;
                        showFragment(fragment3);
                        break;
                    default:
                        // Only BACK-side scans qualify. The listed combinations get a back-side
                        // info fragment with the type and scan mode as arguments; all others get
                        // the hint fragment with only the scan mode.
                        if (documentSide == Utility.Side.BACK && ((documentType == Document.ADR && documentSubType == Utility.SubType.OCR) || documentType == Document.PPT || documentType == Document.IMG_ADR ||
                                documentType == Document.IMG_ANY || documentType == Document.VID || (documentType == Document.VID && documentCountry == Country.NG)
                         ||(documentType == Document.DRV  && documentCountry == Country.NG)|| (documentType == Document.DRV  && documentCountry == Country.IN) || (documentType == Document.NID  && documentCountry == Country.PL))) {

                            String type = documentType.toString();
                            String mode = scanMode.toString();

                            ScanInfoBackFragment fragment = new ScanInfoBackFragment();

                            Bundle args = new Bundle();
                            args.putString("param1", type);
                            args.putString("param2", mode);
                            fragment.setArguments(args);
                            detailsFragment = fragment;
                            showFragment(fragment);

                        } else {
                            String mode = scanMode.toString();
                            HintFragment fragment = new HintFragment();

                            Bundle args = new Bundle();
                            args.putString("param1", "");
                            args.putString("param2", mode);
                            fragment.setArguments(args);
                            hintFragment = fragment;

                            showFragment(fragment);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Each replacement is added to the back stack with fade animations. triggerDetailsFragment
     * relies on popBackStack to leave the details fragment again.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    /**
     * Makes the line visible and waits for the next layout pass, so that the container's height is
     * known. It then animates the bar from 10% to 90% of that height and back forever, 1200 ms per
     * leg. The listener removes itself after the first pass. For a 1000 px container the bar
     * travels between 100 and 900 px.
     */
    public void startScanLineAnimation() {
        scannerLayout.setVisibility(View.VISIBLE);
        scannerBar.setVisibility(View.VISIBLE);
        scannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        scannerBar.setTranslationY((float) (scannerLayout.getHeight() * 0.1));

                        if (scanLineAnimator != null) {
                            scanLineAnimator.cancel();
                        }

                        scanLineAnimator = null;

                        float scanLineTop = (float) (scannerLayout.getHeight() * 0.1);
                        float scanLineBottom = (float) (scannerLayout.getHeight() * 0.9);
                        scanLineAnimator = ObjectAnimator.ofFloat(scannerBar, "translationY", scanLineTop, scanLineBottom);
                        scanLineAnimator.setRepeatMode(ValueAnimator.REVERSE);
                        scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        scanLineAnimator.setInterpolator(new LinearInterpolator());
                        scanLineAnimator.setDuration(1200);

                        // In auto mode the first sweep starts 100 ms late.
                        if (scanMode == Utility.ScanMode.AUTO) {
                            scanLineAnimator.setStartDelay(100);
                        }

                        scanLineAnimator.start();

                        scannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

    }

    /**
     * Hiding and resetting the bar are posted to the UI thread, while the animator is cancelled on
     * the calling thread. Before initViews binds scannerBar, nothing happens.
     */
    public void stopScanLineAnimation() {

        Objects.toString(scanLineAnimator);
        Objects.toString(scannerBar);

        if (scannerBar != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scannerBar.setVisibility(View.GONE);
                    scannerBar.setTranslationY(scannerLayout.getTop());
                }
            });

            if (scanLineAnimator != null)
                scanLineAnimator.cancel();
        }
    }

    /**
     * Places the frame guidelines 100 ms later on the UI thread, through a Timer kept in
     * positionTimer so that releaseResources can cancel it. Each branch fixes the top and bottom
     * percentages. On large screens the width fraction is derived so that the frame keeps a fixed
     * pixel aspect ratio, centred horizontally.
     */
    private void positionGuidelines() {

        topGuideline = findViewById(R.id.guideline);
        bottomGuideline = findViewById(R.id.guideline2);

        leftGuideline = findViewById(R.id.guideline3);
        rightGuideline = findViewById(R.id.guideline4);


        // Only drops the reference; startScanLineAnimation builds a new animator.
        scanLineAnimator = null;

        TimerTask gTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

                        int displayWidth = displayMetrics.widthPixels;
                        int displayHeight = displayMetrics.heightPixels;

                        // Document.VID with Country.IN only moves the bottom guideline to 82% and
                        // leaves the top where the layout put it.
                        if (documentType == Document.VID && documentCountry == Country.IN) {

                            setGuidelinePercent(bottomGuideline, 0.82f);

                            if (largeScreen) {
                                // Width fraction = displayHeight × 0.6 × 0.65 / displayWidth, and
                                // the rest is split evenly on both sides. On a 1200x1920 display
                                // this gives 0.624, so the guidelines sit at 0.188 and 0.812.
                                float guideWidth = displayHeight * 0.6f * 0.65f / displayWidth;
                                float guideMargin = (1 - guideWidth) / 2;

                                setGuidelinePercent(leftGuideline, guideMargin);
                                setGuidelinePercent(rightGuideline, guideWidth + guideMargin);
                            } else {
                                setGuidelinePercent(leftGuideline, 0.15f);
                                setGuidelinePercent(rightGuideline, 0.85f);
                            }

                        } else if (documentType == Document.CQL) {

                            setGuidelinePercent(topGuideline, 0.1f);
                            setGuidelinePercent(bottomGuideline, 0.9f);

                            if (largeScreen) {
                                // The CQL frame spans 0.1 to 0.9 of the height, and its pixel
                                // width is 0.43 of that height. On a 1200x1920 display: 1920 × 0.8
                                // × 0.43 / 1200 ≈ 0.550, with guidelines at about 0.225 and 0.775.
                                float guideWidth = displayHeight * 0.79999995f * 0.43f / displayWidth;
                                float guideMargin = (1 - guideWidth) / 2;

                                setGuidelinePercent(leftGuideline, guideMargin);
                                setGuidelinePercent(rightGuideline, guideWidth + guideMargin);
                            } else {
                                setGuidelinePercent(leftGuideline, 0.12f);
                                setGuidelinePercent(rightGuideline, 0.88f);
                            }

                        } else if (documentSubType == Utility.SubType.QR_CODE || documentSubType == Utility.SubType.CODE_39) {

                            setGuidelinePercent(topGuideline, 0.32f);
                            setGuidelinePercent(bottomGuideline, 0.68f);

                            if (largeScreen) {
                                // The barcode frame spans 0.32 to 0.68, which is 0.36 of the
                                // height, and it is as wide as it is tall. On a 1200x1920 display:
                                // 1920 × 0.36 / 1200 = 0.576, with guidelines at 0.212 and 0.788.
                                float guideWidth = displayHeight * 0.36f * 1.0f / displayWidth;
                                float guideMargin = (1 - guideWidth) / 2;

                                setGuidelinePercent(leftGuideline, guideMargin);
                                setGuidelinePercent(rightGuideline, guideWidth + guideMargin);
                            } else {
                                setGuidelinePercent(leftGuideline, 0.12f);
                                setGuidelinePercent(rightGuideline, 0.88f);
                            }


                        } else {

                            setGuidelinePercent(topGuideline, 0.28f);
                            setGuidelinePercent(bottomGuideline, 0.58f);

                            if (largeScreen) {
                                // The default frame spans 0.28 to 0.58, which is 0.30 of the
                                // height, and it is 1.54 times as wide as tall. On a 1200x1920
                                // display: 1920 × 0.3 × 1.54 / 1200 ≈ 0.739, with guidelines at
                                // about 0.130 and 0.870.
                                float guideWidth = displayHeight * 0.29999998f * 1.54f / displayWidth;
                                float guideMargin = (1 - guideWidth) / 2;

                                setGuidelinePercent(leftGuideline, guideMargin);
                                setGuidelinePercent(rightGuideline, guideWidth + guideMargin);

                            } else {
                                setGuidelinePercent(leftGuideline, 0.08f);
                                setGuidelinePercent(rightGuideline, 0.92f);
                            }

                        }
                    }
                });
            }
        };

        positionTimer = new Timer();
        positionTimer.schedule(gTask, 100);


    }

    /**
     * The first call pushes a ScanInfoBackFragment for the detected type, and any later call pops
     * the back stack instead. commitAllowingStateLoss lets the transaction run even after the
     * activity state has been saved.
     */
    private void triggerDetailsFragment(Document type) {
        if (detailsShown) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        detailsShown = true;

        ScanInfoBackFragment fragment = new ScanInfoBackFragment();

        Bundle args = new Bundle();
        args.putString("param1", type.toString());
        args.putString("param2", scanMode.toString());
        fragment.setArguments(args);
        detailsFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detailsFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Masks the size bits out of the screen layout; LARGE and XLARGE both satisfy the >= LARGE
     * test.
     */
    public static boolean checkLargeScreen(Context context) {

        int screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void hideScanViews() {
        scannerLayout.setVisibility(View.GONE);
        findViewById(R.id.bottom_left_view).setVisibility(View.GONE);
        findViewById(R.id.bottom_right_view).setVisibility(View.GONE);
        findViewById(R.id.top_left_view).setVisibility(View.GONE);
        findViewById(R.id.top_right_view).setVisibility(View.GONE);
    }

    /**
     * Maps the language ordinal to a locale code: 0 is fr, 2 es, 3 hi, 4 ar, and every other
     * ordinal, including 1, is en. ImageTextUtils.setLocale applies it to this activity.
     */
    private void applyLanguage(Utility.Language language) {
        String lang;
        switch (language.ordinal()) {
            case 0:
                lang = "fr";
                break;
            case 2:
                lang = "es";
                break;
            case 3:
                lang = "hi";
                break;
            case 4:
                lang = "ar";
                break;
            default:
                lang = "en";
                break;
        }
        ImageTextUtils.setLocale(IDScannerActivity.this, lang);

    }

    /**
     * Does nothing before initViews binds scannerLayout; the snackbar text is centred.
     */
    private void triggerSnackbar(String text) {
        if (scannerLayout != null) {
            Snackbar snackbar = Snackbar.make(scannerLayout, text, Snackbar.LENGTH_LONG);
            ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text))
                    .setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            snackbar.show();
        }
    }

    /**
     * Ordinal 1 only vibrates and 2 stays silent. Ordinal 3 vibrates and beeps, and 0 or any
     * ordinal above 3 only beeps.
     */
    private void playAlert(Utility.Alert alert) {
        int ordinal = alert.ordinal();
        if (ordinal == 1) {
            vibrate();
        } else if (ordinal != 2) {
            if (ordinal == 3) {
                vibrate();
            }
            playSound();
        }
    }

    /**
     * An 80 ms pulse: through VibrationEffect on API 26 and above, and through the older
     * millisecond call below that.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(80);
        }
    }

    /**
     * Plays the loaded beep at full volume on both channels, with priority 1, no loop and normal
     * rate.
     */
    private void playSound() {
        if (soundPool != null && beepStreamId != -1) {
            Objects.toString(soundPool);
            soundPool.play(beepStreamId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    /**
     * The window feature must be requested before setContentView in setupLayout. The extras must
     * be read before startScanFlow uses config and classReference.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setupLayout();

        readIntentExtras();

        startScanFlow(savedInstanceState);

    }

    /**
     * Inflates the layout, gets the fragment container and the sensor manager, loads three
     * typefaces from the assets and gives the instruction texts the regular face. Setting
     * useCamera2 to true makes startScanner try Camera2 first.
     */
    private void setupLayout() {
        setContentView(R.layout.activity_id_scanner);
        fragmentContainer = findViewById(R.id.container);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        useCamera2 = true;

        regularTypeface = Typeface.createFromAsset(getAssets(),"fonts/Gotham_book_regular.otf");
        mediumTypeface = Typeface.createFromAsset(getAssets(),"fonts/GothamMedium.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(),"fonts/Gotham_bold_regular.ttf");

        initProgressScreen = findViewById(R.id.view_init_progress_screen);

        TextView textView0 = findViewById(R.id.front_anim_text0);
        TextView textView1 = findViewById(R.id.front_anim_text1);
        TextView textView2 = findViewById(R.id.front_anim_text2);
        TextView textView3 = findViewById(R.id.front_anim_text3);

        TextView textView1pre = findViewById(R.id.front_anim_text1pre);
        TextView textView2pre = findViewById(R.id.front_anim_text2pre);
        TextView textView3pre = findViewById(R.id.front_anim_text3pre);

        textView0.setTypeface(regularTypeface);
        textView1.setTypeface(regularTypeface);
        textView2.setTypeface(regularTypeface);
        textView3.setTypeface(regularTypeface);

        textView1pre.setTypeface(regularTypeface);
        textView2pre.setTypeface(regularTypeface);
        textView3pre.setTypeface(regularTypeface);
    }

    /**
     * Only calls the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * After a pause, Camera2 gets a fresh source from startScanner, while the legacy source built
     * earlier is restarted through startCamera. The orientation sensor is registered on every
     * resume, with a 2 µs maximum report latency, and removed again in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (paused) {
            if (useCamera2) {
                startScanner(autoFocus, detectionSteps);
            } else {
                startCamera();
            }
        }

        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL, 2);
        }

    }

    /**
     * Stops the camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Nothing in this class sets paused back to false, so after the first pause the
        // preview-size listener no longer starts the timers.
        paused = true;
        if (cameraPreview != null) {
            cameraPreview.stop();
        }
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The corner views are hidden here; showScanningFragment makes them visible again.
        if (cameraPreview != null) {
            cameraPreview.stop();
        }

        findViewById(R.id.top_left_view).setVisibility(View.GONE);
        findViewById(R.id.top_right_view).setVisibility(View.GONE);
        findViewById(R.id.bottom_left_view).setVisibility(View.GONE);
        findViewById(R.id.bottom_right_view).setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, then 804 is reported and the activity
        // finishes if a receiver is set.
        super.onBackPressed();
        finishWithCode("804");
    }

    /**
     * Releases the resources associated with the camera source, the associated detector, and the
     * rest of the processing pipeline.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detector != null) {
            // detector.release is only called when a face detector exists; the barcode and text
            // detectors are released on their own.
            if (detector.faceDetector != null) {
                detector.faceDetector.release();
                detector.faceDetector = null;
                detector.release();
            }

            if (detector.barcodeDetector != null) {
                detector.barcodeDetector.release();
                detector.barcodeDetector = null;
            }

            // The Tesseract handle is only dropped here, not closed.
            if (detector.tessApi != null) {
                detector.tessApi = null;
            }

            if (detector.textRecognizer != null) {
                detector.textRecognizer.release();
                detector.textRecognizer = null;
            }

            detector = null;
        }
        if (cameraPreview != null) {
            if (cameraPreview.legacyCameraSource != null) {
                cameraPreview.legacyCameraSource.release();
                cameraPreview.legacyCameraSource = null;
            }

            if (cameraPreview.camera2Source != null) {
                cameraPreview.camera2Source.release();
                cameraPreview.camera2Source = null;
            }

            cameraPreview = null;
        }

        if (renderScript != null) {
            renderScript.destroy();
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Clears timers, animators and view references after the camera and detectors are gone.
        releaseResources();
    }

    /**
     * Ends the ripple pulse, cancels every timer, countdown and animator kept in a field, and
     * clears the view and guideline references. Callbacks that run later find nulls, which
     * setGuidelinePercent and stopScanLineAnimation check for.
     */
    private void releaseResources() {

        if (ripplePulseLayout != null) {

            if (ripplePulseLayout.isAnimating) {
                ripplePulseLayout.animator.end();
                ripplePulseLayout.rippleView.setVisibility(View.INVISIBLE);

                ripplePulseLayout.isAnimating = false;
            }

            ripplePulseLayout = null;
        }

        if (scanTimer != null) {
            cancelTimer(scanTimer);
        }

        if (secondaryTimer != null) {
            cancelTimer(secondaryTimer);
        }

        if (positionTimer != null) {
            cancelTimer(positionTimer);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (guidelineAnimator != null) {
            guidelineAnimator.cancel();
            guidelineAnimator = null;
        }

        graphicOverlay = null;

        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
            scanLineAnimator = null;
        }
        scannerLayout = null;
        scannerBar = null;
        topGuideline = null;
        bottomGuideline = null;
        leftGuideline = null;
        rightGuideline = null;
    }

    /**
     * Callback for the result of the camera permission request.
     *
     * @param requestCode  The request code passed when requesting permissions.
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 2, sent by requestCameraPermission, is handled here.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // an interrupted request delivers empty results
        int resultCode = grantResults.length != 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;

        // When granted, the scanner starts with the "AutoFocus" extra (true by default) and, in
        // auto mode, the timers start right away. When denied, the activity finishes with 803. An
        // empty result does neither and leaves the activity open.
        if (grantResults.length != 0 && resultCode == PackageManager.PERMISSION_GRANTED) {
            // We have permission, so create the camera source
            boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", true);
            startScanner(autoFocus, detectionSteps);
            if (scanMode == Utility.ScanMode.AUTO) {
                startScanTimers();
            }
            return;
        } else if (grantResults.length != 0 && resultCode == PackageManager.PERMISSION_DENIED) {

            finishWithCode("803");
        }

        Objects.toString((grantResults.length > 0) ? grantResults[0] : "(empty)");
    }

    /**
     * In manual mode, the scan button starts one scan. A press hides the button and the pulse at
     * once. 200 ms later it disables the button, lets the processor work on frames, clears the
     * instruction text and starts the timers.
     */
    private void setupManualCapture() {

        stopScanLineAnimation();

        // listener for the button press
        FloatingActionButton.OnVisibilityChangedListener buttonAnimationListener = new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton fab) {
                super.onShown(fab);
            }

            @Override
            public void onHidden(FloatingActionButton fab) {
                super.onHidden(fab);
            }
        };

        // Enabled here; the click handler disables it again 200 ms after a press.
        scanButton.setEnabled(true);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ripplePulseLayout.setVisibility(View.GONE);
                        scanButton.hide(buttonAnimationListener);

                    }
                });

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        scanButton.setEnabled(false);

                        IdScanProcessor.globalProcessing = false;

                        setInstructionText("");

                        startScanTimers();
                    }
                }, DELAY_200_MS);

            }

        });

    }

    /**
     * Runs only when ScannerInfoFragment was shown for type ordinal 7. Over 600 ms it moves the
     * top guideline from 0.10 to 0.25 and the bottom from 0.90 to 0.75. On normal screens the left
     * guideline moves from 0.12 to 0.30 and the right from 0.88 to 0.70; on large screens both
     * move 0.18 inward from their centred positions. The scanning line stops before the animation
     * starts.
     */
    public void shrinkScanFrame() {
        if (noticeFragment != null) {

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int displayWidth = displayMetrics.widthPixels;
            int displayHeight = displayMetrics.heightPixels;


            setGuidelinePercent(topGuideline, 0.1f);
            setGuidelinePercent(bottomGuideline, 0.9f);

            // Uses the same large-screen width as the CQL branch of positionGuidelines, so the
            // shrink starts from where that branch placed the guidelines.
            float guideWidth = displayHeight * 0.79999995f * 0.43f / displayWidth;
            float guideMargin = (1 - guideWidth) / 2;

            float leftGuideStartF = guideMargin;
            float rightGuideStartF = guideWidth + guideMargin;

            guidelineAnimator = ValueAnimator.ofFloat(0, 1);
            guidelineAnimator.setDuration(600)
                    .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            guidelineAnimator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            setGuidelinePercent(topGuideline, (float) animation.getAnimatedValue() * 0.15f + 0.1f);
                            setGuidelinePercent(bottomGuideline, 0.9f - (float) animation.getAnimatedValue() * 0.15f);

                            if (largeScreen) {
                                setGuidelinePercent(leftGuideline, leftGuideStartF + (float) animation.getAnimatedValue() * 0.18f);
                                setGuidelinePercent(rightGuideline, rightGuideStartF - (float) animation.getAnimatedValue() * 0.18f);
                            }
                            else {
                                setGuidelinePercent(leftGuideline, (float) animation.getAnimatedValue() * 0.18f + 0.12f);
                                setGuidelinePercent(rightGuideline, 0.88f - (float) animation.getAnimatedValue() * 0.18f);
                            }

                        }

                    });

            stopScanLineAnimation();
            guidelineAnimator.start();
        }
    }

    /**
     * Only forwards the call.
     */
    private void startInstructionsFlow(Bundle savedInstanceState) {
        showInstructions(savedInstanceState);
    }

    /**
     * Handles only orientation events. With orientationMode ordinal 0, pitch (values[1]) and roll
     * (values[2]) are stored; with ordinal 1, both are reset to 0; any other ordinal leaves them
     * as they were.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor mySensor = event.sensor;
        if (mySensor.getType() == Sensor.TYPE_ORIENTATION) {

            switch (orientationMode.ordinal()) {

                case 0:
                    IDScannerActivity.sensorValueY = event.values[1];
                    IDScannerActivity.sensorValueZ = event.values[2];
                    break;

                case 1:
                    IDScannerActivity.sensorValueY = 0f;
                    sensorValueZ = 0f;
                    break;

                default:
                    break;
            }
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // required method
    }

    /**
     * Shows the label on the back-side info fragment, or hides and clears it for an empty string.
     * detailsFragment must already exist.
     */
    public void setLabelText(final String label) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanInfoBackFragment fragment = detailsFragment;
                if (!label.isEmpty()) {
                    fragment.cardTypeView.setVisibility(View.VISIBLE);
                    fragment.cardTypeView.setText(label);
                } else {
                    fragment.cardTypeView.setVisibility(View.GONE);
                    fragment.cardTypeView.setText("");
                }
            }
        });
    }

    /**
     * Continuation run once any needed models are ready; it starts the instructions or
     * setupDetectors.
     */
    public interface ReadyCallback {
        void onReady();
    }

    /**
     * Turns the torch on or off on the UI thread. Camera2 sets FLASH_MODE on the preview builder
     * and resends it as the repeating request, printing any failure. Legacy sets the flash mode
     * through Camera.Parameters on the open camera.
     */
    public void setFlash(boolean flashOn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (useCamera2) {

                    Camera2Source source = camera2Source;
                    try {
                        if (flashOn) {
                            source.previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                            source.captureSession.setRepeatingRequest(source.previewRequestBuilder.build(), null, null);
                        } else {
                            source.previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                            source.captureSession.setRepeatingRequest(source.previewRequestBuilder.build(), null, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    LegacyCameraSource source = legacyCameraSource;

                    if (flashOn) {
                        Camera.Parameters parameters = source.camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        source.camera.setParameters(parameters);
                    } else {
                        Camera.Parameters parameters = source.camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        source.camera.setParameters(parameters);
                    }

                }
            }
        });

    }

    /**
     * Takes a full picture for manual capture and passes it to processPicture, after showing the
     * frame view. Camera2 triggers autofocus, sets the source state to 1 and sends one capture,
     * and the image arrives through the source's image listener. Legacy takes the picture under
     * the camera lock, and does nothing if no camera is open.
     */
    public void captureImage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setFrameVisible(true);
                if (useCamera2) {
                    Camera2Source source = camera2Source;
                    Camera2Source.ShutterCallback shutterCallback = () -> {
                    };
                    Camera2Source.PictureCallback pictureCallback = image -> onImageCaptured(image);
                    source.shutterCallback = shutterCallback;
                    source.imageAvailableListener.pictureCallback = pictureCallback;
                    try {
                        source.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                        source.state = 1;
                        CaptureRequest request = source.previewRequest = source.previewRequestBuilder.build();
                        source.captureSession.capture(request, source.captureCallback, source.backgroundHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LegacyCameraSource source = legacyCameraSource;
                    LegacyCameraSource.ShutterCallback shutterCallback = () -> {
                    };
                    LegacyCameraSource.PictureCallback pictureCallback = bytes -> onPictureTaken(bytes);
                    synchronized (source.cameraLock) {
                        Camera camera = source.camera;
                        if (camera != null) {
                            LegacyCameraSource.PictureStartCallback startCallback = source.new PictureStartCallback();
                            startCallback.delegate = shutterCallback;
                            LegacyCameraSource.PictureDoneCallback doneCallback = source.new PictureDoneCallback();
                            doneCallback.delegate = pictureCallback;
                            camera.takePicture(startCallback, null, null, doneCallback);
                        }
                    }
                }
            }

            // Camera2 images are turned into a byte array first, while legacy pictures already
            // arrive as bytes.
            private void onImageCaptured(Image image) {
                processPicture(imageToBytes(image));
            }

            private void onPictureTaken(byte[] bytes) {
                processPicture(bytes);
            }

        });

    }

    /**
     * Copies the whole first plane. processPicture decodes the bytes with BitmapFactory, so the
     * plane must hold an encoded image.
     */
    private byte[] imageToBytes(Image image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.capacity()];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * Decodes the picture, rotates it 90 degrees and hands it to the detector for the configured
     * document type. It then hides the wait views and asks the detector to complete the scan.
     */
    private void processPicture(byte [] bytes){


        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
        picture = detector.rotateBitmap(picture, 90.0f);

        detector.finishWithImages(config.getDocumentType(), picture, null);

        waitProgressBar.setVisibility(View.GONE);
        successText.setVisibility(View.GONE);
        detector.completeScan();
    }

    /**
     * Needs scanFragment, which only emandate scans create.
     */
    public void setFrameVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanFragment.frameView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Ends the scan with an error code. With a transactional licence and code 801, the transaction
     * service receives the uppercased country|type|subtype|side string with "|TIMEOUT" appended,
     * and this method neither sends the code nor finishes. Every other case posts sendErrorCode to
     * the UI thread, which delivers the code under 1002 and finishes.
     */
    public void finishWithCode(final String errorCode) {
        String instanceInfo = String.valueOf(documentCountry) + "|" + String.valueOf(documentType) + "|" + documentSubType + "|" + documentSide;

        String timeoutReason = errorCode.equals("801") ? "|TIMEOUT" : "";
        if (licence != null && licence.getTransactional() == 1 && errorCode.equals("801")) {
            SDKTransactionManager manager = new SDKTransactionManager(licence.getApiBaseURL(), licence.getApiKey(), licence.getApiSec());
            manager.sendTransactionInfo(licence.getAppId(), "OCTUS", instanceInfo.toUpperCase()+ timeoutReason, new SDKTransactionCallback() {

            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendErrorCode(errorCode);
                }
            });

        }
    }

    /**
     * guidePercent is the guideline's position as a fraction of the parent, and setting the params
     * again triggers a new layout. Null guidelines are ignored, as before positionGuidelines runs
     * or after releaseResources.
     */
    public void setGuidelinePercent(Guideline guideline, float position) {
        if (guideline != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            params.guidePercent = position;

            guideline.setLayoutParams(params);
        }
    }

    public RenderScript getRenderScript() {
        return renderScript;
    }

    /**
     * Needs cardFragment, which is set for type ordinal 9; the mode argument is not read.
     */
    public void showNoticeText(final String text, int mode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cardFragment.showNotice(text);

            }
        });

    }

    /**
     * Shows the hint on the barcode fragment. Only while scanActive is false, it sets scanActive
     * and fades the circles in and back out once, 1000 ms each way, while their own animation
     * runs.
     */
    public void showOcrHint(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QrScanFragment fragment = barcodeFragment;
                fragment.hintText2.setText(text);
                fragment.hintText2.setVisibility(View.VISIBLE);
                fragment.hintText2.animate().alpha(1f).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
                if (!fragment.scanActive) {
                    fragment.scanActive = true;
                    ObjectAnimator circlesAnimator = ObjectAnimator.ofFloat(fragment.circlesView, "alpha", 0, 1);
                    circlesAnimator.setDuration(1000);
                    circlesAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    circlesAnimator.setRepeatCount(1);
                    circlesAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    circlesAnimator.start();
                    circlesAnimator.addListener(new OcrHintAnimatorListener(fragment));
                    fragment.circlesView.animateCircles();
                    fragment.circlesView.invalidate();
                }
            }
        });
    }
    /**
     * The NullPointerException catch covers scans that show no hint fragment; the text is then
     * dropped.
     */
    public void setInstructionText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    HintFragment fragment = hintFragment;
                    if (!text.isEmpty()) {
                        fragment.secondaryText.setText(text);
                        fragment.secondaryText.setVisibility(View.VISIBLE);
                    } else {

                        if (fragment.secondaryText != null) {
                            fragment.secondaryText.setVisibility(View.GONE);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Needs scanFragment. Mode 1 is passed to showMessage, while the manual-capture prompt uses
     * mode 2.
     */
    public void showScanText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanFragment.showMessage(text, 1);
            }
        });
    }

    /**
     * Needs hintFragment; the text fades in over 300 ms.
     */
    public void showHintText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HintFragment fragment = hintFragment;
                fragment.primaryText.setText(text);
                fragment.primaryText.setVisibility(View.VISIBLE);
                fragment.primaryText.animate().alpha(1f).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());

            }
        });

    }

    /**
     * Called with the final response. It stamps the response with country, subtype, side and the
     * all-data-points flag, plays an alert, cancels the stored timers and stops the line.
     * Transactional licences show the wait spinner and send the uppercased
     * country|type|subtype|side string to the transaction service, without delivering the response
     * here. Other licences get the response through sendScanResult on the UI thread. Needs the
     * licence that startScanFlow keeps only when it is valid.
     */
    public void sendTransactionResult(ScanResponse mrzResult, String extra) {
        Objects.toString(licence);
        mrzResult.setDocumentCountry(documentCountry.toString());
        mrzResult.setDocumentSubType(documentSubType.toString());
        mrzResult.setDocumentSide(documentSide.toString());
        mrzResult.setDataPointsAll(allDataPoints?"true":"false");

        int trans = licence.getTransactional();
        mrzResult.toString();

        // "timeout" is the value onDetectionResult passes. It gives a plain vibration instead of
        // the configured alert.
        boolean timeoutEnded = extra.equals("timeout");

        if (trans == 1) {

            if (timeoutEnded) {
                vibrate();
            } else {
                playAlert(alertType);
            }

            if (scanTimer != null) {
                cancelTimer(scanTimer);
            }

            if (secondaryTimer != null) {
                cancelTimer(secondaryTimer);
            }

            if (positionTimer != null) {
                cancelTimer(positionTimer);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopScanLineAnimation();
                    timerProgressBar.setVisibility(View.GONE);
                    waitProgressBar.setVisibility(View.VISIBLE);
                    successText.setVisibility(View.VISIBLE);
                }
            });

            String additionalInfo = documentCountry.toString() + "|"+ documentType.toString() + "|"  + documentSubType + "|" + documentSide;

            SDKTransactionManager manager = new SDKTransactionManager(licence.getApiBaseURL(), licence.getApiKey(), licence.getApiSec());

            SDKTransactionCallback mncb = new SDKTransactionCallback() {

            };

            manager.sendTransactionInfo(licence.getAppId(), "OCTUS", additionalInfo.toUpperCase(), mncb);

        } else {

            if (timeoutEnded) {
                vibrate();
            } else {
                playAlert(alertType);
            }

            if (scanTimer != null) {
                cancelTimer(scanTimer);
            }

            if (secondaryTimer != null) {
                cancelTimer(secondaryTimer);
            }

            if (positionTimer != null) {
                cancelTimer(positionTimer);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopScanLineAnimation();
                    sendScanResult(mrzResult);
                }
            });
        }


    }

    /**
     * Sends the response under "SCANNED_DATA" with code 1001 and finishes. Without a receiver
     * nothing happens and the activity stays open.
     */
    private void sendScanResult(ScanResponse mrzResult) {
        if (resultReceiver != null) {
            Bundle b = new Bundle();
            b.putParcelable("SCANNED_DATA", mrzResult);
            resultReceiver.send(1001, b);
            finish();
        }
    }

    /**
     * Sends the code under "ERROR_CODE" with result code 1002 and finishes; without a receiver
     * nothing is sent and the activity stays open.
     */
    public void sendErrorCode(String errorCode) {
        if (resultReceiver != null) {
            Bundle b = new Bundle();
            b.putString("ERROR_CODE", errorCode);
            resultReceiver.send(1002, b);
            finish();
        }
    }

    /**
     * Called when a detection step completes, and posts its work to the UI thread, where the alert
     * plays first. After step 1 of several steps, the back-side fragment appears and the second
     * side is armed. In manual mode a fresh secondaryTimer reports 813 when it expires, and a
     * button press restarts the line and the timer. In auto mode restartScanTimer runs at once.
     * When the step reaches the list size, the line stops, a "Timeout" snackbar shows, and 1000 ms
     * later the detector's response is sent with "timeout".
     */
    public void onDetectionResult(final int resultStep, final int totalSteps, final Document docType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playAlert(alertType);

                if (resultStep == 1 && totalSteps > 1) {

                    triggerDetailsFragment(docType);

                    if (scanMode == Utility.ScanMode.MANUAL) {

                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                finishIfAllowed("813");
                            }
                        };

                        // secondaryTimer exists here only if startScanTimers ran with two
                        // detection steps.
                        secondaryTimer.cancel();
                        secondaryTimer = new Timer();
                        secondaryTimer.schedule(timerTask, dualScanTimeLimit);

                        stopScanLineAnimation();

                        timerProgressBar.setVisibility(View.GONE);
                        scanButton.show();
                        ripplePulseLayout.setVisibility(View.VISIBLE);
                        scanButton.setEnabled(true);
                        scanButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        scanButton.setEnabled(false);

                                        setLabelText("");
                                        ripplePulseLayout.setVisibility(View.GONE);
                                        scanButton.hide();
                                        timerProgressBar.setVisibility(View.VISIBLE);
                                        stopScanLineAnimation();
                                        startScanLineAnimation();
                                    }
                                });

                                // Called from the click thread after the UI work is queued; it
                                // resets the bar and starts the full second-side countdown.
                                restartScanTimer();

                            }

                        });

                    } else {
                        // In auto mode the second side starts at once, with processing resuming
                        // after the 3000 ms delay in restartScanTimer.
                        restartScanTimer();
                    }

                } else if (resultStep >= detectionSteps.size()) {

                    stopScanLineAnimation();

                    triggerSnackbar("Timeout");
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {

                            if (detector != null && detector.scanResponse != null) {
                                sendTransactionResult(detector.scanResponse, "timeout");

                            }
                        }
                    };

                    // An unstored one-shot Timer. By the time it fires, onDestroy may have cleared
                    // the detector, which the null checks in the task cover.
                    new Timer().schedule(timerTask, 1000);

                }
            }
        });
    }

    /**
     * Every finish, including those from sendScanResult and sendErrorCode, uses the fade
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // The parsers show what they found under these names
    public void setDocumentTitle(String text) {
        showHintText(text);
    }

    public void showDocumentName(String text) {
        showHintText(text);
    }

    /**
     * Writes the text to the hint fragment on screen, not to a log.
     */
    public void log(String text) {
        showHintText(text);
    }

    /**
     * Barcode scans show the name through the hint text of the QR fragment.
     */
    public void showQrDocumentName(String text) {
        showOcrHint(text);
    }

    public void showStatus(String text) {
        showScanText(text);
    }

    /**
     * Runs guideline placement again after another 100 ms delay, which replaces positionTimer.
     */
    public void animateGuidelines() {
        positionGuidelines();
    }
}
