/*
 * Pages ZingcoinTransaction records through QuestRepository, ten per request, and reports the
 * outcome as LiveData. The constructor registers this as the repository's progress listener and
 * then loads the current page. onSuccess and onError both record the page the repository reports
 * and clear loading. Values are set with setValue, which LiveData allows only on the main thread,
 * so these callbacks must arrive there.
 */
package com.valririo.app.gamification.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valririo.app.networkapi.api.QuestRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.ZingcoinTransaction;

import java.util.List;

public final class ZingCoinTransactionsViewModel extends ViewModel implements QuestRepository.QuestProgressListener {

    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<List<ZingcoinTransaction>> transactions;
    private final MutableLiveData<ApiError<?>> error;
    private final QuestRepository repository;
    private final int pageSize;
    private int currentPage;
    private final MutableLiveData<Boolean> endReached;
    private final MutableLiveData<Boolean> emptyState;

    public ZingCoinTransactionsViewModel() {
        this.loading = new MutableLiveData();
        this.transactions = new MutableLiveData();
        this.error = new MutableLiveData();
        this.repository = new QuestRepository();
        this.pageSize = 10;
        this.currentPage = 1;
        this.endReached = new MutableLiveData();
        this.emptyState = new MutableLiveData();
        this.repository.setProgressListener(this);
        // The listener is registered on the line before, so the reply to this first request for
        // page 1 reaches onSuccess.
        this.loadTransactions();
    }


    @Override
    public void onSuccess(int page, Model result) {
        this.currentPage = page;
        this.loading.setValue(false);
        // A nonempty page replaces the transactions value with that page's list rather than adding
        // it to earlier pages.
        if (result != null && result.zingcoinTransactions != null && !result.zingcoinTransactions.isEmpty()){
            this.endReached.setValue(false);
            this.transactions.setValue(result.zingcoinTransactions);
        }
        else if(page == 1){
            this.emptyState.setValue(true);
        } else {
            this.endReached.setValue(true);
        }
    }

    @Override
    public void onError(int page, ApiError<?> error) {
        this.currentPage = page;
        this.loading.setValue(false);
        this.error.setValue(error);
    }

    public final void loadTransactions(){
        this.loading.setValue(true);
        // The page is not advanced here. To load the next page, a caller sets it with
        // setCurrentPage first: setCurrentPage(2) followed by this call asks for page 2 with size
        // 10.
        this.repository.fetchZingcoinTransactions(this.currentPage, this.pageSize);
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final MutableLiveData<ApiError<?>> getError() {
        return this.error;
    }

    public final MutableLiveData<List<ZingcoinTransaction>> getTransactions() {
        return this.transactions;
    }

    public final MutableLiveData<Boolean> getEndReached() {
        return this.endReached;
    }

    public final MutableLiveData<Boolean> getEmptyState() {
        return this.emptyState;
    }

    public final void setCurrentPage(int page) {
        this.currentPage = page;
    }
}
