/*
 * Fetches one store through StoreService with an asynchronous ApiClient call and passes the
 * outcome to the DataLoadListener held in modelListener. A success, a null body and a failed
 * request all report page 1 and requestMode -1, and onProgress is never called here.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.StoreService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.DataLoadListener;
import com.valririo.app.networkapi.model.Model;

/**
 * Loads one store's details page by slug and reports it as page 1 to the listener.
 */
public class StoreDetailsApi {

    /**
     * Read only when a reply arrives and not null-checked, so it must be set before then;
     * setModelListener returns this for chaining.
     */
    private DataLoadListener<Model> modelListener;

    /**
     * A null body becomes an error; any other body goes to onDataLoaded.
     */
    public void loadStoreByCode(String storeCode) {
        ApiClient.createApi(StoreService.class)
                .getStore(storeCode)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            // The nullResponse error has type NULL_RESPONSE, HTTP code 0 and no
                            // raw body.
                            ApiError err = ApiError.nullResponse();
                            modelListener.onError(1, err.getMessage(), err, -1);
                            return;
                        }
                        modelListener.onDataLoaded(1, model, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        modelListener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    public StoreDetailsApi setModelListener(DataLoadListener<Model> modelListener) {
        this.modelListener = modelListener;
        return this;
    }
}
