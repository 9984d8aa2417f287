/*
 * Holds typed references to the views of a cash-back rates screen, so callers can reach each
 * widget without looking it up by id. A subclass finds the views and passes them to the protected
 * constructor. The constructor first sets up the base ViewDataBinding with the root and its count
 * of observed local fields, then stores each view in a public final field. The fields do not
 * change after construction, and the content of the nested card is reached through inKnowCB, which
 * is itself a binding rather than a view.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valririo.app.html.HtmlTextView;

public abstract class CashBackRatesBinding extends ViewDataBinding {
  public final MaterialButton btnCashBackRateShop;

  public final MaterialButton btnImportantTerms;

  public final MaterialButton btnShowMoreRate;

  public final MaterialCardView cardCashBackRates;

  public final MaterialCardView cardImportantTerms;

  public final MaterialCardView cardKnowYourCB;

  public final MaterialCardView cardShowMoreRate;

  /**
   * A child binding, not a view: its own fields reach the widgets inside the included card, and
   * CashBackRatesBindingImpl watches it for changes and runs its pending bindings.
   */
  public final CashbackCardBinding inKnowCB;

  public final MaterialTextView labelAlsoRemember;

  public final AppCompatTextView labelKnowCashBack;

  public final MaterialTextView labelMissingCb;

  public final AppCompatTextView labelTopCashBack;

  public final LinearLayout linearCashBackRates;

  public final RecyclerView revCashBackRates;

  public final HtmlTextView txtAlsoRemember;

  public final MaterialTextView txtMissingCBAccepted;

  public final HtmlTextView txtMissingCashBack;

  public final MaterialTextView txtRedemptionType;

  /**
   * Arguments are stored one-to-one in the fields of the same name. The order must match the order
   * in which the subclass passes its views, because several adjacent parameters share a type and a
   * swapped pair would still compile while pointing fields at the wrong widgets.
   */
  protected CashBackRatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCashBackRateShop, MaterialButton btnImportantTerms,
      MaterialButton btnShowMoreRate, MaterialCardView cardCashBackRates,
      MaterialCardView cardImportantTerms, MaterialCardView cardKnowYourCB,
      MaterialCardView cardShowMoreRate, CashbackCardBinding inKnowCB,
      MaterialTextView labelAlsoRemember, AppCompatTextView labelKnowCashBack,
      MaterialTextView labelMissingCb, AppCompatTextView labelTopCashBack,
      LinearLayout linearCashBackRates, RecyclerView revCashBackRates,
      HtmlTextView txtAlsoRemember, MaterialTextView txtMissingCBAccepted,
      HtmlTextView txtMissingCashBack, MaterialTextView txtRedemptionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCashBackRateShop = btnCashBackRateShop;
    this.btnImportantTerms = btnImportantTerms;
    this.btnShowMoreRate = btnShowMoreRate;
    this.cardCashBackRates = cardCashBackRates;
    this.cardImportantTerms = cardImportantTerms;
    this.cardKnowYourCB = cardKnowYourCB;
    this.cardShowMoreRate = cardShowMoreRate;
    this.inKnowCB = inKnowCB;
    this.labelAlsoRemember = labelAlsoRemember;
    this.labelKnowCashBack = labelKnowCashBack;
    this.labelMissingCb = labelMissingCb;
    this.labelTopCashBack = labelTopCashBack;
    this.linearCashBackRates = linearCashBackRates;
    this.revCashBackRates = revCashBackRates;
    this.txtAlsoRemember = txtAlsoRemember;
    this.txtMissingCBAccepted = txtMissingCBAccepted;
    this.txtMissingCashBack = txtMissingCashBack;
    this.txtRedemptionType = txtRedemptionType;
  }
}
