/*
 * Drawer header row that shows the signed-in user's avatar, name and earnings, or a welcome prompt
 * when nobody is signed in. Every value is read from the base item's session at bind time, so
 * rebinding after a sign-in or sign-out refreshes the header. The view holder forwards clicks on
 * the header or its earnings row, with the row's position, to the adapter's item click listener.
 */
package com.valririo.app.home.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.customview.image.CircleImageView;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class NavigationItemProfileHeader extends BaseRecyclerItem<NavigationItemProfileHeader.NavigationItemProfileHeaderVH> {

  @Override
  public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, NavigationItemProfileHeaderVH holder, int position, List<Object> payloads) {
    // The image URL comes from the session and is passed together with the default user drawable.
    holder.mUserImageView.loadImage(
        session.getUserImageUrl(),
        R.drawable.ic_default_user);

    // Logged out, the name line reads "Welcome!" and the second line reads "Login / Sign Up";
    // logged in, they show the user name and the formatted total redeemed.
    holder.mNameHeaderTextView.setText(session.isLoggedIn() ? session.getUserName() : "Welcome!");

    holder.mTotalRedeemedTextView.setText(session.isLoggedIn() ? context
        .getString(R.string.total_redeemed_text, AppUtils
            .formatCashbackAmount(context, session.getTotalRedeemed())) : "Login / Sign Up");

    // GONE hides the earnings row while logged out and frees its space. The three amounts are set
    // only when logged in, so a logged-out bind leaves their old text in the hidden row.
    if (session.isLoggedIn()) {
      holder.mEarningHeaderView.setVisibility(View.VISIBLE);
      // Each amount is formatted by AppUtils.formatCashbackAmount and then placed into its own
      // string resource.
      holder.mTrackedHeaderTextView.setText(context
          .getString(R.string.tracked_header_text,
              AppUtils
                  .formatCashbackAmount(context,
                      session.getTrackedAmount())));
      holder.mZingCashHeaderTextView.setText(context
          .getString(R.string.zingcash_header_text,
              AppUtils
                  .formatCashbackAmount(context,
                      session.getZingCashAmount())));
      holder.mZingCashPlusHeaderTextView.setText(context
          .getString(R.string.zingcashplus_header_text,
              AppUtils
                  .formatCashbackAmount(context,
                      session.getZingCashPlusAmount())));
    } else {
      holder.mEarningHeaderView.setVisibility(View.GONE);
    }
  }

  public NavigationItemProfileHeader(Context context) {
    super(context);
  }

  @Override public int getLayoutRes() {
    return R.layout.layout_drawer_header;
  }

  /**
   * Identity equality: two separate header instances are never equal.
   */
  @Override public boolean equals(Object o) {
    return o == this;
  }

  @Override public NavigationItemProfileHeaderVH createViewHolder(View view,
      FlexibleAdapter<IFlexible> adapter) {
    return new NavigationItemProfileHeaderVH(view, adapter);
  }

  /**
   * An inner class, not static, so its constructor can read the outer item's session.
   */
  class NavigationItemProfileHeaderVH extends BaseViewHolder {

    @BindView(R.id.material_drawer_account_header_current) protected CircleImageView mUserImageView;

    @BindView(R.id.material_drawer_account_header_name) protected TextView mNameHeaderTextView;

    @BindView(R.id.material_drawer_account_header_email) protected TextView mTotalRedeemedTextView;

    @BindView(R.id.zingCashPlusAmount) protected TextView mZingCashPlusHeaderTextView;

    @BindView(R.id.zingCashAmount) protected TextView mZingCashHeaderTextView;

    @BindView(R.id.trackedAmount) protected TextView mTrackedHeaderTextView;

    @BindView(R.id.earningLayout) protected View mEarningHeaderView;

    NavigationItemProfileHeaderVH(View view, FlexibleAdapter adapter) {
      super(view, adapter);

      // The elevation is decided once, when the holder is built, and a later bind neither adds nor
      // removes it.
      if (NavigationItemProfileHeader.this.session.isLoggedIn()) {
        mUserImageView.setElevation(5);
      }
    }

    /**
     * Both the header and the earnings row arrive here; the adapter's item click listener gets the
     * clicked view and this row's flexible adapter position.
     */
    @OnClick void onHeaderClick(View view) {
      mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
    }
  }
}
