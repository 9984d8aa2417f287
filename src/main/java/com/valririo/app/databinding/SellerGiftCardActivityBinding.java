/*
 * Abstract binding for the activity_seller_gift_card layout, holding final references to its
 * views. These are seller summary icons and labels, arrow and page-navigation images, a details
 * card, a Lottie loader, two RecyclerViews for recently sold items and reviews, and an included
 * search bar exposed as its own SearchBarBinding. The static inflate methods build the view tree
 * from that layout id through ViewDataBinding.inflateInternal, with no parent and without
 * attaching, and the one-argument form supplies the default binding component.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SellerGiftCardActivityBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout barrier, a virtual helper that takes its position from the views it
     * references and draws nothing itself.
     */
    public final Barrier barrierSeller;

    public final AppCompatTextView details;

    public final CardView detailsView;

    /**
     * A nested binding rather than a view. The included search bar's own views are reached through
     * it, for example frameLayout.searchCardView.
     */
    public final SearchBarBinding frameLayout;

    public final AppCompatImageView imgArrow1;

    public final AppCompatImageView imgArrow2;

    public final AppCompatImageView imgSeller;

    public final AppCompatImageView imgSellerList;

    public final AppCompatImageView imgSellerPaid;

    public final AppCompatImageView ivNextPage;

    public final AppCompatImageView ivPrevPage;

    public final LottieAnimationView lottieLoader;

    public final ConstraintLayout mainConstraint;

    public final TextView recentlySold;

    public final RelativeLayout recentlySoldLayout;

    public final RecyclerView recentlySoldRecyclerView;

    public final RelativeLayout reviewCardView;

    public final RecyclerView reviewRecyclerView;

    public final AppCompatTextView txtSeller;

    public final AppCompatTextView txtSellerList;

    public final AppCompatTextView txtSellerPaid;

    protected SellerGiftCardActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier barrierSeller, AppCompatTextView details, CardView detailsView,
        SearchBarBinding frameLayout, AppCompatImageView imgArrow1, AppCompatImageView imgArrow2,
        AppCompatImageView imgSeller, AppCompatImageView imgSellerList, AppCompatImageView imgSellerPaid,
        AppCompatImageView ivNextPage, AppCompatImageView ivPrevPage, LottieAnimationView lottieLoader,
        ConstraintLayout mainConstraint, TextView recentlySold, RelativeLayout recentlySoldLayout,
        RecyclerView recentlySoldRecyclerView, RelativeLayout reviewCardView,
        RecyclerView reviewRecyclerView, AppCompatTextView txtSeller, AppCompatTextView txtSellerList,
        AppCompatTextView txtSellerPaid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierSeller = barrierSeller;
        this.details = details;
        this.detailsView = detailsView;
        this.frameLayout = frameLayout;
        this.imgArrow1 = imgArrow1;
        this.imgArrow2 = imgArrow2;
        this.imgSeller = imgSeller;
        this.imgSellerList = imgSellerList;
        this.imgSellerPaid = imgSellerPaid;
        this.ivNextPage = ivNextPage;
        this.ivPrevPage = ivPrevPage;
        this.lottieLoader = lottieLoader;
        this.mainConstraint = mainConstraint;
        this.recentlySold = recentlySold;
        this.recentlySoldLayout = recentlySoldLayout;
        this.recentlySoldRecyclerView = recentlySoldRecyclerView;
        this.reviewCardView = reviewCardView;
        this.reviewRecyclerView = reviewRecyclerView;
        this.txtSeller = txtSeller;
        this.txtSellerList = txtSellerList;
        this.txtSellerPaid = txtSellerPaid;
    }

    /**
     * No parent is given, so the caller must attach the returned binding's root itself.
     */
    public static SellerGiftCardActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SellerGiftCardActivityBinding inflate(
        LayoutInflater inflater, Object component) {
        // With a null parent and attachToParent false, the tree is inflated detached. The result
        // needs no cast because inflateInternal returns the generic type the caller expects.
        return ViewDataBinding.inflateInternal(inflater, com.valririo.app.R.layout.activity_seller_gift_card, null, false, component);
    }
}
