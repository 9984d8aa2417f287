/*
 * Sends seller-store requests through ApiClient.createApi(SellerProductService.class) and hands
 * each asynchronous result to one of seven listener fields, chosen by the request. Callers
 * configure the loader with chained setters, which return the same instance. A request's listener
 * must be set before the request is made, because its callbacks call that field without a null
 * check. createProduct and updateProduct pass the raw response text to StoreResponseListener; the
 * other requests pass typed models. Each call builds a new service and enqueues one request, so
 * several can be in flight at once, and nothing here orders their results.
 */
package com.valririo.app.networkapi.api;

import android.text.TextUtils;
import android.util.Log;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.SellerProductService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.LandingPage;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.MyListing;
import com.valririo.app.networkapi.model.SellerProductListedResponse;
import com.valririo.app.networkapi.model.SellerStoreDetails;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class SellerStoreLoader {

    /**
     * Listeners are matched to requests: storeResponseListener serves both createProduct and
     * updateProduct, and listingListener serves loadListings through the shared ApiResultListener
     * contract. storeDetailsListener, productListener, deleteListener, landingPageListener and
     * storeDataListener each serve one other load.
     */
    private StoreDetailsListener storeDetailsListener;
    private StoreResponseListener storeResponseListener;
    private ProductListener productListener;
    private DeleteListener deleteListener;
    private LandingPageListener landingPageListener;
    private StoreDataListener storeDataListener;
    private ApiResultListener<MyListing> listingListener;

    /**
     * Writes device_type and store_slug into the caller's map in place. The map must therefore be
     * mutable, any values already under those two keys are replaced, and the caller still sees the
     * added entries after the call returns.
     */
    public void createProduct(String storeSlug, Map<String, String> parameters) {
        parameters.put("device_type", "android");
        parameters.put("store_slug", storeSlug);
        ApiClient.createApi(SellerProductService.class)
                .createProduct(parameters)
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            // The body is read into one string and passed on unparsed. If reading
                            // it throws IOException, the error is turned into a nullResponse
                            // ApiError, so the listener still gets one of its two callbacks.
                            storeResponseListener.onStoreResponse(response.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            ApiError err = ApiError.nullResponse();
                            storeResponseListener.onStoreError(err);
                        }

                    }

                    @Override
                    public void onFailure(ApiError error) {
                        storeResponseListener.onStoreError(error);
                    }
                });
    }

    /**
     * query goes to getSellerProduct unchanged. The typed response goes straight to
     * productListener, with no null check of the model, unlike loadListings.
     */
    public void loadSellerProduct(String query) {
        ApiClient.createApi(SellerProductService.class)
                .getSellerProduct(query)
                .enqueue(new ApiCallback<SellerProductListedResponse>() {
                    @Override
                    public void onSuccess(SellerProductListedResponse products) {
                        productListener.onProductsLoaded(products);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        productListener.onProductsError(error);
                    }
                });
    }

    public void loadLandingPage() {
        ApiClient.createApi(SellerProductService.class)
                .getLandingPage()
                .enqueue(new ApiCallback<LandingPage>() {
                    @Override
                    public void onSuccess(LandingPage landingPage) {
                        landingPageListener.onLandingPageLoaded(landingPage);
                    }

                    @Override
                    public void onFailure(ApiError error) {

                    }
                });
    }

    /**
     * Only selectedInventory.slug is sent, and the response body is ignored. position is not part
     * of the request: it is handed back to onProductDeleted unchanged, so the listener can tell
     * which item the result belongs to.
     */
    public void deleteProduct(MyListing.Products selectedInventory, final int position) {
        ApiClient.createApi(SellerProductService.class)
                .deleteProduct(selectedInventory.slug)
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody model) {
                        deleteListener.onProductDeleted(position);

                    }

                    @Override
                    public void onFailure(ApiError error) {
                        deleteListener.onDeleteFailed(error);
                    }
                });
    }

    /**
     * status is added only when searchTerm is neither null nor empty, since TextUtils.isEmpty
     * covers both cases. per_page is fixed at 10 and page is nextPage. For example,
     * loadListings(3, "") sends per_page=10 and page=3 with no status.
     */
    public void loadListings(final int nextPage, String searchTerm) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(searchTerm)) {
            map.put("status", searchTerm);
        }
        map.put("per_page", String.valueOf(10));
        map.put("page", String.valueOf(nextPage));
        ApiClient.createApi(SellerProductService.class)
                .getSellerProducts(map)
                .enqueue(new ApiCallback<MyListing>() {
                    @Override
                    public void onSuccess(MyListing listing) {
                        // A successful call that carries a null body is turned into a nullResponse
                        // error, so a null model never reaches onSuccess.
                        if (listing == null) {
                            ApiError error = ApiError.nullResponse();
                            // nextPage is echoed as the first argument so the listener knows which
                            // page failed. Every listingListener call in this method passes -1 as
                            // the last argument.
                            listingListener.onError(nextPage, error.getMessage(), error, -1);
                            return;
                        }
                        listingListener.onSuccess(nextPage, listing, -1);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        listingListener.onError(nextPage, error.getMessage(), error, -1);
                    }
                });
    }

    public void loadC2cStores() {
        ApiClient.createApi(SellerProductService.class)
                .getC2cStores()
                .enqueue(new ApiCallback<com.valririo.app.networkapi.model.Model>() {
                    @Override
                    public void onSuccess(com.valririo.app.networkapi.model.Model model) {
                        storeDataListener.onStoreDataLoaded(model);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // A failure is only written to the log with the error message, and no
                        // listener is called.
                        Log.e("getStoreData", "onFailure: " + error.getMessage());
                    }
                });
    }

    /**
     * edit decides which service method receives query: true uses getProductEditDetails, false
     * uses getNewProductDetails. Both return the same call type, so the conditional yields one
     * call, and one callback reports to storeDetailsListener.
     */
    public void loadStoreDetails(String query, boolean edit) {
        (edit ? ApiClient.createApi(SellerProductService.class)
                    .getProductEditDetails(query)
                : ApiClient.createApi(SellerProductService.class)
                    .getNewProductDetails(query))
                .enqueue(new ApiCallback<SellerStoreDetails>() {
            @Override
            public void onSuccess(SellerStoreDetails storeDetails) {
                storeDetailsListener.onStoreDetailsLoaded(storeDetails);
            }

            @Override
            public void onFailure(ApiError error) {
                storeDetailsListener.onStoreDetailsError(error);
            }
        });
    }

    /**
     * Like createProduct, adds device_type to the caller's map in place, but sets no store_slug;
     * productId names the product to update. A failure while reading the body is reported the same
     * way as in createProduct.
     */
    public void updateProduct(String productId, Map<String, String> parameters) {
        parameters.put("device_type", "android");
        ApiClient.createApi(SellerProductService.class)
                .updateProduct(productId, parameters)
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            storeResponseListener.onStoreResponse(response.string());
                        } catch (IOException e) {
                            ApiError err = ApiError.nullResponse();
                            storeResponseListener.onStoreError(err);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        storeResponseListener.onStoreError(error);
                    }
                });
    }

    /**
     * Each setter stores its listener and returns this for chaining. Setting a listener again
     * replaces the old one. A request already in flight reports to whatever the field holds when
     * its response arrives, because the callbacks read the field at that moment.
     */
    public SellerStoreLoader setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    public SellerStoreLoader setProductListener(ProductListener productListener) {
        this.productListener = productListener;
        return this;
    }

    public SellerStoreLoader setLandingPageListener(LandingPageListener landingPageListener) {
        this.landingPageListener = landingPageListener;
        return this;
    }

    public SellerStoreLoader setListingListener(ApiResultListener<MyListing> listingListener) {
        this.listingListener = listingListener;
        return this;
    }

    public SellerStoreLoader setStoreDetailsListener(StoreDetailsListener storeDetailsListener) {
        this.storeDetailsListener = storeDetailsListener;
        return this;
    }

    public SellerStoreLoader setStoreResponseListener(StoreResponseListener storeResponseListener) {
        this.storeResponseListener = storeResponseListener;
        return this;
    }

    public SellerStoreLoader setStoreDataListener(StoreDataListener storeDataListener) {
        this.storeDataListener = storeDataListener;
        return this;
    }

    public interface LandingPageListener {
        void onLandingPageLoaded(LandingPage landingPage);
    }

    /**
     * onProductDeleted receives the position given to deleteProduct, not anything taken from the
     * response.
     */
    public interface DeleteListener {
        void onProductDeleted(int position);

        void onDeleteFailed(ApiError error);
    }

    public interface ProductListener {
        void onProductsLoaded(SellerProductListedResponse products);

        void onProductsError(ApiError error);
    }

    public interface StoreDetailsListener {
        void onStoreDetailsLoaded(SellerStoreDetails storeDetails);

        void onStoreDetailsError(ApiError error);
    }

    /**
     * onStoreResponse receives the unparsed body text from createProduct or updateProduct.
     * onStoreError covers both request failures and failures while reading the body.
     */
    public interface StoreResponseListener {
        void onStoreResponse(String json);

        void onStoreError(ApiError error);
    }

    /**
     * Fed only by loadC2cStores, and only on success.
     */
    public interface StoreDataListener {
        void onStoreDataLoaded(Model storeData);
    }
}
