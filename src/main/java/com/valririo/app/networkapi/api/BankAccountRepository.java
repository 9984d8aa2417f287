/*
 * Wraps three bank-account requests made through ApiClient.createApi(BankAccountApi.class) and
 * sends each asynchronous result to a listener stored on the instance. Deletion reports to
 * deleteListener, while adding and fetching both report to modelListener, so the matching setter
 * must be called before the request is started. On add or fetch, a null body is turned into
 * ApiError.nullResponse and goes down the same error path as a failed call.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.BankAccountApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

import java.util.Map;

import okhttp3.ResponseBody;

public class BankAccountRepository {
    public interface DeleteListener{
        void onBankAccountDeleted();
        void onDeleteError(String message);
    }
    /**
     * Receives only deleteBankAccount results and is set with setDeleteListener.
     */
    private DeleteListener deleteListener;

    /**
     * Shared by addBankAccount and fetchBankAccount.
     */
    private ApiResultListener<Model> modelListener;

    public BankAccountRepository() {
    }

    public void deleteBankAccount(){
        // The response body is never read; any successful response counts as deleted.
        ApiClient.createApi(BankAccountApi.class).deleteBankAccount().enqueue(new ApiCallback<okhttp3.ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody model) {
                deleteListener.onBankAccountDeleted();
            }

            @Override
            public void onFailure(ApiError error) {
                deleteListener.onDeleteError(error.getMessage());
            }
        });
    }

    /**
     * Writes device_type=android into the caller's own map before sending it, so the map must
     * accept put and the caller sees the extra entry afterwards.
     */
    public void addBankAccount(Map<String,String> params){
        params.put("device_type","android");
        ApiClient.createApi(BankAccountApi.class).addBankAccount(params).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                // A successful call with an empty body still counts as an error here and carries
                // the message from ApiError.nullResponse.
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    modelListener.onError(1,error.getMessage(),error,-1);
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

    /**
     * addBankAccount and fetchBankAccount both report with request id 1 and -1, so a listener
     * shared by the two cannot tell their results apart by id.
     */
    public void fetchBankAccount(){
        ApiClient.createApi(BankAccountApi.class).getBankAccount().enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    modelListener.onError(1,error.getMessage(),error,-1);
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

    /**
     * Returns this so the setters can be chained, for example new
     * BankAccountRepository().setDeleteListener(l).setModelListener(m).
     */
    public BankAccountRepository setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    public BankAccountRepository setModelListener(ApiResultListener<Model> modelListener) {
        this.modelListener = modelListener;
        return this;
    }
}
