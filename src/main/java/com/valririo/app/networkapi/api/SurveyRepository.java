/*
 * Sends survey requests to SurveyService and delivers results to five optional listeners, set
 * through chained setters. Every callback checks its listener for null first, so a result whose
 * listener was never set is dropped without error. Form and answer submissions share
 * SurveyResponseListener. Paged survey lists share SurveyPageListener, which is given the
 * requested page. loadSurveyProfiling reports to ProfilingDataListener, loadProfilingCallback's
 * success to ProfilingResponseListener, and submitSurveyCallback to CompletionListener.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.SurveyService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Survey;
import com.valririo.app.networkapi.model.SurveyProfilingResponse;
import com.valririo.app.networkapi.model.SurveyResponse;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SurveyRepository {


    private SurveyPageListener surveyPageListener;
    private ProfilingDataListener profilingDataListener;
    private SurveyResponseListener surveyResponseListener;
    private ProfilingResponseListener profilingResponseListener;
    private CompletionListener completionListener;

    /**
     * The map is passed on as given. The device string android goes as a separate argument rather
     * than into the map, unlike the seller loaders.
     */
    public void submitSurveyForm(Map<String, String> map) {
        ApiClient.createApi(SurveyService.class)
                .postSurveyForm(map, "android")
                .enqueue(new ApiCallback<SurveyResponse>() {
                    @Override
                    public void onSuccess(SurveyResponse model) {
                        if (surveyResponseListener != null)
                            surveyResponseListener.onSurveyLoaded(model);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (surveyResponseListener != null) {
                            surveyResponseListener.onSurveyError(error);
                        }
                    }
                });
    }

    /**
     * json is serialised with toString and sent as a UTF-8 JSON body, with id and currentPage
     * passed alongside it. The answer reaches the same listener as submitSurveyForm.
     */
    public void submitSurveyAnswers(String id, JSONObject json, final int currentPage) {
        // json is turned into a string once, here, when the call is built. Later changes to the
        // JSONObject therefore do not affect a request already made.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ApiClient.createApi(SurveyService.class)
                .submitSurvey(id, currentPage, body)
                .enqueue(new ApiCallback<SurveyResponse>() {
                    @Override
                    public void onSuccess(SurveyResponse response) {
                        if (surveyResponseListener != null)
                            surveyResponseListener.onSurveyLoaded(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (surveyResponseListener != null) {
                            surveyResponseListener.onSurveyError(error);
                        }
                    }
                });
    }

    /**
     * surveyId, vendor and deviceVersion go to getProfilingCallback unchanged; on success the
     * response goes to profilingResponseListener.
     */
    public void loadProfilingCallback(int surveyId, String vendor, String deviceVersion) {
        ApiClient.createApi(SurveyService.class)
                .getProfilingCallback(surveyId, vendor, deviceVersion)
                .enqueue(new ApiCallback<SurveyResponse>() {
                    @Override
                    public void onSuccess(SurveyResponse response) {
                        if (profilingResponseListener != null)
                            profilingResponseListener.onSurveyResponse(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (surveyResponseListener != null) {
                            surveyResponseListener.onSurveyError(error);
                        }
                    }
                });
    }

    /**
     * Reads the vendor and survey token from survey, so survey must not be null. The same Survey
     * object is handed back with the response, so the listener gets both without keeping its own
     * reference. currentPage here is a String, unlike the int page of the list loads.
     */
    public void loadSurveyProfiling(final Survey survey, String currentPage) {
        ApiClient.createApi(SurveyService.class)
                .getNewSurveyProfiling(survey.getVendor(), survey.getSurveyToken(), currentPage)
                .enqueue(new ApiCallback<SurveyProfilingResponse>() {
                    @Override
                    public void onSuccess(SurveyProfilingResponse response) {
                        if (profilingDataListener != null)
                            profilingDataListener.onProfilingLoaded(response, survey);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (profilingDataListener != null)
                            profilingDataListener.onProfilingError(error);
                    }
                });
    }

    /**
     * The page size is fixed at 10. currentPage is used inside the callback, which compiles only
     * because it is never reassigned. It is echoed to onPageLoaded so the listener knows which
     * page a result fills.
     */
    public void loadSurveysByType(int currentPage, String type) {
        ApiClient.createApi(SurveyService.class)
                .getSurveysByType(10, currentPage, type)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (surveyPageListener != null)
                            surveyPageListener.onPageLoaded(currentPage, model);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (surveyPageListener != null)
                            surveyPageListener.onPageError(error);
                    }
                });
    }

    /**
     * Same page size and listener as loadSurveysByType, but it calls getSurveysByDeviceVersion
     * with the fixed value completed. Both loads feed onPageLoaded, so a listener that uses both
     * must tell the source apart itself.
     */
    public void loadCompletedSurveys(final int currentPage) {
        ApiClient.createApi(SurveyService.class)
                .getSurveysByDeviceVersion(10, currentPage, "completed")
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (surveyPageListener != null)
                            surveyPageListener.onPageLoaded(currentPage, model);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (surveyPageListener != null)
                            surveyPageListener.onPageError(error);
                    }
                });
    }

    /**
     * Same UTF-8 JSON body encoding as submitSurveyAnswers, but with no id or page. The result
     * goes to completionListener.
     */
    public void submitSurveyCallback(JSONObject object) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        ApiClient.createApi(SurveyService.class)
                .submitSurveyCallback(body)
                .enqueue(new ApiCallback<SurveyResponse>() {
                    @Override
                    public void onSuccess(SurveyResponse response) {
                        if (completionListener != null)
                            completionListener.onCompletionLoaded(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (completionListener != null)
                            completionListener.onCompletionError(error);
                    }
                });
    }

    /**
     * Each setter returns this for chaining. A listener set or replaced while a request is in
     * flight is the one that gets its result, since callbacks read the field when they fire.
     * Passing null silences that listener's results.
     */
    public SurveyRepository setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
        return this;
    }

    public SurveyRepository setProfilingDataListener(ProfilingDataListener profilingDataListener) {
        this.profilingDataListener = profilingDataListener;
        return this;
    }

    public SurveyRepository setProfilingResponseListener(ProfilingResponseListener profilingResponseListener) {
        this.profilingResponseListener = profilingResponseListener;
        return this;
    }

    public SurveyRepository setSurveyPageListener(SurveyPageListener surveyPageListener) {
        this.surveyPageListener = surveyPageListener;
        return this;
    }

    public SurveyRepository setSurveyResponseListener(SurveyResponseListener surveyResponseListener) {
        this.surveyResponseListener = surveyResponseListener;
        return this;
    }


    /**
     * onProfilingLoaded receives the same Survey that was passed to loadSurveyProfiling, together
     * with the response.
     */
    public interface ProfilingDataListener {
        void onProfilingLoaded(SurveyProfilingResponse response, Survey survey);

        void onProfilingError(ApiError error);
    }

    public interface SurveyResponseListener {
        void onSurveyLoaded(SurveyResponse response);

        void onSurveyError(ApiError error);
    }

    /**
     * onPageError carries no page number, unlike onPageLoaded, so the listener must track which
     * page it last requested.
     */
    public interface SurveyPageListener {
        void onPageLoaded(int currentPage, Model model);

        void onPageError(ApiError error);
    }

    public interface ProfilingResponseListener {
        void onSurveyResponse(SurveyResponse response);
    }

    public interface CompletionListener {
        void onCompletionLoaded(SurveyResponse response);

        void onCompletionError(ApiError error);
    }
}
