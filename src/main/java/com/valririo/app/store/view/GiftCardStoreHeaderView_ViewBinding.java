/*
 * Binding for the gift-card store header. The constructor makes the info view call onHowItWorks
 * through a debouncing listener, and unbind removes that listener and can be called only once.
 */
package com.valririo.app.store.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class GiftCardStoreHeaderView_ViewBinding implements Unbinder {
  private GiftCardStoreHeaderView target;

  private View viewInfo;

  public GiftCardStoreHeaderView_ViewBinding(final GiftCardStoreHeaderView target, View source) {
    this.target = target;

    View view;
    // info is bound only for its click and has no field; findRequiredView throws if the header
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.info, "method 'onHowItWorks'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHowItWorks();
      }
    });
  }

  @Override
  public void unbind() {
    // target is the cleared marker; a second unbind throws here instead of touching the nulled
    // viewInfo.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;


    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}
