/*
 * Shows one purchased item of an order as a list row: store image, store name, price, cashback, an
 * optional delivery note and a share marker. The adapter inflates item_my_product and wraps it in
 * OrderDetailProductVH, whose constructor hides the details text and sets the row margins once.
 * bindViewHolder then copies one Orders.OrderDetails into those views on every bind. Two items
 * count as equal when their orderDetailId values match, whatever their other fields hold.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class OrderDetailProductItem extends BaseRecyclerItem<OrderDetailProductItem.OrderDetailProductVH> {

    /**
     * Fixed at construction; getOrderDetails exposes it so callers can act on the tapped item.
     */
    private final Orders.OrderDetails orderDetails;

    public OrderDetailProductItem(Context context, Orders.OrderDetails orderDetails) {
        super(context);
        this.orderDetails = orderDetails;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_product;
    }

    @Override
    public boolean equals(Object objects) {
        if (objects instanceof OrderDetailProductItem) {
            OrderDetailProductItem myVoucher = (OrderDetailProductItem) objects;
            // Only orderDetailId is compared, so different detail objects that share an id are
            // equal.
            return this.orderDetails.orderDetailId == myVoucher.orderDetails.orderDetailId;
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderDetailProductVH holder, int position, List<Object> payloads) {
        holder.imageViewProduct.loadImage(orderDetails.storeImageUrl);
        holder.textViewProductName.setText(orderDetails.storeName);
        // The amount is passed as the format argument of the rupees string resource.
        holder.textViewPrice.setText(context.getString(R.string.rupees, orderDetails.amount));
        AppUtils.setCashbackText(holder.textViewCashback, orderDetails.cashbackEarned);
        // The bottom layout is shown only when a delivery note exists. Otherwise it is hidden, and
        // the note text keeps whatever it held before.
        if (StringUtils.hasValue(orderDetails.deliveryNote)) {
            holder.textViewDeliveryNote.setText(orderDetails.deliveryNote);
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        holder.viewShare.setVisibility(orderDetails.shareEarn ? View.VISIBLE : View.GONE);
    }

    @Override
    public OrderDetailProductVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderDetailProductVH(view, adapter);
    }

    public Orders.OrderDetails getOrderDetails() {
        return orderDetails;
    }

    static class OrderDetailProductVH extends BaseViewHolder {

        @BindView(R.id.imageViewProduct)
        protected DDImageView imageViewProduct;

        @BindView(R.id.textViewProductName)
        protected AppCompatTextView textViewProductName;
        @BindView(R.id.textViewPrice)
        protected AppCompatTextView textViewPrice;
        @BindView(R.id.textViewCashback)
        protected AppCompatTextView textViewCashback;

        @BindView(R.id.bottomLayout)
        protected View bottomLayout;

        @BindView(R.id.viewShare)
        protected View viewShare;
        @BindView(R.id.textViewDeliveryNote)
        protected AppCompatTextView textViewDeliveryNote;

        @BindView(R.id.textViewDetails)
        protected AppCompatTextView textViewDetails;


        OrderDetailProductVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // This item never shows textViewDetails and bindViewHolder never touches it, so it is
            // hidden once when the holder is created.
            textViewDetails.setVisibility(View.GONE);
            // Sets margins of 10dp left and right and 5dp top and bottom. The cast needs the
            // parent to have given the row MarginLayoutParams, or it throws ClassCastException.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            marginLayoutParams.setMargins(DeviceUtils.dpToPx(10.0F), DeviceUtils.dpToPx(5.0F), DeviceUtils.dpToPx(10.0F), DeviceUtils.dpToPx(5.0F));
            // Sets the params again so the new margins take effect in the next layout pass.
            itemView.setLayoutParams(marginLayoutParams);
        }
    }
}
