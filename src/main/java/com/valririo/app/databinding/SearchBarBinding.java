/*
 * Holds the two views of a search bar layout, a CardView and an autocomplete text field. Both are
 * assigned once by the protected constructor, which a concrete subclass must call to supply them.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
  @NonNull
  public final CardView searchCardView;

  @NonNull
  public final AppCompatAutoCompleteTextView searchView;

  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView searchCardView, AppCompatAutoCompleteTextView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchCardView = searchCardView;
    this.searchView = searchView;
  }
}
