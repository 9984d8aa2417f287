/*
 * Connects a NavigationItemProfileHeaderVH to the drawer header layout. The constructor finds the
 * avatar, name, redeemed-total, three amount views and the earnings row, stores them in the
 * holder, and routes clicks on both the earnings row and the whole header to the holder's
 * onHeaderClick. The two clickable views are also kept in this object so unbind can remove their
 * listeners. unbind clears every field and may be called only once.
 */
package com.valririo.app.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valririo.app.R;
import com.valririo.app.customview.image.CircleImageView;

public class NavigationItemProfileHeader$NavigationItemProfileHeaderVH_ViewBinding implements Unbinder {

  private NavigationItemProfileHeader.NavigationItemProfileHeaderVH holder;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View earningLayout;

  private View headerLayout;

  /**
   * holder is final so the listeners below can capture it; they call the captured holder, not the
   * field that unbind nulls.
   */
  public NavigationItemProfileHeader$NavigationItemProfileHeaderVH_ViewBinding(final NavigationItemProfileHeader.NavigationItemProfileHeaderVH holder, View source) {
    this.holder = holder;

    // Each lookup throws if the layout lacks that id; the quoted text names the field and, for
    // clickable views, the method in that error.
    holder.mUserImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_current, "field 'mUserImageView'", CircleImageView.class);
    holder.mNameHeaderTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_name, "field 'mNameHeaderTextView'", TextView.class);
    holder.mTotalRedeemedTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_email, "field 'mTotalRedeemedTextView'", TextView.class);
    holder.mZingCashPlusHeaderTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zingCashPlusAmount, "field 'mZingCashPlusHeaderTextView'", TextView.class);
    holder.mZingCashHeaderTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zingCashAmount, "field 'mZingCashHeaderTextView'", TextView.class);
    holder.mTrackedHeaderTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.trackedAmount, "field 'mTrackedHeaderTextView'", TextView.class);
    // The earnings row is both a holder field and a click target, so it is stored in two places.
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.earningLayout, "field 'mEarningHeaderView' and method 'onHeaderClick'");
    holder.mEarningHeaderView = view;
    this.earningLayout = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap reaches onHeaderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.onHeaderClick(view);
      }
    });
    // The header view is a click target only, not a holder field, so it is kept just here for
    // unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.header, "method 'onHeaderClick'");
    this.headerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        holder.onHeaderClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    NavigationItemProfileHeader.NavigationItemProfileHeaderVH target = holder;
    // holder is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.mUserImageView = null;
    target.mNameHeaderTextView = null;
    target.mTotalRedeemedTextView = null;
    target.mZingCashPlusHeaderTextView = null;
    target.mZingCashHeaderTextView = null;
    target.mTrackedHeaderTextView = null;
    target.mEarningHeaderView = null;

    // The listeners reference the captured holder, so they are removed before the view references
    // are dropped; otherwise the views would keep the holder reachable.
    earningLayout.setOnClickListener(null);
    earningLayout = null;
    headerLayout.setOnClickListener(null);
    headerLayout = null;
  }
}
