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

    Completable addFailedOperation(String txnId, String requestId, String clientCode, String hash, String salt, String salt1, DocScanner.DocType docType, String errorCode, String errorMessage, String stage, int attempt);

    BaseConstants.OtpType getAutoOtpType();

    String getFileExtension(Uri filePrefixUri);

    String getFileName(Uri filePrefixUri);

    BaseConstants.KycResult getKycResult();

    int getKycResultCode();

    int getOtpTimeout();

    BaseConstants.OtpType getOtpType();

    int getResultCode();

    Integer getSelectedFlowId();

    int getUidaiOtpTimeOut();

    Completable addFailedOperation(String txnId, String requestId, String clientCode, String hash, String salt, String salt1, DocScanner.DocType docType, String errorCode, String errorMessage, String stage, int attempt, int outcomeFlowId);

    void addApiKey(String apiKey);

    void addClientCode(String clientCode);

    void addCustomerId(String customerId);

    void addDocScannerResult(int docResultIndex, DocScanner.DocScannerResult docScannerResult);

    Completable addEditedKycInfo(String txnId, String requestId, String clientCode, String hash, String salt, int maskAadhar, String name, String dob, String gender, String address, String pincode, String emailId, String mobileNumber);

    Completable addFaceScanFailedOperation(String txnId, String requestId, String clientCode, String hash, String salt, String salt1, String totalAttempts, String attempt, String failedCount, int progressStage, int flow);

    Completable addKycInfo(String txnId, String requestId, String clientCode, String hash, String salt, String salt1, DocScanner.DocType docType, String name, String dob, String gender, int maskAadhar, Map<String, String> responseAadhar);

    void addLocation(String location);

    void addMobileNumber(String mobileNumber);

    void addPurpose(String purposeId);

    void addRequestId(String requestId);

    void addSalt(String salt);

    void cancelTxnTimer();

    void closeSDKonError(boolean closeSDKonError);

    String convertUriToBase64(Uri uri);

    void destroyTxnManager();

    Observable<String> enterWedoInfo(String sessionId, String captcha, String username);

    Observable<FetchKycInfo.Res> fetchKycData(String txnId, String requestId, String clientCode, String hash, String purpose);

    Observable<String> fetchWedoCaptcha(String sessionId);

    Completable generateEmailOtp(String txnId, String requestId, String email, String clientCode);

    Completable generateMobileNoOtp(String txnId, String requestId, String mobileNumber, String clientCode);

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

    Long getFileSize(Uri uri);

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

    Observable<String> getNewWedoCaptcha(String sessionId);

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

    Observable<InitiateSdk.Res> initiateSdk(String txnId, String requestId, String clientCode, String hash, String salt, String otpType, Map<String, String> responseAadhar, String purpose);

    boolean isSDKShouldCloseOnError();

    Completable markTxnSuccessful(String txnId, String requestId, String clientCode, String hash, String salt, String salt1);

    Completable resendEmailOtp(String txnId, String requestId, String email, String clientCode);

    Completable resendMobileOtp(String txnId, String requestId, String mobile, String clientCode);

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

    Completable storeKycConsent(String txnId, String requestId, String clientCode, String hash);

    Completable storeWedoConsent(String txnId, String requestId, String wedoTxnId, String clientCode, String hash);

    Completable uploadDocument(String txnId, String requestId, String clientCode, String hash, String salt, BaseConstants.AadhaarDocType docType, String fileName, String fileExtension, String fileData, String width, String height, String salt1);

    Completable uploadSelfieImage(String txnId, String requestId, String clientCode, String hash, String salt, String totalAttempt, String attempt, String failedCount);

    Observable<Boolean> validateOtp(String txnId, String requestId, String clientCode, String hash);

    Observable<Pair<String, String>> validateWedoOtp(String sessionId, String otp, String captcha);
}
