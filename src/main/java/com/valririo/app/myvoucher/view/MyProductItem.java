/*
 * Displays one purchased product as a recycler row with its image, name, price, delivery note and
 * cashback. The adapter inflates item_my_product and wraps it in a MyProductVH. bindViewHolder
 * then copies the held MyProduct into those views, passing price and cashback to AppUtils. Items
 * are equal when their products share an orderDetailId, and getProduct lets code outside the row
 * reach the product.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.networkapi.model.MyProduct;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class MyProductItem extends BaseRecyclerItem<MyProductItem.MyProductVH> {
    private final MyProduct product;

    public MyProductItem(Context context, MyProduct product) {
        super(context);
        this.product = product;
    }

    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (o instanceof MyProductItem) {
            MyProductItem item = (MyProductItem) o;
            same = this.product.orderDetailId == item.product.orderDetailId;
        }
        return same;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_product;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyProductVH holder, int position, List<Object> payloads) {
        holder.imageViewProduct.loadImage(product.imageUrl);
        holder.textViewProductName.setText(product.name);
        // mrp goes through the cashback amount formatter with the item's context, not straight to
        // setText.
        holder.textViewPrice.setText(AppUtils.formatCashbackAmount(context, product.mrp));
        holder.textViewDeliveryNote.setText(product.deliveryNote);
        // setCashbackText receives the view itself along with cashbackEarned, so that helper
        // decides what the view shows.
        AppUtils.setCashbackText(holder.textViewCashback, product.cashbackEarned);
    }

    @Override
    public MyProductVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyProductVH(view, adapter);
    }

    public MyProduct getProduct() {
        return product;
    }

    class MyProductVH extends BaseViewHolder {
        @BindView(R.id.imageViewProduct)
        DDImageView imageViewProduct;
        @BindView(R.id.textViewProductName)
        AppCompatTextView textViewProductName;
        @BindView(R.id.textViewPrice)
        AppCompatTextView textViewPrice;
        @BindView(R.id.textViewDeliveryNote)
        AppCompatTextView textViewDeliveryNote;
        @BindView(R.id.textViewCashback)
        AppCompatTextView textViewCashback;

        MyProductVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
