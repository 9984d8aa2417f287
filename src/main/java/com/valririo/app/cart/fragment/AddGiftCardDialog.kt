/*
 * A dialog that applies gift cards to the cart and lists the ones already applied. For an apply,
 * the user's code and pin are checked, a captcha token is requested, and the code, pin and token
 * go to OrderSummaryApi under request code 203. Removing a listed card goes out under code 201.
 * Both replies arrive in onPaymentGateways, which replaces the stored card list and payable amount
 * and redraws the list and the balance section. balanceUpdated records whether any apply or remove
 * succeeded, and the dismiss listener is told only in that case.
 */
package com.valririo.app.cart.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.valririo.app.R
import com.valririo.app.cart.view.GiftCardItem
import com.valririo.app.common.adapter.ItemAdapter
import com.valririo.app.common.fragment.BindingFragment
import com.valririo.app.databinding.GiftCardBinding
import com.valririo.app.networkapi.api.OrderSummaryApi
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.AppliedGiftCards
import com.valririo.app.networkapi.model.PaymentGateway
import com.valririo.app.util.CaptchaVerifier
import com.valririo.app.util.SnackbarUtil
import com.valririo.app.utilities.NetworkUtils

/**
 * The dialog itself is the click, API, captcha and card-removal listener, so every callback
 * arrives in this class.
 */
