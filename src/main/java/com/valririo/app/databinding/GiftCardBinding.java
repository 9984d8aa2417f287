/*
 * Exposes the views of a gift card screen as final fields so callers avoid repeated lookups:
 * buttons, code and PIN inputs with their layouts, ConstraintLayout groups and a barrier, a loader
 * animation, a list and several text views. A concrete subclass locates each view and passes it to
 * the protected constructor, which stores it once; the fields are never reassigned afterwards.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class GiftCardBinding extends ViewDataBinding {
    public final MaterialButton addGiftCardButton;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call on
     * these fields shows or hides a whole section.
     */
    public final Group addGiftCardGroup;
    public final Group appliedGroup;
    public final Group balanceGroup;
    /**
     * The barrier only shapes constraints for other views and holds no content of its own.
     */
    public final Barrier footerBarrier;
    public final AppCompatImageView closeIcon;
    public final MaterialButton continueButton;
    /**
     * Each input has its own TextInputLayout, which carries hint and error display, so text is
     * read from the EditText while errors belong on the matching layout.
     */
    public final TextInputEditText giftCodeInput;
    public final TextInputLayout giftCodeLayout;
    public final TextInputEditText giftPinInput;
    public final TextInputLayout giftPinLayout;
    public final LottieAnimationView loaderView;
    public final RecyclerView revAppliedCode;
    public final AppCompatImageView stripImage;
    public final AppCompatTextView balanceAmountText;
    public final AppCompatTextView giftCardLabel;
    public final AppCompatTextView addMoreLabel;
    public final AppCompatTextView errorText;
    public final MaterialTextView infoText;
    public final AppCompatImageView infoIcon;

    /**
     * Parameters arrive in a different order than the fields are declared, for example
     * footerBarrier first and infoIcon before stripImage; a subclass must pass views in this
     * parameter order, because several share a type and a swap would compile but wire the wrong
     * view.
     */
    protected GiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier footerBarrier
            , MaterialButton addGiftCardButton
            , MaterialButton continueButton
            , Group addGiftCardGroup
            , Group appliedGroup
            , Group balanceGroup
            , AppCompatImageView closeIcon
            , AppCompatImageView infoIcon
            , AppCompatImageView stripImage
            , TextInputEditText giftCodeInput
            , TextInputEditText giftPinInput
            , AppCompatTextView addMoreLabel
            , AppCompatTextView giftCardLabel
            , TextInputLayout giftCodeLayout
            , TextInputLayout giftPinLayout
            , LottieAnimationView loaderView
            , RecyclerView revAppliedCode
            , AppCompatTextView balanceAmountText
            , AppCompatTextView errorText
            , MaterialTextView infoText
    ) {
        // The parent keeps the component and root, and _localFieldCount sizes its table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.footerBarrier = footerBarrier;
        this.addGiftCardButton = addGiftCardButton;
        this.continueButton = continueButton;
        this.addGiftCardGroup = addGiftCardGroup;
        this.appliedGroup = appliedGroup;
        this.balanceGroup = balanceGroup;
        this.closeIcon = closeIcon;
        this.infoIcon = infoIcon;
        this.stripImage = stripImage;
        this.giftCodeInput = giftCodeInput;
        this.giftPinInput = giftPinInput;
        this.addMoreLabel = addMoreLabel;
        this.giftCardLabel = giftCardLabel;
        this.giftCodeLayout = giftCodeLayout;
        this.giftPinLayout = giftPinLayout;
        this.loaderView = loaderView;
        this.revAppliedCode = revAppliedCode;
        this.balanceAmountText = balanceAmountText;
        this.errorText = errorText;
        this.infoText = infoText;
    }
}
