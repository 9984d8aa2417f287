/*
 * Binds the reason field, terms checkbox and terms link of the deactivation sheet, and attaches
 * debouncing click listeners that call onClickTerms and onClickDeactivate. unbind clears the three
 * fields and both listeners, and it fails if the bindings were already cleared.
 */
package com.valririo.app.prepaidcard.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class DeactivateCardDialogFragment_ViewBinding implements Unbinder {
  private DeactivateCardDialogFragment target;

  /**
   * Held so that unbind can detach the terms link listener.
   */
  private View tvTermsConditionsView;

  private View btnDeactivateView;

  public DeactivateCardDialogFragment_ViewBinding(final DeactivateCardDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.cbTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.cbTermsAndConditions, "field 'cbTermsAndConditions'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvTermsConditions, "field 'tvTermsConditions' and method 'onClickTerms'");
    target.tvTermsConditions = Utils.castView(view, R.id.tvTermsConditions, "field 'tvTermsConditions'", TextView.class);
    tvTermsConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTerms();
      }
    });
    // The deactivate button has no field on the fragment, so only this binding holds a reference
    // to it, which unbind uses to remove its listener.
    view = Utils.findRequiredView(source, R.id.btnDeactivate, "method 'onClickDeactivate'");
    btnDeactivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeactivate();
      }
    });
  }

  @Override
  public void unbind() {
    DeactivateCardDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.cbTermsAndConditions = null;
    target.tvTermsConditions = null;

    tvTermsConditionsView.setOnClickListener(null);
    tvTermsConditionsView = null;
    btnDeactivateView.setOnClickListener(null);
    btnDeactivateView = null;
  }
}
