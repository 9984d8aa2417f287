/*
 * Renders one wallet transaction as a list row showing its expiry date and its cashback amount as
 * a rupee string. The adapter inflates layout_cashback_expiry_item through getLayoutRes and wraps
 * it in a CashbackExpiryVH through createViewHolder. It then calls bindViewHolder, which copies
 * the transaction held by this item into the holder's two TextViews.
 */
package com.valririo.app.report.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.WalletTransactions;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class CashbackExpiryItem extends BaseRecyclerItem<CashbackExpiryItem.CashbackExpiryVH> {

    /**
     * The transaction given to the constructor; every bind of this item reads from it.
     */
    private final WalletTransactions transaction;

    public CashbackExpiryItem(Context context, WalletTransactions transaction) {
        super(context);
        this.transaction = transaction;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CashbackExpiryVH holder, int position, List<Object> payloads) {

        //bind data
        holder.expiryDateTextView.setText(transaction.expiryDate);
        // The cashback value is the format argument of the R.string.rupees resource, which is
        // resolved through the item's context.
        holder.cashbackTextView.setText(context.getString(R.string.rupees, transaction.cashback));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_cashback_expiry_item;
    }

    @Override
    public CashbackExpiryVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CashbackExpiryVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }


    /**
     * Holder whose two TextViews are assigned by CashbackExpiryItem$CashbackExpiryVH_ViewBinding
     * and set back to null by its unbind.
     */
    class CashbackExpiryVH extends BaseViewHolder {

        @BindView(R.id.expiryDateTextView)
        protected TextView expiryDateTextView;
        @BindView(R.id.cashbackTextView)
        protected TextView cashbackTextView;

        CashbackExpiryVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

    }

}
