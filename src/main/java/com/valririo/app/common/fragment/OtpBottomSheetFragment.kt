/*
 * Runs a bottom sheet that collects a 10-digit mobile number, requests an OTP through ProfileApi,
 * and then verifies the typed OTP after a captcha token is obtained. Send OTP calls
 * addMobileNumber, and the presenter answers through the AccountListener callbacks. onSuccess
 * switches the sheet to OTP entry and starts a one-minute countdown, while onMobileError restores
 * the number form. Verify asks CaptchaVerifier for a token, and onTokenReceived forwards the OTP
 * to confirmMobileNumber. onBody then stores the verified number, notifies the listener and
 * dismisses the sheet.
 */
package com.valririo.app.common.fragment

import android.app.Activity.RESULT_OK
import android.app.PendingIntent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.valririo.app.R
import com.valririo.app.databinding.OtpVerificationBinding
import com.valririo.app.networkapi.api.ProfileApi
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.Model
import com.valririo.app.util.AppUtils
import com.valririo.app.util.CaptchaVerifier
import com.valririo.app.utilities.NetworkUtils
import com.valririo.app.utilities.StringUtils
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts as its own click, ProfileApi and captcha listener, so every network and captcha result
 * returns to a method of this class.
 */
class OtpBottomSheetFragment : ViewBindingBottomSheetFragment<OtpVerificationBinding>(R.layout.fragment_otp_bottom_sheet),
    View.OnClickListener, ProfileApi.AccountListener, CaptchaVerifier.CaptchaListener {

    /**
     * Created in initViews; every call before that is skipped by the safe calls.
     */
    private var presenter: ProfileApi? = null
    /**
     * Kept so onDestroyView can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Trimmed number captured when Send OTP passes validation.
     */
    private var enteredMobileNumber: String? = null
    /**
     * Optional notice from the fragment arguments, shown under the form when non-empty.
     */
    private var expireMessage: String? = null
    /**
     * Set from outside through setListener and held only in memory, not in the arguments.
     */
    private var listener: OnOtpVerifiedListener? = null

    /**
     * Guards against starting the SMS retriever more than once on the same instance.
     */
    private var phoneClient: SmsRetrieverClient? = null
    /**
     * Receives the result of the Phone Number Hint picker.
     */
    private var hintLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    interface OnOtpVerifiedListener {
        fun onOtpVerified()
    }
    /**
     * Shows the timer and counts down 60 seconds with one tick per second, so Resend stays hidden
     * until the minute is over.
     */
    private fun startTimer() {
        binding?.txtOtpTimer?.visibility = View.VISIBLE
        countDownTimer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(1), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.e("OtpBottomSheetFragment","millisUntilFinished : $millisUntilFinished")
                // For 45000 ms left, minutes is 45000 / 60000 % 60 = 0 and seconds is 45 % 60 =
                // 45, which shows as "00 : 45".
                val minutes = millisUntilFinished / (1000 * 60) % 60
                val seconds = millisUntilFinished / 1000 % 60

                val formattedSeconds = String.format(Locale.getDefault(), "%02d", seconds)
                val formattedMinutes = String.format(Locale.getDefault(), "%02d", minutes)
                binding?.txtOtpTimer?.text = "$formattedMinutes : $formattedSeconds"

            }
            // Swaps the countdown for the Resend button once time runs out.
            override fun onFinish() {
                binding?.btnResend?.visibility = View.VISIBLE
                binding?.txtOtpTimer?.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Unlocks the number field and the Send OTP button and hides the loader, so the user can
     * correct the number and try again; a null message shows as an empty error.
     */
    override fun onMobileError(error: ApiError<*>?) {
        binding?.editMobileNumber?.isEnabled = true
        binding?.layoutMobileNumber?.error = error?.message ?: ""
        binding?.lottieLoader?.visibility = View.GONE
        binding?.btnSendOtp?.setText(getString(R.string.send_otp))
        binding?.btnSendOtp?.isEnabled = true
    }

    /**
     * Hides Resend and any old error, then starts a fresh countdown.
     */
    override fun onDetail(account: Model) {
        binding?.btnResend?.visibility = View.GONE
        binding?.errorTextView?.visibility = View.GONE
        startTimer()
    }

    /**
     * Shows the server message in the shared error text, or empty text when the message is null.
     */
    override fun onAccountError(error: ApiError<*>?) {
        binding?.errorTextView?.visibility = View.VISIBLE
        binding?.errorTextView?.text = error?.message ?: ""
    }

    /**
     * Reads the OTP at the moment the token arrives, not when Verify was tapped; a null token is
     * sent as an empty string, and requestCode is not checked.
     */
    override fun onTokenReceived(recaptchaToken: String?, requestCode: Int) {
        val editText: Editable? = binding?.otpEditText?.text
        val otp = editText.toString().trim()
        presenter?.confirmMobileNumber(otp, recaptchaToken ?: "")
    }

    override fun onBody(body: String?) {
        // A null or empty body returns early, so the sheet stays open with the loader still
        // showing.
        if (body.isNullOrEmpty()) return
        binding?.errorTextView?.visibility = View.GONE
        val result  = JSONObject(body)
        // Marks the number as verified and stores the mobile_number value from the response before
        // the listener runs, so the listener already sees the saved state.
        preferences?.setMobileVerified(true)
        preferences?.setMobileNumber(result.getString("mobile_number"))
        listener?.onOtpVerified()
        // Allowing state loss lets the sheet close even if the activity has already saved its
        // state.
        dismissAllowingStateLoss()
    }

    /**
     * Restores the Verify button and hides the loader so another attempt is possible after the
     * token step fails.
     */
    override fun onTokenError(error: ApiError<*>?) {
        binding?.btnVerify?.isEnabled = true
        binding?.lottieLoader?.visibility = View.GONE
        binding?.btnVerify?.text = getString(R.string.verify_text)
        binding?.btnVerify?.isEnabled = true
        binding?.errorTextView?.visibility = View.VISIBLE
        binding?.errorTextView?.text = error?.message ?: ""
    }

    /**
     * Undoes the loading state that the Verify click set and shows the failure text.
     */
    override fun onVerificationFailed(errorMessage: String?) {
        binding?.lottieLoader?.visibility = View.GONE
        binding?.btnVerify?.text = getString(R.string.verify_text)
        binding?.btnVerify?.isEnabled = true
        binding?.errorTextView?.visibility = View.VISIBLE
        binding?.errorTextView?.text = errorMessage ?: ""
    }

    /**
     * Animates the header from otpStart to otpEnd over 500 ms and swaps the number field for the
     * OTP field; Send OTP becomes INVISIBLE rather than GONE, so its space in the layout is kept.
     */
    override fun onSuccess() {
        binding?.lottieLoader?.visibility = View.GONE
        binding?.layoutHeader?.setTransition(R.id.otpStart, R.id.otpEnd)
        binding?.layoutHeader?.setTransitionDuration(500)
        binding?.layoutHeader?.transitionToState(R.id.otpEnd)
        binding?.layoutMobileNumber?.visibility = View.GONE
        binding?.otpEditText?.visibility = View.VISIBLE
        binding?.btnSendOtp?.visibility = View.INVISIBLE
        binding?.btnVerify?.visibility = View.VISIBLE
        binding?.labelOTP?.text = getString(R.string.enter_otp)
        startTimer()
    }

    override fun onArgumentsReceived(args: Bundle) {
        super.onArgumentsReceived(args)
        // Uses the same key that newInstance writes.
        expireMessage = args.getString("mobile_expire_msg")
    }

    /**
     * Wires the buttons, builds the presenter and registers the hint launcher;
     * registerForActivityResult must run before the fragment reaches STARTED.
     */
    override fun initViews(view: View) {
        binding?.btnSendOtp?.setOnClickListener(this)
        binding?.btnResend?.setOnClickListener(this)
        binding?.btnVerify?.setOnClickListener(this)
        binding?.txtOtpTimer?.text = getString(R.string.txtOtpDesc)
        binding?.labelOTP?.text = getString(R.string.add_mobile_number)
        presenter = ProfileApi().setAccountListener(this)

        // Initialize the ActivityResultLauncher
        hintLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleHintResult(result)
        }

        // A stored number pre-fills the field; without one, the Play services Phone Number Hint
        // picker is requested instead.
        if(StringUtils.hasValue(preferences?.getMobileNumber())){
            binding?.editMobileNumber?.setText(preferences?.getMobileNumber() ?: "")
        }else{
            val hintRequest = GetPhoneNumberHintIntentRequest.builder().build()
            Identity.getSignInClient(requireActivity())
                .getPhoneNumberHintIntent(hintRequest)
                .addOnSuccessListener(this::launchIntent)
                .addOnFailureListener(this::onHintFailure)
        }
        // Starts SMS retrieval once per fragment instance.
        if (phoneClient == null) {
            phoneClient = SmsRetriever.getClient(requireActivity())
            phoneClient?.startSmsRetriever()
        }
        binding?.editMobileNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Clears any input error as soon as the user edits the number.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.layoutMobileNumber?.isErrorEnabled = false
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        if(!expireMessage.isNullOrEmpty()){
            binding?.mobileExpiryTextView?.visibility = View.VISIBLE
            binding?.mobileExpiryTextView?.text = expireMessage
        }
    }

    /**
     * Any exception while launching the picker is logged and ignored, so the user can still type
     * the number by hand.
     */
    private fun launchIntent(pendingIntent: PendingIntent) {
        try {
            hintLauncher?.launch(IntentSenderRequest.Builder(pendingIntent).build())
        } catch (e: Exception) {
            Log.e("OtpBottomSheetFragment", "Launching the PendingIntent failed")
        }
    }

    /**
     * Ignores every result other than RESULT_OK, for example when the picker is cancelled.
     */
    private fun handleHintResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            AppUtils.hideKeyboard(binding?.editMobileNumber, requireContext())
            try {
                Log.e("OtpBottomSheetFragment","result  :: ${result.data}")
                val phoneNumber: String = Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(result.data)
                if(!StringUtils.isEmpty(phoneNumber)) {
                    // Removes the "+91" and then the "+191" prefix, so "+911234567890" becomes
                    // "1234567890" and fits the 10-character check in onClick.
                    val mobile = phoneNumber.replace("+91", "").replace("+191", "")
                    binding?.editMobileNumber?.setText(mobile)
                }
            } catch (e: Exception) {
                Log.e("OtpBottomSheetFragment", "Phone Number Hint failed")
            }
        }
    }

    private fun onHintFailure(e: Exception) {
        Log.e("OtpBottomSheetFragment", "Phone Number Hint failed")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSendOtp -> {
                // Checks the network before the number length, so offline users see the connection
                // error first.
                if (NetworkUtils.isNetworkUnavailable(requireContext())) {
                    AppUtils.showInputError(binding?.layoutMobileNumber, getString(R.string.no_internet_connection))
                } else {
                    // Counts characters after trimming, not digits; exactly 10 are required.
                    if (binding != null && binding?.editMobileNumber?.text.toString().trim().length != 10) {
                        AppUtils.showInputError(
                            binding?.layoutMobileNumber,
                            "Please enter a valid 10 digit mobile number"
                        )
                    } else {
                        // Locks the button and the field while the request runs; onMobileError
                        // unlocks them.
                        binding?.btnSendOtp?.isEnabled = false
                        binding?.lottieLoader?.visibility = View.VISIBLE
                        binding?.lottieLoader?.playAnimation()
                        binding?.btnSendOtp?.text = ""
                        binding?.editMobileNumber?.isEnabled = false
                        enteredMobileNumber = binding?.editMobileNumber?.text.toString().trim()
                        presenter?.addMobileNumber(enteredMobileNumber!!)
                    }
                }
            }

            R.id.btnResend -> {
                // Sends the resend request without a network check or loader.
                presenter?.resendVerificationCode()
            }

            R.id.btnVerify -> {
                if (NetworkUtils.isNetworkUnavailable(requireContext())) {
                    binding?.errorTextView?.visibility = View.VISIBLE
                    binding?.errorTextView?.text = getString(R.string.no_internet_connection)
                } else {
                    val otp = binding?.otpEditText?.text.toString().trim()
                    // Accepts any trimmed OTP of six or more characters.
                    if (StringUtils.isEmpty(otp) || otp.length < 6) {
                        binding?.errorTextView?.visibility = View.VISIBLE
                        binding?.errorTextView?.text = getString(R.string.enter_otp_error_text)
                    } else {
                        binding?.errorTextView?.visibility = View.GONE
                        // Verify is re-enabled by onTokenError or onVerificationFailed.
                        binding?.btnVerify?.isEnabled = false
                        // Request code 207 goes to CaptchaVerifier, and the token comes back
                        // through onTokenReceived.
                        CaptchaVerifier(requireActivity(), this).requestVerification(207)
                        binding?.lottieLoader?.visibility = View.VISIBLE
                        binding?.lottieLoader?.playAnimation()
                        binding?.btnVerify?.text = ""
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notification.
     */
    fun setListener(listener: OnOtpVerifiedListener?) {
        this.listener = listener
    }

    /**
     * Puts the expiry message in the arguments, where onArgumentsReceived reads it back.
     */
    companion object {
        @JvmStatic
        fun newInstance(expiryMsg: String?): OtpBottomSheetFragment {
            val bundle = Bundle()
            val fragment = OtpBottomSheetFragment()
            bundle.putString("mobile_expire_msg", expiryMsg)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Cancels the countdown before the view goes away, so no further ticks update a destroyed
     * layout.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * Applies the custom bottom sheet dialog style to this sheet.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }
}
