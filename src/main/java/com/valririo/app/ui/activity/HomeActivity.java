/*
 * Runs the home screen: it builds the toolbar, views, drawer menu and drawer header in onCreate,
 * then requests the home data. The success callback parses the response into the shared DataStore,
 * fills the banner pager, offers list, store grid and category row from it, and for signed-in
 * users saves ticket counts, earnings, recommended stores and the unread count before checking for
 * an app upgrade. The error callback maps each error type to a message and retries once on 422
 * when a token is stored. Banner sliding uses a Handler and runnable that onPause cancels and
 * onResume recreates once banners exist. The session's signed-in state decides the drawer items,
 * header text and the sign-in and notification elements.
 */
package com.valririo.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.SupportFloatingActionsMenu;
import android.support.v4.view.ViewPager;
import android.support.v4.view.du;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.gc;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.data.SessionManager;
import com.valririo.app.domain.CategoriesData;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.domain.cache.DataStore;
import com.valririo.app.network.ConfigTask;
import com.valririo.app.network.HomeDataFetcher;
import com.valririo.app.network.HomeDataListener;
import com.valririo.app.network.HomeDataLoader;
import com.valririo.app.network.PackagesListener;
import com.valririo.app.network.SearchQueryListener;
import com.valririo.app.services.HeadService;
import com.valririo.app.ui.adapter.BannerAdapter;
import com.valririo.app.ui.adapter.CategoriesAdapter;
import com.valririo.app.ui.adapter.OffersAdapter;
import com.valririo.app.ui.adapter.StoresAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.AnalyticsManager;
import com.valririo.app.util.SearchViewHelper;
import com.valririo.app.util.StringUtils;
import com.valririo.app.util.widget.CircularNetworkImageView;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen: fetches the home data and shows banners, offers, stores and categories,
 * with the navigation drawer, search and the upgrade prompt.
 */
public class HomeActivity extends android.support.v7.a.ag implements du, gc, View.OnClickListener, HomeDataListener, PackagesListener, SearchQueryListener
{
    private static final String TAG = HomeActivity.class.getName();
    /**
     * Created by startBannerSlider, so it stays null until banners are first set up; onPause
     * checks for that.
     */
    Handler handler;
    Runnable bannerSlideRunnable;
    View newUpdateLayout;
    boolean paused = false;

    LinearLayout noInternetLayout, progressLayout;
    private TextView feedbackButton, messageText;
    CardView feedbackLayout;

    private View bannersLayout, tabSectionLayout, storeLayout, categoriesLayout, offerZoneLayout, signinLayout;
    private Button retryButton, storeExploreButton, storeButton, categoryButton, referAndEarnButton, categoryExploreButton, rateButton, closeButton, gotItButton;

    private LinearLayout dotsLayout;
    private ImageView[] dots;
    /**
     * bannerCount comes from the adapter and sizes the dots array read by setupDots and b(int).
     * currentBannerCount stays 0 until a successful load, and onResume restarts the slider only
     * when it is above 0.
     */
    private int bannerCount, currentBannerCount = 0;
    /**
     * Never reset in this activity, so a 422 error triggers at most one refetch per instance.
     */
    private boolean homeRetried;
    private BannerAdapter bannerAdapter;
    ViewPager viewPager;
    private FrameLayout containerLayout;

    UserPreferences session;
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop.
     */
    private com.google.android.gms.common.api.n googleApiClient;

    ///SearchView
    private Toolbar toolbar;
    private SearchView searchView;
    private Menu optionsMenu;

    ///Drawer
    DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private RelativeLayout drawerHeader;
    private CircularNetworkImageView userImage;
    private ImageView headerImage;
    private TextView userNameText, userEmailText, fansCountText;

    private Animation slideInLeftAnim, slideOutLeftAnim, slideInRightAnim, slideOutRightAnim;

    private CoordinatorLayout rootLayout;

    private HomeDataFetcher homeFetcher;

    /**
     * Stays null until onHomeDataSuccess parses a response, which is why onStop checks it before
     * the index call.
     */
    private CategoriesData homeInfo;

    private SessionManager sessionManager;

    /**
     * Taken from the layout in bindViews, then pointed at a freshly inflated menu for signed-in
     * users in onHomeDataSuccess, so onBackPressed works on whichever menu is current.
     */
    private SupportFloatingActionsMenu floatingActionsMenu;

    private HomeDataLoader homeDataLoader;

