/*
 * Runs a Juspay HyperSDK payment as a standalone activity and reports the outcome to the app's
 * server. A caller passes a parcelable SDK payload through startPayment. onCreate reads it back,
 * registers the event callback, initiates the SDK with credentials taken from that payload, then
 * passes the whole payload to process while a blocking progress dialog is shown. A final SDK
 * result is flattened into string pairs, tagged with the order id and posted through
 * OrderSummaryApi. The server's reply arrives in the PayuListener methods, which pick the next
 * screen by status and close this activity.
 */
package com.valririo.app.common

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valririo.app.R
import com.valririo.app.ValririoApplication
import com.valririo.app.cart.activity.PaymentResultActivity
import com.valririo.app.myvoucher.activity.OrderActivity
import com.valririo.app.networkapi.api.OrderSummaryApi
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.GenerateOrder
import com.valririo.app.networkapi.model.PayuReturnResponse
import com.valririo.app.networkapi.utils.JsonUtils
import com.valririo.app.preferences.UserPreferences
import `in`.juspay.hyperinteg.HyperServiceHolder
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallback
import `in`.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject
import java.util.LinkedHashMap

class JusPay : AppCompatActivity(), OrderSummaryApi.PayuListener {

    private lateinit var hyperServiceHolder: HyperServiceHolder
    private var sdkPayload: GenerateOrder.SdkPayload? = null
    private var progressDialog: Dialog? = null
    /**
     * Registers this activity as the listener, so replies to submitPaymentResponse come back in
     * onPayuResponse or onPayuError.
     */
    private val orderSummaryApi: OrderSummaryApi = OrderSummaryApi().setPayuPaymentListener(this)
    val logTag = "JusPayService"
    private var preferences: UserPreferences? = ValririoApplication.getInstance().userPrefs

