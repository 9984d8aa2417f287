/*
 * Lists the user's scratch cards from a fragment-scoped GamificationViewModel in a two-column
 * grid, and opens a full-screen dialog for the card that is tapped. onViewCreated wires the view
 * model's loading, error, cards and noRewards LiveData to the layout, and only a non-empty card
 * list reaches showCards. In the dialog, a redeemable card can be scratched; completing at least
 * 15 percent calls viewModel.scratch and observes cashWon and loadError until the dialog closes.
 * Every way of closing resets cashWon to 0 and the scratched flag, and a win shown in that dialog
 * makes the host activity refresh once the dialog goes away.
 */
package com.valririo.app.gamification.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.fueled.snippety.core.Truss
import com.google.android.material.snackbar.Snackbar
import com.valririo.app.R
import com.valririo.app.common.fragment.DDFragment
import com.valririo.app.customview.SpacingItemDecoration
import com.valririo.app.databinding.ScratchCardDialogBinding
import com.valririo.app.databinding.ZingCoinsEarningBinding
import com.valririo.app.gamification.activity.ZingQuestActivity
import com.valririo.app.gamification.adapter.ScratchCardAdapter
import com.valririo.app.gamification.viewmodel.GamificationViewModel
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.ScratchCard
import com.valririo.app.util.PlayRatingUtil
import com.valririo.app.util.AppUtils
import com.valririo.app.util.analytics.WebEngageTracker

import dev.skymansandy.scratchcardlayout.listener.ScratchListener
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout

class MyVaultFragment : DDFragment() {

    /**
     * Created in onCreate with this fragment as owner, so it outlives view recreation but not the
     * fragment itself.
     */
    private lateinit var viewModel: GamificationViewModel
    lateinit var binding: ZingCoinsEarningBinding
    private var adapter: ScratchCardAdapter? = null
    /**
     * Set to true by the dialog's loadError observer; while it is true, a scratch skips the coin
     * sound and the confetti.
     */
    private var scratchFailed = false
    private var scratchPercent: Int = 0
    /**
     * Reset each time a dialog opens and set only when cashWon delivers a positive amount;
     * onDialogDismissed reads it to decide whether to refresh.
     */
    private var rewardWon = false

    /**
     * A new adapter is built for each delivered list, and a tap passes the card and its drawable
     * straight to showScratchDialog.
     */
    private fun showCards(cards: List<ScratchCard>) {
        adapter = ScratchCardAdapter(cards, requireContext(), object : ScratchCardAdapter.ScratchCardClickListener {
            override fun onScratchCardClick(scratchCard: ScratchCard, scratchCardDrawable: Int) {
                this@MyVaultFragment.showScratchDialog(scratchCard, scratchCardDrawable)
            }
        })
        binding.rcvScratchCards.adapter = adapter
    }

    private fun showScratchDialog(scratchCard: ScratchCard, scratchCardDrawable: Int) {

        // Cleared first so that a win from an earlier dialog cannot trigger a refresh when this
        // one closes.
        rewardWon = false
        val dialogBinding = DataBindingUtil.inflate<ScratchCardDialogBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.dialog_scrach_card, null, false
        )
        dialogBinding.setViewModel(viewModel)
        // With the fragment as lifecycle owner, LiveData expressions in the dialog layout keep
        // updating while it is shown.
        dialogBinding.lifecycleOwner = this
        dialogBinding.executePendingBindings()



