/*
 * Connects a CategoryItem.CategoryVH to its layout in the ButterKnife style. The constructor finds
 * the image and two text views inside the source view by resource ID and stores them in the
 * holder's fields. unbind() clears those fields and can run only once per binder.
 */
package com.valririo.app.category.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class CategoryItem$CategoryVH_ViewBinding implements Unbinder {
  private CategoryItem.CategoryVH target;

  public CategoryItem$CategoryVH_ViewBinding(CategoryItem.CategoryVH target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the ID is absent from the source view or the view
    // is not of the requested class. The quoted field name appears in that error.
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.categoryImage, "field 'categoryImage'", DDImageView.class);
    target.textViewCategoryName = Utils.findRequiredViewAsType(source, R.id.textViewCategoryName, "field 'textViewCategoryName'", AppCompatTextView.class);
    target.textViewOfferCount = Utils.findRequiredViewAsType(source, R.id.textViewOfferCount, "field 'textViewOfferCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CategoryItem.CategoryVH target = this.target;
    // A second unbind() fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call sees the null and throws.
    this.target = null;

    target.categoryImage = null;
    target.textViewCategoryName = null;
    target.textViewOfferCount = null;
  }
}
