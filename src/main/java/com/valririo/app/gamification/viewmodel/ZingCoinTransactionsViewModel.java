package com.valririo.app.gamification.viewmodel;

import androidx.lifecycle.i0;
import androidx.lifecycle.t;

import com.valririo.app.networkapi.api.QuestRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.ZingcoinTransaction;

import java.util.List;

/**
 * Pages through coin transactions 10 at a time, starting at page 1. The constructor requests the
 * first page itself.
 */
public final class ZingCoinTransactionsViewModel extends i0 implements QuestRepository.QuestProgressListener {

    private final t<Boolean> loading;
    private final t<List<ZingcoinTransaction>> transactions;
    private final t<ApiError<?>> error;
    private final QuestRepository repository;
    private final int pageSize;
    private int currentPage;
    private final t<Boolean> endReached;
    private final t<Boolean> emptyState;

    public ZingCoinTransactionsViewModel() {
        this.loading = new t();
        this.transactions = new t();
        this.error = new t();
        this.repository = new QuestRepository();
        this.pageSize = 10;
        this.currentPage = 1;
        this.endReached = new t();
        this.emptyState = new t();
        // The listener is registered before the first load, so the reply to that load is delivered
        // here.
        this.repository.setProgressListener(this);
        this.loadTransactions();
    }


    @Override
    public void onSuccess(int page, Model result) {
        // The replied page becomes currentPage on success and on error alike. The next
        // loadTransactions asks for the same page unless setCurrentPage moves it first.
        this.currentPage = page;
        this.loading.n(false);
        // A non-empty page replaces the transactions value with that page's items only, and
        // endReached is cleared.
        if (result != null && result.zingcoinTransactions != null && !result.zingcoinTransactions.isEmpty()){
            this.endReached.n(false);
            this.transactions.n(result.zingcoinTransactions);
        }
        else if(page == 1){
            this.emptyState.n(true);
        } else {
            this.endReached.n(true);
        }
    }

    @Override
    public void onError(int page, ApiError<?> error) {
        this.currentPage = page;
        this.loading.n(false);
        this.error.n(error);
    }

    public final void loadTransactions(){
        this.loading.n(true);
        this.repository.fetchQuestProgress(this.currentPage, this.pageSize);
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final t<Boolean> getLoading() {
        return this.loading;
    }

    public final t<ApiError<?>> getError() {
        return this.error;
    }

    public final t<List<ZingcoinTransaction>> getTransactions() {
        return this.transactions;
    }

    public final t<Boolean> getEndReached() {
        return this.endReached;
    }

    public final t<Boolean> getEmptyState() {
        return this.emptyState;
    }

    public final void setCurrentPage(int page) {
        this.currentPage = page;
    }
}
