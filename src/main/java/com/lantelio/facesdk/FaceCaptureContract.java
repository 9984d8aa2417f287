/*
 * Defines the face-capture screen's presenter and view contracts and the presenter that runs the
 * screen. When the view is fresh, onModuleStart reads the adapter code and camera from the input
 * parameters, and init then prepares the scanner or reports a fatal configuration error. The view
 * starts the scanner and passes its result Observable to handleFaceScannerResult. A successful
 * scan is stored and uploaded by onProceedClicked, which posts a success flow result. A failed
 * scan or an error sends the user back to the instructions and records a failed operation. Back
 * and cancel go through a confirmation popup that ends in goToPreviousModule.
 */
package com.lantelio.facesdk;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.module.FaceScanner;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.FlowModulePresenter;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.ui.mvp.PermissionsView;
import com.lantelio.base.util.TimeUtil;
import com.lantelio.base.util.Util;
import com.lantelio.vikycapi.api.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public interface FaceCaptureContract {

    interface FaceCapturePresenter extends BasePresenter<FaceCaptureView>, FlowModulePresenter {

        /**
         * The presenter subscribes to the scanner's result stream itself and keeps the
         * subscription for cleanup on detach.
         */
        void handleFaceScannerResult(Observable<FaceScanner.FaceScannerResult> resultObservable);
        void onInstructionsProceedClicked();
        void onProceedClicked();
        void onInstructionsCloseClicked();
        void onBackPressed();
        String getForusLicenseKey();

    }

    /**
     * Also takes loading and permission handling from the extended interfaces.
     */
    interface FaceCaptureView extends BaseView, LoadingView, PermissionsView {

        void showInstructions();
        void hideInstructions();
        boolean areInstructionsVisible();
        void startScannerActivity(FaceScanner.Camera camera);
        float getScaledDensity();
        void initFrsFaceScanner();
        boolean hasFrontCamera();
        String getTitle();
        void setWatermarkParam(String adapter, String loc, String date, String time, Bitmap face);
        Bitmap getWatermarkedImage();
        String getLoc();
        void showInsProceedBtn();
        void hideInsProceedBtn();

    }

    class FaceCapturePresenterImpl extends BasePresenterImpl<FaceCaptureView> implements FaceCaptureContract.FaceCapturePresenter {

        private final String TAG = Util.getLogTag(this);

        /**
         * Read from the input parameters; init accepts only "frs_face", ignoring case, and the
         * code is also sent with each failed-operation report.
         */
        private String adapterCode;

        /**
         * Defaults to FRONT and is replaced by onModuleStart; getAppropriateCamera may still swap
         * it for BACK.
         */
        private FaceScanner.Camera camera;
        /**
         * Set when the scanner is launched; txnEndTime is set when a result is handed in, and both
         * go into failure reports.
         */
        private String txnStartTime;
        private String txnEndTime;
        /**
         * Reset by init and increased before each result is processed, so the first result is
         * reported as attempt 1.
         */
        private int attemptNo = 0;
        /**
         * Holds the last successful scan; while null, onProceedClicked launches the scanner
         * instead of uploading.
         */
        private FaceScanner.FaceScannerResult lastFaceScannerResult;
        Bitmap facebitmap;
        Bitmap watermarkedFace;
        String encodedWatermarkedFace;

        FaceCapturePresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
            camera = FaceScanner.Camera.FRONT;
        }

        @Override
        protected void onAttach(boolean viewRecreated) {
            // Only a fresh view triggers init, so resuming the same view keeps the attempt count.
            if (viewRecreated) {
                init();
            }
        }

        @Override
        public void onModuleStart(Map<String, String> inParams) {
            adapterCode = inParams.get("adapter_code");
            // The "camera" value must match a FaceScanner.Camera constant name exactly, because
            // valueOf throws IllegalArgumentException otherwise; a missing key gives FRONT.
            camera = (inParams.get("camera") != null)
                    ? FaceScanner.Camera.valueOf(inParams.get("camera"))
                    : FaceScanner.Camera.FRONT;
        }

        private void init() {
            getDataManager().setResultCode(1);
            // adapterCode comes from onModuleStart, which BasePresenterImpl runs before onAttach,
            // so it is set by the time this check runs.
            if(adapterCode.equalsIgnoreCase("frs_face")){
                getView().initFrsFaceScanner();
                attemptNo = 0;
                getView().showInsProceedBtn();
            }else{
                // Any other adapter code is posted to the bus as a fatal error with code 333, and
                // the scanner is not prepared.
                getSdkBus().fatalException.onNext(new Pair<>(333,
                        "You have invalid config! Please contact support."));
            }
        }

        @Override
        public void handleFaceScannerResult(Observable<FaceScanner.FaceScannerResult> resultObservable) {

            // The end time and attempt number are taken when the result Observable arrives, before
            // it emits anything.
            txnEndTime = TimeUtil.getCurDateTime();
            attemptNo++;

            // Scanner work runs on the io scheduler and results come back on the main thread for
            // the view calls; the subscription is stored so a detach cancels it.
            addToCleanup(resultObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            //processing face image
                            getView().showLoading("Processing face image...");
                        }
                    })
                    .subscribe(new Consumer<FaceScanner.FaceScannerResult>() {
                        @Override
                        public void accept(FaceScanner.FaceScannerResult faceScannerResult) throws Exception {
                            getView().hideLoading();
                            // A success stores the result and calls onProceedClicked at once, so
                            // the upload starts without another tap; any status other than SUCCESS
                            // or FAILED only hides the loading indicator.
                            if(faceScannerResult.getStatus() == FaceScanner.Status.SUCCESS){
                                //sending to proceed for uploading to server.
                                lastFaceScannerResult = faceScannerResult;

                                getView().showToast("Face scanned successfully.");
                                onProceedClicked();
                            }else if(faceScannerResult.getStatus() == FaceScanner.Status.FAILED){
                                //user is again allowed to take face scan
                                if(faceScannerResult.getFailureReason() != null)
                                {
                                    getView().showToast(faceScannerResult.getFailureReason());
                                }

                                getView().showInstructions();
                                // The failure code given by the scanner is reported together with
                                // the current attempt number and times.
                                FaceCapturePresenterImpl.this.addFailedOperation(faceScannerResult.getFailureCode());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            Log.e(TAG, "handleFaceScannerResult: Some exception occurred.", throwable);
                            // Clearing the stored result makes a later proceed start a new scan
                            // instead of uploading an older one; this path reports the fixed code
                            // 907.
                            lastFaceScannerResult = null;
                            getView().hideLoading();
                            getView().showToast("Face scan failed.");
                            getView().showInstructions();
                            FaceCapturePresenterImpl.this.addFailedOperation(907);
                        }
                    }));
        }

        private void addFailedOperation(int errorCode) {
            // The report runs on the computation scheduler, its errors are swallowed by
            // onErrorComplete and the empty subscribe ignores completion; it is still registered,
            // so a detach cancels a pending report.
            addToCleanup(getDataManager().addFaceScanFailedOperation(
                    getDataManager().getClientCode(),
                    getDataManager().getSessionId(),
                    getDataManager().getUserId(),
                    getDataManager().getTxnId(),
                    getDataManager().getOptionCode(),
                    getDataManager().getSubOptionCode(),
                    adapterCode,
                    txnStartTime,
                    txnEndTime,
                    errorCode,
                    attemptNo)
                    .subscribeOn(Schedulers.computation())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            Log.d(TAG, "addFailedOperation: Adding failed operation.");
                        }
                    })
                    .onErrorComplete()
                    .subscribe());
        }

        private FaceScanner.Camera getAppropriateCamera() {
            // Example: FRONT is requested on a device without a front camera, so BACK is returned;
            // a BACK request is returned unchanged.
            if(camera == FaceScanner.Camera.FRONT && !getView().hasFrontCamera()){
                return FaceScanner.Camera.BACK;
            }else{
                return camera;
            }
        }

        @Override
        public void onBackPressed() {
            // The null check covers a back press that arrives after detachView. Visible
            // instructions lead to the cancel confirmation; otherwise the instructions are shown
            // again.
            if (getView() != null) {
                if(getView().areInstructionsVisible()) {
                    onInstructionsCloseClicked();
                }else{
                    getView().showInstructions();
                }
            }
        }

        /**
         * The popup's only non-null listener leaves the module through onModuleBack.
         */
        private DialogInterface.OnClickListener goBackOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FaceCapturePresenterImpl.this.onModuleBack();
            }
        };

        @Override
        public void onInstructionsCloseClicked() {
            getSdkBus().showPopupEx.onNext(new SdkBus.PopupRequest(
                    "Are you sure you want to cancel the " + getView().getTitle() + " ?",
                    false,
                    "No",
                    "I want to cancel",
                    null,
                    goBackOnClickListener
                    ));
        }

        @Override
        public void onInstructionsProceedClicked() {
            // The camera permission is checked on each tap. GRANTED hides the instructions,
            // launches the scanner and stamps the start time; DENIED asks for the permission, and
            // permissionsResultListener finishes the same path; other statuses do nothing here.
            PermissionsView.PermissionStatus permissionStatus = getView().checkPermissions(Manifest.permission.CAMERA);
            switch (permissionStatus) {
                case GRANTED:
                    getView().hideInstructions();
                    getView().startScannerActivity(getAppropriateCamera());
                    txnStartTime = TimeUtil.getCurDateTime();
                    break;
                case DENIED:
                    getView().askPermissions(permissionsResultListener, Manifest.permission.CAMERA);
                    break;
            }
        }

        @Override
        public void onProceedClicked() {
            // With no stored result, proceed only relaunches the scanner.
            if(lastFaceScannerResult == null){
                getView().startScannerActivity(getAppropriateCamera());
            }else{
                // Uploads the stored face photo along with the session values from the data
                // manager; completion posts a SUCCESS flow result with null as its first argument.
                addToCleanup(getDataManager().uploadSelfieImage(
                        getDataManager().getClientCode(),
                        getDataManager().getApiKey(),
                        getDataManager().getSessionId(),
                        getDataManager().getUserId(),
                        getDataManager().getTxnId(),
                        getDataManager().getOptionCode(),
                        getDataManager().getSubOptionCode(),
                        lastFaceScannerResult.getFacePhoto())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getView().showLoading("Processing image...");
                            }
                        })
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                getView().hideLoading();
                                getSdkBus().flowModuleResult.onNext(new FlowModule.FlowModuleResult(null, FlowModule.FlowModuleResult.Status.SUCCESS));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                Log.e(TAG, "onProceedClicked: OnError: " + throwable.getMessage(), throwable);
                                getView().hideLoading();
                                // When the interceptor returns true, handling stops here;
                                // otherwise the error is classified by handleException.
                                if(Util.fatalAndIoExceptionInterceptor(throwable, getSdkBus())){
                                    return;
                                }
                                handleException(throwable, getSdkBus());
                            }
                        }));
            }
        }

        private void handleException(Throwable throwable, SdkBus sdkBus) {
            // Errors that are not ApiException are posted as fatal, with code and message taken
            // from Util.
            if (throwable instanceof ApiException) {
                handleApiException((ApiException) throwable, sdkBus);
            } else {
                sdkBus.fatalException.onNext(new Pair<>(
                        Util.getErrorCode(throwable),
                        Util.getErrorMessage(throwable)
                ));
            }
        }

        private void handleApiException(ApiException apiException, SdkBus sdkBus) {
            final int errorCode = Util.getErrorCode(apiException);
            final String errorMessage = Util.getErrorMessage(apiException);
            // The switch uses the exception's own code, while the posted pair carries Util's code
            // and message. The four listed codes are fatal; any other code shows a popup with the
            // message and a null second element, which leaves the user on this screen.
            switch (apiException.getCode()) {
                case 380027:
                case 380028:
                case 380029:
                case 380030:
                    sdkBus.fatalException.onNext(
                            new Pair<>(
                                    errorCode,
                                    errorMessage
                            )
                    );
                    break;
                default:
                    sdkBus.showPopup.onNext(
                            new Pair<>(
                                    errorMessage,
                                    null
                            )
                    );
                    break;
            }
        }

        @Override
        public void onModuleBack() {
            getSdkBus().goToPreviousModule.onNext(-1);
        }

        /**
         * Passed to askPermissions. GRANTED repeats the launch steps of
         * onInstructionsProceedClicked, while DENIED and DENIED_PERMANENTLY only show a toast.
         */
        private PermissionsView.PermissionsResultListener permissionsResultListener = new PermissionsView.PermissionsResultListener() {
            @Override
            public void onPermissionResult(PermissionsView.PermissionStatus permissionStatus) {
                switch (permissionStatus){
                    case DENIED:
                        getView().showToast("Please give permissions!");
                        break;
                    case GRANTED:
                        getView().hideInstructions();
                        getView().startScannerActivity(getAppropriateCamera());
                        txnStartTime = TimeUtil.getCurDateTime();
                        break;
                    case DENIED_PERMANENTLY:
                        getView().showToast("Please go to settings and grant permissions!");
                        break;
                }
            }
        };


        @Override
        public String getForusLicenseKey() {
            // The key comes straight from the data manager's frs face license key.
            return getDataManager().getFrsFaceLicenseKey();
        }
    }
}
