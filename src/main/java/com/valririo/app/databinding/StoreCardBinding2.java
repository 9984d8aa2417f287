/*
 * Holds references to a store card's views (the card, a store image, the store name and a
 * divider), set once by a subclass through the protected constructor and never reassigned.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.customview.image.DDImageView;

public abstract class StoreCardBinding2 extends ViewDataBinding {
    public final CardView mainCard;
    public final DDImageView storeImage;
    public final AppCompatTextView storeNameText;
    public final View dividerView;

    protected StoreCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , CardView mainCard
            , DDImageView storeImage
            , AppCompatTextView storeNameText
            , View dividerView
    ) {
        // The parent stores the component and root; the count sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.mainCard = mainCard;
        this.storeImage = storeImage;
        this.storeNameText = storeNameText;
        this.dividerView = dividerView;
    }
}
