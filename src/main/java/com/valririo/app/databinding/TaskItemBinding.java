/*
 * Abstract base binding for a task row. It holds five public final view references: a shop-now
 * button, a linear progress indicator and three text views. A subclass locates the views and
 * assigns them once through the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class TaskItemBinding extends ViewDataBinding {
  public final MaterialButton btnShopNow;

  public final LinearProgressIndicator progressTask;

  public final AppCompatTextView txtEarning;

  public final AppCompatTextView txtTaskCompleted;

  public final AppCompatTextView txtTaskName;

  /**
   * Hands the binding component, root and observed-field count to ViewDataBinding, then stores the
   * views. Subclasses must pass them in exactly this parameter order.
   */
  protected TaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnShopNow, LinearProgressIndicator progressTask,
      AppCompatTextView txtEarning, AppCompatTextView txtTaskCompleted,
      AppCompatTextView txtTaskName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShopNow = btnShopNow;
    this.progressTask = progressTask;
    this.txtEarning = txtEarning;
    this.txtTaskCompleted = txtTaskCompleted;
    this.txtTaskName = txtTaskName;
  }
}
