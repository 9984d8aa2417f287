/*
 * Runs a shopping cart screen: it fetches the cart from the server, lists its line items, and
 * shows wallet balances, coupon and gift card state and a price breakdown, then takes the user
 * through checkout to order creation. onCreate wires the click listeners and the list adapter,
 * onContentReady builds the OrderSummaryApi, MobileApi and KycFlow clients, and loadData requests
 * the cart, whose result arrives in onCartFetched. Each server change (quantity, deletion, coupon,
 * wallet toggle, gift flag) goes out through orderSummaryApi and comes back through a listener
 * callback. That callback redraws the wallet section, summary and gift card status from the
 * returned CartList. Checkout runs proceedCheckout, startCheckout, onMobileLoaded, placeOrder and
 * onOrderGenerated in that order. The view binding is reached only through null-safe calls, so
 * updates made before it exists do nothing.
 */
package com.valririo.app.cart.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.facebook.appevents.AppEventsLogger
import com.fueled.snippety.core.Snippety
import com.fueled.snippety.core.Truss
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valririo.app.R
import com.valririo.app.cart.KycVerificationFlow as KycFlow
import com.valririo.app.cart.fragment.AddGiftCardDialog
import com.valririo.app.cart.view.CartLineItem
import com.valririo.app.common.JusPay
import com.valririo.app.common.adapter.ItemAdapter
import com.valririo.app.common.fragment.MobileVerificationDialog
import com.valririo.app.customview.ViewTooltip
import com.valririo.app.databinding.ActivityCartNewBinding
import com.valririo.app.dotd.activity.AddDeliveryAddressActivity
import com.valririo.app.myvoucher.activity.OrderActivity
import com.valririo.app.networkapi.api.MobileApi
import com.valririo.app.networkapi.api.OrderSummaryApi
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.AppliedGiftCards
import com.valririo.app.networkapi.model.CartList
import com.valririo.app.networkapi.model.Coupon
import com.valririo.app.networkapi.model.GenerateOrder
import com.valririo.app.networkapi.model.LineItem
import com.valririo.app.networkapi.model.Mobile
import com.valririo.app.networkapi.model.PayuReturnResponse
import com.valririo.app.networkapi.model.RedemptionWallet
import com.valririo.app.store.activity.GiftCardStoresActivity
import com.valririo.app.util.DialogUtils
import com.valririo.app.util.JsonUtil
import com.valririo.app.util.AppUtils
import com.valririo.app.util.analytics.AnalyticsHelper
import com.valririo.app.util.analytics.EventTracker
import com.valririo.app.utilities.DialogHelper
import com.valririo.app.utilities.DeviceUtils
import com.valririo.app.utilities.NetworkUtils
import com.valririo.app.utilities.StringUtils
import com.valririo.app.utilities.ViewUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import org.json.JSONObject

/**
 * Implements the listener interfaces of OrderSummaryApi, MobileApi, KycFlow, the list adapter and
 * the gift card dialog, so network results, row taps and dialog dismissal all come back into this
 * activity as method calls.
 */
