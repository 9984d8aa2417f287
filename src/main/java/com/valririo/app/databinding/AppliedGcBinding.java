/*
 * Gives typed access to the views of layout_applied_gc: a delete icon, label and value texts for a
 * code and an applied value with their separators, and the container around them. The static bind
 * methods attach a binding to a view that is already inflated rather than inflating a new one. The
 * first bind uses the default component and delegates to the second, which asks ViewDataBinding
 * for the binding tied to that layout id and casts it to this type.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public abstract class AppliedGcBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icDelete;

  @NonNull
  public final AppCompatTextView labelCode;

  @NonNull
  public final AppCompatTextView labelValueApplied;

  @NonNull
  public final ConstraintLayout layoutAddedGC;

  @NonNull
  public final AppCompatTextView txtCode;

  @NonNull
  public final AppCompatTextView txtCodeSeparator;

  @NonNull
  public final AppCompatTextView txtValueApplied;

  @NonNull
  public final AppCompatTextView txtValueSeparator;

  /**
   * Stores each view in its final field after the superclass has recorded root and field count.
   * The seven text and image views are matched only by order, so a subclass must pass them in
   * exactly this sequence.
   */
  protected AppliedGcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icDelete, AppCompatTextView labelCode,
      AppCompatTextView labelValueApplied, ConstraintLayout layoutAddedGC,
      AppCompatTextView txtCode, AppCompatTextView txtCodeSeparator,
      AppCompatTextView txtValueApplied, AppCompatTextView txtValueSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icDelete = icDelete;
    this.labelCode = labelCode;
    this.labelValueApplied = labelValueApplied;
    this.layoutAddedGC = layoutAddedGC;
    this.txtCode = txtCode;
    this.txtCodeSeparator = txtCodeSeparator;
    this.txtValueApplied = txtValueApplied;
    this.txtValueSeparator = txtValueSeparator;
  }

  /**
   * Uses whatever DataBindingComponent is registered as the default, which may be null if none was
   * set, and hands off to the two-argument overload.
   */
  public static AppliedGcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppliedGcBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view. The cast
    // holds only if that view was inflated from layout_applied_gc.
    return (AppliedGcBinding) ViewDataBinding.bind(component, view, R.layout.layout_applied_gc);
  }
}
