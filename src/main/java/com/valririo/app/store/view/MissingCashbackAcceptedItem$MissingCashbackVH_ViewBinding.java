/*
 * Binding for the accepted missing-cashback view holder. The constructor looks up
 * ivMissingCashback and then throws, and unbind throws IllegalStateException whenever it is
 * called.
 */
package com.valririo.app.store.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class MissingCashbackAcceptedItem$MissingCashbackVH_ViewBinding implements Unbinder {
  public MissingCashbackAcceptedItem$MissingCashbackVH_ViewBinding(MissingCashbackAcceptedItem$MissingCashbackVH target,
      View source) {
    // Throws if ivMissingCashback is missing or is not an ImageView; the found view is held only
    // in a local variable.
    ImageView view = Utils.findRequiredViewAsType(source, R.id.ivMissingCashback, "field 'ivMissingCashback'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
