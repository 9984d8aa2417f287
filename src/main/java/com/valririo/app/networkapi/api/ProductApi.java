/*
 * Turns address, order, pincode and product requests into AddressOrderService calls and sends each
 * reply back through the listener fields. Each public method builds a fresh service with
 * ApiClient.createApi, wraps any JSONObject input as a UTF-8 JSON RequestBody, and hands an
 * anonymous ApiCallback to the returned ApiCall. Inside that callback a null model becomes an
 * ApiError.nullResponse error and is reported like a failure, so no success method here ever
 * receives a null model. The setters only store listeners and return this, so a caller chains them
 * before starting requests; the fields are read only inside the callbacks, when a reply is
 * handled.
 */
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
 * reply goes to exactly one listener. Most methods report to callback, deleteAddress reports to
 * addressDeleteListener and linkAddress to addressLinkListener. None of these fields is
 * null-checked, so the matching listener must be set before the reply arrives.
 */
public class ProductApi {
    /**
     * Receives the replies of every method except deleteAddress and linkAddress. The first int is
     * the page number for the paged methods and -1 for the rest. The last int is the caller's
     * requestId, or -1 for the paged methods, which take none.
     */
    private ApiResultListener<Model> callback;
    /**
     * Read only in deleteAddress's callback.
     */
    private AddressDeleteListener addressDeleteListener;
    /**
     * Read only in linkAddress's callback.
     */
    private AddressLinkListener addressLinkListener;

