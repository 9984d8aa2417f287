/*
 * Renders a customer review in a FlexibleAdapter list from a LandingPage.Reviews model, showing a
 * profile image, the reviewer's name and the review text. createViewHolder binds the layout once
 * per holder, and bindViewHolder fills it from the stored review.
 */
package com.valririo.app.seller.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.ReviewItemBinding;
import com.valririo.app.networkapi.model.LandingPage;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;
import com.valririo.app.utilities.ImageUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ReviewItem extends BaseRecyclerItem2<ReviewItem.ReviewViewHolder> {
    
    private final LandingPage.Reviews review;
    
    public ReviewItem(Context context, LandingPage.Reviews review) {
        super(context);
        this.review = review;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Identity only: a separate item holding the same review is not equal to this one.
        return this == obj;
    }
    
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ReviewViewHolder holder,
                  int position, List<Object> payloads) {
        // The default user drawable is passed to ImageUtils as the placeholder for the profile
        // image.
        ImageUtils.loadUrlWithPlaceholder(holder.binding.profileImage, review.image, R.drawable.ic_default_user);
        holder.binding.nameText.setText(review.name);
        holder.binding.reviewText.setText(review.review);
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.layout_review_item;
    }
    
    @Override
    public ReviewViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ReviewViewHolder(view, adapter);
    }
    
    class ReviewViewHolder extends FlexibleViewHolder {
    
        ReviewItemBinding binding;
        
        ReviewViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = ReviewItemBinding.bind(view);
        }
    }
}
