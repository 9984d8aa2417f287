/*
 * Shows one gift card line of an order as a recycler row that holds a single OrderDetails.
 * createViewHolder wraps the inflated item_my_gift_card view in OrderGiftCardVH, which hides the
 * validity field and sets the row margins once per holder. bindViewHolder then copies store name,
 * image, amount, cashback, redemption type and status from the detail into that holder each time
 * the row is shown. equals ties row identity to orderDetailId, and getOrderDetail hands the detail
 * back to callers.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

/**
 * Order gift card item to use in recycler view
 */
public class OrderGiftCardItem extends BaseRecyclerItem<OrderGiftCardItem.OrderGiftCardVH> {

    private final Orders.OrderDetails orderDetail;

    public OrderGiftCardItem(Context context, Orders.OrderDetails orderDetail) {
        super(context);
        this.orderDetail = orderDetail;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderGiftCardVH holder,
                               int position, List<Object> payloads) {
        // MessageFormat puts the store name into the {0} slot, so a store named X shows as X Gift
        // Card.
        holder.textViewStoreName.setText(MessageFormat.format("{0} Gift Card",
                orderDetail.storeName));
        ImageUtils.loadUrlWithPlaceholder(holder.imageViewStore, orderDetail.photoUrlNew,
                R.drawable.store_default);
        holder.textViewAmount.setText(context.getString(R.string.rupees, orderDetail.amount));
        AppUtils.setCashbackText(holder.textViewCashback, orderDetail.cashbackEarned);
        // A redemption type that StringUtils.hasValue rejects falls back to the e-voucher string.
        // Both branches set text, so a reused holder never keeps the previous row's redemption
        // label.
        if (StringUtils.hasValue(orderDetail.redemptionType)) {
            holder.textViewRedemption.setText(orderDetail.redemptionType);
        } else {
            holder.textViewRedemption.setText(context.getString(R.string.evoucher));
        }
        AppUtils.setStatusText(holder.textViewStatus, orderDetail.status);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_gift_card;
    }

    @Override
    public OrderGiftCardVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderGiftCardVH(view, adapter);
    }

    /**
     * Rows are equal when their details share orderDetailId, whatever their other fields hold.
     * Anything that is not an OrderGiftCardItem, null included, is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof OrderGiftCardItem) {
            OrderGiftCardItem item = (OrderGiftCardItem) o;
            return orderDetail.orderDetailId == item.orderDetail.orderDetailId;
        } else {
            return false;
        }
    }

    public Orders.OrderDetails getOrderDetail() {
        return orderDetail;
    }

    class OrderGiftCardVH extends BaseViewHolder {
        @BindView(R.id.imageViewStore)
        protected AppCompatImageView imageViewStore;
        @BindView(R.id.textViewStoreName)
        protected AppCompatTextView textViewStoreName;
        @BindView(R.id.textViewRedemption)
        protected AppCompatTextView textViewRedemption;
        @BindView(R.id.textViewAmount)
        protected AppCompatTextView textViewAmount;
        @BindView(R.id.textViewCashback)
        protected AppCompatTextView textViewCashback;
        @BindView(R.id.textViewStatus)
        protected AppCompatTextView textViewStatus;
        @BindView(R.id.textViewValidity)
        protected AppCompatTextView textViewValidity;

        OrderGiftCardVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // hide expiry view
            if (textViewValidity != null) {
                textViewValidity.setVisibility(View.GONE);
            }
            // The cast requires the item view's layout params to be MarginLayoutParams; any other
            // type throws ClassCastException here.
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // DeviceUtils.dpToPx turns the 10 and 5 values into the margins given to setMargins:
            // left and right get the 10 value, top and bottom the 5 value. Because this is done
            // once per holder, it is not repeated on every bind.
            params.setMargins(DeviceUtils.dpToPx(10.0F), DeviceUtils.dpToPx(5.0F),
                    DeviceUtils.dpToPx(10.0F), DeviceUtils.dpToPx(5.0F));
            itemView.setLayoutParams(params);
        }
    }
}
