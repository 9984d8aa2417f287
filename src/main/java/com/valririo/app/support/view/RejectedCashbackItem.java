/*
 * List row for one rejected cashback record: bindViewHolder writes the store name, record id, sale
 * amount, status date and commission into the holder that Butter Knife binds. A tap on
 * selectTextView goes to the adapter's item-click listener with the row's position, and getRecord
 * exposes the record to that handler.
 */
package com.valririo.app.support.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.RejectedRecord;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.DateHelper;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class RejectedCashbackItem extends BaseRecyclerItem<RejectedCashbackItem.RejectedCashbackVH> {

    private final RejectedRecord rejectedRecord;

    public RejectedCashbackItem(Context context, RejectedRecord rejectedRecord) {
        super(context);
        this.rejectedRecord = rejectedRecord;

    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their records have the same id.
        if (o instanceof RejectedCashbackItem) {
            RejectedCashbackItem inItem = (RejectedCashbackItem) o;
            return this.rejectedRecord.id == inItem.rejectedRecord.id;
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_rejected_cashback;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, RejectedCashbackVH holder, int position, List<Object> payloads) {
        holder.storeNameTxt.setText(rejectedRecord.storeName);
        holder.transactionIdTxt.setText(
                String.valueOf(rejectedRecord.id));
        // Amount and commission read as the rupee symbol resource, a space and the raw number, so
        // a saleAmount of 250 shows as the symbol followed by " 250".
        holder.amountTxt.setText(context.getString(R.string.rupees_symbol) + " " + rejectedRecord.saleAmount);
        // statusDate is an ISO string, converted to milliseconds and then formatted as day, month
        // and year.
        holder.dateTxt.setText(DateHelper.formatDayMonthYear
                (DateHelper.isoToMillis(rejectedRecord.statusDate)));
        holder.earningTxt.setText(context.getString(R.string.rupees_symbol) + " " + rejectedRecord.commission);
    }

    @Override
    public RejectedCashbackVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new RejectedCashbackVH(view, adapter);
    }

    /**
     * Lets click handlers reach the record behind a row once they have found the item by position.
     */
    public RejectedRecord getRecord() {
        return this.rejectedRecord;
    }

    class RejectedCashbackVH extends BaseViewHolder {

        @BindView(R.id.storeName)
        protected TextView storeNameTxt;
        @BindView(R.id.transactionID)
        protected TextView transactionIdTxt;
        @BindView(R.id.amountText)
        protected TextView amountTxt;
        @BindView(R.id.dateText)
        protected TextView dateTxt;
        @BindView(R.id.earningText)
        protected TextView earningTxt;

        RejectedCashbackVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.selectTextView)
        void onItemClick(View view) {
            // Hands the tap to mAdapter.mItemClickListener with the value of getFlexibleAdapterPosition(). Nothing else is done here.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }

}
