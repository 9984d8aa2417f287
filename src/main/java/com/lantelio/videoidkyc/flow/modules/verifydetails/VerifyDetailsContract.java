/*
 * Drives a screen where the user checks and edits details read from a scanned identity document.
 * The nested interfaces define what the view shows and what the presenter receives. On module
 * start the presenter learns the document type and which scan result to use. On attach it loads
 * that result from the data manager and fills the form, or only resets field visibility if it is
 * the same result object as last time. When the user proceeds, the fields are validated, blanks
 * become "NULL", and the edited info is uploaded off the main thread; success posts a flow result
 * on the SDK bus, and failures go to its fatal or popup streams.
 */
package com.lantelio.videoidkyc.flow.modules.verifydetails;

import android.util.Log;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.Pair;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.FlowModulePresenter;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.util.Util;
import com.lantelio.vikycapi.api.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Groups the view and presenter interfaces with the presenter implementation for this screen.
 */
public interface VerifyDetailsContract {

    interface VerifyDetailsView extends BaseView, LoadingView {

        /**
         * Takes fourteen show/hide flags in this exact order; the presenter passes one fixed set
         * per document type, so reordering parameters silently shows the wrong fields.
         */
        void toggleVisibility(
                boolean visibleNameForm,
                boolean visibleFatherNameForm,
                boolean visibleMotherNameForm,
                boolean visibleGenderForm,
                boolean visibleDobForm,
                boolean visibleAddressForm,
                boolean visibleIssueDateForm, boolean visibleExpiryDateForm,
                boolean visibleOtherDetailsSection, boolean visibleDoc1Details,
                boolean visibleDocNo1Label,
                boolean visibleDocNo1, boolean visibleDocNo2Label,
                boolean visibleDocNo2);

        /**
         * The presenter passes an empty string for a used field with no scanned value and null for
         * fields the document type does not use.
         */
        void displayData(
                String name,
                String fatherName,
                String motherName,
                String gender,
                String dob,
                String address,
                String issueDate, String expiryDate, String otherDetails,
                String doc1Type, String doc1TypeLabel,
                String doc1No, String doc2TypeLabel, String doc2No
        );

        /**
         * The month is zero-based, since onDobClicked subtracts one from the parsed month before
         * calling this.
         */
        void showDatePickerDialog(int year, int monthOfYear, int dayOfMonth);

        void showDob(String dob);

        void showNameError(String err);

        void showGenderError(String err);

        void showDobError(String err);

        void showDocNo1Error(String err);
    }

    interface VerifyDetailsPresenter extends BasePresenter<VerifyDetailsView>, FlowModulePresenter {

        /**
         * Fields hidden for the current document type may arrive as null; validation skips those
         * checks, and only a null name fails outright.
         */
        void onProceedClicked(
                String name,
                String fatherName,
                String motherName,
                String gender,
                String dob,
                String address,
                String docNo1
                );

        /**
         * Expects a zero-based month, as onDobSelected's formatting adds one back.
         */
        void onDobDateSelected(int year, int month, int dayOfMonth);

        void onDobClicked(String dob);
    }

    class VerifyDetailsPresenterImpl extends BasePresenterImpl<VerifyDetailsView> implements VerifyDetailsPresenter {

        private final String TAG = Util.getLogTag(this);

        /**
         * Replaced from the "doc_type" init value in onModuleStart; it decides validation, null
         * replacement, displayed fields and visibility.
         */
        private DocScanner.DocType docType = DocScanner.DocType.AADHAAR_OCR;

        /**
         * Fallback used to seed the date picker when the date-of-birth field is blank or invalid;
         * overwritten whenever a scanned date validates or the user picks a date.
         */
        private String lastCorrectDob = "17/12/1993";
        /**
         * Key of the scan result to show, read from "doc_result_index" and defaulting to 0.
         */
        private int docResultIndex = 0;
        /**
         * Reset on each form initialisation and pre-incremented before each upload, so the first
         * request after initialisation carries 1.
         */
        private int attemptNo = 0;
        /**
         * Remembers which result object was last shown per index, so a later attach with the
         * identical object does not refill the form.
         */
        private SparseArrayCompat<DocScanner.DocScannerResult> docScannerResults = new SparseArrayCompat<>();

        VerifyDetailsPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        @Override
        public void onProceedClicked(String name, String fatherName, String motherName, String gender, String dob, String address, String docNo1) {

            Log.d(TAG, "onProceedClicked: Called.");

            // Stops on any field error; validateData has already shown every message on the view.
            if(!validateData(name , fatherName , motherName , gender , dob , address , docNo1)) {
                return;
            }

            // Only fields that the document type displays are converted. replaceNull calls equals
            // on its argument, so every field listed in a case must be non-null, while unlisted
            // fields keep their null value in the upload.
            switch (docType) {
                case AADHAAR_OCR:
                case AADHAAR_QR:
                    name = replaceNull(name);
                    gender = replaceNull(gender);
                    dob = replaceNull(dob);
                    address = replaceNull(address);
                    docNo1 = replaceNull(docNo1);
                    break;
                case PAN:
                    name = replaceNull(name);
                    fatherName = replaceNull(fatherName);
                    dob = replaceNull(dob);
                    docNo1 = replaceNull(docNo1);
                    break;
                case DL:
                    // DL is rejected by posting a fatal exception, and no upload is made.
                    getSdkBus().fatalException.onNext(new Pair<>(444, "DL, not supported yet!"));
                    return;
                case PASSPORT:
                    name = replaceNull(name);
                    fatherName = replaceNull(fatherName);
                    motherName = replaceNull(motherName);
                    gender = replaceNull(gender);
                    dob = replaceNull(dob);
                    address = replaceNull(address);
                    docNo1 = replaceNull(docNo1);
                    break;
                case VOTER_ID:
                    name = replaceNull(name);
                    gender = replaceNull(gender);
                    dob = replaceNull(dob);
                    address = replaceNull(address);
                    docNo1 = replaceNull(docNo1);
                    break;
                default:
                    break;
            }

            // Registering the upload with addToCleanup lets the base presenter dispose of it. The
            // attempt counter is incremented first, so every request carries a new number.
            addToCleanup(getDataManager().addEditedKycInfo(
                    getDataManager().getClientCode(),
                    getDataManager().getApiKey(),
                    getDataManager().getSessionId(),
                    getDataManager().getUserId(),
                    getDataManager().getTxnId(),
                    ++attemptNo,
                    docNo1,
                    name,
                    fatherName,
                    motherName,
                    gender,
                    dob,
                    address
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            // Runs when the subscription starts, so the loading indicator is
                            // visible for the whole request.
                            getView().showLoading("Saving info...");
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public void run() {
                            getView().hideLoading();
                            // On completion, control returns to the flow with a success result
                            // that carries no data.
                            getSdkBus().flowModuleResult.onNext(new FlowModule.FlowModuleResult(null , FlowModule.FlowModuleResult.Status.SUCCESS));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            Log.e(TAG, "onProceedClicked: OnError: " + throwable.getMessage(), throwable);
                            getView().hideLoading();
                            // When the interceptor returns true, the error is treated as handled
                            // and nothing further is posted.
                            if (Util.fatalAndIoExceptionInterceptor(throwable , getSdkBus())) {
                                return;
                            }
                            handleException(throwable , getSdkBus());
                        }
                    })
            );
        }

        private String replaceNull(String text) {
            // Only an exactly empty string becomes the word "NULL"; for example "" becomes "NULL",
            // while " " is kept as " ".
            return text.equals("") ? "NULL" : text;
        }

