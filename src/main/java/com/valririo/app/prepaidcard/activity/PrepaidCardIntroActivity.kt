/*
 * Presents the prepaid card product: a looping intro video in a collapsing app bar, buttons that
 * lead to card screens or to login, an FAQ list, a terms PDF download and a bulk-order enquiry
 * form. onContentReady creates cardApi and captchaVerifier and registers the listeners; loadData
 * then fetches the card data, and onPrepaidCardsLoaded stores it and sets which buttons show. An
 * enquiry passes through field checks in onClick, then a captcha request, then onTokenReceived,
 * which submits the form; the outcome arrives in onSuccess or onEnquiryError. The terms file is
 * queued with DownloadManager and then watched from a background thread. Because binding is
 * lateinit and only getContentBinding assigns it, getContentBinding must run before onCreate's own
 * work and before every callback.
 */
package com.valririo.app.prepaidcard.activity

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.valririo.app.R
import com.valririo.app.auth.activity.LoginActivity
import com.valririo.app.common.activity.DDContentActivityNew
import com.valririo.app.databinding.PrepaidCardIntroBinding
import com.valririo.app.logger.AppLogger
import com.valririo.app.networkapi.api.NetworkRequests
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.Model
import com.valririo.app.networkapi.model.PrepaidCard
import com.valririo.app.other.DeepLinkActivity
import com.valririo.app.store.activity.StoreDetailsActivity
import com.valririo.app.util.AppUtils
import com.valririo.app.util.CaptchaVerifier
import com.valririo.app.util.FaqAdapter
import com.valririo.app.util.UserSession
import com.valririo.app.utilities.NetworkUtils
import com.valririo.app.utilities.StringUtils
import java.io.File

