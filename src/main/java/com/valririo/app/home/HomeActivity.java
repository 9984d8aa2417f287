/*
 * Runs the app's home screen: it builds a scrollable list of home sections from one server
 * response, hosts a navigation drawer and a floating action menu, and turns shared text into a
 * generated share link. onCreate binds the layout, sets the toolbar, creates the home-data and
 * link repositories, and then calls initViews, which builds the list and the drawer and handles
 * any shared-text intent. requestLoadMore asks for home data. The answer comes back to onSuccess,
 * which rebuilds homeItems and hands them to the list. When the answer has no deal of the day, a
 * Remote Config fetch may insert a survey banner at list index 1. Separately, the setAllStores
 * EventBus subscriber refreshes the stored store lists on a worker thread and reports back to the
 * main thread through a StoreSyncListener.
 */
package com.valririo.app.home;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.common.activity.DDActivityNew;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.databinding.DrawerActivityBinding;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.dotd.DotdCallback;
import com.valririo.app.dotd.activity.DealOfTheDayActivity;
import com.valririo.app.getlink.activity.GetLinkActivity;
import com.valririo.app.home.fragment.NavigationDrawerFragment;
import com.valririo.app.home.fragment.ShareLinkDialogFragment;
import com.valririo.app.home.view.HomeBannerItem;
import com.valririo.app.home.view.HomeCashBackItem;
import com.valririo.app.home.view.HomeDealOfTheDayItem;
import com.valririo.app.home.view.HomeGiftSellItem;
import com.valririo.app.home.view.HomeStoreDataItem;
import com.valririo.app.home.view.HomeSurveyBannerItem;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.api.LinkRepository;
import com.valririo.app.networkapi.api.SellerStoreLoader;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.GetLink;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.offer.OffersActivity;
import com.valririo.app.redemption.CashbackRedemptionPresenter;
import com.valririo.app.room.AppDatabase;
import com.valririo.app.room.repositories.StoreRepository;
import com.valririo.app.seller.activity.SellerGiftCardActivity;
import com.valririo.app.store.activity.GiftCardStoresActivity;
import com.valririo.app.store.activity.ShoppingStoresActivity;
import com.valririo.app.util.AppUpdateManager;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.recyclerview.flexible.HelperCallbacks;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * It receives several kinds of callbacks: list item clicks, home-data results, drawer events,
 * deal-of-the-day actions, share-link results and list helper requests.
 */
