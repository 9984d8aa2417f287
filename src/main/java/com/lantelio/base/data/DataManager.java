/*
 * Declares the store and backend interface that modules reach through the component's dm(). Plain
 * values are stored with add or set and read back with the matching get. Network operations return
 * RxJava types: a Completable where only success or failure matters, and an Observable where a
 * value comes back. Backend calls take the client, session, user and transaction ids as arguments
 * and do not read them from the stored values, so callers must pass them in.
 */
package com.lantelio.base.data;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.vikycapi.api.model.FetchKycInfo;
import com.lantelio.vikycapi.api.model.FlowHierarchy;
import com.lantelio.vikycapi.api.model.InitiateSdk;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Transaction state and backend calls of one KYC session; DataManagerImpl implements it.
 */
public interface DataManager {

    /**
     * Overload without an error code; the other one inserts errorCode before attemptNo. Both end
     * in int parameters, so swapped ints still compile and argument order must be kept exactly.
     */
    Completable addFailedOperation(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType, String partnerCode, String txnStartTime, String txnEndTime, int attemptNo);

    BaseConstants.OtpType getAutoOtpType();

    String getFileExtension(Uri filePrefixUri);

    String getFileName(Uri filePrefixUri);

    BaseConstants.KycResult getKycResult();

    int getKycResultCode();

    int getOtpTimeout();

    BaseConstants.OtpType getOtpType();

    int getResultCode();

    /**
     * Boxed Integer, unlike the int getters around it, so an unset selection can come back as
     * null.
     */
    Integer getSelectedFlowId();

    int getUidaiOtpTimeOut();

    Completable addFailedOperation(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType, String partnerCode, String txnStartTime, String txnEndTime, int errorCode, int attemptNo);

    void addApiKey(String apiKey);

    void addClientCode(String clientCode);

    void addCustomerId(String customerId);

    /**
     * Results are stored by index; getDocScannerResult reads an index back, while
     * getLastDocScannerResult takes none.
     */
    void addDocScannerResult(int docResultIndex, DocScanner.DocScannerResult docScannerResult);

    /**
     * Sends user-edited KYC fields; every value, including gender and dob, is a String, so the
     * caller formats them.
     */
    Completable addEditedKycInfo(String clientCode, String apiKey, String sessionId, String userId, String txnId, int attemptNo, String documentId, String name, String fatherName, String motherName, String gender, String dob, String address);

    Completable addFaceScanFailedOperation(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, String partnerCode, String txnStartTime, String txnEndTime, int errorCode, int attemptNo);

    /**
     * The kycInfo map carries the fields as string key/value pairs, next to the same identifiers
     * that addFailedOperation takes.
     */
    Completable addKycInfo(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType, String partnerCode, String txnStartTime, String txnEndTime, int attemptNo, Map<String, String> kycInfo);

    void addLocation(String location);

    void addMobileNumber(String mobileNumber);

    void addPurpose(String purposeId);

    void addRequestId(String requestId);

    void addSalt(String salt);

    void cancelTxnTimer();

    void closeSDKonError(boolean closeSDKonError);

    /**
     * Returns the file content as a String, the form in which uploadDocument and uploadSelfieImage
     * take their content.
     */
    String convertUriToBase64(Uri uri);

    void destroyTxnManager();

    Observable<String> enterWedoInfo(String uuid, String aadhaar, String captcha);

    /**
     * Emits a single response model; unlike most calls here it takes a hash and no txnId.
     */
    Observable<FetchKycInfo.Res> fetchKycData(String clientCode, String userId, String hash, String apiKey, String sessionId);

    Observable<String> fetchWedoCaptcha(String uuid);

    Completable generateEmailOtp(String clientCode, String apiKey, String sessionId, String email);

    Completable generateMobileNoOtp(String clientCode, String apiKey, String sessionId, String mobileNumber);

    String getAadharNumber();

    String getApiKey();

    String getAutoEmail();

    String getAutoMobileNumber();

    String getClientCode();

    LocalClientConfig getClientConfig();

    Bitmap getClientLogo();

    String getClientName();

    String getConsentMessage();

    String getCustomerId();

    DocScanner.DocScannerResult getDocScannerResult(int docResultIndex);

    String getEmail();

    String getFilePath(Uri uri);

    /**
     * Boxed Long, so callers should allow for null before unboxing.
     */
    Long getFileSize(Uri uri);

