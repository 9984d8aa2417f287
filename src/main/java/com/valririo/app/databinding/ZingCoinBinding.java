/*
 * Gives typed access to the coin section: a label and a count text, a container, two buttons and a
 * WrapContentViewPagerNew. A concrete subclass supplies the views through the protected
 * constructor, which stores them in final fields after ViewDataBinding is set up.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valririo.app.customview.viewpager.WrapContentViewPagerNew;

public abstract class ZingCoinBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView labelZingCoin;

  @NonNull
  public final ConstraintLayout layoutEarnCoins;

  @NonNull
  public final MaterialButton tvMyQuest;

  @NonNull
  public final MaterialButton tvMyVault;

  @NonNull
  public final MaterialTextView txtZingCoin;

  @NonNull
  public final WrapContentViewPagerNew viewPager;

  /**
   * The two MaterialButtons and the two MaterialTextViews are matched to fields only by position,
   * so swapping either pair would still compile.
   */
  protected ZingCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView labelZingCoin, ConstraintLayout layoutEarnCoins, MaterialButton tvMyQuest,
      MaterialButton tvMyVault, MaterialTextView txtZingCoin, WrapContentViewPagerNew viewPager) {
    // Initialises ViewDataBinding before the fields so root and field count are recorded first.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelZingCoin = labelZingCoin;
    this.layoutEarnCoins = layoutEarnCoins;
    this.tvMyQuest = tvMyQuest;
    this.tvMyVault = tvMyVault;
    this.txtZingCoin = txtZingCoin;
    this.viewPager = viewPager;
  }
}
