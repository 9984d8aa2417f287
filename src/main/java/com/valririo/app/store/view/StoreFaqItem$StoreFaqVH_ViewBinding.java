/*
 * Binds StoreFaqItem$StoreFaqVH: the constructor requires a RecyclerView with id rcvFaqs in the
 * source view, and Utils throws when that view is missing or of another type.
 */
package com.valririo.app.store.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class StoreFaqItem$StoreFaqVH_ViewBinding implements Unbinder {

  public StoreFaqItem$StoreFaqVH_ViewBinding(StoreFaqItem$StoreFaqVH target, View source) {
    RecyclerView view = Utils.findRequiredViewAsType(source, R.id.rcvFaqs, "field 'rcvFaqs'", RecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
