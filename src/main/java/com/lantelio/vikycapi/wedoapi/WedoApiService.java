/*
 * Declares the Retrofit endpoints of the Wedo flow, each a JSON POST whose answer arrives as an
 * RxJava Observable. init, fetchCaptcha and getNewCaptcha send bare bodies and get answers
 * extending WedoApiRes, while enterAadhaar and enterOtp wrap their bodies in ApiRequest and their
 * answers in ApiResponse. Every request after init carries the session uuid that init returns.
 */
package com.lantelio.vikycapi.wedoapi;

import com.lantelio.vikycapi.api.ApiRequest;
import com.lantelio.vikycapi.api.ApiResponse;
import com.lantelio.vikycapi.wedoapi.model.EnterAadhaar;
import com.lantelio.vikycapi.wedoapi.model.EnterOtp;
import com.lantelio.vikycapi.wedoapi.model.FetchCaptcha;
import com.lantelio.vikycapi.wedoapi.model.GetNewCaptcha;
import com.lantelio.vikycapi.wedoapi.model.Init;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The offline e-KYC ("Wedo") API: a session with a captcha, then Aadhaar number and OTP, which give
 * the share code and the signed XML document.
 */
public interface WedoApiService {

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("init")
  Observable<Init.Res> init(@Body Init.Req req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("fetchCaptcha")
  Observable<FetchCaptcha.Res> fetchCaptcha(@Body FetchCaptcha.Req req);

  /**
   * Reuses the uuid of the same session; the answer holds only the new image, not a new uuid.
   */
  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("getNewCaptcha")
  Observable<GetNewCaptcha.Res> getNewCaptcha(@Body GetNewCaptcha.Req req);

  /**
   * Its answer holds just a uuid, which enterOtp then sends with the OTP.
   */
  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("enterAadhaar")
  Observable<ApiResponse<EnterAadhaar.Res>> enterAadhaar(@Body ApiRequest<EnterAadhaar.Req> req);

  @Headers({"Content-type: application/json", "Accept: application/json"})
  @POST("enterOtp")
  Observable<ApiResponse<EnterOtp.Res>> enterOtp(@Body ApiRequest<EnterOtp.Req> req);
}
