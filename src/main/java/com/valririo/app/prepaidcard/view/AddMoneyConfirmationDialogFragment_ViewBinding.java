/*
 * Wires the views of the add-money confirmation sheet into its fields and routes taps on the
 * action button to onClickView through a debouncing listener. unbind undoes this and may be called
 * only once.
 */
package com.valririo.app.prepaidcard.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class AddMoneyConfirmationDialogFragment_ViewBinding implements Unbinder {
  private AddMoneyConfirmationDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View btnPayNowView;

  public AddMoneyConfirmationDialogFragment_ViewBinding(
      final AddMoneyConfirmationDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvConfirmationMsg = Utils.findRequiredViewAsType(source, R.id.tvConfirmationMsg, "field 'tvConfirmationMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPayNow, "field 'btnPayNow' and method 'onClickView'");
    target.btnPayNow = Utils.castView(view, R.id.btnPayNow, "field 'btnPayNow'", TextView.class);
    btnPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMoneyConfirmationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmationMsg = null;
    target.tvTitle = null;
    target.btnPayNow = null;

    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
  }
}
