/*
 * Declares the backend operations that DataManagerImpl forwards to, each returning an RxJava
 * Completable or Observable, and holds the two base addresses for them. The nested module builds
 * the Retrofit services. Each base address first passes through baseUrl, so setting the
 * backend.url system property redirects both services while keeping their paths. Each service gets
 * its own OkHttpClient with 60-second timeouts and Gson conversion.
 */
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

public interface NetworkDataManager {

    /**
     * Base address for ApiService; interface fields are implicitly public static final, and
     * apiService passes this through baseUrl before use.
     */
    String API_URL = "https://live.kyc-api.example/video-id-kyc/api/1.0/";
    /**
     * Base address for WedoApiService, handled the same way by wedoApiService.
     */
    String WEDO_API_URL = "https://live.kyc-api.example/okyc-new/api/v1.0/";

    Completable addEditedKycInfo(String clientCode, String apiKey, String sessionId, String userId, String txnId, int attemptNo, String documentId, String name, String fatherName,
                       String motherName, String gender, String dob, String address);

    Completable addFaceScanFailedOperation(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, String partnerCode, String txnStartTime, String txnEndTime, int errorCode, int attemptNo);

    /**
     * The two addFailedOperation overloads differ only in the errorCode placed before attemptNo.
     */
    Completable addFailedOperation(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType, String partnerCode, String txnStartTime, String txnEndTime, int attemptNo);

    Completable addFailedOperation(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType, String partnerCode, String txnStartTime, String txnEndTime, int errorCode, int attemptNo);

    Completable addKycInfo(String clientCode, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, DocScanner.DocType docType, String partnerCode, String txnStartTime, String txnEndTime, int attemptNo, Map<String, String> kycInfo);

    Observable<String> enterWedoInfo(String uuid, String aadhaar, String captcha);

    Observable<FetchKycInfo.Res> fetchKycData(String clientCode, String userId, String hash, String apiKey, String sessionId);

    Observable<String> fetchWedoCaptcha(String uuid);

    Completable generateEmailOtp(String clientCode, String apiKey, String sessionId, String email);

    Completable generateMobileNoOtp(String clientCode, String apiKey, String sessionId, String mobileNumber);

    Observable<String> getNewWedoCaptcha(String uuid);

    Observable<Pair<String, String>> initWedo();

    Observable<InitiateSdk.Res> initiateSdk(String clientCode, String apiKey, String requestId, String purpose, String hash, String customerId, Map<String, String> deviceInfo, String leadId);

    Completable markTxnSuccessful(String clientCode, String apiKey, String sessionId, String userId, String txnId, String leadId);

    Completable resendEmailOtp(String clientCode, String apiKey, String sessionId, String email);

    Completable resendMobileOtp(String clientCode, String apiKey, String sessionId, String mobileNumber);

    Completable storeKycConsent(String clientCode, String sessionId, String userId, String consentMessage);

    Completable storeWedoConsent(String clientCode, String sessionId, String userId, String wedoUuid, String consentMessage);

    Completable uploadDocument(String clientCode, String apiKey, String sessionId, String userId, String txnId, BaseConstants.AadhaarDocType docType, String docContent, String password, String docFormat, String docName, String mobile, String email);

    Completable uploadSelfieImage(String clientCode, String apiKey, String sessionId, String userId, String txnId, String optionCode, String subOptionCode, String selfieContent);

    Observable<Boolean> validateOtp(String clientCode, String apiKey, String sessionId, String otp);

    Observable<Pair<String, String>> validateWedoOtp(String uuid, String otp, String shareCode);

    /**
     * Has no fields; its methods build new objects on every call rather than caching them.
     */
    class NetworkDataManagerModule {

        /**
         * The system property backend.url, when set, replaces scheme, host and port of a base URL;
         * the path is kept.
         */
        public static String baseUrl(String url) {
            // indexOf("//") finds the scheme separator, and the search for '/' starts two
            // characters later, so it skips the separator and lands on the slash that ends the
            // host part. The substring from that slash is appended to the property value. A URL
            // with no slash after the host makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            String backendUrl = System.getProperty("backend.url");
            return backendUrl == null ? url : backendUrl + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        }

        /**
         * Keeps only the text before the first hyphen, so "11.0.2-GA" yields "11.0.2"; a string
         * with no hyphen would come back whole.
         */
        @VersionName
        public String versionName() {
            return "11.0.2-GA".split("-")[0];
        }

        /**
         * Api Service.
         *
         * @return the api service
         */
        public ApiService apiService() {
            // The logging interceptor is set to Level.NONE, so it logs nothing; connect, write and
            // read each time out after 60 seconds.
            OkHttpClient okHttpClient =
                    new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)).connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

            // Gson converts the bodies and the RxJava2 call adapter lets ApiService methods return
            // Observable or Completable; the base address goes through baseUrl first.
            return new Retrofit.Builder().baseUrl(baseUrl(API_URL)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build().create(ApiService.class);
        }

        /**
         * Same client setup as apiService, but a separate OkHttpClient is built and the base is
         * WEDO_API_URL.
         */
        public WedoApiService wedoApiService() {
            OkHttpClient okHttpClient =
                    new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)).connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
            return new Retrofit.Builder().baseUrl(baseUrl(WEDO_API_URL)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build().create(WedoApiService.class);
        }
    }

}
