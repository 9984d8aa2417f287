package com.lantelio.base.data;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.di.VersionName;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.vikycapi.api.ApiService;
import com.lantelio.vikycapi.api.model.FetchKycInfo;
import com.lantelio.vikycapi.api.model.InitiateSdk;
import com.lantelio.vikycapi.wedoapi.WedoApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Backend calls that DataManagerImpl forwards to, plus a nested module that builds the Retrofit
 * services.
 */
public interface NetworkDataManager {

    /**
     * Retrofit rejects a base URL that does not end in "/", so both constants keep the trailing
     * slash. Relative endpoint paths resolve against the last segment.
     */
    String API_URL = "https://live.kyc-api.example/video-id-kyc/api/1.0/";
    /**
     * A separate base used only by wedoApiService.
     */
    String WEDO_API_URL = "https://live.kyc-api.example/okyc-new/api/v1.0/";

    Completable addEditedKycInfo(String txId, String requestId, String clientcode, String hash, String key, int isAadharMasked, String name, String address, String gender, String firstName,
                       String middleName, String lastname, String pincode);

    Completable addFaceScanFailedOperation(String txnId, String requestId, String hash, String salt, String salt1, String clientCode, String totalAttempts, String attempt, String failedCount, int totalComparisons, int stage);

    Completable addFailedOperation(String txnId, String requestId, String clientCode, String hash, String salt, String salt1, DocScanner.DocType docType, String errorCode, String errorMessage, String stage, int timeOutLimit);

    Completable addFailedOperation(String txnId, String requestId, String clientCode, String hash, String salt, String salt1, DocScanner.DocType docType, String errorCode, String errorMessage, String stage, int timeOutLimit, int totalCount);

    Completable addKycInfo(String txId, String requestId, String clientcode, String hash, String key, String purpose, DocScanner.DocType docType, String txnId, String response, String finalHash, int isAadharMasked, Map<String, String> responseMap);

    Observable<String> enterWedoInfo(String sessionId, String captcha, String username);

    Observable<FetchKycInfo.Res> fetchKycData(String txnId, String requestId, String clientCode, String hash, String errorMessage);

    Observable<String> fetchWedoCaptcha(String sessionId);

    Completable generateEmailOtp(String txnId, String requestId, String emailId, String clientCode);

    Completable generateMobileNoOtp(String txnId, String requestId, String mobileNumber, String clientCode);

    Observable<String> getNewWedoCaptcha(String sessionId);

    Observable<Pair<String, String>> initWedo();

    Observable<InitiateSdk.Res> initiateSdk(String txnId, String requestId, String clientcode, String hash, String key, String otpMode, Map<String, String> responseMap, String purpose);

    Completable markTxnSuccessful(String txnId, String requestId, String clientCode, String hash, String salt, String salt1);

    Completable resendEmailOtp(String txnId, String requestId, String emailId, String clientCode);

    Completable resendMobileOtp(String txnId, String requestId, String mobileNumber, String clientCode);

    Completable storeKycConsent(String txnId, String requestId, String clientcode, String hash);

    Completable storeWedoConsent(String txnId, String requestId, String wedoId, String clientcode, String hash);

    Completable uploadDocument(String txnId, String requestId, String key, String purpose, String clientCode, BaseConstants.AadhaarDocType docType, String hash, String extension, String fileSize, String txnId1, String requestId1, String key1);

    Completable uploadSelfieImage(String txnId, String requestId, String hash, String salt, String purpose, String extension, String fileSize, String txnId1);

    Observable<Boolean> validateOtp(String txnId, String requestId, String otp, String clientCode);

    Observable<Pair<String, String>> validateWedoOtp(String sessionId, String otp, String captcha);

    /**
     * Each method builds a fresh OkHttpClient and Retrofit instance per call. Nothing is shared
     * between the two services.
     */
    class NetworkDataManagerModule {

        /**
         * The system property backend.url, when set, replaces scheme, host and port of a base URL;
         * the path is kept.
         */
        public static String baseUrl(String url) {
            String backendUrl = System.getProperty("backend.url");
            return backendUrl == null ? url : backendUrl + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        }

        @VersionName
        public String versionName() {
            // Keeps the part before the first hyphen: "11.0.2-GA" gives "11.0.2". A string with no
            // hyphen is returned whole.
            return "11.0.2-GA".split("-")[0];
        }

        /**
         * Api Service.
         *
         * @return the api service
         */
        public ApiService apiService() {
            // Connect, write and read timeouts are 60 seconds each. The logging interceptor is at
            // Level.NONE, so no request or response content is logged.
            OkHttpClient okHttpClient =
                    new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)).connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

            // The Gson converter maps JSON bodies to the model classes, and the RxJava2 adapter
            // lets ApiService methods return Rx types.
            return new Retrofit.Builder().baseUrl(baseUrl(API_URL)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build().create(ApiService.class);
        }

        public WedoApiService wedoApiService() {
            // Same client settings as apiService, but a separate instance. A timeout or logging
            // change has to be made in both places.
            OkHttpClient okHttpClient =
                    new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)).connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
            // Same converter and call adapter as apiService, pointed at WEDO_API_URL.
            return new Retrofit.Builder().baseUrl(baseUrl(WEDO_API_URL)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build().create(WedoApiService.class);
        }
    }

}
