/*
 * Paged list of the offers for one category, with per-offer actions: open the tracking dialog,
 * share, show terms and copy the coupon code. logArguments reads the slug, and setupData creates
 * an OfferApi that uses this fragment both as the listener for page results and as the callbacks
 * for share links and offer errors. requestLoadMore fetches the page number held by mRecyclerView,
 * filtered by that slug. onSuccess wraps each offer in an item whose action buttons go to the same
 * handlers as onItemClick. Sharing shows a progress dialog, and either onShareUrl or onOfferError
 * dismisses it.
 */
package com.valririo.app.category.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.networkapi.api.OfferApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.offer.view.AbstractOfferItem;
import com.valririo.app.offer.view.OfferItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryOffersFragment extends FlexibleListFragment implements FlexibleAdapter.OnItemClickListener, OfferApi.OfferCallbacks, ApiResultListener<Model> {

    private String slug;

    private OfferApi offerApi;

    public static CategoryOffersFragment newInstance(String slug) {
        Bundle args = new Bundle();
        args.putString("slug", slug);
        CategoryOffersFragment fragment = new CategoryOffersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onError(int requestId, String message, ApiError errorResponse, int requestType) {
        if (mRecyclerView != null) {
            mRecyclerView.onError(requestId, message, errorResponse, requestType);
        }
    }

    @Override
    public void onProgress(int requestId, int requestType) {
        if (mRecyclerView != null) {
            // A progress report shows the no-offers message and drawable as the list's empty
            // state.
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_offers_text), null, R.drawable.no_offer, null);
        }
    }

    @Override
    public void onOfferError(String message) {
        // This closes the dialog opened by shareOffer before the error text is shown.
        dismissProgressDialog();
        showSnackbar(message);
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) {
            return false;
        }
        AbstractFlexibleItem item = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);

        if (item instanceof OfferItem) {
            Offers offer = ((OfferItem) item).getOffer();

            // The clicked view's id picks the action; any other id returns false at once, and the
            // handled ones also end in false.
            switch (view.getId()) {
                case R.id.shopNowButton:
                    openOffer(offer);
                    break;
                case R.id.shareImageView:
                    shareOffer(offer);
                    break;

                case R.id.info:
                    DialogUtils.showHtmlAlert(getActivity(), getString(R.string.terms_text), offer.terms);
                    break;

                case R.id.copyButton:
                    AppUtils.copyToClipboard(offer.couponCode, getActivity());
                    break;

                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    protected void logArguments(Bundle bundle) {
        super.logArguments(bundle);
        // A missing argument gives an empty slug, which is then sent as the category filter.
        slug = bundle.getString("slug", "");
    }

    @Override
    protected void buildHelper() {
        if (mRecyclerView != null) {
            // Padding and item spacing are set to zero before build is called.
            mRecyclerView.getRecyclerView().setPadding(0, 0, 0, 0);
            mRecyclerView.setItemDecoration(new SpacingItemDecoration(0));
            mRecyclerView.build(this);
        }
    }

    @Override
    protected void setupData() {
        offerApi = new OfferApi()
                .setListener(this)
                .setCallbacks(this);
    }

    private void openOffer(final Offers mOffer) {
        // Guests get a sign-in message and no analytics event or dialog.
        if (!preferences.isLoggedIn()) {
            showErrorMessage(getString(R.string.sign_for_offer_text));
            return;
        }

        Bundle params = new Bundle();
        params.putString("offer_id", String.valueOf(mOffer.offerId));
        params.putString("store_id", mOffer.storeSlug);
        AnalyticsHelper.logFirebaseEvent("Offer_Outgoing_click", params);
        String message = "";
        // App-only tracking wins when both flags are set. When neither is set, the message stays
        // empty and the dialog gets false as its tracking flag.
        if (mOffer.isAppTracking) {
            message = getString(R.string.app_only_tracking_text);
        } else if (mOffer.isMobileTracking) {
            message = getString(R.string.mobile_site_only_tracking_text);
        }
        DialogUtils.showTrackingDialog(getActivity(), mOffer.url, mOffer.couponCode, mOffer.isAppTracking || mOffer.isMobileTracking, message);
    }

    private void shareOffer(Offers mOffer) {
        if (!preferences.isLoggedIn()) {
            String text = getString(R.string.sign_for_share_offer_text);
            showErrorMessage(text);
            return;
        }
        showProgressDialog(false);
        // The progress dialog stays open until onShareUrl or onOfferError runs.
        offerApi.shareOffer(mOffer);
    }

    @Override
    public void onShareUrl(final String url, final Offers offer) {
        dismissProgressDialog();
        // An expiry of 0 gives an empty string; any other value gives the expire text followed by
        // an abbreviated relative time measured from now, with one-second resolution.
        String expires = offer.expiryDate != 0 ? getString(R.string.expire_text) + DateUtils.getRelativeTimeSpanString(offer.expiryDate, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL) : "";
        String subject = getString(R.string.share_offer_subject_title);
        // Nothing separates the expiry from the coupon part. With no expiry and coupon "ABC", the
        // text is the title, a newline, the coupon label and "ABC".
        String shareText = offer.title + "\n" + expires + "" + (!TextUtils.isEmpty(offer.couponCode) ? getString(R.string.share_offer_coupon_text) + offer.couponCode : "");
        AppUtils.shareContent(getActivity(), subject, shareText, url, getString(R.string.share_offer));
    }


    @Override
    public void requestLoadMore() {
        if (mRecyclerView == null) {
            return;
        }
        // The slug is the only filter, under the "category" key, and the page comes from the
        // recycler view's page counter.
        Map<String, String> params = new HashMap<>();
        params.put("category", slug);
        offerApi.fetchOffers(mRecyclerView.getPageNumber(), params);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (mRecyclerView != null) {
            mRecyclerView.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onSuccess(int requestId, Model result, int requestType) {
        List<AbstractFlexibleItem> items = new ArrayList<>();

        for (final Offers offer : result.offers) {
            // Each item gets its own offer and the whole list of offers from this response.
            items.add(new AbstractOfferItem(getActivity(), offer, result.offers) {
                @Override
                public void onActionClick(View view, Offers offer) {
                    // Same dispatch as onItemClick, and unmatched ids do nothing. The calls are
                    // qualified with CategoryOffersFragment.this so the fragment's methods are
                    // used even if the item class has members with the same names.
                    switch (view.getId()) {
                        case R.id.shopNowButton:
                            openOffer(offer);
                            break;
                        case R.id.shareImageView:
                            shareOffer(offer);
                            break;

                        case R.id.info:
                            DialogUtils.showHtmlAlert(CategoryOffersFragment.this.getActivity(), CategoryOffersFragment.this.getString(R.string.terms_text), offer.terms);
                            break;

                        case R.id.copyButton:
                            AppUtils.copyToClipboard(offer.couponCode, CategoryOffersFragment.this.getActivity());
                            break;
                    }
                }
            });
        }
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(requestId, items, requestType);
        }
    }

    @Override
    public String getScreenName() {
        return "Category Offers";
    }
}
