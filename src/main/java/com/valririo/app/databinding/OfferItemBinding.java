/*
 * Holds final references to three views of one layout, a DDImageView and two text views, assigned
 * once in the protected constructor; no static inflate or bind method is declared, so only a
 * subclass creates instances.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.customview.image.DDImageView;

public abstract class OfferItemBinding extends ViewDataBinding {
  @NonNull
  public final DDImageView imgLogo;

  @NonNull
  public final AppCompatTextView txtItemName;

  @NonNull
  public final AppCompatTextView txtOffer;

  protected OfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DDImageView imgLogo, AppCompatTextView txtItemName, AppCompatTextView txtOffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.txtItemName = txtItemName;
    this.txtOffer = txtOffer;
  }
}
