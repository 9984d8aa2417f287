/*
 * Holds typed references to the five views of the activity_zing_quest layout and creates them by
 * inflating that layout. inflate() defers to inflateWithComponent(), which has
 * ViewDataBinding.inflateInternal inflate the layout and then casts the result to this type. The
 * concrete subclass fills the final fields through the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public abstract class ActivityZingQuestBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivCross;

  @NonNull
  public final AppCompatImageView ivHalfCircle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The views arrive already looked up and are stored unchanged; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityZingQuestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, AppCompatImageView ivBanner, AppCompatImageView ivCross,
      AppCompatImageView ivHalfCircle, NestedScrollView nestedScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.ivBanner = ivBanner;
    this.ivCross = ivCross;
    this.ivHalfCircle = ivHalfCircle;
    this.nestedScrollView = nestedScrollView;
  }

  @NonNull
  public static ActivityZingQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the component from DataBindingUtil.getDefaultComponent() to the deprecated overload,
    // which does the work.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityZingQuestBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the returned root is not added to any view
    // group, so the caller must place it itself, for example as an activity's content view.
    return (ActivityZingQuestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_zing_quest, null, false, component);
  }
}
