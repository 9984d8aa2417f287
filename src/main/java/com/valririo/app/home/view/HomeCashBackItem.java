/*
 * Shows the user's tracked, zing-cash and zing-cash-plus amounts on the home screen. The amounts
 * are read from the session and formatted by AppUtils on every bind. Tapping the report button or
 * any amount area opens ReportActivity through onReportClick, and the redeem button is passed to
 * the adapter's item click listener through onItemClick.
 */
package com.valririo.app.home.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.report.activity.ReportActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class HomeCashBackItem extends HomeItem<HomeCashBackItem.HomeCashBackVH> {

    public HomeCashBackItem(Context context, Model model) {
        super(context, model);
    }

    @Override
    public boolean equals(Object object) {

        if (object instanceof HomeCashBackItem) {

            // Identity equality: each instance is its own list entry.
            return object == this;
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HomeCashBackVH holder, int position, List<Object> payloads) {

        // The amounts come from the session, not the model, so rebinding the same item picks up
        // updated balances.
        holder.mTrackedTextView.setText(
                AppUtils.formatCashbackAmount(context, session.getTrackedAmount()));

        holder.mZingCashTextView.setText(
                AppUtils.formatCashbackAmount(context, session.getZingCashAmount()));

        holder.mZingCashPlusTextView.setText(
                AppUtils.formatCashbackAmount(context, session.getZingCashPlusAmount()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_cashback_earnings;
    }

    @Override
    public HomeCashBackVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HomeCashBackVH(view, adapter);
    }

    /**
     * An inner class so that onReportClick can use the owning item's context.
     */
    class HomeCashBackVH extends BaseViewHolder {

        @BindView(R.id.tracked)
        protected AppCompatTextView mTrackedTextView;
        @BindView(R.id.zingCashAmount)
        protected AppCompatTextView mZingCashTextView;
        @BindView(R.id.zingCashPlusAmount)
        protected AppCompatTextView mZingCashPlusTextView;

        HomeCashBackVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick
        protected void onReportClick() {
            // Passes null as the tab argument, with the context of the item that created this
            // holder.
            ReportActivity.startWithTab(HomeCashBackItem.this.context, null);
        }

        @OnClick
        protected void onItemClick(View view) {
            // Hands the click to the adapter's item click listener, using
            // getFlexibleAdapterPosition for the position rather than a raw layout position.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }
}
