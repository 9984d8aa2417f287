/*
 * Binds the survey banner holder's ivBanner field to the image view with that id and clears it on
 * unbind, which throws if run a second time.
 */
package com.valririo.app.home.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class HomeSurveyBannerItem$HomeSurveyBannerVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeSurveyBannerItem.HomeSurveyBannerVH target;

  public HomeSurveyBannerItem$HomeSurveyBannerVH_ViewBinding(HomeSurveyBannerItem.HomeSurveyBannerVH target,
      View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeSurveyBannerItem.HomeSurveyBannerVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
  }
}
