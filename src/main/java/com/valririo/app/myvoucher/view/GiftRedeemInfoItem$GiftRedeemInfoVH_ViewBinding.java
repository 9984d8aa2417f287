/*
 * Fills the single text view of a GiftRedeemInfoVH from source by id in the constructor and clears
 * it in unbind. unbind nulls target before the field, so calling it twice throws
 * IllegalStateException.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class GiftRedeemInfoItem$GiftRedeemInfoVH_ViewBinding implements Unbinder {
  private GiftRedeemInfoItem.GiftRedeemInfoVH target;

  public GiftRedeemInfoItem$GiftRedeemInfoVH_ViewBinding(GiftRedeemInfoItem.GiftRedeemInfoVH target, View source) {
    this.target = target;

    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GiftRedeemInfoItem.GiftRedeemInfoVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewInfo = null;
  }
}
