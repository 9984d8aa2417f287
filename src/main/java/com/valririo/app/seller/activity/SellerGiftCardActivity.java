/*
 * Intro screen for selling gift cards. It loads landing content when the network is available,
 * then fills a details block and two horizontal carousels, one of reviews and one of recently sold
 * items. getContentBinding inflates the binding that all other methods read, onContentReady
 * creates the loader, and loadData sends the request and starts a loading animation.
 * onLandingPageLoaded hides the animation, saves the user flags, publishes the app-index link,
 * then fills each section, hiding any section that has no data. Next and previous buttons step
 * through the reviews carousel, and tapping a recently sold item opens that store's details
 * screen.
 */
package com.valririo.app.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.viewbinding.ViewBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.databinding.BulkSellerBinding;
import com.valririo.app.databinding.SellerGiftCardActivityBinding;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.networkapi.api.SellerStoreLoader;
import com.valririo.app.networkapi.model.LandingPage;
import com.valririo.app.seller.view.ContactUsBanner;
import com.valririo.app.seller.view.RecentlySoldItem;
import com.valririo.app.seller.view.ReviewItem;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class SellerGiftCardActivity extends DDContentActivityNew implements SellerStoreLoader.LandingPageListener, FlexibleAdapter.OnItemClickListener {

    /**
     * Created in onContentReady; loadData calls it, so it relies on onContentReady having run
     * first.
     */
    private SellerStoreLoader landingApi;
    /**
     * Kept as a field because the page buttons read the reviews carousel's visible positions from
     * it.
     */
    private LinearLayoutManager pagerLayoutManager;
    /**
     * Null until recently sold items are shown; onItemClick returns early while it is null.
     */
    private ItemAdapter recentlySoldAdapter;
    /**
     * Null until reviews are shown; onClick ignores the page buttons while it is null.
     */
    private ItemAdapter reviewsAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SellerGiftCardActivity.class));
    }

    @Override
    public ViewBinding getContentBinding() {
        // contentBinding is set only here, and every other method reads it, so views are used only
        // after this call.
        contentBinding = SellerGiftCardActivityBinding.inflate(getLayoutInflater());
        return contentBinding;
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        landingApi = new SellerStoreLoader().setLandingPageListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // With no network, no request is sent and the loading animation stays hidden.
        if (NetworkUtils.isNetworkAvailable(this)) {
            landingApi.loadLandingPage();
            contentBinding.lottieLoader.setVisibility(View.VISIBLE);
            contentBinding.lottieLoader.playAnimation();
        }
    }

    @Override
    public void onLandingPageLoaded(LandingPage landingPage) {
        contentBinding.lottieLoader.setVisibility(View.GONE);
        AppUtils.saveCartAndUserFlags(landingPage.cart, landingPage.unreadNotificationCount,
                landingPage.activeUser, landingPage.appRatingFeedback);

        // The landing page's meta title, description and web URL become the link passed to
        // onAppIndexReady.
        onAppIndexReady(new PromoLink(landingPage.metaTitle, landingPage.metaDescription,
                landingPage.webUrl));

        showDetails(landingPage.details);

        showReviews(landingPage.reviewsList);

        showRecentlySold(landingPage.recentlySoldProducts);
    }

    private void showRecentlySold(List<LandingPage.RecentlySoldProduct> soldProducts) {
        // The callback can arrive after the activity has started finishing; in that case each show
        // method leaves the views alone.
        if (isFinishing()) {
            return;
        }
        // A null or empty list hides the whole section.
        if (ListUtils.isNotEmpty(soldProducts)) {
            contentBinding.recentlySoldLayout.setVisibility(View.VISIBLE);
            List<AbstractFlexibleItem> items = new ArrayList<>();
            for (LandingPage.RecentlySoldProduct item : soldProducts) {
                items.add(new RecentlySoldItem(this, item));
            }
            // This adapter is given the activity as its click listener, which is how onItemClick
            // receives recently sold taps; the reviews adapter gets no listener.
            recentlySoldAdapter = new ItemAdapter(items, this);
            contentBinding.recentlySoldRecyclerView.setAdapter(recentlySoldAdapter);
        } else {
            contentBinding.recentlySoldLayout.setVisibility(View.GONE);
        }
    }

    private void showReviews(List<LandingPage.Reviews> reviews) {
        if (isFinishing()) {
            return;
        }
        if (ListUtils.isNotEmpty(reviews)) {
            contentBinding.reviewCardView.setVisibility(View.VISIBLE);
            List<AbstractFlexibleItem> items = new ArrayList<>();
            for (LandingPage.Reviews item : reviews) {
                items.add(new ReviewItem(this, item));
            }
            reviewsAdapter = new ItemAdapter(items);
            contentBinding.reviewRecyclerView.setAdapter(reviewsAdapter);
        } else {
            contentBinding.reviewCardView.setVisibility(View.GONE);
        }
    }

    private void showDetails(String details) {
        if (isFinishing()) {
            return;
        }
        // When details has no value, the block is hidden instead of showing empty text.
        if (StringUtils.hasValue(details)) {
            contentBinding.detailsView.setVisibility(View.VISIBLE);
            contentBinding.details.setText(details);
        } else {
            contentBinding.detailsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getScreenName() {
        return "Sell Gift Card Intro";
    }

    @Override
    protected int getTitleResId() {
        // No title resource is given here; setupViews sets the collapsing title instead.
        return 0;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupViews reads contentBinding, so super.onCreate must already have called
        // getContentBinding by this point.
        setupViews();

        // Both page buttons are handled in onClick below.
        contentBinding.ivNextPage.setOnClickListener(this);
        contentBinding.ivPrevPage.setOnClickListener(this);
    }

    private void setupViews() {
        setCollapsingTitleRes(R.string.sell_gift_card);
        // The stub binding can be null, and the contact banner is built only when it is not.
        ViewBinding viewBinding = inflateStubBinding(R.layout.layout_seller_header);
        if (viewBinding != null) {
            new ContactUsBanner((BulkSellerBinding) viewBinding);
        }

        AppUtils.observeStoresIntoView(this, contentBinding.frameLayout.searchView, this);

        // The reviews layout manager is kept for paging; the recently sold one is not needed
        // later.
        pagerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        contentBinding.reviewRecyclerView.setLayoutManager(pagerLayoutManager);
        contentBinding.reviewRecyclerView.setNestedScrollingEnabled(false);
        contentBinding.recentlySoldRecyclerView.setNestedScrollingEnabled(false);
        contentBinding.recentlySoldRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        contentBinding.recentlySoldRecyclerView.addItemDecoration(new SpacingItemDecoration(this, R.dimen.padding_small));
        // Each carousel snaps to the nearest item when scrolling stops.
        new LinearSnapHelper().attachToRecyclerView(contentBinding.reviewRecyclerView);
        new LinearSnapHelper().attachToRecyclerView(contentBinding.recentlySoldRecyclerView);

        int margin = getResources().getDimensionPixelOffset(R.dimen.one_dp);
        int marginColor = ContextCompat.getColor(this, R.color.divider_light);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (reviewsAdapter == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivNextPage:
                // Both buttons count from the last visible review. For example, with reviews 3 and
                // 4 on screen, next scrolls to 5 and previous scrolls to 3.
                reviewsAdapter.smoothScrollToPosition(pagerLayoutManager.findLastVisibleItemPosition() + 1);
                break;
            case R.id.ivPrevPage:
                reviewsAdapter.smoothScrollToPosition(pagerLayoutManager.findLastVisibleItemPosition() - 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The search dropdown is closed before the screen is destroyed. Any exception is
            // logged to Crashlytics so that super.onDestroy still runs.
            if (contentBinding.frameLayout.searchView.isPopupShowing()) {
                contentBinding.frameLayout.searchView.dismissDropDown();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // Only the recently sold adapter reports item clicks here, so the position indexes that
        // adapter.
        if (recentlySoldAdapter == null) {
            return false;
        }
        AbstractFlexibleItem item = (AbstractFlexibleItem) recentlySoldAdapter.getItem(position);
        if (item instanceof RecentlySoldItem) {
            LandingPage.RecentlySoldProduct soldProduct = ((RecentlySoldItem) item).getSoldProduct();
            // Opens the store details screen using the sold product's slug and name and the
            // gift-cards label.
            StoreDetailsActivity.start(this, soldProduct.slug, soldProduct.name, getString(R.string.gift_cards));
        }
        return false;
    }

    /**
     * Assigned only in getContentBinding.
     */
    private SellerGiftCardActivityBinding contentBinding;
}
