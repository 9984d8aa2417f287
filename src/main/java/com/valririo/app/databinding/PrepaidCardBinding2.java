/*
 * Holds typed references to the six views of a prepaid card section: a manage button, the video
 * container, two titles, a VideoView and an overlay view. A subclass passes the views in through
 * the protected constructor, and each is stored once in a final field.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PrepaidCardBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnManageCard;

  @NonNull
  public final ConstraintLayout layoutPrepaidVideo;

  @NonNull
  public final AppCompatTextView tvPrepaidCardTitle;

  @NonNull
  public final AppCompatTextView tvTitleDescription;

  @NonNull
  public final VideoView videoViewPrepaidCard;

  /**
   * viewAlpha is typed as a plain View, so code that needs a more specific type must cast it.
   */
  @NonNull
  public final View viewAlpha;

  /**
   * The two AppCompatTextView parameters share a type, so swapping the title and description still
   * compiles but binds the wrong views.
   */
  protected PrepaidCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnManageCard, ConstraintLayout layoutPrepaidVideo,
      AppCompatTextView tvPrepaidCardTitle, AppCompatTextView tvTitleDescription,
      VideoView videoViewPrepaidCard, View viewAlpha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManageCard = btnManageCard;
    this.layoutPrepaidVideo = layoutPrepaidVideo;
    this.tvPrepaidCardTitle = tvPrepaidCardTitle;
    this.tvTitleDescription = tvTitleDescription;
    this.videoViewPrepaidCard = videoViewPrepaidCard;
    this.viewAlpha = viewAlpha;
  }
}
