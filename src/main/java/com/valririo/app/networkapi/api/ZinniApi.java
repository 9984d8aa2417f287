/*
 * Fetches store package data through ApiClient.createApi(StorePackageService.class) and reports it
 * to one of two listeners. A single package looked up by id goes to the ZinniListener given to the
 * one-argument constructor. The package list goes to the ApiResultListener set with
 * setZinniListener, so each method needs its own listener wired first.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.StorePackageService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Zinni;

import java.util.List;

public class ZinniApi {
    public interface ZinniListener{
        void onZinni(Zinni zinni);
        void onZinniError(String message);
    }
    /**
     * Set only by the ZinniApi(ZinniListener) constructor; the no-argument constructor leaves it
     * unset.
     */
    private ZinniListener callback;

    private ApiResultListener<Zinni> zinniListener;

    public ZinniApi() {
    }

    public ZinniApi setZinniListener(ApiResultListener<Zinni> zinniListener) {
        this.zinniListener = zinniListener;
        return this;
    }

    public ZinniApi(ZinniListener callback) {
        this.callback = callback;
    }

    public void fetchZinni(String id){
        ApiClient.createApi(StorePackageService.class).getStorePackage(id).enqueue(new ApiCallback<Zinni>() {
            @Override
            public void onSuccess(Zinni zinni) {
                // The body is handed to onZinni as received, with no null check.
                callback.onZinni(zinni);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onZinniError(error.getMessage());
            }
        });
    }

    public void fetchZinniPackages(){
        ApiClient.createApi(StorePackageService.class).getAppPackages().enqueue(new ApiCallback<Zinni>() {
            @Override
            public void onSuccess(Zinni model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    zinniListener.onError(1,error.getMessage(),error,-1);
                    return;
                }
                List<String> packageNames = model.packageNames;
                // A body whose packageNames is null or empty goes to onProgress(1, -1) instead of
                // onSuccess, so onSuccess always receives at least one name.
                if(packageNames==null||packageNames.size() <=0){
                    zinniListener.onProgress(1,-1);
                    return;
                }
                zinniListener.onSuccess(1,model,-1);
            }

            @Override
            public void onFailure(ApiError error) {
                zinniListener.onError(1,error.getMessage(),error,-1);
            }
        });
    }
}
