/*
 * Shows one applied gift card with its code, the applied value and a delete icon. A tap on the
 * icon passes the card to the OnGiftRemoveListener given at construction. The view holder keeps
 * only an AppliedGcBinding, and bindViewHolder fills the views through it, skipping any view the
 * binding lacks.
 */
package com.valririo.app.cart.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.AppliedGcBinding;
import com.valririo.app.networkapi.model.AppliedGiftCards;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public final class GiftCardItem extends BaseRecyclerItem2<GiftCardItem.GiftCardVH> {

    /**
     * Receives the exact AppliedGiftCards object this item was built with, so the caller can find
     * and remove it.
     */
    public interface OnGiftRemoveListener {
        void onRemove(AppliedGiftCards giftCards);
    }

    private final AppliedGiftCards giftCards;
    private final OnGiftRemoveListener removeListener;

    public GiftCardItem(
            Context context,
            AppliedGiftCards giftCards,
            OnGiftRemoveListener removeListener) {
        super(context);
        this.giftCards = giftCards;
        this.removeListener = removeListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_applied_gc;
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter,
            GiftCardVH holder, int position, List<Object> payloads) {
        TextView textViewCode = holder != null && (holder.getBinding() != null) ? holder.getBinding().txtCode : null;
        if (textViewCode != null) textViewCode.setText(String.valueOf(giftCards.getCode()));

        // The leading space separates the value from the label in the layout. For example, amount
        // 500 shows as " ₹500".
        String valueApplied = " ₹" + giftCards.getAmount();

        TextView textViewValueApplied = holder != null && (holder.getBinding() != null) ? holder.getBinding().txtValueApplied : null;
        if (textViewValueApplied != null) textViewValueApplied.setText(valueApplied);

        View imgDelete = holder != null && (holder.getBinding() != null) ? holder.getBinding().icDelete : null;
        // The listener is set again on every bind, so a recycled holder reports the card it
        // currently shows, not the one it showed before.
        if (imgDelete != null) imgDelete.setOnClickListener((View v) -> notifyRemove(this, v));
    }

    private static final void notifyRemove(GiftCardItem item, View view) {
        item.removeListener.onRemove(item.giftCards);
    }

    @Override
    public GiftCardVH createViewHolder(View view,
            eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new GiftCardVH(view, adapter);
    }

    /**
     * Only the same instance counts as equal, so a new item for the same card is a different row.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    /**
     * Binds AppliedGcBinding once per inflated view, and bindViewHolder reuses it.
     */
    public static final class GiftCardVH extends FlexibleViewHolder {
        private final AppliedGcBinding binding;

        public final AppliedGcBinding getBinding() {
            return binding;
        }

        public GiftCardVH(View view,
                eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
            super(view, adapter);
            binding = AppliedGcBinding.bind(view);
        }
    }
}
