/*
 * Shows one store's gift cards as a paged list and lets the user buy, share, sort and filter them.
 * requestLoadMore asks the repository for nextPage of storeSlug with the current filterParams, and
 * the answer comes back to onSuccess or onError; onSuccess builds the header, gift card rows and
 * interleaved sell rows, then advances nextPage. Sort and filter choices rewrite filterParams and
 * refresh the list. Quantity changes and the buy dialog go through CartController, whose callbacks
 * redraw the affected row, while header share icons request a dynamic link that onLinkGenerated
 * hands to a sharing app. setupData must run before any load or click, since it creates the
 * repository, cart controller and link helper.
 */
package com.valririo.app.store.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valririo.app.R;
import com.valririo.app.cart.CartController;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.common.FilterView;
import com.valririo.app.common.activity.DDActivityNew;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.filter.FilterActivity;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.html.HtmlTagHandler;
import com.valririo.app.networkapi.api.CartRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Captions;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.SelectionListener;
import com.valririo.app.store.view.GiftCardEmptyItem;
import com.valririo.app.store.view.GiftCardItem;
import com.valririo.app.store.view.GiftCardSellItem;
import com.valririo.app.store.view.GiftCardsHeaderItem;
import com.valririo.app.store.view.TelegramItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.DynamicLinkHelper;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives callbacks from the store repository, list clicks, the filter bar, row quantity
 * selectors, the cart controller, the info dialog and the link helper, all routed back into the
 * one list held by the base class.
 */
