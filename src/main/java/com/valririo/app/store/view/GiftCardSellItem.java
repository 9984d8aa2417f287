/*
 * Recycler row that offers to sell an unused gift card for one store. bindViewHolder puts a
 * message built from the store name into the holder, and tapping sell opens
 * SellerGiftCardSubmitActivity for the store's slug. Unlike the other store items, equality here
 * depends only on the position given at construction, not on the store.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.seller.activity.SellerGiftCardSubmitActivity;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class GiftCardSellItem extends BaseRecyclerItem<GiftCardSellItem.GiftCardSellVH> {
    /**
     * Holds the same Context that is passed to super; it is used for the string lookup and for
     * launching the submit screen.
     */
    private Context context;

    private final Store store;
    /**
     * Position given by the creator; it is the only key that equals compares.
     */
    public int position;

    public GiftCardSellItem(Context context,Store store,int position) {
        super(context);
        this.context=context;
        this.store =store;
        this.position=position;
    }

    @Override
    public boolean equals(Object o) {
        // True only for another GiftCardSellItem with the same position, so two items for
        // different stores at the same position count as equal.
        final boolean inIf = o instanceof GiftCardSellItem && position == (((GiftCardSellItem) o).position);
        if (inIf) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_sell_gift_card;
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, final GiftCardSellVH holder, final int position, List<Object> payloads) {
        // unused_gift_card_text is formatted with the store name as its argument.
        holder.sellingStoreTextView.setText(context.getString(R.string.unused_gift_card_text,store.name));
    }

    @Override
    public GiftCardSellVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GiftCardSellVH(view, adapter);
    }

    class GiftCardSellVH extends BaseViewHolder {

        @BindView(R.id.sellingStoreTextView)
        AppCompatTextView sellingStoreTextView;

        GiftCardSellVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick
        void onSellNow(){
            // Uses the item's context and the store slug; the false flag is passed as it stands to
            // the activity's launch method.
            SellerGiftCardSubmitActivity.launch(GiftCardSellItem.this.context, store.slug, false);

        }
    }
}
