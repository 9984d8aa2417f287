/*
 * Loads store lists and single stores from StoreService and routes every outcome to one shared
 * ApiResultListener<Model>, which must be set through setModelListener before any load. Each
 * callback carries a page number and then -1: the page number is the requested page for paged
 * loads and a fixed 1 for the others. List loads have three outcomes: onError for a failure or a
 * null body, onSuccess when the stores list has entries, and onProgress when that list is null or
 * empty. Because all loads share one listener, the page number is the only tag a callback carries.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.StoreService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

import java.util.HashMap;

public class StoreListLoader {

    private ApiResultListener<Model> modelListener;

    /**
     * Not paged: every callback from this load passes 1 as the page.
     */
    public void loadStores() {
        ApiClient.createApi(StoreService.class)
                .getAllStores()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            ApiError err = ApiError.nullResponse();
                            modelListener.onError(1, err.getMessage(), err, -1);
                            return;
                        }
                        // Only a non-null list with at least one store counts as success. A
                        // missing or empty list goes to onProgress, not onError; for example, a
                        // body with an empty stores list yields onProgress(1, -1).
                        if (model.stores != null && model.stores.size() > 0)
                            modelListener.onSuccess(1, model, -1);
                        else
                            modelListener.onProgress(1, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        modelListener.onError(1, error.getMessage(), error, -1);
                    }
                });

    }


    /**
     * page is sent as a decimal string and per_page is fixed at 10. page is final so the callbacks
     * can echo it back; for example, page 2 with stores present ends in onSuccess(2, model, -1).
     */
    public void loadDownloadAppStores(final int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("per_page", "10");
        ApiClient.createApi(StoreService.class)
                .getDownloadAppStores(map)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            ApiError err = ApiError.nullResponse();
                            modelListener.onError(page, err.getMessage(), err, -1);
                            return;
                        }
                        if (model.stores != null && model.stores.size() > 0)
                            modelListener.onSuccess(page, model, -1);
                        else
                            modelListener.onProgress(page, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        modelListener.onError(page, error.getMessage(), error, -1);
                    }
                });

    }

    /**
     * Loads one store by slug. Unlike the list loads, it does not check the body, so a null model
     * or an empty store list reaches onSuccess unchanged, and the listener must cope with a null
     * model.
     */
    public void loadDownloadAppStore(String slug) {
        ApiClient.createApi(StoreService.class)
                .getDownloadAppStore(slug)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        modelListener.onSuccess(1, model, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        modelListener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * Same handling as loadDownloadAppStore, with the store code sent to getStore: no null or
     * content check, and page fixed at 1.
     */
    public void loadStoreByCode(String storeCode) {
        ApiClient.createApi(StoreService.class)
                .getStore(storeCode)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        modelListener.onSuccess(1, model, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        modelListener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * Modifies the caller's map in place, setting page and per_page=10 and overwriting any
     * existing values under those keys. Because filter follows device_type=android, it has to
     * start with & to add more parameters. For example, filter "&category=5" gives
     * stores.json?device_type=android&category=5.
     */
    public void loadStoresFiltered(final int page,HashMap<String, String> map, String filter) {
        map.put("page", "" + page);
        map.put("per_page", "10");
        // the filter string is appended to the query part of the relative URL
        String url = "stores.json?device_type=android" + filter;
        ApiClient.createApi(StoreService.class)
                .getStoreByUrl(url, map)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            ApiError err = ApiError.nullResponse();
                            modelListener.onError(page, err.getMessage(), err, -1);
                            return;
                        }
                        if (model.stores != null && model.stores.size() > 0)
                            modelListener.onSuccess(page, model, -1);
                        else
                            modelListener.onProgress(page, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        modelListener.onError(page, error.getMessage(), error, -1);

                    }
                });
    }


    /**
     * A null body becomes a nullResponse error. Any non-null model is a success, with no check of
     * its stores list, unlike the list loads.
     */
    public void loadStoreById(String storeId) {
        ApiClient.createApi(StoreService.class)
                .getStoreDetails(storeId)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            ApiError err = ApiError.nullResponse();
                            modelListener.onError(1, err.getMessage(), err, -1);
                            return;
                        }
                        modelListener.onSuccess(1, model, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        modelListener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * Replaces the one listener that every load in this class calls. Requests still in flight
     * report to the new listener, because the callbacks read the field when they fire.
     */
    public StoreListLoader setModelListener(ApiResultListener<Model> modelListener) {
        this.modelListener = modelListener;
        return this;
    }
}
