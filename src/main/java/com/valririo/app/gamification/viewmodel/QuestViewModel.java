/*
 * Exposes quest data to the UI as LiveData fed by QuestRepository callbacks. Each load or claim
 * method calls the repository with a fixed request id from 228 to 233, and onSuccess uses that id
 * to pick which LiveData receives the result, while onError posts the message for any id. Only
 * request 229, the completed-quests page load, also drives loading and isIdle, through onProgress
 * and onSuccess. The listener is registered in the constructor, so responses reach this instance
 * from the first call on.
 */
package com.valririo.app.gamification.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valririo.app.networkapi.api.QuestRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Quest;

import java.util.ArrayList;
import java.util.List;

public final class QuestViewModel extends ViewModel implements ApiResultListener<Model> {

    private final QuestRepository repository;
    private final MutableLiveData<Model> questListResult;
    private final MutableLiveData<Boolean> claimSuccess;
    private final MutableLiveData<Quest> questDetail;
    private final MutableLiveData<Model> activeQuestsResult;
    private final MutableLiveData<Model> availableQuestsResult;
    private final MutableLiveData<String> errorMessage;
    private final String activeQuestsType;
    private final String availableQuestsType;
    private final MutableLiveData<List<Quest>> completedQuests;
    private final MutableLiveData<Boolean> loading;
    /**
     * Set false by onProgress for request 229 and set back to true by a successful 229 response;
     * read through isIdle.
     */
    private boolean isIdle;

    private final List<Quest> quests;

    public QuestViewModel() {
        this.repository = new QuestRepository();
        this.questListResult = new MutableLiveData();
        this.claimSuccess = new MutableLiveData();
        this.questDetail = new MutableLiveData();
        this.activeQuestsResult = new MutableLiveData();
        this.availableQuestsResult = new MutableLiveData();
        this.errorMessage = new MutableLiveData();
        this.completedQuests = new MutableLiveData();
        this.loading = new MutableLiveData();
        this.isIdle = true;
        this.activeQuestsType = "active_quests";
        this.availableQuestsType = "available_quests";
        this.quests = new ArrayList();
        this.repository.setResultListener(this);
        Log.e("QuestViewModel", "Init Called");
    }

    @Override
    public void onSuccess(int statusCode, Model result, int requestId) {
        // A null result is routed through onError with status -1, so it reaches errorMessage and,
        // for request 229, also clears loading.
        if (result == null) {
            this.onError(-1, "Response is null", null, requestId);
            return;
        }

        // Ids with no case here are ignored. postValue can be called from any thread and delivers
        // on the main thread; if several values are posted before delivery, observers get only the
        // last one.
        switch (requestId) {
            case 228:
                this.questListResult.postValue(result);
                break;
            case 229:
                this.isIdle = true;
                this.loading.postValue(false);
                // Only the completedQuests list from the Model is posted, not the Model itself.
                this.completedQuests.postValue(result.completedQuests);
                break;
            case 230:
                // claimSuccess is only ever posted true here, so observers see each success but
                // never a reset.
                this.claimSuccess.postValue(true);
                break;
            case 231:
                this.questDetail.postValue(result.quest);
                break;
            case 232:
                this.activeQuestsResult.postValue(result);
                break;
            case 233:
                this.availableQuestsResult.postValue(result);
                break;
        }
    }

    @Override
    public void onProgress(int progress, int requestId) {
        if (requestId == 229) {
            this.isIdle = false;
            this.loading.postValue(true);
        }
    }

    public final void claimReward(int questId) {
        // optInQuest is called with id 230, so its success lands on claimSuccess rather than on a
        // quest result.
        this.repository.optInQuest(questId, 230);
    }

    @Override
    public void onError(int statusCode, String error, ApiError<?> apiError, int requestId) {
        if (requestId == 229) {
            this.loading.postValue(false);
        }
        // Every failed request posts to the same errorMessage, so an observer cannot tell from it
        // which load failed.
        this.errorMessage.postValue(error);
    }

    public final void loadActiveQuests(){
        this.repository.fetchQuests(
                232,
                this.activeQuestsType
        );
    }
    public final void loadQuests() {
        // calls the repository with its default arguments
        this.repository.fetchQuests(228, null);
    }

    public final void loadAvailableQuests(){
        this.repository.fetchQuests(
                233,
                this.availableQuestsType
        );
    }

    public final void loadQuestPage(int page) {
        // The page number goes straight to the repository; this class keeps no page counter of its
        // own.
        this.repository.fetchCompletedQuests(page, 229);
    }

    public final MutableLiveData<Model> getActiveQuestsResult() {
        return this.activeQuestsResult;
    }

    public final MutableLiveData<Model> getQuestListResult() {
        return this.questListResult;
    }

    public final MutableLiveData<Model> getAvailableQuestsResult() {
        return this.availableQuestsResult;
    }

    public final MutableLiveData<List<Quest>> getCompletedQuests() {
        return this.completedQuests;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final MutableLiveData<Boolean> getClaimSuccess() {
        return this.claimSuccess;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final MutableLiveData<Quest> getQuestDetail() {
        return this.questDetail;
    }

    public final void loadQuestDetail(int questId, String type) {
        // The response's quest field is what arrives on questDetail, through id 231.
        this.repository.fetchQuest(
                questId,
                type,
                231
        );
    }
    public final boolean isIdle() {
        return this.isIdle;
    }

}
