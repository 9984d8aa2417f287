/*
 * Builds and runs the app's navigation drawer: a main list of rows plus a side panel that slides
 * in with a sub menu. setupViews fills the main list and creates the sub menu adapter.
 * requestLoadMore calls UserRepository.fetchMenu, and its result reaches onSuccess, which rebuilds
 * the cashback and gift card sub menu lists; buildAccountMenu fills the account list. Tapping a
 * row that has a sub menu hands the matching list to the sub menu adapter and slides the panel in.
 * Tapping any other row stores a Runnable in pendingAction and asks the host through
 * DrawerCallback to close the drawer. The host must then call onDrawerClosed, which posts that
 * action, so navigation starts only after the drawer has shut.
 */
package com.valririo.app.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.auth.viewmodel.AuthViewModel;
import com.valririo.app.category.activity.CategoriesActivity;
import com.valririo.app.category.activity.CategoryDetailActivity;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.gamification.activity.ZingQuestActivity;
import com.valririo.app.home.view.CategorySubMenuItem;
import com.valririo.app.home.view.GiftCardSubMenuItem;
import com.valririo.app.home.view.NavigationAccountItem;
import com.valririo.app.home.view.NavigationDividerItem;
import com.valririo.app.home.view.NavigationExpandableItem;
import com.valririo.app.home.view.NavigationItem;
import com.valririo.app.home.view.NavigationItemProfileHeader;
import com.valririo.app.home.view.StoreSubMenuItem;
import com.valririo.app.home.view.ViewAllSubMenuItem;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.myvoucher.activity.MyOrdersActivity;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Category;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.other.AboutUsActivity;
import com.valririo.app.other.ContactUsActivity;
import com.valririo.app.other.FeedbackActivity;
import com.valririo.app.other.HowToEarnCashbackActivity;
import com.valririo.app.prepaidcard.activity.PrepaidCardIntroActivity;
import com.valririo.app.profile.activity.ProfileActivity;
import com.valririo.app.referfriend.ReferFriendNewActivity;
import com.valririo.app.report.activity.ReportActivity;
import com.valririo.app.seller.activity.MyListingActivity;
import com.valririo.app.seller.activity.SellerGiftCardActivity;
import com.valririo.app.store.activity.GiftCardStoresActivity;
import com.valririo.app.store.activity.ShoppingStoresActivity;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.support.activity.SupportActivity;
import com.valririo.app.survey.SurveyDashboardActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.zinni.ZinniSettingActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the main list and as the result listener for the menu fetch
 * started in setupData.
 */
