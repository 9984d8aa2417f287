/*
 * Fetches a cashback link for a given URL, and the list of recent cashback links, through
 * CashbackLinkApi, each reporting to its own listener interface. Both calls are asynchronous: the
 * methods return at once and the listener is invoked later from the callback. Responses are passed
 * on as received, and nothing here filters a null body.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.CashbackLinkApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.GetLink;
import com.valririo.app.networkapi.model.Model;

/**
 * Both listeners are called without a null check, so the matching setter must be called before
 * fetchLink or fetchRecentCashbackLinks.
 */
public class LinkRepository {

    public interface LinkListener {
        void onLinkSuccess(GetLink response);
        void onLinkError(ApiError error);
    }

    public interface RecentLinksListener {
        void onRecentLinksLoaded(Model response);

        void onRecentLinksError(String error);
    }


    /**
     * Set by setLinkListener and used only by fetchLink.
     */
    private LinkListener linkListener;
    /**
     * Set by setRecentLinksListener and used only by fetchRecentCashbackLinks.
     */
    private RecentLinksListener recentLinksListener;


    /**
     * The url is passed through unchanged, and on success the whole GetLink goes to onLinkSuccess.
     */
    public void fetchLink(String url) {
        ApiClient.createApi(CashbackLinkApi.class)
                .getCashbackLink(url)
                .enqueue(new ApiCallback<GetLink>() {
                    @Override
                    public void onSuccess(GetLink response) {
                        linkListener.onLinkSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        linkListener.onLinkError(error);
                    }
                });
    }

    public void fetchRecentCashbackLinks() {
        ApiClient.createApi(CashbackLinkApi.class)
                .getRecentCashbackLink()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        recentLinksListener.onRecentLinksLoaded(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // Only the message reaches the recent links listener, whereas fetchLink
                        // passes the whole ApiError.
                        recentLinksListener.onRecentLinksError(error.getMessage());
                    }
                });
    }

    /**
     * Setters return this, so both listeners can be set in one chain before a fetch.
     */
    public LinkRepository setLinkListener(LinkListener listener) {
        this.linkListener = listener;
        return this;
    }

    public LinkRepository setRecentLinksListener(RecentLinksListener listener) {
        this.recentLinksListener = listener;
        return this;
    }


}