    /**
     * Posts json as the addAddress body. The reply reaches callback with -1 as the page and the
     * given requestId.
     */
    public void addAddress(JSONObject json, int requestId) {
        // json.toString() is evaluated here, before the call is enqueued, so later edits to the
        // JSONObject do not change this request's body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).addAddress(body);
        // The anonymous callback captures requestId, so a reply can be matched to its request even
        // when several are in flight.
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                // A null model is routed to onError with a nullResponse error instead of
                // onSuccess, and the return stops it from also reaching onSuccess.
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                // A failed call and a null model both reach onError with -1 as the page, so only
                // the ApiError itself tells them apart.
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    /**
     * The order id and params go to cancelOrder unchanged. No body is built, unlike addAddress.
     */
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
     * Sends pincode and an optional query map to getPincode. -1 means "no sell activity",
     * and the map then stays empty. For example, sellActivityId 42 sends sell_activity_id=42,
     * while -1 sends no parameters.
     */
    public void fetchPincode(String pincode, int sellActivityId, int requestId) {
        // A fresh map is built on each call, so a sell_activity_id from an earlier request never
        // carries over.
        HashMap<String, String> params = new HashMap<>();
        // Only -1 is treated as "absent". Every other value, including 0 or another negative such
        // as -5, is sent as a string.
        if (sellActivityId != -1)
            params.put("sell_activity_id", String.valueOf(sellActivityId));
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getPincode(pincode, params);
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
     * buzzerId and activityId go to postBuzzerActivity beside the JSON body, which is built the
     * same way as in addAddress.
     */
    public void postBuzzerActivity(int buzzerId, String activityId, JSONObject json, int requestId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).postBuzzerActivity(buzzerId, activityId, body);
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
     * Calls deleteAddress and reports to addressDeleteListener, not callback. nestedLevel is passed
     * through untouched so the listener can tell which nested request a reply belongs to.
     */
    public void deleteAddress(int id, int requestId, int nestedLevel) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).deleteAddress(id);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    // Both a null model and a failed call end in onAddressDeleteError with only
                    // the message string, so the listener cannot see the ApiError or tell the two
                    // cases apart.
                    addressDeleteListener.onAddressDeleteError(error.getMessage(), requestId, nestedLevel);
                    return;
                }
                addressDeleteListener.onAddressDeleted(model, requestId, nestedLevel);
            }

            @Override
            public void onFailure(ApiError error) {
                addressDeleteListener.onAddressDeleteError(error.getMessage(), requestId, nestedLevel);
            }
        });
    }

    /**
     * Takes no filter and sends the whole reply model to callback with -1 as the page.
     */
    public void fetchAddresses(int requestId) {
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
     * A paged fetch with the page size fixed at 10. pageNo fills the first slot and the last slot
     * is -1, so pages in flight are told apart by pageNo alone. For example, fetchZingOfTheDay(3)
     * replies onSuccess(3, model, -1), or onError(3, message, error, -1).
     */
    public void fetchZingOfTheDay(int pageNo) {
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

    /**
     * Paged like fetchZingOfTheDay, with a page size of 10, but a page with no products is
     * reported through onProgress instead of onSuccess.
     */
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
                // A null or empty myProducts list is treated as an empty page: onProgress(pageNo,
                // -1) is sent and onSuccess is skipped. For example, page 4 with an empty list
                // gives onProgress(4, -1). The size() <= 0 test is reached only when the list is
                // non-null, because || short-circuits.
                if (model.myProducts == null || model.myProducts.size() <= 0) {
                    callback.onProgress(pageNo, -1);
                    return;
                }
                // Reached only when the model is non-null and myProducts holds at least one item.
                callback.onSuccess(pageNo, model, -1);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(pageNo, error.getMessage(), error, -1);
            }
        });
    }

    /**
     * Fetches one order by its long id. The reply flow is the same as in fetchOrderTracking.
     */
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

    /**
     * slug and zsku are passed unchanged to getZprProduct. The reply goes to callback with -1 as
     * the page.
     */
    public void fetchZprProduct(String slug, String zsku, int requestId) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).getZprProduct(slug, zsku);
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
     * Same contract as deleteAddress, but the id goes to linkAddress and the reply goes through
     * addressLinkListener's onAddressLinked and onAddressLinkError.
     */
    public void linkAddress(int id, int requestId, int nestedLevel) {
        ApiCall<Model> call = ApiClient.createApi(AddressOrderService.class).linkAddress(id);
        call.enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    addressLinkListener.onAddressLinkError(error.getMessage(), requestId, nestedLevel);
                    return;
                }
                addressLinkListener.onAddressLinked(model, requestId, nestedLevel);
            }

            @Override
            public void onFailure(ApiError error) {
                addressLinkListener.onAddressLinkError(error.getMessage(), requestId, nestedLevel);
            }
        });
    }

    /**
     * Fetches a single address by id. Compare fetchAddresses, which takes no id.
     */
    public void fetchAddress(int id, int requestId) {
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

    /**
     * Uses the same UTF-8 JSON body handling as addAddress, with the address id sent alongside it
     * to updateAddress.
     */
    public void updateAddress(int id, JSONObject json, int requestId) {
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
     * Shorthand for fetchPincode with the -1 value, so no sell_activity_id is sent.
     */
    public void fetchPincode(String pincode, int requestId) {
        fetchPincode(pincode, -1, requestId);
    }

    /**
     * Replaces any earlier callback. Replies to requests already in flight go to whichever
     * listener is stored when they arrive.
     */
    public ProductApi setCallback(ApiResultListener<Model> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Same replace-and-return-this behaviour as setCallback.
     */
    public ProductApi setAddressDeleteListener(AddressDeleteListener addressDeleteListener) {
        this.addressDeleteListener = addressDeleteListener;
        return this;
    }

    public ProductApi setAddressLinkListener(AddressLinkListener addressLinkListener) {
        this.addressLinkListener = addressLinkListener;
        return this;
    }

    /**
     * Listener for linkAddress. Both methods carry back the requestId and nestedLevel given to the
     * call.
     */
    public interface AddressLinkListener {
        void onAddressLinked(Model model, int requestId, int nestedLevel);

        /**
         * message comes from ApiError.getMessage, for a failed call as well as for a null model.
         */
        void onAddressLinkError(String message, int requestId, int nestedLevel);
    }

    /**
     * Listener for deleteAddress, with the same pass-through of requestId and nestedLevel as
     * AddressLinkListener.
     */
    public interface AddressDeleteListener {
        void onAddressDeleted(Model model, int requestId, int nestedLevel);

        void onAddressDeleteError(String message, int requestId, int nestedLevel);
    }

}
