/*
 * Gives screens a shared base. onCreate inflates an email-confirmation layout as the root,
 * optionally inflates a subclass layout into a ViewStub, and wires up search, preference-change
 * and analytics listeners. The options menu builds the cart and notification badges and a
 * SearchView. Typed queries longer than two characters go to searchApi.search, and the results
 * return through onSearchResult into a dropdown view placed under the toolbar. Preference changes
 * refresh the badges and the email-verification overlay. EventBus events, which arrive only
 * between onStart and onStop, raise the rating, update and password dialogs. Subclasses supply the
 * stub layout, title and screen name, and call setToolbar before the menu is built so the dropdown
 * can be attached.
 */
package com.valririo.app.common.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.webengage.sdk.android.WebEngage
import com.valririo.app.R
import com.valririo.app.ValririoApplication
import com.valririo.app.cart.activity.CartActivityNew
import com.valririo.app.common.adapter.ItemAdapter
import com.valririo.app.common.adapter.StoreDropdownAdapter
import com.valririo.app.common.adapter.StoreListAdapter
import com.valririo.app.common.listeners.HostListener
import com.valririo.app.common.listeners.MessageListener
import com.valririo.app.common.listeners.ProgressListener
import com.valririo.app.databinding.EmailConfirmBinding
import com.valririo.app.domain.PasswordDialogEvent
import com.valririo.app.domain.PromoLink
import com.valririo.app.customview.CartCountDrawable
import com.valririo.app.logger.AppLogger
import com.valririo.app.networkapi.api.UserRepository
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.AppUpdateInfo
import com.valririo.app.networkapi.model.Model
import com.valririo.app.networkapi.model.Store
import com.valririo.app.notification.activity.NotificationsActivity
import com.valririo.app.other.AppRatingActivity
import com.valririo.app.other.EmailVerifyDialogFragment
import com.valririo.app.preferences.UserPreferences
import com.valririo.app.search.SearchActivity
import com.valririo.app.services.CountDownService
import com.valririo.app.store.activity.StoreDetailsActivity
import com.valririo.app.util.DialogUtils
import com.valririo.app.util.SnackbarUtil
import com.valririo.app.util.AppUtils
import com.valririo.app.util.analytics.AnalyticsHelper
import com.valririo.app.util.analytics.EventTracker
import com.valririo.app.utilities.DeviceUtils
import com.valririo.app.utilities.ListUtils
import com.valririo.app.utilities.StringUtils
import com.valririo.app.utilities.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses must implement getViewStubLayoutId, getTitleResId and getScreenName, and may override
 * the open hooks to change the toolbar, overlay and extras handling.
 */
