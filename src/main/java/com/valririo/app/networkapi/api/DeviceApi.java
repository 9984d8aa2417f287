package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.BankAccountApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Both listener fields must be set before the matching call, because the callbacks do not check
 * for null.
 */
public class DeviceApi {
    public interface DeviceListener{
        void onLoggedOut();
        void onLogoutError(String message);
    }
    private DeviceListener logoutListener;

    private ApiResultListener<Model> modelListener;

    public DeviceApi() {
    }

    public void logout(){
        // The response body is never read; any successful response counts as logged out.
        ApiClient.createApi(BankAccountApi.class).deleteBankAccount().enqueue(new ApiCallback<okhttp3.ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody model) {
                logoutListener.onLoggedOut();
            }

            @Override
            public void onFailure(ApiError error) {
                logoutListener.onLogoutError(error.getMessage());
            }
        });
    }

    /**
     * Adds device_type=android to the caller's map, so params must be non-null and mutable.
     */
    public void registerDevice(Map<String,String> params){
        params.put("device_type","android");
        ApiClient.createApi(BankAccountApi.class).addBankAccount(params).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    modelListener.onError3(1,error.getMessage(),error,-1);
                    return;
                }
                modelListener.onSuccess(1,model,-1);
            }

            @Override
            public void onFailure(ApiError error) {
                modelListener.onError3(1,error.getMessage(),error,-1);
            }
        });
    }

    /**
     * registerDevice and fetchDeviceInfo both report with request id 1 and -1, so a listener
     * shared by the two cannot tell their results apart by id.
     */
    public void fetchDeviceInfo(){
        ApiClient.createApi(BankAccountApi.class).getBankAccount().enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    modelListener.onError3(1,error.getMessage(),error,-1);
                    return;
                }
                modelListener.onSuccess(1,model,-1);
            }

            @Override
            public void onFailure(ApiError error) {
                modelListener.onError3(1,error.getMessage(),error,-1);
            }
        });
    }

    public DeviceApi setLogoutListener(DeviceListener logoutListener) {
        this.logoutListener = logoutListener;
        return this;
    }

    public DeviceApi setModelListener(ApiResultListener<Model> modelListener) {
        this.modelListener = modelListener;
        return this;
    }
}
