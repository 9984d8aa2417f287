/*
 * Connects the download-app header view holder to its inflated layout. The constructor fills each
 * of the holder's view fields by id and attaches debouncing click listeners that call
 * onClickShowMore, onShopNow and onClickShareButton on the holder. The clickable views are also
 * kept in fields of this class so that unbind can later detach their listeners and clear the
 * holder's view fields. unbind works only once, because it nulls target, and a second call on a
 * cleared target throws.
 */
package com.valririo.app.store.view;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class DownloadAppHeaderItem$DownloadAppHeaderVH_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is the signal that bindings have
   * already been cleared.
   */
  private DownloadAppHeaderItem.DownloadAppHeaderVH target;

  /**
   * The three View fields keep the clickable views so that unbind can remove their listeners
   * without another lookup by id.
   */
  private View viewShowMore;

  private View viewShopNow;

  private View viewShare;

  public DownloadAppHeaderItem$DownloadAppHeaderVH_ViewBinding(final DownloadAppHeaderItem.DownloadAppHeaderVH target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view has the wrong type;
    // the quoted string names the field in that error.
    target.mStoreImg = Utils.findRequiredViewAsType(source, R.id.storeImg, "field 'mStoreImg'", AppCompatImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'mStoreName'", AppCompatTextView.class);
    target.mCashback = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'mCashback'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    View view;
    // For views that are both fields and click targets, findRequiredView is called first and
    // castView then checks the type, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvShowMore, "field 'tvShowMore' and method 'onClickShowMore'");
    target.tvShowMore = Utils.castView(view, R.id.tvShowMore, "field 'tvShowMore'", TextView.class);
    viewShowMore = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the holder
    // method, which must stay non-private so this class can call it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopNowBtn, "field 'mShopButton' and method 'onShopNow'");
    target.mShopButton = Utils.castView(view, R.id.shopNowBtn, "field 'mShopButton'", MaterialButton.class);
    viewShopNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShopNow(v);
      }
    });
    target.textViewTrackingTime = Utils.findRequiredViewAsType(source, R.id.textViewTrackingTime, "field 'textViewTrackingTime'", TextView.class);
    target.textViewValidateTime = Utils.findRequiredViewAsType(source, R.id.textViewValidateTime, "field 'textViewValidateTime'", TextView.class);
    target.trTrackingTimeInfo = Utils.findRequiredViewAsType(source, R.id.trTrackingTimeInfo, "field 'trTrackingTimeInfo'", TableRow.class);
    // The share icon is bound only for its click and has no holder field, so unbind does not null
    // a field for it.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClickShareButton'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareButton(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadAppHeaderItem.DownloadAppHeaderVH target = this.target;
    // A second unbind fails here instead of dereferencing the cleared listener views below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields are nulled, so a repeated call is caught by the check
    // above even if a later step throws.
    this.target = null;

    target.mStoreImg = null;
    target.mStoreName = null;
    target.mCashback = null;
    target.tvDescription = null;
    target.tvShowMore = null;
    target.mShopButton = null;
    target.textViewTrackingTime = null;
    target.textViewValidateTime = null;
    target.trTrackingTimeInfo = null;

    // Removing the listeners drops the anonymous classes' references to the holder, so the views
    // no longer keep it reachable.
    viewShowMore.setOnClickListener(null);
    viewShowMore = null;
    viewShopNow.setOnClickListener(null);
    viewShopNow = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
