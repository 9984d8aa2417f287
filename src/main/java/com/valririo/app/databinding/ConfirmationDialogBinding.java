/*
 * Gives typed access to the confirm button and activation text of a confirmation dialog layout and
 * inflates that layout through the data binding library. The static inflate methods return the
 * binding cast to this type, with its views exposed as public final fields.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public abstract class ConfirmationDialogBinding extends ViewDataBinding {
  public final MaterialButton btnConfirm;

  public final AppCompatTextView tvActivate;

  protected ConfirmationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnConfirm, AppCompatTextView tvActivate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.tvActivate = tvActivate;
  }

  /**
   * Delegates with the library's default binding component, so callers without a custom component
   * need only an inflater.
   */
  public static ConfirmationDialogBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmationDialogBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // Inflates dialog_preference_confirmation with a null parent and attachToParent false, so the
    // returned root is detached and must be added to a dialog or window by the caller.
    return (ConfirmationDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_preference_confirmation, null, false, component);
  }
}
