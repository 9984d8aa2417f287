/*
 * Declares the public view references for the layout_ipl_campaign_win layout, leaving the mapping
 * and rebind logic to a concrete subclass. Most views come in pairs, one plain and one with a 2 in
 * its name, such as buyNowButton and buyNowButton2. The subclass scans the layout and hands every
 * view to the protected constructor, which assigns each final field once. Callers get an instance
 * through the static bind methods and then read the fields directly, with no findViewById lookups.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

/**
 * Concrete subclasses supply the views and the rebind behaviour; this type only fixes which views
 * callers can reach and their types.
 */
public abstract class IplCampaignWinBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buyNowButton;

  @NonNull
  public final MaterialButton buyNowButton2;

  @NonNull
  public final AppCompatTextView cashback2TextView;

  @NonNull
  public final AppCompatTextView cashbackTextView;

  @NonNull
  public final AppCompatTextView congratulations;

  @NonNull
  public final AppCompatTextView congratulations2;

  @NonNull
  public final AppCompatTextView dateTime2TextView;

  @NonNull
  public final AppCompatTextView dateTimeTextView;

  /**
   * The only container field, and it belongs to the second set; the first set's views have no
   * enclosing layout exposed here.
   */
  @NonNull
  public final LinearLayout llMatch2;

  @NonNull
  public final AppCompatTextView prediction2TextView;

  @NonNull
  public final AppCompatTextView predictionTextView;

  @NonNull
  public final AppCompatImageView store2ImageView;

  @NonNull
  public final AppCompatImageView storeImageView;

  @NonNull
  public final AppCompatTextView teamFourTextView;

  @NonNull
  public final AppCompatTextView teamOneTextView;

  @NonNull
  public final AppCompatTextView teamThreeTextView;

  @NonNull
  public final AppCompatTextView teamTwoTextView;

  @NonNull
  public final AppCompatTextView terms2TextView;

  @NonNull
  public final AppCompatTextView termsTextView;

  @NonNull
  public final AppCompatImageView trophyFourImageView;

  @NonNull
  public final AppCompatImageView trophyOneImageView;

  @NonNull
  public final AppCompatImageView trophyThreeImageView;

  @NonNull
  public final AppCompatImageView trophyTwoImageView;

  @NonNull
  public final AppCompatTextView versus2TextView;

  @NonNull
  public final AppCompatTextView versusTextView;

  @NonNull
  public final AppCompatTextView winner2TextView;

  @NonNull
  public final AppCompatTextView winnerTextView;

  /**
   * Parameters arrive in alphabetical order of field name, so a subclass must pass views in that
   * order; a swap between two views of the same type would compile yet put views on the wrong
   * fields.
   */
  protected IplCampaignWinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buyNowButton, MaterialButton buyNowButton2, AppCompatTextView cashback2TextView,
      AppCompatTextView cashbackTextView, AppCompatTextView congratulations,
      AppCompatTextView congratulations2, AppCompatTextView dateTime2TextView,
      AppCompatTextView dateTimeTextView, LinearLayout llMatch2,
      AppCompatTextView prediction2TextView, AppCompatTextView predictionTextView,
      AppCompatImageView store2ImageView, AppCompatImageView storeImageView,
      AppCompatTextView teamFourTextView, AppCompatTextView teamOneTextView,
      AppCompatTextView teamThreeTextView, AppCompatTextView teamTwoTextView,
      AppCompatTextView terms2TextView, AppCompatTextView termsTextView,
      AppCompatImageView trophyFourImageView, AppCompatImageView trophyOneImageView,
      AppCompatImageView trophyThreeImageView, AppCompatImageView trophyTwoImageView,
      AppCompatTextView versus2TextView, AppCompatTextView versusTextView,
      AppCompatTextView winner2TextView, AppCompatTextView winnerTextView) {
    // The base class gets the component, the root and the number of observable fields the subclass
    // will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyNowButton = buyNowButton;
    this.buyNowButton2 = buyNowButton2;
    this.cashback2TextView = cashback2TextView;
    this.cashbackTextView = cashbackTextView;
    this.congratulations = congratulations;
    this.congratulations2 = congratulations2;
    this.dateTime2TextView = dateTime2TextView;
    this.dateTimeTextView = dateTimeTextView;
    this.llMatch2 = llMatch2;
    this.prediction2TextView = prediction2TextView;
    this.predictionTextView = predictionTextView;
    this.store2ImageView = store2ImageView;
    this.storeImageView = storeImageView;
    this.teamFourTextView = teamFourTextView;
    this.teamOneTextView = teamOneTextView;
    this.teamThreeTextView = teamThreeTextView;
    this.teamTwoTextView = teamTwoTextView;
    this.terms2TextView = terms2TextView;
    this.termsTextView = termsTextView;
    this.trophyFourImageView = trophyFourImageView;
    this.trophyOneImageView = trophyOneImageView;
    this.trophyThreeImageView = trophyThreeImageView;
    this.trophyTwoImageView = trophyTwoImageView;
    this.versus2TextView = versus2TextView;
    this.versusTextView = versusTextView;
    this.winner2TextView = winner2TextView;
    this.winnerTextView = winnerTextView;
  }

  /**
   * Uses the default component set through DataBindingUtil, which may be null when none was
   * installed.
   */
  public static IplCampaignWinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and passed through unchanged to the runtime.
   */
  @Deprecated
  public static IplCampaignWinBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns the binding registered for this layout id. The cast throws
    // ClassCastException if the returned object is some other binding type.
    return (IplCampaignWinBinding) ViewDataBinding.bind(component, view, R.layout.layout_ipl_campaign_win);
  }
}
