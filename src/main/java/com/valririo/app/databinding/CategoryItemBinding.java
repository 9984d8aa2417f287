/*
 * Gives typed access to the views of one category row: an image, the row container, and three text
 * views for the name, offer count and store count. A subclass supplies the views once through the
 * constructor, and they stay fixed afterwards.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.customview.image.SquareImageView;

public abstract class CategoryItemBinding extends ViewDataBinding {
  public final SquareImageView imageViewCategory;

  public final TableRow tableRow;

  public final AppCompatTextView textViewCategoryName;

  public final AppCompatTextView textViewOfferCount;

  public final AppCompatTextView textViewStoreCount;

  /**
   * Parameters fill the fields of the same name by position. The three AppCompatTextView arguments
   * share a type, so callers must keep their order.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView imageViewCategory, TableRow tableRow, AppCompatTextView textViewCategoryName,
      AppCompatTextView textViewOfferCount, AppCompatTextView textViewStoreCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCategory = imageViewCategory;
    this.tableRow = tableRow;
    this.textViewCategoryName = textViewCategoryName;
    this.textViewOfferCount = textViewOfferCount;
    this.textViewStoreCount = textViewStoreCount;
  }
}
