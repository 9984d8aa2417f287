/*
 * Groups miscellaneous requests on MiscApi: cashback claims, home, menu and search content,
 * refer-and-earn data, store lists, tracking events, contact and feedback forms, device
 * registration and email confirmation. Each method creates the API with ApiClient.createApi,
 * enqueues the call and returns at once. Its result later reaches the listener field that matches
 * the call, which is set through a chainable setter. Failures are reported in different ways:
 * several listeners get only a message, search, contact, home and menu also get the ApiError,
 * device registration gets false, and the store list only logs the failure.
 */
package com.valririo.app.networkapi.api;

import android.util.Log;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.MiscApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.EmailVerify;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.ReferAndEarn;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Wraps MiscApi calls, each reporting to its own listener. The home, search and menu listeners
 * are called without a null check, so they must be set before their calls. The other listeners are
 * skipped when null.
 */
public class UserRepository {

    /**
     * Used by claimCashback; onError receives only the message.
     */
    public interface UpdateListener {
        void onSuccess(Model response);
        void onError(String message);
    }

    /**
     * onError carries both a message and the ApiError, and search fills both from the same error.
     */
    public interface SearchListener {
        void onSearchResult(Model response);
        void onError(String message, ApiError<?> error);
    }

    public interface FeedbackListener {
        void onSuccess(Model response);

        void onError(String message);
    }

    public interface StoreListener {
        void onSuccess(Model response);
    }

    /**
     * Receives the ReferAndEarn model from fetchReferAndEarn, or the failure message.
     */
    public interface ReferAndEarnListener {
        void onSuccess(ReferAndEarn response);
        void onError(String message);
    }

    /**
     * Its onError takes only the ApiError, with no separate message.
     */
    public interface ContactListener {
        void onSuccess(Model response);
        void onError(ApiError error);
    }

    /**
     * Reduces device registration to a success flag.
     */
    public interface DeviceRegistrationListener {
        void onResult(boolean success);
    }

    public interface EmailVerifyListener {
        void onSuccess(EmailVerify response);
        void onError(String message);
    }


    /**
     * Used by fetchHome, with 1 as the first argument and -1 as the last on every path.
     */
    private ApiResultListener<Model> homeListener;
    /**
     * Used by fetchMenu with the same argument values as homeListener.
     */
    private ApiResultListener<Model> menuListener;
    private SearchListener searchListener;
    private ReferAndEarnListener referAndEarnListener;
    private FeedbackListener feedbackListener;
    /**
     * Has no error method, so failures of fetchAllStores never reach it.
     */
    private StoreListener storeListener;
    /**
     * Receives claimCashback results.
     */
    private UpdateListener updateListener;
    private ContactListener contactListener;
    private EmailVerifyListener emailVerifyListener;
    /**
     * Receives only a boolean from registerDevice, never the response body or the error.
     */
    private DeviceRegistrationListener deviceRegistrationListener;

