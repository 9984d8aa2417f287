/*
 * Maps each product row class to a view type number, and maps that number back to a view holder
 * and a layout, so three row kinds can share one adapter. Each item's type(...) calls the matching
 * overload here, and the adapter passes the returned number to createViewHolder and getLayout. For
 * that reason 0, 1 and 2 must agree in all three places.
 */
package com.lantelio.videoidkyc.flow.modules.productselect.product;

import android.view.View;

import com.lantelio.multiitemlistadapter.BaseTypeFactory;
import com.lantelio.multiitemlistadapter.ViewHolder;

public class ListItemTypeFactory extends BaseTypeFactory {

    /**
     * Java picks the overload from the argument's static type, and ProductListItem.type passes
     * this, so it lands here.
     */
    public int type(ProductListItem productListItem) {
        return 0;
    }
    public int type(ProductListItemHorizontal productListItemHorizontal) {
        return 1;
    }
    public int type(ProductListItemRadio productListItemRadio) {
        return 2;
    }

    @Override
    public ViewHolder createViewHolder(View itemView, int viewType) {
        // Any number other than 0, 1 or 2 falls through to the base factory.
        switch (viewType) {
            case 0:
                return new ProductViewHolder(itemView);
            case 1:
                return new ProductViewHolderHorizontal(itemView);
            case 2:
                return new ProductViewHolderRadio(itemView);
            default:
                return super.createViewHolder(itemView, viewType);
        }
    }

    @Override
    public int getLayout(int type) {
        // For example, type 1 inflates the horizontal layout, which createViewHolder then binds
        // with ProductViewHolderHorizontal.
        switch (type) {
            case 0:
                return ProductViewHolder.LAYOUT;
            case 1:
                return ProductViewHolderHorizontal.LAYOUT;
            case 2:
                return ProductViewHolderRadio.LAYOUT;
            default:
                return super.getLayout(type);
        }
    }
}
