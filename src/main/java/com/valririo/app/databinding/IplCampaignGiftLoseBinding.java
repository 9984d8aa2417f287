/*
 * Holds typed references to the views of layout_ipl_campaign_gift_lose. The layout has two
 * parallel sets of text views, one with plain names and one with names ending in 2, for date and
 * time, prediction, versus and winner. It also has a description text, four team texts and four
 * smiley images. The abstract class only stores what its constructor receives. bind attaches it to
 * a view tree already inflated from that layout, using the default component unless one is given.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IplCampaignGiftLoseBinding extends ViewDataBinding {
  public final AppCompatTextView dateTime2TextView;

  public final AppCompatTextView dateTimeTextView;

  public final AppCompatTextView descriptionTextView;

  /**
   * llMatch2 is the only container among the fields; every other field is a text or image view.
   */
  public final LinearLayout llMatch2;

  public final AppCompatTextView prediction2TextView;

  public final AppCompatTextView predictionTextView;

  public final AppCompatImageView smileyFourImageView;

  public final AppCompatImageView smileyOneImageView;

  public final AppCompatImageView smileyThreeImageView;

  public final AppCompatImageView smileyTwoImageView;

  public final AppCompatTextView teamFourTextView;

  public final AppCompatTextView teamOneTextView;

  public final AppCompatTextView teamThreeTextView;

  public final AppCompatTextView teamTwoTextView;

  public final AppCompatTextView versus2TextView;

  public final AppCompatTextView versusTextView;

  public final AppCompatTextView winner2TextView;

  public final AppCompatTextView winnerTextView;

  protected IplCampaignGiftLoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateTime2TextView, AppCompatTextView dateTimeTextView,
      AppCompatTextView descriptionTextView, LinearLayout llMatch2,
      AppCompatTextView prediction2TextView, AppCompatTextView predictionTextView,
      AppCompatImageView smileyFourImageView, AppCompatImageView smileyOneImageView,
      AppCompatImageView smileyThreeImageView, AppCompatImageView smileyTwoImageView,
      AppCompatTextView teamFourTextView, AppCompatTextView teamOneTextView,
      AppCompatTextView teamThreeTextView, AppCompatTextView teamTwoTextView,
      AppCompatTextView versus2TextView, AppCompatTextView versusTextView,
      AppCompatTextView winner2TextView, AppCompatTextView winnerTextView) {
    // The field count and component go to ViewDataBinding first. The eighteen view fields are then
    // assigned from parameters that run in alphabetical order of the field names, so callers must
    // pass views by that position.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTime2TextView = dateTime2TextView;
    this.dateTimeTextView = dateTimeTextView;
    this.descriptionTextView = descriptionTextView;
    this.llMatch2 = llMatch2;
    this.prediction2TextView = prediction2TextView;
    this.predictionTextView = predictionTextView;
    this.smileyFourImageView = smileyFourImageView;
    this.smileyOneImageView = smileyOneImageView;
    this.smileyThreeImageView = smileyThreeImageView;
    this.smileyTwoImageView = smileyTwoImageView;
    this.teamFourTextView = teamFourTextView;
    this.teamOneTextView = teamOneTextView;
    this.teamThreeTextView = teamThreeTextView;
    this.teamTwoTextView = teamTwoTextView;
    this.versus2TextView = versus2TextView;
    this.versusTextView = versusTextView;
    this.winner2TextView = winner2TextView;
    this.winnerTextView = winnerTextView;
  }

  public static IplCampaignGiftLoseBinding bind(View view) {
    // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent() and routes through the deprecated
    // overload below.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id given here must be the one the view was inflated from, because the binding class
   * is looked up by this id.
   */
  @Deprecated
  public static IplCampaignGiftLoseBinding bind(View view, Object component) {
    // Throws ClassCastException if ViewDataBinding.bind returns a binding of another type for this
    // layout.
    return (IplCampaignGiftLoseBinding)ViewDataBinding.bind(component, view, com.valririo.app.R.layout.layout_ipl_campaign_gift_lose);
  }
}
