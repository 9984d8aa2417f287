/*
 * Wires the btnLoginSignup view in the source to a CustomViewLoginSignup: it stores the button in
 * the target and routes its clicks to onClickLoginButton. unbind undoes both.
 */
package com.valririo.app.referfriend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class CustomViewLoginSignup_ViewBinding implements Unbinder {
  private CustomViewLoginSignup target;

  private View buttonView;

  public CustomViewLoginSignup_ViewBinding(final CustomViewLoginSignup target, View source) {
    this.target = target;

    View view;
    // A missing view fails here, with an exception naming the method that needed it, rather than
    // later when the button is clicked.
    view = Utils.findRequiredView(source, R.id.btnLoginSignup, "method 'onClickLoginButton'");
    target.btnLoginSignup = Utils.castView(view, R.id.btnLoginSignup, "field 'btnLoginSignup'", MaterialButton.class);
    buttonView = view;
    // The debouncing listener drops clicks that follow too closely on one another, so a quick
    // double tap is reported once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginButton();
      }
    });
  }

  @Override
  public void unbind() {
    CustomViewLoginSignup target = this.target;
    // Because the first unbind clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginSignup = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
