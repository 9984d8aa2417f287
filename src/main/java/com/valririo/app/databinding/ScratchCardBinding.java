/*
 * Declares the views of a scratch card layout plus a ScratchCard variable that a subclass turns
 * into view state. Callers set the card through setScratchCard, and the subclass reads the
 * protected field when it next binds. The five views are fixed at construction.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.networkapi.model.ScratchCard;

public abstract class ScratchCardBinding extends ViewDataBinding {
  public final ConstraintLayout clroot;

  public final AppCompatImageView ivLock;

  public final AppCompatTextView tvAmount;

  public final AppCompatTextView tvEarnUpto;

  public final AppCompatTextView tvZingCash;

  /**
   * Current card to display; may be null, in which case the subclass binds default values.
   */
  protected ScratchCard scratchCard;

  protected ScratchCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clroot, AppCompatImageView ivLock, AppCompatTextView tvAmount,
      AppCompatTextView tvEarnUpto, AppCompatTextView tvZingCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clroot = clroot;
    this.ivLock = ivLock;
    this.tvAmount = tvAmount;
    this.tvEarnUpto = tvEarnUpto;
    this.tvZingCash = tvZingCash;
  }

  /**
   * Implementations store the card and schedule a rebind, so the views update on the next binding
   * pass rather than within this call.
   */
  public abstract void setScratchCard(ScratchCard scratchCard);
}
