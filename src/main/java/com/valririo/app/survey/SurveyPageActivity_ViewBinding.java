/*
 * Looks up the nine views of `SurveyPageActivity` by id when constructed and assigns them to its
 * fields, and sets them back to null on unbind. The parent binding handles the views declared by
 * the base activity, and both steps chain to it.
 */
package com.valririo.app.survey;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class SurveyPageActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * Holds the target until `unbind`; null afterwards marks the binding as cleared.
   */
  private SurveyPageActivity target;

  public SurveyPageActivity_ViewBinding(SurveyPageActivity target, View source) {
    super(target, source);
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from the layout or has the wrong type,
    // naming the field in the message.
    target.wvSurvey = Utils.findRequiredViewAsType(source, R.id.wvSurvey, "field 'wvSurvey'", WebView.class);
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rlSuccess, "field 'rlSuccess'", RelativeLayout.class);
    target.tvAmountEarned = Utils.findRequiredViewAsType(source, R.id.tvAmountEarned, "field 'tvAmountEarned'", TextView.class);
    target.rlFailure = Utils.findRequiredViewAsType(source, R.id.rlFailure, "field 'rlFailure'", RelativeLayout.class);
    target.ivSuccessImg = Utils.findRequiredViewAsType(source, R.id.ivSuccessImg, "field 'ivSuccessImg'", ImageView.class);
    target.tvSuccessText = Utils.findRequiredViewAsType(source, R.id.tvSuccessText, "field 'tvSuccessText'", TextView.class);
    target.tvSuccessTextDesc = Utils.findRequiredViewAsType(source, R.id.tvSuccessTextDesc, "field 'tvSuccessTextDesc'", TextView.class);
    target.ivFailureImg = Utils.findRequiredViewAsType(source, R.id.ivFailureImg, "field 'ivFailureImg'", ImageView.class);
    target.tvFailureText = Utils.findRequiredViewAsType(source, R.id.tvFailureText, "field 'tvFailureText'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveyPageActivity target = this.target;
    // A second `unbind` throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the target's own null checks, such as the one in `showThankYou`,
    // see that views are gone.
    target.wvSurvey = null;
    target.rlSuccess = null;
    target.tvAmountEarned = null;
    target.rlFailure = null;
    target.ivSuccessImg = null;
    target.tvSuccessText = null;
    target.tvSuccessTextDesc = null;
    target.ivFailureImg = null;
    target.tvFailureText = null;

    // The parent's bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
