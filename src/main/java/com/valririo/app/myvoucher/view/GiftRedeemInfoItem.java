/*
 * Shows one text message as a recycler row: getLayoutRes names layout_gift_redeem_info_item,
 * createViewHolder wraps the inflated view, and bindViewHolder writes the message into
 * textViewInfo.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class GiftRedeemInfoItem extends BaseRecyclerItem<GiftRedeemInfoItem.GiftRedeemInfoVH> {
    /**
     * Text for the row, set only by the constructor; it is written again on every bind because
     * holders are reused.
     */
    private String message;

    public GiftRedeemInfoItem(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_gift_redeem_info_item;
    }

    @Override
    public boolean equals(Object o) {
        return o == this;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, GiftRedeemInfoVH holder, int position, List<Object> payloads) {
        holder.textViewInfo.setText(message);
    }

    @Override
    public GiftRedeemInfoVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GiftRedeemInfoVH(view, adapter);
    }

    class GiftRedeemInfoVH extends BaseViewHolder {
        @BindView(R.id.textViewInfo)
        AppCompatTextView textViewInfo;

        GiftRedeemInfoVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
