/*
 * Serves the rest of the SDK as a single entry point for per-transaction state and backend calls.
 * Most getters and setters read and write string entries in the TxnManager parameter store under
 * fixed keys, so each setter and its getter must use the same key. Numbers, booleans and enums are
 * written as strings and parsed back, with a default when the entry is absent. Scanner results,
 * client config, logo and banner flag go through dedicated TxnManager methods instead. Every
 * method returning Completable or Observable forwards its arguments unchanged to
 * NetworkDataManager, and file queries are delegated to FileUtil.
 */
package com.lantelio.base.data;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.base.flow.txnmanager.TxnManager;
import com.lantelio.base.util.FileUtil;
import com.lantelio.base.util.Util;
import com.lantelio.vikycapi.api.model.FetchKycInfo;
import com.lantelio.vikycapi.api.model.FlowHierarchy;
import com.lantelio.vikycapi.api.model.InitiateSdk;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no transaction values of its own beyond its three collaborators; all values live in the
 * TxnManager, so two instances built on the same TxnManager see the same values.
 */
public class DataManagerImpl implements DataManager {

    /**
     * Log tag derived from this instance by Util.getLogTag; used only by getFileExtension and
     * getFileName when they log a failure.
     */
    private final String TAG = Util.getLogTag(this);

    /**
     * Target of every Completable and Observable method; it is supplied by the caller rather than
     * built here.
     */
    private NetworkDataManager networkDataManager;

    /**
     * Backing store for the transaction parameters, doc scanner results, client config, logo,
     * banner flag and timer; it is looked up in the constructor, not passed in.
     */
    private TxnManager txnManager;

    /**
     * Performs the Uri-based file queries and the Base64 conversion.
     */
    private FileUtil fileUtil;

    /**
     * The Application is used both to look up the TxnManager and to build the FileUtil;
     * networkDataManager is kept as given, with no null check.
     */
    public DataManagerImpl(Application application,
                           NetworkDataManager networkDataManager) {
        this.networkDataManager = networkDataManager;
        txnManager = TxnManager.getInstance(application);
        fileUtil = new FileUtil(application);
    }

    /**
     * Overload without an error code; the later overload takes errorCode before attemptNo, and
     * each forwards to the matching NetworkDataManager overload.
     */
    @Override
    public Completable addFailedOperation(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType, String partnerCode, String txnStartTime, String txnEndTime, int attemptNo) {
        return networkDataManager.addFailedOperation(clientCode, sessionId, userId,
                txnId, optionCode, subOptionCode, docType, partnerCode, txnStartTime, txnEndTime, attemptNo);
    }

    /**
     * Returns null when no value is stored; otherwise the stored text must be an OtpType constant
     * name, or valueOf throws IllegalArgumentException. setAutoOtpType writes autoType.toString(),
     * so the round trip holds as long as that matches the constant name.
     */
    @Override
    public BaseConstants.OtpType getAutoOtpType() {
        String otpType = txnManager.getTxnParam("auto_otp_type");
        return otpType != null ? BaseConstants.OtpType.valueOf(otpType) : null;
    }