public class NavigationDrawerFragment extends FlexibleListFragment implements FlexibleAdapter.OnItemClickListener,
        ApiResultListener<Model> {

    /**
     * Sub menu list inside the side panel; its adapter is created in setupViews and its data set
     * is swapped by showSubMenu.
     */
    @BindView(R.id.recyclerViewSubMenu)
    protected RecyclerView recyclerViewSubMenu;

    /**
     * Side panel that slides in over the main list; hideSubMenu treats GONE as already hidden.
     */
    @BindView(R.id.viewSideMenu)
    protected View viewSideMenu;
    /**
     * Created in setupViews; onDrawerOpened and onDrawerClosed call collapseAll on it, so
     * setupViews must already have run with recyclerViewSubMenu bound.
     */
    private ItemAdapter subMenuAdapter;
    private UserRepository networkApi;
    /**
     * Set in onAttach only when the host context implements DrawerCallback, and cleared in
     * onDetach; while null, close requests are dropped and pendingAction waits for the next
     * onDrawerClosed.
     */
    private DrawerCallback drawerCallback;
    /**
     * Posts pendingAction from onDrawerClosed, so the action runs after the current close callback
     * has returned rather than inside it.
     */
    private Handler handler = new Handler();
    /**
     * Holds at most one deferred navigation; each new click replaces it, and onDrawerClosed runs
     * it once and then clears it.
     */
    private Runnable pendingAction;
    /**
     * The three sub menu data sets handed to subMenuAdapter by showSubMenu; each build method
     * clears its list before refilling, so a repeated fetch does not duplicate rows.
     */
    private List<IFlexible> accountItems = new ArrayList<>();
    private List<IFlexible> giftCardItems = new ArrayList<>();
    private List<IFlexible> cashbackItems = new ArrayList<>();
    /**
     * Created in setupData and used only by the logout confirmation.
     */
    private AuthViewModel authViewModel;


    @Override
    protected int getLayoutId() {
        AppLogger.debug("NavigationDrawerFragmen", "getLayoutId");
        return R.layout.nav_list_fragment;
    }

    /**
     * Lays out the cashback sub menu as one collapsed expandable item followed by a refer-and-earn
     * row. For example, 2 stores and 1 category give sub items: heading 4, store, store, view-all
     * 2, heading 5, category, view-all 1. If both lists are null or empty, the expandable item has
     * no sub items.
     */
    private void buildShoppingMenu(List<Store> stores, List<Category> categories) {
        cashbackItems.clear();

        NavigationExpandableItem shoppingMenu = new NavigationExpandableItem(R.id.item_shopping_stores,
                R.string.shop_online_earn);
        shoppingMenu.setExpanded(false);

        if(ListUtils.isNotEmpty(stores)){
            // View type 4 is a heading above the stores; the sub menu click handler ignores types
            // 4 and 5.
            shoppingMenu.addSubItem(new ViewAllSubMenuItem(4,shoppingMenu));
            for (Store store: stores) {
                StoreSubMenuItem storeSubMenuItem = new StoreSubMenuItem(store,shoppingMenu);
                shoppingMenu.addSubItem(storeSubMenuItem);
            }
            // View type 2 opens ShoppingStoresActivity when tapped.
            shoppingMenu.addSubItem(new ViewAllSubMenuItem(2,shoppingMenu));
        }

        if(ListUtils.isNotEmpty(categories)){
            // View type 5 is a heading above the categories.
            shoppingMenu.addSubItem(new ViewAllSubMenuItem(5,shoppingMenu));
            for (Category category: categories) {
                CategorySubMenuItem categorySubMenuItem = new CategorySubMenuItem(category,shoppingMenu);
                shoppingMenu.addSubItem(categorySubMenuItem);
            }
            // View type 1 opens CategoriesActivity when tapped.
            shoppingMenu.addSubItem(new ViewAllSubMenuItem(1,shoppingMenu));
        }

        cashbackItems.add(shoppingMenu);
        cashbackItems.add(new NavigationAccountItem(getActivity(),R.id.item_refer_and_earn,R.string.text_refer_and_earn));
    }

    /**
     * Lays out the gift card sub menu as a collapsed expandable item holding one row per store
     * plus a view-all row of type 3, followed by fixed rows. The sell row depends on the login
     * state at the moment this runs, so a later login or logout is reflected only after the next
     * fetch.
     */
    private void buildGiftCardMenu(List<Store> giftCards) {

        giftCardItems.clear();

        NavigationExpandableItem giftCardsMenu = new NavigationExpandableItem(R.id.item_gift_stores, R.string.gift_card_stores);
        giftCardsMenu.setExpanded(false);

        if(ListUtils.isNotEmpty(giftCards)){
            for (Store store: giftCards) {
                GiftCardSubMenuItem giftCardsSubMenuItem = new GiftCardSubMenuItem(store,giftCardsMenu);
                giftCardsMenu.addSubItem(giftCardsSubMenuItem);
            }
            giftCardsMenu.addSubItem(new ViewAllSubMenuItem(3,giftCardsMenu));
        }

        giftCardItems.add(giftCardsMenu);
        if(preferences.isLoggedIn()){
            giftCardItems.add(new NavigationAccountItem(getActivity(),R.id.item_sell_gift_cards,R.string.sell_gift_card));
        }
        giftCardItems.add(new NavigationAccountItem(getActivity(),R.id.item_corporate_gift_cards,R.string.corporate_gift_cards));
        giftCardItems.add(new NavigationAccountItem(getActivity(),R.id.item_check_balance,R.string.check_balance));
    }


    /**
     * Fills the four fixed account rows without any network data. They are shown only through the
     * my-account row, which setupViews adds only for a logged-in user.
     */
    private void buildAccountMenu() {
        accountItems.clear();
        accountItems.add(new NavigationAccountItem(getActivity(),R.id.item_profile,R.string.profile_and_Settings));
        accountItems.add(new NavigationAccountItem(getActivity(),R.id.item_reports,R.string.reports_text));
        accountItems.add(new NavigationAccountItem(getActivity(),R.id.item_my_listings,R.string.my_listing_text));
        accountItems.add(new NavigationAccountItem(getActivity(),R.id.item_logout,R.string.logout_title));
    }

    /**
     * Builds the main list once per call. The login-dependent rows, my account and my orders, are
     * decided here and are not re-evaluated when the drawer opens.
     */
    @Override
    protected void setupViews() {
        AppLogger.debug("NavigationDrawerFragmen", "setupViews");
        // Without an activity nothing is built: subMenuAdapter stays null and buildAccountMenu is
        // skipped, so onDrawerOpened and onDrawerClosed depend on this check passing.
        if(getActivity() == null) {
            return;
        }

        if(mRecyclerView != null){
            mRecyclerView.getRecyclerView().setPadding(0, 0, 0, 0);
            mRecyclerView.setSwipeRefreshLayoutEnabled(false);
            mRecyclerView.setItemDecoration(new SpacingItemDecoration(0));
            mRecyclerView.build(this);
            RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
            // Turning off change animations lets notifyItemChanged(0) in onDrawerOpened rebind the
            // header in place instead of cross-fading it.
            if(itemAnimator instanceof SimpleItemAnimator){
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }

            // The profile header must stay at position 0, because onDrawerOpened refreshes that
            // position.
            List<IFlexible> items = new ArrayList<>();
            items.add(new NavigationItemProfileHeader(getActivity()));
            if(preferences.isLoggedIn()){
                // The three rows built with true are the three ids that showSubMenu switches on.
                items.add(new NavigationItem(getActivity(), R.id.item_my_account, R.string.my_account, R.drawable.ic_my_account, true));
            }
            items.add(new NavigationItem(getActivity(), R.id.item_buy_gift_cards, R.string.gift_cards, R.drawable.ic_gift_card, true));
            items.add(new NavigationItem(getActivity(), R.id.item_earn_cashback, R.string.earn_cashback, R.drawable.ic_earn_money, true));
            items.add(new NavigationItem(getActivity(), R.id.item_earn_from_survey, R.string.text_earn_from_survey, R.drawable.ic_clipboard, false));
            items.add(new NavigationItem(getActivity(), R.id.item_prepaid_card, R.string.prepaid_card, R.drawable.ic_prepaid_card, false));
            items.add(new NavigationItem(getActivity(), R.id.item_zing_quest, R.string.text_zing_quest, R.drawable.ic_coin_stack, false));

            if(preferences.isLoggedIn()){
                items.add(new NavigationItem(getActivity(), R.id.item_my_orders, R.string.my_orders, R.drawable.ic_shopping_cart, false));
            }
            items.add(new NavigationDividerItem(getActivity()));
            items.add(new NavigationItem(getActivity(), R.id.item_zinni_settings, R.string.text_zinni_settings, -1, false));
            items.add(new NavigationItem(getActivity(), R.id.item_how_it_works, R.string.how_to_earn_cashback, -1, false));
            items.add(new NavigationItem(getActivity(), R.id.item_support, R.string.support_text, -1, false));
            items.add(new NavigationItem(getActivity(), R.id.item_feedback, R.string.feedback, -1, false));
            items.add(new NavigationItem(getActivity(), R.id.item_about_us, R.string.text_about_us, -1, false));
            items.add(new NavigationItem(getActivity(), R.id.item_contact_us, R.string.contact_us, -1, false));
            mRecyclerView.onSuccess(1, (List) items, -1);

            AppLogger.debug("NavigationDrawerFragmen", "recyclerView items " + items.size());
        }
        if(recyclerViewSubMenu != null){
            recyclerViewSubMenu.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));

            // Click handler for the sub menu. Every path returns false, which per the main
            // listener's contract means no selection mode.
            recyclerViewSubMenu.setAdapter(subMenuAdapter = new ItemAdapter(null, new FlexibleAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(View view, final int position) {
                    final IFlexible selected = subMenuAdapter.getItem(position);

                    // A tap on the expandable item is left to the adapter to expand or collapse
                    // it. Both cashbackItems and giftCardItems start with their expandable item,
                    // so position 0 is refreshed.
                    if(selected instanceof NavigationExpandableItem){
                        subMenuAdapter.notifyItemChanged(0);
                        return false;
                    }

                    // Section titles of the sub menu are not clickable
                    if (selected instanceof ViewAllSubMenuItem) {
                        // Types 4 and 5 are headings, so the tap is ignored and the drawer stays
                        // open.
                        switch (((ViewAllSubMenuItem) selected).viewType) {
                            case 5:
                            case 4:
                                return false;
                        }
                    }

                    // The chosen item is captured and its navigation deferred until the drawer has
                    // closed.
                    pendingAction = new Runnable() {
                        @Override
                        public void run() {
                            // Dispatch is by item class first; store and gift card rows both open
                            // StoreDetailsActivity and differ only in the section title passed.
                            if (selected instanceof CategorySubMenuItem) {
                                CategoryDetailActivity.launch(getActivity(), ((CategorySubMenuItem) selected).category.slug);
                            } else if (selected instanceof StoreSubMenuItem) {
                                Store store = ((StoreSubMenuItem) selected).store;
                                StoreDetailsActivity.start(getActivity(), store.slug, store.name, getString(R.string.shopping_cashback));
                            } else if (selected instanceof GiftCardSubMenuItem) {
                                Store store = ((GiftCardSubMenuItem) selected).store;
                                StoreDetailsActivity.start(getActivity(), store.slug, store.name, getString(R.string.gift_cards));
                            } else if (selected instanceof NavigationAccountItem) {
                                // Account and fixed rows are matched on the resource id they were
                                // built with; ids without a case do nothing.
                                switch (((NavigationAccountItem) selected).getId()) {
                                    case R.id.item_sell_gift_cards:
                                        SellerGiftCardActivity.start(getActivity());
                                        break;
                                    case R.id.item_share_and_earn:
                                        AppUtils.openUrl(Uri.parse("https://www.rewards-portal.example/share-earn-links"),getActivity());
                                        break;
                                    case R.id.item_refer_and_earn:
                                        ReferFriendNewActivity.start(getActivity());
                                        break;
                                    case R.id.item_corporate_gift_cards:
                                        AppUtils.openUrl(Uri.parse("https://www.rewards-portal.example/corporate-gift-cards"),getActivity());
                                        break;
                                    case R.id.item_check_balance:
                                        AppUtils.openUrl(Uri.parse("https://www.rewards-portal.example/check-balance"), getActivity());
                                        break;
                                    case R.id.item_profile:
                                        ProfileActivity.start(getActivity());
                                        break;
                                    case R.id.item_reports:
                                        ReportActivity.startWithTab(getActivity(), null);
                                        break;
                                    case R.id.item_my_listings:
                                        MyListingActivity.start(getActivity());
                                        break;
                                    case R.id.item_logout:
                                        // Logout asks for confirmation instead of logging out at
                                        // once.
                                        showLogoutDialog();
                                        break;
                                }
                            } else if(selected instanceof ViewAllSubMenuItem) {
                                // Only types 1, 2 and 3 reach this point, since 4 and 5 were
                                // filtered out above.
                                switch (((ViewAllSubMenuItem) selected).viewType) {
                                    case 1:
                                        CategoriesActivity.launch(getActivity());
                                        break;
                                    case 2:
                                        ShoppingStoresActivity.start(getActivity());
                                        break;
                                    case 3:
                                        GiftCardStoresActivity.start(getActivity());
                                        break;
                                }
                            }
                        }
                    };

                    // The close request comes before the panel is hidden. The deferred action runs
                    // only when the host later calls onDrawerClosed.
                    if(drawerCallback != null){
                        drawerCallback.onDrawerCloseRequested();
                    }

                    hideSubMenu();

                    return false;
                }
            }));
        }

        buildAccountMenu();
    }


    /**
     * Bound to the textViewBackMenu button; hides the panel without queuing any navigation.
     */
    @OnClick
    void onSubMenuBackPressed(){
        hideSubMenu();
    }

    /**
     * Handles clicks on items.
     *
     * @param view     the clicked item view
     * @param position the adapter position of the clicked item
     * @return true if this click should enable selection mode, false otherwise.
     */
    @Override
    public boolean onItemClick(final View view,final int position) {
        if (mRecyclerView == null)
            return false;
        // getItem can return null for a position with no item, hence the check below.
        final IFlexible selected = mRecyclerView.getAdapter().getItem(position);

        if(selected == null){
            return false;
        }

        // A row with a sub menu opens the panel and keeps the drawer open, so nothing is queued.
        if(selected instanceof NavigationItem && ((NavigationItem) selected).hasSubMenu()){
            showSubMenu(((NavigationItem) selected).getId());
            return false;
        }

        pendingAction = new Runnable() {
            @Override
            public void run() {

                if (selected instanceof NavigationItem) {
                    switch (((NavigationItem) selected).getId()) {
                        case R.id.item_zinni_settings:
                            ZinniSettingActivity.launch(getActivity(),false);
                            break;
                        case R.id.item_zing_quest:
                            // Zing Quest requires a login; otherwise the login screen is opened
                            // with true.
                            if(preferences.isLoggedIn()) 
                                getActivity().startActivity(new Intent(getActivity(), ZingQuestActivity.class));
                            else 
                                LoginActivity.launch(getActivity(),true);
                            break;
                        case R.id.item_prepaid_card:
                            PrepaidCardIntroActivity.start(getActivity());
                            break;
                        case R.id.item_how_it_works:
                            HowToEarnCashbackActivity.start(getActivity());
                            break;
                        case R.id.item_support:
                            SupportActivity.start(getActivity());
                            break;
                        case R.id.item_contact_us:
                            ContactUsActivity.launch(getActivity());
                            break;
                        case R.id.item_about_us:
                            AboutUsActivity.launch(getActivity());
                            break;
                        case R.id.item_feedback:
                            FeedbackActivity.startFeedback(getActivity(), false);
                            break;
                        case R.id.item_my_orders:
                            MyOrdersActivity.startWithTab(getActivity(), null);
                            break;
                        case R.id.item_earn_from_survey:
                            SurveyDashboardActivity.start(getActivity());
                            break;
                    }
                } else if (selected instanceof NavigationItemProfileHeader) {
                    // The header reports which child view was tapped: earningLayout opens reports,
                    // and header opens the profile or, when logged out, login. Other child ids do
                    // nothing.
                    switch (view.getId()){
                        case R.id.earningLayout:
                            ReportActivity.startWithTab(getActivity(), null);
                            break;
                        case R.id.header:
                            if (preferences.isLoggedIn()) {
                                ProfileActivity.start(getActivity());
                            } else {
                                // The skipped-login flag is reset before login is shown again.
                                preferences.setSkippedLogin(false);
                                LoginActivity.launch(getActivity(), false);
                            }
                            break;
                    }


                }
            }
        };

        // pendingAction is queued even when no callback exists; it then waits for the next
        // onDrawerClosed.
        if (drawerCallback != null) {
            drawerCallback.onDrawerCloseRequested();
        }

        return false;
    }


    /**
     * The host is taken as the callback only if it implements DrawerCallback; otherwise close
     * requests are silently dropped.
     */
    @Override
    public void onAttach(Context context) {
        AppLogger.debug("NavigationDrawerFragmen", "onAttach");
        super.onAttach(context);
        if (context instanceof NavigationDrawerFragment.DrawerCallback) {
            drawerCallback = (NavigationDrawerFragment.DrawerCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        drawerCallback = null;
    }

    /**
     * Hides the sub menu and runs the action chosen before the drawer was closed.
     */
    public void onDrawerClosed() {
        AppLogger.debug("NavigationDrawerFragmen", "onDrawerClosed");
        subMenuAdapter.collapseAll();
        viewSideMenu.setVisibility(View.GONE);
        viewSideMenu.clearAnimation();

        if (pendingAction != null && handler != null) {
            handler.post(pendingAction);
            pendingAction = null;
        }
    }

    /**
     * Updates the profile header at each drawer opening.
     */
    public void onDrawerOpened() {
        AppLogger.debug("NavigationDrawerFragmen", "onDrawerOpened");
        subMenuAdapter.collapseAll();
        viewSideMenu.setVisibility(View.GONE);
        viewSideMenu.clearAnimation();

        //Rebind the profile header
        try {
            if (preferences.isLoggedIn() && mRecyclerView != null) {
                mRecyclerView.getAdapter().notifyItemChanged(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before requestLoadMore, which uses the networkApi set here.
     */
    @Override
    protected void setupData() {
        authViewModel = new AuthViewModel(getActivity());
        // Results of fetchMenu come back through this fragment's onModelLoaded.
        networkApi = new UserRepository().setMenuListener(this);
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {

    }

    @Override
    public void onError(int pageNumber, String errorMessage, ApiError exception, int requestMode) {

    }

    @Override
    public void onSuccess(int pageNumber, Model model, int requestMode) {
        if(getActivity() == null){
            return;
        }

        if(isAdded()) {
            buildShoppingMenu(model.stores, model.categories);
            buildGiftCardMenu(model.giftCards);
        }

    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Starts the menu fetch; the result arrives through onSuccess.
     */
    @Override
    public void requestLoadMore() {
        networkApi.fetchMenu();
    }

    /**
     * The host should close the drawer when asked and then call onDrawerClosed so the queued
     * action runs.
     */
    public interface DrawerCallback {
        void onDrawerCloseRequested();
    }

    /**
     * Swaps in the list for the tapped section; other ids leave the current data set in place but
     * still slide the panel in. The slide runs from minus the root width to 0 over 200 ms, so with
     * a width of 300 px it starts at -300. fillAfter holds the end position, and the listener
     * clears the animation when it ends.
     */
    private void showSubMenu(int id) {
        switch (id){
            case R.id.item_earn_cashback:
                subMenuAdapter.updateDataSet((List) cashbackItems);
                break;
            case R.id.item_my_account:
                subMenuAdapter.updateDataSet((List) accountItems);
                break;
            case R.id.item_buy_gift_cards:
                subMenuAdapter.updateDataSet((List) giftCardItems);
                break;
        }

        Animation animation = new TranslateAnimation( -rootView.getWidth(), 0.0f,  0.0f,  0.0f);
        animation.setDuration(200);
        animation.setFillAfter( true );
        viewSideMenu.startAnimation(animation);
        viewSideMenu.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewSideMenu.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Does nothing if the panel is already GONE. Otherwise it slides the panel from 0 to minus the
     * root width over 200 ms, mirroring showSubMenu, and marks it GONE immediately.
     */
    private void hideSubMenu(){
        if(viewSideMenu.getVisibility() == View.GONE){
            return;
        }

        TranslateAnimation animation = new TranslateAnimation( 0.0f, -rootView.getWidth(), 0.0f, 0.0f );
        animation.setDuration(200);
        animation.setFillAfter( true );
        viewSideMenu.startAnimation(animation);
        viewSideMenu.setVisibility(View.GONE);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewSideMenu.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Shows a yes/cancel dialog with request mode -1; yes logs out through authViewModel and
     * cancel does nothing.
     */
    private void showLogoutDialog() {
        DialogHelper.ButtonListener buttonListener = new DialogHelper.ButtonListener() {
            @Override
            public void onPositiveClick(int requestMode, Object... arg) {
                authViewModel.logout();
            }

            @Override
            public void onNegativeClick(int requestMode) {

            }
        };
        DialogHelper dialogHelper = new DialogHelper(getActivity(), buttonListener);
        dialogHelper.showMessage(getString(R.string.logout_title),
                getString(R.string.logout_msg), getString(R.string.yes_text),
                getString(R.string.cancel), -1);
    }
}
