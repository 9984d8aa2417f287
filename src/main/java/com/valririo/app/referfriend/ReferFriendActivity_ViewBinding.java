/*
 * Connects ReferFriendActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up each required view and either stores it in the
 * activity field or keeps it here for click handling. Each clickable view gets a
 * DebouncingOnClickListener that calls the matching activity method. unbind clears the same fields
 * and listeners before handing off to the parent binding.
 */
package com.valririo.app.referfriend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class ReferFriendActivity_ViewBinding extends DDActivity_ViewBinding {
  private ReferFriendActivity target;

  private View referralCodeView;

  private View inviteButton;

  private View termsButton;

  public ReferFriendActivity_ViewBinding(final ReferFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // referralCodeText is both stored as a field and given a click listener, so one lookup serves
    // both. findRequiredView fails with a message naming onReferralCode if the layout lacks the
    // view.
    view = Utils.findRequiredView(source, R.id.referralCodeText, "method 'onReferralCode'");
    target.mReferralCodeTextView = Utils.castView(view, R.id.referralCodeText, "field 'mReferralCodeTextView'", TextView.class);
    referralCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReferralCode();
      }
    });
    target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.bannerImage, "field 'mBannerImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.inviteBtn, "method 'inviteNow'");
    inviteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsButton, "method 'onTerms'");
    termsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTerms();
      }
    });
  }

  @Override
  public void unbind() {
    ReferFriendActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReferralCodeTextView = null;
    target.mBannerImageView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    referralCodeView.setOnClickListener(null);
    referralCodeView = null;
    inviteButton.setOnClickListener(null);
    inviteButton = null;
    termsButton.setOnClickListener(null);
    termsButton = null;

    super.unbind();
  }
}
