/*
 * Declares typed references to the 22 views of the zing-coins earning screen and one data
 * variable, a GamificationViewModel. The views are final and set once by the protected
 * constructor, which a subclass calls with views it has already resolved. The model lives in a
 * protected field that setMyVaultVM() changes. ZingCoinsEarningBindingImpl reads that field to
 * fill the balance and lifetime text views and to write edits back. No inflate or bind helpers are
 * declared here.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.gamification.viewmodel.GamificationViewModel;

public abstract class ZingCoinsEarningBinding extends ViewDataBinding {
  /**
   * barrierHeader is a ConstraintLayout Barrier, a layout guide that positions other views rather
   * than showing content.
   */
  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final MaterialButton btnEarnZingCoins;

  @NonNull
  public final ConstraintLayout clEarning;

  @NonNull
  public final CardView cvEarning;

  @NonNull
  public final CardView cvTransactions;

  /**
   * Setting the visibility of a ConstraintLayout Group changes all the views it references
   * together, so the empty-state and coins views can be switched as two sets.
   */
  @NonNull
  public final Group groupEmptyState;

  @NonNull
  public final Group groupZingCoins;

  @NonNull
  public final AppCompatImageView imgEmptyState;

  @NonNull
  public final ImageView ivZingCoin;

  @NonNull
  public final AppCompatTextView labelDesc;

  @NonNull
  public final AppCompatTextView labelUnlockCoins;

  @NonNull
  public final LinearLayout llLifetimeEarning;

  @NonNull
  public final RecyclerView rcvScratchCards;

  @NonNull
  public final View space;

  /**
   * In ZingCoinsEarningBindingImpl this view shows myVaultVM.coinsText, and text edited in it is
   * written back there.
   */
  @NonNull
  public final AppCompatTextView tvBalanceEarning;

  @NonNull
  public final AppCompatTextView tvBalanceEarningLabel;

  /**
   * In ZingCoinsEarningBindingImpl this view shows myVaultVM.pointsText, and text edited in it is
   * written back there.
   */
  @NonNull
  public final TextView tvLifetimeEarning;

  @NonNull
  public final TextView tvLifetimeEarningLabel;

  @NonNull
  public final TextView tvRedeemZingCoins;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTransactions;

  @NonNull
  public final AppCompatTextView txtWhatZingCoins;

  /**
   * May be null. ZingCoinsEarningBindingImpl then sets both bound texts to null and drops edits
   * instead of writing them.
   */
  protected GamificationViewModel myVaultVM;

  /**
   * Parameters follow the alphabetical order of the field names. Several share a type, so swapped
   * arguments still compile but bind the wrong views.
   */
  protected ZingCoinsEarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierHeader, MaterialButton btnEarnZingCoins, ConstraintLayout clEarning,
      CardView cvEarning, CardView cvTransactions, Group groupEmptyState, Group groupZingCoins,
      AppCompatImageView imgEmptyState, ImageView ivZingCoin, AppCompatTextView labelDesc,
      AppCompatTextView labelUnlockCoins, LinearLayout llLifetimeEarning,
      RecyclerView rcvScratchCards, View space, AppCompatTextView tvBalanceEarning,
      AppCompatTextView tvBalanceEarningLabel, TextView tvLifetimeEarning,
      TextView tvLifetimeEarningLabel, TextView tvRedeemZingCoins, AppCompatTextView tvTitle,
      AppCompatTextView tvTransactions, AppCompatTextView txtWhatZingCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierHeader = barrierHeader;
    this.btnEarnZingCoins = btnEarnZingCoins;
    this.clEarning = clEarning;
    this.cvEarning = cvEarning;
    this.cvTransactions = cvTransactions;
    this.groupEmptyState = groupEmptyState;
    this.groupZingCoins = groupZingCoins;
    this.imgEmptyState = imgEmptyState;
    this.ivZingCoin = ivZingCoin;
    this.labelDesc = labelDesc;
    this.labelUnlockCoins = labelUnlockCoins;
    this.llLifetimeEarning = llLifetimeEarning;
    this.rcvScratchCards = rcvScratchCards;
    this.space = space;
    this.tvBalanceEarning = tvBalanceEarning;
    this.tvBalanceEarningLabel = tvBalanceEarningLabel;
    this.tvLifetimeEarning = tvLifetimeEarning;
    this.tvLifetimeEarningLabel = tvLifetimeEarningLabel;
    this.tvRedeemZingCoins = tvRedeemZingCoins;
    this.tvTitle = tvTitle;
    this.tvTransactions = tvTransactions;
    this.txtWhatZingCoins = txtWhatZingCoins;
  }

  /**
   * The implementation stores the model, sets dirty bit 0x4 and requests a rebind, so the next
   * pass re-reads and re-registers both text LiveData values.
   */
  public abstract void setMyVaultVM(@Nullable GamificationViewModel myVaultVM);
}
