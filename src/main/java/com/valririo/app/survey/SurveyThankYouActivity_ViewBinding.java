/*
 * Binds SurveyThankYouActivity's views through ButterKnife. The constructor looks up each view by
 * id and assigns it to the matching activity field. The four navigation views get debounced click
 * handlers that all call onClickViews, which picks the action by view id. unbind clears every
 * field, detaches those four listeners and then lets the parent binding clean up. A binding can be
 * unbound only once.
 */
package com.valririo.app.survey;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class SurveyThankYouActivity_ViewBinding extends DDActivity_ViewBinding {
  private SurveyThankYouActivity target;

  /**
   * Only views that carry a click listener are kept here, because unbind needs them to remove the
   * listener. Views without one are reached only through the activity's fields.
   */
  private View viewBtnBackToDashBoard;

  private View viewLlContactSupport;

  private View viewLlFaqs;

  private View viewLlTermsConditions;

  public SurveyThankYouActivity_ViewBinding(final SurveyThankYouActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btnBackToDashBoard, "field 'btnBackToDashBoard' and method 'onClickViews'");
    target.btnBackToDashBoard = Utils.castView(view, R.id.btnBackToDashBoard, "field 'btnBackToDashBoard'", Button.class);
    viewBtnBackToDashBoard = view;
    // The debouncing wrapper drops a click that follows another too closely, so a quick double tap
    // does not run the navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    // The support, FAQ and terms rows reuse the same onClickViews handler as the back button. The
    // handler's switch on view id decides what each one does.
    view = Utils.findRequiredView(source, R.id.llContactSupport, "field 'llContactSupport' and method 'onClickViews'");
    target.llContactSupport = Utils.castView(view, R.id.llContactSupport, "field 'llContactSupport'", LinearLayout.class);
    viewLlContactSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFaqs, "field 'llFaqs' and method 'onClickViews'");
    target.llFaqs = Utils.castView(view, R.id.llFaqs, "field 'llFaqs'", LinearLayout.class);
    viewLlFaqs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTermsConditions, "field 'llTermsConditions' and method 'onClickViews'");
    target.llTermsConditions = Utils.castView(view, R.id.llTermsConditions, "field 'llTermsConditions'", LinearLayout.class);
    viewLlTermsConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    // The remaining views take no clicks, so findRequiredViewAsType looks them up and checks their
    // type in one step, and no raw view is kept.
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rlSuccess, "field 'rlSuccess'", RelativeLayout.class);
    target.llFailure = Utils.findRequiredViewAsType(source, R.id.llFailure, "field 'llFailure'", LinearLayout.class);
    target.tvAmountEarned = Utils.findRequiredViewAsType(source, R.id.tvAmountEarned, "field 'tvAmountEarned'", TextView.class);
    target.btnAmountEarned = Utils.findRequiredViewAsType(source, R.id.btnAmountEarned, "field 'btnAmountEarned'", MaterialButton.class);
    target.rcvSurveys = Utils.findRequiredViewAsType(source, R.id.rcvSurveys, "field 'rcvSurveys'", RecyclerView.class);
    // These success and failure views are bound even though the activity only toggles the two
    // panels around them.
    target.imgSuccessFailure = Utils.findRequiredViewAsType(source, R.id.imgSuccessFailure, "field 'imgSuccessFailure'", ImageView.class);
    target.tvSuccessText = Utils.findRequiredViewAsType(source, R.id.tvSuccessText, "field 'tvSuccessText'", TextView.class);
    target.tvSuccessTextDesc = Utils.findRequiredViewAsType(source, R.id.tvSuccessTextDesc, "field 'tvSuccessTextDesc'", TextView.class);
    target.ivFailure = Utils.findRequiredViewAsType(source, R.id.ivFailure, "field 'ivFailure'", ImageView.class);
    target.tvFailure = Utils.findRequiredViewAsType(source, R.id.tvFailure, "field 'tvFailure'", TextView.class);
    target.tvFailureDesc = Utils.findRequiredViewAsType(source, R.id.tvFailureDesc, "field 'tvFailureDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveyThankYouActivity target = this.target;
    // The stored target doubles as the bound flag. Once it is null, any further call throws
    // instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means any later use of a view after unbind fails fast, rather
    // than touching a stale view.
    target.btnBackToDashBoard = null;
    target.llContactSupport = null;
    target.llFaqs = null;
    target.llTermsConditions = null;
    target.rlSuccess = null;
    target.llFailure = null;
    target.tvAmountEarned = null;
    target.btnAmountEarned = null;
    target.rcvSurveys = null;
    target.imgSuccessFailure = null;
    target.tvSuccessText = null;
    target.tvSuccessTextDesc = null;
    target.ivFailure = null;
    target.tvFailure = null;
    target.tvFailureDesc = null;

    // Clearing each listener releases the anonymous handler, which holds a reference to the
    // activity.
    viewBtnBackToDashBoard.setOnClickListener(null);
    viewBtnBackToDashBoard = null;
    viewLlContactSupport.setOnClickListener(null);
    viewLlContactSupport = null;
    viewLlFaqs.setOnClickListener(null);
    viewLlFaqs = null;
    viewLlTermsConditions.setOnClickListener(null);
    viewLlTermsConditions = null;

    // The parent binding is cleaned up last, after this class has released everything it set.
    super.unbind();
  }
}
