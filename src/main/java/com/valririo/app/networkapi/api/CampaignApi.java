/*
 * Starts campaign and IPL requests through the helper interface of the same simple name and hands
 * each asynchronous result to one of two listeners held on the instance. The IPL data and bid
 * calls report to campaignListener, and the campaign-list and single-campaign calls report to
 * modelListener, so the matching setter has to run before the call. Null bodies become
 * ApiError.nullResponse and follow each method's own error path.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Campaign;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.networkapi.model.Model;

import java.util.List;

public class CampaignApi {
    public interface CampaignListener{
        void onIplData(IplCampaignData iplCampaignData);
        void onIplError(ApiError error);
        void onIplFailureMessage(String message);
        void onIplSuccess();
    }

    /**
     * Set through setCampaignListener and used by fetchIplCampaignData and placeIplBid.
     */
    private CampaignListener campaignListener;
    /**
     * Set through setModelListener and used by fetchCampaigns and fetchCampaign.
     */
    private ApiResultListener<Model> modelListener;

    public void fetchIplCampaignData(){
        // The helper type is written fully qualified because this class has the same simple name,
        // CampaignApi.
        ApiClient.createApi(com.valririo.app.networkapi.apihelper.CampaignApi.class).getIplCampaign().enqueue(new ApiCallback<IplCampaignData>() {
            @Override
            public void onSuccess(IplCampaignData model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    campaignListener.onIplError(error);
                    return;
                }
                campaignListener.onIplData(model);
            }

            @Override
            public void onFailure(ApiError error) {
                campaignListener.onIplError(error);
            }
        });
    }

    /**
     * teamId is sent as its decimal text, so 5 becomes "5". The response body is only checked for
     * null, and any non-null body just triggers onIplSuccess.
     */
    public void placeIplBid(int teamId){
        ApiClient.createApi(com.valririo.app.networkapi.apihelper.CampaignApi.class).placeIplBid(String.valueOf(teamId)).enqueue(new ApiCallback<IplCampaignData>() {
            @Override
            public void onSuccess(IplCampaignData model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    // Unlike in fetchIplCampaignData, a null body here is reported as a message
                    // string, not as the ApiError.
                    campaignListener.onIplFailureMessage(error.getMessage());
                    return;
                }
                campaignListener.onIplSuccess();
            }

            @Override
            public void onFailure(ApiError error) {
                campaignListener.onIplFailureMessage(error.getMessage());
            }
        });
    }

    public void fetchCampaigns(){
        ApiClient.createApi(com.valririo.app.networkapi.apihelper.CampaignApi.class).getOccasions().enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    modelListener.onError(1,error.getMessage(),error,-1);
                    return;
                }
                List<Campaign> campaigns = model.campaignList;
                // A body whose campaignList is null or has size 0 is neither a success nor an
                // error: it goes to onProgress(1, -1), so onSuccess only ever receives a non-empty
                // list.
                if(campaigns==null||campaigns.size() <=0){
                    modelListener.onProgress(1,-1);
                    return;
                }
                modelListener.onSuccess(1,model,-1);
            }

            @Override
            public void onFailure(ApiError error) {
                modelListener.onError(1,error.getMessage(),error,-1);
            }
        });
    }

    public void fetchCampaign(String id){
        ApiClient.createApi(com.valririo.app.networkapi.apihelper.CampaignApi.class).getOccasion(id).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    modelListener.onError(1,error.getMessage(),error,-1);
                    return;
                }

                // Unlike fetchCampaigns, this method does not inspect the body's campaign list,
                // and any non-null Model goes to onSuccess.
                modelListener.onSuccess(1,model,-1);
            }

            @Override
            public void onFailure(ApiError error) {
                modelListener.onError(1,error.getMessage(),error,-1);
            }
        });
    }

    public CampaignApi setCampaignListener(CampaignListener campaignListener) {
        this.campaignListener = campaignListener;
        return this;
    }

    public CampaignApi setModelListener(ApiResultListener<Model> modelListener) {
        this.modelListener = modelListener;
        return this;
    }
}