class CartActivityNew : CartBaseActivityBinding(), OrderSummaryApi.CartListener, OrderSummaryApi.CouponListener,
    OrderSummaryApi.PayuListener, OrderSummaryApi.CartUpdateListener, MobileApi.MobileCallbacks,
    KycFlow.KycFlowListener, FlexibleAdapter.OnItemClickListener,
    AddGiftCardDialog.DismissListener {

    /**
     * Used only to start KYC when order creation fails with a kyc flag; created in onContentReady.
     */
    private var giftCardApi: KycFlow? = null
    /**
     * Loads the user's mobile record during checkout; the result comes back in onMobileLoaded or
     * onMobileError.
     */
    private var accountApi: MobileApi? = null
    /**
     * Sends every cart, coupon, wallet, gift flag and order request. It is null until
     * onContentReady, so calls through it before then are skipped by the ?. operator.
     */
    private var orderSummaryApi: OrderSummaryApi? = null
    /**
     * Set in getContentBinding; every view access goes through ?. because the field starts out
     * null.
     */
    private var binding: ActivityCartNewBinding? = null

    companion object {
        private const val TAG = "CartActivityNew"

        @JvmStatic
        fun start(context: Context, source: String?) {
            val intent = Intent(context, CartActivityNew::class.java)
            // Read back in handleExtras and forwarded to the server as the page parameter by
            // loadData.
            intent.putExtra("source", source)
            // NEW_TASK lets a context that is not an activity start the screen. CLEAR_TOP reuses
            // an existing instance in the task by clearing the activities above it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    /**
     * Origin passed to start; becomes an empty string when the extra is missing.
     */
    private var source: String? = null
    /**
     * Latest cart snapshot from the server. Checkout, buildPaymentParams and the gift card dialog
     * read it, and the coupon callbacks patch it in place.
     */
    private var cartList: CartList? = null
    /**
     * Whether the wallet details panel is open; flipped by the drop-down arrow in onClick.
     */
    private var giftCardsExpanded: Boolean = false

    private var cartAdapter: ItemAdapter? = null
    private var addGiftCardTooltip: ViewTooltip? = null
    /**
     * Tooltip text for the gift card info icon. updateGiftCardStatus sets it from the server's
     * denied message, and showGiftCardTooltip falls back to a default string when it is null or
     * empty.
     */
    private var appliedGiftCardsMessage: String? = null
    private var walletTooltip: ViewTooltip? = null
    /**
     * Gift cards already on the cart; replaced by updateGiftCardStatus and handed to
     * AddGiftCardDialog.
     */
    private var appliedGiftCards: ArrayList<AppliedGiftCards>? = ArrayList()

    /**
     * Receives the result of the gift recipient screen. RESULT_OK keeps the gift box ticked and
     * shows the edit icon; any other result, such as backing out, unticks it. Unticking fires the
     * listener set by bindGiftToggle, which sends gift_flag=false, so cancelling also clears the
     * flag on the server.
     */
    private val giftRecipientLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding?.checkGift?.isChecked = true
                binding?.icEdit?.visibility = View.VISIBLE
            } else {
                binding?.checkGift?.isChecked = false
                binding?.icEdit?.visibility = View.GONE
            }
        }


    @SuppressLint("StringFormatInvalid", "StringFormatMatches")
    private fun updateLineItems(lineItems: List<LineItem>?) {
        if (lineItems?.isNotEmpty() == true) {
            val cartItems: MutableList<AbstractFlexibleItem<*>> = ArrayList()
            for (item in lineItems) {
                cartItems.add(CartLineItem(this, item))
            }
            cartAdapter?.updateDataSet(cartItems)
        } else {
            cartAdapter?.clear()
        }
    }

    /**
     * Checks connectivity and that a code was typed. It then shows the coupon spinner in place of
     * the Apply button and sends the code tagged "apply_coupon", a tag that routes any failure to
     * the matching branch of onCouponError.
     */
    private fun applyCoupon() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showSnackbar(getString(R.string.no_internet_connection))
            return
        }
        when {
            binding?.inLayoutCartInfo?.etCouponCode?.text.isNullOrEmpty() -> {
                showSnackbar(getString(R.string.please_enter_coupon_code))
            }
            else -> {
                binding?.inLayoutCartInfo?.couponProgress?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.couponProgress?.playAnimation()
                // The field text is sent exactly as typed, with no trimming.
                val couponCode = binding?.inLayoutCartInfo?.etCouponCode?.text.toString()
                binding?.inLayoutCartInfo?.btnApplyCoupon?.visibility = View.GONE
                orderSummaryApi?.applyCoupon(couponCode, "apply_coupon")
            }
        }
    }

    /**
     * Adds the coupon field text as coupon_code so a refreshed cart keeps the applied coupon;
     * nothing is added when the field has no text.
     */
    private fun putCouponCode(params: MutableMap<String, String?>) {
        binding?.inLayoutCartInfo?.etCouponCode?.text?.let { params["coupon_code"] = it.toString() }
    }

    /**
     * Asks the server to remove the item, sending its full current quantity and the guest id. The
     * position is passed through so onLineItemDeleted can drop the same row from the adapter.
     */
    private fun deleteLineItem(item: LineItem, position: Int) {
        when {
            NetworkUtils.isNetworkUnavailable(this) -> {
                showSnackbar(getString(R.string.no_internet_connection))
                return
            }
            else -> {
                showProgressDialog(false)
                val params: MutableMap<String, String> = HashMap()
                params["quantity"] = item.totalProduct.toString()
                params["guest_id"] = getPreferences()!!.getGuestId()
                Log.e(TAG, "DELETEPRODUCT API")
                orderSummaryApi?.deleteLineItem(item, params, position)
            }
        }
    }

    /**
     * Builds the fields shared by order creation and the payment mode screen: gift recipient
     * details when the cart is a gift, the gift flag, payable and wallet-used amounts, and the
     * typed coupon code. Recipient details come from a JSON string in preferences; if it fails to
     * parse, only those four keys are left out. Any other exception is logged, and whatever was
     * collected so far is returned.
     */
    private fun buildPaymentParams(): HashMap<String, String> {
        val params: HashMap<String, String> = HashMap()

        try {

            cartList?.let {
                when {
                    it.cart.isGift == true -> {
                        try {
                            val jsonObject = JSONObject(getPreferences()!!.getGiftRecipientDetails())
                            params["name"] = JsonUtil.getString(jsonObject, "name")
                            params["email"] = JsonUtil.getString(jsonObject, "email")
                            params["mobile_number"] = JsonUtil.getString(jsonObject, "mobile_number")
                            params["message"] = JsonUtil.getString(jsonObject, "message")
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
            }

            // Values are sent in their string form, so a payable amount of 250.0 goes out as
            // "250.0".
            params["gift_flag"] = cartList?.cart?.isGift.toString()
            params["total_payable_amount"] = cartList?.wallet?.totalPayableAmount.toString()
            params["total_valririo_earning"] = cartList?.wallet?.totalUsedAmount.toString()
            binding?.inLayoutCartInfo?.etCouponCode?.text?.let {
                params["coupon_code"] = it.toString()
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().log(exception.message)
        }
        return params
    }

    /**
     * Inflates one row for the exclusive amounts list without attaching it. Passing the parent
     * supplies its layout params, and the caller adds the row itself.
     */
    private fun createExclusiveView(): View {
        val inflater = LayoutInflater.from(this)
        return inflater.inflate(R.layout.layout_exclusive_amount_item, binding?.inLayoutCartHeader?.layoutExclusiveAmounts, false)
    }

    /**
     * Only a user with a stored mobile number goes on to loadMobile, whose callback chooses
     * between placing the order and verification. Anyone else gets the login dialog with request
     * code 103.
     */
    private fun startCheckout() {
        if (getPreferences()!!.hasMobileNumber()) {
            showProgressDialog(false)
            accountApi?.loadMobile()
        } else {
            DialogUtils.showLoginDialog(this, 103)
        }
    }

    /**
     * Entry point of the Proceed button. A logged-out user gets the login dialog with code 101.
     * For a logged-in user, a product cart with no address opens the add address screen and stops
     * there. Otherwise an unverified message is shown first as a notice whose OK button leads to
     * startCheckout, or checkout starts at once. CheckoutInitiated is tracked for those last two
     * paths but not for the address redirect.
     */
    private fun proceedCheckout() {
        try {
            if (getPreferences()!!.isLoggedIn()) {

                cartList?.let {
                    if ("product" == it.cart.cartType && it.cart.address == null) {
                        AddDeliveryAddressActivity.start(this, -1, 0)
                        return
                    }

                    if (StringUtils.isNotEmpty(it.unverifiedMessage)) {
                        showNoticeDialog(it.unverifiedMessage)
                    } else {
                        startCheckout()
                    }

                    EventTracker.track("CheckoutInitiated", null)
                }
            } else {
                DialogUtils.showLoginDialog(this, 101)
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(ex.message)
            ex.printStackTrace()
        }
    }

    /**
     * Last request before payment. It starts from buildPaymentParams, adds device details and,
     * when tracking is on, one parameter per tracking cookie entry. After logging the checkout
     * events it calls generateOrder with the app version code, and the reply comes back in
     * onOrderGenerated or onGenerateOrderError.
     */
    private fun placeOrder() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showSnackbar(getString(R.string.no_internet_connection))
            return
        }
        // Copied into a map with nullable values so that device fields which may be null can be
        // stored.
        val orderParams: MutableMap<String, String?> = HashMap(buildPaymentParams())

        orderParams["device_number"] = DeviceUtils.getDeviceNumber(this)
        orderParams["device_name"] = DeviceUtils.getDeviceModel()
        orderParams["device_version"] = DeviceUtils.getSdkVersion()
        orderParams["device_token"] = "" + getPreferences()!!.getDeviceToken()
        orderParams["fingerprint"] = DeviceUtils.getFingerprint(this, getPreferences()!!)

        if (AppUtils.isTrackingEnabled()) {
            val trackingCookie: Map<String?, String?>? = StringUtils.parseJsonToMap(getPreferences()!!.getTrackingCookie())
            if (trackingCookie != null) {

                // Each cookie entry becomes a bracketed key, so {"src":"mail"} is sent as
                // tracking_cookie[src]=mail.
                for ((key, value) in trackingCookie) {
                    Log.e("CartActvity", "key = $key" + "value = $value")
                    orderParams["tracking_cookie[$key]"] = value
                }
            }
        }

        cartList?.let {
            if (it.cart.useWallet) {
                AnalyticsHelper.logBeginCheckout(it.lineItems, "Acme Wallet", 1)
            }
        }
        // The order request is sent only when a cart has been loaded; with cartList null nothing
        // is sent and no progress dialog appears.
        cartList?.let {
            val params = Bundle()
            params.putString("fb_currency", "INR");
            params.putString("fb_content_type", it.cart.cartType);
            // The Facebook checkout event carries the cart total as its value, so a total of
            // "1000" is logged as 1000.0.
            AppEventsLogger.newLogger(this).logEvent("fb_mobile_initiated_checkout", it.cart.totalAmount.toDouble(), params)
            showProgressDialog(false)
            orderSummaryApi?.generateOrder(orderParams, DeviceUtils.getVersionCode(this).toInt())
        }
    }

    @SuppressLint("StringFormatInvalid", "StringFormatMatches")
    private fun updateCartSummary(cartList: CartList) {
        this.cartList = cartList;

        val cart = cartList.cart
        cart?.let {

            // A coupon already on the cart locks the field and swaps Apply for Remove; with none,
            // the field is cleared and reopened for typing.
            if (!it.couponCode.isNullOrEmpty()) {
                val typeface = ResourcesCompat.getFont(this, R.font.roboto_medium)
                binding?.inLayoutCartInfo?.etCouponCode?.typeface = typeface
                binding?.inLayoutCartInfo?.etCouponCode?.setText(it.couponCode)
                binding?.inLayoutCartInfo?.etCouponCode?.isEnabled = false
                binding?.inLayoutCartInfo?.etCouponCode?.setTextColor(ContextCompat.getColor(this, R.color.primary_text))
                binding?.inLayoutCartInfo?.layoutCouponStatus?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.btnApplyCoupon?.visibility = View.GONE
                binding?.inLayoutCartInfo?.btnRemoveCoupon?.visibility = View.VISIBLE
            }else{
                binding?.inLayoutCartInfo?.etCouponCode?.typeface = Typeface.DEFAULT
                binding?.inLayoutCartInfo?.etCouponCode?.setText("")
                binding?.inLayoutCartInfo?.layoutCouponStatus?.visibility = View.GONE
                binding?.inLayoutCartInfo?.btnApplyCoupon?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.btnApplyCoupon?.text = getString(R.string.apply)
                binding?.inLayoutCartInfo?.btnRemoveCoupon?.visibility = View.GONE
                binding?.inLayoutCartInfo?.etCouponCode?.isEnabled = true
            }


            binding?.inLayoutCartInfo?.txtTotalQuantity?.text = "${it.totalQuantity} Gift Cards"
            // Subtotal before the product discount, added from two strings: amount "900" plus
            // productDiscount "100" shows "₹1000.0".
            val cartTotal = "₹${it.amount?.let { amount -> amount.toDouble() + it.productDiscount.toDouble() }}"
            binding?.inLayoutCartInfo?.txtCartAmount?.text = cartTotal


            // The test compares text, so only the exact value "0.0" hides the row; "0" or "0.00"
            // leaves it visible. The two discount checks below work the same way.
            if (it.handlingFees == "0.0") {
                binding?.inLayoutCartInfo?.labelHandlingFees?.visibility = View.GONE
                binding?.inLayoutCartInfo?.txtHandlingFees?.visibility = View.GONE
                binding?.inLayoutCartInfo?.dividerHandlingFees?.visibility = View.GONE

            } else {
                binding?.inLayoutCartInfo?.labelHandlingFees?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.txtHandlingFees?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.dividerHandlingFees?.visibility = View.VISIBLE
                val handlingFees = "₹${it.handlingFees}"
                binding?.inLayoutCartInfo?.txtHandlingFees?.text = handlingFees
            }


            // When the wallet or its charge is null, this block is skipped and the row keeps
            // whatever visibility it had before.
            cartList.wallet?.gcCharges?.let { charges ->

                if (charges == 0.0) {
                    binding?.inLayoutCartInfo?.labelGcCharges?.visibility = View.GONE
                    binding?.inLayoutCartInfo?.txtGcCharges?.visibility = View.GONE
                    binding?.inLayoutCartInfo?.dividerGcCharges?.visibility = View.GONE
                } else {
                    binding?.inLayoutCartInfo?.labelGcCharges?.visibility = View.VISIBLE
                    binding?.inLayoutCartInfo?.txtGcCharges?.visibility = View.VISIBLE
                    binding?.inLayoutCartInfo?.dividerGcCharges?.visibility = View.VISIBLE

                    val amount = "₹$charges"
                    binding?.inLayoutCartInfo?.txtGcCharges?.text = amount
                }
            }


            //Product Discount
            if (it.productDiscount == "0.0") {
                binding?.inLayoutCartInfo?.txtProductDiscount?.visibility = View.GONE
                binding?.inLayoutCartInfo?.labelProductDiscount?.visibility = View.GONE

            } else {
                binding?.inLayoutCartInfo?.txtProductDiscount?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.labelProductDiscount?.visibility = View.VISIBLE
                val productDiscount = "- ₹${it.productDiscount}"
                binding?.inLayoutCartInfo?.txtProductDiscount?.text = productDiscount
            }

            //Direct Discount
            if (it.directDiscount == "0.0") {
                binding?.inLayoutCartInfo?.txtDirectDiscount?.visibility = View.GONE
                binding?.inLayoutCartInfo?.labelDirectDiscount?.visibility = View.GONE

            } else {
                binding?.inLayoutCartInfo?.txtDirectDiscount?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.labelDirectDiscount?.visibility = View.VISIBLE
                val directDiscount = "- ₹${it.directDiscount}"
                binding?.inLayoutCartInfo?.txtDirectDiscount?.text = directDiscount
            }


            val wallet = cartList.wallet
            // Wallet savings appear only when the cart has the wallet turned on and more than zero
            // of it was actually used.
            if (it.useWallet && wallet != null && wallet.totalUsedAmount > 0) {
                binding?.inLayoutCartInfo?.txtWalletUsed?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.labelWalletUsed?.visibility = View.VISIBLE

                val walletUsedAmount = "- ₹${cartList.wallet?.totalUsedAmount}"
                binding?.inLayoutCartInfo?.txtWalletUsed?.text = walletUsedAmount
            } else {
                binding?.inLayoutCartInfo?.txtWalletUsed?.visibility = View.GONE
                binding?.inLayoutCartInfo?.labelWalletUsed?.visibility = View.GONE
            }

            // The savings block is hidden only when all three rows are hidden, and any one visible
            // row shows it. This depends on those rows having been set earlier in this same call.
            if (binding?.inLayoutCartInfo?.txtProductDiscount?.visibility == View.GONE && binding?.inLayoutCartInfo?.txtDirectDiscount?.visibility == View.GONE &&
                binding?.inLayoutCartInfo?.txtWalletUsed?.visibility == View.GONE
            ) {
                binding?.inLayoutCartInfo?.layoutSavings?.visibility = View.GONE

            } else {
                binding?.inLayoutCartInfo?.layoutSavings?.visibility = View.VISIBLE
            }

        }

        // Effective price comes first from the coupon's cashback, then from the cart's total
        // cashback, and is hidden otherwise. For example, a coupon cashback of 0 with a cart
        // totalCashback of "50" takes the second branch.
        val directDiscount = cartList.directDiscount
        if (directDiscount != null && directDiscount.cashback > 0) {
            showEffectivePrice(directDiscount.effectivePrice.toString(), cartList.directDiscount.cashback.toString())
        } else if (StringUtils.isNotEmpty(cartList.cart.totalCashback) && cartList.cart.totalCashback.toDouble() > 0) {
            showEffectivePrice(cartList.cart.effectivePrice, cartList.cart.totalCashback)
        } else {
            binding?.inLayoutCartInfo?.layoutEffectivePrice?.visibility = View.GONE
        }


        // A null or zero applied gift card amount hides the row; "150" shows "- ₹150".
        val appliedGcAmount = cartList.cart.appliedGcAmount
        if (appliedGcAmount != null && appliedGcAmount.toDouble() > 0) {
            binding?.inLayoutCartInfo?.labelAppliedGcAmount?.visibility = View.VISIBLE
            binding?.inLayoutCartInfo?.txtAppliedGcAmount?.visibility = View.VISIBLE
            val appliedAmount = "- ₹${cartList.cart.appliedGcAmount}"
            binding?.inLayoutCartInfo?.txtAppliedGcAmount?.text = appliedAmount
        } else {
            binding?.inLayoutCartInfo?.labelAppliedGcAmount?.visibility = View.GONE
            binding?.inLayoutCartInfo?.txtAppliedGcAmount?.visibility = View.GONE
        }

        // A payable amount of exactly 0.0 turns the main button into Place Order; any other
        // amount, such as 0.5, keeps Proceed to Payment.
        cartList.wallet?.let {
            val payableAmount = "₹${it.totalPayableAmount}"
            binding?.txtFinalAmount?.text = payableAmount
            binding?.inLayoutCartInfo?.txtPayableAmount?.text = payableAmount

            if (it.totalPayableAmount == 0.0) {
                binding?.btnProceed?.text = getString(R.string.place_order)
            } else {
                binding?.btnProceed?.text = getString(R.string.proceed_to_payment)
            }
        }
    }

    private fun updateWalletSection(wallet: RedemptionWallet?) {


        if (wallet?.totalNonBonusAmount == null) {
            binding?.inLayoutCartHeader?.layoutWallet?.visibility = View.GONE
            // setPadding takes pixels; the other three sides keep their current values.
            binding?.rootLayout?.setPadding(binding?.rootLayout?.paddingLeft!!, 20, binding?.rootLayout?.paddingRight!!, binding?.rootLayout?.paddingBottom!!)

            return
        } else {
            try {
                val amount = wallet.totalNonBonusAmount.toDoubleOrNull()
                if (amount != null &&amount<=0.0) {
                    binding?.rootLayout?.setPadding(binding?.rootLayout?.paddingLeft!!, 20, binding?.rootLayout?.paddingRight!!, binding?.rootLayout?.paddingBottom!!)
                    binding?.inLayoutCartHeader?.layoutWallet?.visibility = View.GONE
                    return
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }


//Enable Zingcash Toggle


        wallet.enableUseWallet.let { enable ->
            when (enable) {
                // When the server allows wallet use, the switch is only re-enabled; its checked
                // state is left to the caller.
                true -> {
                    binding?.inLayoutCartHeader?.switchUseWallet?.isEnabled = true
                }

                // When wallet use is not allowed, the switch is forced off and dimmed, and a
                // covering view takes the taps so a tooltip can explain why.
                false -> {
                    binding?.inLayoutCartHeader?.switchUseWallet?.isChecked = false
                    binding?.inLayoutCartHeader?.switchUseWallet?.isEnabled = false
                    binding?.inLayoutCartHeader?.switchUseWallet?.alpha = 0.5f
                    binding?.inLayoutCartHeader?.layoutWalletToggle?.background = null
                    binding?.inLayoutCartHeader?.viewWalletDisabled?.visibility = View.VISIBLE
                    binding?.inLayoutCartHeader?.viewWalletDisabled?.setOnClickListener { _ ->
                        if (!binding?.inLayoutCartHeader?.switchUseWallet?.isEnabled!!) {
                            walletTooltip?.close()
                            // Any open tooltip is closed before a new one is built, so repeated
                            // taps show one tooltip at a time.
                            walletTooltip = ViewTooltip.on(binding?.inLayoutCartHeader?.switchUseWallet, true).autoHide(true, 3000).corner(30).clickToHide(true).textSize(TypedValue.COMPLEX_UNIT_SP, 12f).color(Color.WHITE).textColor(Color.BLACK).position(ViewTooltip.Position.BOTTOM).text(getString(R.string.toogle_tooltip))

                            walletTooltip?.show()
                        }
                    }
                }
            }

        }


        // The balance text is a bold amount followed by a normal-weight label; a null balance
        // would print as 0.
        val totalAmount = Truss().appendSelective("₹${wallet.totalNonBonusAmount ?: 0}", Snippety().textStyle(Snippety.TextStyle.BOLD)).appendSelective(" AcmeCash", Snippety().textStyle(Snippety.TextStyle.NORMAL).textColor(ContextCompat.getColor(this, R.color.primary_text))).build()

        binding?.inLayoutCartHeader?.txtZingCash?.text = totalAmount


//Exclusive Amounts
        val cashBackView: View = createExclusiveView().apply {
            findViewById<TextView>(R.id.exclusiveTitle)!!.text = getString(R.string.cashback)
            findViewById<TextView>(R.id.exclusiveAmount)!!.text = "₹${wallet.bankAmount}"
            findViewById<TextView>(R.id.exclusiveDescription)!!.text = getString(R.string.cb_desc)
        }


        val exclusiveAmountView = createExclusiveView().apply {
            findViewById<TextView>(R.id.exclusiveTitle)!!.text = getString(R.string.cashback_rewards)
            findViewById<TextView>(R.id.exclusiveAmount)!!.text = "₹${wallet.genericAmount}"
            findViewById<TextView>(R.id.exclusiveDescription)!!.text = getString(R.string.desc_cb_rewards)
        }

        // Old rows are removed first, so calling this again after each cart change doesn't stack
        // duplicates. The list always starts with the cashback and rewards rows, then one row per
        // exclusive store, so two stores give four rows.
        binding?.inLayoutCartHeader?.layoutExclusiveAmounts?.removeAllViews()
        binding?.inLayoutCartHeader?.layoutExclusiveAmounts?.addView(cashBackView)
        binding?.inLayoutCartHeader?.layoutExclusiveAmounts?.addView(exclusiveAmountView)

        if (wallet.exclusiveStores?.isNotEmpty() == true) {
            for (stores in wallet.exclusiveStores) {

                val view = createExclusiveView().apply {
                    findViewById<TextView>(R.id.exclusiveTitle)!!.text = stores.storeName + " " + getString(R.string.cashback_rewards)
                    findViewById<TextView>(R.id.exclusiveAmount)!!.text = "₹${stores.amount}"
                    findViewById<TextView>(R.id.exclusiveDescription)!!.text = "Can be redeemed as ${stores.storeName} Gift Cards only"
                }

                binding?.inLayoutCartHeader?.layoutExclusiveAmounts?.addView(view)
            }
        }
    }


    /**
     * The button is re-enabled first. Error type 8 carries a JSON body whose "errors" text is
     * shown inline in red under the coupon field, and if that body fails to parse nothing more is
     * shown. Any other type, including a null error, goes to a snackbar.
     */
    private fun showCouponError(error: ApiError<*>?) {
        binding?.inLayoutCartInfo?.btnApplyCoupon?.isEnabled = true
        when (error?.getErrorType()) {
            8 -> try {
                val errorObject = JSONObject(error.getErrorBody())
                binding?.inLayoutCartInfo?.layoutCouponStatus?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.txtCouponStatus?.text = JsonUtil.getString(errorObject, "errors")
                binding?.inLayoutCartInfo?.txtCouponStatus?.setTextColor(ContextCompat.getColor(this, R.color.rejected_status))
                binding?.inLayoutCartInfo?.imgCouponStatus?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_error))
                binding?.inLayoutCartInfo?.imgCouponStatus?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.rejected_status))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            else -> {
                showSnackbar(error?.getErrorMessage() ?: "")
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showEffectivePrice(effectivePrice: String, cashback: String) {

        binding?.inLayoutCartInfo?.layoutEffectivePrice?.visibility = View.VISIBLE
        binding?.inLayoutCartInfo?.txtEffectivePrice?.text = "₹$effectivePrice"
        binding?.inLayoutCartInfo?.txtCashback?.text = "₹$cashback"
        binding?.inLayoutCartInfo?.txtEffectivePriceNote?.text = getString(R.string.effective_price_note, "" + cashback, getPreferences()!!.getCashbackName())
    }


    /**
     * Clears any earlier listener before adding one, so a single handler stays attached across
     * refreshes. Ticking checks login and connectivity first, then opens the recipient screen
     * through giftRecipientLauncher. Unticking sends gift_flag=false at once behind a progress
     * dialog.
     */
    private fun bindGiftToggle() {
        binding?.checkGift?.setOnCheckedChangeListener(null)
        binding?.checkGift?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                when {
                    getPreferences()!!.isLoggedOut() -> {
                        DialogUtils.showLoginDialog(this, 101)
                    }
                    NetworkUtils.isNetworkUnavailable(this) -> {
                        showSnackbar(getString(R.string.no_internet_connection))
                    }
                    else -> {
                        GiftRecipientActivity.startForResult(this, true, giftRecipientLauncher)
                    }
                }
            } else {
                showProgressDialog(false)
                val params: MutableMap<String, String> = HashMap()
                params["gift_flag"] = false.toString()
                params["guest_id"] = getPreferences()!!.getGuestId()
                orderSummaryApi?.updateGiftFlag(params)
            }
        }
    }

    /**
     * Each change tints the toggle right away, before the server call, then sends applyWallet
     * tagged "update_wallet" with the current coupon code. Offline, the tint still changes but no
     * request is sent. A failure carrying that tag reaches onCouponError, which puts the tint back
     * to the cart's stored useWallet value.
     */
    private fun bindWalletToggle() {
        binding?.inLayoutCartHeader?.switchUseWallet?.setOnCheckedChangeListener(null)
        binding?.inLayoutCartHeader?.switchUseWallet?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            setWalletTint(isChecked)
            when {
                NetworkUtils.isNetworkUnavailable(this) -> {
                    showSnackbar(getString(R.string.no_internet_connection))
                    return@setOnCheckedChangeListener
                }
                binding?.inLayoutCartInfo?.etCouponCode?.text == null -> {
                    return@setOnCheckedChangeListener
                }
                else -> {
                    showProgressDialog(false)
                    orderSummaryApi?.applyWallet(isChecked, "update_wallet", binding?.inLayoutCartInfo?.etCouponCode?.text.toString())
                }
            }
        }
    }

    /**
     * Tint and check mark follow the given state only; the switch itself is not touched.
     */
    private fun setWalletTint(isChecked: Boolean) {
        if (isChecked) {
            binding?.inLayoutCartHeader?.layoutWalletToggle?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary_transparent))
            binding?.inLayoutCartHeader?.imgWalletSelected?.visibility = View.VISIBLE
        } else {
            binding?.inLayoutCartHeader?.layoutWalletToggle?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent))
            binding?.inLayoutCartHeader?.imgWalletSelected?.visibility = View.GONE
        }
    }


    /**
     * Replaces any open tooltip. The text is the stored denied message, or a default string when
     * none was stored.
     */
    private fun showGiftCardTooltip() {
        addGiftCardTooltip?.close()
        addGiftCardTooltip =
            ViewTooltip.on(binding?.inLayoutCartInfo?.infoAddGC, true).autoHide(true, 4000).corner(30).clickToHide(true).textSize(TypedValue.COMPLEX_UNIT_SP, 12f).color(Color.WHITE).textColor(Color.BLACK).position(ViewTooltip.Position.TOP).text(if (appliedGiftCardsMessage.isNullOrEmpty()) getString(R.string.info_add_valririo_dialog) else appliedGiftCardsMessage)
        addGiftCardTooltip?.show()
    }

    @SuppressLint("StringFormatInvalid", "StringFormatMatches")
    private fun openGiftCardDialog() {
        Log.e(TAG, "AppliedGiftCard :: $appliedGiftCards")
        AddGiftCardDialog.newInstance(this, appliedGiftCards, (cartList?.wallet?.totalPayableAmount ?: "").toString()).show(supportFragmentManager, TAG)
    }

    /**
     * Builds one dialog body from up to three sections, each a bold heading followed by
     * HTML-rendered text. Null or empty sections are skipped, so an item with only redemption
     * steps shows a single section.
     */
    private fun showOfferDetails(item: LineItem?) {
        val snippetyBuilder = Truss()

        if (item?.offerDetail?.isNotEmpty() == true) {
            snippetyBuilder.appendSelectiveln(getString(R.string.text_offer_details), Snippety()
                    .textStyle(Snippety.TextStyle.BOLD)
                    .textColor(ContextCompat.getColor(this, R.color.primary_text)))
                    .append(StringUtils.fromHtml(item.offerDetail))
                    .appendln()
        }

        if (item?.howToRedeem?.isNotEmpty() == true) {
            snippetyBuilder.appendSelectiveln(getString(R.string.how_to_redeem), Snippety()
                    .textStyle(Snippety.TextStyle.BOLD)
                    .textColor(ContextCompat.getColor(this, R.color.primary_text)))
                    .append(StringUtils.fromHtml(item.howToRedeem))
                    .appendln()
        }

        if (item?.whereToRedeem?.isNotEmpty() == true) {
            snippetyBuilder.appendSelectiveln(getString(R.string.where_to_redeem), Snippety()
                    .textStyle(Snippety.TextStyle.BOLD)
                    .textColor(ContextCompat.getColor(this, R.color.primary_text)))
                    .append(StringUtils.fromHtml(item.whereToRedeem))
        }

        DialogUtils.showAlert(this, "", snippetyBuilder.build())
    }

    /**
     * Fixed notes, each paragraph given a leading margin of the space_xlarge dimension and
     * separated by blank lines.
     */
    private fun showImportantNotes() {
        val padding = resources.getDimensionPixelOffset(R.dimen.space_xlarge)
        val text: CharSequence = Truss().appendSelectiveln("Make sure receivers email Id is correct.", Snippety().leadingMargin(0, padding)).appendln().appendSelectiveln("This E-Gift card will be sent to receiver as soon as the order is successful.", Snippety().leadingMargin(0, padding)).appendln().appendSelectiveln("Cashback will be credited to your acme account.", Snippety().leadingMargin(0, padding)).appendln().appendSelective("For any queries, feel free to reach us at support@acme.example or +91 00 0000 0000", Snippety().leadingMargin(0, padding)).build()
        DialogUtils.showAlert(this, getString(R.string.important_notes_text), text)
    }

    /**
     * OK continues to startCheckout; cancel just closes the dialog and leaves the user on the
     * cart.
     */
    private fun showNoticeDialog(text: String?) {
        DialogHelper(this, object : DialogHelper.ButtonListener {
            override fun onPositiveClick(from: Int, vararg arguments: Any?) {
                startCheckout()
            }

            override fun onNegativeClick(from: Int) {
            }

        }).showOkCancel(getString(R.string.imp_notes_text), text, -1)
    }


    /**
     * Stores the applied gift cards and updates the gift card row. Adding gift cards is allowed
     * only when something is still payable and the server sent no denied message. Otherwise the
     * button is disabled and the info icon shows, with the message kept for its tooltip. At a
     * payable amount of 0 the button is disabled even with no message, and the tooltip falls back
     * to its default text.
     */
    private fun updateGiftCardStatus(cartList: CartList?) {

        // A null cart leaves the gift card row untouched.
        cartList ?: return

        @Suppress("UNCHECKED_CAST")
        appliedGiftCards = cartList.cart?.appliedGiftCards as ArrayList<AppliedGiftCards>?

        cartList.wallet?.let { rw ->
            Log.e(TAG, "ZGC Condition : " + StringUtils.isEmpty(cartList.cart.zgcDeniedMessage))
            Log.e(TAG, "ZGC message : " + cartList.cart.zgcDeniedMessage)
            if (rw.totalPayableAmount > 0 && StringUtils.isEmpty(cartList.cart.zgcDeniedMessage)) {
                binding?.inLayoutCartInfo?.btnApplyGiftCard?.isEnabled = true
                binding?.inLayoutCartInfo?.infoAddGC?.visibility = View.GONE
            } else {
                appliedGiftCardsMessage = cartList.cart.zgcDeniedMessage ?: ""

                binding?.inLayoutCartInfo?.btnApplyGiftCard?.isEnabled = false
                binding?.inLayoutCartInfo?.infoAddGC?.visibility = View.VISIBLE
            }
        }

        // With cards applied, for example 2, the row reads "2 " followed by the applied label, and
        // Change replaces Apply.
        val giftCardsCount = cartList.cart?.appliedGiftCards?.size
        if (giftCardsCount != null && giftCardsCount > 0) {
            binding?.inLayoutCartInfo?.layoutAppliedGiftCards?.visibility = View.VISIBLE
            val applied = "$giftCardsCount ${getString(R.string.valririo_gift_card_applied)}"
            binding?.inLayoutCartInfo?.txtGiftCardStatus?.text = applied
            binding?.inLayoutCartInfo?.btnApplyGiftCard?.visibility = View.GONE
            binding?.inLayoutCartInfo?.btnChangeGC?.visibility = View.VISIBLE
        } else {
            binding?.inLayoutCartInfo?.layoutAppliedGiftCards?.visibility = View.GONE
            binding?.inLayoutCartInfo?.txtGiftCardStatus?.text = getString(R.string.have_valririo_gift_card)
            binding?.inLayoutCartInfo?.btnApplyGiftCard?.visibility = View.VISIBLE
            binding?.inLayoutCartInfo?.btnChangeGC?.visibility = View.GONE
        }
    }


    /**
     * Runs after a deletion. An empty returned list switches to the empty cart view. Otherwise
     * every section is redrawn from the new cart, and the deleted row is removed before the data
     * set is replaced. Exceptions are logged to Crashlytics rather than thrown.
     */
    override fun onLineItemDeleted(list: CartList?, item: LineItem, position: Int) {
        dismissProgressDialog()

        try {
            AnalyticsHelper.logLineItemEvent("remove_from_cart", item)
            list?.let {
                // Session data such as notification count and cart is refreshed from each cart
                // response.
                AppUtils.updateUserSession(it.cart, it.unreadNotificationCount, it.activeUser, it.appRatingFeedback)
                if (it.lineItems.isNullOrEmpty()) {
                    binding?.groupEmptyCart?.visibility = View.VISIBLE
                    binding?.groupContent?.visibility = View.GONE
                    binding?.inLayoutCartHeader?.layoutWallet?.visibility = View.GONE
                } else {
                    updateWalletSection(it.valririoWallet)
                    updateCartSummary(it)
                    updateGiftCardStatus(it)
                    cartAdapter?.apply {
                        if (itemCount > 0) {
                            // The row is dropped first; updateLineItems then replaces the data set
                            // with the server's list.
                            removeItem(position)
                        }
                    }
                    updateLineItems(it.lineItems)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log(e.message ?: "")
        }
    }

    /**
     * Failures of a cart update end the progress dialog and show the server message.
     */
    override fun onCartUpdateError(error: ApiError<*>?) {
        dismissProgressDialog()
        showSnackbar(error?.getErrorMessage() ?: "")
    }

    /**
     * A missing source becomes an empty string, which loadData treats as no page parameter.
     */
    override fun handleExtras(intent: Bundle) {
        super.handleExtras(intent)
        source = intent.getString("source", "")
    }

    /**
     * Main render after loadData. Gift card status and the user session are updated for any
     * result. A cart with line items shows the content, starts the countdown when seconds remain,
     * sets both toggles from server state and draws the wallet, items and summary. A null or empty
     * cart shows the empty view.
     */
    override fun onCartFetched(cartList: CartList?) {
        this.cartList = cartList
        updateGiftCardStatus(cartList)

        showContent()
        AppUtils.updateUserSession(cartList?.cart, cartList?.unreadNotificationCount ?: 0, cartList?.activeUser, cartList?.appRatingFeedback)


        if (cartList != null && !cartList.lineItems.isNullOrEmpty()) {
            binding?.groupEmptyCart?.visibility = View.GONE
            binding?.groupContent?.visibility = View.VISIBLE
            binding?.inLayoutCartHeader?.layoutWallet?.visibility = View.VISIBLE

            // Zero seconds means no countdown; any other value, such as 600, starts the countdown
            // service with it.
            cartList.cart.remainingSeconds.let {
                if (it != 0L) {
                    startCountDownService(it)
                }
            }

            // The listener is removed while the switch is set from server state so that the change
            // doesn't send an applyWallet request; bindWalletToggle adds it back afterwards.
            binding?.inLayoutCartHeader?.switchUseWallet?.setOnCheckedChangeListener(null)
            binding?.inLayoutCartHeader?.switchUseWallet?.isChecked = cartList.cart.useWallet
            setWalletTint(cartList.cart.useWallet)
            bindWalletToggle()
            updateWalletSection(cartList.valririoWallet)

            updateLineItems(cartList.lineItems)
            binding?.checkGift?.isChecked = cartList.cart.isGift
            binding?.icEdit?.visibility = if(cartList.cart.isGift)View.VISIBLE else View.GONE
            bindGiftToggle()
            updateCartSummary(cartList)
        } else {
            binding?.groupEmptyCart?.visibility = View.VISIBLE
            binding?.groupContent?.visibility = View.GONE
            binding?.inLayoutCartHeader?.layoutWallet?.visibility = View.GONE
        }
    }

    /**
     * When the timer ends, the stored remaining seconds go to 0 and the cart reloads, so the
     * server decides the cart's new state.
     */
    override fun onCountdownFinished() {
        getPreferences()!!.setRemainingSeconds(0)
        onRefresh()
    }

    /**
     * Single click handler for the views that onCreate registers with this activity as listener.
     */
    override fun onClick(item: View) {
        super.onClick(item)
        when (item?.id) {
            R.id.btnRemoveCoupon -> {
                // Remove needs a non-empty code, because the code in the field is what goes to
                // removeCoupon along with the user id.
                if (binding?.inLayoutCartInfo?.etCouponCode?.text == null || binding?.inLayoutCartInfo?.etCouponCode?.text.toString().isEmpty())
                    return

                binding?.inLayoutCartInfo?.btnRemoveCoupon?.visibility = View.GONE
                binding?.inLayoutCartInfo?.couponProgress?.visibility = View.VISIBLE
                binding?.inLayoutCartInfo?.couponProgress?.playAnimation()
                orderSummaryApi?.removeCoupon(binding?.inLayoutCartInfo?.etCouponCode?.text.toString(),
                        getPreferences()!!.getUserId(), "remove_coupon")
            }
            R.id.btnProceed -> proceedCheckout()
            R.id.btnAddItems, R.id.btnAddMoreGift -> GiftCardStoresActivity.start(this)
            // The Apply button doubles as Retry after a failed coupon. When its label equals the
            // retry text, a tap clears and reopens the field instead of sending a request.
            R.id.btnApplyCoupon -> when (binding?.inLayoutCartInfo?.btnApplyCoupon?.text) {
                getString(R.string.retry_text) -> {
                    binding?.inLayoutCartInfo?.etCouponCode?.setText("")
                    binding?.inLayoutCartInfo?.layoutCouponStatus?.visibility = View.GONE
                    binding?.inLayoutCartInfo?.etCouponCode?.isEnabled = true
                    binding?.inLayoutCartInfo?.btnApplyCoupon?.text = getString(R.string.apply)
                    binding?.inLayoutCartInfo?.etCouponCode?.typeface = Typeface.DEFAULT
                }
                else -> applyCoupon()
            }
            // Expands or collapses the wallet details, rotating the arrow by 180 degrees while the
            // panel is open.
            R.id.imgArrowDropDown -> if (giftCardsExpanded) {
                binding?.inLayoutCartHeader?.layoutWalletDetails?.visibility = View.GONE
                giftCardsExpanded = false
                binding?.inLayoutCartHeader?.imgArrowDropDown?.rotation = 0f
            } else {
                binding?.inLayoutCartHeader?.layoutWalletDetails?.visibility = View.VISIBLE
                giftCardsExpanded = true
                binding?.inLayoutCartHeader?.imgArrowDropDown?.rotation = 180f
            }
            R.id.icEdit -> GiftRecipientActivity.start(this, false)
            R.id.icInfo -> showImportantNotes()
            R.id.infoAddGC -> showGiftCardTooltip()
            R.id.labelEffectivePrice -> ViewUtils.toggleVisibility(binding?.inLayoutCartInfo?.txtEffectivePriceNote)
            R.id.labelViewPaymentDetails -> {
                // Scroll so the payment details block is in view
                val scrollY: Int = (binding?.inLayoutCartInfo?.layoutPaymentDetails?.parent?.parent as View).bottom + binding?.inLayoutCartInfo?.layoutPaymentDetails?.bottom!!
                binding?.contentScrollView?.scrollTo(0, scrollY)
                // Setting pressed to true and then false at once makes the ripple background flash
                // on the block just scrolled to.
                binding?.inLayoutCartInfo?.layoutPaymentDetails?.setBackgroundResource(R.drawable.ripple_effect_accent)
                binding?.inLayoutCartInfo?.layoutPaymentDetails?.isPressed = true
                binding?.inLayoutCartInfo?.layoutPaymentDetails?.isPressed = false
            }
            R.id.btnChangeGC, R.id.btnApplyGiftCard -> openGiftCardDialog()
            else -> {
            }
        }
    }

    /**
     * Inflates and keeps the binding, then returns it to the base activity.
     */
    override fun getContentBinding(): ViewBinding {
        binding = ActivityCartNewBinding.inflate(layoutInflater)
        return binding!!
    }

    override fun getTitleResId(): Int {
        return R.string.order_summary
    }

    override fun getScreenName(): String? {
        return "My Cart"
    }

    /**
     * Shows each countdown tick as text.
     */
    override fun onCountdownUpdate(text: String?) {
        binding?.txtTimer?.text = text
    }


    /**
     * Registers this activity as click listener for each tappable view and sets up the item list
     * and the help text. The wallet switch is checked here before any change listener exists, so
     * no request is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.inLayoutCartHeader?.imgArrowDropDown?.setOnClickListener(this)
        binding?.labelGift?.setOnClickListener(this)
        binding?.btnProceed?.setOnClickListener(this)
        binding?.icInfo?.setOnClickListener(this)
        binding?.icEdit?.setOnClickListener(this)
        binding?.btnAddMoreGift?.setOnClickListener(this)
        binding?.btnAddItems?.setOnClickListener(this)
        binding?.inLayoutCartInfo?.btnApplyCoupon?.setOnClickListener(this)
        binding?.inLayoutCartInfo?.btnRemoveCoupon?.setOnClickListener(this)
        binding?.inLayoutCartInfo?.labelEffectivePrice?.setOnClickListener(this)
        binding?.inLayoutCartInfo?.btnApplyGiftCard?.setOnClickListener(this)
        binding?.inLayoutCartInfo?.btnChangeGC?.setOnClickListener(this)
        binding?.inLayoutCartInfo?.infoAddGC?.setOnClickListener(this)

        binding?.inLayoutCartHeader?.switchUseWallet?.isChecked = true

        // Nested scrolling is off so the list scrolls along with the outer scroll view.
        binding?.rvLineCart?.isNestedScrollingEnabled = false
        cartAdapter = ItemAdapter(null, this)
        binding?.rvLineCart?.adapter = cartAdapter

        // FROM_HTML_MODE_LEGACY exists from API 24 on; older versions use the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            binding?.inLayoutCartInfo?.txtNeedHelp?.text = Html.fromHtml(getString(R.string.need_help_contact_us), Html.FROM_HTML_MODE_LEGACY)
        } else {

            binding?.inLayoutCartInfo?.txtNeedHelp?.text = Html.fromHtml(getString(R.string.need_help_contact_us))
        }

        // LinkMovementMethod makes the links in the help text tappable.
        binding?.inLayoutCartInfo?.txtNeedHelp?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The API clients are built here; until then, calls through their nullable fields do nothing.
     * Each setter returns the client, so all four listeners chain onto one OrderSummaryApi.
     */
    override fun onContentReady() {
        super.onContentReady()
        orderSummaryApi = OrderSummaryApi().setCartListener(this).setCouponListener(this).setPayuPaymentListener(this).setCartUpdateListener(this)
        accountApi = MobileApi(this)
        giftCardApi = KycFlow(this).setListener(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns true without inflating a menu, so the toolbar shows no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Fetches the cart with device details, guest id, any typed coupon code and, when the screen
     * was opened with a source, a page parameter. Offline, the error view is shown instead.
     */
    override fun loadData() {
        Log.e(TAG, "CallServer")
        super.loadData()
        when {
            NetworkUtils.isNetworkAvailable(this) -> {
                showLoading()
                val params: MutableMap<String, String?> = HashMap()
                params["device_type"] = "android"
                params["device_name"] = DeviceUtils.getDeviceModel()
                params["device_token"] = getPreferences()!!.getDeviceToken()
                params["fingerprint"] = DeviceUtils.getFingerprint(this, getPreferences()!!)

                if (StringUtils.isNotEmpty(source))
                    params["page"] = source ?: ""


                params["guest_id"] = getPreferences()!!.getGuestId()
                putCouponCode(params)

                orderSummaryApi?.fetchCart(params)
            }
            else -> showError(getString(R.string.no_internet_connection))
        }
    }


    /**
     * Sends the new absolute quantity, not a step. The old value goes along only so that
     * onCartItemUpdated can tell an add from a remove.
     */
    fun changeItemQuantity(lineItem: LineItem, oldQuantity: Int, quantity: Int) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showSnackbar(getString(R.string.no_internet_connection))
            return
        }
        showProgressDialog(false)
        val params: MutableMap<String, String> = HashMap()
        params["device_type"] = "android"
        params["product_id"] = "" + lineItem.productId
        params["quantity"] = "" + quantity
        params["guest_id"] = getPreferences()!!.getGuestId()
        orderSummaryApi?.updateCartItem(lineItem, oldQuantity, quantity, params)
    }

    /**
     * Maps taps on a row's buttons to actions. With totalProduct 2, btnAdd requests 3 and
     * btnRemove requests 1, each passing 2 as the old quantity.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val adapter: ItemAdapter? = cartAdapter
        val item: LineItem = (adapter?.getItem(position) as CartLineItem).getLineItem()
        when (view?.id) {
            R.id.btnAdd -> changeItemQuantity(item, item.totalProduct, item.totalProduct + 1)
            R.id.btnRemove -> changeItemQuantity(item, item.totalProduct, item.totalProduct - 1)
            R.id.icInfo -> showOfferDetails(item)
            R.id.icDelete -> deleteLineItem(item, position)
            else -> {
            }
        }
        return false
    }


    /**
     * Saves the new total to preferences and patches the stored cart with the response's amounts,
     * wallets and gift cards, clearing the coupon code. It then redraws the three sections, and
     * updateCartSummary, seeing an empty code, reopens the field.
     */
    override fun onCouponRemoved(couponApply: Coupon?) {
        getPreferences()!!.setCardAmount(couponApply?.totalAmount?.toString() ?: "")

        binding?.inLayoutCartInfo?.couponProgress?.visibility = View.GONE


        cartList = cartList?.apply {

            this.directDiscount = couponApply
            wallet = couponApply?.wallet
            valririoWallet = couponApply?.valririoWallet
            cart.effectivePrice = couponApply?.effectivePrice.toString()
            cart.directDiscount = couponApply?.directDiscount.toString()
            cart.totalAmount = couponApply?.totalAmount.toString()
            cart.couponCode = ""
            cart.appliedGiftCards = couponApply?.appliedGiftCards
            cart.appliedGcAmount = couponApply?.appliedGcAmount
        }
        cartList?.let {
            updateWalletSection(it.valririoWallet)
            updateCartSummary(it)
            updateGiftCardStatus(it)
        }
    }

    /**
     * Shows the success state, then patches the cart the same way as onCouponRemoved but keeps the
     * typed code, so that updateCartSummary keeps the field locked.
     */
    override fun onCouponApplied(couponApply: Coupon?) {
        getPreferences()!!.setCardAmount(couponApply?.totalAmount?.toString() ?: "")
        binding?.inLayoutCartInfo?.couponProgress?.visibility = View.GONE
        binding?.inLayoutCartInfo?.layoutCouponStatus?.visibility = View.VISIBLE

        binding?.inLayoutCartInfo?.txtCouponStatus?.text = getString(R.string.coupon_applied_successfully)
        binding?.inLayoutCartInfo?.txtCouponStatus?.setTextColor(ContextCompat.getColor(this, R.color.green))
        binding?.inLayoutCartInfo?.imgCouponStatus?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_circle))
        binding?.inLayoutCartInfo?.imgCouponStatus?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green))
        binding?.inLayoutCartInfo?.etCouponCode?.isEnabled = false
        binding?.inLayoutCartInfo?.etCouponCode?.setTextColor(ContextCompat.getColor(this, R.color.primary_text))
        binding?.couponAnimation?.playAnimation()
        binding?.inLayoutCartInfo?.btnApplyCoupon?.visibility = View.GONE
        binding?.inLayoutCartInfo?.btnRemoveCoupon?.visibility = View.VISIBLE


        cartList = cartList?.apply {

            this.directDiscount = couponApply
            wallet = couponApply?.wallet
            valririoWallet = couponApply?.valririoWallet
            cart.effectivePrice = couponApply?.effectivePrice.toString()
            cart.directDiscount = couponApply?.directDiscount.toString()
            cart.totalAmount = couponApply?.totalAmount.toString()
            // The code comes from the field, not from the response.
            cart.couponCode = binding?.inLayoutCartInfo?.etCouponCode?.text.toString()
            cart.appliedGiftCards = couponApply?.appliedGiftCards
            cart.appliedGcAmount = couponApply?.appliedGcAmount
        }
        cartList?.let {
            updateWalletSection(it.valririoWallet)
            updateCartSummary(it)
            updateGiftCardStatus(it)
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun onCouponError(error: ApiError<*>?, type: String?) {
        if (type != null)
            when (type) {

                "apply_coupon" -> {
                    showCouponError(error)

                    binding?.inLayoutCartInfo?.btnApplyCoupon?.visibility = View.VISIBLE
                    binding?.inLayoutCartInfo?.btnApplyCoupon?.text = getString(R.string.retry_text)
                    binding?.inLayoutCartInfo?.etCouponCode?.isEnabled = false
                    binding?.inLayoutCartInfo?.etCouponCode?.setTextColor(ContextCompat.getColor(this, R.color.primary_text))
                    val font = ResourcesCompat.getFont(this, R.font.roboto_medium)
                    binding?.inLayoutCartInfo?.etCouponCode?.typeface = font
                    binding?.inLayoutCartInfo?.couponProgress?.visibility = View.GONE

                }
                "remove_coupon" -> {

                    binding?.inLayoutCartInfo?.btnRemoveCoupon?.visibility = View.VISIBLE
                    binding?.inLayoutCartInfo?.couponProgress?.visibility = View.GONE
                    showSnackbar(error?.getErrorMessage() ?: "")
                }

                "update_wallet" -> {
                    dismissProgressDialog()
                    setWalletTint(cartList?.cart?.useWallet ?: false)
                    showSnackbar(error?.getErrorMessage() ?: "")
                }
            }
    }

    /**
     * Handles the order response in priority order. A redirect opens the payment mode screen with
     * the same payment fields, and a juspay gateway hands the SDK payload to JusPay. Otherwise the
     * order must be fully paid; the stored cart amount, count and recipient are then cleared
     * before order details open.
     */
    override fun onOrderGenerated(order: GenerateOrder?) {
        // Checked before touching the UI, so a response that arrives after the screen has closed
        // is dropped.
        if (isFinishing) return
        dismissProgressDialog()
        order ?: return
        try {
            when {
                order.redirect -> {
                    PaymentModeNewActivity.start(this, buildPaymentParams())
                }

                order.generateOrder?.paymentGatewayName == "juspay" -> {

                    JusPay.startPayment(this, order.generateOrder.sdkPayload)                }

                else -> {

                    if (order.generateOrder == null) {
                        if (StringUtils.isNotEmpty(order.errors)) {
                            showSnackbar(order.errors ?: "")
                        } else {
                            showSnackbar(getString(R.string.something_went_wrong))
                        }
                        return
                    }

                    when {
                        // An error text inside the generated order takes precedence over fullPaid.
                        StringUtils.isNotEmpty(order.generateOrder.errors) -> showSnackbar(order.generateOrder.errors ?: "")

                        order.generateOrder.fullPaid -> {
                            // Local cart state is reset because an order paid in full needs no
                            // payment step.
                            getPreferences()!!.setCardAmount("0")
                            getPreferences()!!.setCartCount(0)
                            getPreferences()!!.setGiftRecipientDetails(null)

                            OrderActivity.startOrderDetails(this, order.generateOrder.orderId, true)
                        }

                        else -> showSnackbar(getString(R.string.something_went_wrong))
                    }
                }
            }
        } catch (t: Exception) {
            showSnackbar(getString(R.string.something_went_wrong))
            t.printStackTrace()

            // Crash reports get the order, the message and the user's id and name for context.
            FirebaseCrashlytics.getInstance().setCustomKey(TAG, "onPlaceOrderSuccess : $order")
            FirebaseCrashlytics.getInstance().log(t.message ?: "")
            FirebaseCrashlytics.getInstance().setUserId(getPreferences()!!.getUserId())
            FirebaseCrashlytics.getInstance().setCustomKey("userName", getPreferences()!!.getUserName())
        }
    }

    /**
     * Error type 8 carries a JSON body whose "errors" value is either an object of field messages
     * or a string. For an object, the first field found among email, name, mobile_number, message
     * and order becomes the snackbar. For a string, a kyc value of "true" starts KYC instead of
     * showing the error.
     */
    override fun onGenerateOrderError(error: ApiError<*>?) {
        dismissProgressDialog()
        if (error != null && 8 == error.getErrorType()) {
            try {
                val errorObject = JSONObject(error.getErrorBody())
                val valueErrors = errorObject.opt("errors")
                when {
                    valueErrors is JSONObject -> {
                        val jsonErrors: JSONObject? = JsonUtil.getJsonObject(errorObject, "errors")

                        if (jsonErrors != null) {
                            when {

                                jsonErrors.has("email") -> showSnackbar(jsonErrors.optString("email") ?: "")

                                jsonErrors.has("name") -> showSnackbar(jsonErrors.optString("name") ?: "")

                                jsonErrors.has("mobile_number") -> showSnackbar(jsonErrors.optString("mobile_number") ?: "")

                                jsonErrors.has("message") -> showSnackbar(jsonErrors.optString("message") ?: "")

                                jsonErrors.has("order") -> showSnackbar(jsonErrors.optString("order") ?: "")

                                // {"errors":{"coupon":"x"}} returns here with no message, while
                                // {"errors":{}} reaches the else branch and shows the generic
                                // message.
                                jsonErrors.length() != 0 && jsonErrors.toString() != "{}" -> return
                                else -> showSnackbar(error.getErrorMessage() ?: "")

                            }
                        }
                    }
                    valueErrors is String -> {
                        val kyc: String = JsonUtil.getString(errorObject, "kyc")

                        if (StringUtils.isNotEmpty(kyc)) {
                            // toBoolean is true only for "true", in any letter case, so other text
                            // such as "yes" shows the error instead.
                            if (kyc.toBoolean()) {
                                AnalyticsHelper.logCategoryEvent("Aadhaar KYC", "click", "Cart Page KYC")
                                giftCardApi?.startKyc()
                            } else {
                                showSnackbar(JsonUtil.getString(errorObject, "errors") ?: "")
                            }

                        } else {
                            showSnackbar(JsonUtil.getString(errorObject, "errors") ?: "")
                        }

                    }
                    else -> {
                        showSnackbar(error.getErrorMessage() ?: "")
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().log(ex.message ?: "")
                // A body that fails to parse falls back to the generic error message.
                showSnackbar(error.getErrorMessage() ?: "")
            }
        } else {
            showSnackbar(error?.getErrorMessage() ?: "")
        }
    }

    /**
     * Stores the cart and syncs the gift box and edit icon with it; the rest of the screen is not
     * redrawn here.
     */
    override fun onCartLoaded(cartList: CartList?) {
        dismissProgressDialog()
        this.cartList = cartList
        if (cartList != null) {
            binding?.checkGift?.isChecked = cartList.cart.isGift
            binding?.icEdit?.visibility = if(cartList.cart.isGift)View.VISIBLE else View.GONE
        }
    }

    /**
     * Redraws after a quantity change, or shows the empty view when nothing is left. A 422 status
     * with an error text still redraws, then shows that text and refreshes the adapter. Analytics
     * run even when list is null: a rise in quantity logs add-to-cart together with the Facebook
     * event, and anything else logs remove-from-cart.
     */
    override fun onCartItemUpdated(list: CartList?, newItem: LineItem?, oldQuantity: Int, newQuantity: Int) {
        dismissProgressDialog()
        if (list != null) {
            AppUtils.updateUserSession(list.cart, list.unreadNotificationCount, list.activeUser, list.appRatingFeedback)

            if (list.lineItems.isNullOrEmpty()) {
                binding?.groupEmptyCart?.visibility = View.VISIBLE
                binding?.groupContent?.visibility = View.GONE
                binding?.inLayoutCartHeader?.layoutWallet?.visibility = View.GONE
            } else {
                updateLineItems(list.lineItems)
                updateWalletSection(list.valririoWallet)
                updateCartSummary(list)
                updateGiftCardStatus(list)

                if (list.status == 422 && StringUtils.isNotEmpty(list.errors))
                    try {
                        showSnackbar(list.errors ?: "")
                        cartAdapter?.notifyDataSetChanged()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        FirebaseCrashlytics.getInstance().log(exception.message)
                    }
            }
        }

        if (oldQuantity < newQuantity) {
            val productId: String = newItem?.productId.toString()
            val productName: String? = newItem?.productName
            // An item with isGb true is reported as "product", any other as "gift_card".
            val responseType: String = if (newItem?.isGb == true) "product" else "gift_card"
            val amount: Double = newItem?.amount?.toDouble() ?: 0.0
            AnalyticsHelper.trackFacebookAddToCart(this, productId, productName, responseType, amount)
            AnalyticsHelper.logLineItemEvent("add_to_cart", newItem)
        } else {
            AnalyticsHelper.logLineItemEvent("remove_from_cart", newItem)
        }


    }

    /**
     * After a failed change, every row is redrawn from the adapter's current data.
     */
    override fun onCartItemError(error: ApiError<*>?) {
        dismissProgressDialog()
        showSnackbar(error?.getErrorMessage() ?: "")
        cartAdapter?.notifyDataSetChanged()
    }


    /**
     * The stored cart is replaced only after the sections are drawn, and the wallet tint is then
     * synced to the server's useWallet value.
     */
    override fun onCartUpdated(list: CartList?) {
        dismissProgressDialog()

        list?.let {
            updateWalletSection(it.valririoWallet)
            updateCartSummary(it)
            updateGiftCardStatus(it)
            cartList = it
            setWalletTint(it.cart.useWallet)
        }
    }


    override fun onMobileError(message: String?) {
        dismissProgressDialog()
        showSnackbar(message ?: "")
    }

    /**
     * A mobileVerified value of "true" goes straight to placeOrder. Anything else, including
     * empty, opens the verification dialog with the server's expiry message. A null result only
     * dismisses the progress dialog.
     */
    override fun onMobileLoaded(mobile: Mobile?) {
        dismissProgressDialog()
        mobile?.let { mb ->
            when {
                StringUtils.isNotEmpty(mb.mobileVerified) && mb.mobileVerified.toBoolean() -> placeOrder()

                else -> MobileVerificationDialog.newInstance(mb.mobileNoExpireMsg).show(supportFragmentManager, "")
            }
        }
    }

    /**
     * A finished KYC reloads the cart so checkout can be tried again with fresh state.
     */
    override fun onKycComplete() {
        onRefresh()
    }

    /**
     * A failed fetch shows the full-screen error state rather than a snackbar, since there is no
     * cart to display.
     */
    override fun onCartFetchError(error: ApiError<*>?) {
        showError(error?.getErrorMessage() ?: "")
    }

    override fun onPayuResponse(payuResponse: PayuReturnResponse?, orderId: String?) {
    }

    override fun onPayuError(error: ApiError<*>?, orderId: String?) {
    }

    /**
     * Reloads the whole cart after the gift card dialog closes, so the applied cards and amounts
     * shown are the server's.
     */
    override fun onDialogDismissed() {
        loadData()
    }
}
