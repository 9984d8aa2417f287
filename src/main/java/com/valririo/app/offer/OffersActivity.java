/*
 * Shows a paged list of offers fetched through OfferApi with the current filter parameters, and
 * handles each offer's actions: opening the shop link, showing terms, copying the coupon and
 * sharing. requestLoadMore asks for the list's current page. onSuccess wraps each offer in a list
 * item and hands the page to the list, while onError and onProgress forward list state. Filter
 * choices come back through onActivityResult, which replaces filterParams and refreshes the list.
 * Opening a shop link and sharing both require a logged-in session.
 */
package com.valririo.app.offer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valririo.app.R;
import com.valririo.app.common.FilterView;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.filter.FilterActivity;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.networkapi.api.OfferApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Captions;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.offer.view.AbstractOfferItem;
import com.valririo.app.offer.view.OfferItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.LoginSession;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffersActivity extends FlexibleListActivity implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener,
        OfferApi.OfferCallbacks, FilterView.FilterListener {
    /**
     * Created in onViewsInitialized; page requests and sharing depend on it being set.
     */
    private OfferApi offersApi;
    /**
     * Sent with every page request. It starts empty and is replaced as a whole when a filter
     * result arrives.
     */
    private Map<String, String> filterParams = new HashMap<String, String>();


    @Override
    protected int getTitleRes() {
        return R.string.offer_text;
    }

    @Override
    protected String getScreenName() {
        return "All Offers";
    }

    @Override
    protected void onViewsInitialized() {
        // This activity receives both the page results and the share callbacks.
        offersApi = new OfferApi().setListener(this).setCallbacks(this);
    }

    /**
     * Each string in the array becomes a caption whose id and name are that same string; an entry
     * X gives id X and name X.
     */
    private ArrayList<Captions> buildOfferTypes() {
        ArrayList<Captions> captions = new ArrayList<>();
        String[] sellerTypes = getResources().getStringArray(R.array.offers_types_list);
        for (String sellerType : sellerTypes) {
            Captions filter = new Captions();
            filter.id = sellerType;
            filter.name = sellerType;
            captions.add(filter);
        }
        return captions;
    }

    @Override
    protected void setupFloatingMenu() {
        super.setupFloatingMenu();
        // Attaches the filter bar, which calls back into onFilterRequested and onSortRequested.
        new FilterView(inflateFilterView())
                .setFilterMode(this, 1);
        // Pull-to-refresh is off, so the list reloads only through onRefresh after a filter
        // change.
        mRecyclerView.setSwipeRefreshLayoutEnabled(false);
    }

    private void requestShareOffer(Offers offer) {
        // A logged-out user gets a message and no request is made.
        if (!LoginSession.isLoggedIn()) {
            showErrorMessage(getString(R.string.sign_for_share_offer_text));
        } else {
            // The dialog stays open until onShareUrl or onOfferError dismisses it.
            showProgressDialog(false);
            offersApi.shareOffer(offer);
        }
    }

    private void openShopLink(final Offers offer) {
        if (!LoginSession.isLoggedIn()) {
            showErrorMessage(getString(R.string.sign_for_offer_text));
        } else {
            // The analytics event is logged before the tracking dialog opens, once per click by a
            // logged-in user.
            Bundle bundle = new Bundle();
            bundle.putString("offer_id", String.valueOf(offer.offerId));
            bundle.putString("store_id", offer.storeSlug);
            AnalyticsHelper.logFirebaseEvent("Offer_Outgoing_click", bundle);
            // App tracking takes precedence when both flags are set. When neither is set, the
            // message stays empty and the dialog gets false for the tracking flag.
            String trackingMessage = "";
            if (offer.isAppTracking) {
                trackingMessage = getString(R.string.app_only_tracking_text);
            } else if (offer.isMobileTracking) {
                trackingMessage = getString(R.string.mobile_site_only_tracking_text);
            }
            DialogUtils.showTrackingDialog(OffersActivity.this, offer.url, offer.couponCode,
                    offer.isAppTracking || offer.isMobileTracking, trackingMessage);
        }
    }

    public static void launchOffers(Context context) {
        Intent intent = new Intent(context, OffersActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onError(int pageNumber, String message, ApiError exception, int requestMode) {
        // The list may already be gone when a late callback arrives, so the call is skipped.
        if (mRecyclerView != null) {
            mRecyclerView.onError(pageNumber, message, exception, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        if (mRecyclerView != null) {
            // Sets the no-offers message and image on the list at each progress call.
            mRecyclerView.showEmptyError(getString(R.string.no_offers_text), null,
                    ContextCompat.getDrawable(OffersActivity.this, R.drawable.no_offer), null);
        }
    }

    @Override
    public void onOfferError(String message) {
        // Closes the dialog that requestShareOffer opened when sharing fails.
        dismissProgressDialog();
        showSnackbar(message);
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) {
            return false;
        }
        // Only OfferItem rows are handled, and the method returns false in every case.
        AbstractFlexibleItem listItem = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);
        if (listItem instanceof OfferItem) {
            Offers offer = ((OfferItem) listItem).getOffer();
            switch (view.getId()) {
                case R.id.shopNowButton:
                    openShopLink(offer);
                    break;
                case R.id.info:
                    DialogUtils.showHtmlAlert(this, getString(R.string.terms_text), offer.terms);
                    break;
                case R.id.copyButton:
                    AppUtils.copyToClipboard(offer.couponCode, this);
                    break;
                case R.id.shareImageView:
                    requestShareOffer(offer);
                    break;
            }
        }
        return false;
    }


    @Override
    public void onShareUrl(String tinyUrl, Offers offer) {
        dismissProgressDialog();
        // An expiryDate of zero leaves out the expiry text. Otherwise the text is the expire label
        // followed by a relative span from now, such as a date a day ahead.
        String expire = offer.expiryDate != 0 ? getString(R.string.expire_text) + DateUtils.getRelativeTimeSpanString(offer.expiryDate,
                System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL) : "";
        // The shared text is the title, a newline, the expiry text, then the coupon label and code
        // only when a coupon code is present.
        AppUtils.shareContent(OffersActivity.this,
                getString(R.string.share_offer_subject_title),
                offer.title + "\n" + expire + "" +
                        (!TextUtils.isEmpty(offer.couponCode) ? getString(R.string.share_offer_coupon_text) + offer.couponCode : ""), tinyUrl,
                getString(R.string.share_offer));
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            // The page number comes from the list, and the current filter parameters ride along
            // with it.
            offersApi.fetchOffers(mRecyclerView.getPageNumber(), filterParams);
        }
    }

    @Override
    protected void setupRecyclerView() {
        if (mRecyclerView != null) {
            // Removes the default padding and uses zero spacing between offer cards.
            mRecyclerView.getRecyclerView().setPadding(0, 0, 0, 0);
            mRecyclerView.setItemDecoration(new SpacingItemDecoration(0));
            mRecyclerView.build(this);
        }
    }

    @Override
    public void onSuccess(int pageNumber, Model result, int requestMode) {
        // Cart and user flags are saved from every page, not only the first.
        AppUtils.saveCartAndUserFlags(result.cart, result.unreadNotificationCount,
                result.activeUser, result.appRatingFeedback);
        // App indexing data is taken only from the first page.
        if (pageNumber == 1) {
            onAppIndexReady(new PromoLink(result.metaTitle, result.metaDescription, result.webUrl));
        }
        List<AbstractFlexibleItem> viewData = new ArrayList<>();
        for (final Offers offer : result.offers) {
            // Each offer gets its own item whose action switch mirrors onItemClick, so both click
            // paths lead to the same helpers. The item also receives the whole page of offers.
            viewData.add(new AbstractOfferItem(this, offer, result.offers) {
                @Override
                public void onActionClick(View view, Offers offer) {
                    switch (view.getId()) {
                        case R.id.shopNowButton:
                            openShopLink(offer);
                            break;
                        case R.id.info:
                            DialogUtils.showHtmlAlert(OffersActivity.this, OffersActivity.this.getString(R.string.terms_text),
                                    offer.terms);
                            break;
                        case R.id.copyButton:
                            AppUtils.copyToClipboard(offer.couponCode, OffersActivity.this);
                            break;
                        case R.id.shareImageView:
                            requestShareOffer(offer);
                            break;
                    }
                }
            });
        }
        // Type captions are rebuilt only while no filter is applied, so an applied filter keeps
        // its captions.
        if (!FilterManager.getInstance().filterApplied) {
            FilterManager.getInstance().typeCaptions = buildOfferTypes();
        }
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(pageNumber, viewData, requestMode);
        }
    }

    @Override
    public void onFilterRequested() {
        // Opens the filter screen; its result is handled in onActivityResult.
        FilterActivity.startForActivity(this, 2);
    }

    @Override
    public void onSortRequested() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 208 with RESULT_OK is handled; other results are ignored.
        if (requestCode == 208 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                Map<String, String> params = (HashMap<String, String>) data.getExtras().getSerializable("filter");
                // The map is cleared first so that filters removed on the filter screen do not
                // linger. A null map leaves no filters at all.
                filterParams.clear();
                if (params != null) {
                    filterParams.putAll(params);
                }

                if (mRecyclerView != null) {
                    // Refreshes the list so that the following page requests carry the new
                    // parameters.
                    mRecyclerView.onRefresh();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared filter state so it does not carry over past this screen.
        FilterManager.instance = null;
    }
}
