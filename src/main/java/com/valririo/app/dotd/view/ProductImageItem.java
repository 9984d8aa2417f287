/*
 * A recycler row that shows a single product image. The adapter inflates item_product_image,
 * createViewHolder wraps that view in a ProductImageVH whose image field is bound from the layout,
 * and each bind loads the item's URL into that image view.
 */
package com.valririo.app.dotd.view;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class ProductImageItem extends BaseRecyclerItem<ProductImageItem.ProductImageVH> {

	private final String imageUrl;

	public ProductImageItem(Context context, String imageUrl) {
		super(context);
		this.imageUrl = imageUrl;
	}

	@Override
	public boolean equals(Object o) {
		// Two items match only by equal non-null image URLs, so an item with a null URL equals
		// nothing, not even itself.
		if (o instanceof ProductImageItem) {
			ProductImageItem item = (ProductImageItem) o;
			return this.imageUrl != null && this.imageUrl.equals(item.imageUrl);
		}
		return false;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_product_image;
	}

	@Override
	public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ProductImageVH holder, int position, List<Object> payloads) {
		// The image is loaded on every bind, so a reused holder shows this item's image in place
		// of the one it held before.
		holder.imageViewProduct.loadImage(imageUrl);
	}

	@Override
	public ProductImageVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
		return new ProductImageVH(view, adapter);
	}

	class ProductImageVH extends BaseViewHolder {

		@BindView(R.id.imageViewProduct)
		DDImageView imageViewProduct;

		ProductImageVH(View view, FlexibleAdapter adapter) {
			super(view, adapter);
		}
	}
}
