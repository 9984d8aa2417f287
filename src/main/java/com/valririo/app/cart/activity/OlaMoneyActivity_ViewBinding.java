/*
 * Connects OlaMoneyActivity's WebView field to the R.id.webView view of the given layout, and
 * clears it again on unbind before the parent binding releases its own views.
 */
package com.valririo.app.cart.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class OlaMoneyActivity_ViewBinding extends DDActivity_ViewBinding {
  private OlaMoneyActivity target;

  public OlaMoneyActivity_ViewBinding(OlaMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no R.id.webView or that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    OlaMoneyActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
