/*
 * A document-scan screen that serves as the view half of a DocContract presenter, with the
 * presenter injected through DaggerDocFragmentComponent. Buttons and toolbars forward clicks to
 * the presenter, and the presenter drives visibility, loading, instructions and image display back
 * through the view methods. startScannerActivity configures and starts the Octus scanner with this
 * fragment as its callback. Both scan outcomes pass through the DocScanner made by
 * initFrsDocScanner and then return to the presenter, so that method must run before any result
 * arrives. setWatermarkParam builds a stamped copy of an image that getWatermarkedImage later
 * returns.
 */
package com.lantelio.ocrsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zennetia.android.sdk.scanid.callback.OctusResultCallback;
import com.zennetia.android.sdk.scanid.settings.Octus;
import com.zennetia.android.sdk.scanid.settings.OctusConfig;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.base.ui.mvp.PermissionsView;
import com.lantelio.base.util.TimeUtil;
import com.lantelio.ocrsdk.scan.FrsDocScanner;
import com.lantelio.videoidkyc.R;

import dagger.Binds;
import dagger.Module;

public class DocFragment extends MvpFragment<DocContract.DocView, DocContract.DocPresenter> implements DocContract.DocView, OctusResultCallback {


    private final static int REQUEST_CHECK_SETTINGS = 787;

    private Button scanDocBtn;
    private ImageView scannedDocIv;

    private TextView scanDocLabelTv;
    private AppCompatImageView scanDocIv;
    private TextView docLabelTv;
    private ImageButton deleteScannedDocBtn;
    private View scanDocInsParentV;
    private Button scanDocInsProceedBtn;
    private AppCompatButton proceedBtn;
    /**
     * Stays null until initFrsDocScanner runs, and both scanner callbacks dereference it.
     */
    private DocScanner docScanner;
    private View loadingParentV;
    private TextView loadingTv;

    private TextView tvCafNo;
    private TextView tvAgentName;
    private TextView tvAgentId;
    private TextView tvCustumerName;
    private TextView tvLocation;
    private TextView tvCaptureTime;
    private Bitmap logoBitmap;
    private Bitmap plmaBitmap;
    /**
     * Holds the output of the most recent setWatermarkParam call and stays null before the first
     * call.
     */
    private Bitmap watermarkedImageBitmap;

    private ConstraintLayout parentCl;


    private final static int SCANNER_REQUEST_CODE = 10057;

    /**
     * Reassigned by every getBitmapFromLayout call to the frame inside the newly inflated strip
     * layout.
     */
    private FrameLayout frameLayout;

    private Bitmap addWaterMark(Bitmap originalBitmap, Bitmap logoBitmap, Bitmap plmaBitmap, int vOffset) {
        // The canvas grows downward by the strip's height so the strip fits under the untouched
        // image. For example, a 1000x600 image with a 120px strip gives a 1000x720 result.
        Bitmap newBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight() + plmaBitmap.getHeight(), originalBitmap.getConfig());

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        int watermarkWidth = logoBitmap.getWidth();

        // Row of logos across the image, then one logo and the info strip below it
        canvas.drawBitmap(logoBitmap, 0, vOffset, null);
        // Logos step by 1.1 logo widths, which leaves a tenth-width gap between them. Multiplying
        // before the integer division keeps the fraction, so w=100 gives x = 0, 110, 220 … 770.
        // The row always holds eight logos whatever the image width, and the canvas clips any that
        // run past the edge.
        canvas.drawBitmap(logoBitmap, 11 * watermarkWidth / 10, vOffset, null);
        canvas.drawBitmap(logoBitmap, 22 * watermarkWidth / 10, vOffset, null);
        canvas.drawBitmap(logoBitmap, 33 * watermarkWidth / 10, vOffset, null);
        canvas.drawBitmap(logoBitmap, 44 * watermarkWidth / 10, vOffset, null);
        canvas.drawBitmap(logoBitmap, 55 * watermarkWidth / 10, vOffset, null);
        canvas.drawBitmap(logoBitmap, 66 * watermarkWidth / 10, vOffset, null);
        canvas.drawBitmap(logoBitmap, 77 * watermarkWidth / 10, vOffset, null);
        // One more logo sits in the added strip, near the right edge and half a logo height below
        // the original image. For W=1000 and w=100, x = 19*900/20 = 855.
        canvas.drawBitmap(logoBitmap, 19 * (originalBitmap.getWidth() - logoBitmap.getWidth()) / 20, originalBitmap.getHeight() + logoBitmap.getHeight() / 2, null);
        // The strip is drawn last at x=4 on the first row below the original image, so its pixels
        // paint over the logo just placed wherever the two overlap.
        canvas.drawBitmap(plmaBitmap, 4, originalBitmap.getHeight(), null);