        val dialog = Dialog(requireActivity(), R.style.DialogFullScreen).apply {
            setCancelable(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            // This is the default close handler; once a scratch is accepted it is replaced with
            // one that also removes that scratch's observers.
            setOnDismissListener(::onDialogDismissed)
        }
        dialogBinding.scratchCardLayout.apply {
            setScratchDrawable(ContextCompat.getDrawable(requireContext(), scratchCardDrawable))
            // A canRedeem of null counts as false, so such a card cannot be scratched.
            isScratchEnabled=scratchCard.canRedeem == true
        }
        var textColor: Int? = null
        var colorStateList: ColorStateList? = null
        // Picks a text colour and tint for the four known card drawables; any other drawable
        // leaves both null, so the hint text falls back to white and the tint is null.
        when (scratchCardDrawable) {
            R.drawable.scratch_card_red -> {
                textColor = ContextCompat.getColor(requireContext(), R.color.white)
                colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_dark_red_transparant))
            }
            R.drawable.scratch_card_yellow -> {
                textColor = ContextCompat.getColor(requireContext(), R.color.primary_text)
                colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_dark_yellow_transparant))
            }
            R.drawable.scratch_card_green -> {
                textColor = ContextCompat.getColor(requireContext(), R.color.white)
                colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_dark_green_transparant))
            }
            R.drawable.scratch_card_blue -> {
                textColor = ContextCompat.getColor(requireContext(), R.color.white)
                colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_dark_blue_transparant))
            }
        }
        // A redeemable card shows the tinted scratch hint, while a locked card shows the lock view
        // in the card colour instead.
        if (scratchCard.canRedeem == true) {
            dialogBinding.scratchHereText.visibility = View.VISIBLE
            dialogBinding.lockCard.visibility = View.GONE
            dialogBinding.scratchHereText.backgroundTintList = colorStateList
            dialogBinding.scratchHereText.setTextColor(textColor ?: ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            dialogBinding.scratchHereText.visibility = View.GONE
            dialogBinding.lockCard.visibility = View.VISIBLE
            dialogBinding.lockCard.setCardBackgroundColor(colorStateList)
        }


        // For a cost of 50 the text reads "50" followed by a space and the deducted-coins string;
        // a locked card gets the two lock messages and the earn-more button.
        if (scratchCard.canRedeem == true) {
            val builder = Truss()
            dialogBinding.zincoinsDeductedText.text = builder
                .append(scratchCard.scratchCardCost.toString())
                .append(" ")
                .append(requireContext().getString(R.string.text_zingcoin_deducted))
                .build()
                .toString()
        } else {
            dialogBinding.scratchCardText.text = getString(R.string.text_scratch_lock_1)
            dialogBinding.zincoinsDeductedText.text = getString(R.string.text_scratch_lock_2)
            dialogBinding.earnMoreButton.visibility = View.VISIBLE
        }

        if (scratchCard.canRedeem == true) {
            dialogBinding.scratchCardLayout.setScratchListener(object : ScratchListener {
                override fun onScratchProgress(layout: ScratchCardLayout, percent: Int) {
                    scratchPercent = percent
                    // The latest percent is kept in scratchPercent so the 15 percent threshold in
                    // onScratchComplete() can be checked.
                    if (percent >= 5) {
                        // The hint disappears at 5 percent, well before the 15 percent that counts
                        // as a completed scratch.
                        dialogBinding.scratchHereText.visibility = View.GONE
                    }
                }

                override fun onScratchComplete() {
                    // A completion reported below 15 percent, say at 12, does nothing, so the card
                    // stays unclaimed and can be scratched further.
                    if (scratchPercent >= 15) {
                        // The view model's scratched flag stops a second claim from this dialog;
                        // every close path sets it back to false.
                        if (!viewModel.scratched) {
                            viewModel.scratch(scratchCard.scratchCardCost)
                            // Only positive amounts count, so the 0 written by the close paths
                            // never shows a win; for 25 the amount text becomes "₹25".
                            val cashWonObserver = Observer<Int> {
                                if (it > 0) {
                                    rewardWon = true
                                    dialogBinding.cashbackAmountText.text = "₹$it"
                                    dialogBinding.zincoinsDeductedText.visibility = View.GONE
                                    dialogBinding.earnMoreButton.visibility = View.VISIBLE
                                    dialogBinding.titleText.visibility = View.VISIBLE
                                    val builder = Truss()
                                    dialogBinding.scratchCardText.text = builder
                                        .append(requireContext().getString(R.string.text_you_won_cashback))
                                        .append(" ")
                                        .append(AppUtils.formatAmount(requireContext(), it.toString()))
                                        .append(" ")
                                        .append(requireContext().getString(R.string.text_transfer_to_bank_account))
                                        .build()
                                        .toString()
                                    WebEngageTracker.trackEvent("ScratchCard", null)
                                    // requireActivity would throw once the fragment is detached,
                                    // so the review request is skipped then.
                                    if (activity != null) {
                                        PlayRatingUtil.requestReview(requireActivity())
                                    }

                                }
                            }
                            // Registered with the view lifecycle owner, so it stays until removed
                            // on dismiss or until the view is destroyed.
                            viewModel.cashWon.observe(viewLifecycleOwner, cashWonObserver)
                            // loadError is also observed by showError from onViewCreated, so one
                            // error reaches both handlers.
                            val loadErrorObserver = Observer<ApiError<*>> {
                                scratchFailed = true
                                Snackbar.make(binding.root, it.message, Snackbar.LENGTH_LONG).show()

                            }
                            viewModel.loadError.observe(viewLifecycleOwner, loadErrorObserver)
                            // The two observers go with this dialog, so a later card's result
                            // reaches only that card's dialog.
                            dialog.setOnDismissListener {
                                viewModel.cashWon.removeObserver(cashWonObserver)
                                viewModel.loadError.removeObserver(loadErrorObserver)
                                onDialogDismissed(it)
                            }
                            // Sound and confetti play unless this fragment has already seen a load
                            // error.
                            if (!scratchFailed) {
                                MediaPlayer.create(requireContext(), R.raw.coin_sound).start()
                                dialogBinding.confettiAnimation.playAnimation()
                            }

                            // Tapping the card area resets the same state as the close button;
                            // dismissing then runs the dismiss listener, which resets again and
                            // refreshes after a win.
                            dialogBinding.mainLayout.setOnClickListener {
                                viewModel.cashWon.setValue(0)
                                viewModel.scratched = false
                                dialog.dismiss()
                            }
                        }
                    }
                }

                override fun onScratchStarted() {}
            })
        }

        // Earn more also closes the dialog but then switches the parent to its first tab.
        dialogBinding.closeButton.setOnClickListener { view -> onDismissClicked(dialog, view) }
        dialogBinding.earnMoreButton.setOnClickListener { view -> onBackToHomeClicked(dialog, view) }
        dialog.show()
    }


    /**
     * Clears the same state that onDialogDismissed clears, so the next card starts unscratched.
     */
    private fun onDismissClicked(dialog: Dialog, view: View?) {
        dialog.dismiss()
        viewModel.cashWon.setValue(0)
        viewModel.scratched = false
    }

    private fun onBackToHomeClicked(dialog: Dialog, view: View?) {
        viewModel.scratched = false
        viewModel.cashWon.setValue(0)
        dialog.dismiss()
        // Only a GamificationFragment parent changes tab; under any other parent this just closes
        // the dialog.
        if (parentFragment is GamificationFragment) {
            (parentFragment as GamificationFragment).selectTab(0)
        }
    }

    /**
     * A null value leaves the progress dialog as it is.
     */
    private fun updateProgress(loading: Boolean?) {
        if (loading == true) {
            showProgressDialog(false)
        } else if (loading == false) {
            hideProgressDialog()
        }
    }

    /**
     * An empty list keeps whatever grid is already shown; the empty-state layout is driven
     * separately by noRewards.
     */
    private fun onCardsLoaded(cards: List<ScratchCard>) {
        if (cards.isNotEmpty()) {
            showCards(cards)
        }
    }

    companion object {
        /**
         * The arguments bundle is empty, since this screen takes no parameters.
         */
        fun create(): MyVaultFragment {
            val args = Bundle()
            val fragment = MyVaultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host must be a ZingQuestActivity; the current points and coins texts are passed on, with
     * null turned into an empty string.
     */
    private fun onRedeemClicked(view: View) {
        viewModel.selectedCard.setValue(null)
        (activity as ZingQuestActivity).showCoinTransactionFragment(
            viewModel.pointsText.value.orEmpty(),
            viewModel.coinsText.value.orEmpty()
        )
    }

    private fun onGoBackClicked(view: View?) {
        if (parentFragment is GamificationFragment) {
            (parentFragment as GamificationFragment).selectTab(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(GamificationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_vault, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding to the fragment lets layout expressions on myVaultVM follow the view model's
        // LiveData.
        binding.lifecycleOwner = this
        binding.setMyVaultVM(viewModel)
        binding.rcvScratchCards.layoutManager = GridLayoutManager(activity, 2)
        binding.rcvScratchCards.setPadding(0, 0, 0, 0)
        binding.rcvScratchCards.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.padding_large))
        viewModel.loading.observe(viewLifecycleOwner, ::updateProgress)
        viewModel.loadError.observe(viewLifecycleOwner, ::showError)

        // The cards observer is added only when cards has none, so the same list is not delivered
        // twice.
        if (!viewModel.cards.hasObservers()) {
            viewModel.cards.observe(viewLifecycleOwner, ::onCardsLoaded)
        }

        binding.tvTransactions.setOnClickListener(::onRedeemClicked)

        // noRewards switches between the empty-state group and the coins group, so only one of
        // them is visible at a time.
        viewModel.noRewards.observe(viewLifecycleOwner) {
            binding.groupEmptyState.visibility = if (it) View.VISIBLE else View.GONE
            binding.groupZingCoins.visibility = if (it) View.GONE else View.VISIBLE
        }
        binding.btnEarnZingCoins.setOnClickListener(::onGoBackClicked)
        binding.txtWhatZingCoins.setOnClickListener(::openFaq)
    }

    /**
     * Runs for every way of closing the dialog, including back, so a shown win is always reported
     * once the dialog goes away, and the next card can be scratched and claimed.
     */
    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        viewModel.cashWon.setValue(0)
        viewModel.scratched = false
        // A refresh happens only after a positive cashWon in this dialog, and it needs a
        // ZingQuestActivity host.
        if (rewardWon) {
            ((activity as ZingQuestActivity).onRefresh())
        }
    }

    private fun showError(error: ApiError<*>) {
        showErrorMessage(error.message)
    }

    private fun openFaq(view: View) {
        AppUtils.openUri(Uri.parse("https://www.rewards.example/faq"), requireContext())
    }

    override fun getScreenName(): String? {
        return "My Vault"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_vault
    }

    /**
     * Fetches the data again; the new cards reach the grid through the cards observer.
     */
    fun reloadCards() {
        viewModel.fetchGamification()
    }
}
