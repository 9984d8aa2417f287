/*
 * Loads the category list or a single category through CategoryApi and reports both to the one
 * listener set with setListener. The listener is called without a null check, so it must be set
 * before either load completes. In both methods a null body is turned into ApiError.nullResponse
 * and sent to onError.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.CategoryApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

public class CategoryRepository {

    private ApiResultListener<Model> listener;


    public CategoryRepository setListener(ApiResultListener<Model> listener) {
        this.listener = listener;
        return this;
    }

    public void loadCategories() {
        ApiClient.createApi(CategoryApi.class)
                .getCategories()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        if (response == null) {
                            ApiError error = ApiError.nullResponse();
                            listener.onError(1, error.getMessage(), error, -1);
                            return;
                        }
                        // Only a non-empty categories list goes to onSuccess; a missing or empty
                        // list goes to onProgress with page 1.
                        if(response.categories!=null && response.categories.size()>0)
                            listener.onSuccess(1, response, -1);
                        else
                            listener.onProgress(1, -1);

                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // Failure here reports page -1, whereas the null-body path above and every
                        // path in loadCategory report 1.
                        listener.onError(-1, error.getMessage(), error, -1);
                    }
                });
    }

    public void loadCategory(String id) {
        ApiClient.createApi(CategoryApi.class)
                .getCategory(id)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        if (response == null) {
                            ApiError error = ApiError.nullResponse();
                            listener.onError(1, error.getMessage(), error, -1);
                            return;
                        }
                        // Unlike loadCategories, any non-null body counts as success, without
                        // checking what it contains.
                        listener.onSuccess(1, response, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        listener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }
}