    /**
     * Only IllegalStateException from FileUtil is caught: it is printed, logged under TAG with the
     * Uri, and turned into a null result; any other exception reaches the caller.
     */
    @Override
    public String getFileExtension(Uri filePrefixUri) {
        try {
            return fileUtil.getFileExtension(filePrefixUri);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "getFileExtension: Could not get the file extension for file uri " + filePrefixUri + ".", e);
        }
        return null;
    }

    /**
     * Same handling as getFileExtension: an IllegalStateException yields null, and other failures
     * propagate.
     */
    @Override
    public String getFileName(Uri filePrefixUri) {
        try {
            return fileUtil.getFileName(filePrefixUri);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "getFileName: Could not get the file name for file uri " + filePrefixUri + ".", e);
        }
        return null;
    }

    /**
     * An absent entry reads as SUCCESS, so a transaction that never called setKycResult reports
     * success; a stored name that is not a KycResult constant makes valueOf throw
     * IllegalArgumentException.
     */
    @Override
    public BaseConstants.KycResult getKycResult() {
        String result = txnManager.getTxnParam("kyc_result");
        return result != null ? BaseConstants.KycResult.valueOf(result) : BaseConstants.KycResult.SUCCESS;
    }

    /**
     * setKycResultCode stores the number as decimal text, so 7 becomes "7" and parses back to 7;
     * with no entry this returns 333, and non-numeric text makes parseInt throw
     * NumberFormatException.
     */
    @Override
    public int getKycResultCode() {
        String code = txnManager.getTxnParam("kyc_result_code");
        return code != null ? Integer.parseInt(code) : 333;
    }

    /**
     * Looks the key up twice, once for the null test and once to parse; when unset it returns 45,
     * while getUidaiOtpTimeOut defaults to 60.
     */
    @Override
    public int getOtpTimeout() {
        return txnManager.getTxnParam("otp_timeout") != null ? Integer.parseInt(txnManager.getTxnParam("otp_timeout")) : 45;
    }

    @Override
    public BaseConstants.OtpType getOtpType() {
        String otpType = txnManager.getTxnParam("otp_type");
        return otpType != null ? BaseConstants.OtpType.valueOf(otpType) : null;
    }

    /**
     * Falls back to 0 when setResultCode was never called, so an unset code and a stored 0 look
     * the same to callers.
     */
    @Override
    public int getResultCode() {
        String resultCode = txnManager.getTxnParam("result_code");
        return resultCode != null ? Integer.parseInt(resultCode) : 0;
    }

    /**
     * Returns a boxed Integer so an unset flow stays null rather than 0; setSelectedFlowId(null)
     * stores null, which reads back as null here.
     */
    @Override
    public Integer getSelectedFlowId() {
        String selectedFlowId = txnManager.getTxnParam("selected_flow_id");
        return selectedFlowId != null ? Integer.parseInt(selectedFlowId) : null;
    }

    /**
     * Same pattern as getOtpTimeout, reading the entry written by setUidaiOtpTimeout and returning
     * 60 when it is unset.
     */
    @Override
    public int getUidaiOtpTimeOut() {
        return txnManager.getTxnParam("uidai_otp_timeout") != null ? Integer.parseInt(txnManager.getTxnParam("uidai_otp_timeout")) : 60;
    }

    @Override
    public Completable addFailedOperation(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType, String partnerCode, String txnStartTime, String txnEndTime, int errorCode, int attemptNo) {
        return networkDataManager.addFailedOperation(clientCode, sessionId, userId,
                txnId, optionCode, subOptionCode, docType, partnerCode, txnStartTime, txnEndTime, errorCode, attemptNo);
    }

    /**
     * Stored under the camel-case key apiKey, unlike the snake-case keys used elsewhere; getApiKey
     * reads the same key.
     */
    @Override
    public void addApiKey(String apiKey) {
        txnManager.addTxnParam("apiKey", apiKey);
    }

    /**
     * Also camel-case: clientCode, which getClientCode reads.
     */
    @Override
    public void addClientCode(String clientCode) {
        txnManager.addTxnParam("clientCode", clientCode);
    }

    @Override
    public void addCustomerId(String customerId) {
        txnManager.addTxnParam("customer_id", customerId);
    }

    /**
     * Scanner results are kept by index in TxnManager, apart from the string parameters;
     * getDocScannerResult reads one back by the same index, and getLastDocScannerResult asks
     * TxnManager for the last one.
     */
    @Override
    public void addDocScannerResult(int docResultIndex, DocScanner.DocScannerResult docScannerResult) {
        txnManager.addDocScannerResult(docResultIndex, docScannerResult);
    }

    @Override
    public Completable addEditedKycInfo(String clientCode, String apiKey, String sessionId, String userId, String txnId, int attemptNo, String documentId, String name, String fatherName, String motherName, String gender, String dob, String address) {
        return networkDataManager.addEditedKycInfo(clientCode, apiKey, sessionId, userId, txnId, attemptNo, documentId, name, fatherName, motherName, gender, dob, address);
    }

    @Override
    public Completable addFaceScanFailedOperation(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, String partnerCode, String txnStartTime, String txnEndTime, int errorCode, int attemptNo) {
        return networkDataManager.addFaceScanFailedOperation(clientCode, sessionId, userId, txnId, optionCode, subOptionCode, partnerCode, txnStartTime, txnEndTime, errorCode, attemptNo);
    }

    @Override
    public Completable addKycInfo(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType, String partnerCode, String txnStartTime, String txnEndTime, int attemptNo, Map<String, String> kycInfo) {
        return networkDataManager.addKycInfo(clientCode, sessionId, userId, txnId, optionCode, subOptionCode, docType, partnerCode, txnStartTime, txnEndTime, attemptNo, kycInfo);
    }

    @Override
    public void addLocation(String location) {
        txnManager.addTxnParam("location", location);
    }

    /**
     * Stored under mobile, the key getMobileNumber reads; the auto-filled number uses auto_mobile
     * instead.
     */
    @Override
    public void addMobileNumber(String mobileNumber) {
        txnManager.addTxnParam("mobile", mobileNumber);
    }

    @Override
    public void addPurpose(String purposeId) {
        txnManager.addTxnParam("purpose", purposeId);
    }

    @Override
    public void addRequestId(String requestId) {
        txnManager.addTxnParam("request_id", requestId);
    }

    @Override
    public void addSalt(String salt) {
        txnManager.addTxnParam("salt", salt);
    }

    /**
     * Stops the transaction timer that resetTxnTimer restarts; both only delegate to TxnManager.
     */
    @Override
    public void cancelTxnTimer() {
        txnManager.cancelTxnTimer();
    }

    /**
     * Stores the flag as "true" or "false" via String.valueOf; isSDKShouldCloseOnError compares
     * against "true".
     */
    @Override
    public void closeSDKonError(boolean closeSDKonError) {
        txnManager.addTxnParam("is_sdk_close_on_error", String.valueOf(closeSDKonError));
    }

    /**
     * Unlike getFileName, any exception from FileUtil passes to the caller unhandled.
     */
    @Override
    public String convertUriToBase64(Uri uri) {
        return fileUtil.convertUriToBase64(uri);
    }

    /**
     * Delegates teardown to TxnManager, so which values survive it is decided there.
     */
    @Override
    public void destroyTxnManager() {
        txnManager.destroy();
    }

    @Override
    public Observable<String> enterWedoInfo(String uuid, String aadhaar, String captcha) {
        return networkDataManager.enterWedoInfo(uuid, aadhaar, captcha);
    }

    /**
     * Returns the backend's FetchKycInfo.Res as emitted; none of it is written to TxnManager here.
     */
    @Override
    public Observable<FetchKycInfo.Res> fetchKycData(String clientCode, String userId, String hash, String apiKey, String sessionId) {
        return networkDataManager.fetchKycData(clientCode, userId, hash, apiKey, sessionId);
    }

    @Override
    public Observable<String> fetchWedoCaptcha(String uuid) {
        return networkDataManager.fetchWedoCaptcha(uuid);
    }

    @Override
    public Completable generateEmailOtp(String clientCode, String apiKey, String sessionId, String email) {
        return networkDataManager.generateEmailOtp(clientCode, apiKey, sessionId, email);
    }

    @Override
    public Completable generateMobileNoOtp(String clientCode, String apiKey, String sessionId, String mobileNumber) {
        return networkDataManager.generateMobileNoOtp(clientCode, apiKey, sessionId, mobileNumber);
    }

    @Override
    public String getAadharNumber() {
        return txnManager.getTxnParam("aadhar_number");
    }

    @Override
    public String getApiKey() {
        return txnManager.getTxnParam("apiKey");
    }

    @Override
    public String getAutoEmail() {
        return txnManager.getTxnParam("auto_email");
    }

    @Override
    public String getAutoMobileNumber() {
        return txnManager.getTxnParam("auto_mobile");
    }

    @Override
    public String getClientCode() {
        return txnManager.getTxnParam("clientCode");
    }

    /**
     * Returns the LocalClientConfig held by TxnManager, the same object getFlowGraph and
     * getFlowHierarchy read from.
     */
    @Override
    public LocalClientConfig getClientConfig() {
        return txnManager.getLocalClientConfig();
    }

    @Override
    public Bitmap getClientLogo() {
        return txnManager.getClientLogo();
    }

    @Override
    public String getClientName() {
        return txnManager.getTxnParam("client_name");
    }

    @Override
    public String getConsentMessage() {
        return txnManager.getTxnParam("consent_msg");
    }

    @Override
    public String getCustomerId() {
        return txnManager.getTxnParam("customer_id");
    }

    @Override
    public DocScanner.DocScannerResult getDocScannerResult(int docResultIndex) {
        return txnManager.getDocScannerResult(docResultIndex);
    }

    @Override
    public String getEmail() {
        return txnManager.getTxnParam("email");
    }

    @Override
    public String getFilePath(Uri uri) {
        return null;
    }

    /**
     * Boxed Long from FileUtil, passed through without exception handling.
     */
    @Override
    public Long getFileSize(Uri uri) {
        return fileUtil.getFileSize(uri);
    }

    /**
     * Goes through the client config held by TxnManager to its id-to-flow map and returns the
     * entry for flowId, which is autoboxed to serve as the key.
     */
    @Override
    public FlowGraph getFlowGraph(int flowId) {
        return txnManager.getLocalClientConfig().getIdFlowMap().get(flowId);
    }

    /**
     * Returns the hierarchy list straight from the same client config; no copy is made here.
     */
    @Override
    public List<FlowHierarchy> getFlowHierarchy() {
        return txnManager.getLocalClientConfig().getFlowHierarchy();
    }

    @Override
    public String getFrsFaceLicenseKey() {
        return txnManager.getTxnParam("frs_face_license_key");
    }

    @Override
    public String getFrsScanLicenseKey() {
        return txnManager.getTxnParam("frs_scan_license_key");
    }

    @Override
    public String getHash() {
        return txnManager.getTxnParam("hash");
    }

    @Override
    public String getKycResultMessage() {
        return txnManager.getTxnParam("kyc_result_message");
    }

    @Override
    public DocScanner.DocScannerResult getLastDocScannerResult() {
        return txnManager.getLastDocScannerResult();
    }

    @Override
    public String getLeadId() {
        return txnManager.getTxnParam("lead_id");
    }

    @Override
    public String getLocation() {
        return txnManager.getTxnParam("location");
    }

    @Override
    public String getMobileNumber() {
        return txnManager.getTxnParam("mobile");
    }

    @Override
    public Observable<String> getNewWedoCaptcha(String uuid) {
        return networkDataManager.getNewWedoCaptcha(uuid);
    }

    @Override
    public String getOTPMode() {
        return txnManager.getTxnParam("otp_mode");
    }

    @Override
    public String getOptionCode() {
        return txnManager.getTxnParam("option_code");
    }

    @Override
    public String getPurpose() {
        return txnManager.getTxnParam("purpose");
    }

    @Override
    public String getRequestId() {
        return txnManager.getTxnParam("request_id");
    }

    @Override
    public String getSalt() {
        return txnManager.getTxnParam("salt");
    }

    @Override
    public String getScreenTitle() {
        return txnManager.getTxnParam("screen_title");
    }

    @Override
    public String getSessionId() {
        return txnManager.getTxnParam("session_id");
    }

    /**
     * The banner flag is a separate boolean in TxnManager, not a string parameter, so there is no
     * parsing or default here.
     */
    @Override
    public boolean getShowClientLogo() {
        return txnManager.getShowLogoBanner();
    }

    @Override
    public String getSubOptionCode() {
        return txnManager.getTxnParam("sub_option_code");
    }

    @Override
    public String getTnc() {
        return txnManager.getTxnParam("tnc");
    }

    @Override
    public String getTxnId() {
        return txnManager.getTxnParam("txn_id");
    }

    @Override
    public String getUserId() {
        return txnManager.getTxnParam("user_id");
    }

    @Override
    public String getWedoConsentMsg() {
        return txnManager.getTxnParam("wedo_consent_msg");
    }

    @Override
    public String getWedoUuid() {
        return txnManager.getTxnParam("wedo_uuid");
    }

    /**
     * Takes no arguments; the string pair it emits comes straight from NetworkDataManager and is
     * not stored here.
     */
    @Override
    public Observable<Pair<String, String>> initWedo() {
        return networkDataManager.initWedo();
    }

    /**
     * Forwards the start-up request, device info map included; nothing from the response is
     * written to TxnManager here.
     */
    @Override
    public Observable<InitiateSdk.Res> initiateSdk(String clientCode, String apiKey, String requestId, String purpose, String hash, String customerId, Map<String, String> deviceInfo, String leadId) {
        return networkDataManager.initiateSdk(clientCode, apiKey, requestId, purpose, hash, customerId, deviceInfo, leadId);
    }

    /**
     * Objects.equals makes an absent entry, or anything other than exactly "true", count as false;
     * for example, a stored "TRUE" reads as false.
     */
    @Override
    public boolean isSDKShouldCloseOnError() {
        return Objects.equals(txnManager.getTxnParam("is_sdk_close_on_error"), "true");
    }

    /**
     * Only forwards the request; it does not touch the local kyc_result entry, which stays
     * whatever setKycResult last wrote.
     */
    @Override
    public Completable markTxnSuccessful(String clientCode, String apiKey, String sessionId, String userId, String txnId, String leadId) {
        return networkDataManager.markTxnSuccessful(clientCode, apiKey, sessionId, userId, txnId, leadId);
    }

    @Override
    public Completable resendEmailOtp(String clientCode, String apiKey, String sessionId, String email) {
        return networkDataManager.resendEmailOtp(clientCode, apiKey, sessionId, email);
    }

    @Override
    public Completable resendMobileOtp(String clientCode, String apiKey, String sessionId, String mobileNumber) {
        return networkDataManager.resendMobileOtp(clientCode, apiKey, sessionId, mobileNumber);
    }

    /**
     * Hands the new timeout to TxnManager, whose timer cancelTxnTimer stops.
     */
    @Override
    public void resetTxnTimer(long txnTimeOut) {
        txnManager.resetTxnTimer(txnTimeOut);
    }

    @Override
    public void setAadharNumber(String aadharNumber) {
        txnManager.addTxnParam("aadhar_number", aadharNumber);
    }

    @Override
    public void setAutoEmail(String autoEmail) {
        txnManager.addTxnParam("auto_email", autoEmail);
    }

    /**
     * The value is stored under auto_mobile, the key getAutoMobileNumber reads.
     */
    @Override
    public void setAutoMobileNumber(String autoType) {
        txnManager.addTxnParam("auto_mobile", autoType);
    }

    /**
     * A null type stores a null entry, which getAutoOtpType turns back into null.
     */
    @Override
    public void setAutoOtpType(BaseConstants.OtpType autoType) {
        txnManager.addTxnParam("auto_otp_type", autoType != null ? autoType.toString() : null);
    }

    @Override
    public void setClientConfig(LocalClientConfig localClientConfig) {
        txnManager.setLocalClientConfig(localClientConfig);
    }

    @Override
    public void setClientLogo(Bitmap clientLogo) {
        txnManager.setClientLogo(clientLogo);
    }

    @Override
    public void setClientName(String clientName) {
        txnManager.addTxnParam("client_name", clientName);
    }

    @Override
    public void setConsentMessage(String consentMessage) {
        txnManager.addTxnParam("consent_msg", consentMessage);
    }

    @Override
    public void setEmail(String email) {
        txnManager.addTxnParam("email", email);
    }

    @Override
    public void setFrsFaceLicenseKey(String licenseKey) {
        txnManager.addTxnParam("frs_face_license_key", licenseKey);
    }

    @Override
    public void setFrsScanLicenseKey(String licenseKey) {
        txnManager.addTxnParam("frs_scan_license_key", licenseKey);
    }

    @Override
    public void setHash(String hash) {
        txnManager.addTxnParam("hash", hash);
    }

    /**
     * Unlike setOtpType, there is no null check here, so a null kycResult throws
     * NullPointerException at toString.
     */
    @Override
    public void setKycResult(BaseConstants.KycResult kycResult) {
        txnManager.addTxnParam("kyc_result", kycResult.toString());
    }

    /**
     * String concatenation writes the int in decimal, so -1 becomes "-1", which getKycResultCode
     * parses back.
     */
    @Override
    public void setKycResultCode(int resultCode) {
        txnManager.addTxnParam("kyc_result_code", resultCode + "");
    }

    @Override
    public void setKycResultMessage(String message) {
        txnManager.addTxnParam("kyc_result_message", message);
    }

    @Override
    public void setLeadId(String leadId) {
        txnManager.addTxnParam("lead_id", leadId);
    }

    @Override
    public void setOTPMode(String otpMode) {
        txnManager.addTxnParam("otp_mode", otpMode);
    }

    @Override
    public void setOptionCode(String optionCode) {
        txnManager.addTxnParam("option_code", optionCode);
    }

    /**
     * Written as decimal text and parsed by getOtpTimeout; once it is set, the default of 45 no
     * longer applies.
     */
    @Override
    public void setOtpTimeout(int otpTimeout) {
        txnManager.addTxnParam("otp_timeout", otpTimeout + "");
    }

    @Override
    public void setOtpType(BaseConstants.OtpType otpType) {
        txnManager.addTxnParam("otp_type", otpType != null ? otpType.toString() : null);
    }

    @Override
    public void setResultCode(int resultCode) {
        txnManager.addTxnParam("result_code", resultCode + "");
    }

    @Override
    public void setScreenTitle(String title) {
        txnManager.addTxnParam("screen_title", title);
    }

    /**
     * A null flowId is stored as null rather than the text "null" that flowId + "" would give, so
     * getSelectedFlowId returns null instead of failing in parseInt.
     */
    @Override
    public void setSelectedFlowId(Integer flowId) {
        txnManager.addTxnParam("selected_flow_id", flowId != null ? flowId + "" : null);
    }

    @Override
    public void setSessionId(String sessionId) {
        txnManager.addTxnParam("session_id", sessionId);
    }

    /**
     * Writes the boolean banner flag that getShowClientLogo reads.
     */
    @Override
    public void setShowClientLogo(boolean showClientLogo) {
        txnManager.setShowLogoBanner(showClientLogo);
    }

    @Override
    public void setSubOptionCode(String subOptionCode) {
        txnManager.addTxnParam("sub_option_code", subOptionCode);
    }

    @Override
    public void setTnc(String tnc) {
        txnManager.addTxnParam("tnc", tnc);
    }

    @Override
    public void setTxnId(String txnId) {
        txnManager.addTxnParam("txn_id", txnId);
    }

    @Override
    public void setUidaiOtpTimeout(int otpTimeout) {
        txnManager.addTxnParam("uidai_otp_timeout", otpTimeout + "");
    }

    @Override
    public void setUserId(String userId) {
        txnManager.addTxnParam("user_id", userId);
    }

    @Override
    public void setWedoConsentMsg(String wedoConsentMessage) {
        txnManager.addTxnParam("wedo_consent_msg", wedoConsentMessage);
    }

    @Override
    public void setWedoUuid(String wedoUuid) {
        txnManager.addTxnParam("wedo_uuid", wedoUuid);
    }

    /**
     * Sends the consent text passed in by the caller; it does not read getConsentMessage itself.
     */
    @Override
    public Completable storeKycConsent(String clientCode, String sessionId, String userId, String consentMessage) {
        return networkDataManager.storeKycConsent(clientCode, sessionId, userId, consentMessage);
    }

    @Override
    public Completable storeWedoConsent(String clientCode, String sessionId, String userId, String wedoUuid, String consentMessage) {
        return networkDataManager.storeWedoConsent(clientCode, sessionId, userId, wedoUuid, consentMessage);
    }

    /**
     * Forwards all twelve arguments in the same order; docContent and password are passed through
     * unchanged.
     */
    @Override
    public Completable uploadDocument(String clientCode, String apiKey, String sessionId, String userId, String txnId, BaseConstants.AadhaarDocType docType, String docContent, String password, String docFormat, String docName, String mobile, String email) {
        return networkDataManager.uploadDocument(clientCode, apiKey, sessionId, userId, txnId, docType, docContent, password, docFormat, docName, mobile, email);
    }

    @Override
    public Completable uploadSelfieImage(String clientCode, String apiKey, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, String selfieContent) {
        return networkDataManager.uploadSelfieImage(clientCode, apiKey, sessionId, userId, txnId, optionCode, subOptionCode, selfieContent);
    }

    /**
     * Emits a Boolean from the backend, unlike the OTP generate and resend calls, which return
     * Completable.
     */
    @Override
    public Observable<Boolean> validateOtp(String clientCode, String apiKey, String sessionId, String otp) {
        return networkDataManager.validateOtp(clientCode, apiKey, sessionId, otp);
    }

    @Override
    public Observable<Pair<String, String>> validateWedoOtp(String uuid, String otp, String shareCode) {
        // Returns a pair of strings from the backend; nothing from it is stored in TxnManager
        // here.
        return networkDataManager.validateWedoOtp(uuid, otp, shareCode);
    }

}
