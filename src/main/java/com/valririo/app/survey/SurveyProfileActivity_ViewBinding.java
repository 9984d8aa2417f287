/*
 * Binds SurveyProfileActivity's views through ButterKnife. The constructor looks up each view by
 * id, stores it in the activity's fields and attaches debounced click handlers that call back into
 * the activity. unbind reverses this by clearing those fields and detaching the listeners before
 * handing off to the parent binding. A binding must be built before the activity's views are used,
 * and unbind may run only once per binding.
 */
package com.valririo.app.survey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class SurveyProfileActivity_ViewBinding extends DDActivity_ViewBinding {
  private SurveyProfileActivity target;

  private View viewTvBirthDate;

  private View viewTvGender;

  private View viewBtnSubmit;

  public SurveyProfileActivity_ViewBinding(final SurveyProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvBirthDate, "field 'tvBirthDate' and method 'onClickEditText'");
    target.tvBirthDate = Utils.castView(view, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
    // The raw view is kept so unbind can detach its click listener later.
    viewTvBirthDate = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditText(v);
      }
    });
    // The gender text view shares the onClickEditText handler with the birth date view, so the
    // handler must tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.tvGender, "field 'tvGender' and method 'onClickEditText'");
    target.tvGender = Utils.castView(view, R.id.tvGender, "field 'tvGender'", TextView.class);
    viewTvGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditText(v);
      }
    });
    // The spinner and pincode field get no listener, so unbind only has to null them.
    target.spGender = Utils.findRequiredViewAsType(source, R.id.spGender, "field 'spGender'", Spinner.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickBtnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyProfileActivity target = this.target;
    // A second call throws instead of doing nothing, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBirthDate = null;
    target.tvGender = null;
    target.spGender = null;
    target.etPincode = null;
    target.btnSubmit = null;

    // Detaching the listeners drops the anonymous handlers, which hold a reference to the
    // activity.
    viewTvBirthDate.setOnClickListener(null);
    viewTvBirthDate = null;
    viewTvGender.setOnClickListener(null);
    viewTvGender = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    super.unbind();
  }
}
