/*
 * Shows one store's app-download screen as a list built from a single loader response, and sends
 * button taps either to the browser or to a sign-in prompt. The store key comes from the fragment
 * arguments. logArguments reads it, and requestLoadMore passes it to StoreListLoader each time the
 * list asks for data. setupData creates the loader and the offer API and registers this fragment
 * as their listener, so it has to run before requestLoadMore. A successful load first publishes
 * the page's meta title, description and web URL to the host, then gives the recycler view a
 * one-item list holding the store header; load errors are forwarded to the same view.
 */
package com.valririo.app.store.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.networkapi.api.OfferApi;
import com.valririo.app.networkapi.api.StoreListLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.store.view.DownloadAppHeaderItem;
import com.valririo.app.store.view.DownloadAppItem;
import com.valririo.app.util.AppUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class AppDownloadFragment extends FlexibleListFragment
        implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener, OfferApi.OfferCallbacks {

    /**
     * Store key read from the arguments; it stays null when the bundle has no "slug" entry, and it
     * is then passed to the loader as is.
     */
    private String slug;
    private StoreListLoader storeApi;
    private OfferApi offersApi;

    public AppDownloadFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the key under "slug", the same key logArguments reads back, so the value is carried
     * in the fragment's arguments bundle.
     */
    public static AppDownloadFragment newInstance(String slug) {
        Bundle args = new Bundle();
        args.putString("slug", slug);
        AppDownloadFragment fragment = new AppDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openDownload(String url) {
        // Download links open only for a logged-in user; anyone else gets a sign-in message and no
        // URL is opened.
        if (preferences.isLoggedIn()) {
            AppUtils.openUrlInBrowser(url, getActivity());
        } else {
            showSignInMessage(getString(R.string.sign_in_to_download_text));
        }
    }

    @Override
    public void onError(int pageNumber, String message, ApiError error,
                         int requestMode) {
        // The recycler view may already be null when this callback arrives, and in that case the
        // error is dropped.
        if (mRecyclerView != null) {
            mRecyclerView.onError(pageNumber, message, error, requestMode);
        }
    }

    @Override
    public void onOfferError(String message) {
        // Hides the progress dialog before showing the error text, in the same order as
        // onShareUrl.
        hideProgressDialog();
        showMessage(message);
    }

    @Override
    public boolean onItemClick(View v, int position) {
        AbstractFlexibleItem abstractFlexibleItem = (AbstractFlexibleItem) mRecyclerView
                .getAdapter().getItem(position);
        // The URL that opens depends on both the item type and the tapped view. The header reacts
        // only to its shop-now button and list items only to their download button; every other
        // tap does nothing.
        if (abstractFlexibleItem instanceof DownloadAppHeaderItem) {
            if (v.getId() == R.id.shopNowBtn) {
                openDownload(((DownloadAppHeaderItem) abstractFlexibleItem).getStore().url);
            }
        } else if (abstractFlexibleItem instanceof DownloadAppItem && v.getId() == R.id.downloadBtn) {
            openDownload(((DownloadAppItem) abstractFlexibleItem).getStore().url);
        }

        return false;
    }

    @Override
    protected void logArguments(Bundle data) {
        super.logArguments(data);
        // If the bundle or the key is missing, slug keeps its previous value.
        if (data != null && data.containsKey("slug")) {
            slug = data.getString("slug");
        }
    }

    @Override
    protected void setupData() {
        // Both APIs report back to this fragment, which implements their listener interfaces;
        // requestLoadMore depends on storeApi having been created here.
        storeApi = new StoreListLoader().setModelListener(this);
        offersApi = new OfferApi().setCallbacks(this);
    }

    @Override
    public void onShareUrl(String shareUrl, Offers offers) {
        hideProgressDialog();

        String expiryText = "";
        // An expiry of 0 adds no expiry text. Otherwise the expire label is followed by a relative
        // span measured from the current time, with one-second minimum resolution, in abbreviated
        // form.
        if (offers.expiryDate != 0) {
            expiryText = getString(R.string.expire_text)
                    + DateUtils.getRelativeTimeSpanString(offers.expiryDate,
                    System.currentTimeMillis(), 1000,
                    DateUtils.FORMAT_ABBREV_ALL);
        }

        // The shared body is the title and a newline, then the expiry text if there is any, then
        // the coupon label and code only when couponCode is non-empty. For example, a title with
        // code "SAVE" and no expiry gives the title, a newline, the coupon label, then SAVE.
        AppUtils.shareContent(getActivity(),
                getString(R.string.share_offer_subject_title), offers.title + "\n"
                        + expiryText + ""
                        + (!TextUtils.isEmpty(offers.couponCode)
                        ? getString(R.string.share_offer_coupon_text) + offers.couponCode : ""),
                shareUrl, getString(R.string.share_offer));
    }

    @Override
    public String getScreenName() {
        return "App Download Stores Details";
    }

    @Override
    public void requestLoadMore() {
        // Every call requests the same store by slug; no page number is passed from here.
        storeApi.loadDownloadAppStore(slug);
    }

    @Override
    public void onSuccess(int pageNumber, Model model, int requestMode) {

        // Runs before the recycler-view null check, so the host receives the meta data even when
        // the list can't be updated.
        hostListener.onAppIndexReady(new PromoLink(model.metaTitle,model.metaDescription,model.webUrl));

        List<AbstractFlexibleItem> items = new ArrayList<>();
        // The header item is subclassed inline so that its share action sends a fixed referral
        // message plus the link through AppUtils.shareEarnLink.
        items.add(new DownloadAppHeaderItem(getActivity(), model.store) {
            @Override
            public void share(String link) {
                AppUtils.shareEarnLink(AppDownloadFragment.this.getActivity(), "Hey I have earned a lot " +
                        " from “Earn Cashback” programme in Dealspark. I am using one of my invites" +
                        " to refer you to  Dealspark and start earning cashback from every purchase you" +
                        " do on websites like flipkart, amazon etc. Hurry this link expires in a 48 Hours\n\n", link);
            }
        });
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(pageNumber, items,
                    requestMode);
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int pageNumber, int requestMode) {

    }
}
