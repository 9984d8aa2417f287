/*
 * Reads and submits UIDAI KYC data through KycPasswordService and reports to a single
 * UidaiKycListener. Every callback checks the listener for null, so results that arrive with no
 * listener set are dropped instead of failing. The caller's position is handed back on each path,
 * so a reply can be matched to the item that asked.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.KycPasswordService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.Model;

public class UidaiKycRepository {

    public interface UidaiKycListener {
        void onSuccess(Model response, int position);

        void onSaveSuccess(Model response, int position);

        void onError(ApiError error, int position);
    }


    private UidaiKycListener listener;


    /**
     * Reads the KYC record; on success the response goes to onSuccess as received.
     */
    public void fetchUidaiKyc(final int position) {
        ApiClient.createApi(KycPasswordService.class)
                .getUidaiKyc()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        if(listener!=null)
                            listener.onSuccess(response, position);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if(listener!=null)
                            listener.onError(error, position);
                    }
                });
    }

    /**
     * Success goes to onSaveSuccess, but a failure shares onError with fetchUidaiKyc. Both pass
     * the error and the echoed position.
     */
    public void submitUidaiKycReturn(String userId, String requestId, String channelVersion, final int position) {
        // userId, requestId and channelVersion are passed to the service unchanged and in that
        // order.
        ApiClient.createApi(KycPasswordService.class)
                .submitUidaiKycReturn(userId, requestId, channelVersion)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        if(listener!=null)
                            listener.onSaveSuccess(response, position);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if(listener!=null)
                            listener.onError(error, position);
                    }
                });
    }

    /**
     * Returns this for chaining; setting null turns off all reporting.
     */
    public UidaiKycRepository setListener(UidaiKycListener listener) {
        this.listener = listener;
        return this;
    }
}
