/*
 * Connects the download-app view holder to its layout. The constructor assigns the image, title
 * and cashback views by id and attaches a debouncing listener on downloadBtn that calls onShopNow.
 * unbind clears those fields, removes the listener and can run only once.
 */
package com.valririo.app.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class DownloadAppItem$DownloadAppVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private DownloadAppItem.DownloadAppVH target;

  /**
   * Kept so that unbind can detach the listener from the download button.
   */
  private View viewDownload;

  public DownloadAppItem$DownloadAppVH_ViewBinding(final DownloadAppItem.DownloadAppVH target, View source) {
    this.target = target;

    target.mDownloadImage = Utils.findRequiredViewAsType(source, R.id.downloadImage, "field 'mDownloadImage'", ImageView.class);
    target.mDownloadText = Utils.findRequiredViewAsType(source, R.id.downloadText, "field 'mDownloadText'", TextView.class);
    target.mCashbackText = Utils.findRequiredViewAsType(source, R.id.cashbackText, "field 'mCashbackText'", TextView.class);
    View view;
    // downloadBtn is bound only for its click, so the holder has no field for it; the lookup
    // throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.downloadBtn, "method 'onShopNow'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShopNow(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadAppItem.DownloadAppVH target = this.target;
    // A repeated unbind throws here because target was nulled by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mDownloadImage = null;
    target.mDownloadText = null;
    target.mCashbackText = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
