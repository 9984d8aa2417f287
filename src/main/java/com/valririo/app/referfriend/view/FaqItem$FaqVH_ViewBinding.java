/*
 * Looks up tvQuestion in the source view as a required AppCompatTextView, which throws if the view
 * is missing or has another type; the found view is held only in a local.
 */
package com.valririo.app.referfriend.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class FaqItem$FaqVH_ViewBinding implements Unbinder {
  public FaqItem$FaqVH_ViewBinding(FaqItem$FaqVH target, View source) {
    AppCompatTextView view = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", AppCompatTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
