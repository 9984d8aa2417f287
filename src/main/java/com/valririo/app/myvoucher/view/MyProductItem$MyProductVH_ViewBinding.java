/*
 * Connects the five views of a MyProductVH to its layout. The constructor finds the product image,
 * name, price, delivery note and cashback text in source by id, checks each type, and stores them
 * on the holder. unbind clears target before the fields, so a second call throws
 * IllegalStateException. It then nulls all five views so the holder no longer refers to the
 * layout.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class MyProductItem$MyProductVH_ViewBinding implements Unbinder {
  private MyProductItem.MyProductVH target;

  public MyProductItem$MyProductVH_ViewBinding(MyProductItem.MyProductVH target, View source) {
    this.target = target;

    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.imageViewProduct, "field 'imageViewProduct'", DDImageView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textViewProductName, "field 'textViewProductName'", AppCompatTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", AppCompatTextView.class);
    target.textViewDeliveryNote = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryNote, "field 'textViewDeliveryNote'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyProductItem.MyProductVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewProduct = null;
    target.textViewProductName = null;
    target.textViewPrice = null;
    target.textViewDeliveryNote = null;
    target.textViewCashback = null;
  }
}
