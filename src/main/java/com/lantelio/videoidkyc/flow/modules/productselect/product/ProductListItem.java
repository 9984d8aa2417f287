package com.lantelio.videoidkyc.flow.modules.productselect.product;

import com.lantelio.multiitemlistadapter.ListItem;

/**
 * Row that shows a Product in the default layout, view type 0.
 */
public class ProductListItem extends ListItem<ProductListItem.OnClickListener, ListItemTypeFactory> {
    private Product product;

    public ProductListItem(Product product) {
        super();
        this.product = product;
    }

    @Override
    public int type(ListItemTypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    @Override
    public String concreteClass() {
        return ProductListItem.class.toString();
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Built from the class, not the product, so every ProductListItem reports the same id.
     */
    @Override
    public String id() {
        return "" + getClass().hashCode();
    }

    /**
     * Click callback shared by all three product row types. Each view holder calls the
     * item's listener through it.
     */
    public interface OnClickListener {
        void onClick(Product product);
    }
}
