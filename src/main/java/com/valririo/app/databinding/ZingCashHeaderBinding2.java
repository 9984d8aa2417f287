/*
 * Holds final references to the views of a header card layout. Among them are three
 * ConstraintLayouts and a LinearLayout, a SwitchCompat, a Guideline, and plain View fields for a
 * divider and a tooltip. Each is set once by the protected constructor from what a subclass maps.
 * There is no logic here, so showing, hiding or toggling any part is left to the code using these
 * fields.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ZingCashHeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView headerCard;
    @NonNull
    public final View divider;
    /**
     * A Guideline is a ConstraintLayout positioning helper that is not drawn; through this
     * reference its position can be changed, for example with setGuidelinePercent.
     */
    @NonNull
    public final Guideline middleGuideline;
    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final AppCompatImageView arrowDropDownImage;
    @NonNull
    public final AppCompatImageView zingCashImage;
    @NonNull
    public final AppCompatTextView balanceLabel;
    @NonNull
    public final AppCompatTextView zingCashTypeLabel;
    @NonNull
    public final ConstraintLayout cartHeaderLayout;
    @NonNull
    public final ConstraintLayout expandedLayout;
    @NonNull
    public final ConstraintLayout zingCashToggleLayout;
    @NonNull
    public final LinearLayout zingCashTypeLayout;
    /**
     * This class attaches no listener to the switch; any checked-state handling must be added by
     * the code holding the binding.
     */
    @NonNull
    public final SwitchCompat zingCashSwitch;
    @NonNull
    public final AppCompatTextView zingCashText;
    @NonNull
    public final View tooltipView;

    /**
     * Parameter order mirrors field order. The two plain View parameters, divider and tooltipView,
     * accept any View subclass, so passing the wrong view there is not caught by type.
     */
    protected ZingCashHeaderBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , CardView headerCard
        , View divider
        , Guideline middleGuideline
        , AppCompatImageView checkIcon
        , AppCompatImageView arrowDropDownImage
        , AppCompatImageView zingCashImage
        , AppCompatTextView balanceLabel
        , AppCompatTextView zingCashTypeLabel
        , ConstraintLayout cartHeaderLayout
        , ConstraintLayout expandedLayout
        , ConstraintLayout zingCashToggleLayout
        , LinearLayout zingCashTypeLayout
        , SwitchCompat zingCashSwitch
        , AppCompatTextView zingCashText
        , View tooltipView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerCard = headerCard;
        this.divider = divider;
        this.middleGuideline = middleGuideline;
        this.checkIcon = checkIcon;
        this.arrowDropDownImage = arrowDropDownImage;
        this.zingCashImage = zingCashImage;
        this.balanceLabel = balanceLabel;
        this.zingCashTypeLabel = zingCashTypeLabel;
        this.cartHeaderLayout = cartHeaderLayout;
        this.expandedLayout = expandedLayout;
        this.zingCashToggleLayout = zingCashToggleLayout;
        this.zingCashTypeLayout = zingCashTypeLayout;
        this.zingCashSwitch = zingCashSwitch;
        this.zingCashText = zingCashText;
        this.tooltipView = tooltipView;
    }

}