    companion object Launcher {
        /**
         * The payload is stored under the "payload" extra key, the same key onCreate reads; a null
         * payload is passed through as is.
         */
        fun startPayment(context: Context, selectAccount: GenerateOrder.SdkPayload?) {
            val intent = Intent(context, JusPay::class.java)
            intent.putExtra("payload", selectAccount)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hyperServiceHolder = HyperServiceHolder(this)

        // With no extras, sdkPayload stays null and every value read from it below becomes null.
        if (intent.extras != null) {
            sdkPayload = intent.extras!!.getParcelable<GenerateOrder.SdkPayload>("payload")
        }

        /**
         * Callback registration
         */
        hyperServiceHolder.setCallback(createPaymentsCallback())
        // process receives the complete serialised payload, while initiate only gets the reduced
        // object built by buildSdkPayload.
        val jsonPayload = JSONObject(JsonUtils.toJson(sdkPayload))
        hyperServiceHolder.initiate(buildSdkPayload())

        Log.e(logTag, "jsonPayload : $jsonPayload")

        processSdkPayload(jsonPayload)

        showProgressDialog()

    }


    /**
     * Builds the initiate request: requestId and service are copied from the top level, and the
     * inner payload holds action "initiate" plus merchantId, clientId and environment from the
     * payload JsonObject. With org.json, putting a null value removes the key, so a missing field
     * is simply left out.
     */
    private fun buildSdkPayload(): JSONObject {
        val sdkPayload = JSONObject()
        val payload = JSONObject()
        try {
            payload.put("action", "initiate")
            payload.put("merchantId", this.sdkPayload?.payload?.get("merchantId")?.asString)
            payload.put("clientId", this.sdkPayload?.payload?.get("clientId")?.asString)
            payload.put("environment", this.sdkPayload?.payload?.get("environment")?.asString)
            sdkPayload.put("requestId", this.sdkPayload?.requestId)
            sdkPayload.put("service", this.sdkPayload?.service)
            sdkPayload.put("payload", payload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e(logTag, "sdkPayload : $sdkPayload")
        return sdkPayload
    }

    private fun processSdkPayload(jsonObject: JSONObject) {
        try {
            hyperServiceHolder.process(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createPaymentsCallback(): HyperPaymentsCallback {
        return object : HyperPaymentsCallbackAdapter() {
            override fun onEvent(jsonObj: JSONObject?, handler: JuspayResponseHandler?) {
                Log.e(logTag, "onEvent called...")
                try {
                    // getString throws when "event" is absent, and that is caught below; events
                    // other than the two handled ones are ignored.
                    val event = jsonObj?.getString("event")
                    when (event) {
                        "hide_loader" -> {
                            dismissProgressDialog()
                        }
                        "process_result" -> {
                            Log.e(logTag, "jsonObj  = $jsonObj")
                            // optBoolean defaults to false, so a result without an "error" flag is
                            // treated as a success.
                            val isError = jsonObj!!.optBoolean("error")
                            val payload = jsonObj.optJSONObject("payload")
                            var status: String? = null
                            payload?.run {
                                status = optString("status")
                            }
                            // For example, error false with status "charged" posts the payload,
                            // while error false with any other status does nothing and the dialog
                            // stays up. Error true with "backpressed" closes without a server
                            // call, and any other error is still posted so the server gets the
                            // failure details.
                            if (!isError) {
                                if (status=="charged") {
                                    Log.e(logTag, "JusPay Charged")
                                    sendResponseToServer(jsonObj.getJSONObject("payload"))
                                }
                            } else {
                                dismissProgressDialog()
                                if (status=="backpressed") {
                                    finish()
                                } else {
                                    val errorPayload = jsonObj.getJSONObject("payload")
                                    Log.e(logTag, "errorPayload ::  $errorPayload")
                                    sendResponseToServer(errorPayload)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(logTag, "callback expection ${e.printStackTrace()}")
                    e.printStackTrace()
                }
            }
        }
    }


    private fun sendResponseToServer(payload: JSONObject) {
        try {
            Log.e(logTag, " sendResponseToServer :: $payload")
            showProgressDialog()
            val gson = Gson()
            // Gson reparses the org.json text into a JsonObject tree, the type flattenParams
            // walks.
            val map = gson.fromJson(payload.toString(), JsonObject::class.java)
             var finalMAp = flattenParams(map, LinkedHashMap<String, String>())
            // order_id is set after flattening, so it replaces any order_id leaf from the SDK
            // result; it is an empty string when the payload has no orderId.
            finalMAp["order_id"] = this@JusPay.sdkPayload?.payload?.get("orderId")?.asString?:""
            Log.e(logTag, "finalMAp : $finalMAp")
            orderSummaryApi.submitPaymentResponse(finalMAp, "juspay")
        } catch (e: Exception) {
            e.printStackTrace()
            dismissProgressDialog()
        }
    }

    /**
     * The order-generation callbacks of the shared listener interface are not used by this screen.
     */
    override fun onOrderGenerated(order: GenerateOrder?) {}

    override fun onGenerateOrderError(error: ApiError<*>?) {}

    /**
     * The server status chooses the destination. "payment_success" and "placed" clear the stored
     * cart amount and count, then open order details. "failure" opens order details.
     * "in_progress", "rejected" and any other status open the result screen with type 3, 4 or 5. A
     * null order id becomes -1.
     */
    override fun onPayuResponse(response: PayuReturnResponse?, orderId: String?) {
        Log.e(logTag, "onPayUReturnResponseSuccess")
        dismissProgressDialog()
        try {
            val status = response?.status
            // This shadows the orderId parameter, so the id always comes from the response body.
            val orderId = response?.orderId
            Log.e(logTag, "Status: $status\t Order Id: $orderId")
            when (status) {
                "payment_success","placed" -> {
                    preferences?.setCardAmount("0")
                    preferences?.setCartCount(0)
                    OrderActivity.startOrderDetails(this, orderId ?: -1, true)
                    finish()
                }
                "failure" -> {
                    OrderActivity.startOrderDetails(this, orderId ?: -1, true)
                    finish()
                }
                "in_progress" -> {
                    openPaymentResult(3, orderId ?: -1)
                }
                "rejected" -> {
                    openPaymentResult(4, orderId ?: -1)
                    finish()
                }
                else -> {
                    openPaymentResult(5, orderId ?: -1)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // These Crashlytics entries record the order id and the user's identity for a failure
            // while routing.
            FirebaseCrashlytics.getInstance().log("onPayUReturnResponseSuccess Order Id : ${response?.orderId}")
            FirebaseCrashlytics.getInstance().log(e.message ?: "")
            FirebaseCrashlytics.getInstance().setUserId(preferences?.getId() ?: "")
            FirebaseCrashlytics.getInstance().setCustomKey("userName", preferences?.getName() ?: "")
        }
    }

    override fun onPayuError(error: ApiError<*>?, orderId: String?) {
        Log.e(logTag, "onPayUReturnResponseError")
        error?.cause?.printStackTrace()
        dismissProgressDialog()
        Toast.makeText(this, error?.message, Toast.LENGTH_SHORT).show()
        // No response exists here, so the result screen gets type 5 with order id 0.
        openPaymentResult(5, 0)
    }

    /**
     * Starts PaymentResultActivity with the order id and type in a bundle, then finishes this
     * activity unless starting it throws.
     */
    private fun openPaymentResult(type: Int, orderId: Long) {
        try {
            val bundle = Bundle()
            bundle.putLong("orderId", orderId)
            bundle.putInt("type", type)
            PaymentResultActivity.start(this, bundle)
            finish()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log(e.message ?: "")
        }
    }

    /**
     * Recursively copies primitive leaves into one flat map by their own key, so nested objects
     * merge into it. For example, {"status":"charged","card":{"id":"a"}} gives status=charged and
     * id=a. A later leaf with the same key overwrites an earlier one. Arrays and JSON nulls are
     * logged and skipped.
     */
    private fun flattenParams(
        json: JsonObject,
        map: MutableMap<String, String>
    ): MutableMap<String, String> {
        json.entrySet().forEach { (key, value) ->
            when {
                value.isJsonPrimitive -> map[key] = value.asString
                value.isJsonObject -> flattenParams(value.asJsonObject, map)
                else -> {
                    FirebaseCrashlytics.getInstance().log("Juspay Integration Error : Unhandled type for key: $key")
                    println("Unhandled type for key: $key")
                }
            }
        }
        return map
    }

    private fun showProgressDialog() {
        // Each call builds a new dialog and replaces the reference, so dismissProgressDialog only
        // closes the most recently shown one.
        progressDialog = Dialog(this)
        progressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog?.setCancelable(false)
        progressDialog?.setContentView(R.layout.layout_progress_dialog)
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }
}