        /**
         * Checks name, gender (except for PAN), document number and date of birth, showing each
         * failure on the view. Father name, mother name and address are not checked.
         */
        private boolean validateData(String name, String fatherName, String motherName, String gender, String dob, String address, String docNo1) {
            boolean invalidData;
            boolean validData;

            String err;

            if(name != null) {
                err = Util.verifyName(name);
                invalidData = err != null;
                if(invalidData) {
                    getView().showNameError(err);
                }
            } else {
                invalidData = true;
            }
            // Failures accumulate instead of returning early, so every field's error is shown at
            // once.
            validData = !invalidData;

            // PAN's form hides gender, which is why PAN skips this check.
            if(docType != DocScanner.DocType.PAN && gender != null) {
                err = Util.verifyGender(gender);
                invalidData = err != null;
                if(invalidData) {
                    getView().showGenderError(err);
                }
            }
            validData &= !invalidData;

            if(docNo1 != null) {
                err = verifyDocNo(docNo1);
                invalidData = err != null;
                if(invalidData) {
                    getView().showDocNo1Error(err);
                }
            }
            validData &= !invalidData;

            if(dob != null) {
                // Passing false lets an empty date of birth through; only a malformed non-empty
                // one fails.
                err = validateDate(dob  , false);

                invalidData = err != null;

                if(invalidData) {
                    getView().showDobError(err);
                }
            }

            // The date check's result is folded in here instead of into validData.
            return validData & !invalidData;
        }

        /**
         * Returns null for a valid date, otherwise a message. A strict dd/MM/yyyy date or a bare
         * year is accepted; null always fails, and blank fails only when mustNotBeEmpty is true.
         */
        private String validateDate(String date , boolean mustNotBeEmpty) {
            if (date == null) {
                return "Date should not be empty.";
            }

            if(date.trim().equals("")) {
                if (mustNotBeEmpty) {
                    return "Date should not be empty.";
                }
                return null;
            }

            DateFormat dayMonthYearFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);

            DateFormat yearFormat = new SimpleDateFormat("yyyy" , Locale.UK);

            // Non-lenient parsing rejects out-of-range parts such as day 31 of February instead of
            // rolling them into the next month.
            dayMonthYearFormat.setLenient(false);
            yearFormat.setLenient(false);

            //Try: To check if format is dd/MM/yyyy
            try {
                dayMonthYearFormat.parse(date);
                // The yyyy pattern also parses short years, so the digits are counted separately;
                // for example "05/06/99" parses, but its third part "99" has two digits and is
                // rejected.
                String[] dateArr = date.split("[/\\-]");
                if(dateArr[2].length() < 4) { //If year is lesser than 4 digits
                    return "Invalid date year!";
                }
                return null;
            } catch (ParseException ignored) {}

            //Try: To check if format is yyyy
            try {
                // Bare-year fallback: "1990" passes, while "99" parses but fails the length check.
                yearFormat.parse(date);
                if(date.length() < 4) {
                    return "Invalid date year!";
                }
                return null;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //All tries failed, and we are still executing. Format is invalid.
            return "Invalid date, it should be dd/MM/yyyy.";
        }

        /**
         * Chooses the number validator for the document type; DL and any other type return null,
         * which counts as no error.
         */
        private String verifyDocNo(String docStr) {
            switch (docType) {
                case AADHAAR_OCR:
                case AADHAAR_QR:
                    return Util.verifyAadhaarNumberNoVh(docStr);
                case PAN:
                    return Util.verifyPanNumber(docStr);
                case VOTER_ID:
                    return Util.verifyVoterId(docStr);
                case PASSPORT:
                    return Util.verifyPassportNumber(docStr);
            }
            return null;
        }

        @Override
        protected void onAttach(boolean attachedNow) {
            // The form is initialised only when attachedNow is true.
            if (attachedNow) {
                initUi();
            }
        }

        private void initUi() {
            // Each initialisation starts the attempt count over.
            attemptNo = 0;
            DocScanner.DocScannerResult docScannerResult = getDataManager().getDocScannerResult(docResultIndex);
            // Compares references with the cached result for this index. On the first attach the
            // cache holds null, so a non-null result is always displayed.
            if (docScannerResult == docScannerResults.get(docResultIndex)) {
                //Same result as on the last attach: only the field visibility is set.
                toggleUiVisibility();
            } else {
                // The result is cached before display, so the next attach with the same object
                // takes the visibility-only branch.
                docScannerResults.put(docResultIndex , docScannerResult);
                displayAppropriateData(docScannerResult);
            }
        }