class AddGiftCardDialog(private val dismissListener: DismissListener? = null) : BindingFragment<GiftCardBinding>(R.layout.dialog_apply_gift_card), View.OnClickListener,
    OrderSummaryApi.CartPaymentListener, CaptchaVerifier.CaptchaListener, GiftCardItem.OnGiftRemoveListener {

    // A dialog the system recreates has no listener passed in; its host activity is the listener.
    private val listener: DismissListener get() = dismissListener ?: activity as DismissListener

    /**
     * Replaced by the arguments and by each API reply; when it is null, updateAppliedCards leaves
     * the views unchanged.
     */
    private var appliedGiftCards: List<AppliedGiftCards>? = java.util.ArrayList()
    /**
     * Stored as text and parsed to a double only when the balance section is drawn.
     */
    private var totalPayableAmount: String? = null
    private var orderSummaryApi: OrderSummaryApi? = OrderSummaryApi().setPaymentGatewayListener(this)
    /**
     * The code and pin are kept in fields because the request is built later, in onTokenReceived,
     * not in applyGiftCard.
     */
    private var giftCardCode: String? = null
    private var pin: String? = null
    /**
     * Set only by a successful 201 or 203 reply and never reset, so one success is enough for the
     * listener to be told on dismiss.
     */
    private var balanceUpdated = false
    private val adapter = ItemAdapter()

    companion object {

        // The keys written here must match the ones logArguments reads; only the bundle survives
        // when the system recreates the dialog.
        fun newInstance(
            listener: DismissListener,
            appliedGiftCards: ArrayList<AppliedGiftCards>?,
            totalPayableAmount: String?
        ): AddGiftCardDialog {
            val args = Bundle()
            args.putString("total_payable_amt", totalPayableAmount)
            args.putParcelableArrayList("applied_gift_cards", appliedGiftCards)
            val fragment = AddGiftCardDialog(listener)
            fragment.arguments = args
            return fragment
        }
    }

    override fun logArguments(bundle: Bundle) {
        super.logArguments(bundle)
        // API 33 and later use the typed overload; older versions fall back to the untyped call.
        appliedGiftCards = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList("applied_gift_cards", AppliedGiftCards::class.java)
        } else {
            bundle.getParcelableArrayList("applied_gift_cards")
        }

        totalPayableAmount = bundle.getString("total_payable_amt", "")
    }

    override fun initViews(view: View) {
        // Back presses and taps outside do not close the dialog; only the close and continue
        // buttons do.
        setCancelable(false)
        binding?.run {
            addGiftCardButton.setOnClickListener(this@AddGiftCardDialog)
            closeIcon.setOnClickListener(this@AddGiftCardDialog)
            continueButton.setOnClickListener(this@AddGiftCardDialog)
            revAppliedCode.adapter = adapter
        }
        updateAppliedCards(appliedGiftCards)
    }

    private fun applyGiftCard() {
        // Old errors are cleared first so a message from an earlier attempt does not stay on
        // screen.
        binding?.errorText?.isVisible = false
        binding?.giftCodeLayout?.error = null
        binding?.giftPinLayout?.error = null
        giftCardCode = binding?.giftCodeInput?.text?.toString()
        pin = binding?.giftPinInput?.text?.toString()
        // The when stops at the first failed check, so if the code and pin are both empty, only
        // the code error appears.
        when {
            giftCardCode.isNullOrEmpty() -> {
                binding?.giftCodeLayout?.isErrorEnabled = true
                binding?.giftCodeLayout?.error = getString(R.string.field_cannot_be_empty)
            }
            pin.isNullOrEmpty() -> {
                binding?.giftPinLayout?.isErrorEnabled = true
                binding?.giftPinLayout?.error = getString(R.string.field_cannot_be_empty)
            }
            else -> {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    binding?.loaderView?.isVisible = true
                    binding?.loaderView?.playAnimation()
                    // The button text is blanked while the loader plays and is restored on a
                    // captcha failure, a 203 reply or a 203 error.
                    binding?.addGiftCardButton?.text = ""
                    // 203 tags this flow, and the same value is checked in onTokenReceived and
                    // reused for the API request.
                    CaptchaVerifier(requireActivity(), this).requestVerification(203)
                } else {
                    SnackbarUtil.showNoInternetSnackbar(binding?.root)
                }
            }
        }
    }

    override fun onTokenReceived(responseToken: String?, requestCode: Int) {
        // Tokens for any other request code are ignored.
        if (requestCode == 203) {
            val params = HashMap<String, String>()
            // Both fields passed the non-empty checks in applyGiftCard before verification was
            // requested.
            params["code"] = giftCardCode.toString()
            params["pin"] = pin.toString()
            // A null token is sent as an empty string.
            params["g-recaptcha-response"] = responseToken.orEmpty()
            orderSummaryApi?.applyGiftCard(params, 203)
        }
    }

    override fun onVerificationFailed(error: String?) {
        binding?.loaderView?.isVisible = false
        binding?.addGiftCardButton?.text = getString(R.string.add_text)
        binding?.errorText?.isVisible = true
        binding?.errorText?.text = error
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.addGiftCardButton -> applyGiftCard()
            // Close and continue both dismiss the same way, and onDismiss decides whether the
            // listener is told.
            R.id.closeIcon -> dismissAllowingStateLoss()
            R.id.continueButton -> dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener hears only about dismissals that follow at least one successful apply or
        // remove.
        if (balanceUpdated) listener.onDialogDismissed()
    }

    private fun updateAppliedCards(appliedGiftCards: List<AppliedGiftCards>?) {
        if (appliedGiftCards == null) return
        // For an empty list, the else branch below hides the applied list and the balance section
        // and shows only the entry section.
        if (appliedGiftCards.isNotEmpty()) {
            binding?.appliedGroup?.isVisible = true
            adapter.run {
                // The list is rebuilt from scratch each time, and each row gets this dialog as its
                // remove listener.
                clear()
                appliedGiftCards.forEach {
                    addItem(GiftCardItem(requireContext(), it, this@AddGiftCardDialog))
                }
                notifyItemRangeInserted(0, appliedGiftCards.size)
            }

            try {
                val amount = totalPayableAmount
                if (amount != null) {
                    // For example, "150.0" shows "Pay balance amount 150.0 using other payment
                    // modes." and keeps the entry section visible, while "0.0" hides that section
                    // and the button just continues. A null amount skips both branches.
                    if (amount.toDouble() > 0) {
                        binding?.balanceGroup?.isVisible = true
                        binding?.addMoreLabel?.isVisible = true
                        binding?.addGiftCardGroup?.isVisible = true
                        val balance = com.fueled.snippety.core.Truss().append("Pay balance amount")
                            .appendSelective(
                                " $totalPayableAmount ",
                                com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD)
                                    .textColor(ContextCompat.getColor(requireContext(), R.color.primary))
                            )
                            .append("using other payment modes.").build()
                        binding?.balanceAmountText?.text = balance
                        binding?.continueButton?.text = context?.getText(R.string.add_gift_card_amp_continue)
                    } else {
                        binding?.continueButton?.text = context?.getText(R.string.continue_text)
                        binding?.addGiftCardGroup?.isVisible = false
                        binding?.balanceGroup?.isVisible = false
                        binding?.addMoreLabel?.isVisible = false
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        } else {
            binding?.appliedGroup?.isVisible = false
            binding?.balanceGroup?.isVisible = false
            binding?.addMoreLabel?.isVisible = false
            binding?.addGiftCardGroup?.isVisible = true
        }
    }

    override fun onPaymentGateways(paymentGateway: PaymentGateway?, requestCode: Int, responseCode: Int) {
        // A null gateway changes no stored state and no views.
        if (paymentGateway == null) return
        binding?.errorText?.isVisible = false
        appliedGiftCards = paymentGateway.cart.appliedGiftCards
        // The list and amount are replaced for every request code, even one not handled below.
        totalPayableAmount = paymentGateway.cart.totalPayableAmount.toString()

        when (requestCode) {
            // 201 is a removal reply.
            201 -> {
                balanceUpdated = true
                updateAppliedCards(appliedGiftCards)
            }
            // 203 is an apply reply, so the loader is also stopped and both inputs are cleared for
            // the next card.
            203 -> {
                balanceUpdated = true
                binding?.loaderView?.isVisible = false
                binding?.addGiftCardButton?.text = getString(R.string.add_text)
                binding?.giftCodeInput?.text?.clear()
                binding?.giftPinInput?.text?.clear()
                updateAppliedCards(appliedGiftCards)
            }
        }
    }

    override fun onPaymentGatewayError(error: ApiError<*>?, requestCode: Int) {
        // Only the apply flow shows the loader, so a 201 error only displays the message.
        if (requestCode == 203) {
            binding?.loaderView?.isVisible = false
            binding?.addGiftCardButton?.text = getString(R.string.add_text)
        }
        binding?.errorText?.isVisible = true
        // The generic message is used when there is no error, no cause, or a cause with no
        // message.
        val message = error?.cause?.message ?: getString(R.string.something_went_wrong)
        binding?.errorText?.text = message
        error?.cause?.printStackTrace()
    }

    override fun onRemove(cartGiftCard: AppliedGiftCards) {
        // The card is removed by its id under code 201, and the reply redraws the list in
        // onPaymentGateways.
        orderSummaryApi?.removeGiftCard(cartGiftCard.id, 201)
    }


    /**
     * Implemented by the host activity or passed to newInstance, and called from onDismiss only
     * when balanceUpdated is true.
     */
    interface DismissListener {
        fun onDialogDismissed()
    }
}
