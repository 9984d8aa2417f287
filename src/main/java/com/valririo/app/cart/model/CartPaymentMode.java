/*
 * Plain data holder for one payment option in the cart: its type code, display name and drawable
 * resource, whether it is selected and enabled, and the amount applied through it.
 */
package com.valririo.app.cart.model;

public class CartPaymentMode {

    public boolean enabled;
    public int paymentType;
    public boolean selected;
    public String paymentName;
    public int paymentDrawable;
    public double appliedAmount;

    public CartPaymentMode(final int paymentModeType, final String paymentModeName, final int paymentModeDrawable, final boolean isSelected, final double appliedAmount, final boolean isEnabled) {
        this.paymentType = paymentModeType;
        this.paymentName = paymentModeName;
        this.paymentDrawable = paymentModeDrawable;
        this.selected = isSelected;
        this.appliedAmount = appliedAmount;
        this.enabled = isEnabled;
    }

    /**
     * Leaves every field at its default: false, 0, null and 0.0.
     */
    public CartPaymentMode() {
    }
}