        return newBitmap;

    }

    /**
     * Rasterises a drawable at its intrinsic size, so the drawable must report a positive width
     * and height or createBitmap throws. drawableResId is a drawable resource id.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableResId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the full canvas makes the drawable fill the bitmap; without bounds
        // it would draw at zero size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    @Override
    public void setWatermarkParam(DocScanner.DocType docType, String side, String custName, String cafNo, String agentName, String agentId, Bitmap imageBitmap) {
        // The layout is inflated without a parent. It is never shown and exists only to be
        // rendered into the strip bitmap.
        View plma = View.inflate(getContext(), R.layout.docplma, null);

        tvCafNo = plma.findViewById(R.id.caf_no);
        tvAgentName = plma.findViewById(R.id.ag_name);
        tvAgentId = plma.findViewById(R.id.ag_id);
        tvCustumerName = plma.findViewById(R.id.cust_name);
        tvLocation = plma.findViewById(R.id.location);
        tvCaptureTime = plma.findViewById(R.id.cap_time);


        // The stamped time is when this method runs, not when the scan happened.
        String dateTime = TimeUtil.getCurDateTime();
        tvCafNo.setText(cafNo);
        tvAgentName.setText(agentName);
        tvAgentId.setText(agentId);
        tvCustumerName.setText(custName);
        tvCaptureTime.setText(dateTime);

        // A voter ID uses its own logo drawable, and every other type, including a null docType,
        // gets the default one.
        if (docType != DocScanner.DocType.VOTER_ID) {
            logoBitmap = getBitmapFromVectorDrawable(getContext(), R.drawable.doc_veri5digital_logo);
        } else {
            logoBitmap = getBitmapFromVectorDrawable(getContext(), R.drawable.voter_id_veri5digital_logo);
        }


        // The strip is rasterised after the text views are filled, so the bitmap already contains
        // the new values.
        plmaBitmap = getBitmapFromLayout(plma);
        // Only a voter ID back side moves the logo row to the bottom edge of the image, and side
        // is read only in that case. For a 600px image and an 80px logo, that gives 520, while
        // every other case gives 40.
        int ht = (docType == DocScanner.DocType.VOTER_ID && side.equals("back"))?imageBitmap.getHeight() - logoBitmap.getHeight():logoBitmap.getHeight() / 2;
        watermarkedImageBitmap = addWaterMark(imageBitmap, logoBitmap, plmaBitmap, ht);
    }

    @Override
    public Bitmap getWatermarkedImage() {

        return watermarkedImageBitmap;
    }

    /**
     * Expects the view to contain R.id.screen; without it, frameLayout is null and the next call
     * throws.
     */
    public Bitmap getBitmapFromLayout(View plma) {

        Log.d("INFLAMTE", "onActivityResult: " + plma);
        //Just a FrameLayout to declare the ViewGroup for the inflated layout
        frameLayout = plma.findViewById(R.id.screen);
        Log.d("FRAME LAYOUT IS ", "onActivityResult: " + frameLayout);
        frameLayout.setDrawingCacheEnabled(true);

        //Measure the height and width as it is inflated
        frameLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The frame is laid out at its measured natural size because an unlaid-out view has zero
        // size and the drawing cache would have nothing to capture.
        frameLayout.layout(0, 0, frameLayout.getMeasuredWidth(), frameLayout.getMeasuredHeight());
        frameLayout.buildDrawingCache(true);

        frameLayout.setBackgroundColor(getResources().getColor(R.color.docPlmaBgColor));

        // Returns the view's cached bitmap rather than a separately allocated copy.
        return frameLayout.getDrawingCache();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.vikyc_fragment_doc, container, false);
        initUi(v);
        return v;
    }

    /**
     * Sets the toolbar titles from the presenter, so the presenter must already be injected when
     * onCreateView runs.
     */
    private void initUi(View v) {
        proceedBtn = v.findViewById(R.id.proceedBtn);
        parentCl = v.findViewById(R.id.parentCl);
        loadingParentV = v.findViewById(R.id.loadingParentV);
        loadingTv = v.findViewById(R.id.loadingTv);
        scanDocBtn = v.findViewById(R.id.scanDocBtn);
        scannedDocIv = v.findViewById(R.id.scannedDocIv);
        scanDocIv = v.findViewById(R.id.scanDocIv);
        scanDocLabelTv = v.findViewById(R.id.scanDocLabelTv);
        deleteScannedDocBtn = v.findViewById(R.id.deleteScannedDocBtn);
        docLabelTv = v.findViewById(R.id.docLabelTv);
        scanDocInsParentV = v.findViewById(R.id.scanDocInsParentV);
        scanDocInsProceedBtn = v.findViewById(R.id.scanDocInsProceedBtn);

        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onProceedClicked();
            }
        });
        scanDocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onDocClicked();
            }
        });
        deleteScannedDocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onDeleteDocClicked();
            }
        });
        scanDocInsProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onInstructionsProceedClicked();
            }
        });
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main toolbar's navigation goes to the activity's back handling, while the
                // instructions toolbar asks the presenter to close the instructions.
                activity.onBackPressed();
            }
        });
        Toolbar insToolbar = v.findViewById(R.id.insToolbar);
        insToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onInstructionsCloseClicked();
            }
        });

        toolbar.setTitle(presenter.getScreenTitle());
        insToolbar.setTitle(presenter.getScreenTitle());
    }

    @Override
    public void init(String docLabel) {
        docLabelTv.setText(docLabel);
    }

    @Override
    public void initFrsDocScanner() {
        docScanner = new FrsDocScanner();
    }

    @Override
    public void deleteDocImage() {
        scannedDocIv.setVisibility(View.GONE);
        deleteScannedDocBtn.setVisibility(View.GONE);
        // Dropping the bitmap reference stops the hidden view from keeping the old scan in memory.
        scannedDocIv.setImageBitmap(null);
    }

    @Override
    public void displayDocImage(Bitmap imageBitmap) {
        scannedDocIv.setVisibility(View.VISIBLE);
        deleteScannedDocBtn.setVisibility(View.VISIBLE);
        scannedDocIv.setImageBitmap(imageBitmap);
    }

    @Override
    public void displayDocImage(int drawableResId) {
        scannedDocIv.setVisibility(View.VISIBLE);
        deleteScannedDocBtn.setVisibility(View.VISIBLE);
        // Resolves the drawable against the activity context.
        scannedDocIv.setImageDrawable(ContextCompat.getDrawable(activity, drawableResId));
    }

    @Override
    public void hideDocButton() {
        scanDocBtn.setVisibility(View.GONE);
        scanDocIv.setVisibility(View.GONE);
        scanDocLabelTv.setVisibility(View.GONE);
    }

    @Override
    public void showDocButton() {
        scanDocBtn.setVisibility(View.VISIBLE);
        scanDocIv.setVisibility(View.VISIBLE);
        scanDocLabelTv.setVisibility(View.VISIBLE);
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
    public String getLoc() {
        return "";
    }

    @Override
    public void enableGPS() {

    }

    @Override
    public void showError(String errorMessage) {
        // The Snackbar is anchored to the root ConstraintLayout, so it can only be shown after
        // initUi has found that view.
        Snackbar.make(parentCl, errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean areInstructionsVisible() {
        // Only VISIBLE counts as visible, so both INVISIBLE and GONE report false.
        return scanDocInsParentV.getVisibility() == View.VISIBLE;
    }

    @Override
    public int getBannerView() {
        // Returns a view id, not a view, and leaves the lookup to the caller.
        return R.id.banner;
    }

    @Override
    public int getClientLogoIvResId() {
        return R.id.clientLogoIv;
    }

    @Override
    public void showInstructions() {
        scanDocInsParentV.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInstructions() {
        scanDocInsParentV.setVisibility(View.GONE);
    }

    @Override
    public void showInsProceedBtn() {
        scanDocInsProceedBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsProceedBtn() {
        scanDocInsProceedBtn.setVisibility(View.GONE);
    }

    @Override
    public void showProceedButton() {
        proceedBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProceedButton() {
        proceedBtn.setVisibility(View.GONE);
    }

    @Override
    public void startScannerActivity(DocScanner.DocType docType, DocScanner.DocSide docSide, boolean isAadhaarMasked) {
        Log.d("license key ", presenter.getOctusLicenseKey());
        // The presenter maps the type and side to the scanner's own enums. The scan is manual with
        // no built-in instructions, uses English, and is fixed to documents from India.
        OctusConfig.Builder builder = new OctusConfig.Builder()
                .setLicenseKey(presenter.getOctusLicenseKey())
                .showInstruction(false)
                .setScanMode(Utility.ScanMode.MANUAL)
                .dataPointsAll(false)
                .orientationFlat(false)
                .setScanAlertType(Utility.Alert.VIBRATION)
                .setLanguage(Utility.Language.EN)
                .setDocumentCountry(Country.IN)
                .setDocumentType(presenter.getDocType(docType))
                .setDocumentSubType(Utility.SubType.OCR)
                .setDocumentSide(presenter.getDocSide(docSide))
                .aadhaarNumberMasked(isAadhaarMasked);

        // Aadhaar QR scans read the QR code instead of OCR
        if (docType == DocScanner.DocType.AADHAAR_QR) {
            // This later setter replaces the OCR subtype set above, so only Aadhaar QR scans read
            // the QR code.
            builder.setDocumentSubType(Utility.SubType.QR_CODE);
        }

        // Passing this fragment as the callback routes results to onScanSuccess or onScanFailure
        // below.
        Octus.setSdkConfig(builder.build())
                .enableLogs()
                .initialise(activity, this);
    }

    @Override
    public void onScanFailure(String errorMsg) {
        Log.d("scanFailiure", errorMsg);
        // A failure message goes through the same docScanner and presenter path as a success, so
        // the presenter handles both outcomes in one place.
        presenter.handleDocScannerResult(docScanner.processResult(errorMsg));
    }

    @Override
    public void onScanSuccess(com.zennetia.android.sdk.scanid.response.ScanResponse scanResponse) {
        Log.d("Octus Result ", scanResponse.toString());
        presenter.handleDocScannerResult(docScanner.processResult(scanResponse));
    }

    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves every activity result unhandled by this fragment.
        return false;
    }


    @Override
    public boolean onBackPressed() {
        presenter.onBackPressed();
        // Returning true marks the back press as consumed, so leaving the screen is up to the
        // presenter.
        return true;
    }

    @Override
    public float getScaledDensity() {
        // Returns the display density factor, not the font scaled density.
        return activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public void askPermissions(PermissionsView.PermissionsResultListener listener, String... permissions) {
        activity.askPermissions(listener, permissions);
    }

    @Override
    public PermissionsView.PermissionStatus checkPermissions(String... permissions) {
        return activity.checkPermissions(permissions);
    }

    @Override
    protected void injectMvpDependencies(BaseActivity activity) {
        // Builds a new component and a new presenter on each call, using the host activity's
        // SdkComponent.
        DaggerDocFragmentComponent
                .builder()
                .setSdkComponent(activity.getSdkComponent())
                .build()
                .inject(this);
    }

    @FragmentScope
    interface DocFragmentComponent extends FragmentComponent<DocFragment> {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Binds the DocPresenter interface to DocPresenterImpl so the presenter can be injected by its
     * interface type.
     */
    @Module
    public static abstract class DiModule {
        @Binds
        public abstract DocContract.DocPresenter presenter(DocContract.DocPresenterImpl presenterImpl);
    }
}
