/*
 * Declares Retrofit endpoints for survey profiling, listing surveys, profiling callbacks and
 * survey submission. Replies are converted into SurveyProfilingResponse, SurveyResponse or Model.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.SurveyProfilingResponse;
import com.valririo.app.networkapi.model.SurveyResponse;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.*;

public interface SurveyService {

    @GET("surveys/new.json?device_type=android")
    ApiCall<SurveyProfilingResponse> getNewSurveyProfiling(@Query("vendor") String vendor, @Query("survey_token") String surveyToken, @Query("device_version") String deviceVersion);

    /**
     * Uses the same endpoint as getSurveysByDeviceVersion, and the two differ only in whether the
     * third query parameter is type or device_version.
     */
    @GET("surveys.json?device_type=android")
    ApiCall<Model> getSurveysByType(@Query("per_page") int perPage, @Query("page") int page, @Query("type") String type);

    @GET("surveys.json?device_type=android")
    ApiCall<Model> getSurveysByDeviceVersion(@Query("per_page") int perPage, @Query("page") int page, @Query("device_version") String deviceVersion);

    @GET("surveys/profiling_callback.json?device_type=android")
    ApiCall<SurveyResponse> getProfilingCallback(@Query("survey_id") int survey_id, @Query("vendor") String vendor, @Query("device_version") String deviceVersion);

    /**
     * device_type is not fixed in this path, so the caller passes it, and a null value leaves it
     * out of the query entirely.
     */
    @POST("surveys.json")
    @FormUrlEncoded
    ApiCall<SurveyResponse> postSurveyForm(@FieldMap Map<String, String> map, @Query("device_type") String deviceType);

    /**
     * The RequestBody is sent as the caller built it, with vendor and survey_id added to the query
     * string.
     */
    @POST("surveys.json?device_type=android")
    ApiCall<SurveyResponse> submitSurvey(@Query("vendor") String vendor, @Query("survey_id") int surveyId, @Body RequestBody requestBody);

    @POST("surveys/callback.json?device_type=android")
    ApiCall<SurveyResponse> submitSurveyCallback(@Body RequestBody requestBody);


}
