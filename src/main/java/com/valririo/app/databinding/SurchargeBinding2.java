/*
 * Holds a surcharge card with its amount, type and save-surcharge texts, and binds them to a view
 * inflated from layout_surcharge.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

public abstract class SurchargeBinding2 extends ViewDataBinding {
    public final MaterialCardView saveSurchargeCard;
    public final AppCompatTextView surchargeAmountText;
    public final AppCompatTextView surchargeTypeText;
    public final AppCompatTextView saveSurchargeText;

    /**
     * saveSurchargeText is taken second here but declared last; all three texts share a type, so
     * argument order alone decides which field gets which view.
     */
    protected SurchargeBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView saveSurchargeCard
            , AppCompatTextView saveSurchargeText
            , AppCompatTextView surchargeAmountText
            , AppCompatTextView surchargeTypeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveSurchargeCard = saveSurchargeCard;
        this.surchargeAmountText = surchargeAmountText;
        this.surchargeTypeText = surchargeTypeText;
        this.saveSurchargeText = saveSurchargeText;
    }

    public static SurchargeBinding2 bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SurchargeBinding2 bind(View view, Object component) {
        // The view must come from layout_surcharge; the result is cast to this type.
        return (SurchargeBinding2) ViewDataBinding.bind(component, view, R.layout.layout_surcharge);
    }
}
