/*
 * Loads mobile details from MiscApi and passes the Mobile result, or the failure message, to the
 * MobileCallbacks listener fixed at construction.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.MiscApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.Mobile;

public class MobileApi {
    private MobileCallbacks listener;

    public interface MobileCallbacks {
        void onMobileError(String error);
        void onMobileLoaded(Mobile model);
    }

    public MobileApi(MobileCallbacks listener) {
        this.listener = listener;
    }

    /**
     * The model is handed to onMobileLoaded as received, with no null check. On failure only the
     * ApiError message is passed on.
     */
    public void loadMobile() {
        ApiCall<Mobile> details = ApiClient.createApi(MiscApi.class).getMobileDetails();
        details.enqueue(new ApiCallback<Mobile>() {
            @Override
            public void onSuccess(Mobile model) {
                listener.onMobileLoaded(model);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onMobileError(error.getMessage());
            }
        });
    }
}
