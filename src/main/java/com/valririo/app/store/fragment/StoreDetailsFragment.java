/*
 * Shows one store's detail screen as a list of items built from a single loaded model, and sends
 * the user out to the store or to one of its offers. logArguments takes the slug, setupData wires
 * a StoreDetailsApi whose results come back to onDataLoaded or onError, and requestLoadMore asks
 * it to load the store by that slug. onDataLoaded rebuilds the whole item list and hands it to the
 * recycler. Clicks on items and offer callbacks lead to openStoreUrl or openOffer, which require
 * login, may add signup-source tracking parameters to the URL, and show a tracking dialog before
 * leaving. Choosing a similar store swaps the slug, resets the list and loads again.
 */
package com.valririo.app.store.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.OfferApi;
import com.valririo.app.networkapi.api.StoreDetailsApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.DataLoadListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.networkapi.model.SimilarStore;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.store.adapter.OffersAdapter;
import com.valririo.app.store.view.NoOffersItem;
import com.valririo.app.store.view.SimilarStoresItem;
import com.valririo.app.store.view.StoreCashbackItem;
import com.valririo.app.store.view.StoreGiftCardsItem;
import com.valririo.app.store.view.StoreHeaderItem;
import com.valririo.app.store.view.StoreOffersItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.analytics.EventTracker;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailsFragment extends FlexibleListFragment implements DataLoadListener<Model>, FlexibleAdapter.OnItemClickListener, OfferApi.OfferCallbacks {

    /**
     * Replaced with a new list on every onDataLoaded call, so it only ever holds the items of the
     * latest load.
     */
    List<AbstractFlexibleItem> adapterItems;
    private StoreDetailsApi storeLoader;
    /**
     * Starts from the "slug" argument, is replaced when a similar store is picked, and is also set
     * from the loaded store in the cashback branch of onDataLoaded; requestLoadMore always loads
     * whatever it holds.
     */
    private String storeSlug;

    @Override
    protected void logArguments(Bundle arguments) {
        super.logArguments(arguments);

        // Bundle.getString with a default returns "" when the key is absent, so storeSlug is not
        // null after this.
        storeSlug = arguments.getString("slug", "");
    }

    @Override
    protected void setupData() {
        // Results and errors come back to this fragment through onDataLoaded and onError.
        storeLoader = new StoreDetailsApi().setModelListener(this);
    }

    @Override
    public void requestLoadMore() {
        // Paging is ignored: each call reloads the full store for the current slug.
        storeLoader.loadStoreByCode(storeSlug);
    }

    @Override
    protected void buildHelper() {
        // The recycler may not exist yet, so setup is skipped rather than failing.
        if (mRecyclerView != null) {
            mRecyclerView.getRecyclerView().setPadding(0, 0, 0, 0);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setItemDecoration(new SpacingItemDecoration(0));

            mRecyclerView.build(this);
        }
    }

    /**
     * Passed to SimilarStoresItem as its callback; it switches the same fragment to another store
     * instead of opening a new screen. The cast requires the host to be a StoreDetailsActivity.
     */
    private void showSimilarStore(SimilarStore similarStore) {

        storeSlug = similarStore.slug;

        ((StoreDetailsActivity) getActivity()).updateTitle(similarStore.storeName);

        if (mRecyclerView != null) {
            mRecyclerView.resetAdapter();
        }

        // The slug is set before this call, so the reload fetches the newly chosen store.
        requestLoadMore();

    }

    @Override
    public void onError(final int page, String url, ApiError error, final int requestType) {

        if (mRecyclerView != null) {
            mRecyclerView.onError(page, url, error, requestType);
        }

    }

    @Override
    public void onOfferError(String message) {

        hideProgressDialog();

        showMessage(message);

    }

    @Override
    public void onShareUrl(String shareUrl, Offers offer) {

        hideProgressDialog();

        String expire_at = "";
        String code = "";

        // An expiryDate of 0 means no expiry line; otherwise it becomes a relative, abbreviated
        // span measured from now with second granularity.
        if (offer.expiryDate != 0) {
            expire_at = getString(R.string.expire_text) + DateUtils.getRelativeTimeSpanString(offer.expiryDate, System.currentTimeMillis(),
                    DateUtils.SECOND_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_ALL);
        }

        if (!TextUtils.isEmpty(offer.couponCode)) {
            code = getString(R.string.share_offer_coupon_text) + offer.couponCode;
        }

        StringBuilder message = new StringBuilder();

        message.append(offer.title)
                .append("\n")
                .append(expire_at).append("")
                .append(code);

        AppUtils.shareWithSubject(getActivity(), getString(R.string.share_offer_subject_title),
                message.toString(), shareUrl, getString(R.string.share_offer));

    }

    @Override
    public boolean onItemClick(View view, int position) {

        if (mRecyclerView == null) {
            return false;
        }

        // The position is looked up in the recycler's adapter and the item is cast to
        // AbstractFlexibleItem.
        AbstractFlexibleItem flexibleItem = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);

        if (flexibleItem instanceof StoreHeaderItem) {

            Store store = ((StoreHeaderItem) flexibleItem).getStore();

            switch (view.getId()) {

                case R.id.btnShopEarn:

                    if (store != null) {
                        openStoreUrl(store);
                    }

                    break;

                case R.id.icShare: {

                    if (store != null) {

                        // The share text is fixed; only the store's URL changes per store and is
                        // passed separately.
                        String message = "Hey I have earned a lot  from \u201cEarn Cashback\u201d programme in Rewardly. I" +
                                " am using one of my invites to refer you to " +
                                " Rewardly and start earning cashback from every purchase you do on websites like " +
                                "flipkart, amazon etc. Hurry this link expires in a 48 Hours\n\n";

                        AppUtils.shareEarnLink(getActivity(), message, store.storeUrl);

                    }
                    break;
                }
            }

        }
        // The cashback item has a single handled button, which follows the same shop path as the
        // header's button.
        if (flexibleItem instanceof StoreCashbackItem) {

            Store store = ((StoreCashbackItem) flexibleItem).getStore();

            switch (view.getId()) {

                case R.id.btnCashBackRateShop:

                    if (store != null) {
                        openStoreUrl(store);
                    }

                    break;

            }

        }

        return false;

    }

    /**
     * The "slug" key written here is the one logArguments reads back.
     */
    public static StoreDetailsFragment newInstance(String slug, String fragment_div_code) {

        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        bundle.putString("fragment", fragment_div_code);

        StoreDetailsFragment storeDetailsFragment = new StoreDetailsFragment();
        storeDetailsFragment.setArguments(bundle);

        return storeDetailsFragment;

    }

    /**
     * Logged-out users get a sign-in prompt and nothing else. Otherwise the click is logged to
     * analytics and the event tracker, tracking parameters may be appended, and DialogUtils shows
     * the dialog for the offer URL and coupon.
     */
    private void openOffer(Offers offer) {

        if(!preferences.isLoggedIn()){
            showSignInMessage(getString(R.string.sign_for_offer_text));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("offer_id", String.valueOf(offer.offerId));
        bundle.putString("store_id", offer.storeSlug);


        AnalyticsHelper.logFirebaseEvent("Offer_Outgoing_click", bundle);

        HashMap<String, String> map = new HashMap<>();
        map.put("url", offer.url);
        // This event records offer.url as it was before any tracking parameters are appended
        // below.
        EventTracker.track("OfferOutgoingClick", map);

        String message = "";
        // The dialog is flagged to show only for app-only or mobile-only offers; if both flags are
        // set, the app-only message is used.
        boolean show_dialog = (offer.isAppTracking || offer.isMobileTracking);

        if (offer.isAppTracking) {
            message = getString(R.string.app_only_tracking_text);
        } else if (offer.isMobileTracking) {
            message = getString(R.string.mobile_site_only_tracking_text);
        }

        // Append the user's tracking parameters to the outgoing URL.
        if (AppUtils.shouldAppendTrackingParams()) {
            // The stored signup source is parsed from JSON into a string map; a null map means the
            // URL is left unchanged.
            HashMap<String, String> tracking_map = StringUtils.toStringMap(StringUtils.parseJsonToMap(preferences.getSignupSource()));
            if (tracking_map != null) {
                StringBuilder url_with_tracking = new StringBuilder(offer.url);
                for (Map.Entry<String, String> entry : tracking_map.entrySet()) {
                    // Each pair is joined with "&", so the URL is expected to already contain a
                    // query. For example, "u?a=1" with the map {src=ads} becomes
                    // "u?a=1&src=ads&device_type=android".
                    url_with_tracking.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                }
                offer.url = url_with_tracking.append("&").append("device_type").append("=").append("android").toString();
                AppLogger.i("final Store URL", "********* " + offer.url);
            }
        }


        DialogUtils.showTrackingDialog(getActivity(), offer.url, offer.couponCode, show_dialog, message);
    }

    /**
     * Builds a custom dialog that cannot be cancelled by a back press or an outside tap; it does
     * nothing if the fragment is no longer attached. The texts are chosen in priority order:
     * app-only, then mobile-only, then web. In the web case the cancel button is hidden.
     */
    private void showTrackingDialog(final Store store) {

        if (!isAdded()) {
            return;
        }

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.layout_store_tracking_popup);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView trackingText = dialog.findViewById(R.id.trackingText);
        TextView text = dialog.findViewById(R.id.text);
        Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
        Button okayBtn = dialog.findViewById(R.id.okayBtn);
        TextView emailVerified = dialog.findViewById(R.id.emailVerified);

        // The email-verification notice is shown only to users whose email is not verified.
        if (preferences.isEmailVerified()) {
            emailVerified.setVisibility(View.GONE);
        } else {
            emailVerified.setVisibility(View.VISIBLE);
        }

        if (store.isAppTracking) {
            trackingText.setText(getString(R.string.app_only_tracking_text));
            text.setText(getString(R.string.app_only_tracking_text_body));
        } else if (store.isMobileTracking) {
            trackingText.setText(getString(R.string.mobile_site_only_tracking_text));
            text.setText(getString(R.string.mobile_site_only_tracking_text_body));
        } else {
            cancelBtn.setVisibility(View.GONE);
            trackingText.setText(getString(R.string.web_tracking_text));
            text.setText(getString(R.string.web_only_tracking_text_body));
        }

        okayBtn.setOnClickListener(v -> onTrackingDialogConfirm(dialog, store, v));
        cancelBtn.setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.show();
    }

    /**
     * The dialog is always dismissed first. The store URL is opened only for app- or
     * mobile-tracking stores, so in the web case the okay button just closes the dialog.
     */
    private void onTrackingDialogConfirm(Dialog dialog, Store store, View v) {
        dialog.dismiss();
        if (store.isAppTracking || (store.isMobileTracking) && isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("store_id", store.slug);
            bundle.putString("store_name", store.name);
            AnalyticsHelper.logFirebaseEvent("Store_Outgoing_click", bundle);
            AppUtils.openUrl(store.storeUrl, getContext());
        }
    }

    /**
     * The view argument is unused; it exists only to fit the click listener's lambda shape.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Logged-out users get a sign-in prompt. Logged-in users are sent out only when the status
     * equals "active", ignoring case, and the URL is not empty; otherwise nothing happens.
     */
    private void openStoreUrl(Store store) {

        if (preferences.isLoggedIn()) {

            if ("active".equalsIgnoreCase(store.status)) {

                if (StringUtils.isNotEmpty(store.storeUrl)) {

                    // Append the user's tracking parameters to the outgoing URL.
                    if (AppUtils.shouldAppendTrackingParams()) {

                        HashMap<String, String> tracking_map = StringUtils.toStringMap(StringUtils.parseJsonToMap(preferences.getSignupSource()));

                        if (tracking_map != null) {

                            StringBuilder url_with_tracking = new StringBuilder(store.storeUrl);

                            for (Map.Entry<String, String> entry : tracking_map.entrySet()) {
                                url_with_tracking.append("&").append(entry.getKey()).append("=").
                                        append(entry.getValue());
                            }

                            // The extended URL is written back to the store, so the dialog and the
                            // tracked event below both use it.
                            store.storeUrl = url_with_tracking.append("&").append("device_type").append("=").append("android").toString();
                            AppLogger.i("final Store URL", "********* " + store.storeUrl);

                        }

                    }

                    // A store that has both flags gets the shared DialogUtils dialog with a
                    // combined message; every other store gets this fragment's own dialog.
                    if (store.isAppTracking && store.isMobileTracking) {
                        DialogUtils.showTrackingDialog(getContext(), store.storeUrl, null, true, getString(R.string.mobile_site_and_app_tracking_text));
                    } else {
                        showTrackingDialog(store);
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("url", store.storeUrl);
                    EventTracker.track("StoreOutgoingClick", map);

                }
            }
        } else {
            showSignInMessage(getString(R.string.sign_for_shop_now_text));
        }
    }

    @Override
    public void onProgress(int goToPage, int requestMode) {

    }

    @Override
    public void onDataLoaded(int goToPage, Model model, int requestMode) {

        // The list is created before the attachment check, so even a detached call leaves
        // adapterItems as an empty list.
        adapterItems = new ArrayList<>();

        if (getActivity() == null) {
            return;
        }

        // The model's meta title, description and web URL are handed to the host as a PromoLink.
        hostListener.onAppIndexReady(new PromoLink(model.metaTitle, model.metaDescription, model.webUrl));

        //StoreTitle
        adapterItems.add(new StoreHeaderItem(getActivity(), model.store, model.storeMoreInfo));
        //StoreCategory
        if (ListUtils.isNotEmpty(model.store.shoppingCategoryPayouts) && !model.store.noCashback) {
            // The slug is taken from the loaded store only when the cashback item is shown.
            storeSlug = model.store.slug;
            adapterItems.add(new StoreCashbackItem(requireContext(), model.store));
        }
        //GiftCards
        if (model.store.noCashback && ListUtils.isNotEmpty(model.storeGiftCards)) {
            adapterItems.add(new StoreGiftCardsItem(requireContext(), model.storeGiftCards, this::openGiftCards));
        }
        //Offers
        if (ListUtils.isNotEmpty(model.offers)) {
            // The offer callbacks copy a coupon to the clipboard or run openOffer for the chosen
            // offer.
            adapterItems.add(new StoreOffersItem(requireContext(), model.offers, model.store.bannerUrl, model.store.bannerLink, new OffersAdapter.OfferListener() {
                @Override
                public void onCouponCopied(String code) {
                    AppUtils.copyToClipboard(code, getActivity());
                }

                @Override
                public void onOfferSelected(Offers offer) {
                    openOffer(offer);
                }
            }));
        }
        // if there is no offer and cashback then show empty view.
        if (model.store.noCashback && ListUtils.isEmpty(model.offers)) {
            // For example, a store with noCashback set and no offers shows the header, this empty
            // item, and similar stores if there are any.
            adapterItems.add(new NoOffersItem(requireContext()));
        }
        //similar_stores
        if (ListUtils.isNotEmpty(model.similarStores)) {
            adapterItems.add(new SimilarStoresItem(requireContext(), model.similarStores, this::showSimilarStore, model.store.name, model.storeMoreInfo, model.storeFaqs));
        }

        if (mRecyclerView != null) {

            // After each successful load, swipe refresh is turned off and the list scrolls to the
            // top, so switching to a similar store starts at its header.
            mRecyclerView.onSuccess(goToPage, adapterItems, requestMode);
            mRecyclerView.setSwipeRefreshLayoutEnabled(false);
            mRecyclerView.getAdapter().smoothScrollToPosition(0);

        }

    }

    /**
     * Gift cards are opened by asking the host activity to select its first tab; the cast requires
     * a StoreDetailsActivity host.
     */
    private void openGiftCards() {
        ((StoreDetailsActivity) getActivity()).selectFirstTab();
    }

    @Override
    public String getScreenName() {
        // A fixed screen name for every store, whatever slug is loaded.
        return "Online Shopping Store Details";
    }


}
