/*
 * Sets up a CustomViewReferralCode: tvReferralCode is found as optional and stored, and the
 * required ivCopyReferral view gets a debounced listener that calls onClickCopyButton. unbind
 * clears the field and detaches the listener.
 */
package com.valririo.app.referfriend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class CustomViewReferralCode_ViewBinding implements Unbinder {
  private CustomViewReferralCode target;

  private View copyButtonView;

  public CustomViewReferralCode_ViewBinding(final CustomViewReferralCode target, View source) {
    this.target = target;

    View view;
    target.tvReferralCode = Utils.findOptionalViewAsType(source, R.id.tvReferralCode, "field 'tvReferralCode'", TextView.class);
    // Unlike the code text, the copy icon must exist; a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.ivCopyReferral, "method 'onClickCopyButton'");
    copyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyButton();
      }
    });
  }

  @Override
  public void unbind() {
    CustomViewReferralCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null, so calling unbind again throws.
    this.target = null;

    target.tvReferralCode = null;

    copyButtonView.setOnClickListener(null);
    copyButtonView = null;
  }
}
