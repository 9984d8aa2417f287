/*
 * Connects btnReferFriend in the source to CustomViewRefClaimed.onClickReferFriend through a
 * debounced click listener, and unbind detaches that listener again.
 */
package com.valririo.app.referfriend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class CustomViewRefClaimed_ViewBinding implements Unbinder {
  private CustomViewRefClaimed target;

  private View buttonView;

  public CustomViewRefClaimed_ViewBinding(final CustomViewRefClaimed target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnReferFriend, "method 'onClickReferFriend'");
    // Kept only so that unbind can remove the listener, which holds a reference to the target.
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReferFriend();
      }
    });
  }

  @Override
  public void unbind() {
    CustomViewRefClaimed target = this.target;
    // Clearing target first makes a repeated unbind fail instead of touching the view a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