        private void displayAppropriateData(final DocScanner.DocScannerResult docScannerResult) {
            Map<String, String> ocrMap = docScannerResult.getOcrMap();

            String dob = ocrMap.get("dob");
            // Only a non-empty, valid scanned date replaces the picker fallback.
            if (validateDate(dob , true) == null) {
                lastCorrectDob = dob;
            }

            switch (docType) {
                case AADHAAR_OCR:
                case AADHAAR_QR:
                    // Aadhaar fills name, gender, date of birth, address and number; null marks
                    // parameters this type does not use.
                    getView().displayData(
                            ocrMap.get("name") != null ? ocrMap.get("name") : "",
                            null,
                            null,
                            ocrMap.get("gender") != null ? ocrMap.get("gender") : "",
                            ocrMap.get("dob") != null ? ocrMap.get("dob") : "",
                            ocrMap.get("address") != null ? ocrMap.get("address") : "",
                            null,
                            null,
                            null,
                            null,
                            "Aadhaar number",
                            ocrMap.get("doc_no_1") != null ? ocrMap.get("doc_no_1") : "",
                            null,
                            null
                    );
                    break;
                case PAN:
                    // PAN fills name, father name, date of birth and number only.
                    getView().displayData(
                            ocrMap.get("name") != null ? ocrMap.get("name") : "",
                            ocrMap.get("father_name") != null ? ocrMap.get("father_name") : "",
                            null,
                            null,
                            ocrMap.get("dob") != null ? ocrMap.get("dob") : "",
                            null,
                            null,
                            null,
                            null,
                            null,
                            "PAN number",
                            ocrMap.get("doc_no_1") != null ? ocrMap.get("doc_no_1") : "",
                            null,
                            null
                    );
                    break;
                case PASSPORT:
                    getView().displayData(
                            ocrMap.get("name") != null ? ocrMap.get("name") : "",
                            ocrMap.get("father_name") != null ? ocrMap.get("father_name") : "",
                            ocrMap.get("mother_name") != null ? ocrMap.get("mother_name") : "",
                            ocrMap.get("gender") != null ? ocrMap.get("gender") : "",
                            ocrMap.get("dob") != null ? ocrMap.get("dob") : "",
                            ocrMap.get("address") != null ? ocrMap.get("address") : "",
                            null,
                            null,
                            null,
                            null,
                            "Passport number",
                            ocrMap.get("doc_no_1") != null ? ocrMap.get("doc_no_1") : "",
                            null,
                            null
                    );
                    break;
                case VOTER_ID:
                    // Voter ID is the only type that blanks a scanned date of birth that fails
                    // validation, so the form starts empty instead of showing a bad date.
                    getView().displayData(
                            ocrMap.get("name") != null ? ocrMap.get("name") : "",
                            null,
                            null,
                            ocrMap.get("gender") != null ? ocrMap.get("gender") : "",
                            ocrMap.get("dob") != null ? (validateDate(ocrMap.get("dob") , true) == null ? ocrMap.get("dob") : "") : "",
                            ocrMap.get("address") != null ? ocrMap.get("address") : "",
                            null,
                            null,
                            null,
                            null,
                            "Voter Id number",
                            ocrMap.get("doc_no_1") != null ? ocrMap.get("doc_no_1") : "",
                            null,
                            null
                    );
                    break;
                    case DL:
                        // DL posts a fatal exception and leaves the form unfilled.
                        getSdkBus().fatalException.onNext(new Pair<>(444, "DL, not supported yet!"));
                        break;
            }
        }