public class HomeActivity extends DDActivityNew implements FlexibleAdapter.OnItemClickListener, ApiResultListener<Model>,
        DrawerLayout.DrawerListener,
        NavigationDrawerFragment.DrawerCallback, DotdCallback, LinkRepository.LinkListener,
        HelperCallbacks {
    /**
     * Assigned in onCreate only when the base view stub's binding is a DrawerActivityBinding.
     * Every view access in this class goes through it.
     */
    private DrawerActivityBinding binding;

    /**
     * Read back from saved state in onRestoreInstanceState. trackCampaign logs an event only while
     * it is non-null.
     */
    private String campaignUrl;
    /**
     * Created and placed at list position 1 by applyBannerConfig, and only when the remote banner
     * has a non-empty image URL.
     */
    private HomeSurveyBannerItem surveyBannerItem;

    /*
     * Helpers
     */
    private CashbackRedemptionPresenter redemptionHelper;

    /*
     * Private fields
     */
    private NavigationDrawerFragment navigationDrawerFragment;
    /**
     * Built in initViews. The first back press shows it and the second cancels it before the app
     * exits.
     */
    private Toast exitToast;
    /**
     * Created in onCreate with this activity as its home listener, so fetchHome results arrive in
     * onSuccess or onError.
     */
    private UserRepository homeRequest;
    /**
     * Replaced with a new list on every onSuccess. applyBannerConfig inserts into it at the same
     * index it uses for the adapter, so the two stay in step.
     */
    private List<AbstractFlexibleItem> homeItems;

    /**
     * Stays null when no toolbar was set, so every use below checks for null first.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Created in initRedemptionAndApi. fetchLink results arrive in onLinkSuccess or onLinkError.
     */
    private LinkRepository shareLinkApi;
    /**
     * Registered during field initialisation, because the Activity Result API requires
     * registration before the activity reaches STARTED. initViews launches it for the notification
     * permission.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), HomeActivity::onPermissionResult);

    /*
     * State tracker
     */
    private boolean backPressedOnce = false;

    /**
     * Ignores the permission result, so the screen behaves the same whether the user grants or
     * denies it.
     */
    private static void onPermissionResult(Boolean isGranted) {
        // No-op
    }

    /**
     * Registers two drawer listeners: the toggle, which animates the toolbar icon, and this
     * activity, which forwards open and close events to the drawer fragment.
     */
    private void setupDrawer() {
        AppLogger.debug("HomeActivity", "addDrawerLayout");
        // getToolbar() is set in onCreate before initViews runs; if it is still null, no
        // drawer toggle is created and drawerToggle stays null for onPostCreate and
        // onConfigurationChanged.
        if (getToolbar() != null) {
            drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, getToolbar(),
                    R.string.open_drawer,
                    R.string.close_drawer);
            binding.drawerLayout.addDrawerListener(drawerToggle);
            binding.drawerLayout.addDrawerListener(this);
        }
        // Can be null if the layout has no fragment with this id. The drawer callbacks check both
        // null and isAdded before they use it.
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().
                findFragmentById(R.id.navigation_view);
    }

    private void maybeShowPrompt() {
        // Runs the update check at most once per 24 hours, counted from the last saved prompt
        // time. For example, a prompt 30 hours ago triggers the check and resaves the time, while
        // one 10 hours ago does nothing.
        if (DateHelper.isOlderThanHours(getPreferences().getLastPromptTime(),24)) {
            AppUpdateManager.checkForUpdate(this, binding.drawerLayout);
            getPreferences().savePromptTime();
        }
    }

    private void generateShareLink(String url) {
        // When offline, it only dismisses the snackbar and returns, so no progress dialog is left
        // open.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        if (getPreferences().isLoggedOut()) {
            // Logged-out users go to login with an explanatory message instead. The link is not
            // requested.
            LoginActivity.launchWithMessage(this, getString(R.string.sign_for_get_link_text), false);
            return;
        }

        // The progress dialog stays up until onLinkSuccess or onLinkError dismisses it.
        showProgress(getString(R.string.generating_link), false);

        if (AppUtils.isTrackingEnabled()) {
            HashMap<String, String> trackerParams = StringUtils.toMap(getPreferences().getTrackerParams());
            if (trackerParams != null) {
                // The first pair added gets '?' unless the URL already has a query, and the rest
                // get '&', and device_type always goes last. For example "page" with {a=1, b=2} becomes
                // "page?a=1&b=2&device_type=android". The order of the pairs follows HashMap
                // iteration and is not fixed.
                StringBuilder formattedUrl = new StringBuilder(url);
                // Counts the pairs appended so far, so that only the first pair checks for an
                // existing '?'.
                int index = 0;
                for (Map.Entry<String, String> entry : trackerParams.entrySet()) {
                    if (index == 0) {
                        formattedUrl.append(formattedUrl.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
                    } else {
                        formattedUrl.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                    }
                    index++;
                }

                // This runs even when the map is empty. For example, "page?x=1" with no pairs
                // becomes "page?x=1&device_type=android".
                formattedUrl.append(formattedUrl.indexOf("?") < 0 ? "?" : "&").append("device_type").append("=")
                        .append("android");

                url = formattedUrl.toString();
                AppLogger.info("final Store URL", "********* " + url);
            }
        }

        // The result comes back asynchronously through the LinkListener callbacks of this
        // activity.
        shareLinkApi.fetchLink(url);
    }

    private void openActivityDelayed(final Class<? extends AppCompatActivity> activity) {
        // Closes the menu without animation, then starts the screen 150 ms later on the main
        // looper.
        binding.inParentList.floatingMenu.fam.close(false);
        new Handler().postDelayed(() -> startActivity(new Intent(HomeActivity.this, activity)), 150);
    }

    /*
     * -------------------------------------------------------------------------------------------*
     * Firebase Remote Config
     * -------------------------------------------------------------------------------------------*
     */
    private void fetchRemoteConfig() {
        // Called from onSuccess only when the response has no deal of the day. A minimum fetch
        // interval of 12 hours, which is 43200 seconds, lets fetch reuse cached values inside that
        // window.
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12))
                        .build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        // The complete listener is bound to this activity, so the Task API removes it when the
        // activity stops. Failures are handled separately by onConfigFetchFailed.
        remoteConfig.fetch().addOnCompleteListener(this, task -> onConfigFetchComplete(remoteConfig, task)).
                addOnFailureListener(this::onConfigFetchFailed);
    }

    private void applyBannerConfig(FirebaseRemoteConfig remoteConfig, Task task) {
        // Expects a JSON object with "image_url" and "url" keys. A missing key or malformed JSON
        // throws a JSONException, which is printed, and no banner is added.
        String home_banner_item = remoteConfig.getString("home_banner");
        FlexibleAdapter adapter = binding.inParentList.fragmentList.flexibleRecyclerView.getAdapter();
        // Without an adapter the list has not been built yet, so the banner is skipped.
        if (adapter == null) return;
        try {
            JSONObject jObject = new JSONObject(home_banner_item);
            String imageUrl = jObject.getString("image_url");
            String imageLink = jObject.getString("url");
            if (StringUtils.isNotEmpty(imageUrl)) {
                surveyBannerItem = new HomeSurveyBannerItem(this);
                surveyBannerItem.setBannerData(imageUrl, imageLink);
                // Inserting into both homeItems and the adapter at index 1 puts the survey banner
                // second. For example, [banner, cashback, …] becomes [banner, survey, cashback,
                // …].
                homeItems.add(1, surveyBannerItem);
                adapter.addItem(1, surveyBannerItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onConfigFetchComplete(FirebaseRemoteConfig remoteConfig, Task task) {
        // Activates the fetched values only after a successful fetch. The banner is then read once
        // activation completes, whatever the activation outcome.
        if (task.isSuccessful()) {
            remoteConfig.activate().addOnCompleteListener(result -> applyBannerConfig(remoteConfig, result));
        }
    }

    private void onConfigFetchFailed(Exception exception) {
        // Prints the failure, records it to Crashlytics, and then asks the adapter to redraw
        // whatever item sits at position 2.
        exception.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(exception);
        if (binding.inParentList.fragmentList.flexibleRecyclerView.getAdapter() != null)
            binding.inParentList.fragmentList.flexibleRecyclerView.getAdapter().notifyItemChanged(2);
    }

    /*
     * -------------------------------------------------------------------------------------------*
     * Stores initialization
     * -------------------------------------------------------------------------------------------*
     */
    private void insertStoresThenNotify(StoreRepository storeRepository, Model model,
                                        @Nullable StoreSyncListener storeSyncListener) {
        // Runs on the executor thread: it writes the stores to the database first, then reports
        // completion on the main thread.
        storeRepository.insertStores(model.stores);
        runOnUiThread(() -> HomeActivity.notifySyncComplete(storeSyncListener));
    }

    /**
     * Static, and does nothing for a null listener.
     */
    private static void notifySyncComplete(@Nullable StoreSyncListener storeSyncListener) {
        if (storeSyncListener != null) {
            storeSyncListener.onSyncComplete();
        }
    }

    /**
     * A null model or an empty store list returns before the sync time is saved. The 24-hour check
     * in setAllStores therefore still passes on the next event.
     */
    private void handleInsertStores(Executor executor, StoreRepository storeRepository,
                                    @Nullable StoreSyncListener storeSyncListener, @Nullable Model model) {
        if (model == null) return;
        try {
            if (ListUtils.isEmpty(model.stores)) return;
            // The sync time is saved before the insert is queued. A later failure inside the
            // executor does not undo it.
            getPreferences().saveStoresSyncTime();
            executor.execute(() -> insertStoresThenNotify(storeRepository, model, storeSyncListener));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Writes the seller store list through insertSellerStores, then reports a refresh rather than
     * a completion on the main thread.
     */
    private void replaceStoresThenNotify(StoreRepository storeRepository, Model model,
                                         @Nullable StoreSyncListener storeSyncListener) {
        storeRepository.insertSellerStores(model.stores);
        runOnUiThread(() -> HomeActivity.notifySyncRefresh(storeSyncListener));
    }

    private static void notifySyncRefresh(@Nullable StoreSyncListener storeSyncListener) {
        if (storeSyncListener != null) {
            storeSyncListener.onSyncRefresh();
        }
    }

    /**
     * Follows the same rules as handleInsertStores, but saves the seller sync time that
     * setAllStores compares against 6 hours.
     */
    private void handleReplaceStores(Executor executor, StoreRepository storeRepository,
                                     @Nullable StoreSyncListener storeSyncListener, @Nullable Model model) {
        if (model == null) return;
        try {
            if (ListUtils.isEmpty(model.stores)) return;
            getPreferences().saveSellerStoresSyncTime();
            executor.execute(() -> replaceStoresThenNotify(storeRepository, model, storeSyncListener));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage() != null ? e.getMessage() : "");
            e.printStackTrace();
        }
    }

    /*
     * -------------------------------------------------------------------------------------------*
     * Home stats + campaign
     * -------------------------------------------------------------------------------------------*
     */
    private void saveHomeStats(Model model) {
        // Stats are stored only for logged-in users. Otherwise the previous values are left
        // untouched.
        if (getPreferences().isLoggedIn()) {
            getPreferences().setTotalTracked(model.totalTracked);
            getPreferences().setTotalNonBonus(model.totalNonBonus);
            getPreferences().setTotalBonus(model.totalBonus);
            getPreferences().setTotalRedeemed(model.totalRedeemed);
        }
    }

    private void trackCampaign() {
        if (campaignUrl != null) {
            // getQueryParameters returns a list, so each value is logged in list form. For
            // example, "?utm_source=a&utm_source=b" logs "[a, b]", and a missing parameter logs
            // "[]".
            Uri uri = Uri.parse(campaignUrl);
            Bundle utmBundle = new Bundle();
            utmBundle.putString("utm_source", String.valueOf(uri.getQueryParameters("utm_source")));
            utmBundle.putString("utm_medium", String.valueOf(uri.getQueryParameters("utm_medium")));
            utmBundle.putString("utm_campaign",
                    String.valueOf(uri.getQueryParameters("utm_campaign")));
            AnalyticsHelper.logFirebaseEvent("campaign_details", utmBundle);
        }
    }

    /*
     * Activity interface methods
     */
    public static void launch(AppCompatActivity aty, boolean finish) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task: the activities
        // above it are finished and it receives onNewIntent instead of being recreated.
        Intent intent = new Intent(aty, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        aty.startActivity(intent);
        if (finish) {
            aty.finish();
        }
    }

    /*
     * -------------------------------------------------------------------------------------------*
     * Helpers
     * -------------------------------------------------------------------------------------------*
     */
    protected void setupRecyclerView() {
        // The bottom padding is 200 dp converted to pixels, for example 600 px at density 3.0, or
        // 0 when the floating menu is hidden.
        AppLogger.debug("HomeActivity", "buildHelper");

        // With the floating buttons shown, the list's end scrolls up past them.
        binding.inParentList.fragmentList.flexibleRecyclerView.getRecyclerView().setPadding(0, 0, 0,
                shouldShowFab() ? (int) (200 * getResources().getDisplayMetrics().density) : 0);
        binding.inParentList.fragmentList.flexibleRecyclerView.setItemDecoration(new SpacingItemDecoration(0));
        binding.inParentList.fragmentList.flexibleRecyclerView.build(this);
    }

    /*
     * -------------------------------------------------------------------------------------------*
     * Activity lifecycle methods
     * -------------------------------------------------------------------------------------------*
     */

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A bundle without this key leaves campaignUrl null, and trackCampaign then logs nothing.
        campaignUrl = savedInstanceState.getString("utm_campaign_url");
        trackCampaign();
    }

    /**
     * Must run before initViews, because initViews can call generateShareLink, which needs
     * shareLinkApi to exist.
     */
    protected void initRedemptionAndApi() {
        AppUtils.init(this);

        redemptionHelper = new CashbackRedemptionPresenter(this);
        shareLinkApi = new LinkRepository().setLinkListener(this);
    }

    /*
     * -------------------------------------------------------------------------------------------*
     * Public contract methods
     * -------------------------------------------------------------------------------------------*
     */

    @Override
    public void onAction() {
        // Removing the deal-of-the-day rows is posted to the next frame, while the fresh home
        // request on the next line starts at once.
        binding.inParentList.fragmentList.flexibleRecyclerView.getRecyclerView().post(() -> {
            if (binding.inParentList.fragmentList.flexibleRecyclerView.getRecyclerView().getAdapter() != null)
                binding.inParentList.fragmentList.flexibleRecyclerView.getAdapter().removeItemsOfType(R.layout.item_home_dotd_item);
        });
        requestLoadMore();
    }

    /**
     * Callback invoked when a view has been clicked.
     *
     * @param position the position in the adapter of the item clicked.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        // Dispatches on the id of the clicked child view rather than on the item type. It always
        // returns false.
        AbstractFlexibleItem item =
                (AbstractFlexibleItem) binding.inParentList.fragmentList.flexibleRecyclerView.getAdapter().getItem(position);
        switch (view.getId()) {
            case R.id.close_btn:
                // Turns the banner off and records the close time before removing the row. A
                // failed removal is only logged, so the saved preference still holds.
                getPreferences().setBannerEnabled(false);
                getPreferences().setBannerClosedAt(System.currentTimeMillis());
                try {
                    binding.inParentList.fragmentList.flexibleRecyclerView.getAdapter().removeItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
                break;

            case R.id.redeemButton:
                if (item instanceof HomeCashBackItem) {
                    // The claim flag comes from the model of the clicked cashback item.
                    redeemCashback((((HomeCashBackItem) item).getModel().canClaim));
                }
                break;

            case R.id.imageViewProduct:
                if (item instanceof HomeDealOfTheDayItem) {
                    AnalyticsHelper.logCategoryEvent(getScreenName(), "click", "Product Banner");
                    SellActivity activity = ((HomeDealOfTheDayItem) item).getSellActivity();
                    DealOfTheDayActivity.launch(this, activity.productSlug, activity.zsku);
                }
                break;

            case R.id.knowMore:
                SellerGiftCardActivity.start(this);
                break;

            case R.id.viewAllButton:
                if (item instanceof HomeStoreDataItem) {
                    // The type values match those set in onSuccess: 0 for highestCashbackGiftCards
                    // and 2 for topGiftCards both open the gift card store list, 1 for offers
                    // opens offers, and 3 for topStores opens shopping stores. Any other value
                    // does nothing.
                    switch (((HomeStoreDataItem) item).getType()) {
                        case 0:
                        case 2:
                            GiftCardStoresActivity.start(this);
                            break;
                        case 1:
                            OffersActivity.launchOffers(this);
                            break;
                        case 3:
                            ShoppingStoresActivity.start(this);
                            break;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Offline taps only dismiss the snackbar. Online taps pass the claim flag to the redemption
     * presenter.
     */
    protected void redeemCashback(boolean canRedeem) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }

        redemptionHelper.claimCashback(canRedeem);
    }

    /**
     * Home Data loaded from Server
     */
    @Override
    public void onSuccess(int status, Model model, int requestMode) {
        // Updates user state and stats before the list is rebuilt.
        AppUtils.updateUserState(model.cart, model.unreadNotificationCount, model.activeUser,
                model.appRatingFeedback);
        saveHomeStats(model);
        onAppIndexReady(new PromoLink(model.metaTitle, model.metaDescription, model.webUrl));

        // Builds sections in a fixed order: banner, deal of the day, cashback, highest-cashback
        // cards (0), offers (1), gift sell, top gift cards (2), top stores (3). Gift sell is
        // always present, and the others are present only when their data is.
        homeItems = new ArrayList<>();

        // Add banner if we have data
        if (ListUtils.isNotEmpty(model.banners)) {
            homeItems.add(new HomeBannerItem(this, model));
        }

        // Add DoTD
        if (model.sellActivity != null) {
            // endAt is compared with System.currentTimeMillis, so both are epoch milliseconds. For
            // example, an end one minute ahead gives 60000 and the item is shown, while a past end
            // gives a negative value and it is skipped.
            long dotdRemTime = model.sellActivity.endAt - System.currentTimeMillis();

            if (dotdRemTime > 0) {
                homeItems.add(new HomeDealOfTheDayItem(this, model.sellActivity, this, 1));
            }
        } else {
            // Runs only when sellActivity is null. An expired deal of the day skips both the item
            // and the remote banner fetch.
            fetchRemoteConfig();
        }

        if (getPreferences().isLoggedIn()) {
            homeItems.add(new HomeCashBackItem(this, model));
        }

        if (ListUtils.isNotEmpty(model.highestCashbackGiftCards)) {
            homeItems.add(new HomeStoreDataItem(this, model, 0));
        }

        if (ListUtils.isNotEmpty(model.offers)) {
            homeItems.add(new HomeStoreDataItem(this, model, 1));
        }
        homeItems.add(new HomeGiftSellItem(this, model, this));

        if (ListUtils.isNotEmpty(model.topGiftCards)) {
            homeItems.add(new HomeStoreDataItem(this, model, 2));
        }

        if (ListUtils.isNotEmpty(model.topStores)) {
            homeItems.add(new HomeStoreDataItem(this, model, 3));
        }

        // Finally update adapter
        binding.inParentList.fragmentList.flexibleRecyclerView.onSuccess(1, homeItems, requestMode);
    }

    /**
     * Initialize the Views
     */
    protected void initViews() {
        // Runs once from onCreate. The toast, the list, the drawer and the share flow all depend
        // on binding being set.
        exitToast = Toast.makeText(this,
                getString(R.string.press_to_exit), Toast.LENGTH_SHORT);

        // Setup FAB Button
        if (shouldShowFab()) {
            binding.inParentList.floatingMenu.fam.setVisibility(View.VISIBLE);
        } else {
            binding.inParentList.floatingMenu.fam.setVisibility(View.GONE);
        }

        binding.inParentList.floatingMenu.sellFabButton.setOnClickListener(this::fabButtonClick);
        binding.inParentList.floatingMenu.getLinkFabButton.setOnClickListener(this::fabButtonClick);
        binding.inParentList.floatingMenu.shopFabButton.setOnClickListener(this::fabButtonClick);
        binding.inParentList.floatingMenu.fam.setClosedOnTouchOutside(true);


        setupRecyclerView();
        // Relies on onCreate having already called setToolbar, otherwise drawerToggle stays null.
        setupDrawer();

        // Show prompt
        maybeShowPrompt();

        // Get link when text is shared to app
        try {
            // Handles only ACTION_SEND with type text/plain, and uses just the first URL found in
            // the shared text.
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (StringUtils.isNotEmpty(sharedText)) {
                    List<String> urls = AppUtils.extractUrls(sharedText);
                    if (ListUtils.isNotEmpty(urls)) {
                        generateShareLink(urls.get(0));
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }

        // Calendar.getInstance keeps the current milliseconds, and the fields set below do not
        // clear them, so both bounds carry those milliseconds.
        Calendar festivalStart = Calendar.getInstance();
        festivalStart.set(Calendar.DAY_OF_MONTH, 3);
        festivalStart.set(Calendar.MONTH, Calendar.NOVEMBER);
        festivalStart.set(Calendar.YEAR, 2021);
        festivalStart.set(Calendar.HOUR_OF_DAY, 0);
        festivalStart.set(Calendar.MINUTE, 0);
        festivalStart.set(Calendar.SECOND, 0);

        Calendar festivalEnd = Calendar.getInstance();
        festivalEnd.set(Calendar.DAY_OF_MONTH, 7);
        festivalEnd.set(Calendar.MONTH, Calendar.NOVEMBER);
        festivalEnd.set(Calendar.YEAR, 2021);
        festivalEnd.set(Calendar.HOUR_OF_DAY, 23);
        festivalEnd.set(Calendar.MINUTE, 59);
        festivalEnd.set(Calendar.SECOND, 59);

        Calendar now = Calendar.getInstance();

        // Both comparisons are strict, and outside the window the banner keeps the visibility set
        // by the layout.
        if (now.after(festivalStart) && now.before(festivalEnd)) {
            binding.inParentList.fragmentList.tvFestivalBanner.setVisibility(View.VISIBLE);
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33. The request repeats on each
        // initViews call while the permission is not granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Dismisses the progress dialog first, logs the share event, then shows the dialog. Any
     * exception from creating or showing the dialog is logged and dropped.
     */
    @Override
    public void onLinkSuccess(GetLink model) {
        dismissProgressDialog();

        Bundle eventParams = new Bundle();
        eventParams.putString("share_url", model.shareUrl);
        eventParams.putString("store_name", model.storeName);
        AnalyticsHelper.logFirebaseEvent("advance_share", eventParams);

        try {
            ShareLinkDialogFragment shareDialog = ShareLinkDialogFragment.newInstance(model);
            shareDialog.show(getSupportFragmentManager(), shareDialog.getTag());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * @param view fab button click event
     */
    void fabButtonClick(View view) {
        // Matches the three floating buttons by id. Any other view id does nothing.
        if (view.getId() == R.id.sellFabButton) {
            openActivityDelayed(SellerGiftCardActivity.class);
        } else if (view.getId() == R.id.getLinkFabButton) {
            openActivityDelayed(GetLinkActivity.class);
        } else if (view.getId() == R.id.shopFabButton) {
            openActivityDelayed(GiftCardStoresActivity.class);
        }
    }

    /**
     * Listener called on failure from server
     */
    @Override
    public void onLinkError(ApiError error) {
        // Dismisses the progress dialog and shows the server's error message in a snackbar.
        dismissProgressDialog();

        showSnackbar(error.getMessage());
    }

    /**
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The redemption presenter sees every result first. Request code 100 with RESULT_OK then
        // reloads the home data.
        redemptionHelper.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    requestLoadMore();
                }
                break;
        }
    }

    /**
     * Back closes the drawer first, then the open floating menu. Only after that does the
     * two-press exit apply.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (binding.inParentList.floatingMenu.fam.isOpened()) {
            binding.inParentList.floatingMenu.fam.close(true);
        } else {
            if (backPressedOnce) {
                // Actually, exit app.
                if (exitToast != null) //noinspection ConstantConditions
                {
                    exitToast.cancel();
                }

                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity, before pending requests are cancelled.
                androidx.core.app.ActivityCompat.finishAffinity(this);

                // Cancelling all requests
                ApiClient.cancelAllRequests();
                super.onBackPressed();
                return;
            }

            backPressedOnce = true;
            if (exitToast != null) //noinspection ConstantConditions
            {
                exitToast.show();
            }

            // For example, a press at 0 s shows the toast and a press at 1.5 s exits, but a press
            // at 2.5 s only shows the toast again.
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        }
    }

    /**
     * Passes the new configuration to the drawer toggle, when one exists, so its icon matches.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        AppLogger.debug("HomeActivity", "onConfigurationChanged");

        super.onConfigurationChanged(config);

        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(config);
        }
    }

    /**
     * Order matters: binding, toolbar, home repository, then helpers, before initViews uses them
     * all.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getBaseBinding().viewStub.getBinding() instanceof DrawerActivityBinding) {
            binding = (DrawerActivityBinding) getBaseBinding().viewStub.getBinding();
        }
        // Must be set before initViews, because setupDrawer reads getToolbar() to decide
        // whether to build the toggle.
        setToolbar(binding.inParentList.toolbar);
        homeRequest = new UserRepository().setHomeListener(this);
        setupToolbar();
        // Init helpers
        initRedemptionAndApi();
        initViews();
    }

    /**
     * Tells the drawer fragment the drawer has closed, but only while it exists and is added.
     */
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        if (navigationDrawerFragment != null &&
                navigationDrawerFragment.isAdded()) {
            navigationDrawerFragment.onDrawerClosed();
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // No implementation
    }

    /**
     * Hides the search dropdown and collapses the search view before the drawer fragment is told
     * it opened.
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        AppLogger.debug("HomeActivity", "onDrawerOpened");

        if (navigationDrawerFragment != null &&
                navigationDrawerFragment.isAdded()) {
            if (getSearchDropdownView() != null) {
                getSearchDropdownView().setVisibility(View.GONE);
            }

            if (getSearchView() != null) {
                getSearchView().onActionViewCollapsed();
            }
            AppLogger.debug("HomeActivity",
                    " mNavigationDrawerFragment onDrawerOpened");
            navigationDrawerFragment.onDrawerOpened();
        }
    }

    /**
     * syncState runs after state restore, so the toggle icon matches whether the drawer was
     * restored open or closed.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        AppLogger.debug("HomeActivity", "onPostCreate");

        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null) {
            AppLogger.debug("HomeActivity",
                    "mDrawerToggle Sync State");
            drawerToggle.syncState();
        }
    }

    /**
     * Posts a new listener on the default EventBus at every start. A refresh redraws the whole
     * list, while completion is only traced.
     */
    @Override
    public void onStart() {
        AppLogger.debug("HomeActivity", "onStart");

        super.onStart();

        EventBus.getDefault().post(new StoreSyncListener() {
            @Override
            public void onSyncRefresh() {
                AppLogger.trace();
                binding.inParentList.fragmentList.flexibleRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onSyncComplete() {
                AppLogger.trace();
            }
        });
    }

    /**
     * Forwards the failure to the list view with the same status value, 1, that onSuccess uses.
     */
    @Override
    public void onError(int status, String message, ApiError error, int offset) {
        binding.inParentList.fragmentList.flexibleRecyclerView.onError(1, message, error, offset);
    }

    @Override
    public void onProgress(int status, int offset) {
        // No operation here
    }

    /*
     * -------------------------------------------------------------------------------------------*
     * Event bus methods
     * -------------------------------------------------------------------------------------------*
     */

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void setAllStores(@Nullable final StoreSyncListener storeSyncListener) {
        // ThreadMode.ASYNC delivers this on an EventBus background thread, away from the main
        // thread. Without a database it returns before any fetch starts.
        AppDatabase appDatabase = AppDatabase.getDatabase(this);
        if (appDatabase == null) return;

        // Database Init
        final StoreRepository storeRepository = new StoreRepository(appDatabase);
        // One single-thread executor per event, so both database writes queued here run one after
        // the other, in the order their callbacks arrive.
        final Executor executor = Executors.newSingleThreadExecutor();

        // Insert Store Data
        if (DateHelper.isOlderThanHours(getPreferences().getStoresSyncTime(),24)) {
            // Re-fetches all stores only when the last saved sync is over 24 hours old.
            new UserRepository().setStoreListener(model ->
                    handleInsertStores(executor, storeRepository, storeSyncListener, model))
                    .fetchAllStores();
        }

        // Replace seller store data
        if (DateHelper.isOlderThanHours(getPreferences().getSellerStoresSyncTime(),6)) {
            // Seller stores use a shorter 6-hour window. For example, with the seller sync 7 hours
            // ago and the store sync 5 hours ago, only this loader runs.
            new SellerStoreLoader().setStoreDataListener(model ->
                    handleReplaceStores(executor, storeRepository, storeSyncListener, model))
                    .loadC2cStores();
        }
    }

    /**
     * Both callbacks run on the main thread, through runOnUiThread. onSyncComplete follows a full
     * store insert, and onSyncRefresh follows a seller store insert.
     */
    protected interface StoreSyncListener {
        void onSyncRefresh();

        void onSyncComplete();
    }

    // ------------------------------------------------------------------------------------------*
    // Abstract methods
    // ------------------------------------------------------------------------------------------*
    @Override
    protected String getScreenName() {
        return "Home";
    }

    @Override
    protected int getViewStubLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Controls both the floating menu's visibility in initViews and the list's bottom padding in
     * setupRecyclerView.
     */
    protected boolean shouldShowFab() {
        return true;
    }

    protected boolean hasNavigationDrawer() {
        return true;
    }

    protected int getTitleResId() {
        return 0;
    }

    protected int getDefaultNavIndex() {
        return 0;
    }

    /**
     * Closes the start drawer when the drawer fragment asks for it.
     */
    @Override
    public void onDrawerCloseRequested() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Fetches the whole home payload for this device. onSuccess then replaces every list item
     * rather than appending.
     */
    @Override
    public void requestLoadMore() {
        homeRequest.fetchHome(DeviceUtils.getDeviceId(this));
    }

    /**
     * Does not call setIntent, so getIntent keeps returning the intent that first created this
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
