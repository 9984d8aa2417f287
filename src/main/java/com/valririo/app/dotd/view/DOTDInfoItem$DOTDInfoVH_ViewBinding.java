/*
 * Binds the info holder's single control. It finds the required know-more button in source and
 * routes its debounced clicks to onKnowMoreClick. unbind removes that listener once.
 */
package com.valririo.app.dotd.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class DOTDInfoItem$DOTDInfoVH_ViewBinding implements Unbinder {
  private DOTDInfoItem.DOTDInfoVH target;

  /**
   * Saved because the holder has no field for this button, yet unbind must clear its listener.
   */
  private View knowMoreButton;

  public DOTDInfoItem$DOTDInfoVH_ViewBinding(
      final DOTDInfoItem.DOTDInfoVH target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonKnowMore, "method 'onKnowMoreClick'");
    knowMoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowMoreClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DOTDInfoItem.DOTDInfoVH target = this.target;
    // Throws on a repeated unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    knowMoreButton.setOnClickListener(null);
    knowMoreButton = null;
  }
}
