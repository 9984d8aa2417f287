/*
 * Shows one buyer as an item_product_buyer row. The holder looks up the photo and name views once.
 * bindViewHolder then puts the buyer's name and photo into them, with store_default passed to
 * ImageUtils as the placeholder.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.dotd.model.OrderDetail;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;
import com.valririo.app.utilities.ImageUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * One buyer of a deal in the live buyers strip. Two rows are the same buyer when their order
 * detail activity ids match, so an update replaces the row in place.
 */
public class ProductBuyerItem extends BaseRecyclerItem2<ProductBuyerItem.ProductBuyerVH> {

    /**
     * Final, so a changed buyer needs a new item. equals then matches the new item to the old row.
     */
    private final OrderDetail buyer;

    public ProductBuyerItem(Context context, OrderDetail buyer) {
        super(context);
        this.buyer = buyer;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ProductBuyerVH holder,
                               int position, List<Object> payloads) {
        // TextView shows empty text when the name is null.
        holder.textViewName.setText(buyer.buyerName);
        ImageUtils.loadUrlWithPlaceholder(holder.imageViewBuyer, buyer.photoUrl, R.drawable.store_default);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_buyer;
    }

    @Override
    public ProductBuyerVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ProductBuyerVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Name and photo are ignored, so a row whose buyer changed name still counts as the same
        // row.
        return o instanceof ProductBuyerItem
                && ((ProductBuyerItem) o).buyer.orderDetailActivityId == buyer.orderDetailActivityId;
    }

    static class ProductBuyerVH extends FlexibleViewHolder {
        /**
         * Found once in the constructor and reused on every bind.
         */
        final ImageView imageViewBuyer;
        final TextView textViewName;

        ProductBuyerVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // If an id is missing from the layout, the field stays null and bindViewHolder throws
            // on it.
            imageViewBuyer = view.findViewById(R.id.imageViewBuyer);
            textViewName = view.findViewById(R.id.textViewBuyerName);
        }
    }
}
