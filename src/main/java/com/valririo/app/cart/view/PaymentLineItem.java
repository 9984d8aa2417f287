/*
 * Shows one cart line in the payment summary: product name, total amount, and a "(price x count)"
 * line. All amounts go through the rupees string resource. ButterKnife fills the holder's text
 * fields from the layout. Two items count as equal when their lines share a productId.
 */
package com.valririo.app.cart.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.LineItem;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class PaymentLineItem extends BaseRecyclerItem<PaymentLineItem.PaymentLineVH> {
    private final LineItem lineItem;

    public PaymentLineItem(Context context, LineItem lineItem) {
        super(context);
        this.lineItem = lineItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_payment_mode_line_item;
    }

    @Override
    public PaymentLineVH createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new PaymentLineVH(view, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter, PaymentLineVH holder,
            int position, List<Object> payloads) {
        holder.textViewProductName.setText(lineItem.productName);
        holder.textViewAmount.setText(context.getString(R.string.rupees, lineItem.amount));
        // MessageFormat groups large numbers by locale. For example, an mrp of 250 and a
        // totalProduct of 1000 give "(<rupees of 250> x 1,000)".
        holder.textViewQuantity.setText(MessageFormat.format("({0} x {1})",
                context.getString(R.string.rupees, lineItem.mrp),
                lineItem.totalProduct));
    }

    @Override
    public boolean equals(Object o) {
        // Comparing by productId makes two lines for the same product the same row to the adapter,
        // even if their amounts differ.
        if (o instanceof PaymentLineItem) {
            PaymentLineItem lineItem = (PaymentLineItem) o;
            return this.lineItem.productId == lineItem.lineItem.productId;
        }
        return false;
    }

    /**
     * The three fields are filled by PaymentLineItem$PaymentLineVH_ViewBinding when the holder is
     * bound, and must be set before bindViewHolder runs.
     */
    class PaymentLineVH extends BaseViewHolder {

        @BindView(R.id.textViewProductName)
        protected AppCompatTextView textViewProductName;
        @BindView(R.id.textViewQuantity)
        protected AppCompatTextView textViewQuantity;
        @BindView(R.id.textViewAmount)
        protected AppCompatTextView textViewAmount;

        PaymentLineVH(View itemView, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(itemView, adapter);
        }
    }
}
