/*
 * Holds references to the views of a coin-earnings screen for code that works on the layout
 * directly: a header, balance and earning cards, a title spinner and a transaction list with its
 * text views. The class is abstract, so a subclass constructor has to find the views and pass them
 * in. The constructor hands the binding component, root and local field count to ViewDataBinding
 * and then stores each view argument in the field of the same name.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding with view fields only. No inflate or bind factory is declared in this class.
 */
public abstract class ZingCoinEarningBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardBalance;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CardView cvEarning;

  /**
   * ivBack and ivHalfCircle are AppCompatImageView, while ivBanner and ivZingCoin are plain
   * ImageView. The constructor parameters keep these types, so callers must pass views of matching
   * classes.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivHalfCircle;

  @NonNull
  public final ImageView ivZingCoin;

  @NonNull
  public final LinearLayout llLifetimeEarning;

  /**
   * No adapter or layout manager is set here. Code using the binding must attach them before the
   * list shows anything.
   */
  @NonNull
  public final RecyclerView rcvZingCoinTransaction;

  @NonNull
  public final RelativeLayout rlTransaction;

  /**
   * Exposed only as the view. Any adapter and selection listener are set by the code that uses the
   * binding.
   */
  @NonNull
  public final Spinner spTitle;

  @NonNull
  public final TableRow trTransaction;

  @NonNull
  public final TextView tvBalanceEarning;

  @NonNull
  public final TextView tvBalanceEarningLabel;

  @NonNull
  public final TextView tvLifetimeEarning;

  @NonNull
  public final TextView tvLifetimeEarningLabel;

  @NonNull
  public final AppCompatTextView tvNoTransaction;

  @NonNull
  public final AppCompatTextView tvThatsAll;

  @NonNull
  public final AppCompatTextView tvTransactions;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View viewTopExtra;

  /**
   * Arguments are assigned by position. Several neighbouring TextView and AppCompatTextView
   * arguments share a type, so a swapped pair compiles but binds the wrong views.
   */
  protected ZingCoinEarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardBalance, ConstraintLayout clHeader, CardView cvEarning, AppCompatImageView ivBack,
      ImageView ivBanner, AppCompatImageView ivHalfCircle, ImageView ivZingCoin,
      LinearLayout llLifetimeEarning, RecyclerView rcvZingCoinTransaction,
      RelativeLayout rlTransaction, Spinner spTitle, TableRow trTransaction, TextView tvBalanceEarning,
      TextView tvBalanceEarningLabel, TextView tvLifetimeEarning, TextView tvLifetimeEarningLabel,
      AppCompatTextView tvNoTransaction, AppCompatTextView tvThatsAll,
      AppCompatTextView tvTransactions, View viewTopExtra) {
    // _localFieldCount tells ViewDataBinding how many observable fields it tracks for the
    // subclass. The views are stored only after this call.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so each is assigned exactly once here. The references stay fixed for
    // the life of the binding.
    this.cardBalance = cardBalance;
    this.clHeader = clHeader;
    this.cvEarning = cvEarning;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.ivHalfCircle = ivHalfCircle;
    this.ivZingCoin = ivZingCoin;
    this.llLifetimeEarning = llLifetimeEarning;
    this.rcvZingCoinTransaction = rcvZingCoinTransaction;
    this.rlTransaction = rlTransaction;
    this.spTitle = spTitle;
    this.trTransaction = trTransaction;
    this.tvBalanceEarning = tvBalanceEarning;
    this.tvBalanceEarningLabel = tvBalanceEarningLabel;
    this.tvLifetimeEarning = tvLifetimeEarning;
    this.tvLifetimeEarningLabel = tvLifetimeEarningLabel;
    this.tvNoTransaction = tvNoTransaction;
    this.tvThatsAll = tvThatsAll;
    this.tvTransactions = tvTransactions;
    this.viewTopExtra = viewTopExtra;
  }
}