    /**
     * Looks up a graph by an int flow id, the same id that getSelectedFlowId returns boxed.
     */
    FlowGraph getFlowGraph(int flowId);

    List<FlowHierarchy> getFlowHierarchy();

    String getFrsFaceLicenseKey();

    String getFrsScanLicenseKey();

    String getHash();

    String getKycResultMessage();

    DocScanner.DocScannerResult getLastDocScannerResult();

    String getLeadId();

    String getLocation();

    String getMobileNumber();

    /**
     * Takes a uuid like fetchWedoCaptcha and also emits a String.
     */
    Observable<String> getNewWedoCaptcha(String uuid);

    String getOTPMode();

    String getOptionCode();

    String getPurpose();

    String getRequestId();

    String getSalt();

    String getScreenTitle();

    String getSessionId();

    boolean getShowClientLogo();

    String getSubOptionCode();

    String getTnc();

    String getTxnId();

    String getUserId();

    String getWedoConsentMsg();

    String getWedoUuid();

    Observable<Pair<String, String>> initWedo();

    /**
     * Takes device info as a string map plus a lead id, and emits the InitiateSdk response model.
     */
    Observable<InitiateSdk.Res> initiateSdk(String clientCode, String apiKey, String requestId, String purpose, String hash, String customerId, Map<String, String> deviceInfo, String leadId);

    boolean isSDKShouldCloseOnError();

    /**
     * Takes leadId besides the usual ids; as a Completable it signals success only by completing.
     */
    Completable markTxnSuccessful(String clientCode, String apiKey, String sessionId, String userId, String txnId, String leadId);

    Completable resendEmailOtp(String clientCode, String apiKey, String sessionId, String email);

    Completable resendMobileOtp(String clientCode, String apiKey, String sessionId, String mobileNumber);

    void resetTxnTimer(long txnTimeOut);

    void setAadharNumber(String aadharNumber);

    void setAutoEmail(String autoEmail);

    void setAutoMobileNumber(String autoType);

    void setAutoOtpType(BaseConstants.OtpType autoType);

    void setClientConfig(LocalClientConfig localClientConfig);

    void setClientLogo(Bitmap clientLogo);

    void setClientName(String clientName);

    void setConsentMessage(String consentMessage);

    void setEmail(String email);

    void setFrsFaceLicenseKey(String licenseKey);

    void setFrsScanLicenseKey(String licenseKey);

    void setHash(String hash);

    void setKycResult(BaseConstants.KycResult kycResult);

    void setKycResultCode(int resultCode);

    void setKycResultMessage(String message);

    void setLeadId(String leadId);

    void setOTPMode(String otpMode);

    void setOptionCode(String optionCode);

    void setOtpTimeout(int otpTimeout);

    void setOtpType(BaseConstants.OtpType otpType);

    void setResultCode(int resultCode);

    void setScreenTitle(String title);

    void setSelectedFlowId(Integer flowId);

    void setSessionId(String sessionId);

    void setShowClientLogo(boolean showClientLogo);

    void setSubOptionCode(String subOptionCode);

    void setTnc(String tnc);

    void setTxnId(String txnId);

    void setUidaiOtpTimeout(int otpTimeout);

    void setUserId(String userId);

    void setWedoConsentMsg(String wedoConsentMessage);

    void setWedoUuid(String wedoUuid);

    Completable storeKycConsent(String clientCode, String sessionId, String userId, String consentMessage);

    Completable storeWedoConsent(String clientCode, String sessionId, String userId, String wedoUuid, String consentMessage);

    /**
     * Takes the AadhaarDocType enum, and all other inputs (content, password, format, file name,
     * mobile and email) as Strings.
     */
    Completable uploadDocument(String clientCode, String apiKey, String sessionId, String userId, String txnId, BaseConstants.AadhaarDocType docType, String docContent, String password, String docFormat, String docName, String mobile, String email);

    Completable uploadSelfieImage(String clientCode, String apiKey, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, String selfieContent);

    /**
     * Emits a Boolean, so a rejected OTP can arrive as false rather than as an error.
     */
    Observable<Boolean> validateOtp(String clientCode, String apiKey, String sessionId, String otp);

    /**
     * Emits a pair of Strings, the same type that initWedo emits.
     */
    Observable<Pair<String, String>> validateWedoOtp(String uuid, String otp, String shareCode);
}
