/*
 * Binds the views of dialog_surcharge to a view that is already inflated: a card, a RecyclerView,
 * a button, three text views and a barrier. bind passes the default component to
 * bindWithComponent, which calls ViewDataBinding.bind with that layout id and casts the result.
 * Fields are final and set once in the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

public abstract class SurchargeDialogBinding extends ViewDataBinding {
  /**
   * A Barrier follows the farthest edge of the views it references so others can constrain to it;
   * it draws nothing itself.
   */
  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final MaterialButton btnGotIt;

  @NonNull
  public final MaterialCardView cardSurcharge;

  /**
   * A RecyclerView shows rows only from an adapter set on it, and nothing in this class sets one,
   * so the caller must supply it.
   */
  @NonNull
  public final RecyclerView revSurcharge;

  @NonNull
  public final AppCompatTextView txtPaymentMode;

  @NonNull
  public final AppCompatTextView txtSurchargeAmountTitle;

  @NonNull
  public final AppCompatTextView txtSurchargeTitle;

  protected SurchargeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTitle, MaterialButton btnGotIt, MaterialCardView cardSurcharge,
      RecyclerView revSurcharge, AppCompatTextView txtPaymentMode,
      AppCompatTextView txtSurchargeAmountTitle, AppCompatTextView txtSurchargeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTitle = barrierTitle;
    this.btnGotIt = btnGotIt;
    this.cardSurcharge = cardSurcharge;
    this.revSurcharge = revSurcharge;
    this.txtPaymentMode = txtPaymentMode;
    this.txtSurchargeAmountTitle = txtSurchargeAmountTitle;
    this.txtSurchargeTitle = txtSurchargeTitle;
  }

  @NonNull
  public static SurchargeDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SurchargeDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Bind only a view inflated from dialog_surcharge; the cast relies on that layout mapping to
    // this binding type.
    return (SurchargeDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_surcharge);
  }
}
