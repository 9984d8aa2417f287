/*
 * Holds a review row's circular profile image, name and review text, and attaches to an existing
 * view of the review item layout through the static bind methods.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;
import com.valririo.app.customview.image.CircleImageView;

public abstract class ReviewItemBinding extends ViewDataBinding {
  public final CircleImageView profileImage;

  public final TextView nameText;

  public final TextView reviewText;

  /**
   * The parameters image, name and review fill profileImage, nameText and reviewText. name and
   * review are both TextView, so swapping them still compiles.
   */
  protected ReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView image, TextView name, TextView review) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = image;
    this.nameText = name;
    this.reviewText = review;
  }

  public static ReviewItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewItemBinding bind(View view, Object component) {
    // Resolves the binding for layout_review_item on the given view and casts it to this type.
    return (ReviewItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_review_item);
  }
}