        /**
         * Flag order follows toggleVisibility's parameters. Aadhaar and voter ID share the same
         * set, and none of the cases shows issue or expiry dates, other details or the second
         * document number.
         */
        private void toggleUiVisibility() {
            switch (docType) {
                case AADHAAR_OCR:
                case AADHAAR_QR:
                    getView().toggleVisibility(true, false, false, true, true, true, false, false, false, false, true, true, false, false);
                    break;

                case PAN:
                    getView().toggleVisibility(true, true, false, false, true, false, false, false, false, false, true, true, false, false);
                    break;

                case PASSPORT:
                    getView().toggleVisibility(true, true, true, true, true, true, false, false, false, false, true, true, false, false);
                    break;

                case VOTER_ID:
                    getView().toggleVisibility(true, false, false, true, true, true, false, false, false, false, true, true, false, false);
                    break;
                case DL:
                    // Falls through into default, which only breaks.
                    getSdkBus().fatalException.onNext(new Pair<>(444, "DL, not supported yet!"));
                default:
                    break;
            }
        }

        @Override
        public void onModuleStart(Map<String, String> initValues) {
            // valueOf throws if "doc_type" is missing or not an enum constant name, so the flow
            // must supply a valid one.
            docType = DocScanner.DocType.valueOf(initValues.get("doc_type"));
            String docIndex = initValues.get("doc_result_index");
            // A missing index falls back to 0; a non-numeric value makes parseInt throw.
            docResultIndex = docIndex != null ? Integer.parseInt(docIndex) : 0;
        }

        @Override
        public void onModuleBack() {
            // Back navigation is delegated to the SDK bus.
            getSdkBus().goToPreviousModule.onNext(-1);
        }

        @Override
        public void onDobDateSelected(int year, int month, int dayOfMonth) {
            // Builds dd/MM/yyyy from the picker's zero-based month; for example day 5, month 0 and
            // year 2000 give "05/01/2000". The picked date becomes the new fallback.
            lastCorrectDob = String.format(Locale.UK, "%02d", dayOfMonth) + "/" +
                    String.format(Locale.UK, "%02d", month+1) + "/" + year;
            getView().showDob(lastCorrectDob);
        }

        @Override
        public void onDobClicked(String dob) {
            // A blank or invalid field falls back to the last good date, so the picker is seeded
            // with something parseable.
            String correctDob = validateDate(dob , true) == null ? dob : lastCorrectDob;
            // formatDob expands a bare year into three parts, so indexes 0 to 2 exist.
            String[] dobSplit = formatDob(correctDob).split("[/\\-]");
            // The picker takes a zero-based month, hence the minus one.
            getView().showDatePickerDialog(
                    Integer.parseInt(dobSplit[2]),
                    Integer.parseInt(dobSplit[1]) - 1,
                    Integer.parseInt(dobSplit[0])
            );
        }

        /**
         * Expands a bare year to the first of January so that callers can split it into three
         * parts; for example "1990" becomes "01/01/1990". Full dates are rebuilt with '/' even if
         * they used '-'.
         */
        private String formatDob(String dob) {
            String[] dobSplit = dob.split("[/\\-]");

            if(dobSplit.length < 3) {
                dobSplit = new String[]{"01" , "01" , dobSplit[dobSplit.length - 1]};
            }
            return dobSplit[0] + "/" + dobSplit[1] + "/" + dobSplit[2];
        }

        /**
         * ApiExceptions get code-specific handling; anything else is posted as fatal with Util's
         * code and message.
         */
        private void handleException(Throwable throwable, SdkBus sdkBus) {
            if (throwable instanceof ApiException) {
                handleApiException((ApiException) throwable , sdkBus);
            } else {
                sdkBus.fatalException.onNext(new Pair<>(Util.getErrorCode(throwable), Util.getErrorMessage(throwable)));
            }
        }

        private void handleApiException(ApiException exception , SdkBus sdkBus) {
            int errCode = Util.getErrorCode(exception);
            String errMsg = Util.getErrorMessage(exception);

            // The listed API codes are posted as fatal; any other code only shows a popup with the
            // message.
            switch (exception.getCode()) {
                case 380027:
                case 380028:
                case 380029:
                case 380032:
                case 380041:
                case 380042:
                case 380043:
                    sdkBus.fatalException.onNext(new Pair<>(errCode, errMsg));
                    break;
                default:
                    sdkBus.showPopup.onNext(new Pair<>(errMsg, null));
            }
        }
    }
}
