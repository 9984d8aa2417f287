/*
 * Holds typed references to the FAQ section's button, container and list. A subclass supplies the
 * views through the protected constructor, and each is stored once in a final field.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class FaqsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnViewAll;

  @NonNull
  public final LinearLayout llFaqs;

  @NonNull
  public final RecyclerView recyclerViewFaqs;

  /**
   * A subclass must pass btnViewAll, llFaqs and recyclerViewFaqs in this order; the types differ,
   * so a swap fails to compile.
   */
  protected FaqsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnViewAll, LinearLayout llFaqs, RecyclerView recyclerViewFaqs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewAll = btnViewAll;
    this.llFaqs = llFaqs;
    this.recyclerViewFaqs = recyclerViewFaqs;
  }
}
