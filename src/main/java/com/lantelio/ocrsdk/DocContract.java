/*
 * Defines the screen and presenter contract for scanning one identity document and implements the
 * presenter. onModuleStart configures the presenter from a string map, the view is set up when it
 * attaches, the scanner starts once camera permission is granted, and its result comes back
 * through handleDocScannerResult. A successful result is previewed, stored in the DataManager and
 * uploaded as KYC info, after which SUCCESS is pushed on the SdkBus. Failures and deletions are
 * reported as failed operations with a numeric code. Timestamps, the attempt count and the last
 * result are presenter fields shared by these callbacks, and initUi reads adapterCode, which only
 * onModuleStart sets.
 */
package com.lantelio.ocrsdk;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;
import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.module.DocScanner;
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
import com.lantelio.videoidkyc.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public interface DocContract {

    /**
     * Selects which OCR entries go into the KYC upload (see filterOcrMap): ALL keeps the whole
     * map, OCR drops the doc_face entry, and FACE keeps only doc_face.
     */
    enum ExtractionType {
        ALL,
        FACE,
        OCR
    }

    /**
     * Calls the presenter makes on the screen; the presenter also uses the loading, toast and
     * permission calls from the extended view interfaces.
     */
    interface DocView extends BaseView, LoadingView, PermissionsView {

        float getScaledDensity();

        void startScannerActivity(DocScanner.DocType docType, DocScanner.DocSide docSide,
                                  boolean isDocIdMasked);

        void initFrsDocScanner();

        void init(String docLabel);

        void showInstructions();

        void hideInstructions();

        boolean areInstructionsVisible();

        void displayDocImage(Bitmap bitmap);

        void displayDocImage(int drawableResId);

        void deleteDocImage();

        void showDocButton();

        void hideDocButton();

        void hideProceedButton();

        void showProceedButton();

        void hideInsProceedBtn();

        void showInsProceedBtn();

        void setWatermarkParam(DocScanner.DocType docType, String side,
                               String custName, String cafNo, String agentName, String agentId,
                               Bitmap imageBitmap);

        void enableGPS();

        Bitmap getWatermarkedImage();

        String getLoc();
    }

    /**
     * Actions the screen forwards to the presenter, plus helpers that map the module's DocType and
     * DocSide onto the scanner library's Document and Side values.
     */
    interface DocPresenter extends BasePresenter<DocView>, FlowModulePresenter {

        void onProceedClicked();

        void onDocClicked();

        void onBackPressed();

        void onInstructionsProceedClicked();

        void onInstructionsCloseClicked();

        void onDeleteDocClicked();

        void handleDocScannerResult(Observable<DocScanner.DocScannerResult> observable);

        Document getDocType(DocScanner.DocType docType);

        Utility.Side getDocSide(DocScanner.DocSide docSide);

        Bitmap getDocBitmap();

        String getOctusLicenseKey();
    }

    class DocPresenterImpl extends BasePresenterImpl<DocView> implements
            DocPresenter {

        private final String TAG = Util.getLogTag(this);
        /**
         * Position of this scan in the flow, read from doc_scan_index and 0 when that key is
         * absent. At 0 the instructions are shown first and back returns to them. The value is
         * also the key under which a successful result is stored.
         */
        private int docScanIndex;
        /**
         * Set when the instructions are dismissed or the scanner is launched, while txnEndTime is
         * set when a result arrives; both are sent with uploads and failure reports.
         */
        private String txnStartTime;
        private String txnEndTime;
        /**
         * PAN is only the value before onModuleStart replaces it from doc_type.
         */
        private DocScanner.DocType docType = DocScanner.DocType.PAN;
        private String adapterCode;
        private DocScanner.DocSide docSide;
        private Bitmap docPlmaFrontBmp;
        private Bitmap docPlmaBackBmp;
        /**
         * Set only by a successful scan and cleared by clearScannedDoc; addKycInfo reads its OCR
         * map.
         */
        private DocScanner.DocScannerResult lastDocScannerResult;
        /**
         * Image decoded from the first document photo path of the latest successful non-QR scan.
         * It is written on a computation thread in showFileBitmap and returned by getDocBitmap.
         */
        Bitmap bitmap;
        private boolean docIdMasked;

        //KYC
        private ExtractionType extractionType = ExtractionType.ALL;
        /**
         * Incremented for each result handled by processDocResult and reset to 0 by initUi, so the
         * first result after the UI is set up is sent as attempt 1.
         */
        private int attemptNo = 0;

        public DocPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        @Override
        public void onModuleStart(Map<String, String> initDataMap) {
            // doc_type is required: valueOf throws when the key is missing or does not name a
            // DocType constant.
            this.docType = DocScanner.DocType.valueOf(initDataMap.get("doc_type"));
            this.adapterCode = initDataMap.get("adapter_code");
            //KYC
            this.extractionType = initDataMap.get("extraction_type") == null ?
                    ExtractionType.ALL
                    : ExtractionType.valueOf(initDataMap.get("extraction_type"));
            // Optional keys fall back to defaults: extraction_type to ALL, doc_scan_index to 0 and
            // doc_side to BOTH. A non-numeric index throws NumberFormatException.
            this.docScanIndex = initDataMap.get("doc_scan_index") == null ?
                    0
                    : Integer.parseInt(initDataMap.get("doc_scan_index"));
            this.docSide = initDataMap.get("doc_side") == null ?
                    DocScanner.DocSide.BOTH
                    : DocScanner.DocSide.valueOf(initDataMap.get("doc_side"));

            String docIdMaked = initDataMap.get("doc_id_masked");
            // Masking is on unless the key is present and not YES in any letter case; for example,
            // a missing key or yes gives true, and NO gives false.
            this.docIdMasked = docIdMaked == null || docIdMaked.equalsIgnoreCase("YES");
        }

        @Override
        protected void onAttach(boolean viewRecreated) {
            // initUi runs only when the view is reported as recreated. It also resets attemptNo
            // and clears any scan already shown.
            if (viewRecreated) {
                initUi();
            }
        }

        @Override
        public void onProceedClicked() {
            addKycInfo();
        }

        @Override
        public void onBackPressed() {
            // On the first scan step, back from the scan screen drops the scanned document and
            // returns to the instructions. From the instructions, or on any later step, back
            // leaves the module.
            if (this.docScanIndex == 0 && !getView().areInstructionsVisible()) {
                clearScannedDoc();
                getView().showInstructions();
            } else {
                onModuleBack();
            }
        }

        @Override
        public void onInstructionsProceedClicked() {
            getView().hideInstructions();
            txnStartTime = TimeUtil.getCurDateTime();
        }

        @Override
        public void onInstructionsCloseClicked() {
            onModuleBack();
        }

        @Override
        public void onModuleBack() {
            // Leaving the module is signalled on the SdkBus rather than by finishing the screen
            // here.
            getSdkBus().goToPreviousModule.onNext(-1);
        }

        @Override
        public void onDocClicked() {

            // Only GRANTED launches the scanner. DENIED asks for permission again, and any other
            // status, such as DENIED_PERMANENTLY, does nothing.
            PermissionsView.PermissionStatus permissionStatus = getView().checkPermissions(
                    Manifest.permission.CAMERA);

            switch (permissionStatus) {
                case GRANTED:
                    // The start time is reset on every launch, so the reported interval runs from
                    // the latest scanner start.
                    txnStartTime = TimeUtil.getCurDateTime();
                    getView().startScannerActivity(docType, docSide, docIdMasked);
                    break;
                case DENIED:
                    getView().askPermissions(permissionsResultListener, Manifest.permission.CAMERA);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDeleteDocClicked() {
            clearScannedDoc();
            getView().showInstructions();
            // A deletion is reported as a failed operation with code 813, using the current
            // timestamps and attempt count.
            addFailedOperation(813);
        }

        @Override
        public void handleDocScannerResult(Observable<DocScanner.DocScannerResult> observable) {
            Log.d(TAG, "handleDocScannerResult: Called." + this.hashCode());
            // The end time is stamped before processing, so both the success upload and any
            // failure report carry it.
            txnEndTime = TimeUtil.getCurDateTime();
            processDocResult(observable);
        }

        @Override
        public Document getDocType(DocScanner.DocType docType) {
            // Several types share one scanner Document: both Aadhaar types map to ADR, DL and PAN
            // map to PAN, and any unlisted type falls back to PAN.
            switch (docType) {
                case AADHAAR_OCR:
                case AADHAAR_QR:
                    return Document.ADR;
                case PASSPORT:
                    return Document.PPT;
                case DL:
                case PAN:
                    return Document.PAN;
                case VOTER_ID:
                    return Document.VID;
                default:
                    return Document.PAN;
            }
        }

        @Override
        public Utility.Side getDocSide(DocScanner.DocSide docSide) {
            // Only BOTH asks the scanner for front and back; every other side scans the front
            // alone.
            switch (docSide) {
                case BOTH:
                    return Utility.Side.FRONT_BACK;
                default:
                    return Utility.Side.FRONT;
            }
        }

        @Override
        public Bitmap getDocBitmap() {
            return bitmap;
        }

        @Override
        public String getOctusLicenseKey() {
            return getDataManager().getFrsScanLicenseKey();
        }


        private void addKycInfo() {
            // Needs lastDocScannerResult to be set, because its OCR map is filtered into the
            // request. The upload runs on the io scheduler and reports back on the main thread,
            // and its Disposable goes to addToCleanup. Success is handled in doOnComplete, which
            // leaves the subscribe completion action with nothing to do.
            addToCleanup(getDataManager().addKycInfo(
                    getDataManager().getClientCode(),
                    getDataManager().getSessionId(),
                    getDataManager().getUserId(),
                    getDataManager().getTxnId(),
                    getDataManager().getOptionCode(),
                    getDataManager().getSubOptionCode(),
                    docType,
                    adapterCode, txnStartTime, txnEndTime,
                    attemptNo,
                    filterOcrMap(lastDocScannerResult.getOcrMap()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            getView().showLoading("Uploading Document...");
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            getView().hideLoading();
                            getView().showToast("Document uploaded successfully.");
                            // A SUCCESS FlowModuleResult with null data marks this module as
                            // finished.
                            getSdkBus().flowModuleResult.onNext(
                                    new FlowModule.FlowModuleResult(
                                            null,
                                            FlowModule.FlowModuleResult.Status.SUCCESS
                                    ));
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public void run() {

                        }
                        },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable error) {
                                    error.printStackTrace();
                                    Log.e(TAG, "onProceedClicked: OnError: " + error.getMessage(), error);
                                    getView().hideLoading();
                                    // The shared interceptor gets the first chance at the error;
                                    // only when it returns false does the presenter route the
                                    // error through handleException.
                                    if (Util.fatalAndIoExceptionInterceptor(error, getSdkBus()))
                                        return;
                                    handleException(error, getSdkBus());
                                }
                            }
                    ));
        }

        /**
         * Puts the UI back into its pre-scan state: no result, no image, the document button shown
         * and proceed hidden. The bitmap field is left as it is.
         */
        private void clearScannedDoc() {
            lastDocScannerResult = null;
            getView().deleteDocImage();
            getView().showDocButton();
            getView().hideProceedButton();
        }

        private void initUi() {
            // Only the frs_ocr adapter code is accepted, compared without regard to case. Any
            // other code emits fatal error 333 and skips the rest of the setup.
            if (adapterCode.equalsIgnoreCase("frs_ocr")) {
                getView().initFrsDocScanner();
            } else {
                getSdkBus().fatalException.onNext(
                        new androidx.core.util.Pair<>(333,
                                "You have invalid config! Please contact support."));
                return;
            }

            getView().init(getDocLabel(docType));
            clearScannedDoc();
            // Later scan steps skip the instructions and go straight to the scan screen.
            if (docScanIndex == 0) {
                getView().showInstructions();
            } else {
                getView().hideInstructions();
            }
            attemptNo = 0;
            getView().showInsProceedBtn();
        }

        private void processDocResult(Observable<DocScanner.DocScannerResult> observable) {
            attemptNo++;
            Log.d(TAG, "processDocResult: doc bitmap: " + bitmap);

            // A FAILED result passes through unchanged. A successful one first updates the
            // preview, with a drawable for AADHAAR_QR and the decoded file otherwise, and is then
            // re-emitted as the same object, so the subscriber sees the original result either
            // way.
            addToCleanup(observable.flatMap(new Function<DocScanner.DocScannerResult, ObservableSource<DocScanner.DocScannerResult>>() {
                        @Override
                        public ObservableSource<DocScanner.DocScannerResult> apply(DocScanner.DocScannerResult docScannerResult) {
                            Log.d(TAG, "processDocResult: Result = " + docScannerResult);
                            if (docScannerResult.getStatus() == DocScanner.Status.FAILED) {
                                return Observable.just(docScannerResult);
                            } else {
                                if (docType == DocScanner.DocType.AADHAAR_QR) {
                                    return Observable.just(docScannerResult).flatMap(new Function<DocScanner.DocScannerResult, ObservableSource<DocScanner.DocScannerResult>>() {
                                        @Override
                                        public ObservableSource<DocScanner.DocScannerResult> apply(DocScanner.DocScannerResult docScannerResult) {
                                            return showFileDrawable(docScannerResult);
                                        }
                                    });
                                } else {
                                    Log.d(TAG, "processDocResult: 1");
                                    return Observable.just(docScannerResult).flatMap(new Function<DocScanner.DocScannerResult, ObservableSource<DocScanner.DocScannerResult>>() {
                                        @Override
                                        public ObservableSource<DocScanner.DocScannerResult> apply(DocScanner.DocScannerResult docScannerResult) {
                                            return showFileBitmap(docScannerResult);
                                        }
                                    });
                                }

                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) {
                                    getView().showLoading("Processing scanned document...");
                                }
                            }).subscribe(new Consumer<DocScanner.DocScannerResult>() {
                                @Override
                                public void accept(DocScanner.DocScannerResult docScannerResult) {
                                    Log.d(TAG, "handleDocScannerResult: Doc scanner result = " + docScannerResult);
                                    getView().hideLoading();
                                    // Any status other than SUCCESS or FAILED only hides the
                                    // loader.
                                    if (docScannerResult.getStatus() == DocScanner.Status.SUCCESS) {
                                        // The result is stored and kept for the upload before
                                        // onProceedClicked starts that upload straight away, so no
                                        // proceed tap is needed.
                                        getDataManager().addDocScannerResult(docScanIndex, docScannerResult);
                                        lastDocScannerResult = docScannerResult;
                                        //KYC
                                        onProceedClicked();
                                        getView().showToast("Document scanned successfully.");
                                    } else if (docScannerResult.getStatus() == DocScanner.Status.FAILED) {
                                        // A failed scan shows the scanner's own message, returns
                                        // to the instructions and reports the scanner's failure
                                        // code.
                                        getView().showToast(docScannerResult.getFailureMessage());
                                        getView().showInstructions();
                                        addFailedOperation(docScannerResult.getFailureCode());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Errors from the scanner observable or from the preview step
                                    // end here: the user sees the message, the instructions return
                                    // and code 814 is reported.
                                    Log.e(TAG, "handleDocScannerResult: Some exception occurred.",
                                            throwable);
                                    throwable.printStackTrace();
                                    getView().showToast("Document couldn't be scanned: " +
                                            throwable.getLocalizedMessage());
                                    getView().hideLoading();
                                    getView().showInstructions();
                                    addFailedOperation(814);
                                }
                            }));
        }

        /**
         * Decodes the first document photo on a computation thread and stores it in bitmap, then
         * shows it on the main thread and re-emits the original result. If decodeFile returns
         * null, RxJava 2's fromCallable signals a NullPointerException, which reaches the error
         * handler in processDocResult.
         */
        private Observable<DocScanner.DocScannerResult> showFileBitmap(DocScanner.DocScannerResult docScannerResult) {
            return Observable.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() {
                    Log.d(TAG, "showFileBitmap: 2");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Log.d(TAG, "showFileBitmap: Doc path = " + docScannerResult.getDocumentPhoto1());
                    bitmap = (BitmapFactory.decodeFile(docScannerResult.getDocumentPhoto1(), options));
                    Log.d(TAG, "showFileBitmap: Doc bitmap = " + bitmap);
                    return bitmap;
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) {
                            Log.d(TAG, "showFileBitmap: 3");
                            getView().hideDocButton();
                            getView().displayDocImage(bitmap);
                        }
                    }).flatMap(new Function<Bitmap, ObservableSource<DocScanner.DocScannerResult>>() {
                        @Override
                        public ObservableSource<DocScanner.DocScannerResult> apply(Bitmap bitmap) {
                            return Observable.just(docScannerResult);
                        }
                    });
        }

        /**
         * Works like showFileBitmap but shows a fixed QR drawable instead of the scanned image.
         * Any docType other than AADHAAR_QR gives resource id 0.
         */
        private Observable<DocScanner.DocScannerResult> showFileDrawable(DocScanner.DocScannerResult docScannerResult) {
            return Observable.fromCallable(new Callable<Integer>() {
                @Override
                public Integer call() {

                    switch (docType) {
                        case AADHAAR_QR:
                            return R.drawable.ic_aadhaar_qr;
                        default:
                            return 0;
                    }
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer drawableResId) {
                            getView().hideDocButton();
                            getView().displayDocImage(drawableResId);
                        }
                    }).flatMap(new Function<Integer, ObservableSource<DocScanner.DocScannerResult>>() {
                        @Override
                        public ObservableSource<DocScanner.DocScannerResult> apply(Integer drawableResId) {
                            return Observable.just(docScannerResult);
                        }
                    });
        }

        /**
         * Handles the answer to the camera request made in onDocClicked. A grant does not launch
         * the scanner, so the user has to tap the document button again.
         */
        private PermissionsView.PermissionsResultListener permissionsResultListener =
                new PermissionsView.PermissionsResultListener() {
                    @Override
                    public void onPermissionResult(PermissionsView.PermissionStatus permissionStatus) {
                        switch (permissionStatus) {
                            case DENIED:
                                getView().showToast("Please give permissions!");
                                break;
                            case DENIED_PERMANENTLY:
                                getView().showToast("Please go to settings and grant permissions!");
                                break;
                            default:
                                break;
                        }
                    }
                };

        /**
         * ApiExceptions get per-code handling; any other error becomes a fatal error whose code
         * and message come from Util.
         */
        private void handleException(Throwable throwable, SdkBus sdkBus) {
            if (throwable instanceof ApiException) {
                handleApiException((ApiException) throwable, sdkBus);
            } else {
                sdkBus.fatalException.onNext(new androidx.core.util.Pair<>(Util.getErrorCode(throwable),
                        Util.getErrorMessage(throwable))
                );
            }
        }

        private void handleApiException(ApiException apiException,
                                        SdkBus sdkBus) {
            int errorCode = Util.getErrorCode(apiException);
            String errorMessage = Util.getErrorMessage(apiException);
            // The listed API codes end the module through fatalException with the derived code and
            // message; every other API code only shows a popup with the message.
            switch (apiException.getCode()) {
                case 380011:
                case 380012:
                case 380013:
                case 380014:
                case 380015:
                case 380016:
                case 380017:
                case 380018:
                case 380019:
                case 380020:
                case 380021:
                case 380022:
                case 380027:
                case 380028:
                case 380029:
                case 380030:
                case 380032:
                case 380033:
                case 380034:
                case 380035:
                case 380044:
                case 380047:
                case 380052:
                case 380087:
                case 380074:
                case 380075:
                    sdkBus.fatalException.onNext(new androidx.core.util.Pair<>(errorCode,
                            errorMessage));
                    break;
                default:
                    sdkBus.showPopup
                            .onNext(new androidx.core.util.Pair<>(errorMessage, null));
                    break;
            }
        }

        /**
         * Reports a failed operation without waiting for the outcome: the call runs on the
         * computation scheduler, any error is dropped by onErrorComplete, and the subscription is
         * not passed to addToCleanup.
         */
        private void addFailedOperation(int failureCode) {
            getDataManager().addFailedOperation(
                    getDataManager().getClientCode(),
                    getDataManager().getSessionId(),
                    getDataManager().getUserId(),
                    getDataManager().getTxnId(),
                    getDataManager().getOptionCode(),
                    getDataManager().getSubOptionCode(),
                    docType, adapterCode, txnStartTime, txnEndTime, failureCode,
                    attemptNo)
                    .subscribeOn(Schedulers.computation())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            Log.d(TAG, "addFailedOperation: Adding failed operation.");
                        }
                    }).onErrorComplete()
                    .subscribe();

        }

        /**
         * Builds the screen title; for example, PAN gives "Upload your PAN Card", and an unlisted
         * type gets only the prefix.
         */
        private String getDocLabel(DocScanner.DocType docType) {
            String docText = "Upload your ";
            switch (docType) {
                case VOTER_ID:
                    return docText + "Voter ID";
                case DL:
                    return docText + "Driving License";
                case AADHAAR_OCR:
                    return docText + "Aadhaar Card";
                case AADHAAR_QR:
                    return docText + "QR Code";
                case PAN:
                    return docText + "PAN Card";
                case PASSPORT:
                    return docText + "Passport";
                default:
                    return docText;
            }
        }

        /**
         * Example: for a map with keys name and doc_face, OCR returns a new map with name only,
         * FACE returns a new map with doc_face only, and ALL returns the same map object. FACE
         * adds doc_face even when it is absent, with a null value.
         */
        private Map<String, String> filterOcrMap(Map<String, String> ocrMap) {
            Map<String, String> noFaceOcrMap = new HashMap<>();
            switch (extractionType) {
                case ALL:
                    return ocrMap;
                case OCR:
                    for (String key : ocrMap.keySet()) {
                        if (!key.equals("doc_face")) {
                            noFaceOcrMap.put(key, ocrMap.get(key));
                        }
                    }
                    return noFaceOcrMap;
                case FACE:
                    noFaceOcrMap.put("doc_face", ocrMap.get("doc_face"));
                    return noFaceOcrMap;
                default:
                    return ocrMap;
            }
        }
    }
}
