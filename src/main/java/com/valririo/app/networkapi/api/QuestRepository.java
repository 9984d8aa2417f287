/*
 * Wraps GamificationService calls for quests, quest opt-in, coin claims and coin transactions, and
 * routes each asynchronous result to one of three listeners. Quest lists, single quests and opt-in
 * go to resultListener, with a caller-chosen request id handed back. The gamification summary and
 * coin claims go to questListener, and transaction pages go to questProgressListener. No listener
 * is null-checked, so the one a method uses must be set before its call completes. Unlike the
 * other repositories, the setters return void and cannot be chained.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.GamificationService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

import java.util.HashMap;

public final class QuestRepository {

    /**
     * Shared by fetchQuests, fetchCompletedQuests, optInQuest and fetchQuest; the callbacks use it
     * as a raw type.
     */
    private ApiResultListener<Model> resultListener;
    /**
     * Receives fetchGamification results through the list methods and claimCoins results through
     * the claim methods.
     */
    private QuestListener questListener;
    /**
     * Receives fetchZingcoinTransactions results tagged with their page.
     */
    private QuestProgressListener questProgressListener;

    public interface QuestListener {
        void onListSuccess(Model response);

        void onListError(ApiError<?> error);

        void onClaimSuccess(Model response);

        void onClaimError(ApiError<?> error);
    }

    public interface QuestProgressListener {
        void onSuccess(int page, Model response);

        void onError(int page, ApiError<?> error);
    }

    /**
     * Each setter replaces the previous listener, so only one listener of each kind is held at a
     * time.
     */
    public final void setResultListener(ApiResultListener<Model> listener) {
        this.resultListener = listener;
    }

    public final void setQuestListener(QuestListener listener) {
        this.questListener = listener;
    }

    public final void setProgressListener(QuestProgressListener listener) {
        this.questProgressListener = listener;
    }

    /**
     * The caller's requestId is echoed back as the last argument so responses can be matched to
     * requests. The first argument is -1 on both paths.
     */
    public final void fetchQuests(final int requestId, String type) {
        ApiClient.createApi(GamificationService.class)
                .getQuests(type)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        ApiResultListener listener = QuestRepository.this.resultListener;
                        listener.onSuccess(-1, model, requestId);
                    }

                    @Override
                    public void onFailure(ApiError<?> error) {
                        ApiResultListener listener = QuestRepository.this.resultListener;
                        // A null error is tolerated here: the message is then null, and the null
                        // error itself is still passed on.
                        listener.onError(-1, error != null ? error.getMessage() : null, error, requestId);
                    }
                });
    }

    /**
     * The page size is fixed at 10. Success goes to onSuccess only when the model is non-null and
     * holds at least one completed quest; otherwise onProgress is called with the same page and
     * request code.
     */
    public final void fetchCompletedQuests(final int page, final int requestCode) {
        ApiClient.createApi(GamificationService.class)
                .getCompletedQuests(page, 10)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        ApiResultListener listener = QuestRepository.this.resultListener;
                        if (model != null && !model.completedQuests.isEmpty()) {
                            listener.onSuccess(page, model, requestCode);
                        } else {
                            listener.onProgress(page, requestCode);
                        }
                    }

                    @Override
                    public void onFailure(ApiError<?> error) {
                        ApiResultListener listener = QuestRepository.this.resultListener;
                        // The failure path reports -1 rather than the requested page, though
                        // requestCode is still handed back.
                        listener.onError(-1, error != null ? error.getMessage() : null, error, requestCode);
                    }
                });
    }

    public final void fetchGamification() {
        ApiClient.createApi(GamificationService.class)
                .getGamification()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        QuestListener listener = QuestRepository.this.questListener;

                        listener.onListSuccess(model);
                    }

                    @Override
                    public void onFailure(ApiError<?> error) {
                        QuestListener listener = QuestRepository.this.questListener;

                        listener.onListError(error);
                    }
                });
    }

    /**
     * Both page and perPage come from the caller, and the page number is handed to the listener on
     * success and on failure so results can be matched to their page.
     */
    public final void fetchZingcoinTransactions(final int page, final int perPage) {
        ApiClient.createApi(GamificationService.class)
                .getZingcoinTransactions(page, perPage)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        QuestProgressListener listener = QuestRepository.this.questProgressListener;

                        listener.onSuccess(page, model);
                    }

                    @Override
                    public void onFailure(ApiError<?> error) {
                        QuestProgressListener listener = QuestRepository.this.questProgressListener;

                        listener.onError(page, error);
                    }
                });
    }

    /**
     * Opts in through optInQuest and reports to resultListener, echoing requestId as the last argument.
     */
    public final void optInQuest(int questId, final int requestId) {
        ApiClient.createApi(GamificationService.class)
                .optInQuest(questId)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        ApiResultListener listener = QuestRepository.this.resultListener;

                        listener.onSuccess(-1, model, requestId);
                    }

                    @Override
                    public void onFailure(ApiError<?> error) {
                        ApiResultListener listener = QuestRepository.this.resultListener;

                        listener.onError(-1, error != null ? error.getMessage() : null, error, requestId);
                    }
                });
    }

    /**
     * Chooses an endpoint from status, then enqueues it and reports through resultListener, with
     * -1 as the first argument and the caller's requestId as the last.
     */
    public final void fetchQuest(int id, String status, final int requestId) {
        ApiCall<Model> call = null;
        // Available quests and user quests (active or completed) come from different endpoints
        switch(status.hashCode()) {
            case 750914540:
                if (status.equals("available_quest")) {
                    call = ApiClient.createApi(GamificationService.class)
                            .getQuest(String.valueOf(id));
                }
                break;
            case 1229934062:
                if (status.equals("completed_quest")) {
                    call = ApiClient.createApi(GamificationService.class)
                            .getUserQuest(String.valueOf(id));
                }
                break;
            case 1766137449:
                if (status.equals("active_quest")) {
                    call = ApiClient.createApi(GamificationService.class)
                            .getUserQuest(String.valueOf(id));
                }
                break;
        }

        // An unrecognised status leaves call null, so nothing is sent and no listener is ever
        // called for that requestId.
        if (call != null) {
            call.enqueue(new ApiCallback<Model>() {
                @Override
                public void onSuccess(Model model) {
                    ApiResultListener listener = QuestRepository.this.resultListener;

                    listener.onSuccess(-1, model, requestId);
                }

                @Override
                public void onFailure(ApiError<?> error) {
                    ApiResultListener listener = QuestRepository.this.resultListener;

                    listener.onError(-1, error != null ? error.getMessage() : null, error, requestId);
                }
            });
        }
    }

    /**
     * The coin count is sent as a decimal string under zing_coins, so 250 becomes "250"; the
     * results go to questListener's claim methods.
     */
    public final void claimCoins(int coins) {
        HashMap<String, String> map = new HashMap<>();
        map.put("zing_coins", String.valueOf(coins));
        ApiClient.createApi(GamificationService.class)
                .redeemZingcoin(map)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        QuestListener listener = QuestRepository.this.questListener;

                        listener.onClaimSuccess(model);
                    }

                    @Override
                    public void onFailure(ApiError<?> error) {
                        QuestListener listener = QuestRepository.this.questListener;

                        listener.onClaimError(error);
                    }
                });
    }
}
