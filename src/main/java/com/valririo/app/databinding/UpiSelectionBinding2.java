/*
 * Holds the views of the UPI selection layout as public final fields and offers static helpers
 * that bind an already inflated view. bind uses the default binding component and delegates to
 * bindWithComponent. bindWithComponent asks the library for the binding of layout_upi_selection
 * and casts it to this type. The cast throws ClassCastException if the returned binding is not a
 * subclass of this one.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.valririo.app.R;

public abstract class UpiSelectionBinding2 extends ViewDataBinding {
  public final Barrier barrier;

  public final MaterialButton verifyButton;

  public final AppCompatImageView upiStatusImage;

  public final LottieAnimationView loaderAnimation;

  public final MaterialRadioButton upiRadioButton;

  public final AppCompatTextView upiIdText;

  /**
   * Subclasses pass the root view, their observed field count and the six views they have already
   * looked up. The fields are set once here and cannot change afterwards.
   */
  protected UpiSelectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialButton verifyButton, AppCompatImageView upiStatusImage,
      LottieAnimationView loaderAnimation, MaterialRadioButton upiRadioButton,
      AppCompatTextView upiIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.verifyButton = verifyButton;
    this.upiStatusImage = upiStatusImage;
    this.loaderAnimation = loaderAnimation;
    this.upiRadioButton = upiRadioButton;
    this.upiIdText = upiIdText;
  }

  public static UpiSelectionBinding2 bind(View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpiSelectionBinding2 bindWithComponent(View view,
      Object bindingComponent) {
    return (UpiSelectionBinding2)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_upi_selection);
  }
}
