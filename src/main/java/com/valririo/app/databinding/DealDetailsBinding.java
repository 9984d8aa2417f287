/*
 * Holds final references to a deal details layout's views: a share button, a label, title,
 * subtitle, expiry and coupon code texts, and an HtmlTextView for the details body. Nothing here
 * sets their content. The constructor stores the views a subclass passes in.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valririo.app.html.HtmlTextView;

public abstract class DealDetailsBinding extends ViewDataBinding {

    // views
    public final MaterialButton btnShareEarn;
    public final MaterialTextView labelDealDetails;
    public final MaterialTextView txtCouponCode;
    public final HtmlTextView txtDealDetails;
    public final MaterialTextView txtExpiry;
    public final MaterialTextView txtSubTitle;
    public final MaterialTextView txtTitle;

    /**
     * Six of the seven parameters share the MaterialTextView type, so an argument swapped at the
     * call site still compiles and fills the wrong field; keep the order in step with the
     * subclass.
     */
    protected DealDetailsBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final MaterialButton btnShareEarn
            , final MaterialTextView labelDealDetails
            , final MaterialTextView txtCouponCode
            , final HtmlTextView txtDealDetails
            , final MaterialTextView txtExpiry
            , final MaterialTextView txtSubTitle
            , final MaterialTextView txtTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnShareEarn = btnShareEarn;
        this.labelDealDetails = labelDealDetails;
        this.txtCouponCode = txtCouponCode;
        this.txtDealDetails = txtDealDetails;
        this.txtExpiry = txtExpiry;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

}
