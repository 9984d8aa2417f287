/*
 * Connects the four view fields of HomeOfferItem's holder to the views of its row. The constructor
 * looks up each id in source, casts the view to the field's type and stores it, throwing
 * IllegalStateException that names the field when a view is missing or of another type. unbind
 * nulls the fields and works only once; a second call throws.
 */
package com.valririo.app.offer.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class HomeOfferItem$HomeOfferVH_ViewBinding implements Unbinder {
  private HomeOfferItem.HomeOfferVH target;

  public HomeOfferItem$HomeOfferVH_ViewBinding(HomeOfferItem.HomeOfferVH target, View source) {
    this.target = target;

    target.storeImage = Utils.findRequiredViewAsType(source, R.id.storeImage, "field 'storeImage'", AppCompatImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.cashbackTextView = Utils.findRequiredViewAsType(source, R.id.cashbackTextView, "field 'cashbackTextView'", TextView.class);
    target.storeNameTextView = Utils.findRequiredViewAsType(source, R.id.storeNameText, "field 'storeNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeOfferItem.HomeOfferVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeImage = null;
    target.titleTextView = null;
    target.cashbackTextView = null;
    target.storeNameTextView = null;
  }
}
