/*
 * Pages through offers and requests share links through OfferService. Offer pages go to the
 * ApiResultListener set by setListener, tagged with the requested page and requestId -1. A null
 * body becomes an ApiError.nullResponse error, and an empty or missing offer list is reported
 * through onProgress. Share links and share failures go to OfferCallbacks, which must be set
 * before shareOffer responds.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.OfferService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Offers;

import java.util.List;
import java.util.Map;

public class OfferApi {
    /**
     * Receives offer pages. It is read with no null guard, so it must be set before fetchOffers
     * responds.
     */
    private ApiResultListener<Model> listener;
    private OfferCallbacks callbacks;

    public interface OfferCallbacks {
        void onOfferError(String message);
        void onShareUrl(String url, Offers offer);
    }

    /**
     * Writes "page" and "per_page" into the caller's map before sending it, so the map must be
     * mutable and these two keys are overwritten on every call. For example, page 3 sends page=3
     * and per_page=10, and the listener gets 3 back as its page argument.
     */
    public void fetchOffers(final int page, Map<String, String> queryParams) {
        queryParams.put("page", String.valueOf(page));
        queryParams.put("per_page", String.valueOf(10));
        ApiClient.createApi(OfferService.class).getOffers
                (queryParams).enqueue(new ApiCallback<Model>() {
                            @Override
                            public void onSuccess(Model model) {
                                if (model == null) {
                                    ApiError error = ApiError.nullResponse();
                                    listener.onError(page, error.getMessage(), error, -1);
                                    return;
                                }
                                List<Offers> offers = model.offers;
                                // A null or empty offers list is treated as the end of the data
                                // and reported through onProgress, not as an error.
                                if (offers != null && offers.size() > 0) {
                                    listener.onSuccess(page, model, -1);
                                } else {
                                    listener.onProgress(page, -1);
                                }
                            }

                            @Override
                            public void onFailure(ApiError error) {
                                listener.onError(page, error.getMessage(), error, -1);
                            }
                        });
    }

    /**
     * Sends the offer's offerId as a string and returns the resulting shareUrl together with the
     * original Offers object. This lets the caller see which offer the link belongs to.
     */
    public void shareOffer(final Offers model)
    {
        ApiClient.createApi(OfferService.class)
                .getShareOfferUrl(String.valueOf(model.offerId)).enqueue(new ApiCallback<Model>()
        {
            @Override
            public void onSuccess(Model data)
            {
                // The response model is read with no null check here.
                callbacks.onShareUrl(data.shareUrl, model);
            }

            @Override
            public void onFailure(ApiError error)
            {
                callbacks.onOfferError(error.getMessage());
            }
        });
    }

    public OfferApi setListener(ApiResultListener<Model> listener) {
        this.listener = listener;
        return this;
    }

    public OfferApi setCallbacks(OfferCallbacks callbacks)
    {
        this.callbacks = callbacks;
        return this;
    }
}
