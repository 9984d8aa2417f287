/*
 * Runs the selfie screen. The layout holds an instructions overlay, a loading overlay and two
 * toolbars, and its buttons report to the presenter. The presenter has the view create a
 * FrsFaceScanner and launch an external capture activity by class name, passing a license key and
 * a camera choice. The activity result comes back through passActivityResult, which turns it into
 * an image path and a pass flag and hands the scanner's processed result to the presenter. The
 * presenter can also ask for text to be stamped on the face image; setWatermarkParam stores that
 * copy and getWatermarkedImage reads it back.
 */
package com.lantelio.facesdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.flow.module.FaceScanner;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.base.ui.mvp.MvpFragment_MembersInjector;
import com.lantelio.base.ui.mvp.PermissionsView;
import com.lantelio.facesdk.scan.FrsFaceScanner;
import com.lantelio.videoidkyc.R;

/**
 * The selfie module: instructions, then the liveness camera of the face SDK; the captured face goes
 * to the presenter through FrsFaceScanner.
 */
public class FaceCaptureFragment extends MvpFragment<FaceCaptureContract.FaceCaptureView, FaceCaptureContract.FaceCapturePresenter>
        implements FaceCaptureContract.FaceCaptureView {

    /**
     * The face SDK's capture screen; it answers with the saved face image and whether the blink
     * challenge passed.
     */
    static final String FACE_CAPTURE_ACTIVITY = "com.zennetia.android.sdk.forus.internal.activities.FaceCaptureActivity";
    /**
     * The request code given to startActivityForResult. passActivityResult matches on it, and it
     * returns false for any other code so the caller can route that result elsewhere.
     */
    static final int RC_FACE_CAPTURE = 1301;
    /**
     * Extras sent to the capture screen are the license key and the camera. Extras read from its
     * result are the image path and the blink flag.
     */
    static final String EXTRA_LICENSE_KEY = "FORUS_LICENSE_KEY";
    static final String EXTRA_CAMERA = "CAMERA";
    static final String EXTRA_IMAGE_PATH = "CROPPED_IMAGE_PATH";
    static final String EXTRA_BLINK_PASSED = "BLINK_PASSED";

    /**
     * Set by initFrsFaceScanner and read in passActivityResult, so it must be created before a
     * capture result arrives.
     */
    private FaceScanner faceScanner;
    private ConstraintLayout parentCl;
    private View loadingParentV;
    private TextView loadingTv;
    private View faceInsParentV;
    private Button faceInsProceedBtn;
    private Toolbar toolbar;
    /**
     * Null until setWatermarkParam runs. After that it holds the stamped copy, not the caller's
     * bitmap.
     */
    private Bitmap watermarkedImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vikyc_fragment_face_capture, container, false);
        parentCl = v.findViewById(R.id.parentCl);
        loadingParentV = v.findViewById(R.id.loadingParentV);
        loadingTv = v.findViewById(R.id.loadingTv);
        faceInsParentV = v.findViewById(R.id.faceInsParentV);
        faceInsProceedBtn = v.findViewById(R.id.faceInsProceedBtn);
        // The proceed button on the instructions overlay and the main proceed button call two
        // different presenter methods.
        faceInsProceedBtn.setOnClickListener(view -> presenter.onInstructionsProceedClicked());
        v.findViewById(R.id.proceedBtn).setOnClickListener(view -> presenter.onProceedClicked());
        toolbar = v.findViewById(R.id.toolbar);
        // The main toolbar hands back navigation to the activity. The instructions toolbar instead
        // tells the presenter the instructions were closed.
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
        Toolbar insToolbar = v.findViewById(R.id.insToolbar);
        insToolbar.setNavigationOnClickListener(view -> presenter.onInstructionsCloseClicked());
        toolbar.setTitle(presenter.getScreenTitle());
        insToolbar.setTitle(presenter.getScreenTitle());
        return v;
    }

    @Override
    protected void injectMvpDependencies(BaseActivity baseActivity) {
        SdkComponent sdkComponent = baseActivity.getSdkComponent();
        // Builds the presenter from the SDK component's bus and data manager and injects it into
        // this fragment.
        MvpFragment_MembersInjector.injectPresenter(this,
                FaceCaptureContract_FaceCapturePresenterImpl_Factory.newInstance(sdkComponent.sdkBus(), sdkComponent.dm()));
    }

    @Override
    public void initFrsFaceScanner() {
        faceScanner = new FrsFaceScanner();
    }

    @Override
    public void startScannerActivity(FaceScanner.Camera camera) {
        // setClassName with a Context uses that context's package, so the capture activity is
        // resolved inside the host app's package.
        Intent intent = new Intent().setClassName(activity, FACE_CAPTURE_ACTIVITY);
        intent.putExtra(EXTRA_LICENSE_KEY, presenter.getForusLicenseKey());
        // The camera is sent as its enum constant's name string.
        intent.putExtra(EXTRA_CAMERA, camera.name());
        // Started from the activity, so the result is delivered to the activity, and this fragment
        // handles it only when it is given to passActivityResult.
        activity.startActivityForResult(intent, RC_FACE_CAPTURE);
    }

    /**
     * A capture that was cancelled or gave no image counts as a failed blink.
     */
    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_FACE_CAPTURE) {
            return false;
        }
        String imagePath = data != null ? data.getStringExtra(EXTRA_IMAGE_PATH) : null;
        // Trace: a result of RESULT_OK with a path and BLINK_PASSED true gives true. A cancelled
        // result with null data gives a null path and false. A non-null path also means data is
        // non-null, so getBooleanExtra is reached safely.
        boolean blinkPassed = resultCode == BaseActivity.RESULT_OK && imagePath != null
                && data.getBooleanExtra(EXTRA_BLINK_PASSED, false);
        // The path may be null here. It goes to the scanner with the flag, and the scanner's
        // result goes to the presenter.
        presenter.handleFaceScannerResult(faceScanner.processForusResult(imagePath, blinkPassed));
        return true;
    }

    @Override
    public boolean hasFrontCamera() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    @Override
    public String getTitle() {
        return presenter.getScreenTitle();
    }

    @Override
    public float getScaledDensity() {
        // scaledDensity includes the user's font-size setting, so text and images scaled by it
        // follow that setting.
        return getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void setWatermarkParam(String adapter, String loc, String date, String time, Bitmap face) {
        // Canvas can draw only on a mutable bitmap, so a mutable ARGB_8888 copy is drawn on and
        // the passed face is left untouched.
        watermarkedImage = face.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text size is 12 scaled units. For example, a scaledDensity of 3 gives 36 px.
        paint.setTextSize(12 * getScaledDensity());
        // One line joined by spaces, starting at x = 4 with its baseline 4 px above the bottom
        // edge. For example, a 480 px tall image puts the baseline at y = 476.
        new Canvas(watermarkedImage).drawText(adapter + " " + loc + " " + date + " " + time, 4, watermarkedImage.getHeight() - 4, paint);
    }

    @Override
    public Bitmap getWatermarkedImage() {
        return watermarkedImage;
    }

    @Override
    public String getLoc() {
        return "";
    }

    @Override
    public void showInstructions() {
        faceInsParentV.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInstructions() {
        faceInsParentV.setVisibility(View.GONE);
    }

    @Override
    public boolean areInstructionsVisible() {
        return faceInsParentV.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showInsProceedBtn() {
        faceInsProceedBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsProceedBtn() {
        faceInsProceedBtn.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String message) {
        loadingTv.setText(message);
        loadingParentV.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingParentV.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // The snackbar is anchored to the root layout and shown briefly.
        Snackbar.make(parentCl, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void askPermissions(PermissionsView.PermissionsResultListener listener, String... permissions) {
        // Permission checks and requests are delegated to the host activity.
        activity.askPermissions(listener, permissions);
    }

    @Override
    public PermissionsView.PermissionStatus checkPermissions(String... permissions) {
        return activity.checkPermissions(permissions);
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed here, and the presenter decides what happens.
        presenter.onBackPressed();
        return true;
    }

    @Override
    public int getBannerView() {
        // Resource ids in this layout for the banner and the client logo view.
        return R.id.banner;
    }

    @Override
    public int getClientLogoIvResId() {
        return R.id.clientLogoIv;
    }
}
