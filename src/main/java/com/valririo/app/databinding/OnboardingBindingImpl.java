/*
 * Wires up the onboarding screen's views and binds no data values. The public constructor has
 * mapBindings fill 19 slots: the root MotionLayout in slot 0 and the 18 ids listed below. The
 * private constructor casts each slot and passes it to the superclass in that class's parameter
 * order. mDirtyFlags is set by invalidateAll(), cleared by executeBindings() and read by
 * hasPendingBindings(); nothing else touches it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class OnboardingBindingImpl extends OnboardingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 1 to 18. The root has no entry because mapBindings places it in slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bgView, 1);
    sViewsWithIds.put(R.id.labelInstantCb, 2);
    sViewsWithIds.put(R.id.labelDesc, 3);
    sViewsWithIds.put(R.id.imgMobile, 4);
    sViewsWithIds.put(R.id.imgLeft, 5);
    sViewsWithIds.put(R.id.ivAmazonLogo, 6);
    sViewsWithIds.put(R.id.ivCoin1, 7);
    sViewsWithIds.put(R.id.ivCoin2, 8);
    sViewsWithIds.put(R.id.ivFlipcart, 9);
    sViewsWithIds.put(R.id.ivComment, 10);
    sViewsWithIds.put(R.id.ivStar, 11);
    sViewsWithIds.put(R.id.ivWhatsApp, 12);
    sViewsWithIds.put(R.id.ivFacebook, 13);
    sViewsWithIds.put(R.id.ivTwitter, 14);
    sViewsWithIds.put(R.id.ivInsta, 15);
    sViewsWithIds.put(R.id.lottieRightArrow, 16);
    sViewsWithIds.put(R.id.btnGetStarted, 17);
    sViewsWithIds.put(R.id.btnSkip, 18);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's invalidateAll() call.
   */
  private long mDirtyFlags = -1L;

  public OnboardingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 equals the root slot plus the 18 ids in sViewsWithIds. The table's largest slot must stay
    // below this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No expressions are bound, so running a pass only marks the binding as clean.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only nonzero matters here: executeBindings() never reads which bit is set, and
      // hasPendingBindings() returns true until the next pass.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observable is registered and every change
    // is reported as unhandled.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the superclass parameters, not slot numbers. For example, slot 5
    // (imgLeft) comes before slot 4 (imgMobile), and slot 13 (ivFacebook) sits between ivComment
    // (10) and ivFlipcart (9). A wrong cast fails at runtime with ClassCastException.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[17]
        , (com.google.android.material.button.MaterialButton) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[16]
        , (MotionLayout) bindings[0]
        );
    // Clears the root's tag after mapping. invalidateAll() runs last, so the first pass sees every field set.
    this.motionContainer.setTag(null);
    // Tags the root so the binding can later be looked up from the root view.
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
