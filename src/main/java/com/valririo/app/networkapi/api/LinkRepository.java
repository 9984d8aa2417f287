package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.CashbackLinkApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.GetLink;
import com.valririo.app.networkapi.model.Model;

/**
 * Both listeners are called without a null check, so the matching setter must be called before
 * fetchLink or fetchDashboard.
 */
public class LinkRepository {

    public interface LinkListener {
        void onLinkSuccess(GetLink response);
        void onLinkError(ApiError error);
    }

    public interface DashboardListener {
        void onDashboardSuccess(Model response);

        void onDashboardError(String error);
    }


    private LinkListener linkListener;
    private DashboardListener dashboardListener;


    public void fetchLink(String url) {
        ApiClient.createApi(CashbackLinkApi.class)
                .getCashbackLink(url)
                .enqueue(new ApiCallback<GetLink>() {
                    @Override
                    public void onSuccess(GetLink response) {
                        // The response is forwarded as is, null included.
                        linkListener.onLinkSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        linkListener.onLinkError(error);
                    }
                });
    }

    public void fetchDashboard() {
        ApiClient.createApi(CashbackLinkApi.class)
                .getRecentCashbackLink()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model response) {
                        dashboardListener.onDashboardSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // Only the message reaches the dashboard listener, whereas fetchLink
                        // passes the whole ApiError.
                        dashboardListener.onDashboardError(error.getMessage());
                    }
                });
    }

    public LinkRepository setLinkListener(LinkListener listener) {
        this.linkListener = listener;
        return this;
    }

    public LinkRepository setDashboardListener(DashboardListener listener) {
        this.dashboardListener = listener;
        return this;
    }


}
