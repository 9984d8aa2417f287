/*
 * Shows one tracked click as a list row with its id, domain, date and time. The missing-cashback
 * row appears only for clicks that allow such a report. Subclasses supply onRaiseMissingCashback.
 * A tap on the raise-missing text reaches ClickVH.raiseMissingCashback through the ViewBinding
 * class, and that method passes the holder's current adapter position on to the subclass.
 */
package com.valririo.app.report.view;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Clicks;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public abstract class ClickItem extends BaseRecyclerItem<ClickItem.ClickVH> {

    /**
     * The click given to the constructor; bindViewHolder reads all displayed values from it.
     */
    private final Clicks click;

    public ClickItem(Context context, Clicks click) {
        super(context);
        this.click = click;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ClickVH holder, int position, List<Object> payloads) {

        //bind data
        holder.trackingIdTextView.setText(String.valueOf(click.id));
        holder.linkTextView.setText(click.domain);
        holder.dateTextView.setText(click.date);
        holder.timeTextView.setText(click.time);

        //set report missing click cashback
        if (click.canReportMissingCashback) {
            // Visibility is set in both branches because a recycled holder may still show the row
            // from an earlier click.
            holder.trMissingCashback.setVisibility(View.VISIBLE);
        } else {
            holder.trMissingCashback.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the adapter position of the row whose raise-missing text was tapped. Mapping that
     * position back to a click is left to the subclass.
     */
    public abstract void onRaiseMissingCashback(int pos);

    @Override
    public int getLayoutRes() {
        return R.layout.layout_item_click_report;
    }

    @Override
    public ClickVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ClickVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }


    class ClickVH extends BaseViewHolder {
        @BindView(R.id.trackingId)
        TextView trackingIdTextView;
        @BindView(R.id.link)
        TextView linkTextView;
        @BindView(R.id.date)
        TextView dateTextView;
        @BindView(R.id.time)
        TextView timeTextView;
        @BindView(R.id.trMissingCashback)
        TableRow trMissingCashback;
        @BindView(R.id.tvRaiseMissing)
        TextView tvRaiseMissing;

        ClickVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        /**
         * No id is given here; the listener is attached to tvRaiseMissing by
         * ClickItem$ClickVH_ViewBinding.
         */
        @OnClick
        void raiseMissingCashback() {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
            // not bound, and implementations receive that value unchanged.
            onRaiseMissingCashback(getBindingAdapterPosition());
        }

    }


}
