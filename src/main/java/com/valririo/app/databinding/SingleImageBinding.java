/*
 * Holds a single typed handle, an AppCompatImageView, set by the protected constructor that a
 * concrete subclass calls once it has found the view in its inflated layout.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
