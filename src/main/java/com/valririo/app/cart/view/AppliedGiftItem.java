/*
 * Shows one applied gift card as a row in a FlexibleAdapter list. It shows the card's code and its
 * amount, formatted through the rupees string resource. A tap on the row's remove view goes to the
 * adapter's item click listener with the row position, and that listener decides what removal
 * means. Two items count as equal when their gift cards have the same id.
 */
package com.valririo.app.cart.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.AppliedGiftCards;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import java.util.List;

public class AppliedGiftItem extends BaseRecyclerItem<AppliedGiftItem.AppliedGiftVH> {
    private final AppliedGiftCards giftCard;

    public AppliedGiftItem(Context context, AppliedGiftCards giftCard) {
        super(context);
        this.giftCard = giftCard;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_added_gift_item;
    }

    @Override
    public AppliedGiftVH createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new AppliedGiftVH(view, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter, AppliedGiftVH holder,
            int position, List<Object> payloads) {
        holder.textViewCode.setText(this.giftCard.getCode());
        // The amount goes through R.string.rupees, so the currency format lives in resources, not
        // in code.
        holder.textViewAmount.setText(context.getString(R.string.rupees, this.giftCard.getAmount()));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AppliedGiftItem) {
            AppliedGiftItem giftCardItem = (AppliedGiftItem) o;
            // Equality follows the gift card id, so the adapter treats a rebuilt item for the same
            // card as the same row.
            return this.giftCard.getId() == giftCardItem.giftCard.getId();
        }
        return false;
    }

    public AppliedGiftCards getGiftCard() {
        return giftCard;
    }

    class AppliedGiftVH extends BaseViewHolder {

        @BindView(R.id.textViewCode)
        AppCompatTextView textViewCode;

        @BindView(R.id.textViewAmount)
        AppCompatTextView textViewAmount;

        AppliedGiftVH(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.textViewRemove)
        void onItemViewClick(View view) {
            // The adapter's mItemClickListener must be set before a tap arrives, because it is
            // read at click time with the holder's current adapter position.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }
}
