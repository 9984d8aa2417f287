/*
 * Exposes the views of a small confirmation layout: a confirm button text, a table row, a
 * RelativeLayout container and an optional ViewStubProxy. Callers create it with inflate, which
 * delegates to inflateWithComponent with the default component. That method inflates a fresh
 * layout that is not attached to any parent and returns its binding.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valririo.app.R;

public abstract class EmailConfirmBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final TableRow layoutEmailConfirm;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Marked nullable, unlike the other fields, so callers must check it before use. A ViewStubProxy
   * wraps a stub whose real content is inflated only on demand.
   */
  @Nullable
  public final ViewStubProxy viewStub;

  protected EmailConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView confirmBtn, TableRow layoutEmailConfirm, RelativeLayout rootView,
      ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.layoutEmailConfirm = layoutEmailConfirm;
    this.rootView = rootView;
    this.viewStub = viewStub;
  }

  @NonNull
  public static EmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default DataBindingComponent, possibly null, to the two-argument form.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmailConfirmBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it to a view tree itself. The result is typed by the generic return of
    // inflateInternal.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_dd_new, null, false, component);
  }
}
