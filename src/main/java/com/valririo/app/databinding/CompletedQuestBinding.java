/*
 * Holds the list of completed quests and the back-button text view as final fields, which a
 * subclass fills once through the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CompletedQuestBinding extends ViewDataBinding {
  public final RecyclerView revCompletedQuest;

  public final AppCompatTextView txtBackButton;

  protected CompletedQuestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView revCompletedQuest, AppCompatTextView txtBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.revCompletedQuest = revCompletedQuest;
    this.txtBackButton = txtBackButton;
  }
}
