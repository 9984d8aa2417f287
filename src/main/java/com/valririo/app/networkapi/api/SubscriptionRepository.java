/*
 * Wraps three SubscriptionService requests and reports them to a single SubscriptionCallback fixed
 * at construction. fetchSubscription returns raw response text through onResponse or onError.
 * subscribe and unsubscribe return a typed Model through onModelLoaded or onFailure, and each
 * hands back the boolean its caller passed in.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.SubscriptionService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.Model;

import java.io.IOException;

import okhttp3.ResponseBody;

public class SubscriptionRepository {

    /**
     * Set only in the constructor and never replaced; all four callback methods are called on it.
     */
    private SubscriptionCallback callback;

    public SubscriptionRepository(SubscriptionCallback callback) {
        this.callback = callback;
    }

    /**
     * Reading the body can throw IOException. Its message goes to onError, the same method a
     * request failure uses, so the callback cannot tell the two cases apart by method alone.
     */
    public void fetchSubscription() {
        ApiClient.createApi(SubscriptionService.class)
                .getSubscription()
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            callback.onResponse(responseBody.string());
                        } catch (IOException e) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onError(error.getMessage());
                    }
                });
    }

    /**
     * The unsubscribe flag is not sent with the request. It is handed back to onModelLoaded
     * unchanged, so one callback method can serve both subscribe and unsubscribe results and still
     * know which one it got.
     */
    public void subscribe(final boolean unsubscribe) {
        ApiClient.createApi(SubscriptionService.class)
                .subscribe()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        callback.onModelLoaded(model, unsubscribe);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                });
    }

    /**
     * Sends both id strings to the unsubscribe endpoint and echoes the flag back exactly like
     * subscribe.
     */
    public void unsubscribe(String periods_ids, String categories_ids, final boolean unsubscribe) {
        ApiClient.createApi(SubscriptionService.class)
                .unsubscribe(periods_ids, categories_ids)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        callback.onModelLoaded(model, unsubscribe);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error.getMessage());
                    }
                });
    }

    /**
     * onResponse and onError serve only fetchSubscription; onModelLoaded and onFailure serve the two
     * Model requests.
     */
    public interface SubscriptionCallback {
        void onModelLoaded(Model model, boolean unsubscribe);

        void onFailure(String errorMessage);

        void onError(String errorMessage);

        void onResponse(String response);
    }
}
