/*
 * Holds final references to every view of an OTP verification screen. These include a mobile
 * number input in a TextInputLayout, send, verify and resend buttons, an OTPEditText, error,
 * expiry and timer texts, a Lottie loader, a MotionLayout header, decorative images, two barriers
 * and a spacer view. A subclass finds the views and passes them to the single constructor. That
 * constructor forwards the component, root and observed field count to ViewDataBinding and then
 * stores each view in its field. Nothing in this class sets text, visibility, animation state or
 * listeners, so all screen behaviour lives with whoever holds the binding.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.customview.OTPEditText;

public abstract class OtpVerificationBinding extends ViewDataBinding {

    public final AppCompatImageView background;
    /**
     * barrierButton and barrierInput are ConstraintLayout helpers that line other views up against
     * the furthest edge of a group; they draw nothing themselves.
     */
    public final Barrier barrierButton;
    public final Barrier barrierInput;
    public final MaterialButton btnResend;
    public final MaterialButton btnSendOtp;
    public final MaterialButton btnVerify;
    public final MaterialCardView cardHeader;
    public final ConstraintLayout constraintLayout;
    public final TextInputEditText editMobileNumber;
    public final AppCompatTextView errorTextView;
    public final AppCompatImageView imgMan;
    public final AppCompatImageView imgPhone1;
    public final AppCompatImageView imgPot;
    public final AppCompatTextView labelOTP;
    /**
     * Typed as MotionLayout, so code that holds the binding can drive the header's motion
     * transitions through this field.
     */
    public final MotionLayout layoutHeader;
    public final TextInputLayout layoutMobileNumber;
    public final LottieAnimationView lottieLoader;
    public final AppCompatTextView mobileExpiryTextView;
    public final OTPEditText otpEditText;
    public final View space;
    public final AppCompatTextView txtOtpTimer;

    /**
     * Parameters repeat types: four AppCompatImageView, three MaterialButton, four
     * AppCompatTextView and two Barrier. A swapped argument therefore compiles and silently binds
     * the wrong view, so the argument order in the subclass must match this list exactly.
     */
    protected OtpVerificationBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final AppCompatImageView background
            , final Barrier barrierButton
            , final Barrier barrierInput
            , final MaterialButton btnResend
            , final MaterialButton btnSendOtp
            , final MaterialButton btnVerify
            , final MaterialCardView cardHeader
            , final ConstraintLayout constraintLayout
            , final TextInputEditText editMobileNumber
            , final AppCompatTextView errorTextView
            , final AppCompatImageView imgMan
            , final AppCompatImageView imgPhone1
            , final AppCompatImageView imgPot
            , final AppCompatTextView labelOTP
            , final MotionLayout layoutHeader
            , final TextInputLayout layoutMobileNumber
            , final LottieAnimationView lottieLoader
            , final AppCompatTextView mobileExpiryTextView
            , final OTPEditText otpEditText
            , final View space
            , final AppCompatTextView txtOtpTimer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.barrierButton = barrierButton;
        this.barrierInput = barrierInput;
        this.btnResend = btnResend;
        this.btnSendOtp = btnSendOtp;
        this.btnVerify = btnVerify;
        this.cardHeader = cardHeader;
        this.constraintLayout = constraintLayout;
        this.editMobileNumber = editMobileNumber;
        this.errorTextView = errorTextView;
        this.imgMan = imgMan;
        this.imgPhone1 = imgPhone1;
        this.imgPot = imgPot;
        this.labelOTP = labelOTP;
        this.layoutHeader = layoutHeader;
        this.layoutMobileNumber = layoutMobileNumber;
        this.lottieLoader = lottieLoader;
        this.mobileExpiryTextView = mobileExpiryTextView;
        this.otpEditText = otpEditText;
        this.space = space;
        this.txtOtpTimer = txtOtpTimer;
    }

}
