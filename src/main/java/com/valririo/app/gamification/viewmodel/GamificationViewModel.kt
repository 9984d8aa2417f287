/*
 * Holds the state of the coins and scratch-card screen and gets it from a QuestRepository that
 * reports back through the QuestListener callbacks. Creating the view model registers it as the
 * listener, sets loading and requests the data. onListSuccess turns the coin strings into grouped
 * text and publishes the card list, and onListError publishes the failure. Scratching a card asks
 * the repository to claim coins, and onClaimSuccess or onClaimError publishes the outcome. Every
 * callback writes LiveData through value, which must run on the main thread.
 */
package com.valririo.app.gamification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valririo.app.R
import com.valririo.app.networkapi.api.QuestRepository
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.Model
import com.valririo.app.networkapi.model.ScratchCard

class GamificationViewModel : ViewModel(), QuestRepository.QuestListener {

    private var model: Model? = null

    val pointsText: MutableLiveData<String> = MutableLiveData()
    val coinsText: MutableLiveData<String> = MutableLiveData()

    val cards: MutableLiveData<List<ScratchCard>> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadError: MutableLiveData<ApiError<*>> = MutableLiveData()
    val updateError: MutableLiveData<ApiError<*>> = MutableLiveData()
    private val rewardClaimed = MutableLiveData<Boolean>()
    val noRewards = MutableLiveData<Boolean>()

    private val apiClient = QuestRepository()
    val selectedCard = MutableLiveData<ScratchCard>()
    val cashWon = MutableLiveData<Int>()
    var scratched = false
    private var hasWon = false

    // Drawable used for the scratch card
    private var cardImageRes: Int = 0

    init {
        cardImageRes = R.drawable.scratch_card_green
        // Runs during construction, so loading is already true before any observer attaches;
        // LiveData keeps the latest value for observers that arrive later.
        fetchGamification()
    }

    override fun onClaimSuccess(model: Model?) {
        // cashWon becomes null when the claim response has no model.
        hasWon = true
        cashWon.value = model?.zingCashWon
    }

    override fun onClaimError(error: ApiError<*>) {
        updateError.value = error
    }

    override fun onListError(error: ApiError<*>) {
        // Loading is cleared on both the success and the error path, so the progress state never
        // stays on after a reply.
        loading.value = false
        loadError.value = error
    }

    override fun onListSuccess(model: Model?) {
        this.model = model
        loading.value = false

        // Coin values arrive as decimal strings
        val coinsEarned = model?.gamification?.zingcoin?.toDouble()?.toInt() ?: 0
        // A null anywhere in the chain gives 0, and the fraction is cut off, so "12345.9" becomes
        // 12345.
        val lifeTimeCoins = model?.gamification?.lifetimeZingcoin?.toDouble()?.toInt() ?: 0
        try {
            // The %,d pattern adds grouping separators for the default locale, so 12345 shows as
            // "12,345" with English formatting.
            pointsText.value = String.format("%,d", lifeTimeCoins)
            coinsText.value = String.format("%,d", coinsEarned)
            // Both counts are 0 when gamification is missing, so that case also shows as having no
            // rewards.
            noRewards.value = (coinsEarned <=0 && lifeTimeCoins <=0)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        cards.value = model?.gamification?.scratchCards
    }

    fun fetchGamification() {
        // The listener is registered again before each request so that replies reach this
        // instance.
        apiClient.setQuestListener(this)
        loading.value = true
        apiClient.fetchGamification()
    }

    fun scratch(rewardAmount: Int) {
        // The result comes back later through onClaimSuccess or onClaimError.
        scratched = true
        apiClient.claimCoins(rewardAmount)
    }


}
