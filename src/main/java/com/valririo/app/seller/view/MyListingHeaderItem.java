/*
 * Shows a seller's listing summary in a FlexibleAdapter list. The bound MyListing supplies the
 * listing, sold and earnings totals plus a verification flag. createViewHolder binds the layout
 * and hooks the verify label, then bindViewHolder fills the views from the stored model. Taps on
 * the verify label go to the adapter's item click listener with the holder's position, and
 * getListing returns the model.
 */
package com.valririo.app.seller.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.MyListingHeaderBinding;
import com.valririo.app.networkapi.model.MyListing;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class MyListingHeaderItem extends BaseRecyclerItem2<MyListingHeaderItem.MyListingHeaderViewHolder> {
    
    private final MyListing listing;
    
    public MyListingHeaderItem(Context context,
                               MyListing listing) {
        super(context);
        this.listing = listing;
    }
    
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyListingHeaderViewHolder holder,
                  int position, List<Object> payloads) {
        // Concatenating with an empty string makes a String, so setText shows the number instead
        // of reading an int as a string resource id.
        String listings = listing.totalListings + "";
        holder.binding.totalListing.setText(listings);
        
        String sold = listing.totalSold + "";
        holder.binding.totalSold.setText(sold);
        
        holder.binding.totalEarned.setText(context.getString(R.string.rupees, listing.totalEarnings));
        // Each branch sets visibility, text and both colors, so a recycled holder never keeps the
        // other state's styling. Verified sellers get the success color and no prompt, while
        // others see the prompt and the verify-now text.
        if(listing.fullVerified) {
            holder.binding.verifyMessageTextView.setVisibility(View.GONE);
            holder.binding.verifyTextView.setText(context.getString(R.string.verified_seller));
            holder.binding.verifyTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.success_status));
            holder.binding.statusImageView.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.success_status));
        } else {
            holder.binding.verifyMessageTextView.setVisibility(View.VISIBLE);
            holder.binding.verifyTextView.setText(context.getString(R.string.verify_now_text));
            holder.binding.verifyTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary));
            holder.binding.statusImageView.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.divider));
        }
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.layout_my_listing_header;
    }
    
    @Override
    public boolean equals(Object o) {
        // Returns false for every argument, including this same instance.
        return false;
    }
    
    @Override
    public MyListingHeaderViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyListingHeaderViewHolder(view, adapter);
    }
    
    class MyListingHeaderViewHolder extends FlexibleViewHolder {
        MyListingHeaderBinding binding;
        MyListingHeaderViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = MyListingHeaderBinding.bind(view);
            binding.verifyTextView.setOnClickListener(this::onVerifyClick);
        }
        
        void onVerifyClick(View view) {
            // Forwards the tap on the verify label to the adapter's item click listener with this
            // holder's current adapter position.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }
    
    public MyListing getListing() {
        return listing;
    }
}
