/*
 * Binds the name and cashback text views of a GiftCardSubMenuVH from its item view in the
 * constructor and sets them back to null in unbind, which throws if it is called a second time.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class GiftCardSubMenuItem$GiftCardSubMenuVH_ViewBinding implements Unbinder {
  private GiftCardSubMenuItem.GiftCardSubMenuVH b;

  public GiftCardSubMenuItem$GiftCardSubMenuVH_ViewBinding(GiftCardSubMenuItem.GiftCardSubMenuVH target, View source) {
    // Holds the holder until unbind nulls it, which is how a repeated unbind is detected.
    this.b = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GiftCardSubMenuItem.GiftCardSubMenuVH b = this.b;
    if (b == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    b.textViewName = null;
    b.textViewCashback = null;
  }
}
