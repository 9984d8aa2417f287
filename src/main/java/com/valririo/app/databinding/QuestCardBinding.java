/*
 * Holds typed references to every view of a quest card: three cards, the quest thumbnail, an
 * active-task area with a Lottie animation, a linear progress indicator, the coin icon and several
 * text views for name, days, coins, opt-in and task. A subclass finds these views in the inflated
 * layout and passes them to the protected constructor, which keeps each in a public final field.
 * No variables or change tracking are declared, so whatever the card shows is set directly on
 * these views by the code that uses this binding.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valririo.app.customview.image.DDImageView;

public abstract class QuestCardBinding extends ViewDataBinding {
  public final MaterialCardView cardDays;

  public final MaterialCardView cardQuest;

  public final MaterialCardView cardZingCoins;

  /**
   * Typed as plain View, so only View methods such as visibility or background apply to it.
   */
  public final View divider;

  public final AppCompatImageView icZingCoin;

  public final AppCompatImageView imgCompletedIcon;

  public final DDImageView imgQuestThumb;

  public final ConstraintLayout layoutActiveTask;

  public final LottieAnimationView lottieActive;

  public final LinearProgressIndicator progressQuest;

  public final MaterialTextView txtCoins;

  public final AppCompatTextView txtOptIn;

  public final MaterialTextView txtQuestDays;

  public final AppCompatTextView txtQuestName;

  public final AppCompatTextView txtTaskToComplete;

  /**
   * Hands the component, root and field count to ViewDataBinding, then stores fifteen views by
   * position; several parameters share MaterialCardView, AppCompatImageView or a text view type,
   * so the caller's argument order alone decides which field receives which view.
   */
  protected QuestCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView daysCard, MaterialCardView questCard, MaterialCardView zingCoinsCard,
      View dividerView, AppCompatImageView zingCoinIcon, AppCompatImageView completedIcon,
      DDImageView questThumbImage, ConstraintLayout activeTaskLayout,
      LottieAnimationView activeLottie, LinearProgressIndicator questProgress,
      MaterialTextView coinsText, AppCompatTextView optInText, MaterialTextView questDaysText,
      AppCompatTextView questNameText, AppCompatTextView taskToCompleteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDays = daysCard;
    this.cardQuest = questCard;
    this.cardZingCoins = zingCoinsCard;
    this.divider = dividerView;
    this.icZingCoin = zingCoinIcon;
    this.imgCompletedIcon = completedIcon;
    this.imgQuestThumb = questThumbImage;
    this.layoutActiveTask = activeTaskLayout;
    this.lottieActive = activeLottie;
    this.progressQuest = questProgress;
    this.txtCoins = coinsText;
    this.txtOptIn = optInText;
    this.txtQuestDays = questDaysText;
    this.txtQuestName = questNameText;
    this.txtTaskToComplete = taskToCompleteText;
  }
}
