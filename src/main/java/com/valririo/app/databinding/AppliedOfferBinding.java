/*
 * Holds typed, public references to the views of one layout on top of the data-binding base class,
 * so callers reach them without looking them up. The class is abstract and its constructor
 * protected, so a subclass must supply the views, once, through the constructor.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AppliedOfferBinding extends ViewDataBinding {
    public final TextView exclusiveAmount;
    public final TextView exclusiveDescription;
    public final TextView exclusiveTitle;
    public final AppCompatImageView icCheckCb;
    public final ConstraintLayout layoutApplied;
    public final AppCompatTextView txtAppliedCb;

    protected AppliedOfferBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView exclusiveAmount, final TextView exclusiveDescription, final TextView exclusiveTitle, final AppCompatImageView icCheckCb, final ConstraintLayout layoutApplied, final AppCompatTextView txtAppliedCb) {
        // Java requires the super call first, so the base records the root, component and field
        // count before any view field is stored.
        super(bindingComponent, root, localFieldCount);
        this.exclusiveAmount = exclusiveAmount;
        this.exclusiveDescription = exclusiveDescription;
        this.exclusiveTitle = exclusiveTitle;
        this.icCheckCb = icCheckCb;
        this.layoutApplied = layoutApplied;
        this.txtAppliedCb = txtAppliedCb;
    }
}
