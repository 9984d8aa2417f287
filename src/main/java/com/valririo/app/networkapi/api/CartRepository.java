/*
 * Sends cart and gift-card store requests through CartApi and forwards each asynchronous result to
 * one of two listeners set beforehand. Store fetches report to productListener, and cart changes
 * report to cartListener. Each method builds the API with ApiClient.createApi, enqueues the call
 * and returns at once, so results arrive later in the callbacks. Neither listener is null-checked,
 * so the matching setter must run before the first request completes. The position a caller passes
 * is handed back unchanged, so a reply can be matched to the list row that asked.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.CartApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Products;

import java.util.HashMap;
import java.util.Map;

public class CartRepository {

    public interface CartListener {
        void onCartCreated(CartList response, Products product, int quantity, int index);
        void onLineItemRemoved(CartList response, Products product, int quantity, int index);
        void onError(ApiError error, int index);
    }

    /**
     * Receives store results; every call from this class passes -1 as the last argument.
     */
    private ApiResultListener<Model> productListener;
    /**
     * Receives the outcomes of createCart and removeLineItem, with the caller's position on every
     * path.
     */
    private CartListener cartListener;


    /**
     * Writes paging keys into the caller's map before sending it, so the map is changed and put
     * replaces any earlier values for those keys; for page 3 it ends up with page=3, per_page=10
     * and with_filter=true.
     */
    public void fetchGiftCardStores(final int page, Map<String, String> query) {
        query.put("page", page + "");
        query.put("per_page", "10");
        query.put("with_filter", "true");
        ApiClient.createApi(CartApi.class)
                .getGiftCardStores(query)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        // A null body is turned into an ApiError so it reaches onError the same
                        // way a network failure does.
                        if (response == null) {
                            ApiError error = ApiError.nullResponse();
                            productListener.onError(page, error.getMessage(), error, -1);
                            return;
                        }
                        // A missing or empty stores list goes to onProgress instead of onSuccess,
                        // so onSuccess only sees responses holding at least one store.
                        if(response.stores!=null && response.stores.size()>0)
                            productListener.onSuccess(page, response, -1);
                        else
                            productListener.onProgress(page, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        productListener.onError(page, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * Sets the same query keys as fetchGiftCardStores on the caller's map. Every response that is not a
     * failure goes to onSuccess, null included.
     */
    public void fetchGiftCardStore(String id, Map<String, String> query, final int page) {
        query.put("with_filter", String.valueOf(true));
        query.put("per_page", String.valueOf(10));
        query.put("page", String.valueOf(page));
        ApiClient.createApi(CartApi.class)
                .getGiftCardStore(id, query)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        productListener.onSuccess(page, response, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        productListener.onError(page, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * The product and quantity are not sent; the callback only holds them and hands them back with
     * the response.
     */
    public void removeLineItem(final Products product, final int quantity, HashMap<String, String> itemMap, final int position) {
        ApiClient.createApi(CartApi.class)
                .removeLineItem(itemMap)
                .enqueue(new ApiCallback<CartList>() {
                    @Override
                    public void onSuccess(CartList response) {
                        cartListener.onLineItemRemoved(response, product, quantity, position);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        cartListener.onError(error, position);
                    }
                });
    }

    /**
     * Sends items through createCart. A failure reports through the same onError as removeLineItem,
     * carrying only the error and position.
     */
    public void createCart(final Products product, final int quantity, HashMap<String, String> items, final int position) {
        ApiClient.createApi(CartApi.class)
                .createCart(items)
                .enqueue(new ApiCallback<CartList>() {
                    @Override
                    public void onSuccess(CartList response) {
                        cartListener.onCartCreated(response, product, quantity, position);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        cartListener.onError(error, position);
                    }
                });
    }

    /**
     * Setters return this, so a repository can be built and wired in one chained expression.
     */
    public CartRepository setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
        return this;
    }

    public CartRepository setProductListener(ApiResultListener<Model> productListener) {
        this.productListener = productListener;
        return this;
    }
}
