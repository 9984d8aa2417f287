/*
 * Holds final references to the views of one layout: two buttons, a header card, two
 * ConstraintLayouts, a text input field and its wrapper, an icon, a Lottie animation view and
 * three text views. A subclass supplies every view through the protected constructor, and callers
 * then read the public fields directly. No binding logic, variables or inflate helpers live here.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddUpiBinding extends ViewDataBinding {
    public final MaterialButton addUpiButton;
    public final MaterialButton verifyUpiButton;
    public final MaterialCardView headerCard;
    public final ConstraintLayout addUpiLayout;
    public final ConstraintLayout contentLayout;
    /**
     * TextInputLayout is the Material wrapper around upiIdEditText. Errors and hints set on the
     * wrapper show around the edit text, and the entered text is read from upiIdEditText.
     */
    public final TextInputLayout upiIdLayout;
    public final TextInputEditText upiIdEditText;
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView addUpiLabel;
    /**
     * A LottieAnimationView plays an animation only after a composition is set on it and playback
     * is started, and nothing in this class does either.
     */
    public final LottieAnimationView loaderAnimation;
    public final AppCompatTextView addedUpiNameText;
    public final AppCompatTextView knowMoreText;


    /**
     * Each parameter has the same name as the field it fills. The twelve view arguments after
     * _localFieldCount must arrive in this exact order, because neighbouring parameters share
     * types. For example, swapping addUpiButton and verifyUpiButton still compiles but wires the
     * wrong button.
     */
    protected AddUpiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton addUpiButton, MaterialButton verifyUpiButton
            , MaterialCardView headerCard, ConstraintLayout addUpiLayout
            , ConstraintLayout contentLayout, TextInputLayout upiIdLayout
            , TextInputEditText upiIdEditText, AppCompatImageView closeIcon
            , AppCompatTextView addUpiLabel, LottieAnimationView loaderAnimation
            , AppCompatTextView addedUpiNameText, AppCompatTextView knowMoreText
    ) {
        // The base constructor must run first. It records the binding component, the root view and
        // how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addUpiButton = addUpiButton;
        this.verifyUpiButton = verifyUpiButton;
        this.headerCard = headerCard;
        this.addUpiLayout = addUpiLayout;
        this.contentLayout = contentLayout;
        this.upiIdLayout = upiIdLayout;
        this.upiIdEditText = upiIdEditText;
        this.closeIcon = closeIcon;
        this.addUpiLabel = addUpiLabel;
        this.loaderAnimation = loaderAnimation;
        this.addedUpiNameText = addedUpiNameText;
        this.knowMoreText = knowMoreText;
    }

}
