/*
 * Shows one slice of a search result as a list. newInstance stores the tab type in the fragment
 * arguments, and setupData reads it back. setupViews turns off pull-to-refresh and builds the list
 * helper. Each updateResults call keeps the model and rebuilds the rows from stores, gift cards
 * and offers according to the type. onItemClick later reads that kept model to choose which
 * StoreDetailsActivity tab to open.
 */
package com.valririo.app.search;

import android.os.Bundle;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.offer.view.SearchOfferItem;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.store.view.SearchStoreItem;
import com.valririo.app.utilities.ListUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One search result tab. It sends no request: SearchActivity pushes each result in through
 * updateResults, and the tab keeps the part its type selects.
 */
public class SearchTabFragment extends FlexibleListFragment implements FlexibleAdapter.OnItemClickListener {

    /**
     * These strings also go into the arguments and into getScreenName, so TYPE_STORE gives "Search
     * store".
     */
    public static final String TYPE_ALL = "all";
    public static final String TYPE_GIFT_CARD = "gift_card";
    public static final String TYPE_STORE = "store";
    public static final String TYPE_OFFER = "offer";

    /**
     * Stays TYPE_ALL when there are no arguments or the "type" key is absent.
     */
    private String type = TYPE_ALL;
    /**
     * The last model accepted by updateResults. Until then it is null, and onItemClick then treats
     * every store row as a plain store.
     */
    private Model model;

    public static SearchTabFragment newInstance(String type) {
        Bundle args = new Bundle();
        // This key must match the one setupData reads.
        args.putString("type", type);
        SearchTabFragment fragment = new SearchTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupData() {
        if (getArguments() != null) {
            type = getArguments().getString("type", TYPE_ALL);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        hasBeenVisible = true;
        if (mRecyclerView != null) {
            // Results come only from the search screen, so there is nothing to refresh.
            mRecyclerView.setSwipeRefreshLayoutEnabled(false);
        }
        buildHelper();
    }

    @Override
    public void requestLoadMore() {
        // Paging is not supported, so a load-more request is only logged.
        AppLogger.d();
    }

    /**
     * Replaces the rows with this tab's part of the result; an empty part shows the no-result
     * message.
     */
    public void updateResults(Model model) {
        // A result pushed before the views exist, or once the fragment has no activity, is
        // dropped. The model is not kept either.
        if (mRecyclerView == null || getActivity() == null) {
            return;
        }
        this.model = model;
        List<AbstractFlexibleItem> items = new ArrayList<>();
        // Rows go in the order stores, gift cards, offers. Under TYPE_ALL, 2 stores, 1 gift card
        // and 3 offers give 6 rows. An empty part adds no rows.
        if ((TYPE_ALL.equals(type) || TYPE_STORE.equals(type)) && ListUtils.isNotEmpty(model.stores)) {
            for (Store store : model.stores) {
                items.add(new SearchStoreItem(getActivity(), store));
            }
        }
        if ((TYPE_ALL.equals(type) || TYPE_GIFT_CARD.equals(type)) && ListUtils.isNotEmpty(model.giftCards)) {
            // Gift cards are Store objects drawn with the same row as stores. onItemClick can
            // therefore tell them apart only by checking membership in model.giftCards.
            for (Store store : model.giftCards) {
                items.add(new SearchStoreItem(getActivity(), store));
            }
        }
        if ((TYPE_ALL.equals(type) || TYPE_OFFER.equals(type)) && ListUtils.isNotEmpty(model.offers)) {
            for (Offers offer : model.offers) {
                items.add(new SearchOfferItem(getActivity(), offer));
            }
        }
        if (items.isEmpty()) {
            // The previous search's rows go, so only the message is left.
            mRecyclerView.getAdapter().clear();
            mRecyclerView.showEmptyMessage(getString(R.string.no_search_result_text));
        } else {
            // Page 1 replaces whatever the previous search showed.
            mRecyclerView.onSuccess(1, items, -1);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) {
            return false;
        }
        // Any row that is neither a store nor an offer does nothing on click.
        Object item = mRecyclerView.getAdapter().getItem(position);
        if (item instanceof SearchStoreItem) {
            Store store = ((SearchStoreItem) item).getStore();
            // A gift card result opens the store on its gift card tab.
            boolean giftCard = model != null && model.giftCards != null && model.giftCards.contains(store);
            // contains relies on Store.equals to recognise the clicked store among the gift cards.
            StoreDetailsActivity.start(getActivity(), store.slug, store.name,
                    getString(giftCard ? R.string.gift_cards : R.string.shopping_cashback));
        } else if (item instanceof SearchOfferItem) {
            Offers offer = ((SearchOfferItem) item).getOffer();
            // An offer always opens its store's cashback tab, using the slug and name carried on
            // the offer itself.
            StoreDetailsActivity.start(getActivity(), offer.storeSlug, offer.storeName, getString(R.string.shopping_cashback));
        }
        // Every branch returns false, whatever the click did.
        return false;
    }

    @Override
    public String getScreenName() {
        // With TYPE_GIFT_CARD the result is "Search gift_card".
        return "Search " + type;
    }
}
