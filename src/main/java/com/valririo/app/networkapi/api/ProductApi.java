package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.AddressOrderService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Wraps AddressOrderService calls. Every method enqueues one request and returns at once, and the
 * reply goes to exactly one listener. Most methods report to callback, loadItem reports to
 * listListener and loadPage to pageListener. None of these fields is null-checked, so the matching
 * listener must be set before the reply arrives.
 */
public class ProductApi {
    private ApiResultListener<Model> callback;
    private ListListener listListener;
    private PageListener pageListener;

    /**
     * Sends json as UTF-8 JSON text through addAddress. The reply puts -1 in the page slot and
     * echoes requestId last, the same as every non-paged method here.
     */
    public void postJson(JSONObject json, int requestId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).addAddress(body);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                // A successful call with no body becomes a nullResponse error. Callers then handle
                // "nothing came back" on the same path as a failed request.
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    public void cancelOrder(long id, HashMap<String, String> params, int requestId) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).cancelOrder(id, params);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    /**
     * Sends secondaryType and an optional query map to getPincode. -1 means "no sell activity",
     * and the map then stays empty. For example, sellActivityId 42 sends sell_activity_id=42,
     * while -1 sends no parameters.
     */
    public void loadBySellActivity(String secondaryType, int sellActivityId, int requestId) {
        HashMap<String, String> params = new HashMap<>();
        if (sellActivityId != -1)
            params.put("sell_activity_id", String.valueOf(sellActivityId));
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getPincode(secondaryType, params);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    public void updateJson(int id, String secondaryType, JSONObject json, int requestId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).postBuzzerActivity(id, secondaryType, body);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    /**
     * Calls deleteAddress and reports to listListener, not callback. nestedLevel is passed through
     * untouched so the listener can tell which nested request a reply belongs to.
     */
    public void loadItem(int id, int requestId, int nestedLevel) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).deleteAddress(id);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    listListener.onError5(error.getMessage(), requestId, nestedLevel);
                    return;
                }
                listListener.onSuccess(model, requestId, nestedLevel);
            }

            @Override
            public void onFailure(ApiError error) {
                listListener.onError5(error.getMessage(), requestId, nestedLevel);
            }
        });
    }

    public void loadList(int requestId) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getAddresses();
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    /**
     * Paged, with the page size fixed at 10. pageNo fills the first slot and requestId is -1, the
     * reverse of the non-paged methods. Listeners tell the two kinds apart by which slot holds -1.
     */
    public void loadRecent(int pageNo) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getZingOfTheDay(10, pageNo);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(pageNo, error.getMessage(), error, -1);
                    return;
                }
                callback.onSuccess(pageNo, model, -1);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(pageNo, error.getMessage(), error, -1);
            }
        });
    }

    public void fetchOrderTracking(long orderId, int requestId) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getOrderTracking(orderId);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    public void loadMyProducts(int pageNo) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getMyProducts(10, pageNo);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(pageNo, error.getMessage(), error, -1);
                    return;
                }
                // A page with a null or empty myProducts list never reaches onSuccess;
                // onProgress(pageNo, -1) is sent instead. For example, page 4 with zero items
                // produces onProgress(4, -1).
                if (model.myProducts == null || model.myProducts.size() <= 0) {
                    callback.onProgress(pageNo, -1);
                    return;
                }
                callback.onSuccess(pageNo, model, -1);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(pageNo, error.getMessage(), error, -1);
            }
        });
    }

    public void fetchOrderDetails(long id, int requestId) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getOrderDetails(id);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    public void verify(String id, String itemJson, int requestId) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getZprProduct(id, itemJson);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    /**
     * Same contract as loadItem, but page goes to linkAddress and the reply goes through
     * pageListener's onSuccess2 and onError4.
     */
    public void loadPage(int page, int requestId, int nestedLevel) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).linkAddress(page);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    pageListener.onError4(error.getMessage(), requestId, nestedLevel);
                    return;
                }
                pageListener.onSuccess2(model, requestId, nestedLevel);
            }

            @Override
            public void onFailure(ApiError error) {
                pageListener.onError4(error.getMessage(), requestId, nestedLevel);
            }
        });
    }

    public void loadSummary(int id, int requestId) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getAddress(id);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    public void patchJson(int id, JSONObject json, int requestId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).updateAddress(id, body);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    /**
     * Shorthand for loadBySellActivity with the -1 value, so no sell_activity_id is sent.
     */
    public void loadDefault(String secondaryType, int requestId) {
        loadBySellActivity(secondaryType, -1, requestId);
    }

    /**
     * The setters return this so they can be chained before a request is made. The field is read
     * when the reply arrives, so setting a listener again sends any reply still in flight to the
     * new one.
     */
    public ProductApi setCallback(ApiResultListener<Model> callback) {
        this.callback = callback;
        return this;
    }

    public ProductApi setListListener(ListListener listListener) {
        this.listListener = listListener;
        return this;
    }

    public ProductApi setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        return this;
    }

    /**
     * Listener for loadPage. Both methods carry back the requestId and nestedLevel given to the
     * call.
     */
    public interface PageListener {
        void onSuccess2(Model model, int requestId, int nestedLevel);

        void onError4(String message, int requestId, int nestedLevel);
    }

    /**
     * Listener for loadItem, with the same pass-through of requestId and nestedLevel as
     * PageListener.
     */
    public interface ListListener {
        void onSuccess(Model model, int requestId, int nestedLevel);

        void onError5(String message, int requestId, int nestedLevel);
    }

}
