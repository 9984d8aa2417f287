/*
 * Binds the survey activity's views by id for Butter Knife. The constructor looks up each required
 * view, casts it and stores it in the matching field, and wires Back, Next and Submit to the
 * single onClickBackNext handler. unbind reverses this by nulling every field and click listener,
 * and throws if it runs a second time.
 */
package com.valririo.app.survey;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class InternalSurveyActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value marks bindings already cleared.
   */
  private InternalSurveyActivity target;

  /**
   * Kept, like the next two fields, so unbind can remove the button's click listener.
   */
  private View backView;

  private View nextView;

  private View submitView;

  public InternalSurveyActivity_ViewBinding(final InternalSurveyActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.questionProgress = Utils.findRequiredViewAsType(source, R.id.questionProgress, "field 'questionProgress'", ProgressBar.class);
    target.tvQuestionNo = Utils.findRequiredViewAsType(source, R.id.tvQuestionNo, "field 'tvQuestionNo'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tvPercentage, "field 'tvPercentage'", TextView.class);
    target.rcvSurveyQuestions = Utils.findRequiredViewAsType(source, R.id.rcvSurveyQuestions, "field 'rcvSurveyQuestions'", RecyclerView.class);
    View view;
    // Each button is first found as a plain view so the same view can be cast into its field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClickBackNext'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so two quick taps run onClickBackNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickBackNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickBackNext'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackNext(p0);
      }
    });
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rlSuccess, "field 'rlSuccess'", RelativeLayout.class);
    target.tvAmountEarned = Utils.findRequiredViewAsType(source, R.id.tvAmountEarned, "field 'tvAmountEarned'", TextView.class);
    target.rlFailure = Utils.findRequiredViewAsType(source, R.id.rlFailure, "field 'rlFailure'", RelativeLayout.class);
    target.llSurveyQuestions = Utils.findRequiredViewAsType(source, R.id.llSurveyQuestions, "field 'llSurveyQuestions'", LinearLayout.class);
    target.ivSuccessImg = Utils.findRequiredViewAsType(source, R.id.ivSuccessImg, "field 'ivSuccessImg'", ImageView.class);
    target.tvSuccessText = Utils.findRequiredViewAsType(source, R.id.tvSuccessText, "field 'tvSuccessText'", TextView.class);
    target.tvSuccessTextDesc = Utils.findRequiredViewAsType(source, R.id.tvSuccessTextDesc, "field 'tvSuccessTextDesc'", TextView.class);
    target.ivFailureImg = Utils.findRequiredViewAsType(source, R.id.ivFailureImg, "field 'ivFailureImg'", ImageView.class);
    target.tvFailureText = Utils.findRequiredViewAsType(source, R.id.tvFailureText, "field 'tvFailureText'", TextView.class);
  }

  @Override
  public void unbind() {
    InternalSurveyActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llProgress = null;
    target.questionProgress = null;
    target.tvQuestionNo = null;
    target.tvPercentage = null;
    target.rcvSurveyQuestions = null;
    target.btnBack = null;
    target.btnNext = null;
    target.btnSubmit = null;
    target.rlSuccess = null;
    target.tvAmountEarned = null;
    target.rlFailure = null;
    target.llSurveyQuestions = null;
    target.ivSuccessImg = null;
    target.tvSuccessText = null;
    target.tvSuccessTextDesc = null;
    target.ivFailureImg = null;
    target.tvFailureText = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent binding clears its own fields last.
    super.unbind();
  }
}