public class GiftCardStoreFragment extends FlexibleListFragment implements ApiResultListener<Model>,
        FlexibleAdapter.OnItemClickListener, FilterView.FilterListener, SelectionListener, CartController.CartListener,
        GiftCardInfoDialog.ContinueListener, DynamicLinkHelper.DynamicLinkListener {

    private CartRepository giftCardApi;
    private CartController cartManager;
    /**
     * Store key taken from the "slug" argument; used for every fetch and as store_id in analytics
     * events.
     */
    private String storeSlug;
    private DynamicLinkHelper shareHelper;
    /**
     * Sort options from the latest unfiltered response; until one arrives onSortRequested does
     * nothing.
     */
    private ArrayList<Captions> sortCaptions;
    /**
     * Running index given to each sell row, so numbering continues across pages; reset to 0 when
     * page 1 is requested.
     */
    private int sellItemCount = 0;
    /**
     * Page asked for by the next requestLoadMore; advanced after page 1 or any page with products,
     * so an empty later page is asked for again.
     */
    private int nextPage = 1;
    private View filterLayout;
    /**
     * Query parameters sent with every fetch, holding both sort_by and the filter screen's
     * choices; a filter result clears it, which also drops sort_by.
     */
    private HashMap<String, String> filterParams = new HashMap<>();
    /**
     * Checked entry in the sort dialog; reset to 0 whenever a filter result replaces filterParams.
     */
    private int selectedSortIndex = 0;

    /**
     * Adding needs a network connection and a signed-in user, checked in that order; lowering a
     * quantity goes through addToCartDirect, which skips the sign-in check.
     */
    private void addToCart(Products product, int quantity) {
        if (getActivity() == null) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(getActivity())) {
            showNoInternetMessage();
            return;
        }
        if (!preferences.isLoggedIn()) {
            showSignInMessage(getString(R.string.sign_in_buy_voucher_text));
            return;
        }
        cartManager.addToCart(product, quantity, 101);
    }

    /**
     * Continuing in the dialog calls onContinue, which adds one unit through addToCart.
     */
    private void showGiftCardInfoDialog(Products product) {
        final GiftCardInfoDialog dialog = GiftCardInfoDialog.newInstance(product);
        dialog.setContinueListener(this);
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    /**
     * Reads the store from adapter position 0, so it returns null until page 1 has put the header
     * there. For a store named "X" at 20 percent the text runs "Buy X Vouchers & E-Gift Cards with
     * upto 20% Cashback in GiftShop. " followed by the link.
     */
    private String buildShareText(String link) {
        if (mRecyclerView == null) {
            return null;
        }
        AbstractFlexibleItem flexibleItem = mRecyclerView.getAdapter().getItem(0);
        if (flexibleItem instanceof GiftCardsHeaderItem) {
            GiftCardsHeaderItem headerItem = (GiftCardsHeaderItem) flexibleItem;
            Store store = headerItem.getStore();

            return new Truss()
                    .append("Buy ")
                    .append(store.name)
                    .append(" Vouchers & E-Gift Cards with upto ")
                    .append(store.maxCashbackPercent)
                    .append("% Cashback in GiftShop. ")
                    .append(link)
                    .build()
                    .toString();
        }
        return null;
    }

    /**
     * The slug is stored under "slug", the key logArguments reads back into storeSlug.
     */
    public static GiftCardStoreFragment newInstance(String slug) {
        Bundle args = new Bundle();
        args.putString("slug", slug);
        GiftCardStoreFragment fragment = new GiftCardStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showZingCashInfo() {
        if (getActivity() == null) {
            return;
        }
        // Stops when the fragment is detached or its activity is closing, since a dialog needs a
        // live window.
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }

        new MaterialAlertDialogBuilder(getActivity()).setTitle("100% GiftCash+ Redeemable")
                .setIcon(R.drawable.ic_zingcashplus)
                .setMessage(StringUtils.fromHtml("You can purchase this gift card with the " +
                        "GiftCash+ balance (if any) available in your account."))
                .setNegativeButton(R.string.close, null)
                .setPositiveButton(R.string.know_more, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.openUrl(Uri.parse("https://www.giftshop.example/faq#redemption"), getActivity());
                    }
                }).show();

    }

    /**
     * Adds a bold heading and the rendered HTML only for each section whose HTML is non-empty;
     * Terms comes last, so it gets no trailing newline. With all three empty the alert is shown
     * with empty text.
     */
    private void showRedeemInfo(final Products product) {
        if (getActivity() == null) {
            return;
        }

        Truss snippetBuilder = new Truss();
        if (StringUtils.isNotEmpty(product.howToRedeemHtml)) {
            snippetBuilder.appendSelectiveln("How To Redeem", new Snippety().textStyle(Snippety.TextStyle.BOLD));
            snippetBuilder.appendln();
            snippetBuilder.append(StringUtils.fromHtmlWithTagHandler(product.howToRedeemHtml, null, new HtmlTagHandler(null)));
            snippetBuilder.appendln();
        }
        if (StringUtils.isNotEmpty(product.whereToRedeemHtml)) {
            snippetBuilder.appendSelectiveln("Where To Redeem", new Snippety().textStyle(Snippety.TextStyle.BOLD));
            snippetBuilder.appendln();
            snippetBuilder.append(StringUtils.fromHtmlWithTagHandler(product.whereToRedeemHtml, null, new HtmlTagHandler(null)));
            snippetBuilder.appendln();
        }
        if (StringUtils.isNotEmpty(product.termsHtml)) {
            snippetBuilder.appendSelectiveln("Terms", new Snippety().textStyle(Snippety.TextStyle.BOLD));
            snippetBuilder.appendln();
            snippetBuilder.append(StringUtils.fromHtmlWithTagHandler(product.termsHtml, null, new HtmlTagHandler(null)));
        }

        DialogUtils.showAlert(getActivity(), null, snippetBuilder.build());
    }

    private void showSellerInfo(Products product) {
        if (getActivity() == null) {
            return;
        }
        // Marketplace sellers get the verified or partially verified layout by isVerified; all
        // other products get the premium seller layout.
        if (product.isC2c) {
            if (product.isVerified) {
                DialogUtils.showLayoutDialog(getActivity(), R.layout.layout_verified_seller_dialog);
            } else {
                DialogUtils.showLayoutDialog(getActivity(), R.layout.layout_partially_verified_dialog);
            }
        } else {
            DialogUtils.showLayoutDialog(getActivity(), R.layout.layout_premium_seller_dialog);
        }
    }

    /**
     * Puts the list into its empty state with the no gift card message and logo; onSuccess also
     * calls this when a later page comes back empty.
     */
    @Override
    public void onProgress(int pageNumber, int requestTag) {
        if (mRecyclerView != null) {
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_gift_card_text), null,
                    R.drawable.gift_card_logo, null);
        }
    }

    /**
     * Turns one page of the store response into list items, hands them to the list, and refreshes
     * the shared filter captions.
     */
    @Override
    public void onSuccess(int pageNumber, Model storeGiftCard, int requestTag) {
        List<AbstractFlexibleItem> products = new ArrayList<>();
        if (getActivity() == null) {
            return;
        }

        // Only page 1 sets the page's share info, puts the store header at index 0 and logs a
        // viewed-content event with the store's slug and name.
        if (pageNumber == 1) {
            hostListener.setPageInfo(new PromoLink(storeGiftCard.metaTitle, storeGiftCard.metaDescription,
                    storeGiftCard.webUrl));
            products.add(0, new GiftCardsHeaderItem(getActivity(), storeGiftCard.store));

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "gift_card");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, storeGiftCard.store.slug);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, storeGiftCard.store.name);
            AppEventsLogger.newLogger(getActivity()).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
        }

        if (ListUtils.isNotEmpty(storeGiftCard.productsList)) {
            for (int i = 0; i < storeGiftCard.productsList.size(); i++) {
                // A sell item goes before every fifth product, except at the very top of the list
                if ((pageNumber != 1 || i != 0) && i % 5 == 0 && storeGiftCard.store.c2cSellingEnabled) {
                    products.add(new GiftCardSellItem(getActivity(), storeGiftCard.store, sellItemCount));
                    sellItemCount++;
                }

                products.add(new GiftCardItem(getActivity(), storeGiftCard.productsList.get(i), this));
            }
            // A page 1 with fewer than 5 products gets no sell row from the loop, since only i = 0
            // qualifies there and it is skipped, so one is appended at the end; for 3 products
            // that gives header, p0, p1, p2, sell row. sellItemCount is not advanced here.
            if (pageNumber == 1 && storeGiftCard.productsList.size() < 5 && storeGiftCard.store.c2cSellingEnabled) {
                products.add(new GiftCardSellItem(getActivity(), storeGiftCard.store, sellItemCount));
            }

            if (filterLayout != null) {
                filterLayout.setVisibility(View.VISIBLE);
            }

            if (mRecyclerView != null) {
                mRecyclerView.onSuccess(pageNumber, products, requestTag);
            }

            // A first page with fewer than 10 products has its scrollable footers removed, so
            // nothing is left below the short list.
            if (pageNumber == 1 && storeGiftCard.productsList.size() < 10) {
                if (mRecyclerView != null) {
                    mRecyclerView.getAdapter().removeAllScrollableFooters();
                }
            }
            nextPage++;
        } else {
            // An empty page 1 shows the TelegramItem and hides the filter bar when no filter is
            // set; with a filter set it keeps the bar visible so the user can change it, and shows
            // the empty-result row.
            if (pageNumber == 1) {
                if (!FilterManager.getInstance().filterApplied) {
                    products.add(new TelegramItem(getActivity()));
                    if (filterLayout != null) {
                        filterLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (filterLayout != null) {
                        filterLayout.setVisibility(View.VISIBLE);
                    }
                    products.add(new GiftCardEmptyItem(getActivity()));
                }

                if (storeGiftCard.store.c2cSellingEnabled) {
                    products.add(new GiftCardSellItem(getActivity(), storeGiftCard.store, sellItemCount));
                }

                if (mRecyclerView != null) {
                    mRecyclerView.onSuccess(pageNumber, products, requestTag);
                    // Footers are removed because an empty first page leaves nothing more to load
                    // below it.
                    mRecyclerView.getAdapter().removeAllScrollableFooters();
                }
                nextPage++;

            } else {
                // An empty later page leaves nextPage unchanged and falls back to the empty state.
                onProgress(pageNumber, requestTag);
            }
        }

        // Captions are taken only from unfiltered responses, so the filter screen keeps offering
        // the full option set while a filter is active. An empty list keeps the previous captions,
        // but sortCaptions is replaced even when the response has none.
        if (!FilterManager.getInstance().filterApplied) {
            if (ListUtils.isNotEmpty(storeGiftCard.sellerTypeList)) {
                FilterManager.getInstance().sellerTypeCaptions = storeGiftCard.sellerTypeList;
            }

            if (ListUtils.isNotEmpty(storeGiftCard.priceList)) {
                FilterManager.getInstance().priceCaptions = storeGiftCard.priceList;
            }
            if (ListUtils.isNotEmpty(storeGiftCard.validityList)) {
                FilterManager.getInstance().validityCaptions = storeGiftCard.validityList;
            }

            sortCaptions = storeGiftCard.sortCaptions;
        }
    }

    /**
     * Used for a lower or equal quantity; needs a network connection but no sign-in, and passes
     * the new quantity to removeFromCart with the same tag 101 as addToCart.
     */
    private void addToCartDirect(Products product, int quantity) {
        if (getActivity() == null) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(getActivity())) {
            showNoInternetMessage();
            return;
        }
        cartManager.removeFromCart(product, quantity, 101);
    }

    @Override
    public void onContinue(Products product) {
        addToCart(product, 1);
    }

    /**
     * Dispatches by the clicked child view's id and always returns false.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        if (getActivity() == null) {
            return false;
        }
        if (mRecyclerView == null) {
            return false;
        }

        AbstractFlexibleItem item = mRecyclerView.getAdapter().getItem(position);
        if (item instanceof GiftCardItem) {
            Products product = ((GiftCardItem) item).getProducts();
            switch (view.getId()) {
                case R.id.bonusImageView:
                    showZingCashInfo();
                    break;
                case R.id.menuIcon:
                    showRedeemInfo(product);
                    break;
                case R.id.userImageView:
                    showSellerInfo(product);
                    break;
                // A product already in the cart opens the cart; otherwise the info dialog is
                // shown, and continuing there adds one unit through onContinue.
                case R.id.addButton:
                    if (product.quantityAdded > 0) {
                        CartActivityNew.start(getActivity(), null);
                    } else {
                        showGiftCardInfoDialog(product);
                    }
                    break;
                default:
                    break;
            }
        } else if (item instanceof GiftCardsHeaderItem) {
            String url = "https://www.giftshop.example/gift-cards/" + ((GiftCardsHeaderItem) item).getStore().slug;
            com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters dynamicLink = null;

            switch (view.getId()) {
                case R.id.imageViewFacebook:
                    dynamicLink = shareHelper.buildAnalyticsParameters("android", "facebook", "giftcard", null);
                    break;
                case R.id.imageViewTwitter:
                    dynamicLink = shareHelper.buildAnalyticsParameters("android", "twitter", "giftcard", null);
                    break;
                case R.id.imageViewWhatsApp:
                    dynamicLink = shareHelper.buildAnalyticsParameters("android", "whatsapp", "giftcard", null);
                    break;
                case R.id.imageViewTelegram:
                    dynamicLink = shareHelper.buildAnalyticsParameters("android", "telegram", "giftcard", null);
                    break;
            }

            shareHelper.generateDynamicLink(url, dynamicLink, view.getId());
        }
        return false;
    }

    @Override
    public void onError(int pageNumber, String errorMessage, ApiError error, int requestTag) {
        if (mRecyclerView != null) {
            mRecyclerView.onError(pageNumber, errorMessage, error, requestTag);
        }
    }

    /**
     * Only gift card rows react. Going from 2 to 3 calls addToCart with 3, which checks sign-in;
     * going from 3 to 2 calls addToCartDirect with 2.
     */
    @Override
    public void onSelectionChanged(int oldQuantity, int newQuantity, int position) {
        if (mRecyclerView == null) {
            return;
        }

        AbstractFlexibleItem flexibleItem = mRecyclerView.getAdapter().getItem(position);
        if (flexibleItem instanceof GiftCardItem) {
            GiftCardItem item = (GiftCardItem) flexibleItem;
            Products product = item.getProducts();

            if (oldQuantity < newQuantity) {
                addToCart(product, newQuantity);
            } else {
                addToCartDirect(product, newQuantity);
            }
        }
    }

    @Override
    protected void logArguments(Bundle args) {
        super.logArguments(args);
        // storeSlug is filled here from the argument newInstance set.
        storeSlug = args.getString("slug");
    }

    @Override
    public void onFilterRequested() {
        FilterActivity.startForFragment(this, 3);
    }

    /**
     * Builds parallel arrays so that dialog entry i shows caption i's name and maps back to
     * caption i's id.
     */
    @Override
    public void onSortRequested() {
        if (getActivity() == null) {
            return;
        }
        if (ListUtils.isEmpty(sortCaptions)) {
            return;
        }

        final String[] items = new String[sortCaptions.size()];
        final SparseArray<String> sortIds = new SparseArray<>();

        for (int i = 0; i < sortCaptions.size(); i++) {
            sortIds.put(i, sortCaptions.get(i).id);
            items[i] = sortCaptions.get(i).name;
        }
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle("Sort By")
                .setSingleChoiceItems(items, selectedSortIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Tapping the already checked entry only dismisses; a new choice is
                        // logged, stored as sort_by in filterParams and triggers a refresh.
                        if (which != selectedSortIndex) {
                            selectedSortIndex = which;
                            String sortBy = sortIds.get(selectedSortIndex);

                            Bundle bundle = new Bundle();
                            bundle.putString("store_id", storeSlug);
                            bundle.putString("sort_by", sortBy);
                            AnalyticsHelper.logFirebaseEvent("GC_Store_Sort", bundle);

                            filterParams.put("sort_by", sortBy);
                            if (mRecyclerView != null) {
                                mRecyclerView.onRefresh();
                            }
                        }
                    }
                }).show();
    }

    @Override
    public String getScreenName() {
        return "Gift Card Stores Details";
    }

    /**
     * Creates the repository, cart controller and link helper with this fragment as their
     * listener; the link helper needs the host to be a DDActivityNew.
     */
    @Override
    protected void setupData() {
        giftCardApi = new CartRepository().setProductListener(this);
        cartManager = new CartController(getContext()).setListener(this);
        shareHelper = new DynamicLinkHelper(
                (DDActivityNew) getActivity(), this);
    }

    /**
     * Turns on paging and shows the adapter's headers; the filter bar starts hidden and onSuccess
     * shows it once there is something to filter.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        if (mRecyclerView != null) {
            mRecyclerView.setLoadMoreEnabled(true);
            mRecyclerView.getAdapter().showAllHeaders();
        }
        filterLayout = inflateViewStub(R.layout.layout_filter);
        if (filterLayout != null) {
            filterLayout.setVisibility(View.GONE);
            FilterView view = new FilterView(filterLayout);
            view.setFilterMode(this, 0);
        }
    }

    /**
     * When the list is on page 1, such as after a refresh, nextPage and sellItemCount start over,
     * so the fetch asks for page 1 and sell rows are numbered from 0 again.
     */
    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            if (mRecyclerView.getPageNumber() == 1) {
                nextPage = 1;
                sellItemCount = 0;
            }

            giftCardApi.fetchGiftCardStore(storeSlug, filterParams, nextPage);
        }
    }

    /**
     * Share text and store fields exist only when the header sits at position 0; Facebook gets the
     * bare link rather than the text. An unknown id still logs the share event, without a medium.
     */
    @Override
    public void onLinkGenerated(Uri link, int id) {
        if (mRecyclerView == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        String shareText = buildShareText(link.toString());
        Bundle bundle = new Bundle();

        AbstractFlexibleItem flexibleItem = mRecyclerView.getAdapter().getItem(0);
        if (flexibleItem instanceof GiftCardsHeaderItem) {
            Store store = ((GiftCardsHeaderItem) flexibleItem).getStore();

            bundle.putString("store_id", store.slug);
            bundle.putString("store_name", store.name);
        }

        switch (id) {
            case R.id.imageViewWhatsApp:
                bundle.putString("medium", "WhatsApp");
                AppUtils.shareViaApp(getActivity(), shareText, "com.whatsapp");
                break;
            case R.id.imageViewFacebook:
                bundle.putString("medium", "Facebook");
                AppUtils.shareOnFacebook(getActivity(), link.toString());
                break;
            case R.id.imageViewTwitter:
                bundle.putString("medium", "Twitter");
                AppUtils.shareViaApp(getActivity(), shareText, "com.twitter.android");
                break;
            case R.id.imageViewTelegram:
                bundle.putString("medium", "Telegram");
                AppUtils.shareViaApp(getActivity(), shareText, "org.telegram.messenger");
                break;
        }

        AnalyticsHelper.logFirebaseEvent("GC_Store_Share", bundle);
    }

    /**
     * Shows the error only while attached, then redraws every row from the products' current data.
     */
    @Override
    public void onCartError(String errorMessage) {
        if (isAdded()) {
            showMessage(errorMessage);
            if (mRecyclerView != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Finds the changed row by building a fresh item for the product and asking the adapter for
     * its position; -1 means no match and nothing is redrawn. The snackbar action with id 244
     * opens the cart.
     */
    @Override
    public void onCartUpdated(CartList response, Products product, int requestTag) {
        if (isAdded()) {
            if (mRecyclerView == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }

            GiftCardItem itemToUpdate = new GiftCardItem(getActivity(), product, this);
            // Writes requestTag into quantityAdded of the product passed in before the lookup.
            itemToUpdate.getProducts().quantityAdded = requestTag;

            int updatePosition = mRecyclerView.getAdapter().getGlobalPositionOf(itemToUpdate);
            if (updatePosition != -1) {
                mRecyclerView.getAdapter().notifyItemChanged(updatePosition);
            }

            SnackbarUtil.showSnackbarWithAction(rootView, getString(R.string.added_to_cart),
                    getString(R.string.go_to_cart_text), new SnackbarUtil.SnackbarActionListener() {
                        @Override
                        public void onActionClick(View v, int actionId) {
                            if (actionId == 244) {
                                CartActivityNew.start(GiftCardStoreFragment.this.requireContext(), null);
                            }
                        }
                    }, 244, -1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 208 with RESULT_OK and a non-null extras bundle.
        if (requestCode == 208 && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            HashMap<String, String> map = (HashMap<String, String>) data.getExtras()
                    .getSerializable("filter");

            // The "filter" map replaces filterParams wholesale, so the sort choice is dropped and
            // the sort dialog returns to its first entry; a missing map leaves filterParams empty.
            // The change is logged and the list refreshed.
            selectedSortIndex = 0;

            filterParams.clear();
            if (map != null) {
                filterParams.putAll(map);
            }

            Bundle bundle = new Bundle();
            bundle.putString("store_id", storeSlug);
            bundle.putString("filter_by", filterParams.toString());
            AnalyticsHelper.logFirebaseEvent("GC_Store_Filter", bundle);

            if (mRecyclerView != null) {
                mRecyclerView.onRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared filter state of this store screen
        FilterManager.instance = null;
    }
}
