/*
 * Wraps the single image view of the campaign gift-card layout and offers bind methods that attach
 * a binding to an already inflated view of that layout.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public abstract class IplCampaignGiftCardBinding extends ViewDataBinding {
  public final AppCompatImageView giftCardImageView;

  protected IplCampaignGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView giftCardImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCardImageView = giftCardImageView;
  }

  public static IplCampaignGiftCardBinding bind(View view) {
    // Delegates to the two-argument form, passing the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IplCampaignGiftCardBinding bind(View view, Object component) {
    // Looks up the binding for layout_ip_campaign_gift_card on the given view and casts it to this
    // type, so the view is expected to be that layout's root.
    return (IplCampaignGiftCardBinding)ViewDataBinding.bind(component, view, R.layout.layout_ipl_campaign_gift_card);
  }
}
