/*
 * Base activity that gives its subclasses a common frame. onCreate inflates dd_layout, places the
 * subclass layout into its ViewStub, and listens to shared preferences, so a change in the cart or
 * notification count rebuilds the options menu and its badges. Building the menu also builds a
 * search dropdown overlay. Typing more than two characters calls UserRepository.search; the result
 * returns through onSearchResult and is shown as store and gift card sections, and their clicks,
 * like a submitted query, open SearchActivity or StoreDetailsActivity with the stored searchQuery.
 * The class also owns a shared progress dialog, snackbar helpers, toolbar setup, an email
 * confirmation banner, and EventBus subscriptions that are registered only between onStart and
 * onStop.
 */
package com.valririo.app.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.webengage.sdk.android.WebEngage;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.common.adapter.StoreDropdownAdapter;
import com.valririo.app.common.adapter.StoreListAdapter;
import com.valririo.app.common.listeners.HostListener;
import com.valririo.app.common.listeners.MessageListener;
import com.valririo.app.common.listeners.ProgressListener;
import com.valririo.app.customview.CartCountDrawable;
import com.valririo.app.domain.NotificationPayload;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.AppUpdateInfo;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.notification.activity.NotificationsActivity;
import com.valririo.app.other.AppRatingActivity;
import com.valririo.app.other.EmailVerifyDialogFragment;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.search.SearchActivity;
import com.valririo.app.services.CountDownService;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;
import com.valririo.app.utilities.ViewAnimationHelper;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.logger.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Set;

/**
 * The activity is its own listener for messages, preference changes, clicks, progress, search
 * results and store clicks, so subclasses inherit all of these callbacks.
 */
