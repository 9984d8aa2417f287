/*
 * Finds ivSurveyImg in the source view as an ImageView and stores it in the target's field;
 * ButterKnife's findRequiredViewAsType throws when the view is missing or of another type. unbind
 * throws IllegalStateException on every call.
 */
package com.valririo.app.survey.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valririo.app.R;

public class SurveyItem$SurveyVH_ViewBinding implements Unbinder {
  public SurveyItem$SurveyVH_ViewBinding(final SurveyItem$SurveyVH target, View source) {
    ImageView view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivSurveyImg, "field 'ivSurveyImg'", ImageView.class);
    target.ivSurveyImg = view;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
