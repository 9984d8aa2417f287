/*
 * Binds the slider view of a HomeBannerVH into its mSliderLayout field and sets it back to null in
 * unbind, which throws if it runs twice. The constructor fails when the layout has no SliderLayout
 * with the slider id.
 */
package com.valririo.app.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.slider.SliderLayout;

public class HomeBannerItem$HomeBannerVH_ViewBinding implements Unbinder {
  private HomeBannerItem.HomeBannerVH b;

  public HomeBannerItem$HomeBannerVH_ViewBinding(HomeBannerItem.HomeBannerVH target, View source) {
    this.b = target;

    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSliderLayout'", SliderLayout.class);
  }

  @Override
  public void unbind() {
    HomeBannerItem.HomeBannerVH b = this.b;
    if (b == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    b.mSliderLayout = null;
  }
}
