/*
 * Holds typed references to the views of a gift card item layout, so callers reach them as fields
 * instead of looking them up by id. It has no binding logic: a concrete subclass maps the inflated
 * tree and hands each view to the protected constructor, which stores it in a final field. Because
 * every field is final and set only there, one instance stays tied to the single view tree it was
 * built from.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.customview.QuantityView;
import com.valririo.app.customview.image.CircleImageView;

public abstract class GiftCardItemBinding4 extends ViewDataBinding {
    @NonNull
    public final MaterialButton addButton;
    @NonNull
    public final CircleImageView badgeImage;
    @NonNull
    public final AppCompatImageView bonusImage;
    @NonNull
    public final AppCompatTextView cashbackText;
    @NonNull
    public final AppCompatTextView discountPercentText;
    @NonNull
    public final AppCompatImageView dottedDivider;
    /**
     * effectivePriceText and effectivePriceLabel are separate views, so showing or hiding one
     * leaves the other unchanged.
     */
    @NonNull
    public final AppCompatTextView effectivePriceText;
    @NonNull
    public final AppCompatTextView effectivePriceLabel;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatTextView labelValueText;
    @NonNull
    public final AppCompatImageView menuIcon;
    @NonNull
    public final AppCompatImageView offerCountImage;
    @NonNull
    public final AppCompatTextView offerCountText;
    @NonNull
    public final AppCompatTextView offerDetailsText;
    @NonNull
    public final LinearLayout offerLayout;
    @NonNull
    public final QuantityView quantityView;
    @NonNull
    public final TableRow tableRow;
    @NonNull
    public final AppCompatTextView giftCardSoldCountText;
    @NonNull
    public final AppCompatTextView typeText;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final AppCompatTextView validityText;
    @NonNull
    public final AppCompatTextView validityLabel;
    @NonNull
    public final AppCompatTextView valueText;
    /**
     * separatorView is typed as plain View, so only View methods such as visibility changes are
     * available without a cast.
     */
    @NonNull
    public final View separatorView;

    /**
     * Arguments are positional and assigned in the order they are declared; a subclass that swaps
     * two views of the same type, such as two AppCompatTextView values, still compiles but binds
     * them to the wrong fields.
     */
    protected GiftCardItemBinding4(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , MaterialButton addButton
        , CircleImageView badgeImage
        , AppCompatImageView bonusImage
        , AppCompatTextView cashbackText
        , AppCompatTextView discountPercentText
        , AppCompatImageView dottedDivider
        , AppCompatTextView effectivePriceText
        , AppCompatTextView effectivePriceLabel
        , FrameLayout frameLayout
        , AppCompatTextView labelValueText
        , AppCompatImageView menuIcon
        , AppCompatImageView offerCountImage
        , AppCompatTextView offerCountText
        , AppCompatTextView offerDetailsText
        , LinearLayout offerLayout
        , QuantityView quantityView
        , TableRow tableRow
        , AppCompatTextView giftCardSoldCountText
        , AppCompatTextView typeText
        , CircleImageView userImage
        , AppCompatTextView validityText
        , AppCompatTextView validityLabel
        , AppCompatTextView valueText
        , View separatorView
    ) {
        // The superclass is initialised first; localFieldCount tells ViewDataBinding how many
        // observable fields it reserves listener slots for.
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.badgeImage = badgeImage;
        this.bonusImage = bonusImage;
        this.cashbackText = cashbackText;
        this.discountPercentText = discountPercentText;
        this.dottedDivider = dottedDivider;
        this.effectivePriceText = effectivePriceText;
        this.effectivePriceLabel = effectivePriceLabel;
        this.frameLayout = frameLayout;
        this.labelValueText = labelValueText;
        this.menuIcon = menuIcon;
        this.offerCountImage = offerCountImage;
        this.offerCountText = offerCountText;
        this.offerDetailsText = offerDetailsText;
        this.offerLayout = offerLayout;
        this.quantityView = quantityView;
        this.tableRow = tableRow;
        this.giftCardSoldCountText = giftCardSoldCountText;
        this.typeText = typeText;
        this.userImage = userImage;
        this.validityText = validityText;
        this.validityLabel = validityLabel;
        this.valueText = valueText;
        this.separatorView = separatorView;
    }

}
