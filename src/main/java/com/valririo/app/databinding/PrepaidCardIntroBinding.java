/*
 * Inflates activity_prepaid_card_intro and holds its app bar, collapsing toolbar and coordinator
 * layout views plus two nested binding objects. inflate passes the default component to
 * inflateWithComponent, which inflates without a parent and casts the result. All five fields are
 * final and set once in the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valririo.app.R;

public abstract class PrepaidCardIntroBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as another binding class, not a view, so callers reach its views one level down, for
   * example through inLayoutCardIntro's own fields; the same applies to inVideoLayout.
   */
  @NonNull
  public final BulkOrderBinding inLayoutCardIntro;

  @NonNull
  public final PrepaidCardBinding2 inVideoLayout;

  protected PrepaidCardIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, BulkOrderBinding inLayoutCardIntro,
      PrepaidCardBinding2 inVideoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.inLayoutCardIntro = inLayoutCardIntro;
    this.inVideoLayout = inVideoLayout;
  }

  @NonNull
  public static PrepaidCardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrepaidCardIntroBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToParent false, the root comes back detached, and its layout_
    // attributes become layout parameters only once it is added to a container. The cast relies on
    // activity_prepaid_card_intro mapping to this type.
    return (PrepaidCardIntroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_prepaid_card_intro, null, false, bindingComponent);
  }
}
