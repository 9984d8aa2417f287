/*
 * Wraps a Product as a row of view type 1, which ProductViewHolderHorizontal draws. It reuses
 * ProductListItem's click listener type, so a single listener can serve every row kind.
 */
package com.lantelio.videoidkyc.flow.modules.productselect.product;

import com.lantelio.multiitemlistadapter.ListItem;

public class ProductListItemHorizontal extends ListItem<ProductListItem.OnClickListener, ListItemTypeFactory> {
    private Product product;

    public ProductListItemHorizontal(Product product) {
        super();
        this.product = product;
    }

    @Override
    public int type(ListItemTypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    @Override
    public String concreteClass() {
        return ProductListItemHorizontal.class.toString();
    }

    public Product getProduct() {
        return product;
    }

    @Override
    public String id() {
        // Built from the class's hash code alone, so every instance reports the same id whatever
        // its product.
        return "" + getClass().hashCode();
    }

}
