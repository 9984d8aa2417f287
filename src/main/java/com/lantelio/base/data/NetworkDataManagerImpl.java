/*
 * Builds and sends the requests for a KYC flow to two injected services. Most calls go to
 * apiService, and five go to wedoApiService. Each public method fills a request model, usually
 * wraps it in an ApiRequest whose headers carry clientCode and the injected versionName, and calls
 * one service method. It then flatMaps the reply through one of the two private interceptors,
 * which turn a failure status into a stream error. The caller gets either a Completable, where the
 * reply body is dropped, or an Observable of one unwrapped value. The only shared state is the
 * three fields set in the constructor, so methods can be called in any order and concurrently;
 * this class enforces no call order.
 */
package com.lantelio.base.data;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.di.VersionName;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.base.util.TimeUtil;
import com.lantelio.vikycapi.api.ApiException;
import com.lantelio.vikycapi.api.ApiRequest;
import com.lantelio.vikycapi.api.ApiResponse;
import com.lantelio.vikycapi.api.ApiService;
import com.lantelio.vikycapi.api.model.AddDeclaredKycInfo;
import com.lantelio.vikycapi.api.model.AddOperationInfo;
import com.lantelio.vikycapi.api.model.FetchKycInfo;
import com.lantelio.vikycapi.api.model.IdentifyAndAuthenticateUser;
import com.lantelio.vikycapi.api.model.InitiateSdk;
import com.lantelio.vikycapi.api.model.MatchFace;
import com.lantelio.vikycapi.api.model.ProcessKycDocument;
import com.lantelio.vikycapi.api.model.StoreConsent;
import com.lantelio.vikycapi.api.model.UpdateTransactionStatus;
import com.lantelio.vikycapi.wedoapi.WedoApiException;
import com.lantelio.vikycapi.wedoapi.WedoApiService;
import com.lantelio.vikycapi.wedoapi.model.EnterAadhaar;
import com.lantelio.vikycapi.wedoapi.model.EnterOtp;
import com.lantelio.vikycapi.wedoapi.model.FetchCaptcha;
import com.lantelio.vikycapi.wedoapi.model.GetNewCaptcha;
import com.lantelio.vikycapi.wedoapi.model.Init;
import com.lantelio.vikycapi.wedoapi.model.WedoApiRes;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every method here builds a fresh request and returns a cold stream. Nothing is sent until the
 * caller subscribes, and subscribing twice calls the service twice.
 */
public class NetworkDataManagerImpl implements NetworkDataManager {
    /**
     * Backs every non-wedo call. Its replies are all ApiResponse wrappers, which
     * apiResponseInterceptor checks.
     */
    private ApiService apiService;
    /**
     * Backs the five wedo methods. Three of its endpoints (fetchCaptcha, getNewCaptcha, init)
     * return raw WedoApiRes subtypes checked by wedoApiResponseInterceptor. The other two
     * (enterAadhaar, enterOtp) return ApiResponse wrappers and use apiResponseInterceptor.
     */
    private WedoApiService wedoApiService;
    /**
     * Sent as the channelVersion header in every ApiRequest built here except those of
     * fetchKycData, enterWedoInfo and validateWedoOtp.
     */
    private String versionName;

    /**
     * The arguments are stored without null checks. A null service shows up only as a
     * NullPointerException when a method that uses it is called.
     */
    public NetworkDataManagerImpl(ApiService apiService, WedoApiService wedoApiService, @VersionName String versionName) {
        this.apiService = apiService;
        this.wedoApiService = wedoApiService;
        this.versionName = versionName;
    }

