/*
 * Abstract holder for a store offers screen's views: a MaterialCardView, a RecyclerView, a Lottie
 * loader, a no-result text, a title text, a divider view, a ConstraintLayout root and a
 * ConstraintLayout Group. Each is assigned once by the subclass constructor and exposed as a final
 * field.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class StoreOffersBinding extends ViewDataBinding {

    public final MaterialCardView cardContent;

    /**
     * A Group draws nothing. It forwards visibility to the views it references, so changing the
     * group's visibility shows or hides all of them at once.
     */
    public final Group groupOffers;

    public final LottieAnimationView lottieLoader;

    public final ConstraintLayout searchRootView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView txtNoResult;

    public final AppCompatTextView txtStoreOffer;

    public final View viewDivider;

    protected StoreOffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView cardContent, Group groupOffers, LottieAnimationView lottieLoader,
        ConstraintLayout searchRootView, RecyclerView recyclerView, AppCompatTextView txtNoResult,
        AppCompatTextView txtStoreOffer, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContent = cardContent;
        this.groupOffers = groupOffers;
        this.lottieLoader = lottieLoader;
        this.searchRootView = searchRootView;
        this.recyclerView = recyclerView;
        this.txtNoResult = txtNoResult;
        this.txtStoreOffer = txtStoreOffer;
        this.viewDivider = viewDivider;
    }
}
