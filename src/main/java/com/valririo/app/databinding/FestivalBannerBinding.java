/*
 * Holds typed handles to a banner layout: a text view, a FlexibleRecyclerView and a ViewStubProxy
 * for a bottom section, all set once by the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;

public abstract class FestivalBannerBinding extends ViewDataBinding {
  /**
   * Held through a proxy because the ViewStub is replaced when it inflates; the proxy still gives
   * access to the inflated view and its binding.
   */
  @NonNull
  public final ViewStubProxy bottomViewStub;

  @NonNull
  public final FlexibleRecyclerView flexibleRecyclerView;

  @NonNull
  public final AppCompatTextView tvFestivalBanner;

  protected FestivalBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy bottomViewStub, FlexibleRecyclerView flexibleRecyclerView,
      AppCompatTextView tvFestivalBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomViewStub = bottomViewStub;
    this.flexibleRecyclerView = flexibleRecyclerView;
    this.tvFestivalBanner = tvFestivalBanner;
  }
}
