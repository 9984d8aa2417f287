/*
 * Lets a logged-in user top up a prepaid wallet with a preset or typed amount, optionally offset
 * by their earnings balance, and then place an order for it. The shared `amount` string is written
 * by preset taps and the text watcher. It is read by validation, the payable calculation, the
 * load-money request and the confirmation dialog. Each network step opens a progress dialog, and
 * its success or error callback closes it before starting the next step. onCreate uses `binding`
 * right after super.onCreate, so it relies on the base class having called getContentBinding by
 * then.
 */
package com.valririo.app.prepaidcard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valririo.app.R
import com.valririo.app.auth.activity.LoginActivity
import com.valririo.app.ValririoApplication
import com.valririo.app.cart.activity.PaymentModeNewActivity
import com.valririo.app.common.JusPay
import com.valririo.app.common.activity.DDContentActivityNew
import com.valririo.app.common.fragment.OtpBottomSheetFragment
import com.valririo.app.databinding.AddMoneyBinding
import com.valririo.app.myvoucher.activity.OrderActivity
import com.valririo.app.networkapi.api.MobileApi
import com.valririo.app.networkapi.api.NetworkRequests
import com.valririo.app.networkapi.api.OrderSummaryApi
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.GenerateOrder
import com.valririo.app.networkapi.model.Mobile
import com.valririo.app.networkapi.model.Model
import com.valririo.app.networkapi.model.PayuReturnResponse
import com.valririo.app.prepaidcard.view.AddMoneyConfirmationDialogFragment
import com.valririo.app.util.AppUtils
import com.valririo.app.util.JsonUtil
import com.valririo.app.utilities.DeviceUtils
import com.valririo.app.utilities.NetworkUtils
import com.valririo.app.utilities.StringUtils
import org.json.JSONObject

/**
 * The payment flow runs through callbacks in this order: startPayment, onMobileLoaded,
 * loadMoney, onMoneyLoaded, the confirmation dialog, generateOrder, then onOrderGenerated.
 */
