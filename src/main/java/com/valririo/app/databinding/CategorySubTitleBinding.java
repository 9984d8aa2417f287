/*
 * Holds the single text view of a category subtitle layout in a final field, which a subclass sets
 * once through the protected constructor after the base binding is initialised.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CategorySubTitleBinding extends ViewDataBinding {
  public final AppCompatTextView tvCategorySubTitle;

  protected CategorySubTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvCategorySubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCategorySubTitle = tvCategorySubTitle;
  }
}
