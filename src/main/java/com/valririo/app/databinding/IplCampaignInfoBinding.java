/*
 * Gives typed access to a title text and an HtmlTextView description inside
 * layout_ipl_campaign_info. The bind methods wrap a view that is already inflated; the
 * one-argument form passes the default component to the two-argument form, which asks
 * ViewDataBinding for the binding of that layout and casts it.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;
import com.valririo.app.html.HtmlTextView;

public abstract class IplCampaignInfoBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  protected IplCampaignInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView descriptionTextView, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Delegates with the default DataBindingComponent, which may be null.
   */
  public static IplCampaignInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IplCampaignInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_ipl_campaign_info.
    return (IplCampaignInfoBinding) ViewDataBinding.bind(component, view, R.layout.layout_ipl_campaign_info);
  }
}
