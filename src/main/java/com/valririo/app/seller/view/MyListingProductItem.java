/*
 * Renders one of a seller's gift card listings in a FlexibleAdapter list from a MyListing.Products
 * model, with a collapsible detail section and edit and delete icons. bindViewHolder fills every
 * field from the model, and the view holder owns the click wiring. The toggle expands or collapses
 * the bottom layout locally, while edit and delete taps go to the adapter's item click listener
 * with the holder's position. Items compare equal by product slug, and getProduct returns the
 * model to callers.
 */
package com.valririo.app.seller.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.LayoutMyListingItemBinding;
import com.valririo.app.networkapi.model.MyListing;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class MyListingProductItem extends BaseRecyclerItem2<MyListingProductItem.MyListingProductViewHolder> {
    
    private final MyListing.Products product;
    
    public MyListingProductItem(Context context,
                                MyListing.Products product) {
        super(context);
        this.product = product;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof MyListingProductItem) {
            MyListingProductItem item = (MyListingProductItem) obj;
            // Equality follows the product slug, so items built from different model objects with
            // the same slug match. This product's slug must be non-null, or the call throws
            // NullPointerException.
            return product.slug.equals(item.product.slug);
        } else {
            return false;
        }
    }
    
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyListingProductViewHolder holder,
                  int position, List<Object> payloads) {
        
        ImageUtils.loadUrl(holder.binding.storeImg, product.storePhotoUrl);
        holder.binding.storeNameText.setText(MessageFormat.format("{0} Gift Card", product.storeName));
        holder.binding.type.setText(product.type);
        
        holder.binding.status.setText(product.status);
        holder.binding.valueTextView.setText(context.getString(R.string.rupees, product.mrp));
        holder.binding.sellingPriceTextView.setText(context.getString(R.string.rupees, product.nrp));
        holder.binding.sellingDateTextView.setText(product.createdAt);
        // INVISIBLE rather than GONE keeps each icon's space, so the row layout stays the same
        // whether or not the card can be edited or deleted.
        holder.binding.deleteGiftCardImg.setVisibility(product.canDelete ? View.VISIBLE : View.INVISIBLE);
        holder.binding.editGiftCardImg.setVisibility(product.canEdit ? View.VISIBLE : View.INVISIBLE);
        // A pin that StringUtils.hasValue rejects is shown as "-" instead.
        holder.binding.pinTextView.setText(StringUtils.hasValue(product.pin) ? product.pin : "-");
        holder.binding.cardNumberTextView.setText(product.code);
        holder.binding.expiryTextView.setText(product.expiryDate);
        holder.binding.earningTextView.setText(context.getString(R.string.rupees, product.inHandPrice));
        
        // A color string from the model is parsed with Color.parseColor, which throws
        // IllegalArgumentException on a format it does not know. Without a color, the status falls
        // back to the secondary text color so a recycled row drops the previous color.
        if(StringUtils.hasValue(product.colorCode)) {
            holder.binding.status.setTextColor(Color.parseColor(product.colorCode));
        } else {
            holder.binding.status.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.secondary_text));
        }
        
        holder.binding.listingIdTextView.setText(MessageFormat.format("#{0}", product.id));
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.layout_my_listing_item;
    }
    
    @Override
    public MyListingProductViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyListingProductViewHolder(view, adapter);
    }
    
    class MyListingProductViewHolder extends FlexibleViewHolder {
        LayoutMyListingItemBinding binding;
        MyListingProductViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = LayoutMyListingItemBinding.bind(view);
            binding.toggleView.setOnClickListener(this::toggleDetails);
            binding.deleteGiftCardImg.setOnClickListener(this::onItemClick);
            binding.editGiftCardImg.setOnClickListener(this::onItemClick);
        }
        
        void onItemClick(View view) {
            // The tap is forwarded only if at least one of the two icons is visible, so nothing
            // reaches the listener when both are hidden.
            if(binding.deleteGiftCardImg.getVisibility() == View.VISIBLE || binding.editGiftCardImg.getVisibility() == View.VISIBLE) {
                mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
            }
        }
        
        void toggleDetails(final View view) {
            if(binding.bottomLayout.getVisibility() == View.VISIBLE) {
                // if already visible then hide the layout
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                binding.bottomLayout.setVisibility(View.VISIBLE);
            }
            
            // Arrow and label follow the state just set: collapsed gives rotation 0 and "More",
            // expanded gives 180 and "Less".
            binding.moreImageView.setRotation(binding.bottomLayout.getVisibility() == View.GONE ? 0 : 180);
            binding.moreTextView.setText(binding.bottomLayout.getVisibility() == View.GONE ? "More" : "Less");
        }
    }
    
    public MyListing.Products getProduct() {
        return product;
    }
}