public abstract class DDActivity extends AppCompatActivity implements MessageListener,
        SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, HostListener, ProgressListener,
        UserRepository.SearchListener, StoreListAdapter.StoreClickListener {
    static {
        // Runs once when the class loads, before any layout or menu is inflated, so AppCompat can
        // load vector drawables that are referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Filled by DDActivity_ViewBinding. DDContentActivity also assigns it with findViewById, so
     * the toolbar code checks it for null instead of assuming it is bound.
     */
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    /**
     * Created in onCreate with this activity as its search listener, so results come back through
     * onSearchResult.
     */
    private UserRepository searchApi;
    /**
     * Created lazily by showProgress and set back to null by dismissProgressDialog, so a show
     * after a dismiss builds a new dialog.
     */
    private Dialog progressDialog;
    protected RelativeLayout rootLayout;
    private MenuItem notificationMenuItem;
    private MenuItem cartMenuItem;
    protected UserPreferences preferences;
    /**
     * Set by onAppIndexReady; onStop rebuilds the matching action from it and ends that action.
     */
    private PromoLink appIndex;
    protected SearchView searchView;
    /**
     * Holds the last query longer than two characters and is reset to an empty string otherwise or
     * when search closes; the result and view-all handlers all read it.
     */
    private String searchQuery;
    private View emailConfirmLayout;
    RecyclerView searchRecyclerView;
    /**
     * Replaced each time the options menu is built and attached to rootLayout by
     * positionSearchDropdown.
     */
    protected View searchDropdownView;
    LottieAnimationView loaderView;
    Group offersGroup;
    /**
     * One adapter instance kept across menu rebuilds and attached to each newly inflated
     * RecyclerView.
     */
    ItemAdapter searchAdapter = new ItemAdapter();
    /**
     * Login state captured in onCreate; onResume compares it with the current state to detect a
     * login made elsewhere.
     */
    private boolean wasLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dd_layout must contain the root view, email banner, confirm button and view stub that
        // are looked up next.
        setContentView(R.layout.dd_layout);
        rootLayout = findViewById(R.id.rootView);
        emailConfirmLayout = findViewById(R.id.layout_email_confirm);
        findViewById(R.id.confirmBtn).setOnClickListener(this);

        // Returning 0 keeps only the shared frame. The method is called twice here, so it must
        // return the same id both times.
        if (getContentLayoutRes() != 0) {
            ViewStub stub = findViewById(R.id.view_stub);
            stub.setLayoutResource(getContentLayoutRes());
            stub.inflate();
        }
        preferences = ValririoApplication.getInstance().getUserPrefs();
        // Undone in onDestroy; while registered, onSharedPreferenceChanged reacts to count and
        // active-user changes.
        preferences.getPreferences().registerOnSharedPreferenceChangeListener(this);

        initAnalytics();
        // Extras are only logged here; getExtras returns null when the intent has none.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            logExtras(extras);
        }

        wasLoggedIn = preferences.isLoggedIn();
        searchApi = new UserRepository().setSearchListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Instead of updating in place, the activity finishes and restarts itself with the new
        // intent, so onCreate runs again with the new extras.
        finish();
        startActivity(intent);
    }

    /**
     * Logs each non-null extra as key, value and runtime class; for example key "id" holding
     * Integer 5 logs "id 5 (java.lang.Integer)". Null values are skipped.
     */
    protected void logExtras(Bundle extras) {
        Set<String> keys = extras.keySet();
        for (String key : keys) {
            Object value = extras.get(key);
            if (value != null) {
                AppLogger.logInfo(String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
            }
        }
    }

    /**
     * A null return skips the screen-view tracking in onResume.
     */
    protected abstract String getScreenName();

    @Override
    protected void onResume() {
        super.onResume();
        // A user who was logged out when this instance was created and is now logged in triggers a
        // restart, so the new instance is built from the logged-in state.
        if (!wasLoggedIn && preferences.isLoggedIn()) {
            restartActivity();
        }

        // Hides a dropdown that was left open when the user navigated away.
        if (searchDropdownView != null && searchDropdownView.getVisibility() == View.VISIBLE) {
            searchDropdownView.setVisibility(View.GONE);
        }
        String screenName = getScreenName();
        if (screenName != null) {
            WebEngage.get().analytics().screenNavigated(screenName);
            Log.e("DDActivity", "LogWebEnangeScreen : " + screenName);
            AnalyticsHelper.logScreenView(screenName, this);
        }
        // Makes onCreateOptionsMenu run again, which rebuilds the search overlay and refreshes
        // badge counts and notification visibility.
        invalidateOptionsMenu();
        updateEmailConfirmVisibility();
    }

    /**
     * A return of 0 means no subclass layout is inflated into the stub.
     */
    protected abstract int getContentLayoutRes();

    @Override
    protected void onStart() {
        super.onStart();
        // Registers the @Subscribe handlers at the end of the class; together with the unregister
        // in onStop, events are delivered only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        try {
            // Ends the app-indexing action started in onAppIndexReady. Any failure is only logged,
            // so super.onStop and the EventBus unregister still run.
            if (appIndex != null) {
                if (AppUtils.buildAppIndexAction(appIndex) != null) {
                    FirebaseUserActions.getInstance(DDActivity.this).end(AppUtils.buildAppIndexAction(appIndex));
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }

        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        preferences.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Dismissed directly first because dismissProgressDialog returns early when the activity
        // is finishing, which is usually the case at this point.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_home, menu);

        notificationMenuItem = menu.findItem(R.id.action_notification);
        // The notification action is visible only to logged-in users; onResume refreshes this
        // through invalidateOptionsMenu.
        notificationMenuItem.setVisible(preferences.isLoggedIn());

        setupSearch(menu);

        // Badge values come from the stored counts, so each preference change followed by a menu
        // rebuild shows the current numbers.
        updateNotificationBadge(this, preferences.getNotificationCount(), menu);
        updateCartBadge(this, preferences.getCartCount(), menu);
        return true;
    }

    /**
     * Writes the count into the notification icon's LayerDrawable, reusing the existing
     * CartCountDrawable layer or creating one. Nothing happens when the user is logged out or the
     * menu is null.
     */
    public void updateNotificationBadge(Context context, int count, Menu menu) {
        if (!preferences.isLoggedIn()) {
            return;
        }
        if (menu == null) {
            return;
        }
        MenuItem menuItem = menu.findItem(R.id.action_notification);
        // The icon resource must be a LayerDrawable that has the ic_notification_count layer, or
        // this cast and lookup fail.
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        Drawable badgeLayer = icon.findDrawableByLayerId(R.id.ic_notification_count);
        CartCountDrawable badge;

        if (badgeLayer instanceof CartCountDrawable) {
            badge = (CartCountDrawable) badgeLayer;
        } else {
            badge = new CartCountDrawable(context);
        }
        // Counts of 30 or more are shown as 30: a count of 45 shows "30" and a count of 7 shows
        // "7".
        badge.setCount(String.valueOf(count >= 30 ? 30 : count));
        // mutate gives this icon its own state, so replacing a layer does not change other
        // drawables loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_notification_count, badge);
    }

    public void setupSearch(Menu menu) {

        // Detaches the overlay from the previous menu build before a new one is inflated, so the
        // old overlay does not stay in rootLayout.
        if (searchDropdownView != null && searchDropdownView.getParent() != null) {
            ((ViewGroup) searchDropdownView.getParent()).removeView(searchDropdownView);
        }
        // Inflated without a parent; positionSearchDropdown gives it layout params and adds it to
        // rootLayout.
        searchDropdownView = getLayoutInflater().inflate(R.layout.layout_search_dropdown, null, false);
        searchRecyclerView = (RecyclerView) searchDropdownView.findViewById(R.id.recycler_view);
        loaderView = searchDropdownView.findViewById(R.id.lottieLoader);
        offersGroup = (Group) searchDropdownView.findViewById(R.id.groupOffers);
        searchRecyclerView.setAdapter(searchAdapter);
        // Touching the list hides the keyboard, and returning false lets the list still scroll and
        // handle clicks.
        searchRecyclerView.setOnTouchListener((v, event) -> onRecyclerTouch(v, event));
        // A touch that reaches the overlay collapses the SearchView and is consumed, so views
        // underneath do not receive it.
        searchDropdownView.setOnTouchListener((v, event) -> onSearchOverlayTouch(v, event));

        if (mToolbar != null) {
            // Posted so positioning runs after layout, when the toolbar reports its real height
            // and Y.
            mToolbar.post(() -> positionSearchDropdown());
        }

        MenuItem search = menu.findItem(R.id.action_search);
        searchView = (SearchView) search.getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each change clears old results first. "abc" stores searchQuery, shows the
                // dropdown with only the loader, and starts a search; "ab" hides the dropdown and
                // clears searchQuery.
                searchAdapter.clear();
                if (query.length() > 2) {
                    searchQuery = query;

                    searchRecyclerView.setVisibility(View.GONE);
                    offersGroup.setVisibility(View.GONE);

                    searchDropdownView.setVisibility(View.VISIBLE);
                    loaderView.setVisibility(View.VISIBLE);
                    searchApi.search(query);
                } else {
                    searchDropdownView.setVisibility(View.GONE);
                    searchQuery = "";
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting three or more characters hides the dropdown and opens SearchActivity
                // on tab 0; shorter queries are consumed and do nothing.
                if (query.length() > 2) {
                    if (searchDropdownView != null && searchDropdownView.getVisibility() == View.VISIBLE) {
                        searchDropdownView.setVisibility(View.GONE);
                    }

                    SearchActivity.startWithTab(DDActivity.this, query, 0);
                }
                return true;
            }
        });

        searchView.setOnCloseListener(() -> onSearchViewClosed());
    }

    /**
     * Places the overlay at the toolbar's Y with a top margin equal to the toolbar height (a 56 px
     * toolbar gives a 56 px margin), so its content starts below the toolbar. The overlay starts
     * hidden until a query shows it.
     */
    private void positionSearchDropdown() {
        if (mToolbar == null) return;

        int toolbarHeight = mToolbar.getHeight();
        float toolbarY = mToolbar.getY();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        searchDropdownView.setY(toolbarY);
        layoutParams.setMargins(0, toolbarHeight, 0, 0);
        searchDropdownView.setLayoutParams(layoutParams);
        searchDropdownView.setVisibility(View.GONE);

        // If removing or adding fails, the exception is recorded to Crashlytics and the overlay
        // stays detached.
        try {
            if (searchDropdownView != null && searchDropdownView.getParent() != null) {
                ((ViewGroup) searchDropdownView.getParent()).removeView(searchDropdownView);
            }

            rootLayout.addView(searchDropdownView);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private boolean onSearchViewClosed() {
        searchQuery = "";
        searchAdapter.clear();
        searchDropdownView.setVisibility(View.GONE);
        // Returning false lets the SearchView carry out its default close behaviour after the
        // query and results are cleared here.
        return false;
    }

    private boolean onSearchOverlayTouch(View view, MotionEvent motionEvent) {
        if (searchView != null) {
            // Collapsing the SearchView also ends the search while the overlay is showing.
            searchView.onActionViewCollapsed();
        }
        return true;
    }

    private boolean onRecyclerTouch(View view, MotionEvent motionEvent) {
        AppUtils.hideKeyboard(view, this);
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the cart and notification count keys rebuild the menu. When the cart count reaches
        // 0, the guest id is cleared and, if CountDownService is running, it is sent its stop
        // action.
        if (key.equals("cart_count") || key.equals("notificatin_count")) {
            invalidateOptionsMenu();
            if (preferences.getCartCount() == 0) {
                preferences.setGuestId("");
                if (DeviceUtils.isServiceRunning(this, CountDownService.class)) {
                    Intent intent = new Intent("com.valririo.app.CountDownService.STOP_SERVICE");
                    // Setting the package limits the stop intent to a service inside this app.
                    intent.setPackage(getPackageName());
                    startService(intent);
                }
            }
        }

        // A change to the active user re-checks login and verification for the banner.
        if (key.equals("active_user")) {
            updateEmailConfirmVisibility();
        }
    }

    /**
     * The banner slides in only for a logged-in user whose email is unverified and whose activity
     * allows it through shouldShowEmailConfirm; every other case slides it out.
     */
    private void updateEmailConfirmVisibility() {
        if (!preferences.isLoggedIn()) {
            ViewAnimationHelper.slideOut(emailConfirmLayout);
            return;
        }

        if (preferences.isEmailVerified()) {
            ViewAnimationHelper.slideOut(emailConfirmLayout);
        } else if (shouldShowEmailConfirm()) {
            ViewAnimationHelper.slideIn(emailConfirmLayout);
        } else {
            ViewAnimationHelper.slideOut(emailConfirmLayout);
        }

    }

    /**
     * Uses the same layer swap as the notification badge, but it has no login check and no cap, so
     * a count of 45 shows "45".
     */
    private void updateCartBadge(Context context, int count, Menu menu) {
        if (menu == null) {
            return;
        }
        cartMenuItem = menu.findItem(R.id.action_cart);
        LayerDrawable icon = (LayerDrawable) cartMenuItem.getIcon();
        Drawable badgeLayer = icon.findDrawableByLayerId(R.id.ic_cart_count);
        CartCountDrawable badge;

        if (badgeLayer instanceof CartCountDrawable) {
            badge = (CartCountDrawable) badgeLayer;
        } else {
            badge = new CartCountDrawable(context);
        }

        badge.setCount(String.valueOf(count));
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_cart_count, badge);
    }

    @Override
    public void onBackPressed() {
        try {
            // At the root of the task, back goes through AppUtils.navigateUpOrFinish instead of
            // plain back handling; any exception while handling back finishes the activity.
            if (isTaskRoot()) {
                AppUtils.navigateUpOrFinish(this);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home acts as back. Cart opens the cart and tracks a ViewCart event. The notification
        // action opens notifications only when logged in, but the click is consumed either way.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_cart:
                CartActivityNew.start(this, null);
                WebEngageTracker.trackEvent("ViewCart", null);
                return true;
            case R.id.action_notification:
                if (preferences.isLoggedIn()) {
                    NotificationsActivity.launch(this);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgressDialog(boolean isCancelAble) {
        // A null message makes showProgress use the default loading text.
        showProgress(null, isCancelAble);
    }

    private void initAnalytics() {
        AnalyticsHelper.processLaunchIntent(this);
    }

    /**
     * Reuses an existing dialog, so setCancelable takes effect only when the dialog is first
     * built. A later isCancelAble value applies only after dismissProgressDialog has cleared the
     * field.
     */
    public void showProgress(String message, boolean isCancelAble) {
        // Nothing is shown when the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        try {
            if (progressDialog == null) {
                progressDialog = new Dialog(this);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setCancelable(isCancelAble);
                progressDialog.setContentView(R.layout.layout_progress_dialog);

                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
            }
            AppCompatTextView progressTv = (AppCompatTextView) progressDialog.findViewById(R.id.progressTextView);

            // Uses the given text, or the progress_loading string when the message has no value.
            if (StringUtils.hasValue(message)) {
                progressTv.setText(message);
            } else {
                progressTv.setText(getString(R.string.progress_loading));
            }
            progressDialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (isFinishing()) {
            return;
        }

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    public void showToast(String message) {
        AppUtils.showToast(this, message);
    }

    @Override
    public void showSnackbar(String message) {
        // Closes the keyboard on the root window before the snackbar appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
        SnackbarUtil.showSnackbar(rootLayout, message);
    }

    @Override
    public void dismissSnackbar() {
        // Whatever the callback name suggests, this shows SnackbarUtil's no-internet snackbar on
        // rootLayout.
        SnackbarUtil.showNoInternetSnackbar(rootLayout);
    }

    @Override
    public void showErrorMessage(String message) {
        // Error messages are shown as a sign-in snackbar on the root layout.
        SnackbarUtil.showSignInSnackbar(this, rootLayout, message);
    }

    public void showSnackbarRes(int StringResId) {
        showSnackbar(getString(StringResId));
    }

    /**
     * Installs mToolbar as the action bar when it is bound. The title comes from getTitleRes (0
     * gives an empty title) and the up arrow from showHomeAsUp; showLogo adds the app logo and
     * replaces the up indicator with a triangle.
     */
    protected void setupToolbar() {
        AppLogger.logDebug("DDActivity", "setToolBar");
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                boolean isShowHomeAsUp = showHomeAsUp();
                ab.setDisplayHomeAsUpEnabled(isShowHomeAsUp);
                String title = getTitleRes() != 0 ? getString(getTitleRes()) : "";
                ab.setTitle(title);

                if (showLogo()) {
                    ab.setLogo(R.drawable.navigation_app_logo);
                    ab.setHomeAsUpIndicator(R.drawable.ic_arrow_down_triangle);
                }
            }
        }
    }

    /**
     * Return 0 for an empty title.
     */
    protected abstract int getTitleRes();

    protected boolean showHomeAsUp() {
        return true;
    }

    protected boolean showLogo() {
        return false;
    }

    protected void setToolbarTitle(String title) {
        // Null or empty titles are ignored and the current title is kept.
        if (StringUtils.isEmpty(title)) return;
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        }
    }

    /**
     * Same as setupToolbar, except that showLogo adds only the logo and keeps the default up
     * indicator.
     */
    protected void setupBasicToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                boolean isShowHomeAsUp = showHomeAsUp();
                ab.setDisplayHomeAsUpEnabled(isShowHomeAsUp);
                String title = getTitleRes() != 0 ? getString(getTitleRes()) : "";
                ab.setTitle(title);

                if (showLogo()) {
                    ab.setLogo(R.drawable.navigation_app_logo);
                }
            }
        }
    }

    @Override
    public void onSelectionChanged(String itemType) {
        AppLogger.logDebug("DDActivity", "DDActivity ViewAll");
        if (itemType.equals("store")) {
            SearchActivity.startWithTab(this, searchQuery, 2);
        } else {
            SearchActivity.startWithTab(this, searchQuery, 1);
        }

        if (searchDropdownView != null && searchDropdownView.getVisibility() == View.VISIBLE) {
            searchDropdownView.setVisibility(View.GONE);
        }
    }

    private void onStoreOfferClicked(View view) {
        // The offers label opens SearchActivity on tab 3 for the current query.
        SearchActivity.startWithTab(this, searchQuery, 3);
    }

    @Override
    public void onSearchResult(Model searchResult) {
        showSearchResults(searchResult);
    }

    /**
     * Rebuilds the dropdown from a new result: a stores section goes at position 0 and a gift card
     * section after it, each only when its list is non-empty. Offers only toggle the offers group
     * and its label.
     */
    private void showSearchResults(Model searchResult) {
        searchAdapter.clear();
        // A result that arrives after the query was cleared is dropped once the adapter is
        // emptied.
        if (StringUtils.isEmpty(searchQuery)) return;

        AppCompatTextView viewAllBtn, emptyResultTv;
        viewAllBtn = (AppCompatTextView) searchDropdownView.findViewById(R.id.txtStoreOffer);
        emptyResultTv = (AppCompatTextView) searchDropdownView.findViewById(R.id.txtNoResult);
        viewAllBtn.setOnClickListener(v -> onStoreOfferClicked(v));
        loaderView.setVisibility(View.GONE);

        // For example, 2 stores, 0 gift cards and 1 offer give one store section plus the visible
        // offers group, with the no-result text hidden.
        if (ListUtils.isNotEmpty(searchResult.stores)) {
            searchDropdownView.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.VISIBLE);
            emptyResultTv.setVisibility(View.GONE);
            String title = "'" + searchQuery + "'" + getString(R.string.txt_in_stores);
            searchAdapter.addItem(new StoreDropdownAdapter(this, title, searchResult.stores,
                    "store", this));
            searchAdapter.notifyItemInserted(0);
        }
        if (ListUtils.isNotEmpty(searchResult.giftCards)) {
            searchDropdownView.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.VISIBLE);
            emptyResultTv.setVisibility(View.GONE);
            String title = "'" + searchQuery + "'" + getString(R.string.txt_in_gc);
            searchAdapter.addItem(new StoreDropdownAdapter(this, title,
                    searchResult.giftCards, "gift_card", this));
            // Notifies at the last index because the gift card section is appended after any store
            // section.
            searchAdapter.notifyItemInserted(searchAdapter.getItemCount() - 1);
        }

        if (ListUtils.isNotEmpty(searchResult.offers)) {
            searchDropdownView.setVisibility(View.VISIBLE);
            emptyResultTv.setVisibility(View.GONE);
            offersGroup.setVisibility(View.VISIBLE);
            viewAllBtn.setText("`" + searchQuery + "` Offers");
        } else {
            offersGroup.setVisibility(View.GONE);
        }

        // When all three lists are empty, the no-result text replaces the list while the dropdown
        // stays visible.
        if (ListUtils.isEmpty(searchResult.stores) && ListUtils.isEmpty(searchResult.giftCards) &&
                ListUtils.isEmpty(searchResult.offers)) {
            searchDropdownView.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.GONE);
            emptyResultTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStoreSelected(Store club, String type) {
        // A "store" type opens store details under the shopping cashback label; any other type
        // uses the gift cards label. The dropdown is hidden afterwards.
        if (type.equals("store")) {
            StoreDetailsActivity.start(this, club.slug, club.name, getString(R.string.shopping_cashback));
        } else {
            StoreDetailsActivity.start(this, club.slug, club.name, getString(R.string.gift_cards));
        }

        if (searchDropdownView != null && searchDropdownView.getVisibility() == View.VISIBLE) {
            searchDropdownView.setVisibility(View.GONE);
        }
    }

    protected void restartActivity() {
        // Relaunches with the current intent after finishing, so onCreate runs again with fresh
        // state.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }


    /**
     * Subclasses return false to keep the unverified-email banner hidden.
     */
    protected boolean shouldShowEmailConfirm() {
        return true;
    }

    @Override
    public void onError(String type, ApiError restError) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmBtn) {
            // Opens the verify dialog only while the activity is not finishing, since a dialog
            // fragment needs a live activity.
            if (isFinishing()) {
                return;
            }
            showEmailVerifyDialog();
        }
    }

    public void showEmailVerifyDialog() {
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            EmailVerifyDialogFragment frag = EmailVerifyDialogFragment.newInstance();
            frag.show(supportFragmentManager, frag.getTag());
            // Runs the show transaction immediately; any failure is logged instead of crashing the
            // click.
            supportFragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @Override
    public void onAppIndexReady(PromoLink response) {
        if (response != null) {
            try {
                appIndex = response;
                AppUtils.addViewActionToAppIndex(appIndex, this);
                if (AppUtils.buildAppIndexAction(appIndex) != null) {
                    FirebaseUserActions.getInstance(DDActivity.this).start(AppUtils.buildAppIndexAction(appIndex));
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRatingPopup(AppRatingActivity.RatingCallback ratingCallback) {
        if (preferences.isRatingGiven()) {
            return;
        }
        AppRatingActivity.startForBroadcast(this, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAppUpdateDialog(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo == null) {
            return;
        }
        AppUtils.checkAppUpgrade(this, appUpdateInfo.upgradeType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPasswordDialog(NotificationPayload updateItem) {
        if (updateItem == null) {
            return;
        }
        DialogUtils.showPasswordChangedDialog(this, updateItem.title, updateItem.description);
    }
}
