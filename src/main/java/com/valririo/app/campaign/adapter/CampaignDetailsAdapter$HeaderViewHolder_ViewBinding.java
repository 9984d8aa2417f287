/*
 * Binds the banner image, title and description views of the campaign header row to a
 * HeaderViewHolder, and releases them on unbind. The constructor looks up every view against the
 * row view. unbind works only once: it drops the holder reference first and then nulls each field.
 */
package com.valririo.app.campaign.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class CampaignDetailsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CampaignDetailsAdapter.HeaderViewHolder target;

  public CampaignDetailsAdapter$HeaderViewHolder_ViewBinding(
      CampaignDetailsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.bannerImageView, "field 'bannerImageView'", AppCompatImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AppCompatTextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CampaignDetailsAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind throws instead of clearing
    // the fields again.
    this.target = null;

    target.bannerImageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
  }
}
