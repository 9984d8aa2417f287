/*
 * Holds final references to the views of one layout: a MaterialCardView, a DDImageView, four
 * AppCompatImageView icons, five text views, a barrier and a divider. Every field is set once in
 * the protected constructor. No static inflate or bind method is declared, so instances come only
 * from a concrete subclass.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.customview.image.DDImageView;

public abstract class GiftCardShareBinding extends ViewDataBinding {
  /**
   * A Barrier sits at the farthest edge of the views it references and lets other views constrain
   * to that edge; it draws nothing of its own.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final MaterialCardView giftCardView;

  @NonNull
  public final AppCompatImageView imageViewFacebook;

  /**
   * DDImageView comes from this app's customview.image package, unlike the AppCompatImageView
   * fields beside it, so image loading goes through that class's own API.
   */
  @NonNull
  public final DDImageView imageViewStore;

  @NonNull
  public final AppCompatImageView imageViewTelegram;

  @NonNull
  public final AppCompatImageView imageViewTwitter;

  @NonNull
  public final AppCompatImageView imageViewWhatsApp;

  @NonNull
  public final AppCompatTextView textViewCashback;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewShare;

  @NonNull
  public final AppCompatTextView textViewStoreName;

  @NonNull
  public final AppCompatTextView textViewTrack;

  /**
   * Plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View verticalDivider;

  protected GiftCardShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTop, MaterialCardView giftCardView, AppCompatImageView imageViewFacebook,
      DDImageView imageViewStore, AppCompatImageView imageViewTelegram,
      AppCompatImageView imageViewTwitter, AppCompatImageView imageViewWhatsApp,
      AppCompatTextView textViewCashback, AppCompatTextView textViewDescription,
      AppCompatTextView textViewShare, AppCompatTextView textViewStoreName,
      AppCompatTextView textViewTrack, View verticalDivider) {
    // Hands the component, root and local field count to ViewDataBinding before storing the views,
    // so the base class is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.giftCardView = giftCardView;
    this.imageViewFacebook = imageViewFacebook;
    this.imageViewStore = imageViewStore;
    this.imageViewTelegram = imageViewTelegram;
    this.imageViewTwitter = imageViewTwitter;
    this.imageViewWhatsApp = imageViewWhatsApp;
    this.textViewCashback = textViewCashback;
    this.textViewDescription = textViewDescription;
    this.textViewShare = textViewShare;
    this.textViewStoreName = textViewStoreName;
    this.textViewTrack = textViewTrack;
    this.verticalDivider = verticalDivider;
  }
}