abstract class DDActivityNew : AppCompatActivity(), MessageListener, SharedPreferences.OnSharedPreferenceChangeListener,
    View.OnClickListener, HostListener, ProgressListener, StoreListAdapter.StoreClickListener, UserRepository.SearchListener {

    companion object {
        /**
         * A companion init block runs once, when the class is loaded and before any instance
         * exists, so vector drawables from resources work in compat views on every subclass.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Null until onCreate, so every method that reads it with !! must run after onCreate.
     */
    private var binding: EmailConfirmBinding? = null
    private var preferences: UserPreferences? = null
    private val logTag = DDActivityNew::class.java.simpleName
    /**
     * Keeps the last non-null PromoLink so that onStop ends the same indexing action that
     * onPromoLinkLoaded started.
     */
    private var searchableItem: PromoLink? = null
    private var overlayView: View? = null
    /**
     * Snapshot of the login state taken at the end of onCreate; onResume compares against it to
     * notice a login made while this screen was alive.
     */
    private var wasLoggedIn: Boolean = false
    private var progressDialog: Dialog? = null
    private var toolbar: Toolbar? = null
    private var contentLayout: RelativeLayout? = null
    private var searchApi: UserRepository? = null
    /**
     * Recreated on each setupSearchView call, with the previous instance detached from its parent
     * first.
     */
    protected var searchDropdownView: View? = null
    /**
     * Holds the last query longer than two characters, or an empty string; showSearchResults uses
     * it to drop results that arrive after the query was cleared.
     */
    private var searchQuery: String? = null
    var searchRecyclerView: RecyclerView? = null
        private set
    var loaderView: LottieAnimationView? = null
        private set
    var offersGroup: Group? = null
        private set
    /**
     * A single adapter instance survives menu rebuilds; each result section is added to it as one
     * item.
     */
    var searchAdapter: ItemAdapter = ItemAdapter()
        private set
    var searchView: SearchView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(logTag, "onCreate")
        super.onCreate(savedInstanceState)
        binding = EmailConfirmBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        contentLayout = binding!!.rootView
        overlayView = binding!!.layoutEmailConfirm
        binding!!.confirmBtn.setOnClickListener(this)
        // The assignment works because setSearchListener returns the repository itself, so the
        // chained call yields the object to keep.
        searchApi = UserRepository().setSearchListener(this)

        // A return value of 0 means there is no extra layout; any other id replaces the
        // R.id.view_stub placeholder in the base layout.
        if (getViewStubLayoutId() != 0) {
            val stub = findViewById<View>(R.id.view_stub) as ViewStub
            stub.layoutResource = getViewStubLayoutId()
            stub.inflate()
        }

        preferences = ValririoApplication.getInstance().userPrefs
        // Registered on the same shared-preferences object that onDestroy unregisters from.
        preferences!!.getPreferences().registerOnSharedPreferenceChangeListener(this)
        initAnalytics()

        val extras = intent.extras
        if (extras != null) {
            handleExtras(extras)
        }
        // Read after handleExtras, so the snapshot reflects any state set while the extras were
        // processed.
        wasLoggedIn = preferences!!.isLoggedIn()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        // Logged-out users never see the notification item, which matches the early return in
        // updateNotificationBadge.
        menu.findItem(R.id.action_notification).isVisible = preferences!!.isLoggedIn()
        updateNotificationBadge(this, preferences!!.getNotificationCount(), menu)
        // Runs on every menu creation, and onResume calls invalidateOptionsMenu, so the dropdown
        // is rebuilt each time the screen resumes.
        setupSearchView(menu)
        updateCartBadge(this, preferences!!.getCartCount(), menu)
        return true
    }

    /**
     * Reuses the CartCountDrawable already in the layer when there is one, otherwise creates a new
     * one. For example, a count of 45 shows "30" and a count of 7 shows "7".
     */
    open fun updateNotificationBadge(context: Context, count: Int, menu: Menu?) {
        if (!preferences!!.isLoggedIn()) return

        if (menu == null) {
            return
        }
        val menuItem = menu.findItem(R.id.action_notification)
        // The cast assumes the menu icon is a LayerDrawable that contains the
        // ic_notification_count layer.
        val icon = menuItem.icon as LayerDrawable
        val badge: CartCountDrawable
        val cartCountDrawable = icon.findDrawableByLayerId(R.id.ic_notification_count)
        if (cartCountDrawable is CartCountDrawable) {
            badge = cartCountDrawable
        } else {
            badge = CartCountDrawable(context)
        }
        // the badge shows at most 30
        badge.setCount(if (count >= 30) "30" else "" + count)

        // mutate stops the badge change from leaking into other drawables that share this icon's
        // constant state.
        icon.mutate()
        icon.setDrawableByLayerId(R.id.ic_notification_count, badge)
    }

    open fun setupSearchView(menu: Menu) {
        (searchDropdownView?.parent as? ViewGroup)?.removeView(searchDropdownView)
        // Inflated with no parent so it stays detached until addSearchViewToTopLevelChild adds it
        // to the content layout.
        searchDropdownView = layoutInflater.inflate(R.layout.layout_search_dropdown, null, false)
        searchRecyclerView = searchDropdownView?.findViewById(R.id.recycler_view)
        loaderView = searchDropdownView?.findViewById(R.id.lottieLoader)
        offersGroup = searchDropdownView?.findViewById(R.id.groupOffers)
        searchRecyclerView?.adapter = searchAdapter
        // Returning false hides the keyboard while letting the list still scroll and receive
        // clicks.
        searchRecyclerView?.setOnTouchListener { view, motionEvent ->
            AppUtils.hideKeyboard(view, this@DDActivityNew)
            return@setOnTouchListener false
        }


        // Touches on the dropdown outside the list collapse the SearchView and are consumed, so
        // they never reach the content beneath.
        searchDropdownView?.setOnTouchListener { view, motionEvent ->
            searchView?.onActionViewCollapsed()
            return@setOnTouchListener true
        }

        if (toolbar != null) {
            // Posting waits until the toolbar is laid out, so its height and y are real values
            // rather than 0.
            toolbar?.post { addSearchViewToTopLevelChild() }
        }

        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView?

        searchView?.maxWidth = Int.MAX_VALUE
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A submit with three or more characters opens the search screen on tab 0; shorter
                // queries are consumed with no action.
                if(query!!.length > 2){
                    SearchActivity.startWithTab(this@DDActivityNew, query, 0)
                    hideSearchDropdown()
                }
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Clears the list on every keystroke. For "ab" the dropdown hides and searchQuery
                // becomes empty. For "abc" the loader shows and a search request is sent.
                searchAdapter.clear()
                if(query!!.length >2){
                    searchQuery = query
                    // The list and offers stay hidden behind the loader until showSearchResults
                    // decides what to show.
                    searchRecyclerView?.visibility = View.GONE
                    offersGroup?.visibility = android.view.View.GONE
                    searchDropdownView?.visibility = View.VISIBLE
                    loaderView?.visibility = android.view.View.VISIBLE
                    searchApi?.search(query)
                } else {
                    searchDropdownView?.visibility = View.GONE
                    searchQuery = ""
                }
                return true
            }
        })

        // Returning false lets the SearchView still perform its own default close.
        searchView?.setOnCloseListener {
            searchQuery = ""
            searchAdapter.clear()
            searchDropdownView?.visibility = View.GONE
            false
        }
    }

    /**
     * Fills the dropdown from one search response, adding a store section and then a gift-card
     * section as adapter items and showing offers as a separate group.
     */
    private fun showSearchResults(data: Model){
        searchAdapter.clear()
        // When the query was cleared after the request left, the late result is dropped.
        if(StringUtils.isEmpty(searchQuery)){
            return
        }
        // The casts assume the dropdown was inflated by setupSearchView; without it they throw.
        val txtStoreOffer = searchDropdownView?.findViewById<View>(R.id.txtStoreOffer) as AppCompatTextView
        val txtNoResult = searchDropdownView?.findViewById<View>(R.id.txtNoResult) as AppCompatTextView
        txtStoreOffer.setOnClickListener {
            SearchActivity.startWithTab(this, searchQuery, 3)
            hideSearchDropdown()
        }
        loaderView?.visibility = View.GONE
        // Sections are added in a fixed order, so the store section lands at position 0 and the
        // gift-card section at 0 or 1; itemCount - 1 names the item just added.
        if(ListUtils.isNotEmpty(data.stores)) {
            searchDropdownView?.visibility = View.VISIBLE
            searchRecyclerView?.visibility = View.VISIBLE
            txtNoResult.visibility = View.GONE
            val header = "'$searchQuery'" + getString(R.string.txt_in_stores)
            // The "store" type string is what onStoreSelected and onSelectionChanged later compare
            // against.
            searchAdapter.addItem(StoreDropdownAdapter(this, header, data.stores!!, "store", this))
            searchAdapter.notifyItemInserted(searchAdapter.itemCount - 1)
        }

        if(ListUtils.isNotEmpty(data.giftCards)) {
            searchDropdownView?.visibility = View.VISIBLE
            searchRecyclerView?.visibility = View.VISIBLE
            txtNoResult.visibility = View.GONE
            val header = "'$searchQuery'" + getString(R.string.txt_in_gc)
            searchAdapter.addItem(StoreDropdownAdapter(this, header, data.giftCards!!, "gift_card", this))
            searchAdapter.notifyItemInserted(searchAdapter.itemCount - 1)
        }

        // Offers are not list items; they appear through offersGroup and txtStoreOffer, whose
        // click opens search tab 3.
        if (ListUtils.isNotEmpty(data.offers)) {
            searchDropdownView?.visibility = View.VISIBLE
            txtNoResult.visibility = View.GONE
            offersGroup?.visibility = View.VISIBLE
            txtStoreOffer.text = "`"+ searchQuery + "` " + "Offers"
        } else {
            offersGroup?.visibility = View.GONE
        }

        // When all three lists are empty, the dropdown stays open with the no-result text and the
        // list hidden.
        if (ListUtils.isEmpty(data.stores) && ListUtils.isEmpty(data.giftCards) && ListUtils.isEmpty(data.offers)) {
            searchDropdownView?.visibility = View.VISIBLE
            searchRecyclerView?.visibility = View.GONE
            txtNoResult.visibility = View.VISIBLE
        }
    }

    private fun hideSearchDropdown(){
        if (searchDropdownView != null && searchDropdownView?.visibility == View.VISIBLE) {
            searchDropdownView?.visibility = View.GONE
        }
    }
    /**
     * Positions the dropdown using the toolbar's height and y so that it starts below the toolbar
     * and fills the rest of the content layout.
     */
    private fun addSearchViewToTopLevelChild() {
        if (toolbar == null) return
        val y: Float
        val height = toolbar!!.height
        y = toolbar!!.y
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        searchDropdownView?.y = y
        layoutParams.setMargins(0, height, 0, 0)
        searchDropdownView?.layoutParams =  layoutParams
        // Starts hidden; only onQueryTextChange and showSearchResults make it visible.
        searchDropdownView?.visibility = View.GONE
        try {
            // addView throws when a view already has a parent, so any earlier attachment is
            // removed first.
            if(searchDropdownView != null && searchDropdownView?.parent != null) {
                (searchDropdownView?.parent as ViewGroup).removeView(searchDropdownView)
            }
            contentLayout!!.addView(searchDropdownView)
        }
        catch (e:Exception){
            // Attachment failures are recorded rather than crashing the screen.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Return 0 when the screen has no layout to inflate into the stub.
     */
    protected abstract fun getViewStubLayoutId(): Int

    /**
     * Works like updateNotificationBadge but skips the login check and the cap, so a count of 45
     * shows "45".
     */
    private fun updateCartBadge(context: Context, count: Int, menu: Menu?) {
        if (menu == null) return
        val menuItem = menu.findItem(R.id.action_cart)
        val icon = menuItem.icon as LayerDrawable
        val badge: CartCountDrawable
        val cartCountDrawable = icon.findDrawableByLayerId(R.id.ic_cart_count)
        if (cartCountDrawable is CartCountDrawable) {
            badge = cartCountDrawable
        } else {
            badge = CartCountDrawable(context)
        }

        badge.setCount(count.toString())
        icon.mutate()
        icon.setDrawableByLayerId(R.id.ic_cart_count, badge)
    }

    override fun onDestroy() {
        // dismissProgressDialog returns early while finishing, so the dialog is also dismissed
        // here directly.
        dismissProgressDialog()
        progressDialog?.dismiss()
        progressDialog = null
        // Pairs with the registration in onCreate, so no callbacks reach a destroyed activity.
        preferences?.getPreferences()?.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    /**
     * Needs setToolbar to have been called first, since toolbar!! throws when it is unset.
     */
    protected open fun setupToolbar() {
        AppLogger.info(logTag, "setToolBar")
        AppLogger.info(logTag, "toolbar " + toolbar!!.id)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp())
            actionBar.setHomeButtonEnabled(true)
            // A title resource id of 0 gives an empty title.
            actionBar.setTitle(if (getTitleResId() != 0) getString(getTitleResId()) else "")

            // Turning the logo on also replaces the up indicator with the down-triangle drawable.
            if (showAppLogo()) {
                actionBar.setLogo(R.drawable.navigation_app_logo)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_down_triangle)
            }
        }
    }

    protected abstract fun getTitleResId(): Int

    protected open fun showHomeAsUp(): Boolean {
        return true
    }

    protected open fun showAppLogo(): Boolean {
        return false
    }

    protected open fun isLoginRequired(): Boolean {
        return false
    }

    /**
     * Empty titles are ignored, so the current title stays.
     */
    protected open fun setActionBarTitle(title: String) {
        if (StringUtils.isEmpty(title)) return
        if (supportActionBar != null) supportActionBar!!.setTitle(title)
    }

    /**
     * Builds one dialog and reuses it. isCancelable is applied only when the dialog is created, so
     * later calls keep the first value until dismissProgressDialog clears the field.
     */
    open fun showProgress(message: String?, isCancelable: Boolean) {
        if (isFinishing) return

        try {
            if (progressDialog == null) {
                progressDialog = Dialog(this)
                progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog!!.setCancelable(isCancelable)
                progressDialog!!.setContentView(R.layout.layout_progress_dialog)
                progressDialog!!.setOnDismissListener {
                }
            }
            // A null or empty message falls back to the loading string.
            val progressTextView = if (progressDialog != null) progressDialog!!.findViewById<View>(R.id.progressTextView) as AppCompatTextView? else null
            if (StringUtils.isNotEmpty(message)) {
                progressTextView?.text = message
            } else {
                progressTextView?.text = getString(R.string.progress_loading)
            }

            progressDialog?.show()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.message.toString())
            e.printStackTrace()
        }
    }


    /**
     * The finally block clears the field even when dismiss throws, so the next showProgress builds
     * a fresh dialog.
     */
    override fun dismissProgressDialog() {
        if (isFinishing) return
        try {
            if (progressDialog != null && progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.message.toString())
            e.printStackTrace()
        } finally {
            progressDialog = null
        }
    }


    /**
     * Reuses the current intent, so the new instance receives the same extras again.
     */
    protected open fun restartActivity() {
        val intent = intent
        finish()
        startActivity(intent)
    }

    override fun showSnackbar(message: String?) {
        // Hides the keyboard using the root view's window token before the snackbar appears.
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding!!.rootView.windowToken, 0)
        SnackbarUtil.showSnackbar(binding!!.rootView, message)
    }

    override fun showPersistentMessage(message: String) {
        SnackbarUtil.showSignInSnackbar(this, binding!!.rootView, message)
    }

    /**
     * Shows the no-internet snackbar on the root view.
     */
    override fun dismissMessage() {
        SnackbarUtil.showNoInternetSnackbar(binding!!.rootView)
    }

    override fun onBackPressed() {
        try {
            // When this is the only activity in the task, back opens home instead of leaving the
            // app; if anything throws, the activity just finishes.
            if (isTaskRoot) {
                AppUtils.launchHome(this)
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * Only confirmBtn, the email-confirmation overlay button, is handled here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirmBtn -> {
                if (isFinishing) return
                showEmailVerifyDialog()
            }
        }
    }

    override fun onStart() {
        AppLogger.info(logTag, "onStart")
        super.onStart()
        // Paired with the unregister in onStop, so @Subscribe handlers fire only while the screen
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // A login detected since onCreate recreates the screen; the new instance takes a fresh
        // snapshot in onCreate.
        if (!wasLoggedIn && preferences!!.isLoggedIn()) { // logged user in, refresh the activity
            restartActivity()
        }
        // Any open dropdown closes each time the screen resumes.
        if (searchDropdownView != null && searchDropdownView?.visibility == View.VISIBLE) {
            searchDropdownView?.visibility = View.GONE
        }
        val screenName = getScreenName()
        if (screenName != null) {
            AnalyticsHelper.logScreenView(screenName, this)
            WebEngage.get().analytics().screenNavigated(screenName)
        }

        // Rebuilds the menu so the badges and login-dependent items match the current preferences.
        invalidateOptionsMenu()
        updateOverlayVisibility()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // need to do this so that getIntent will return this intent later on
        setIntent(intent)

        // Replaces this instance with a new one that starts from the new intent.
        finish()
        startActivity(intent)
    }

    override fun onStop() {
        try {
            // Ends the indexing action started in onPromoLinkLoaded, which is looked up again from
            // the stored PromoLink.
            if (searchableItem != null && AppUtils.getIndexAction(searchableItem!!) != null) {
                com.google.firebase.appindexing.FirebaseUserActions.getInstance(this).end(AppUtils.getIndexAction(searchableItem!!)!!)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.message.toString())
            e.printStackTrace()
        }
        super.onStop()
        // Unregistering after super.onStop mirrors the registration in onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returning null skips screen-view logging in onResume.
     */
    protected abstract fun getScreenName(): String?

    override fun onPromoLinkLoaded(promoLink:PromoLink?) {
        // A null link is ignored and leaves the previously stored item in place.
        if(promoLink != null) {
            try  {
                searchableItem = promoLink

                AppUtils.updateIndex(promoLink, this)
                if (AppUtils.getIndexAction(promoLink) != null) {
                    com.google.firebase.appindexing.FirebaseUserActions.getInstance(this).start(AppUtils.getIndexAction(promoLink)!!)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log(e.message.toString())
                e.printStackTrace()
            }
        }
    }

    open fun showMessage(resourceId: Int) {
        showSnackbar(getString(resourceId))
    }

    /**
     * Called from onCreate only when the intent has extras; subclasses override it to read their
     * own keys.
     */
    protected open fun handleExtras(extras: Bundle) {
        if (!extras.keySet().isEmpty()) {
            for (key in extras.keySet()) {
                val value = extras.get(key)
            }
        }
    }

    /**
     * Does nothing once the app is marked as rated; otherwise starts the rating screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showRatingPopup(event: AppRatingActivity.RatingCallback?) {
        if (preferences!!.isAppRated()) {
            return
        }
        AppRatingActivity.startForBroadcast(this, true)
    }

    /** Tells a user whose account is not active that the cashback claim is not open to them. */
    fun showInactiveUserDialog() {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(R.string.inactive_user_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * executePendingTransactions makes the dialog fragment show at once instead of on a later
     * frame.
     */
    open fun showEmailVerifyDialog() {
        try {
            val fm: FragmentManager = this.getSupportFragmentManager()
            val alertDialog: EmailVerifyDialogFragment = EmailVerifyDialogFragment.newInstance()
            alertDialog.show(fm, alertDialog.getTag())
            fm.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log(e.message.toString())
        }
    }

    /**
     * Only the upgrade type from the event decides which update dialog appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showAppUpdateDialog(appUpdateInfo: AppUpdateInfo?) {
        if (appUpdateInfo == null) return

        AppUtils.showAppUpdateDialog(this, appUpdateInfo.upgradeType)
    }

    /**
     * A null event is ignored; otherwise the event's title and message fill the password-changed
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showPasswordDialog(event: PasswordDialogEvent?) {
        if (event == null) return

        DialogUtils.showPasswordChangedDialogNew(this, event.title, event.message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // Choosing the search item opens the full search screen directly and closes the
                // dropdown.
                SearchActivity.start(this)
                hideSearchDropdown()
                return true
            }
            R.id.action_cart -> {
                CartActivityNew.start(this, null)
                EventTracker.trackEvent("ViewCart", null)
                return true
            }
            R.id.action_notification -> {
                // A tap while logged out is still consumed, but it does nothing.
                if (preferences!!.isLoggedIn()) {
                    NotificationsActivity.launch(this)
                }
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Passes a null message, so the dialog shows the default loading text.
     */
    override fun showProgressDialog(cancelable: Boolean) = showProgress(null, cancelable)

    /**
     * Subclasses return false to keep the email-verification overlay hidden even for unverified
     * users.
     */
    protected open fun isOverlayEnabled(): Boolean {
        return true
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the count keys rebuild the menu, and a cart count of 0 also clears the stored cart
        // expiry.
        if (key == "cart_count" || key == "notificatin_count") {
            invalidateOptionsMenu()

            if (preferences!!.getCartCount() == 0) {
                preferences!!.setCartExpiry("")
                // cart is empty: stop the running countdown
                if (DeviceUtils.isServiceRunning(this, CountDownService::class.java)) {
                    val stopServiceIntent = Intent("com.valririo.app.CountDownService.STOP_SERVICE")
                    stopServiceIntent.setPackage(packageName)
                    startService(stopServiceIntent)
                }
            }

        }
        // A change to the active_user key re-evaluates the overlay.
        if (key == "active_user") {
            updateOverlayVisibility()
        }
    }

    /**
     * Checks run in order. A logged-out user gets no overlay, and so does a verified email.
     * Otherwise isOverlayEnabled decides whether the overlay shows.
     */
    private fun updateOverlayVisibility() {
        if (!preferences!!.isLoggedIn()) {
            ViewUtils.hide(overlayView)
            return
        }
        if (preferences!!.isEmailVerified()) {
            ViewUtils.hide(overlayView)
            return
        }
        if (isOverlayEnabled()) {
            ViewUtils.show(overlayView)
        } else {
            ViewUtils.hide(overlayView)
        }
    }

    protected open fun initAnalytics() {
        AnalyticsHelper.processLaunchIntent(this)
    }

    fun getBaseBinding(): EmailConfirmBinding? {
        return binding
    }

    /**
     * Replacing the binding changes the root used by the snackbar methods, but contentLayout and
     * overlayView keep the views set in onCreate.
     */
    fun setBinding(binding: EmailConfirmBinding) {
        this.binding = binding
    }

    fun getPreferences(): UserPreferences? {
        return preferences
    }

    fun setPreferences(preferences: UserPreferences) {
        this.preferences = preferences
    }

    protected fun getToolbar(): Toolbar? {
        return toolbar
    }

    /**
     * Must be called before setupToolbar and before the menu is built, or no dropdown is attached.
     */
    protected fun setToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
    }

    protected fun getContentLayout(): RelativeLayout? {
        return contentLayout
    }

    protected fun setContentLayout(contentLayout: RelativeLayout) {
        this.contentLayout = contentLayout
    }

    /**
     * Shows the error message as a snackbar.
     */
    override fun onError(message: String, error: ApiError<*>?) {
        showSnackbar(message)
    }

    override fun onStoreSelected(store:Store, type: String) {
        // The "store" type opens store details under the cashback label; any other type uses the
        // gift-card label.
        if (type == "store") {
            StoreDetailsActivity.start(this, store.slug, store.name, getString(R.string.shopping_cashback))
        } else {
            StoreDetailsActivity.start(this, store.slug, store.name, getString(R.string.gift_cards))
        }
        hideSearchDropdown()
    }

    /**
     * Null results are ignored; otherwise the dropdown is rebuilt from the response.
     */
    override fun onSearchResult(data: Model?) {
        if(data == null){
            return
        }
        showSearchResults(data)
    }

    override fun onSelectionChanged(type: String) {
        // The "store" type opens search on tab 2; any other type opens tab 1.
        if (type == "store") {
            SearchActivity.startWithTab(this, searchQuery, 2)
        } else {
            SearchActivity.startWithTab(this, searchQuery, 1)
        }
        hideSearchDropdown()
    }

}
