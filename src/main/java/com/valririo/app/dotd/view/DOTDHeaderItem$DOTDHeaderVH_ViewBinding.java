/*
 * Binds the header holder's only interaction. It finds the required what's-ZOTD button in source
 * and sends its debounced clicks to onWhatsZOTDClick. unbind detaches that listener a single time.
 */
package com.valririo.app.dotd.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class DOTDHeaderItem$DOTDHeaderVH_ViewBinding implements Unbinder {
  private DOTDHeaderItem.DOTDHeaderVH target;

  /**
   * Kept only so unbind can remove the listener, because the holder has no field for this button.
   */
  private View whatsZOTDButton;

  public DOTDHeaderItem$DOTDHeaderVH_ViewBinding(
      final DOTDHeaderItem.DOTDHeaderVH target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonWhatsZOTD, "method 'onWhatsZOTDClick'");
    whatsZOTDButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsZOTDClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DOTDHeaderItem.DOTDHeaderVH target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    whatsZOTDButton.setOnClickListener(null);
    whatsZOTDButton = null;
  }
}