    /**
     * Sends the user's corrected identity fields. The apiKey travels in the request body, not the
     * headers. The Completable completes once the server replies with any status other than FAIL,
     * and errors with ApiException on FAIL.
     */
    @Override
    public Completable addEditedKycInfo(String clientCode, String apiKey, String sessionId, String userId,
                              String txnId, int attemptNo, String documentId, String name, String fatherName,
                              String motherName, String gender, String dob, String address) {
        // The Builder constructor takes the five identifying values. Each identity field is then
        // set through its own chained setter, so a null argument is passed on to the builder as it
        // is.
        AddDeclaredKycInfo.Req addDeclaredKycInfoReq =
                new AddDeclaredKycInfo.Req.Builder(apiKey, sessionId, userId, txnId, attemptNo)
                        .documentId(documentId).name(name).fatherName(fatherName).motherName(motherName)
                        .gender(gender).dob(dob).address(address).build();
        // clientCode fills both the client and the sub-client header slots, a pattern repeated in
        // most methods below.
        ApiRequest<AddDeclaredKycInfo.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).subClientCode(clientCode)
                        .channelVersion(versionName).build(), addDeclaredKycInfoReq);

        // The flatMap runs the reply through apiResponseInterceptor, so a FAIL status becomes an
        // onError. ignoreElements then drops the successful reply, leaving only completion or
        // error.
        return apiService.addDeclaredKycInfo(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Records a failed selfie step. The operation code is fixed to SELFIE, the operation status to
     * FAIL and the option status to INPROGRESS. errorCode is sent twice, as the numeric
     * operationStatusCode and as the string partnerResponseCode. For example, errorCode 7 gives
     * operationStatusCode 7 and partnerResponseCode "7". This request carries no apiKey.
     */
    @Override
    public Completable addFaceScanFailedOperation(String clientCode, String sessionId, String userId,
                                        String txnId, String optionCode, String subOptionCode,
                                        String partnerCode, String txnStartTime, String txnEndTime,
                                        int errorCode, int attemptNo) {
        AddOperationInfo.Req.Builder addOperationInfoReqBuilder =
                new AddOperationInfo.Req.Builder(sessionId, userId, txnId)
                        .optionCode(optionCode)
                        .subOptionCode(subOptionCode)
                        .optionStatus("INPROGRESS")
                        .operationCode("SELFIE")
                        .operationStatus("FAIL")
                        .operationStatusCode(errorCode)
                        .attemptNo(attemptNo)
                        .partnerCode(partnerCode)
                        .txnStartTime(txnStartTime)
                        .txnEndTime(txnEndTime)
                        .partnerResponseCode(String.valueOf(errorCode))
                        .partnerResponseStatus("FAIL");

        ApiRequest<AddOperationInfo.Req> apiRequest = new ApiRequest<AddOperationInfo.Req>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                addOperationInfoReqBuilder.build());

        return apiService.addOperationInfo(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Delegates to the twelve-argument overload with errorCode 0. The request therefore carries
     * operationStatusCode 0 and partnerResponseCode "0".
     */
    @Override
    public Completable addFailedOperation(String clientCode, String sessionId, String userId, String txnId,
                                String optionCode, String subOptionCode, DocScanner.DocType docType,
                                String partnerCode, String txnStartTime, String txnEndTime, int attemptNo) {
        return addFailedOperation(clientCode, sessionId, userId, txnId, optionCode,
                subOptionCode, docType, partnerCode, txnStartTime, txnEndTime, 0, attemptNo);
    }

    /**
     * Records a successful document scan from the extracted values in kycInfo. A null kycInfo or
     * docType throws NullPointerException while the request is built, before any stream is
     * returned. Keys missing from the map read as null through Map.get and reach the builder as
     * null.
     */
    @Override
    public Completable addKycInfo(String clientCode, String sessionId, String userId,
                        String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType,
                        String partnerCode, String txnStartTime, String txnEndTime, int attemptNo,
                        Map<String, String> kycInfo) {
        // The operation code is docType's toString plus "_SCAN", so a docType printing as ABC
        // gives ABC_SCAN. The docType field of the request is filled from optionCode, not from
        // docType.
        AddOperationInfo.Req.Builder addOperationInfoReqBuilder =
                new AddOperationInfo.Req.Builder(sessionId, userId, txnId)
                        .optionCode(optionCode)
                        .subOptionCode(subOptionCode)
                        .optionStatus("INPROGRESS")
                        .operationCode(docType.toString() + "_SCAN")
                        .operationStatus("SUCCESS")
                        .attemptNo(attemptNo)
                        .partnerCode(partnerCode)
                        .txnStartTime(txnStartTime)
                        .txnEndTime(txnEndTime)
                        .name(kycInfo.get("name"))
                        .fatherName(kycInfo.get("father_name"))
                        .motherName(kycInfo.get("mother_name"))
                        .docType(optionCode)
                        .documentId(kycInfo.get("doc_no_1"))
                        .gender(kycInfo.get("gender"))
                        .dob(kycInfo.get("dob"))
                        .address(kycInfo.get("address"))
                        .dateOfIssue(kycInfo.get("doi"))
                        .placeOfIssue(kycInfo.get("poi"))
                        .dateOfExpiry(kycInfo.get("doe"))
                        .docFace(kycInfo.get("doc_face"))
                        .phone(kycInfo.get("phone"))
                        .email(kycInfo.get("email"));
        // Each image present in the map is attached as PNG operation data named after docType with
        // a _FRONT, _BACK or _FACE suffix. A missing image key attaches nothing. The doc_face
        // value is sent both as the docFace field above and as operation data here.
        if (kycInfo.get("doc_front") != null) {
            addOperationInfoReqBuilder.operationData(docType.toString() + "_FRONT", "PNG", kycInfo.get("doc_front"), null);
        }
        if (kycInfo.get("doc_back") != null) {
            addOperationInfoReqBuilder.operationData(docType.toString() + "_BACK", "PNG", kycInfo.get("doc_back"), null);
        }
        if (kycInfo.get("doc_face") != null) {
            addOperationInfoReqBuilder.operationData(docType.toString() + "_FACE", "PNG", kycInfo.get("doc_face"), null);
        }

        ApiRequest<AddOperationInfo.Req> apiRequest = new ApiRequest<AddOperationInfo.Req>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                addOperationInfoReqBuilder.build());

        return apiService.addOperationInfo(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Submits the Aadhaar number and the solved captcha for the wedo session identified by uuid,
     * and emits the uuid from the reply.
     */
    @Override
    public Observable<String> enterWedoInfo(String uuid, String aadhaar, String captcha) {
        EnterAadhaar.Req enterAadhaarReq =
                new EnterAadhaar.Req(uuid, aadhaar, captcha);

        // This header uses a fixed literal for both clientCode and channelCode, and carries
        // neither subClientCode nor versionName.
        ApiRequest<EnterAadhaar.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder().clientCode("KLPL_VKYC_SDK").channelCode("KLPL_VKYC_SDK").build(),
                enterAadhaarReq);

        // enterAadhaar answers with an ApiResponse wrapper, so it is checked by
        // apiResponseInterceptor rather than the wedo interceptor.
        return wedoApiService.enterAadhaar(apiRequest).flatMap(new Function<ApiResponse<EnterAadhaar.Res>, ObservableSource<ApiResponse<EnterAadhaar.Res>>>() {
            @Override
            public ObservableSource<ApiResponse<EnterAadhaar.Res>> apply(ApiResponse<EnterAadhaar.Res> res) {
                return apiResponseInterceptor(res);
            }
        }).map(new Function<ApiResponse<EnterAadhaar.Res>, String>() {
            @Override
            public String apply(ApiResponse<EnterAadhaar.Res> res) {
                // Reached only when the status was not FAIL. A reply with no response data makes
                // this line throw, and RxJava delivers that exception to the subscriber as an
                // error.
                return res.getResponseData().getUuid();
            }
        });
    }

    /**
     * Fetches the stored KYC record. Unlike the other apiService calls, its header carries only
     * clientCode, with no sub-client code or channel version.
     */
    @Override
    public Observable<FetchKycInfo.Res> fetchKycData(String clientCode, String userId, String hash,
                                 String apiKey, String sessionId) {
        FetchKycInfo.Req fetchKycInfoReq = new FetchKycInfo.Req(userId, hash, apiKey, sessionId);

        ApiRequest<FetchKycInfo.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).build(), fetchKycInfoReq);

        return apiService.fetchKycInfo(apiRequest).flatMap(new Function<ApiResponse<FetchKycInfo.Res>, ObservableSource<ApiResponse<FetchKycInfo.Res>>>() {
            @Override
            public ObservableSource<ApiResponse<FetchKycInfo.Res>> apply(ApiResponse<FetchKycInfo.Res> resApiResponse) {
                return apiResponseInterceptor(resApiResponse);
            }
        }).map(new Function<ApiResponse<FetchKycInfo.Res>, FetchKycInfo.Res>() {
            @Override
            public FetchKycInfo.Res apply(ApiResponse<FetchKycInfo.Res> resApiResponse) throws Exception {
                // Unwraps the payload so the caller receives FetchKycInfo.Res directly. A null
                // payload is not allowed to flow through RxJava and ends the stream with an error.
                return resApiResponse.getResponseData();
            }
        });
    }

    /**
     * Sends a bare FetchCaptcha.Req with no ApiRequest wrapper or headers. The raw reply is
     * checked by wedoApiResponseInterceptor, so any non-zero code becomes a WedoApiException, and
     * only the captcha string is emitted.
     */
    @Override
    public Observable<String> fetchWedoCaptcha(String uuid) {
        FetchCaptcha.Req fetchCaptchaReq =
                new FetchCaptcha.Req(uuid);

        return wedoApiService.fetchCaptcha(fetchCaptchaReq).flatMap(new Function<FetchCaptcha.Res, ObservableSource<FetchCaptcha.Res>>() {
            @Override
            public ObservableSource<FetchCaptcha.Res> apply(FetchCaptcha.Res res) {
                return wedoApiResponseInterceptor(res);
            }
        }).map(new Function<FetchCaptcha.Res, String>() {
            @Override
            public String apply(FetchCaptcha.Res res) {
                return res.getCaptcha();
            }
        });
    }

    /**
     * Asks for an OTP to be sent to an email address. The type slot is "EMAIL", the value slot
     * holds the address and the OTP slot is null. The GENERATE_OTP function code in the header is
     * what separates this from the resend and validate calls, which use the same endpoint.
     */
    @Override
    public Completable generateEmailOtp(String clientCode, String apiKey, String sessionId, String email) {
        IdentifyAndAuthenticateUser.Req emilIdentifyAndAuthenticateUser =
                new IdentifyAndAuthenticateUser.Req(apiKey, sessionId, "EMAIL", email, null);

        ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<IdentifyAndAuthenticateUser.Req>(
                new ApiRequest.Headers.Builder().functionCode("GENERATE_OTP").clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                emilIdentifyAndAuthenticateUser);

        return apiService.identifyAndAuthenticateUser(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Same as generateEmailOtp but with type "MOBILE" and the mobile number as the value.
     */
    @Override
    public Completable generateMobileNoOtp(String clientCode, String apiKey, String sessionId, String mobileNumber) {
        IdentifyAndAuthenticateUser.Req mobileIdentifyAndAuthenticateUser =
                new IdentifyAndAuthenticateUser.Req(apiKey, sessionId, "MOBILE", mobileNumber, null);

        ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<IdentifyAndAuthenticateUser.Req>(
                new ApiRequest.Headers.Builder().functionCode("GENERATE_OTP").clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                mobileIdentifyAndAuthenticateUser);

        return apiService.identifyAndAuthenticateUser(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Requests a replacement captcha for an existing wedo uuid through a separate endpoint from
     * fetchWedoCaptcha, with the same check and the same String result.
     */
    @Override
    public Observable<String> getNewWedoCaptcha(String uuid) {
        return wedoApiService.getNewCaptcha(new GetNewCaptcha.Req(uuid)).flatMap(new Function<GetNewCaptcha.Res, ObservableSource<GetNewCaptcha.Res>>() {
            @Override
            public ObservableSource<GetNewCaptcha.Res> apply(GetNewCaptcha.Res res) {
                return wedoApiResponseInterceptor(res);
            }
        }).map(new Function<GetNewCaptcha.Res, String>() {
            @Override
            public String apply(GetNewCaptcha.Res res) {
                return res.getCaptcha();
            }
        });
    }

    /**
     * Starts a wedo session without needing any caller input, and emits the new uuid together with
     * its first captcha.
     */
    @Override
    public Observable<Pair<String, String>> initWedo() {
        // The request value is the current time in milliseconds turned into a string by
        // concatenation with an empty string. For example, a clock value of 1234 gives "1234".
        return wedoApiService.init(new Init.Req("" + TimeUtil.getCurTimeMilisec())).flatMap(new Function<Init.Res, ObservableSource<Init.Res>>() {
            @Override
            public ObservableSource<Init.Res> apply(Init.Res res) {
                return wedoApiResponseInterceptor(res);
            }
        }).map(new Function<Init.Res, Pair<String, String>>() {
            @Override
            public Pair<String, String> apply(Init.Res res) {
                // The pair's first element is the uuid and its second element is the captcha, so
                // callers read them as first and second.
                return new Pair<String, String>(res.getUuid(), res.getCaptcha());
            }
        });
    }

    /**
     * Starts the SDK session and emits the server's InitiateSdk.Res. The third constructor slot is
     * always passed null here.
     */
    @Override
    public Observable<InitiateSdk.Res> initiateSdk(String clientCode, String apiKey, String requestId,
                               String purpose, String hash, String customerId, Map<String,
                                String> deviceInfo, String leadId) {
        InitiateSdk.Req initiateSdkReq =
                new InitiateSdk.Req(apiKey, requestId, null, purpose, hash, customerId, leadId);
        // A null deviceInfo map is allowed and adds no metadata. Entries are added in the map's
        // own iteration order.
        if (deviceInfo != null) {
            for (String key : deviceInfo.keySet()) {
                initiateSdkReq.addMetadataParam(key, deviceInfo.get(key));
            }
        }

        // The caller's leadId goes only into the request body. The header's sub-client code
        // is set from clientCode.
        ApiRequest<InitiateSdk.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                initiateSdkReq);

        return apiService.initiateSdk(apiRequest).flatMap(new Function<ApiResponse<InitiateSdk.Res>, ObservableSource<ApiResponse<InitiateSdk.Res>>>() {
            @Override
            public ObservableSource<ApiResponse<InitiateSdk.Res>> apply(ApiResponse<InitiateSdk.Res> resApiResponse) {
                return apiResponseInterceptor(resApiResponse);
            }
        }).map(new Function<ApiResponse<InitiateSdk.Res>, InitiateSdk.Res>() {
            @Override
            public InitiateSdk.Res apply(ApiResponse<InitiateSdk.Res> resApiResponse) {
                return resApiResponse.getResponseData();
            }
        });
    }

    /**
     * Sends the session, user and transaction ids with apiKey and leadId to the
     * updateTransactionStatus endpoint. The shown request constructor takes no status value, and
     * the Completable carries only success or an ApiException.
     */
    @Override
    public Completable markTxnSuccessful(String clientCode, String apiKey, String sessionId,
                               String userId, String txnId, String leadId) {
        UpdateTransactionStatus.Req updateTransactionStatusReq =
                new UpdateTransactionStatus.Req(sessionId, userId, txnId, apiKey, leadId);

        ApiRequest<UpdateTransactionStatus.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                updateTransactionStatusReq);

        return apiService.updateTransactionStatus(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Identical to generateEmailOtp except that the function code is RESEND_OTP. Both build the
     * same body, so only the header tells the server which action to take.
     */
    @Override
    public Completable resendEmailOtp(String clientCode, String apiKey, String sessionId, String email) {
        IdentifyAndAuthenticateUser.Req emilIdentifyAndAuthenticateUser =
                new IdentifyAndAuthenticateUser.Req(apiKey, sessionId, "EMAIL", email, null);

        ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<IdentifyAndAuthenticateUser.Req>(
                new ApiRequest.Headers.Builder().functionCode("RESEND_OTP").clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                emilIdentifyAndAuthenticateUser);

        return apiService.identifyAndAuthenticateUser(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Identical to generateMobileNoOtp except for the RESEND_OTP function code.
     */
    @Override
    public Completable resendMobileOtp(String clientCode, String apiKey, String sessionId, String mobileNumber) {
        IdentifyAndAuthenticateUser.Req mobileIdentifyAndAuthenticateUser =
                new IdentifyAndAuthenticateUser.Req(apiKey, sessionId, "MOBILE", mobileNumber, null);

        ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<IdentifyAndAuthenticateUser.Req>(
                new ApiRequest.Headers.Builder().functionCode("RESEND_OTP").clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                mobileIdentifyAndAuthenticateUser);

        return apiService.identifyAndAuthenticateUser(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Records the user's consent text for KYC. Like the other Completable calls, it completes on
     * any non-FAIL reply and drops the body.
     */
    @Override
    public Completable storeKycConsent(String clientCode, String sessionId, String userId, String consentMessage) {
        // KYC consent passes null in the slot where storeWedoConsent passes wedoUuid. Both calls
        // go to the same storeConsent endpoint and differ only in ConsentFor.
        StoreConsent.Req storeKycConsentReq =
                new StoreConsent.Req(sessionId, userId, null,
                        consentMessage, StoreConsent.ConsentFor.KYC);

        ApiRequest<StoreConsent.Req> apiRequest = new ApiRequest<>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                storeKycConsentReq);

        return apiService.storeConsent(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Records consent for the wedo step. wedoUuid is passed through unchanged, so it must be the
     * uuid of the wedo session the consent refers to.
     */
    @Override
    public Completable storeWedoConsent(String clientCode, String sessionId, String userId,
                              String wedoUuid, String consentMessage) {
        StoreConsent.Req storeWedoConsentReq =
                new StoreConsent.Req(sessionId, userId, wedoUuid,
                        consentMessage, StoreConsent.ConsentFor.WEDO);

        ApiRequest<StoreConsent.Req> apiRequest = new ApiRequest<StoreConsent.Req>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                storeWedoConsentReq);

        return apiService.storeConsent(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Uploads an Aadhaar-related document. The header's function code is the fixed value "AADHAAR"
     * and its function sub-code is docType as a string. The same string also goes into the body.
     * String.valueOf turns a null docType into the text "null" rather than throwing.
     */
    @Override
    public Completable uploadDocument(String clientCode, String apiKey, String sessionId,
                            String userId, String txnId, BaseConstants.AadhaarDocType docType,
                            String docContent, String password, String docFormat,
                            String docName, String mobile, String email) {
        ProcessKycDocument.Req processKycDocumentReq =
                new ProcessKycDocument.Req(apiKey, sessionId, userId, txnId,
                        String.valueOf(docType), docContent, password, docFormat,
                        docName, mobile, email);

        ApiRequest<ProcessKycDocument.Req> apiRequest = new ApiRequest<ProcessKycDocument.Req>(
                new ApiRequest.Headers.Builder().functionCode("AADHAAR")
                        .functionSubCode(String.valueOf(docType)).clientCode(clientCode)
                        .subClientCode(clientCode).channelVersion(versionName).build(),
                processKycDocumentReq);

        return apiService.processKycDocument(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Sends the selfie for face matching. The endpoint returns a MatchFace.Res, but ignoreElements
     * discards it, so callers see only completion or an ApiException for a FAIL status.
     */
    @Override
    public Completable uploadSelfieImage(String clientCode, String apiKey, String sessionId,
                               String userId, String txnId, String optionCode,
                               String subOptionCode, String selfieContent) {
        MatchFace.Req matchFaceReq = new MatchFace.Req(apiKey, sessionId, userId,
                txnId, optionCode, subOptionCode, selfieContent);

        ApiRequest<MatchFace.Req> apiRequest = new ApiRequest<MatchFace.Req>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).subClientCode(clientCode)
                    .channelVersion(versionName).build(), matchFaceReq);

        return apiService.matchFace(apiRequest).flatMap(new Function<ApiResponse<MatchFace.Res>, ObservableSource<ApiResponse<MatchFace.Res>>>() {
            @Override
            public ObservableSource<ApiResponse<MatchFace.Res>> apply(ApiResponse<MatchFace.Res> matchFaceResApiResponse) {
                return apiResponseInterceptor(matchFaceResApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Checks an OTP. The type and value slots are null and only the otp slot is filled, under the
     * VALIDATE_OTP function code.
     */
    @Override
    public Observable<Boolean> validateOtp(String clientCode, String apiKey, String sessionId, String otp) {
        IdentifyAndAuthenticateUser.Req otpIdentifyAndAuthenticateUser =
                new IdentifyAndAuthenticateUser.Req(apiKey, sessionId, null ,null, otp);

        ApiRequest<IdentifyAndAuthenticateUser.Req> apiRequest = new ApiRequest<IdentifyAndAuthenticateUser.Req>(
                new ApiRequest.Headers.Builder().functionCode("VALIDATE_OTP").clientCode(clientCode)
                    .subClientCode(clientCode).channelVersion(versionName).build(),
                otpIdentifyAndAuthenticateUser);

        // A FAIL reply becomes an ApiException. Every other reply is mapped to true, so this
        // Observable never emits false, and a rejected OTP reaches the caller as an error.
        return apiService.identifyAndAuthenticateUser(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).map(new Function<ApiResponse<ApiResponse.EmptyResponseData>, Boolean>() {
            @Override
            public Boolean apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return true;
            }
        });
    }

    /**
     * Submits the OTP for a wedo session and emits what the reply returns, with the share code
     * first and the document content second.
     */
    @Override
    public Observable<Pair<String, String>> validateWedoOtp(String uuid, String otp, String shareCode) {
        EnterOtp.Req enterOtpReq = new EnterOtp.Req(uuid, otp);

        // Unlike enterWedoInfo, this header has no channelCode. The shareCode argument is not put
        // into the request.
        ApiRequest<EnterOtp.Req> apiRequest = new ApiRequest<EnterOtp.Req>(
                new ApiRequest.Headers.Builder().clientCode("KLPL_VKYC_SDK").build(),
                enterOtpReq);

        return wedoApiService.enterOtp(apiRequest).flatMap(new Function<ApiResponse<EnterOtp.Res>, ObservableSource<ApiResponse<EnterOtp.Res>>>() {
            @Override
            public ObservableSource<ApiResponse<EnterOtp.Res>> apply(ApiResponse<EnterOtp.Res> res) {
                return apiResponseInterceptor(res);
            }
        }).map(new Function<ApiResponse<EnterOtp.Res>, Pair<String, String>>() {
            @Override
            public Pair<String, String> apply(ApiResponse<EnterOtp.Res> res) {
                // Both values come from the reply. A missing response data object throws here and
                // reaches the subscriber as an error.
                return new Pair<>(res.getResponseData().getShareCode(), res.getResponseData().getDocContent());
            }
        });
    }

    /**
     * Records a failed document scan. The request matches addFaceScanFailedOperation except that
     * the operation code is docType plus "_SCAN" instead of SELFIE. errorCode fills both
     * operationStatusCode and partnerResponseCode, so errorCode 12 gives 12 and "12".
     */
    @Override
    public Completable addFailedOperation(String clientCode, String sessionId, String userId, String txnId,
                                String optionCode, String subOptionCode, DocScanner.DocType docType,
                                String partnerCode, String txnStartTime, String txnEndTime, int errorCode, int attemptNo) {
        AddOperationInfo.Req.Builder addOperationInfoReqBuilder =
                new AddOperationInfo.Req.Builder(sessionId, userId, txnId)
                        .optionCode(optionCode)
                        .subOptionCode(subOptionCode)
                        .optionStatus("INPROGRESS")
                        .operationCode(docType.toString() + "_SCAN")
                        .operationStatus("FAIL")
                        .operationStatusCode(errorCode)
                        .attemptNo(attemptNo)
                        .partnerCode(partnerCode)
                        .txnStartTime(txnStartTime)
                        .txnEndTime(txnEndTime)
                        .partnerResponseCode(String.valueOf(errorCode))
                        .partnerResponseStatus("FAIL");

        ApiRequest<AddOperationInfo.Req> apiRequest = new ApiRequest<AddOperationInfo.Req>(
                new ApiRequest.Headers.Builder().clientCode(clientCode).subClientCode(clientCode).channelVersion(versionName).build(),
                addOperationInfoReqBuilder.build());

        return apiService.addOperationInfo(apiRequest).flatMap(new Function<ApiResponse<ApiResponse.EmptyResponseData>, ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiResponse.EmptyResponseData>> apply(ApiResponse<ApiResponse.EmptyResponseData> emptyResponseDataApiResponse) {
                return apiResponseInterceptor(emptyResponseDataApiResponse);
            }
        }).ignoreElements();
    }

    /**
     * Wraps an already received reply in a one-item Observable for use inside flatMap. Because
     * fromCallable runs the check only on subscription, an exception thrown here becomes an
     * onError of the outer stream instead of escaping the flatMap function.
     */
    private <T> Observable<ApiResponse<T>> apiResponseInterceptor(final ApiResponse<T> res) {
        return Observable.fromCallable(new Callable<ApiResponse<T>>() {
            @Override
            public ApiResponse<T> call() throws Exception {
                // Only the FAIL status is rejected, and any other status passes the reply through
                // unchanged. A reply with no response status throws NullPointerException, which
                // also surfaces as a stream error.
                if (res.getResponseStatus().getStatus() == ApiResponse.ResponseStatus.Status.FAIL) {
                    // The server's code and message are copied into the exception so subscribers
                    // can tell failures apart. For example, a code of E1 with message "bad otp"
                    // gives ApiException("E1", "bad otp").
                    throw new ApiException(res.getResponseStatus().getCode(), res.getResponseStatus().getMessage());
                }
                return res;
            }
        });
    }

    /**
     * Does the same job as apiResponseInterceptor for wedo replies that are not ApiResponse
     * wrappers. It checks the numeric code that every WedoApiRes carries.
     */
    private <T extends WedoApiRes> Observable<T> wedoApiResponseInterceptor(final T res) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // A code of 0 is treated as success, and any other value, negative included, is an
                // error. For example, code 3 with message "expired" becomes WedoApiException(3,
                // "expired").
                if (res.getCode() != 0) {
                    throw new WedoApiException(res.getCode(), res.getMessage());
                }
                return res;
            }
        });
    }
}
