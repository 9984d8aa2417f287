/*
 * Holds final references to six profile views: an edit icon, the name text, a rating ProgressBar,
 * KYC and profile status texts and a CircleImageView for the user. A subclass passes them once
 * through the protected constructor, and callers read the public fields directly.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.customview.image.CircleImageView;

/**
 * No static bind helpers are declared here, so instances come only from subclasses.
 */
public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgEditProfile;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final ProgressBar profileRatingProgress;

  @NonNull
  public final AppCompatTextView textViewKycStatus;

  @NonNull
  public final AppCompatTextView textViewProfileStatus;

  @NonNull
  public final CircleImageView userImageView;

  /**
   * Views must be passed in alphabetical order of field name, and each is assigned once because
   * the fields are final.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgEditProfile, AppCompatTextView nameTextView,
      ProgressBar profileRatingProgress, AppCompatTextView textViewKycStatus,
      AppCompatTextView textViewProfileStatus, CircleImageView userImageView) {
    // The component, root and observable-field count are handed to the base ViewDataBinding
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEditProfile = imgEditProfile;
    this.nameTextView = nameTextView;
    this.profileRatingProgress = profileRatingProgress;
    this.textViewKycStatus = textViewKycStatus;
    this.textViewProfileStatus = textViewProfileStatus;
    this.userImageView = userImageView;
  }
}
