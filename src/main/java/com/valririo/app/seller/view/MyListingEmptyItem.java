/*
 * Renders the placeholder row of the seller's listing list. A status code chooses between a store
 * search card and an empty-state message. Each bind also attaches store data to the embedded
 * search view through AppUtils.observeStoresIntoView, scoped to the lifecycle owner given at
 * construction. The view holder binds the layout once, and every bind reuses that binding.
 */
package com.valririo.app.seller.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.valririo.app.R;
import com.valririo.app.databinding.MyListingEmptyBinding;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class MyListingEmptyItem extends BaseRecyclerItem2<MyListingEmptyItem.EmptyListingViewHolder> {
    
    private final int status;
    private final LifecycleOwner lifecycleOwner;
    
    public MyListingEmptyItem(Context context,
                              int status, LifecycleOwner lifecycleOwner) {
        super(context);
        this.status = status;
        this.lifecycleOwner = lifecycleOwner;
    }
    
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                  EmptyListingViewHolder holder, int position, List<Object> payloads) {
        // The context is cast to AppCompatActivity, so this item must be built with an activity of
        // that type or binding throws ClassCastException.
        AppUtils.observeStoresIntoView(((AppCompatActivity) context), holder.binding.includedLayout.searchView, lifecycleOwner);
        // Status 0 shows the search card and hides the text, and any other value, such as 2, does
        // the reverse. Both branches set both views because a recycled holder may still carry the
        // other state.
        if(status != 0) {
            holder.binding.searchCard.setVisibility(View.GONE);
            holder.binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.searchCard.setVisibility(View.VISIBLE);
            holder.binding.emptyText.setVisibility(View.GONE);
        }
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.layout_my_listing_empty_screen;
    }
    
    @Override
    public boolean equals(Object o) {
        // Identity only: two items are equal just when they are the same instance.
        return o == this;
    }
    
    @Override
    public EmptyListingViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new EmptyListingViewHolder(view, adapter);
    }
    
    class EmptyListingViewHolder extends FlexibleViewHolder {
        MyListingEmptyBinding binding;
        EmptyListingViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = MyListingEmptyBinding.bind(view);
        }
    }
}
