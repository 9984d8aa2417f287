/*
 * Attaches the single terms view of the terms row to a TermsViewHolder and detaches it on unbind.
 * A second unbind throws because the stored target is already null.
 */
package com.valririo.app.campaign.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.html.HtmlTextView;

public class CampaignDetailsAdapter$TermsViewHolder_ViewBinding implements Unbinder {
  private CampaignDetailsAdapter.TermsViewHolder target;

  public CampaignDetailsAdapter$TermsViewHolder_ViewBinding(
      CampaignDetailsAdapter.TermsViewHolder target, View source) {
    this.target = target;

    // The view must be an HtmlTextView, because the adapter calls setHtml on this field.
    target.termsTextView = Utils.findRequiredViewAsType(source, R.id.termsTextView, "field 'termsTextView'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    CampaignDetailsAdapter.TermsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsTextView = null;
  }
}
