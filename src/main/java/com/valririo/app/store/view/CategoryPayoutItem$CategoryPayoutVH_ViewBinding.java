/*
 * Binding for the category payout view holder. The constructor looks up keyTextView in the source
 * view and then throws, and unbind throws IllegalStateException on every call.
 */
package com.valririo.app.store.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class CategoryPayoutItem$CategoryPayoutVH_ViewBinding implements Unbinder {
  public CategoryPayoutItem$CategoryPayoutVH_ViewBinding(CategoryPayoutItem$CategoryPayoutVH target, View source) {
    // findRequiredViewAsType throws if the layout has no keyTextView or if that view is not an
    // AppCompatTextView; the found view is not stored on the holder.
    AppCompatTextView view = Utils.findRequiredViewAsType(source, R.id.keyTextView, "field 'keyTextView'", AppCompatTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
