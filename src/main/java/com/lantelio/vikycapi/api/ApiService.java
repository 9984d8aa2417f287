/*
 * Declares the backend calls for Retrofit. Each method POSTs an ApiRequest envelope as a JSON body
 * to a path resolved against the Retrofit base URL, and returns an RxJava Observable of the parsed
 * ApiResponse. Three endpoints, initiateSdk, matchFace and fetchKycInfo, declare typed response
 * data; the other seven use EmptyResponseData, so only their response_status carries information.
 * With Retrofit's RxJava adapter, nothing is sent until the Observable is subscribed, and each
 * subscription sends the request again.
 */
package com.lantelio.vikycapi.api;

import com.lantelio.vikycapi.api.model.AddDeclaredKycInfo;
import com.lantelio.vikycapi.api.model.AddOperationInfo;
import com.lantelio.vikycapi.api.model.FetchKycInfo;
import com.lantelio.vikycapi.api.model.IdentifyAndAuthenticateUser;
import com.lantelio.vikycapi.api.model.InitiateSdk;
import com.lantelio.vikycapi.api.model.MatchFace;
import com.lantelio.vikycapi.api.model.ProcessKycDocument;
import com.lantelio.vikycapi.api.model.RegisterVikClient;
import com.lantelio.vikycapi.api.model.StoreConsent;
import com.lantelio.vikycapi.api.model.UpdateTransactionStatus;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {

  /**
   * Paths have no leading slash, so they append to the base URL's path instead of replacing it; a
   * non-2xx reply reaches subscribers as an HttpException error, not as an ApiResponse.
   */
  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("initiateSDK")
  Observable<ApiResponse<InitiateSdk.Res>> initiateSdk(@Body ApiRequest<InitiateSdk.Req> req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("identifyAndAuthenticateUser")
  Observable<ApiResponse<ApiResponse.EmptyResponseData>> identifyAndAuthenticateUser(@Body ApiRequest<IdentifyAndAuthenticateUser.Req> req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("addOperationInfo")
  Observable<ApiResponse<ApiResponse.EmptyResponseData>> addOperationInfo(@Body ApiRequest<AddOperationInfo.Req> req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("updateTransactionStatus")
  Observable<ApiResponse<ApiResponse.EmptyResponseData>> updateTransactionStatus(@Body ApiRequest<UpdateTransactionStatus.Req> req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("processKYCDocument")
  Observable<ApiResponse<ApiResponse.EmptyResponseData>> processKycDocument(@Body ApiRequest<ProcessKycDocument.Req> req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("registerVIKClient")
  Observable<ApiResponse<ApiResponse.EmptyResponseData>> registerVikClient(@Body ApiRequest<RegisterVikClient.Req> req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("addDeclaredKYCInfo")
  Observable<ApiResponse<ApiResponse.EmptyResponseData>> addDeclaredKycInfo(@Body ApiRequest<AddDeclaredKycInfo.Req> req);

  /**
   * One of the three calls whose response_data is parsed into a typed model, here MatchFace.Res.
   */
  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("matchFace")
  Observable<ApiResponse<MatchFace.Res>> matchFace(@Body ApiRequest<MatchFace.Req> req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("fetchKYCInfo")
  Observable<ApiResponse<FetchKycInfo.Res>> fetchKycInfo(@Body ApiRequest<FetchKycInfo.Req> req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("storeConsent")
  Observable<ApiResponse<ApiResponse.EmptyResponseData>> storeConsent(@Body ApiRequest<StoreConsent.Req> req);
}
