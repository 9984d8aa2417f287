/*
 * Binds the OTP verification layout, which maps 21 views by id: a MotionLayout header with images,
 * the mobile number input, a custom OTPEditText, send, verify and resend buttons, a Lottie loader,
 * a timer text and two constraint Barriers. mapBindings fills a 22-slot array with the root in
 * slot 0. The private constructor casts each slot to its view type and passes them to the
 * superclass. It then stores this binding on the root and requests a first rebind. No variables
 * are bound, so executeBindings only clears dirtyFlags.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.customview.OTPEditText;

public class OtpVerifyBinding extends OtpVerificationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 21 are each used once; every slot must stay below the size of 22 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.cardHeader, 1);
    sViewsWithIds.put(R.id.constraintLayout, 2);
    sViewsWithIds.put(R.id.layoutHeader, 3);
    sViewsWithIds.put(R.id.background, 4);
    sViewsWithIds.put(R.id.imgMan, 5);
    sViewsWithIds.put(R.id.imgPhone1, 6);
    sViewsWithIds.put(R.id.imgPot, 7);
    sViewsWithIds.put(R.id.labelOTP, 8);
    sViewsWithIds.put(R.id.space, 9);
    sViewsWithIds.put(R.id.layoutMobileNumber, 10);
    sViewsWithIds.put(R.id.editMobileNumber, 11);
    sViewsWithIds.put(R.id.otpEditText, 12);
    sViewsWithIds.put(R.id.errorTextView, 13);
    // Barriers are mapped as well, so they reach the superclass even though they only place other
    // views.
    sViewsWithIds.put(R.id.barrierInput, 14);
    sViewsWithIds.put(R.id.mobileExpiryTextView, 15);
    sViewsWithIds.put(R.id.btnSendOtp, 16);
    sViewsWithIds.put(R.id.btnVerify, 17);
    sViewsWithIds.put(R.id.lottieLoader, 18);
    sViewsWithIds.put(R.id.barrierButton, 19);
    sViewsWithIds.put(R.id.txtOtpTimer, 20);
    sViewsWithIds.put(R.id.btnResend, 21);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 keeps hasPendingBindings true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public OtpVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 22 is the root plus 21 ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no binding expressions, a rebind only marks the binding clean.
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private OtpVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Arguments are ordered alphabetically by view id, not by slot: background from slot 4 comes
    // first, then barrierButton from slot 19, and txtOtpTimer from slot 20 comes last. A cast that
    // does not match the real view type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[4]
        , (Barrier) bindings[19]
        , (Barrier) bindings[14]
        , (MaterialButton) bindings[21]
        , (MaterialButton) bindings[16]
        , (MaterialButton) bindings[17]
        , (MaterialCardView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (TextInputEditText) bindings[11]
        , (AppCompatTextView) bindings[13]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (MotionLayout) bindings[3]
        , (TextInputLayout) bindings[10]
        , (LottieAnimationView) bindings[18]
        , (AppCompatTextView) bindings[15]
        , (OTPEditText) bindings[12]
        , (View) bindings[9]
        , (AppCompatTextView) bindings[20]
        );
    // The root is kept in a private field; its layout tag is cleared, and setRootTag then stores
    // this binding on the root.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
