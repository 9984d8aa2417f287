/*
 * Gives typed access to the date-time, team and versus texts of an upcoming match layout, plus a
 * Space view. Besides the constructor, the static bind methods attach this binding to a view that
 * is already inflated, which suits list rows created elsewhere.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.valririo.app.R;

public abstract class UpcomingMatchBinding extends ViewDataBinding {
  public final AppCompatTextView dateTimeTextView;

  public final AppCompatTextView teamOneTextView;

  public final AppCompatTextView teamTwoTextView;

  /**
   * A Space only reserves room in the layout and draws nothing.
   */
  public final Space tempView;

  public final AppCompatTextView versusTextView;

  protected UpcomingMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateTimeText, AppCompatTextView teamOneText, AppCompatTextView teamTwoText,
      Space tempSpace, AppCompatTextView versusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTimeTextView = dateTimeText;
    this.teamOneTextView = teamOneText;
    this.teamTwoTextView = teamTwoText;
    this.tempView = tempSpace;
    this.versusTextView = versusText;
  }

  /**
   * Uses the library's default binding component, so callers need to pass only the row's root
   * view.
   */
  public static UpcomingMatchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpcomingMatchBinding bind(View view, Object component) {
    // Binds the given view against layout_upcoming_match and casts the result, so the view must
    // come from that layout for the cast to hold.
    return (UpcomingMatchBinding) ViewDataBinding.bind(component, view, R.layout.layout_upcoming_match);
  }
}
