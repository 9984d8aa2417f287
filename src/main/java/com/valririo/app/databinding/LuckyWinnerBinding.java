/*
 * Holds typed handles to a winner layout, with a banner image, two circular winner images with
 * their captions and three Space views. It also gives static methods to attach a binding to an
 * already inflated view. bind fetches the default component from DataBindingUtil and passes it to
 * bindWithComponent. That method asks the base class to bind the view against the
 * layout_ipl_campaign_lucky_winner resource and casts the result to this type.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.valririo.app.R;
import com.valririo.app.customview.image.CircleImageView;

public abstract class LuckyWinnerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView luckyBannerImageView;

  /**
   * The Space fields hold views that draw nothing and only take up room in the layout.
   */
  @NonNull
  public final Space tempView1;

  @NonNull
  public final Space tempView2;

  @NonNull
  public final Space tempView3;

  @NonNull
  public final CircleImageView winnerOneImageView;

  @NonNull
  public final AppCompatTextView winnerOneTextView;

  @NonNull
  public final CircleImageView winnerTwoImageView;

  @NonNull
  public final AppCompatTextView winnerTwoTextView;

  protected LuckyWinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView luckyBannerImageView, Space tempView1, Space tempView2, Space tempView3,
      CircleImageView winnerOneImageView, AppCompatTextView winnerOneTextView,
      CircleImageView winnerTwoImageView, AppCompatTextView winnerTwoTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.luckyBannerImageView = luckyBannerImageView;
    this.tempView1 = tempView1;
    this.tempView2 = tempView2;
    this.tempView3 = tempView3;
    this.winnerOneImageView = winnerOneImageView;
    this.winnerOneTextView = winnerOneTextView;
    this.winnerTwoImageView = winnerTwoImageView;
    this.winnerTwoTextView = winnerTwoTextView;
  }

  @NonNull
  public static LuckyWinnerBinding bind(@NonNull View view) {
    // getDefaultComponent returns whatever was last set on DataBindingUtil, or null if nothing
    // was; the null is passed through as-is.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static LuckyWinnerBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which generated binding to build for the view. Whatever it
    // returns, null included, is cast unchanged, which is why the return is marked Nullable.
    return (LuckyWinnerBinding)bind(component, view, R.layout.layout_ipl_campaign_lucky_winner);
  }
}
