/*
 * Exposes the title and an HtmlTextView body of a terms dialog as public final fields of a data
 * binding. A subclass supplies both views; nothing here binds data.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.html.HtmlTextView;

public abstract class TermsDialogBinding extends ViewDataBinding {
  public final HtmlTextView termsTextView;

  public final AppCompatTextView titleTextView;

  /**
   * Stores the two views after the superclass records the component, root and field count.
   */
  protected TermsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView termsTextView, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsTextView = termsTextView;
    this.titleTextView = titleTextView;
  }
}
