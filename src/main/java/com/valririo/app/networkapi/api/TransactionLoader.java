/*
 * Loads paged reports from four ReportApi endpoints, always asking for 10 items per page. All
 * results go to one shared ApiResultListener<Model>, which must be set through setModelListener
 * before loading. Every callback carries the requested page and then -1. loadInvoices,
 * loadWalletTransactions and loadClicks each check the list they fetched: a null body gives
 * onError, a non-empty list gives onSuccess, and a null or empty list gives onProgress.
 * loadTransactions checks only for a null body.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.ReportApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

public class TransactionLoader {

    /**
     * Shared by all four loads and called without a null check.
     */
    private ApiResultListener<Model> modelListener;

    /**
     * The page size 10 is passed before page. For example, loadInvoices(3) calls getInvoices(10,
     * 3) and, if invoices come back, ends in onSuccess(3, model, -1). An empty invoices list ends
     * in onProgress(3, -1).
     */
    public void loadInvoices(final int page) {
        ApiClient.createApi(ReportApi.class)
                .getInvoices(10, page)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            ApiError err = ApiError.nullResponse();
                            modelListener.onError(page, err.getMessage(), err, -1);
                            return;
                        }
                        if (model.invoices != null && model.invoices.size() > 0)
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
     * Calls getCashbackExpirySchedule but judges the result by model.walletTransactions, so
     * success depends on the response filling that field. A missing or empty list gives
     * onProgress(page, -1).
     */
    public void loadWalletTransactions(final int page) {
        ApiClient.createApi(ReportApi.class)
                .getCashbackExpirySchedule(10, page)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            ApiError err = ApiError.nullResponse();
                            modelListener.onError(page, err.getMessage(), err, -1);
                            return;
                        }
                        if (model.walletTransactions != null && model.walletTransactions.size() > 0)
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
     * Same flow as loadInvoices, but judged by model.clicks.
     */
    public void loadClicks(final int page) {
        ApiClient.createApi(ReportApi.class)
                .getClicks(10, page)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            ApiError err = ApiError.nullResponse();
                            modelListener.onError(page, err.getMessage(), err, -1);
                            return;
                        }
                        if (model.clicks != null && model.clicks.size() > 0)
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
     * searchTerm is passed after the page size and page. Any non-null model is a success, so an
     * empty result reaches onSuccess rather than onProgress, unlike the other three loads.
     */
    public void loadTransactions(String searchTerm, final int page) {
        ApiClient.createApi(ReportApi.class)
                .getTransactions(10, page, searchTerm)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            ApiError err = ApiError.nullResponse();
                            modelListener.onError(page, err.getMessage(), err, -1);
                            return;
                        }
                        modelListener.onSuccess(page, model, -1);

                    }

                    @Override
                    public void onFailure(ApiError error) {
                        modelListener.onError(page, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * Replaces the listener for all four loads. Requests already in flight report to the new
     * listener, because the callbacks read the field when they fire.
     */
    public TransactionLoader setModelListener(ApiResultListener<Model> modelListener) {
        this.modelListener = modelListener;
        return this;
    }
}
