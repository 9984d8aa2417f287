/*
 * Binds SurveyWelcomeActivity's start button and FAQ list through ButterKnife. The button gets a
 * debounced click handler that calls onClickStartEarning. unbind clears both fields and the
 * listener, and may run only once.
 */
package com.valririo.app.survey;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class SurveyWelcomeActivity_ViewBinding extends DDActivity_ViewBinding {
  private SurveyWelcomeActivity target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View viewBtnStartEarning;

  public SurveyWelcomeActivity_ViewBinding(final SurveyWelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnStartEarning, "field 'btnStartEarning' and method 'onClickStartEarning'");
    target.btnStartEarning = Utils.castView(view, R.id.btnStartEarning, "field 'btnStartEarning'", Button.class);
    viewBtnStartEarning = view;
    // Debouncing drops rapid repeat taps, so login is launched once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartEarning();
      }
    });
    target.rcvSurveyFaqs = Utils.findRequiredViewAsType(source, R.id.rcvSurveyFaqs, "field 'rcvSurveyFaqs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SurveyWelcomeActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartEarning = null;
    target.rcvSurveyFaqs = null;

    viewBtnStartEarning.setOnClickListener(null);
    viewBtnStartEarning = null;

    super.unbind();
  }
}
