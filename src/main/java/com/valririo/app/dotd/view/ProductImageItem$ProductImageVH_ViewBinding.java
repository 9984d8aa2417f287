/*
 * Wires a ProductImageItem view holder to its row: the constructor looks up imageViewProduct in
 * the inflated view and stores it on the holder, and unbind releases it.
 */
package com.valririo.app.dotd.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class ProductImageItem$ProductImageVH_ViewBinding implements Unbinder {
  private ProductImageItem.ProductImageVH target;

  public ProductImageItem$ProductImageVH_ViewBinding(ProductImageItem.ProductImageVH target,
      View source) {
    this.target = target;

    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.imageViewProduct, "field 'imageViewProduct'", DDImageView.class);
  }

  @Override
  public void unbind() {
    ProductImageItem.ProductImageVH target = this.target;
    // unbind works only once; a second call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewProduct = null;
  }
}
