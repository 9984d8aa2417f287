/*
 * Holds final references to a store item's views: an add button, amount, cashback, store name and
 * total sold texts, badge and user circle images, an info icon, a DDImageView for the store image
 * and a DividerView. The constructor forwards the component, root and observed field count to
 * ViewDataBinding and then stores each view. Nothing here loads images or sets text.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.customview.DividerView;
import com.valririo.app.customview.image.CircleImageView;
import com.valririo.app.customview.image.DDImageView;

public abstract class StoreItemBinding2 extends ViewDataBinding {

    // views
    public final MaterialButton addButton;
    public final AppCompatTextView amountTextView;
    public final CircleImageView badgeImageView;
    public final AppCompatTextView cashbackTextView;
    public final AppCompatImageView infoImageView;
    public final DDImageView storeImageView;
    public final AppCompatTextView storeNameTextView;
    public final AppCompatTextView totalSold;
    public final CircleImageView userImageView;
    public final DividerView dividerView;

    /**
     * Four AppCompatTextView and two CircleImageView parameters share types, so a swapped argument
     * still compiles and fills the wrong field. dividerView comes last, out of the fields'
     * grouping, and subclasses must pass it there.
     */
    protected StoreItemBinding2(final Object bindingComponent, final View root, final int localFieldCount
            , final MaterialButton addButton
            , final AppCompatTextView amountTextView
            , final CircleImageView badgeImageView
            , final AppCompatTextView cashbackTextView
            , final AppCompatImageView infoImageView
            , final DDImageView storeImageView
            , final AppCompatTextView storeNameTextView
            , final AppCompatTextView totalSold
            , final CircleImageView userImageView
            , final DividerView dividerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.amountTextView = amountTextView;
        this.badgeImageView = badgeImageView;
        this.cashbackTextView = cashbackTextView;
        this.infoImageView = infoImageView;
        this.storeImageView = storeImageView;
        this.storeNameTextView = storeNameTextView;
        this.totalSold = totalSold;
        this.userImageView = userImageView;
        this.dividerView = dividerView;
    }

}
