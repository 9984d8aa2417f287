/*
 * Looks up the four views of a campaign section row (title, nested list, background image and
 * view-all button) in the row view, and assigns them to the holder's fields. All lookups run in
 * the constructor, so a layout without any of these ids fails when the binding is built. unbind
 * clears the target reference and then nulls each field, and it may run only once per binding.
 */
package com.valririo.app.campaign.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class CampaignDetailsAdapter$CampaignDataHolder_ViewBinding implements Unbinder {
  private CampaignDetailsAdapter.CampaignDataHolder target;

  public CampaignDetailsAdapter$CampaignDataHolder_ViewBinding(
      CampaignDetailsAdapter.CampaignDataHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", AppCompatImageView.class);
    target.viewAllButton = Utils.findRequiredViewAsType(source, R.id.viewAllButton, "field 'viewAllButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CampaignDetailsAdapter.CampaignDataHolder target = this.target;
    // A second unbind call ends up here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.recyclerView = null;
    target.backgroundImageView = null;
    target.viewAllButton = null;
  }
}
