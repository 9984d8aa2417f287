/*
 * Shows one row in a FlexibleAdapter list that displays a given text in the redeem-to-account
 * layout. The item keeps the text. Its view holder binds the layout once at creation and listens
 * for clicks on the UPI card and the NEFT transfer button, passing each click to
 * FlexibleViewHolder and then logging it. bindViewHolder only writes the text into
 * redeemAmountText, so each rebind refreshes just that one field.
 */
package com.valririo.app.redemption.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.RedeemAccountBinding;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Redeem to account item
 */

public final class RedeemToAccountItem extends BaseRecyclerItem2<RedeemToAccountItem.RedeemToAccountViewHolder> {

    private final String text;

    public RedeemToAccountItem(final Context context, final String text) {
        super(context);
        this.text = text;
    }

    @Override public int getLayoutRes() {
        return R.layout.item_redeem_to_account;
    }

    /**
     * Two items built from the same context and text are still unequal, so the adapter treats
     * every instance as its own row.
     */
    @Override public boolean equals(Object inObject) {

        // Equal only to the very same instance.

        boolean isEqual = false;

        if (inObject instanceof RedeemToAccountItem) {

            RedeemToAccountItem otherReminder = (RedeemToAccountItem)inObject;
            isEqual = (this == otherReminder);
        }
        return isEqual;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, RedeemToAccountViewHolder holder, int position, List<Object> payloads) {

        // A missing holder or binding leaves the row untouched instead of throwing. Payloads are
        // ignored, so partial and full rebinds do the same work.
        TextView textView = holder != null && holder.getBinding() != null ? holder.getBinding().redeemAmountText : null;
        if (textView != null)
            textView.setText(text);
    }

    @Override public RedeemToAccountViewHolder createViewHolder(final View view, final FlexibleAdapter<IFlexible> adapter) {

        return new RedeemToAccountViewHolder(view, adapter);
    }

    public static final class RedeemToAccountViewHolder extends FlexibleViewHolder {

        private RedeemAccountBinding binding;

        public RedeemToAccountViewHolder(final View inView, final FlexibleAdapter<IFlexible> inAdapter) {
            super(inView, inAdapter);

            // Binding once here lets every later bind reuse the looked-up views. The holder itself
            // is the listener for both buttons, so their clicks reach onClick below.
            this.binding = RedeemAccountBinding.bind(inView);
            this.binding.upiCard.setOnClickListener(this);
            this.binding.neftTransferButton.setOnClickListener(this);
        }

        @Override public void onClick(View view) {
            super.onClick(view);
            if(view!=null){
                AppLogger.log("ItemRedeemToAccount","cardUpi Button Clicked");
            }
        }

        public final RedeemAccountBinding getBinding() {
            return binding;
        }
    }
}