class PrepaidCardIntroActivity : DDContentActivityNew(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
    CaptchaVerifier.CaptchaListener, NetworkRequests.PrepaidCardsListener, NetworkRequests.EnquiryListener {

    lateinit var binding: PrepaidCardIntroBinding
    private var cardApi: NetworkRequests? = null
    /**
     * Stays null until onPrepaidCardsLoaded runs. Until then the buy-now and view-all buttons pass
     * a null URL.
     */
    private var prepaidCard: PrepaidCard? = null
    private var captchaVerifier: CaptchaVerifier? = null

    override fun getScreenName(): String {
        return "Prepaid Card Intro Screen"
    }

    override fun getTitleResId(): Int {
        return R.string.text_prepaid_card
    }

    override fun getContentBinding(): ViewBinding {
        binding = PrepaidCardIntroBinding.inflate(layoutInflater)
        return binding
    }

    override fun onContentReady() {
        super.onContentReady()
        cardApi = NetworkRequests()
        captchaVerifier = CaptchaVerifier(this, this)
        cardApi?.setPrepaidCardsListener(this)
        cardApi?.setEnquiryListener(this)
    }

    /**
     * Each app bar offset change feeds updateToolbarAlpha, so the overlay above the video fades
     * with scrolling.
     */
    private fun registerToolbarScrollListener(activity: PrepaidCardIntroActivity) {
        activity.binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateToolbarAlpha(
                activity,
                appBarLayout,
                verticalOffset
            )
        })
    }

    /**
     * The alpha is the scrolled share of the range. Fully expanded gives 0, so the overlay is
     * clear. An offset of -150 with a range of 300 gives 0.5. A fully collapsed bar, -300, gives
     * 1.0, so the overlay is opaque. A range of 0 is a float division by zero, not an exception.
     */
    private fun updateToolbarAlpha(
        activity: PrepaidCardIntroActivity,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        AppLogger.log("PrepaidCardIntroActivityNew", "absVerticalOffset  : ${verticalOffset.toFloat()}")
        val alpha = 0 + Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        AppLogger.log(
            "PrepaidCardIntroActivityNew",
            "totalRange  : " + appBarLayout.totalScrollRange.toFloat()
        )
        AppLogger.log("PrepaidCardIntroActivityNew", "alpha  : $alpha")
        activity.binding.inVideoLayout.viewAlpha.alpha = alpha
    }


    /**
     * Loads the bundled intro video through an android.resource URI built from the package name
     * and raw resource id. Pull-to-refresh is switched off on this screen.
     */
    fun setupVideo() {
        binding.inVideoLayout.videoViewPrepaidCard.setOnPreparedListener(this)
        binding.inVideoLayout.videoViewPrepaidCard.setOnErrorListener(this)
        binding.inVideoLayout.videoViewPrepaidCard.setOnCompletionListener(this)

        val videoPath = "android.resource://" + packageName + "/" + R.raw.intro_video
        val uri = Uri.parse(videoPath)

        binding.inVideoLayout.videoViewPrepaidCard.setVideoURI(uri)

        swipeRefreshLayout?.isEnabled = false

        // Register the offset listener on the next pass of the UI loop.
        binding.appBar.post {
            registerToolbarScrollListener(this)
        }
    }

    /**
     * Playback starts as soon as the player is ready, with no user action.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        binding.inVideoLayout.videoViewPrepaidCard.start()
    }

    /**
     * Returning false leaves the error unhandled, so the player reports completion instead.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    /**
     * Restarting on completion makes the video loop.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        binding.inVideoLayout.videoViewPrepaidCard.start()
    }

    /**
     * The register, manage and add-money buttons open their screen only for a logged-in user;
     * anyone else is sent to login. The enquire button works in two steps. The first tap shows the
     * form. Later taps check name, company, email, country code and mobile in that order; the
     * first empty one stops with a toast. Only when all five are filled does the captcha request
     * start. Its result comes back through onTokenReceived or onVerificationFailed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnRegisterCard -> if (UserSession.isLoggedIn()) RegisterReloadablePrepaidCardActivity.start(
                this
            ) else LoginActivity.launch(
                this, false
            )
            R.id.btnRegisterCard2 -> if (UserSession.isLoggedIn()) RegisterRupayGiftCardActivity.start(this) else LoginActivity.launch(
                this, false
            )
            R.id.btnManageCard -> if (UserSession.isLoggedIn()) ManageCardNewActivity.start(this) else LoginActivity.launch(
                this, false
            )
            R.id.btnEnquireNow -> if (binding.inLayoutCardIntro.llBulkOrderEnquiry.visibility == View.GONE) {
                binding.inLayoutCardIntro.llBulkOrder.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(
                        R.color.white
                    )
                )
                binding.inLayoutCardIntro.llBulkOrderEnquiry.visibility = View.VISIBLE
            } else {
                if (TextUtils.isEmpty(binding.inLayoutCardIntro.etName.text.toString().trim())) {
                    AppUtils.showToast(this, resources.getString(R.string.text_error_empty_name))
                    return
                }
                if (TextUtils.isEmpty(binding.inLayoutCardIntro.etCompanyName.text.toString().trim())) {
                    AppUtils.showToast(
                        this, resources.getString(
                            R.string.text_error_empty_company_name
                        )
                    )
                    return
                }
                if (TextUtils.isEmpty(binding.inLayoutCardIntro.etEmail.text.toString().trim())) {
                    AppUtils.showToast(this, resources.getString(R.string.text_error_empty_email))
                    return
                }
                if (TextUtils.isEmpty(binding.inLayoutCardIntro.etCountryCode.text.toString().trim())) {
                    AppUtils.showToast(
                        this, resources.getString(
                            R.string.text_error_empty_country_code
                        )
                    )
                    return
                }
                if (TextUtils.isEmpty(binding.inLayoutCardIntro.etMobile.text.toString().trim())) {
                    AppUtils.showToast(
                        this, resources.getString(
                            R.string.text_error_empty_phone_number
                        )
                    )
                    return
                }
                showProgressDialog(false)
                captchaVerifier?.requestVerification(234)
            }
            R.id.btnBuyNow2, R.id.btnBuyNow -> DeepLinkActivity.startDeepLink(
                this,
                prepaidCard?.buyNowUrl
            )
            R.id.btnAddMoney -> if (UserSession.isLoggedIn()) AddMoneyActivity.start(this) else LoginActivity.launch(
                this, false
            )
            R.id.btnTerms -> {
                val url =
                    "https://files.example/prepaid-card/terms.pdf"
                downloadFile(url, "Acme_Terms.pdf")
                showSnackbar("Downloading...")
            }
            R.id.btnBuyNowGiftCard -> StoreDetailsActivity.start(
                this,
                "rupay-gift-card",
                "Rupay Gift Card",
                resources.getString(
                    R.string.gift_cards
                )
            )
            // Opening turns the arrow 180 degrees from where it stands. Closing sets it back to 0
            // rather than turning it back.
            R.id.cardFaq -> if (binding.inLayoutCardIntro.inLayoutFaq.llFaqs.getVisibility() == View.GONE) {
                binding.inLayoutCardIntro.inLayoutFaq.llFaqs.setVisibility(View.VISIBLE)
                binding.inLayoutCardIntro.ivFaqsArrow.setRotation(binding.inLayoutCardIntro.ivFaqsArrow.getRotation() + 180)
            } else {
                binding.inLayoutCardIntro.inLayoutFaq.llFaqs.setVisibility(View.GONE)
                binding.inLayoutCardIntro.ivFaqsArrow.setRotation(0f)
            }
            R.id.btnViewAll -> AppUtils.openUrlInBrowser(prepaidCard?.faqUrl, this)
        }
    }

    /**
     * Only request code 201 with at least one result is handled. If the first permission is
     * granted, the same terms download is queued. No snackbar is shown on this path.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.size > 0 && requestCode == 201) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val url =
                    "https://files.example/prepaid-card/terms.pdf"
                downloadFile(url, "Acme_Terms.pdf")
            }
        }
    }

    //    this is for terms and conditions
    private fun downloadFile(uRl: String, fileName: String) {
        val direct = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
                .toString(),
            "Acme"
        )
        direct.mkdir()
        val mgr = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(uRl)
        val request = DownloadManager.Request(downloadUri)
        request.setDescription("Downloading $fileName")
        request.setTitle("My Downloader")
        request.setDestinationUri(Uri.fromFile(File(direct, fileName)))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val downloadId = mgr.enqueue(request)
        val handler = Handler()
        // Polling blocks until the download ends, so it runs off the UI thread.
        Thread { pollDownloadProgress(downloadId, mgr, handler, 5020) }.start()
    }

    /**
     * Queries the download by id in a loop. The loop ends when the row is gone, which closes the
     * cursor and breaks, or when the status is successful or failed. The flag is set before the
     * message is sent, so the final byte counts are still posted. Each message carries what, the
     * bytes done so far in arg1 and the total in arg2. DownloadManager reports the total as -1
     * while it is unknown.
     */
    private fun pollDownloadProgress(
        downloadId: Long,
        mgr: DownloadManager,
        progressUpdateHandler: Handler,
        what: Int
    ) {
        var finishDownload = false
        while (!finishDownload) {
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            val cursor = mgr.query(query)
            if (!cursor.moveToFirst()) {
                cursor.close()
                break
            }
            val bytes_downloaded =
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val bytes_total =
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            if (status == DownloadManager.STATUS_SUCCESSFUL
                || status == DownloadManager.STATUS_FAILED
            ) {
                finishDownload = true
            }
            val msg = progressUpdateHandler.obtainMessage()
            msg.what = what
            msg.arg1 = bytes_downloaded
            msg.arg2 = bytes_total
            progressUpdateHandler.sendMessage(msg)
            cursor.close()
        }
    }

    /**
     * Closes the progress dialog that the enquire button opened and shows the verifier's message.
     */
    override fun onVerificationFailed(message: String?) {
        dismissProgressDialog()
        showSnackbar(message)
    }

    /**
     * A null token does nothing. When offline, the dialog closes and nothing is sent. Only the
     * country code is trimmed; the other fields go as typed. Each tracking cookie is flattened
     * into its own key, so a cookie map {"src":"ad"} adds tracking_cookie[src]=ad.
     */
    override fun onTokenReceived(verifiedToken: String?, requestId: Int) {
        verifiedToken?.let {
            if (NetworkUtils.isNetworkUnavailable(this)) {
                dismissProgressDialog()
                dismissSnackbar()
                return
            }
            val payload = HashMap<String, String>()
            payload["name"] = binding.inLayoutCardIntro.etName.text.toString()
            payload["email"] = binding.inLayoutCardIntro.etEmail.text.toString()
            payload["company_name"] = binding.inLayoutCardIntro.etCompanyName.text.toString()
            payload["mnumber"] = binding.inLayoutCardIntro.etCountryCode.text.toString().trim()
            payload["phone_no"] = binding.inLayoutCardIntro.etMobile.text.toString()
            payload["g-recaptcha-response"] = it
            payload["enquiry_type"] = "prepaid_card"
            val cookieMap = StringUtils.parseJsonToMap(UserSession.getTrackingCookies())
            for ((key, value) in cookieMap.entries) {
                payload["tracking_cookie[$key]"] = value
            }
            cardApi?.submitEnquiry(payload)
        }
    }

    /**
     * The FAQ list is built from a local string array, not from the response. Nested scrolling is
     * switched off so the list scrolls with the page. Logged out: both buttons show and add-money
     * reads Buy now. Logged in: if canRegister is false, add-money reads Add money and manage is
     * hidden; otherwise, if reloadablePurchased is false, add-money reads Buy now. If both are
     * true, only manage shows. A null response while logged in matches no branch and leaves the
     * buttons as they are.
     */
    override fun onPrepaidCardsLoaded(response: Model?) {
        dismissProgressDialog()
        prepaidCard = response?.prepaidCard
        val specList =
            resources.getStringArray(R.array.prepaid_card_faqs).toList()
        val faqAdapter = FaqAdapter(this, specList)
        binding.inLayoutCardIntro.inLayoutFaq.recyclerViewFaqs.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.inLayoutCardIntro.inLayoutFaq.recyclerViewFaqs.adapter = faqAdapter
        binding.inLayoutCardIntro.inLayoutFaq.recyclerViewFaqs.isNestedScrollingEnabled = false

        if (!UserSession.isLoggedIn()) {
            binding.inLayoutCardIntro.btnAddMoney.visibility = View.VISIBLE
            binding.inVideoLayout.btnManageCard.visibility = View.VISIBLE
            binding.inLayoutCardIntro.btnAddMoney.text = resources.getString(R.string.text_buy_now)
        } else {
            if (response?.canRegister == false) {
                binding.inVideoLayout.btnManageCard.visibility = View.GONE
                binding.inLayoutCardIntro.btnAddMoney.visibility = View.VISIBLE
                binding.inLayoutCardIntro.btnAddMoney.text = resources.getString(R.string.text_add_money)
            } else if (response?.reloadablePurchased == false) {
                binding.inVideoLayout.btnManageCard.visibility = View.GONE
                binding.inLayoutCardIntro.btnAddMoney.visibility = View.VISIBLE
                binding.inLayoutCardIntro.btnAddMoney.text = resources.getString(R.string.text_buy_now)
            } else if (response?.canRegister == true && response.reloadablePurchased) {
                binding.inVideoLayout.btnManageCard.visibility = View.VISIBLE
                binding.inLayoutCardIntro.btnAddMoney.visibility = View.GONE
            }
        }
        binding.inLayoutCardIntro.cardFaq.visibility = View.VISIBLE
    }

    override fun onPrepaidCardsError(error: ApiError<*>?) {
        dismissProgressDialog()
        showSnackbar(error?.message)
    }

    /**
     * Clears every field except the country code. It also hides both the form and the enquire
     * button, leaving only the thank-you text.
     */
    override fun onSuccess(response: Model?) {
        dismissProgressDialog()
        showSnackbar(response?.success)
        binding.inLayoutCardIntro.etName.setText("")
        binding.inLayoutCardIntro.etEmail.setText("")
        binding.inLayoutCardIntro.etMobile.setText("")
        binding.inLayoutCardIntro.etCompanyName.setText("")
        binding.inLayoutCardIntro.llBulkOrderEnquiry.visibility = View.GONE
        binding.inLayoutCardIntro.btnEnquireNow.visibility = View.GONE
        binding.inLayoutCardIntro.txtEnquireThankYou.visibility = View.VISIBLE
    }

    override fun onEnquiryError(error: ApiError<*>?) {
        dismissProgressDialog()
        showSnackbar(error?.message)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        getToolbar()?.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_text))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupVideo()

        binding.inLayoutCardIntro.btnEnquireNow.setOnClickListener(this)
        binding.inVideoLayout.btnManageCard.setOnClickListener(this)
        binding.inLayoutCardIntro.btnRegisterCard.setOnClickListener(this)
        binding.inLayoutCardIntro.btnBuyNow.setOnClickListener(this)
        binding.inLayoutCardIntro.btnBuyNow2.setOnClickListener(this)
        binding.inLayoutCardIntro.btnBuyNowGiftCard.setOnClickListener(this)
        binding.inLayoutCardIntro.btnTerms.setOnClickListener(this)
        binding.inLayoutCardIntro.btnRegisterCard2.setOnClickListener(this)
        binding.inLayoutCardIntro.btnAddMoney.setOnClickListener(this)
        binding.inLayoutCardIntro.cardFaq.setOnClickListener(this)
        binding.inLayoutCardIntro.inLayoutFaq.btnViewAll.setOnClickListener(this)
    }

    /**
     * When the thank-you text is showing, returning to the screen brings back the enquire button
     * and the bulk-order tint. The form stays hidden, so the next tap on enquire opens it again.
     */
    override fun onResume() {
        super.onResume()
        if (binding.inLayoutCardIntro.txtEnquireThankYou.visibility == View.VISIBLE) {
            binding.inLayoutCardIntro.txtEnquireThankYou.visibility = View.GONE
            binding.inLayoutCardIntro.btnEnquireNow.visibility = View.VISIBLE
            binding.inLayoutCardIntro.llBulkOrder.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.bg_bulk_order
                    )
                )
        }
    }

    /**
     * Opens the progress dialog that the onPrepaidCardsLoaded or onPrepaidCardsError callback
     * later closes.
     */
    override fun loadData() {
        super.loadData()
        showProgressDialog(false)
        cardApi?.fetchPrepaidCards()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PrepaidCardIntroActivity::class.java))
        }
    }
}
