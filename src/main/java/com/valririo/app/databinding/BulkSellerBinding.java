/*
 * Keeps public references to one image view and four text views of a layout on top of the
 * data-binding base class, filled once through the protected constructor that a subclass calls.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BulkSellerBinding extends ViewDataBinding {
    public final ImageView bannerImage;
    public final TextView bulkSeller;
    public final TextView contactUsButton;
    public final TextView headerText;
    public final TextView headerTwoText;

    /**
     * Four parameters share the TextView type, so their order must match the declaration order or
     * the views are swapped without any error.
     */
    protected BulkSellerBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView bannerImage, final TextView bulkSeller, final TextView contactUsButton, final TextView headerText, final TextView headerTwoText) {
        super(bindingComponent, root, localFieldCount);
        this.bannerImage = bannerImage;
        this.bulkSeller = bulkSeller;
        this.contactUsButton = contactUsButton;
        this.headerText = headerText;
        this.headerTwoText = headerTwoText;
    }
}
