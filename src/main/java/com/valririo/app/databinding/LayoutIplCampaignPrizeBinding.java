/*
 * Holds the prize list and title views of the layout_ipl_campaign_prize layout. It binds an
 * existing view through ViewDataBinding.bind and does not inflate one; inflate() only supplies the
 * default component to inflateWithComponent().
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

public abstract class LayoutIplCampaignPrizeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleTextView;

  protected LayoutIplCampaignPrizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static LayoutIplCampaignPrizeBinding inflate(@NonNull View view) {
    return inflateWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIplCampaignPrizeBinding inflateWithComponent(@NonNull View view,
      Object component) {
    // The cast assumes the binding resolved for this layout id is this class or a subclass of it.
    return (LayoutIplCampaignPrizeBinding)ViewDataBinding.bind(component, view, R.layout.layout_ipl_campaign_prize);
  }
}
