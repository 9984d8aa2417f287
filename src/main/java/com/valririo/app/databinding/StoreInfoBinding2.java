/*
 * Holds final references to five views of a store info layout, a DDImageView store image and four
 * text views, each set once by the protected constructor from whatever a subclass maps.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.customview.image.DDImageView;

public abstract class StoreInfoBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView cashbackText;
    @NonNull
    public final AppCompatTextView mrpText;
    @NonNull
    public final AppCompatTextView nrpText;
    @NonNull
    public final DDImageView storeImage;
    @NonNull
    public final AppCompatTextView storeNameText;

    /**
     * Four parameters share the AppCompatTextView type, so a subclass passing them out of order
     * still compiles.
     */
    protected StoreInfoBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , AppCompatTextView cashbackText
        , AppCompatTextView mrpText
        , AppCompatTextView nrpText
        , DDImageView storeImage
        , AppCompatTextView storeNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cashbackText = cashbackText;
        this.mrpText = mrpText;
        this.nrpText = nrpText;
        this.storeImage = storeImage;
        this.storeNameText = storeNameText;
    }

}