    /**
     * Setup banner dots when there is more than one banner,
     * the first dot is shown as selected
     */
    private void setupDots()
    {
        // With zero or one banner, no dots are added and the dots array is not rebuilt. For
        // example, three banners give three dots with 4 px margins on each side, and dot 0 is
        // drawn as selected.
        bannerCount = bannerAdapter.getCount();
        if (bannerCount > 1)
        {
            dots = new ImageView[bannerCount];
            for (int i = 0; i < bannerCount; i++)
            {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);

                dotsLayout.addView(dots[i], params);
            }
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        }
    }

    /**
     * Callback to setup NavigationView
     * 1. hide scrollbar
     * 2.default icon color null
     *
     * @param navView
     */
    private void setupNavigation(NavigationView navView)
    {
        // A null tint list keeps each menu icon in its own drawable colours instead of one shared
        // tint.
        navView.setVerticalScrollBarEnabled(false);
        navView.setItemIconTintList(null);
        navView.setNavigationItemSelectedListener(new NavigationItemListener(this));
    }

    /**
     * Callback to update user's email
     * Check if email is not null or empty, shows it, else a default text
     *
     * @param email
     */
    private void setEmail(String email)
    {
        if (StringUtils.isNotEmpty(email)) ;
        {
            // Null or empty input falls back to the prompt string, so a signed-out header shows
            // that prompt instead of an address.
            userEmailText.setText(StringUtils.isNotEmpty(email) ? email : getString(R.string.get_personalised_experience_text));
        }
    }

    /**
     * Callback to update drawer header image
     *
     * @param headerUrl Request image through url and update Header Image
     */
    private void setHeaderImage(String headerUrl)
    {
        // With a null or empty URL the view is left untouched. Both calls in refreshDrawerHeader
        // pass null.
        if (StringUtils.isNotEmpty(headerUrl))
        {
            com.c.a.ak.a(this)
                    .a(headerUrl)
                    .a(headerImage);
        }
    }

    private void setName(String name)
    {
        // A missing name shows the sign-in text, so the signed-out header reads as an invitation
        // to sign in.
        userNameText.setText(StringUtils.isNotEmpty(name) ? name : getString(R.string.sign_in_text));
    }

    /**
     * Display user's profile image in drawer
     * if image url is not null or empty, request image and show it in the drawer image
     * with the default user image
     *
     * @param profileImage
     */
    private void setProfileImage(String profileImage)
    {
        // An empty URL leaves the view as it is. A real URL loads with the default user drawable
        // as its placeholder.
        if (StringUtils.isNotEmpty(profileImage))
        {
            Log.d(TAG, "setProfileImage : " + profileImage);
            com.c.a.ak.a(this)
                    .a(profileImage)
                    .a(R.drawable.ic_default_user)
                    .a(userImage);
        }
    }

    /**
     * Start or stop the head service
     * Below lollipop, read preference(Chat head), on by default
     * Lollipop and above, preference off by default and the head must be allowed
     */
    private void startHeadService()
    {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pfs_headService = getSharedPreferences("HeadServicePreference", 0);

        // The defaults differ by version. Below Lollipop a missing preference starts the service.
        // From Lollipop on, a missing preference stops it, and a stored true still needs
        // AppUtils.canShowHead to agree.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            if (pfs_headService.getBoolean("CHAT_HEAD_NOTIFICATION", true))
                startService(new Intent(HomeActivity.this, HeadService.class));
            else
                stopService(new Intent(HomeActivity.this, HeadService.class));
        }
        else
        {
            if (pfs_headService.getBoolean("CHAT_HEAD_NOTIFICATION", false) && AppUtils.canShowHead(HomeActivity.this))
                startService(new Intent(HomeActivity.this, HeadService.class));
            else
                stopService(new Intent(HomeActivity.this, HeadService.class));
        }
    }

    /**
     * Callback to fetch and bind UI views of home screen
     * Setup view animators
     * Fetch configuration data {@link ConfigTask}
     * Show update view(corner image) according to user preferences
     * Show sign in layout if user is not signed in
     */
    private void bindViews()
    {
        // Reads session below, so session must already be assigned when this runs, as onCreate
        // does.
        progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        bannersLayout = findViewById(R.id.banners_layout);
        tabSectionLayout = findViewById(R.id.tab_section_layout);
        storeLayout = findViewById(R.id.store_layout);
        categoriesLayout = findViewById(R.id.categories_layout);
        offerZoneLayout = findViewById(R.id.offerzone_layout);
        signinLayout = findViewById(R.id.signin_layout);
        newUpdateLayout = findViewById(R.id.new_update_layout);
        ///// Error Layout
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        messageText = (TextView) findViewById(R.id.textView);
        storeExploreButton = (Button) findViewById(R.id.storeExploreTxt);
        storeButton = (Button) findViewById(R.id.storeBtn);
        categoryButton = (Button) findViewById(R.id.categoryBtn);
        referAndEarnButton = (Button) findViewById(R.id.referAndEarnBtn);
        retryButton = (Button) findViewById(R.id.btnRetry);
        gotItButton = (Button) findViewById(R.id.gotItTextView);

        containerLayout = (FrameLayout) findViewById(R.id.container_layout);

        floatingActionsMenu = (SupportFloatingActionsMenu) findViewById(R.id.supportFloatingActionsMenu);

        categoryExploreButton = (Button) findViewById(R.id.categoryExploreTxt);

        // Only the sign-in banner depends on the session here. setLoadingState later repeats the
        // same rule when content is shown.
        if (session.isSignedIn())
        {
            referAndEarnButton.setVisibility(View.VISIBLE);
            signinLayout.setVisibility(View.GONE);
        }
        else
        {
            referAndEarnButton.setVisibility(View.VISIBLE);
            signinLayout.setVisibility(View.VISIBLE);
        }

        // Call back to handle Sign in layout click
        signinLayout.setOnClickListener(new SignInClickListener2(this));

        retryButton.setOnClickListener(new RetryClickListener4(this));

        storeExploreButton.setOnClickListener(new StoreExploreClickListener(this));

        storeButton.setOnClickListener(new StoreClickListener(this));

        categoryButton.setOnClickListener(new CategoryClickListener(this));

        referAndEarnButton.setOnClickListener(new ReferAndEarnClickListener(this));

        categoryExploreButton.setOnClickListener(new CategoryExploreClickListener(this));

        rootLayout = (CoordinatorLayout) findViewById(R.id.myFrameLayout);
        // Makes the root background fully transparent. getBackground must be non-null for this
        // call to work.
        rootLayout.getBackground().setAlpha(0);

        slideInLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        slideOutLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        slideInRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        slideOutRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);

        feedbackLayout = (CardView) findViewById(R.id.feedback_layout);
        closeButton = (Button) findViewById(R.id.close_btn);
        feedbackButton = (TextView) findViewById(R.id.feedbackBtn);
        rateButton = (Button) findViewById(R.id.rateButton);

        closeButton.setOnClickListener(new FeedbackCloseClickListener(this));

        feedbackButton.setOnClickListener(new FeedbackClickListener(this));

        rateButton.setOnClickListener(new RateClickListener(this));

        //Fetch config data
        new ConfigTask(this, this).execute();

        //show new update image at right corner
        newUpdateLayout.setVisibility(session.shouldShowNewUpdate() ? View.VISIBLE : View.GONE);

        gotItButton.setOnClickListener(new GotItClickListener(this));
    }

    /**
     * Initialise the home fetcher
     */
    private void initHomeFetcher()
    {
        // Must run before fetchHomeData, which uses homeFetcher without a null check.
        homeFetcher = new HomeDataFetcher(this, this);
    }

    /**
     * Execute Home url and fetch home data
     * Url to fetch data from server + device type + app version
     */
    final void fetchHomeData()
    {
        // Called from onCreate and again from the 422 retry in onHomeDataError. Each call appends
        // the current app version to the request.
        homeFetcher.fetch("https://api.cashback.example/api/v1/home.json?device_type=android&device_version=" + AppUtils.getAppVersion((Context) this));
    }

    /**
     * Callback method to setup and bind view header view of drawer
     */
    private void setupDrawerHeader()
    {
        // Inflated with no parent and then added as the NavigationView header. navigationView must
        // already be set by setupNavigationMenu, so onCreate runs that first.
        drawerHeader = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_drawer_header, null, false);

        userImage = (CircularNetworkImageView) drawerHeader.findViewById(R.id.userImage);
        userNameText = (TextView) drawerHeader.findViewById(R.id.userNameTextView);
        userEmailText = (TextView) drawerHeader.findViewById(R.id.userEmailTextView);

        navigationView.a(drawerHeader);
        // Clicks reach onClick, which matches this exact view instance to open the profile or
        // sign-in screen.
        drawerHeader.setOnClickListener(this);

        refreshDrawerHeader();

        DrawerToggleListener drawerToggle = new DrawerToggleListener(this, this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Call back to update drawer header view
     * if user is sign in {@link  UserPreferences#isSignedIn()}
     */
    private void refreshDrawerHeader()
    {
        // Runs from setupDrawerHeader and from every onResume, so a sign-in or sign-out done
        // elsewhere shows up when the user returns.
        if (session.isSignedIn())
        {
            setProfileImage(session.getProfileImage());
            setHeaderImage(null);
            setName(session.getName());
            setEmail(session.getEmail());
        }
        else
        {
            setProfileImage(null);
            setName(null);
            setHeaderImage(null);
            setEmail(null);
        }
    }

    /**
     * Check if a user is sign in or not
     * if sign in
     * 1. Add custom view - earned amount
     * 2. hide login and earn
     * if not sign in, remove cashout, refer and earn, support
     * 1. only login and earn {@link MenuItem#setVisible(boolean)}
     * Then setup navigation -{@link #setupNavigation(NavigationView)}
     */
    private void setupNavigationMenu()
    {
        // Menu items are removed only for signed-out users and never added back here. A new
        // sign-in therefore needs a fresh activity, which onResume provides through the
        // internal-login restart.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        if (navigationView != null)
        {
            if (session.isSignedIn())
            {
                // The earned-amount view becomes the cash-out item's action view, and
                // fansCountText is kept so onHomeDataSuccess can refresh the amount.
                View view = getLayoutInflater().inflate(R.layout.layout_navigation_menu_main_amt, null);
                fansCountText = (TextView) view.findViewById(R.id.fans_count_text);

                fansCountText.setText(getString(R.string.text_rs) + " " + session.getTotalEarned());

                navigationView.getMenu().findItem(R.id.item_cashout).setActionView(view);

                navigationView.getMenu().findItem(R.id.item_refer_and_earn_login).setVisible(false);
            }
            else
            {
                navigationView.getMenu().removeItem(R.id.item_cashout);
                navigationView.getMenu().removeItem(R.id.item_refer_and_earn);
                navigationView.getMenu().removeItem(R.id.item_support);
                navigationView.getMenu().findItem(R.id.item_refer_and_earn_login).setVisible(true);
            }

            setupNavigation(navigationView);
        }
    }

    /**
     * Setup the custom toolbar as Action bar
     * show navigation icon and title
     */
    private void setupToolbar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        android.support.v7.a.a actionBar = h();
        if (actionBar != null)
        {
            actionBar.a(R.drawable.navation_app_logo);
            actionBar.a("");
            actionBar.c(R.drawable.ic_menu);
            actionBar.c(true);
        }
    }

    @Override
    public void a(int state)
    {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixel)
    {
    }

    @Override
    public void onHomeDataError(final com.a.a.af error)
    {
        // The progress layout is hidden for every error. A null error stops here and leaves the
        // other layouts as they were.
        progressLayout.setVisibility(View.GONE);
        if (error != null)
        {
            Log.e(TAG, error.toString());
            // Each branch below calls setLoadingState(false) to show the error layout in place of
            // the content, then sets the message.
            if (error instanceof com.a.a.o)
            {
                setLoadingState(false);
                messageText.setText(getString(R.string.no_internet_connection));
            }
            else if (error instanceof com.a.a.ad)
            {
                // The value 422 gets its own handling below. Any other value shows the generic
                // error.
                if (error.a.a == 422)
                {
                    // If a token is stored, it is saved again and the home request is sent once
                    // more. If none is stored, or that retry failed too, the generic error is shown.
                    String access_token = sessionManager.getToken();
                    if (StringUtils.isNotEmpty(access_token) && !homeRetried)
                    {
                        // Set before refetching, so a second 422 from the retried request takes
                        // the else branch and shows the generic error.
                        homeRetried = true;
                        sessionManager.saveToken(access_token);
                        fetchHomeData();
                    }
                    else
                    {
                        setLoadingState(false);
                        messageText.setText(getString(R.string.somthing_went_wrong));
                    }
                }
                else
                {
                    setLoadingState(false);
                    messageText.setText(getString(R.string.somthing_went_wrong));
                }
            }
            else if (error instanceof com.a.a.ae)
            {
                setLoadingState(false);
                messageText.setText(getString(R.string.time_out_error));
            }
            else
            {
                setLoadingState(false);
                messageText.setText(getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public void getPackagesSuccess(JSONArray responseArray)
    {
        // A null or empty array is only logged, so previously stored allowed packages stay
        // unchanged.
        if (responseArray != null && responseArray.length() > 0)
        {
            session.setAllowedPackages(responseArray);
        }
        else
        {
            Log.e(TAG, "getPackagesSuccess - No allowed package found");
        }
    }

    @Override
    public void onHomeDataSuccess(JSONObject response)
    {
        progressLayout.setVisibility(View.GONE);
        // Content is made visible before the setup calls. setupStores can then hide the store
        // section again when the list is empty.
        setLoadingState(true);

        try
        {
            homeInfo = new CategoriesData(response);

            com.google.android.gms.a.d.c.a(googleApiClient, AppUtils.createIndexAction(homeInfo));

            // Must run before the setup calls below, because each of them reads its list from
            // DataStore.
            DataStore.getInstance().parse(response);

            setupBanners();

            setupOffers();

            setupStores();

            setupCategories();

            onLoadComplete();

            if (session.isSignedIn())
            {
                // Missing ticket counts default to 0 and a missing total to "0". A key that is
                // present but not numeric makes getInt throw, which lands in the catch below.
                int openTicketCount = response.has("open_ticket_count") ? response.getInt("open_ticket_count") : 0;
                session.setOpenTicketCount(openTicketCount);

                int closedTicketCount = response.has("closed_ticket_count") ? response.getInt("closed_ticket_count") : 0;
                session.setClosedTicketCount(closedTicketCount);

                String totalEarnedAmount = response.has("total_earned") ? response.getString("total_earned") : "0";
                session.setTotalEarned(totalEarnedAmount);

                // Set only when the user was signed in while setupNavigationMenu ran.
                if (fansCountText != null)
                    fansCountText.setText(getString(R.string.text_rs) + " " + session.getTotalEarned());

                // Unlike the keys above, this one and unread_notification_count are required. If a
                // signed-in response lacks recommended_stores, the throw skips the unread count,
                // the floating menu rebuild and the upgrade check.
                JSONArray recommendedStoresArray = response.getJSONArray("recommended_stores");
                session.setRecommendedStores(recommendedStoresArray.toString());

                /**
                 * Saves unread notification count in home api
                 * For updating count of unread notifications on notification bell icon
                 */
                session.setUnreadNotificationCount(response.getInt("unread_notification_count"));
                updateNotificationBadge();

                if (floatingActionsMenu != null)
                {
                    // Removes the view with id myFrameLayout from the container and adds a newly
                    // inflated floating-menu layout. The field then moves to the new menu, and
                    // AppUtils.setupFloatingMenu runs again on it.
                    containerLayout.removeView(findViewById(R.id.myFrameLayout));
                    View layout = getLayoutInflater().inflate(R.layout.layout_floating_action_menu, null);
                    containerLayout.addView(layout);
                    floatingActionsMenu = (SupportFloatingActionsMenu) layout.findViewById(R.id.supportFloatingActionsMenu);
                    AppUtils.setupFloatingMenu(this, floatingActionsMenu);
                }
            }

            // Required key. If it is missing, the exception skips checkUpgrade, while everything
            // above stays applied.
            JSONObject appUpdateObject = response.getJSONObject("app_update_info");
            int upgradeType = appUpdateObject.getInt("upgrade_type");
            checkUpgrade(upgradeType);
        }
        catch (Exception e)
        {
            // Every exception is only printed, so a bad response leaves the screen partly filled
            // instead of showing the error layout.
            e.printStackTrace();
        }
    }

    @Override
    public boolean a(String query)
    {
        // A non-empty query is tracked and opens SearchStoreActivity with the text under the key
        // "search key". An empty query only shows a snackbar. Both paths return false.
        if (query.length() > 0)
        {
            AppUtils.trackEvent(this, "Searching", "Action");

            Bundle args = new Bundle();
            args.putString("search key", query);
            Intent intent = new Intent(this, SearchStoreActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        }
        else
        {
            AppUtils.showSnackbar(containerLayout, getString(R.string.please_enter_word));
        }
        return false;
    }

    @Override
    public void b(int position)
    {
        // Relies on dots having been built, which setupDots does only when bannerCount is above 1.
        // With three banners and position 2, dots 0 and 1 are reset and dot 2 is marked selected.
        for (int i = 0; i < bannerCount; i++)
        {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void getPackagesError(com.a.a.af error)
    {
    }

    /**
     * if valid data
     * 1. hide no internet layout
     * 2. show banner, tab, store, category and offer zone layouts
     * 3. new update layout by user preference
     * 4. sign in layout if user is not signed in
     * else show no internet layout and hide the rest
     *
     * @param isValidData
     */
    public void setLoadingState(boolean isValidData)
    {
        // Callers: onHomeDataSuccess passes true and every error branch passes false. The true
        // branch shows the sign-in layout only when signed out and never hides it. The false
        // branch hides it along with all content.
        if (isValidData)
        {
            noInternetLayout.setVisibility(View.GONE);
            bannersLayout.setVisibility(View.VISIBLE);
            tabSectionLayout.setVisibility(View.VISIBLE);
            storeLayout.setVisibility(View.VISIBLE);
            categoriesLayout.setVisibility(View.VISIBLE);
            offerZoneLayout.setVisibility(View.VISIBLE);
            newUpdateLayout.setVisibility(session.shouldShowNewUpdate() ? View.VISIBLE : View.GONE);
            if (!session.isSignedIn())
            {
                signinLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            noInternetLayout.setVisibility(View.VISIBLE);
            bannersLayout.setVisibility(View.GONE);
            tabSectionLayout.setVisibility(View.GONE);
            storeLayout.setVisibility(View.GONE);
            categoriesLayout.setVisibility(View.GONE);
            offerZoneLayout.setVisibility(View.GONE);
            signinLayout.setVisibility(View.GONE);
            newUpdateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean b(String newText)
    {
        return false;
    }

    /**
     * Shows custom upgrade dialog
     * -1 - no upgrade, 1 - always shown, else only if not shown recently
     */

    public void checkUpgrade(int upgradeType)
    {
        // Type -1 shows nothing. Type 1 shows the dialog on every successful load. Any other type
        // shows it only when AppUtils.isRecent rejects the last prompt time, and then stores the
        // current time. For example, type 0 shows once and is skipped on later loads until the
        // stored time is no longer recent.
        if (upgradeType != -1)
        {
            if (upgradeType == 1)
            {
                showUpgradeDialog(upgradeType);
            }
            else if (!AppUtils.isRecent(session.getLastUpgradePromptTime()))
            {
                showUpgradeDialog(upgradeType);
                session.setLastUpgradePromptTime(new Date().getTime());
            }
        }
    }

    public void showUpgradeDialog(int upgradeType)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.layout_custom_app_upgradation_dialog);
        // The dialog cannot be cancelled by back or outside touch. Only the listeners on its two
        // buttons, which receive the dialog, can dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the dialog to full width, centers it and dims the activity behind it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);

        //now that the dialog is set up, it's time to show it
        dialog.show();

        //init dialog views
        TextView titleText = (TextView) dialog.findViewById(R.id.text_title);
        TextView subTitleText = (TextView) dialog.findViewById(R.id.text_subtitle);
        Button btnPositive = (Button) dialog.findViewById(R.id.update_btn);
        Button btnNegative = (Button) dialog.findViewById(R.id.cancel_btn);

        // Type 0 picks one set of subtitle and button strings, and any other type picks the other
        // set. For type 1, that is subtitle_two, OKText_two and cancelText_one.
        String subTitle = upgradeType == 0 ? getString(R.string.version_dialog_title_two) : getString(R.string.version_dialog_subtitle_two);
        String btnPositiveText = upgradeType == 0 ? getString(R.string.version_dialog_OKText_one) : getString(R.string.version_dialog_OKText_two);
        String btnNegativeText = upgradeType == 0 ? getString(R.string.version_dialog_cancelText_two) : getString(R.string.version_dialog_cancelText_one);

        titleText.setText(getString(R.string.version_dialog_title_one));
        subTitleText.setText(subTitle);
        btnPositive.setText(btnPositiveText);
        btnNegative.setText(btnNegativeText);
        btnPositive.setOnClickListener(new UpgradeUpdateClickListener(this, upgradeType, dialog));

        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new UpgradeCancelClickListener(this, upgradeType, dialog));
    }

    ///Creates the handler and the runnable that slides the banners
    public void startBannerSlider(int imageCount)
    {
        // Replaces both the handler and the runnable on each call without posting anything.
        // Callers post it themselves: after 10 s in setupBanners and after 3 s in onResume.
        handler = new Handler();
        bannerSlideRunnable = new BannerSlideRunnable(this, imageCount);
    }

    ///////Feedback layout visibility start
    @Override
    public void showFeedbackLayout()
    {
        feedbackLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFeedbackLayout()
    {
        feedbackLayout.setVisibility(View.GONE);
    }

    public void updateNotificationBadge()
    {
        // Does nothing until onCreateOptionsMenu has stored the menu. Calls made earlier, such as
        // an onResume before the menu exists, have no effect.
        if (optionsMenu != null)
        {
            MenuItem itemDrawable = optionsMenu.findItem(R.id.action_notification);
            android.support.v4.view.as.b(itemDrawable, R.layout.layout_notification_bell);
            View view = android.support.v4.view.as.a(itemDrawable);
            view.setDrawingCacheEnabled(false);
            TextView textVw = (TextView) view.findViewById(R.id.notification_count);
            textVw.setDrawingCacheEnabled(false);

            int notificationCount = session.getUnreadNotificationCount();
            // A count of 0 or less hides the number but keeps its space. Only a positive count
            // sets the text.
            if (notificationCount > 0)
            {
                textVw.setText(notificationCount + "");
            }
            else
            {
                textVw.setVisibility(View.INVISIBLE);
            }

            new NotificationBadgeTask(this, view, getString(R.string.text_notifications));

            // Signed-out users never see the bell. onCreateOptionsMenu applies the same rule when
            // the menu is first built.
            if (!session.isSignedIn())
            {
                itemDrawable.setVisible(false);
            }
        }
    }

    public void showSignInPrompt()
    {
        AppUtils.showSignInSnackbar(this, rootLayout, getString(R.string.sign_for_offer_text));
    }

    public void setupBanners()
    {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);

        // Each successful load builds a new adapter from the DataStore banner list and starts the
        // pager at the first page.
        bannerAdapter = new BannerAdapter(this, DataStore.getInstance().getBanners());
        viewPager.setAdapter(bannerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.a(this);

        setupDots();

        startBannerSlider(DataStore.getInstance().getBanners().size());
        // The first automatic slide comes 10 s after the banners are shown.
        handler.postDelayed(bannerSlideRunnable, 10 * 1000);

        // Recorded so onResume can restart the slider after a pause.
        currentBannerCount = DataStore.getInstance().getBanners().size();
    }

    public void setupOffers()
    {
        RecyclerView offersRecylerview = (RecyclerView) findViewById(R.id.offersRecyclerView);
        // Nested scrolling is turned off so the list scrolls with its parent instead of
        // separately.
        offersRecylerview.setHasFixedSize(true);
        offersRecylerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        offersRecylerview.setNestedScrollingEnabled(false);

        OffersAdapter offersAdapter = new OffersAdapter(this, DataStore.getInstance().getOffers(), false);
        offersRecylerview.setAdapter(offersAdapter);
    }

    @Override
    public void onBackPressed()
    {
        if (floatingActionsMenu != null && floatingActionsMenu.e())
        {
            floatingActionsMenu.a();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the drawer header is routed here. A signed-out click clears the login-skipped flag
        // before opening sign-in, and both paths close the drawer afterwards.
        if (v == drawerHeader)
        {
            if (session.isSignedIn())
            {
                startActivity(new Intent(this, MyProfileActivity.class));
                drawerLayout.b();
            }
            else
            {
                session.setLoginSkipped(false);
                AppUtils.openSignIn(this);
                drawerLayout.b();
            }
        }
    }

    /**
     * Initialise the views ,
     * Setup toolbar {@link #setupToolbar()}
     * Bind view {@link #bindViews()}
     * Setup Navigation {@link #setupNavigationMenu()}
     * Initialise home fetcher {@link #initHomeFetcher()}
     * Fetch home data {@link #fetchHomeData()}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The order below matters. session is needed by bindViews, setupNavigationMenu must set
        // drawerLayout and navigationView before setupDrawerHeader, and initHomeFetcher must
        // precede fetchHomeData.
        setContentView(R.layout.activity_home);
        session = new UserPreferences(this);
        sessionManager = new SessionManager(this);

        AppUtils.trackScreen(this, "Home");

        // Only built here. onStart connects it, and the success handler and onStop use it for the
        // app index calls.
        googleApiClient = new com.google.android.gms.common.api.o(this)
                .a(com.google.android.gms.a.d.a)
                .b();

        setupToolbar();
        bindViews();
        setupNavigationMenu();
        setupDrawerHeader();
        initHomeFetcher();
        fetchHomeData();

        homeDataLoader = new HomeDataLoader(this, this);
        homeDataLoader.load();

        startHeadService();
        // Runs on the menu found in bindViews. onHomeDataSuccess may later replace it for
        // signed-in users.
        AppUtils.setupFloatingMenu(this, floatingActionsMenu);

        session.setPendingKey("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Kept so updateNotificationBadge can find the notification item later.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_home, menu);

        // Get the SearchView and set the searchable configuration.
        searchView = new SearchView(this);
        // The SearchView is created in code, and this activity receives its query-text callbacks.
        SearchViewHelper.setup(searchView, this, menu, getString(R.string.search_by_store_category_text));
        searchView.setOnQueryTextListener(this);

        if (!session.isSignedIn())
        {
            MenuItem itemDrawable = menu.findItem(R.id.action_notification);
            itemDrawable.setVisible(false);
        }
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Runs only when the shared AnalyticsManager has a request queue, and passes it the tag
        // "get home data".
        if (AnalyticsManager.getInstance().getRequestQueue() != null)
        {
            AnalyticsManager.getInstance().getRequestQueue().a("get home data");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                drawerLayout.e(Gravity.START);
                break;

            case R.id.action_notification:
                Intent notificationIntent = new Intent(this, NotificationsActivity.class);
                startActivity(notificationIntent);
                break;

            default:
                break;
        }
        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        // Stops a pending banner slide while the activity is not visible. handler is null until
        // banners have loaded.
        if (handler != null)
            handler.removeCallbacks(bannerSlideRunnable);

        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        refreshDrawerHeader();

        if (session.isSignedIn())
        {
            updateNotificationBadge();
        }

        // The flag is cleared before restarting, so the new instance does not restart again. The
        // fresh instance rebuilds the drawer menu and header for the new session state.
        if (session.isInternalLogin())
        {
            session.setInternalLogin(false);
            Log.d(TAG, "isInternalLogin");
            finish();
            startActivity(new Intent(this, HomeActivity.class));
        }

        // Restarts sliding only after a successful load has set currentBannerCount. The first
        // slide then comes 3 s after resuming.
        if (currentBannerCount > 0)
        {
            startBannerSlider(currentBannerCount);
            handler.postDelayed(bannerSlideRunnable, 3 * 1000);
        }
    }

    @Override
    protected void onStart()
    {
        if (googleApiClient != null)
        {
            googleApiClient.e();
        }
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        // The index call here only runs after home data has loaded. The client is disconnected
        // in every case.
        if (homeInfo != null)
        {
            com.google.android.gms.a.d.c.b(googleApiClient, AppUtils.createIndexAction(homeInfo));
        }
        if (googleApiClient != null)
        {
            googleApiClient.g();
        }
        super.onStop();
    }

    public void setupStores()
    {
        RecyclerView storesRecylerview = (RecyclerView) findViewById(R.id.storeRecyclerView);
        storesRecylerview.setHasFixedSize(true);
        // Top stores appear as a two-column grid. An empty list hides the whole store section
        // instead of showing an empty grid.
        storesRecylerview.setLayoutManager(new GridLayoutManager(this, 2));
        storesRecylerview.setNestedScrollingEnabled(false);

        List topStores = DataStore.getInstance().getTopStores();
        if (topStores.size() > 0)
        {
            StoresAdapter storeAdapter = new StoresAdapter(topStores, this, "top_store", false);
            storesRecylerview.setAdapter(storeAdapter);
        }
        else
        {
            storeLayout.setVisibility(View.GONE);
        }
    }

    public void onLoadComplete()
    {
    }

    public void setupCategories()
    {
        RecyclerView categoryRecylerview = (RecyclerView) findViewById(R.id.categoryRecyclerView);
        categoryRecylerview.setHasFixedSize(true);
        // Categories appear as one horizontal row, with nested scrolling off like the other lists.
        categoryRecylerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecylerview.setNestedScrollingEnabled(false);

        CategoriesAdapter categoriesAdapter = new CategoriesAdapter(this, DataStore.getInstance().getCategories());
        categoryRecylerview.setAdapter(categoriesAdapter);
    }
}
