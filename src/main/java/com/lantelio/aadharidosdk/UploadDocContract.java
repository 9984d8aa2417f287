/*
 * Defines the presenter and view for a document upload step and implements the presenter, which
 * drives the view and reports outcomes on the shared SdkBus. onModuleStart reads the document
 * type, the first attach resets the screen and loads two instruction images, and proceeding from
 * the terms opens the portal and shows the upload screen. Choosing a file needs storage or media
 * permission, then a file chooser whose result is checked and displayed. Proceeding converts the
 * file to base64 and uploads it in the background, and errors either end the flow or open popups
 * depending on their code.
 */
package com.lantelio.aadharidosdk;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.FlowModulePresenter;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.ui.mvp.PermissionsView;
import com.lantelio.base.util.Util;
import com.lantelio.vikycapi.api.ApiException;
import com.lantelio.videoidkyc.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface UploadDocContract {
    /**
     * Callbacks the view forwards from user actions; the file chooser result arrives through
     * handleFileChooserResult.
     */
    interface UploadDocPresenter extends BasePresenter<UploadDocView>, FlowModulePresenter {
        void handleFileChooserResult(int resultCode, Intent data);

        void onUploadDocClicked();

        void onDeleteClicked();

        void onProceedClicked(String shareCode, boolean consentGiven);

        void onBackPressed();

        void onTncProceedClicked(boolean permissionGranted);

        void onTncCloseClicked();

        void onDetailedTncClicked();

        void onTncImgRetryClicked();
    }

    /**
     * Passive screen operations; the presenter decides what is shown, while the view only reports
     * instruction visibility and screen density back.
     */
    interface UploadDocView extends BaseView, LoadingView, PermissionsView {
        void showUploadDoc();

        void hideUploadDoc();

        void startFileChooser(String message, String... type);

        void setFileName(String fileName);

        void setFileSize(String fileSize);

        void showFile();

        void hideFile();

        void showShareCodeInput();

        void hideShareCodeInput();

        void showProceedBtn();

        void hideProceedBtn();

        void setScreenTitle(String screenTitle);

        void setShareCode(String shareCode);

        void showShareCodeError(String error);

        void setTitle(int stringId);

        void setUploadDocLabel(int stringId);

        void setShareCodeLabel(String label);

        void startUidaiPortal(BaseConstants.AadhaarDocType docType);

        void showTncDialog(String client, String purpose);

        void hideInstructions();

        boolean areInstructionsVisible();

        void showInstructions();

        void showPermissionHintDialog(String message);

        float getScaledDensity();

        void showTncImage1(Bitmap image);

        void showTncImage2(Bitmap image);

        void showTncImgRetryBtns();

        void hideTncImgRetryBtns();

        void showTncProceedBtn();

        void hideTncProceedBtn();
    }

    /**
     * Keeps docType, fileType and curFileUri between callbacks; clearFile does not reset them,
     * only onModuleStart or a later successful file choice replaces them.
     */
    class UploadDocPresenterImpl extends BasePresenterImpl<UploadDocView> implements UploadDocPresenter {
        public static String[] storagePermissions =
                {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };

        public static String[] mediaPermissions = {
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
        };
        private final String TAG = Util.getLogTag(this);
        /**
         * Result of askPermissions: only GRANTED opens the chooser, and both kinds of denial just
         * show a toast.
         */
        private PermissionsView.PermissionsResultListener permissionsResultListener = new PermissionsView.PermissionsResultListener() {
            @Override
            public void onPermissionResult(PermissionsView.PermissionStatus permissionStatus) {
                switch (permissionStatus) {
                    case DENIED:
                        getView().showToast("Please give permissions!");
                        break;
                    case GRANTED:
                        startFileChooser();
                        break;
                    case DENIED_PERMANENTLY:
                        getView().showToast("Please go to settings and grant permissions!");
                }
            }
        };
        /**
         * Set only when the chosen file's extension matches a FileType; read by onProceedClicked
         * and getDocFormat.
         */
        private FileType fileType;
        private Uri curFileUri;
        /**
         * Used for error 380086: dismisses the popup, resets the chosen file in the view and shows
         * the instructions again.
         */
        private DialogInterface.OnClickListener showInstructionsDialogOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                clearFile();
                getView().showInstructions();
            }
        };
        private BaseConstants.AadhaarDocType docType;
        /**
         * Used for a group of API errors: dismisses the popup and asks the bus to load the product
         * selection screen.
         */
        private DialogInterface.OnClickListener loadProductSelectDialogOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                getSdkBus().loadProductSelectScreen.onNext(true);
            }
        };
        /**
         * Counts denied permission requests before the manual-permission hint starts to show; see
         * onUploadDocClicked.
         */
        private int permissionHintCount = 0;

        UploadDocPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        /**
         * Picks permissions by platform level: API 33 (TIRAMISU) and above asks for the three
         * media read permissions, older levels for READ_EXTERNAL_STORAGE. Both the check and the
         * request use this, so they always agree.
         */
        public static String[] permissions()
        {
            String[] requiredPermissions;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requiredPermissions = mediaPermissions;
            }else{
                requiredPermissions = storagePermissions;
            }



            return requiredPermissions;
        }

        private void handleApiException(ApiException e, SdkBus sdkBus) {
            // The code sent with a fatal error comes from Util, while the switch below branches on
            // the exception's own getCode value.
            final int errorCode = Util.getErrorCode(e);
            String message = Util.getErrorMessage(e);

            // Fatal codes end the flow, the others are shown as a popup.
            switch (e.getCode()) {
                case 380011:
                case 380012:
                case 380027:
                case 380028:
                case 380029:
                case 380030:
                case 380032:
                case 380053:
                case 380054:
                case 380055:
                case 380056:
                    // Posts code and message to fatalException; no popup is shown for these codes.
                    sdkBus.fatalException.onNext(new Pair<>(errorCode, message));
                    break;
                case 380066:
                case 380069:
                case 380070:
                case 380071:
                case 380073:
                    sdkBus.showPopup.onNext(new Pair<>(message, loadProductSelectDialogOnClickListener));
                    break;
                case 380086:
                    sdkBus.showPopup.onNext(
                            new Pair<>(
                                    message,
                                    showInstructionsDialogOnClickListener
                            )
                    );
                    break;
                default:
                    // Any other code: a popup with the message and a null click listener.
                    sdkBus.showPopup.onNext(new Pair<String, DialogInterface.OnClickListener>(message, null));
            }
        }

        private void handleException(Throwable exception, SdkBus sdkBus) {
            // Only ApiException is sorted by code; any other throwable is reported as fatal with
            // the code and message Util derives from it.
            if (exception instanceof ApiException) {
                handleApiException((ApiException) exception, sdkBus);
            } else {
                sdkBus.fatalException.onNext(new Pair<>(Util.getErrorCode(exception), Util.getErrorMessage(exception)));
            }
        }

        /**
         * Opens the chooser filtered by MIME type: PDF for EAADHAAR, ZIP or XML for
         * UIDAI_PORTAL_XML_IDO; for any other or unset docType nothing happens.
         */
        private void startFileChooser() {
            if (docType == BaseConstants.AadhaarDocType.EAADHAAR) {
                getView().startFileChooser(
                        "Choose File to Upload...",
                        "application/pdf"
                );
            } else if (docType == BaseConstants.AadhaarDocType.UIDAI_PORTAL_XML_IDO) {
                getView().startFileChooser(
                        "Choose File to Upload...",
                        "application/zip", "text/xml"
                );
            }
        }

        /**
         * Returns the view to its empty state: upload button shown, file card, share code input
         * and proceed button hidden, share code emptied and its error removed.
         */
        private void clearFile() {
            getView().hideFile();
            getView().showUploadDoc();
            getView().hideProceedBtn();
            getView().hideShareCodeInput();
            getView().setShareCode("");
            getView().showShareCodeError(null);
        }

        @Override
        public void handleFileChooserResult(int resultCode, Intent data) {
            // A cancelled chooser or missing intent ends here.
            if (resultCode != Activity.RESULT_OK || data == null) {
                getView().showToast("Invalid/unsupported file selected. Please try again!");
                return;
            }

            // Each lookup below that yields null stops with the same toast, leaving the earlier
            // selection and fields untouched.
            Uri uri = data.getData();
            if (uri == null) {
                getView().showToast("Invalid/unsupported file selected. Please try again!");
                return;
            }

            String fileName = getDataManager().getFileName(uri);
            if (fileName == null) {
                getView().showToast("Invalid/unsupported file selected. Please try again!");
                return;
            }

            String fileExtension = getDataManager().getFileExtension(uri);
            if (fileExtension == null) {
                getView().showToast("Invalid/unsupported file selected. Please try again!");
                return;
            }

            Long fileSize = getDataManager().getFileSize(uri);
            if (fileSize == null) {
                getView().showToast("Invalid/unsupported file selected. Please try again!");
                return;
            }

            // Only extensions whose uppercased form is XML, ZIP or PDF are accepted. On failure,
            // valueOf throws before assignment, so the previous fileType and curFileUri stay as
            // they were.
            try {
                // Uppercasing with Locale.ROOT turns, for example, "zip" into ZIP regardless of
                // the device locale.
                fileType = FileType.valueOf(fileExtension.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.e(TAG, "handleFileChooserResult: File type " + fileExtension.toUpperCase() + " is not supported.", e);
                getView().showToast("File type " + fileExtension.toUpperCase() + " is not supported, please select XML/ZIP file.");
                return;
            }

            // Stored only after the type check passes, so curFileUri and fileType describe the
            // same file.
            curFileUri = uri;
            getView().setFileName(fileName);
            // Integer division by 1000: a 2,500-byte file shows as "2 KB" and anything under 1000
            // bytes as "0 KB".
            getView().setFileSize(String.format(
                    Locale.UK,
                    "%d KB",
                    fileSize / 1000
            ));

            getView().hideUploadDoc();
            getView().showFile();
            // XML files skip the share code input; ZIP and PDF get it, matching the check in
            // onProceedClicked.
            if (fileType != FileType.XML) {
                getView().showShareCodeInput();
            }
            getView().showProceedBtn();
            getView().setTitle(R.string.review_and_secure_xml);
            getView().setUploadDocLabel(R.string.upload_zip_file);
        }

        @Override
        public void onUploadDocClicked() {

            PermissionsView.PermissionStatus permissionStatus = getView().checkPermissions(permissions());

            switch (permissionStatus) {
                case DENIED:
                    getView().askPermissions(permissionsResultListener, permissions());
                    // The hint starts at the third denial: denials one and two raise the count
                    // from 0 to 1 to 2, and every later denial finds 2 and shows the dialog
                    // instead of counting.
                    if (permissionHintCount == 2) {
                        getView().showPermissionHintDialog("Please allow Storage Permission manually for successful transaction");
                    } else {
                        permissionHintCount = permissionHintCount + 1;
                    }
                    break;

                case GRANTED:
                    // With permission already held the chooser opens at once; DENIED_PERMANENTLY
                    // and other statuses do nothing here.
                    startFileChooser();
                default:
            }
        }

        @Override
        public void onDeleteClicked() {
            clearFile();
        }

        @Override
        public void onProceedClicked(String shareCode, boolean consentGiven) {
            // Consent is checked first, so while it is missing no share code error is shown.
            if (!consentGiven) {
                getView().showToast("Please give your consent!");
                return;
            }

            // A share code is required unless the chosen file is XML, which includes the case
            // where no fileType has been set yet.
            if (fileType != FileType.XML) {
                if (shareCode == null || shareCode.isEmpty()) {
                    getView().showShareCodeError("Share code cannot be empty.");
                    return;
                }
            }

            // Conversion and upload run on the io scheduler and their outcome is handled on the
            // main thread; the subscription is passed to addToCleanup.
            addToCleanup(Observable.just(curFileUri)
                    .map(new Function<Uri, String>() {
                        @Override
                        public String apply(Uri uri) throws IllegalArgumentException {
                            // A null base64 result becomes an IllegalArgumentException, which
                            // skips the upload and reaches the error consumer below.
                            String base64 = getDataManager().convertUriToBase64(uri);
                            if (base64 == null) {
                                throw new IllegalArgumentException("Could not convert file to base64.");
                            }
                            return base64;
                        }
                    })
                    .flatMapCompletable(new Function<String, io.reactivex.Completable>() {
                        @Override
                        public io.reactivex.Completable apply(String base64) {
                            // The file name is looked up again from curFileUri at upload time, and
                            // the format tag comes from getDocFormat.
                            return getDataManager().uploadDocument(
                                    getDataManager().getClientCode(),
                                    getDataManager().getApiKey(),
                                    getDataManager().getSessionId(),
                                    getDataManager().getUserId(),
                                    getDataManager().getTxnId(),
                                    docType,
                                    base64,
                                    shareCode,
                                    getDocFormat(docType),
                                    getDataManager().getFileName(curFileUri),
                                    getDataManager().getMobileNumber(),
                                    getDataManager().getAutoEmail()
                            );
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                        @Override
                        public void accept(io.reactivex.disposables.Disposable disposable) {
                            // Loading is shown when the chain is subscribed; both the success and
                            // the error handler hide it.
                            getView().showLoading("Processing file...");
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public void run() {
                            Log.d(TAG, "onProceedClicked: Document processed successfully.");
                            getView().hideLoading();
                            // Success posts a SUCCESS result with null data on flowModuleResult.
                            getSdkBus().flowModuleResult.onNext(
                                    new FlowModule.FlowModuleResult(
                                            null,
                                            FlowModule.FlowModuleResult.Status.SUCCESS
                                    )
                            );
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            Log.e(TAG, "onProceedClicked: OnError: " + throwable.getMessage(), throwable);
                            getView().hideLoading();

                            // The interceptor gets the first chance; when it returns true the
                            // error counts as handled and handleException is skipped.
                            if (Util.fatalAndIoExceptionInterceptor(throwable, getSdkBus())) {
                                return;
                            }

                            handleException(throwable, getSdkBus());
                        }
                    })
            );
        }

        /**
         * Maps the document type to the upload's format tag: EAADHAAR gives PDF whatever the file,
         * UIDAI_PORTAL_XML_IDO gives ZIP or XML from fileType, and a PDF file there falls through
         * to an empty string.
         */
        private String getDocFormat(BaseConstants.AadhaarDocType docType) {
            switch (docType) {
                case EAADHAAR:
                    return "PDF";
                case UIDAI_PORTAL_XML_IDO:
                    if (fileType == FileType.ZIP) {
                        return "ZIP";
                    } else if (fileType == FileType.XML) {
                        return "XML";
                    }
            }
            return "";
        }

        @Override
        public void onModuleBack() {
            // Posts -1 on goToPreviousModule to leave this step.
            getSdkBus().goToPreviousModule.onNext(-1);
        }

        @Override
        public void onBackPressed() {
            // On the instructions screen, back leaves the module; on the upload screen it clears
            // the file and returns to the instructions.
            if (getView().areInstructionsVisible()) {
                onModuleBack();
            } else {
                clearFile();
                getView().showInstructions();
                getView().setTitle(R.string.instructions);
            }
        }

        @Override
        protected void onAttach(boolean firstAttach) {
            // Only the first attach builds the screen; later attaches keep the view's current
            // state.
            if (!firstAttach) {
                return;
            }

            initUi();
        }

        /**
         * docType comes from onModuleStart; if it is unset, neither branch matches and the title
         * and share code label stay unchanged. Each call also reloads the instruction images.
         */
        private void initUi() {
            Log.d(TAG, "initUi: Called.");

            clearFile();

            Log.d(TAG, "initUi: DocType = " + docType);
            if (docType == BaseConstants.AadhaarDocType.EAADHAAR) {
                getView().setScreenTitle("Upload the Downloaded eAadhaar Document");
                getView().setShareCodeLabel("Enter the eAadhaar Password below");
            } else if (docType == BaseConstants.AadhaarDocType.UIDAI_PORTAL_XML_IDO) {
                getView().setScreenTitle("Upload Aadhaar XML");
                getView().setShareCodeLabel("Enter Share Code");
            }

            loadTncImages();
        }

        @Override
        public void onTncProceedClicked(boolean permissionGranted) {
            // Re-running initUi clears any chosen file and reloads the images before the portal
            // opens and the upload screen replaces the instructions.
            initUi();
            getView().startUidaiPortal(docType);
            getView().hideInstructions();
            getView().setTitle(R.string.text_upload_file);

            // The view passes in the permission state; a missing grant only shows a hint and does
            // not block the step.
            if (!permissionGranted) {
                getView().showPermissionHintDialog("Please allow Storage Permission for successful transaction");
            }
        }

        @Override
        public void onTncCloseClicked() {
            onModuleBack();
        }

        @Override
        public void onDetailedTncClicked() {
            getView().showTncDialog(getDataManager().getClientName(), getDataManager().getPurpose());
        }

        @Override
        public void onModuleStart(Map<String, String> params) {
            Log.d(TAG, "onModuleStart: Called.");
            // The doc_type value must exactly match an AadhaarDocType constant name; Enum.valueOf
            // throws IllegalArgumentException for other text and NullPointerException when the key
            // is absent.
            docType = BaseConstants.AadhaarDocType.valueOf(params.get("doc_type"));
            Log.i(TAG, "onModuleStart: Doc type = " + docType);
        }

        private void loadTncImages() {
            // Loads two instruction images on the computation scheduler, scaled by the view's
            // density, and shows them on the main thread.
            addToCleanup(Util
                    .createLoadImageCompletable(getView().getScaledDensity(), "https://assets.example/img/step_website_1.png", "https://assets.example/img/step_website_2.png")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(
                            new Consumer<io.reactivex.disposables.Disposable>() {
                                @Override
                                public void accept(io.reactivex.disposables.Disposable disposable) {
                                    // Retry and proceed buttons stay hidden while loading; success
                                    // brings back proceed, failure brings back retry.
                                    getView().hideTncImgRetryBtns();
                                    getView().hideTncProceedBtn();
                                }
                            }
                    )
                    .subscribe(
                            new Consumer<List<Bitmap>>() {
                                @Override
                                public void accept(List<Bitmap> bitmaps) {
                                    Log.d(TAG, "loadTncImages: onNext: Called.");
                                    // Expects at least two bitmaps, the first for image 1 and the
                                    // second for image 2; the proceed button appears only after
                                    // both are set.
                                    getView().showTncImage1(bitmaps.get(0));
                                    getView().showTncImage2(bitmaps.get(1));
                                    getView().showTncProceedBtn();
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                    Log.e(TAG, "loadTncImages: onError: " + throwable.getMessage(), throwable);
                                    // Failure shows the retry buttons and also passes the error to
                                    // ioExceptionInterceptor, whose return value is ignored here.
                                    getView().showTncImgRetryBtns();
                                    Util.ioExceptionInterceptor(throwable, getSdkBus());
                                }
                            }
                    )
            );
        }

        @Override
        public void onTncImgRetryClicked() {
            // Restarts the load; its doOnSubscribe hides the retry buttons as well.
            loadTncImages();
            getView().hideTncImgRetryBtns();
        }
    }

    /**
     * Constant names are matched against the uppercased file extension, so they must keep those
     * exact spellings.
     */
    enum FileType {
        XML, ZIP, PDF
    }
}