    /**
     * The map is sent as is; success and failure both go to updateListener when it is set.
     */
    public void claimCashback(Map<String,String> map) {
        ApiClient.createApi(MiscApi.class)
                .claimCashback(map)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        if(updateListener !=null)
                            updateListener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (updateListener != null) updateListener.onError(error.getMessage());
                    }
                });
    }

    /**
     * deviceVersion is passed straight to getHome. A null body becomes ApiError.nullResponse, so
     * the listener sees it through onError instead of getting onSuccess with null.
     */
    public void fetchHome(String deviceVersion) {
        ApiClient.createApi(MiscApi.class)
                .getHome(deviceVersion)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        if (response == null) {
                            ApiError error = ApiError.nullResponse();
                            homeListener.onError(1, error.getMessage(), error, -1);
                            return;
                        }
                        // Any non-null body counts as success, without checking its contents.
                        homeListener.onSuccess(1, response, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // On failure the page is still 1, matching the null-body path above.
                        homeListener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * A null body and a failure both end in searchListener.onError with the message and the
     * ApiError, so onSearchResult only ever receives a non-null Model.
     */
    public void search(String query) {
        ApiClient.createApi(MiscApi.class)
                .search(query)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        if (response == null) {
                            ApiError error = ApiError.nullResponse();
                            searchListener.onError(error.getMessage(), error);
                            return;
                        }
                        searchListener.onSearchResult(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        searchListener.onError(error.getMessage(), error);
                    }
                });
    }

    /**
     * The response is typed ReferAndEarn rather than Model and is forwarded without a null check
     * on the body.
     */
    public void fetchReferAndEarn() {
        ApiClient.createApi(MiscApi.class)
                .getReferAndEarn()
                .enqueue(new ApiCallback<ReferAndEarn>() {
                    @Override
                    public void onSuccess(ReferAndEarn response) {
                        if(referAndEarnListener!=null)
                            referAndEarnListener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if(referAndEarnListener!=null)
                            referAndEarnListener.onError(error.getMessage());
                    }
                });
    }

    public void fetchMenu() {
        ApiClient.createApi(MiscApi.class)
                .getMenu()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        // Same null-body handling as fetchHome, with code 1 on both error paths.
                        if (response == null) {
                            ApiError error = ApiError.nullResponse();
                            menuListener.onError(1, error.getMessage(), error, -1);
                            return;
                        }
                        menuListener.onSuccess(1, response, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        menuListener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    public void fetchAllStores() {
        ApiClient.createApi(MiscApi.class)
                .getAllStores()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        if(storeListener!=null)
                            storeListener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // Failures are only logged under the tag getStoreData, and storeListener
                        // is not told of them.
                        Log.e("getStoreData", "onFailure: "+error.getMessage() );
                    }
                });
    }

    /**
     * Sends the event map through trackOnBoardingClick with null in place of a callback, so this
     * class does nothing with the outcome.
     */
    public void postEvent(Map<String, String> event) {
        ApiClient.createApi(MiscApi.class)
                .trackOnBoardingClick(event)
                .enqueue(null);
    }

    /**
     * Sends the map through submitContact. On failure the whole ApiError, not just its message,
     * reaches contactListener.
     */
    public void submitContact(Map<String, String> contact) {
        ApiClient.createApi(MiscApi.class)
                .submitContact(contact)
                .enqueue(new ApiCallback<Model>() {

                    @Override
                    public void onSuccess(Model response) {
                        if(contactListener!=null)
                            contactListener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if(contactListener!=null)
                            contactListener.onError(error);
                    }
                });
    }

    /**
     * Reports to feedbackListener: the response on success and the error message on failure;
     * nothing happens if the listener is unset.
     */
    public void submitFeedback(Map<String, String> map) {
        ApiClient.createApi(MiscApi.class)
                .submitFeedback(map)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        if(feedbackListener!=null)
                            feedbackListener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if(feedbackListener!=null)
                            feedbackListener.onError(error.getMessage());
                    }
                });
    }

    /**
     * The second argument is the fixed string android. The ResponseBody is not read, so the
     * listener learns only true on success or false on failure.
     */
    public void registerDevice(Map<String, String> params) {
        ApiClient.createApi(MiscApi.class)
                .registerDevice(params, "android")
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        if(deviceRegistrationListener!=null)
                            deviceRegistrationListener.onResult(true);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if(deviceRegistrationListener!=null)
                            deviceRegistrationListener.onResult(false);
                    }
                });
    }

    /**
     * Calls resendEmailConfirmation with the given address; the EmailVerify response or the error
     * message goes to emailVerifyListener.
     */
    public void verifyEmail(String email) {
        ApiClient.createApi(MiscApi.class)
                .resendEmailConfirmation(email)
                .enqueue(new ApiCallback<EmailVerify>() {
                    @Override
                    public void onSuccess(EmailVerify response) {
                        if(emailVerifyListener!=null)
                            emailVerifyListener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if(emailVerifyListener!=null)
                            emailVerifyListener.onError(error.getMessage());
                    }
                });
    }



    /**
     * Each setter replaces the earlier listener and returns this, so several can be set in one
     * chain, as in new UserRepository().setHomeListener(a).setMenuListener(b).
     */
    public UserRepository setFeedbackListener(FeedbackListener listener) {
        this.feedbackListener = listener;
        return this;
    }

    public UserRepository setHomeListener(ApiResultListener<Model> homeListener) {
        this.homeListener = homeListener;
        return this;
    }

    public UserRepository setReferAndEarnListener(ReferAndEarnListener referAndEarnListener) {
        this.referAndEarnListener = referAndEarnListener;
        return this;
    }

    public UserRepository setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
        return this;
    }

    public UserRepository setMenuListener(ApiResultListener<Model> menuListener) {
        this.menuListener = menuListener;
        return this;
    }

    public UserRepository setStoreListener(StoreListener storeListener) {
        this.storeListener = storeListener;
        return this;
    }

    public UserRepository setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public UserRepository setContactListener(ContactListener contactListener) {
        this.contactListener = contactListener;
        return this;
    }

    public UserRepository setEmailVerifyListener(EmailVerifyListener emailVerifyListener) {
        this.emailVerifyListener = emailVerifyListener;
        return this;
    }

    public UserRepository setDeviceRegistrationListener(DeviceRegistrationListener deviceRegistrationListener) {
        this.deviceRegistrationListener = deviceRegistrationListener;
        return this;
    }
}