class AddMoneyActivity : DDContentActivityNew(),
  NetworkRequests.LoadMoneyListener, MobileApi.MobileCallbacks, OrderSummaryApi.PayuListener {

  companion object {
    @JvmStatic
    fun start(context: Context) {
      // The intent carries no extras, so the screen opens with no amount chosen.
      val intent = Intent(context, AddMoneyActivity::class.java)
      context.startActivity(intent)
    }
  }

  /**
   * Set in getContentBinding; every view access uses !!, so no view code may run before inflation.
   */
  private var binding: AddMoneyBinding? = null
  /**
   * Created in onContentReady; calls made through ?. before that are skipped without any callback.
   */
  private var presenter: NetworkRequests? = null

  /**
   * Raw amount text: "500" after a preset tap, or whatever the user typed; null until either
   * happens.
   */
  private var amount: String? = null
  private var amountWatcher: TextWatcher? = null
  /**
   * Fetches the user's mobile profile, which is answered in onMobileLoaded or onMobileError.
   */
  private var walletHelper: MobileApi? = null
  private var orderSummaryApi: OrderSummaryApi? = null

  private fun getAppPreferences() = ValririoApplication.getInstance().userPrefs

  /**
   * Registers this activity to receive the load-money cart and load-money callbacks.
   */
  override fun onContentReady() {
    super.onContentReady()
    presenter = NetworkRequests().also {
      it.setLoadMoneyListener(this)
    }
  }

  /**
   * Re-prices the cart for the current amount and earnings choice; the answer comes back in
   * onLoadMoneyCart. While the checkbox is disabled, earnings are requested as applied, and a null
   * amount is sent as 0.0.
   */
  private fun submitPayment() {
    showProgressDialog(false)
    presenter?.fetchLoadMoneyCart(
        when {
          binding!!.checkBoxApplyValririoEarning.isEnabled -> {
            binding!!.checkBoxApplyValririoEarning.isChecked
          }
          else -> true
        }, amount?.toDouble() ?: 0.0
    )
  }

  /**
   * A logged-out user is sent to the login screen, and payment does not resume from here
   * afterwards.
   */
  private fun startPayment() {
    if (getAppPreferences().isLoggedIn()) {
      showProgressDialog(false)
      walletHelper?.loadMobile()
    } else {
      LoginActivity.launch(this, false)
    }
  }

  /**
   * Returns false with a toast when no amount is set. Typed text below 100 copies the trimmed text
   * into amount, shows the minimum-amount error and returns false. For example, "50" is rejected,
   * while "150" or any preset returns true.
   */
  private fun validateAmount(): Boolean {
    if (TextUtils.isEmpty(amount)) {
      AppUtils.showToast(
          this@AddMoneyActivity,
          resources.getString(R.string.text_select_or_enter_amount)
      )
      return false
    }
    if (StringUtils.hasValue(binding!!.etOtherAmount.text.toString().trim())) {
      if (binding!!.etOtherAmount.text.toString().toDouble() < 100) {
        amount = binding!!.etOtherAmount.text.toString().trim()
        return when {
          else -> {
            binding!!.etOtherAmount.error = resources.getString(R.string.text_min_amount_error)
            false
          }
        }
      }
    }
    return true
  }

  /**
   * Marks one preset as selected, clears the other four and stores its amount; any other value
   * leaves the selection and amount unchanged.
   */
  private fun selectPresetAmount(value: Int) {
    when (value) {
      500 -> {
        binding!!.tv500.isSelected = true
        binding!!.tv1000.isSelected = false
        binding!!.tv2000.isSelected = false
        binding!!.tv3000.isSelected = false
        binding!!.tv5000.isSelected = false
        amount = "500"
      }
      1000 -> {
        binding!!.tv500.isSelected = false
        binding!!.tv1000.isSelected = true
        binding!!.tv2000.isSelected = false
        binding!!.tv3000.isSelected = false
        binding!!.tv5000.isSelected = false
        amount = "1000"
      }
      2000 -> {
        binding!!.tv500.isSelected = false
        binding!!.tv1000.isSelected = false
        binding!!.tv2000.isSelected = true
        binding!!.tv3000.isSelected = false
        binding!!.tv5000.isSelected = false
        amount = "2000"
      }
      3000 -> {
        binding!!.tv500.isSelected = false
        binding!!.tv1000.isSelected = false
        binding!!.tv2000.isSelected = false
        binding!!.tv3000.isSelected = true
        binding!!.tv5000.isSelected = false
        amount = "3000"
      }
      5000 -> {
        binding!!.tv500.isSelected = false
        binding!!.tv1000.isSelected = false
        binding!!.tv2000.isSelected = false
        binding!!.tv3000.isSelected = false
        binding!!.tv5000.isSelected = true
        amount = "5000"
      }
    }
    // Clearing the field fires the watcher with empty text, which disables and hides the button,
    // so it must be re-enabled afterwards below.
    binding!!.etOtherAmount.setText("")
    binding!!.etOtherAmount.clearFocus()

    binding!!.btnAddMoney.isEnabled = true
    binding!!.btnAddMoney.alpha = 1f
    updateTotalPayable()
  }

  override fun setupToolbar() {
    super.setupToolbar()
    getToolbar()?.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_text))
  }

  /**
   * Shows the earnings and payable figures from the server. A missing totalPayable is shown as
   * 0.0.
   */
  override fun onLoadMoneyCart(model: Model?) {
    dismissProgressDialog()
    binding!!.tvValririoEarningAmount.text = AppUtils.formatCashbackAmount(
        this@AddMoneyActivity,
        model?.prepaidCard?.walletAmount.toString()
    )
    binding!!.tvBalanceAmount.text = AppUtils.formatRupees(
        this@AddMoneyActivity,
        model?.prepaidCard?.totalPayable ?: 0.0
    )

    // On the first response the checkbox is still disabled. It is enabled and checked only when
    // walletAmount is above 0. Checking it fires the checked-change listener, which calls
    // submitPayment again. That second response finds the box enabled and recomputes locally.
    if (!binding!!.checkBoxApplyValririoEarning.isEnabled) {

      if (model != null
          && model.prepaidCard!!.walletAmount!! > 0.0
      ) {
        binding!!.checkBoxApplyValririoEarning.isEnabled =
            model.prepaidCard!!.walletAmount != 0.0
        binding!!.checkBoxApplyValririoEarning.isChecked = true
      }
    } else {
      updateTotalPayable()
    }
  }

  /**
   * Without a network it only dismisses the snackbar and places no order. The result arrives in
   * onOrderGenerated or onGenerateOrderError.
   */
  private fun generateOrder() {
    if (NetworkUtils.isNetworkUnavailable(this@AddMoneyActivity)) {
      dismissSnackbar()
      return
    }
    val params = HashMap<String, String>()
    params["device_number"] = DeviceUtils.getDeviceId(this@AddMoneyActivity)
    params["device_name"] = DeviceUtils.getDeviceModel()
    params["device_version"] = DeviceUtils.getSdkVersion()
    // Concatenating with "" forces the token into a String for the map.
    params["device_token"] = "" + getAppPreferences().getDeviceToken()
    params["fingerprint"] = DeviceUtils.getFingerprint(this@AddMoneyActivity, getAppPreferences())

    // Each stored tracking cookie is sent as a tracking_cookie[key] entry, but only when the
    // voucher source is valid.
    if (AppUtils.isVoucherSourceValid()) {
      val map = StringUtils.parseJsonToMap(getAppPreferences().getTrackingCookies())
      if (map != null) {
        for ((key, value) in map) {
          Log.e("CartActvity", "key = $key" + "value = $value")
          params["tracking_cookie[$key]"] = value
        }
      }
    }

    showProgressDialog(false)
    orderSummaryApi?.generateOrder(
        params,
        DeviceUtils.getVersionCode(this@AddMoneyActivity).toInt()
    )
  }

  override fun getTitleResId(): Int {
    return R.string.text_add_money
  }

  /**
   * With earnings applied, the first character of the earnings text is dropped before parsing.
   * With amount 500 and earnings 120, it shows 380.0; with earnings 600 it shows 0. Unparsable
   * earnings count as 0. Unchecked, the raw amount is shown.
   */
  private fun updateTotalPayable() {
    if (binding!!.checkBoxApplyValririoEarning.isChecked) {
      val amount = amount?.toDoubleOrNull()
      val earning = binding!!.tvValririoEarningAmount.text.subSequence(
          1, binding!!.tvValririoEarningAmount.text.length
      ).toString().toDoubleOrNull()
      binding!!.tvBalanceAmount.text = if (amount != null && earning != null && earning >= amount) {
        AppUtils.formatCashbackAmount(this@AddMoneyActivity, "0")
      } else {
        val result = amount?.minus(earning ?: 0.0)
        AppUtils.formatCashbackAmount(
            this@AddMoneyActivity,
            (result?.toString() ?: "null").toString()
        )
      }
    } else {
      binding!!.tvBalanceAmount.text =
          AppUtils.formatCashbackAmount(this@AddMoneyActivity, amount)
    }
  }

  /**
   * Add Money proceeds only after validation; the preset views route to selectPresetAmount.
   */
  override fun onClick(v: View) {
    when (v.id) {
      R.id.btnAddMoney -> if (validateAmount()) {
        startPayment()
      }
      R.id.tv1000 -> selectPresetAmount(1000)
      R.id.tv2000 -> selectPresetAmount(2000)
      R.id.tv3000 -> selectPresetAmount(3000)
      R.id.tv500 -> selectPresetAmount(500)
      R.id.tv5000 -> selectPresetAmount(5000)
    }
  }

  /**
   * Each error callback closes the progress dialog opened for its request and shows the message.
   */
  override fun onLoadMoneyCartError(error: ApiError<*>?) {
    dismissProgressDialog()
    showSnackbar(error?.message)
  }

  override fun onMobileError(message: String?) {
    dismissProgressDialog()
    showSnackbar(message)
  }

  override fun onLoadMoneyError(error: ApiError<*>?) {
    dismissProgressDialog()
    showSnackbar(error?.message)
  }

  /**
   * For error code 8 the raw body is parsed. An "errors" object shows the first present field of
   * email, name, mobile_number or message, and otherwise the generic message. A string "errors" is
   * shown directly. A parse failure is logged to Crashlytics, and the generic message is shown.
   */
  override fun onGenerateOrderError(error: ApiError<*>?) {
    dismissProgressDialog()
    if (error != null && error.code == 8) {
      try {

        val jsonError = JSONObject(error.rawBody)
        if (jsonError.opt("errors") is JSONObject) {
          val data = JsonUtil.getJsonObject(jsonError, "errors")
          if (data != null) {
            if (data.has("email")) {
              showSnackbar(data.optString("email"))
            } else if (data.has("name")) {
              showSnackbar(data.optString("name"))
            } else if (data.has("mobile_number")) {
              showSnackbar(data.optString("mobile_number"))
            } else if (data.has("message")) {
              showSnackbar(data.optString("message"))
            } else if (data.length() == 0 || data.toString() == "{}") {
              showSnackbar(error.message)
            } else {
              showSnackbar(error.message)
            }
          }
        } else {
          when (jsonError.opt("errors")) {
            is String -> showSnackbar(JsonUtil.getString(jsonError, "errors"))
            else -> {
              showSnackbar(error.message)
            }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().log(e.message.orEmpty())
        showSnackbar(error.message)
      }
    } else {
      // Other codes show the message, or empty text when the error is null.
      showSnackbar(error?.message.orEmpty())
    }
  }

  /**
   * The order is only generated if the user confirms in the dialog, which receives the current
   * amount.
   */
  override fun onMoneyLoaded(model: Model?) {
    dismissProgressDialog()
    AddMoneyConfirmationDialogFragment.newInstance(
        {
          generateOrder()
        }, amount, true
    ).show(
        supportFragmentManager, "add_money_confirmation_fragment"
    )
  }

  /**
   * A null order is ignored. A redirect opens payment-mode selection. A juspay gateway with a
   * payload hands off to the SDK. Otherwise errors are shown, or a fully paid order clears the
   * cart preferences and opens its details.
   */
  override fun onOrderGenerated(order: GenerateOrder?) {
    dismissProgressDialog()
    if (order == null) {
      return
    }
    try {
      if (order.redirect) {
        val param = HashMap<String, String>()
        // The first two characters of the displayed text are dropped to pass only the number.
        // Earnings text of length 1 or less is sent as "0".
        param["total_payable_amount"] =
          binding!!.tvBalanceAmount.text.toString().trim().substring(2)
        param["total_valririo_earning"] =
          if (binding!!.tvValririoEarningAmount.text.toString().trim().length > 1) {
            binding!!.tvValririoEarningAmount.text.toString().trim().substring(2)
          } else {
            "0"
          }
        PaymentModeNewActivity.start(this@AddMoneyActivity, param)
      } else if (order.generateOrder?.paymentGatewayName != null &&
          order.generateOrder.paymentGatewayName
              .equals("juspay") && order.generateOrder.sdkPayload.payload != null
      ) {
        JusPay.startPayment(this@AddMoneyActivity, order.generateOrder.sdkPayload)
      } else {

        when {
          order.generateOrder == null -> {
            when {
              StringUtils.hasValue(order.errors) -> {
                showSnackbar(order.errors.toString())
              }
              else -> {
                showSnackbar(getString(R.string.something_went_wrong))
              }
            }
          }
          StringUtils.hasValue(order.generateOrder.errors) -> {
            showSnackbar(order.generateOrder.errors)
          }
          order.generateOrder.fullPaid -> {
            getAppPreferences().setCartCount("0")
            getAppPreferences().setCartItemCount(0)
            getAppPreferences().setCartId(null)
            OrderActivity.startOrderDetails(
                this@AddMoneyActivity, order.generateOrder.orderId, true
            )
          }
          else -> {
            when {
              else -> {
                showSnackbar(getString(R.string.something_went_wrong))
              }
            }
          }
        }
      }
    } catch (e: Exception) {
      showSnackbar(getString(R.string.something_went_wrong))
      e.printStackTrace()
      // Any exception in this handling is reported with the order, user id and user name, and a
      // generic message is shown.
      FirebaseCrashlytics.getInstance().setCustomKey("CartActivityNew", "onPlaceOrderSuccess : $order")
      FirebaseCrashlytics.getInstance().log(e.message.orEmpty())
      FirebaseCrashlytics.getInstance().setUserId(getAppPreferences().getUserId())
      FirebaseCrashlytics.getInstance().setCustomKey(
          "userName",
          getAppPreferences().getUserName()
      )
    }
  }

  /**
   * The PayU callbacks are required by OrderSummaryApi.PayuListener and take no action here.
   */
  override fun onPayuResponse(response: PayuReturnResponse?, message: String?) {
  }

  override fun onPayuError(error: ApiError<*>?, message: String?) {
  }

  /**
   * A null profile stops the flow with no message.
   */
  override fun onMobileLoaded(mobile: Mobile?) {
    dismissProgressDialog()
    if (mobile == null) {
      return
    }
    // Verified only when mobileVerified is non-blank and equals "true" case-insensitively.
    val verified = StringUtils.hasValue(mobile.mobileVerified) && mobile.mobileVerified.toBoolean()
    if (verified) {
      // The wallet flag follows the checkbox, and a null amount is sent as an empty custom_amount.
      val params = HashMap<String, String>()
      params["use_wallet"] = "${binding!!.checkBoxApplyValririoEarning.isChecked}"
      params["custom_amount"] = amount ?: ""
      presenter?.loadMoney(params)
      // The progress dialog is dismissed by onMoneyLoaded or onLoadMoneyError.
      showProgressDialog(false)
    } else {
      // An unverified number gets the OTP sheet with the server's expiry message, and the payment
      // does not continue from this screen.
      OtpBottomSheetFragment.newInstance(
          mobile.mobileNoExpireMsg
      ).show(
          supportFragmentManager,
          ""
      )
    }
  }

  /**
   * Inflates and keeps the binding so all later view access can reach it.
   */
  override fun getContentBinding(): ViewBinding {
    binding = AddMoneyBinding.inflate(layoutInflater)
    return binding!!
  }

  override fun getScreenName(): String? {
    return "Add Money Screen"
  }

  fun setupListeners() {
    amountWatcher = object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
      }

      // A positive count means characters were inserted, so typing clears any preset selection.
      override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (count > 0) {
          binding!!.tv500.isSelected = false
          binding!!.tv1000.isSelected = false
          binding!!.tv2000.isSelected = false
          binding!!.tv3000.isSelected = false
          binding!!.tv5000.isSelected = false
        }
      }

      // Trims characters at or below a space from both ends; for example, " 150 " gives "150" and
      // "   " gives "".
      override fun afterTextChanged(editable: Editable) {
        var input: String = editable.toString()
        var firstNonWhiteSpace = -1
        var lastNonWhiteSpace = -1

        for (i in 0..(input.length - 1)) {
          val ch: Char = input.get(i)
          if (ch > ' ') {
            // Character is non-white space
            if (firstNonWhiteSpace == -1) {
              firstNonWhiteSpace = i
            }
            lastNonWhiteSpace = i
          }
        }

        var trimmedString: String? = null
        trimmedString = if (firstNonWhiteSpace == -1) {
          // No non-white space found, so nothing is left after trimming
          ""
        } else {
          input.substring(firstNonWhiteSpace, lastNonWhiteSpace + 1)
        }

        // At two or more trimmed characters, the untrimmed field text becomes the amount and the
        // button is shown and enabled. Shorter input disables the button and makes it fully
        // transparent. "50" enables it here but still fails the 100 minimum in validateAmount.
        if (trimmedString.length >= 2) {
          amount = binding!!.etOtherAmount.text.toString()
          updateTotalPayable()
          binding!!.btnAddMoney.isEnabled = true
          binding!!.btnAddMoney.alpha = 1f
        } else {
          binding!!.btnAddMoney.isEnabled = false
          binding!!.btnAddMoney.alpha = 0f
        }
      }
    }
    binding!!.etOtherAmount.addTextChangedListener(amountWatcher)

    // Every toggle re-prices the cart with the new earnings choice, but only once an amount
    // exists.
    binding!!.checkBoxApplyValririoEarning.setOnCheckedChangeListener { buttonView, isChecked ->
      if (StringUtils.hasValue(amount)) {
        submitPayment()
      } else {
        AppUtils.showToast(
            this@AddMoneyActivity, resources.getString(R.string.text_select_or_enter_amount)
        )
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The order API reports back to this activity. The listeners and click handlers below all
    // dereference binding, so they run after super.onCreate.
    orderSummaryApi = OrderSummaryApi()
        .setPayuPaymentListener(this@AddMoneyActivity)
    setupListeners()
    walletHelper = MobileApi(this@AddMoneyActivity)
    binding!!.also {
      it.btnAddMoney.setOnClickListener(this@AddMoneyActivity)
      it.tv500.setOnClickListener(this@AddMoneyActivity)
      it.tv1000.setOnClickListener(this@AddMoneyActivity)
      it.tv2000.setOnClickListener(this@AddMoneyActivity)
      it.tv3000.setOnClickListener(this@AddMoneyActivity)
      it.tv5000.setOnClickListener(this@AddMoneyActivity)
    }
  }
}
