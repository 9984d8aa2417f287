/*
 * Binds the five text views of layout_match_result to a view that is already inflated instead of
 * inflating one. bind passes the default component to bindWithComponent, which gives the view and
 * layout id to ViewDataBinding.bind and casts the result. Each field is final and set once in the
 * protected constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public abstract class MatchResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dateTimeTextView;

  @NonNull
  public final AppCompatTextView teamOneTextView;

  @NonNull
  public final AppCompatTextView teamTwoTextView;

  @NonNull
  public final AppCompatTextView versusTextView;

  @NonNull
  public final AppCompatTextView winnerTextView;

  protected MatchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateTimeTextView, AppCompatTextView teamOneTextView,
      AppCompatTextView teamTwoTextView, AppCompatTextView versusTextView,
      AppCompatTextView winnerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTimeTextView = dateTimeTextView;
    this.teamOneTextView = teamOneTextView;
    this.teamTwoTextView = teamTwoTextView;
    this.versusTextView = versusTextView;
    this.winnerTextView = winnerTextView;
  }

  @NonNull
  public static MatchResultBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil holds, null unless set through
    // DataBindingUtil.setDefaultComponent.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchResultBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from layout_match_result; the cast to this type relies on that layout
    // mapping to MatchResultBinding.
    return (MatchResultBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_match_result);
  }
}
