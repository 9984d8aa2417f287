/*
 * Declares typed fields for the scratch card dialog's views, plus a slot for a
 * GamificationViewModel, and leaves the binding logic to a subclass. The protected constructor
 * stores each view passed to it in a final field. The model is kept apart, in a protected
 * non-final field set through the abstract setViewModel, so it can change after construction while
 * the views cannot.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valririo.app.gamification.viewmodel.GamificationViewModel;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public abstract class ScratchCardDialogBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton earnMoreButton;
    @NonNull
    public final CardView lockCard;
    @NonNull
    public final ConstraintLayout bottomSheet;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final AppCompatImageView cardBackground;
    @NonNull
    public final AppCompatImageView closeButton;
    /**
     * ScratchCardLayout comes from the external scratchcardlayout library, and confettiAnimation
     * is a Lottie view, so both are controlled through their own library APIs rather than only
     * through View methods.
     */
    @NonNull
    public final ScratchCardLayout scratchCardLayout;
    @NonNull
    public final LottieAnimationView confettiAnimation;
    @NonNull
    public final AppCompatTextView cashbackText;
    @NonNull
    public final AppCompatTextView cashbackAmountText;
    @NonNull
    public final AppCompatTextView scratchCardText;
    @NonNull
    public final AppCompatTextView scratchHereText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView wonText;
    @NonNull
    public final AppCompatTextView zincoinsDeductedText;

    /**
     * Parameters are positional, and several share the AppCompatTextView or ConstraintLayout type,
     * so a swapped pair compiles yet lands in the wrong fields.
     */
    protected ScratchCardDialogBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , MaterialButton earnMoreButton
        , CardView lockCard
        , ConstraintLayout bottomSheet
        , ConstraintLayout mainLayout
        , AppCompatImageView cardBackground
        , AppCompatImageView closeButton
        , ScratchCardLayout scratchCardLayout
        , LottieAnimationView confettiAnimation
        , AppCompatTextView cashbackText
        , AppCompatTextView cashbackAmountText
        , AppCompatTextView scratchCardText
        , AppCompatTextView scratchHereText
        , AppCompatTextView titleText
        , AppCompatTextView wonText
        , AppCompatTextView zincoinsDeductedText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.earnMoreButton = earnMoreButton;
        this.lockCard = lockCard;
        this.bottomSheet = bottomSheet;
        this.mainLayout = mainLayout;
        this.cardBackground = cardBackground;
        this.closeButton = closeButton;
        this.scratchCardLayout = scratchCardLayout;
        this.confettiAnimation = confettiAnimation;
        this.cashbackText = cashbackText;
        this.cashbackAmountText = cashbackAmountText;
        this.scratchCardText = scratchCardText;
        this.scratchHereText = scratchHereText;
        this.titleText = titleText;
        this.wonText = wonText;
        this.zincoinsDeductedText = zincoinsDeductedText;
    }

    /**
     * Accepts null, so callers may pass no model; what happens with the value is decided by the
     * implementing subclass.
     */
    public abstract void setViewModel(@Nullable GamificationViewModel viewModel);

    /**
     * It has no initializer and the constructor leaves it alone, so it reads null until something
     * assigns it.
     */
    protected GamificationViewModel viewModel;
}
