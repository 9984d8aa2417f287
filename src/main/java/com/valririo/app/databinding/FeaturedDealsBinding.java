/*
 * Exposes the five views of the featured deals layout as public final fields. The abstract class
 * only stores the references, and a subclass resolves the views and passes them in.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FeaturedDealsBinding extends ViewDataBinding {

    public final MaterialButton btnShowMoreDeal;

    public final MaterialCardView cardShowMoreDeal;

    public final ConstraintLayout contentFrame;

    public final AppCompatTextView labelTopCashBack;

    public final RecyclerView revFeaturedDeals;

    protected FeaturedDealsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnShowMoreDeal, MaterialCardView cardShowMoreDeal,
            ConstraintLayout contentFrame, AppCompatTextView labelTopCashBack,
            RecyclerView revFeaturedDeals) {
        // The superclass is set up first with the root and observed field count. The fields then
        // point at the views given, with no null check on any of them.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShowMoreDeal = btnShowMoreDeal;
        this.cardShowMoreDeal = cardShowMoreDeal;
        this.contentFrame = contentFrame;
        this.labelTopCashBack = labelTopCashBack;
        this.revFeaturedDeals = revFeaturedDeals;
    }
}
