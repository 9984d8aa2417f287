/*
 * Holds typed handles to an empty-state layout: a ConstraintLayout, an image and two text views.
 * All of them are set once by the protected constructor, which a concrete subclass calls with
 * views found in the inflated tree. The fields are final and marked non-null, so callers read them
 * without null checks and the subclass is expected to supply every one.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyQuestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final AppCompatImageView imgErrorQuest;

  @NonNull
  public final AppCompatTextView txtQuestEmptyDesc;

  @NonNull
  public final AppCompatTextView txtQuestLabel;

  protected EmptyQuestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emptyRoot, AppCompatImageView imgErrorQuest,
      AppCompatTextView txtQuestEmptyDesc, AppCompatTextView txtQuestLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyRoot = emptyRoot;
    this.imgErrorQuest = imgErrorQuest;
    this.txtQuestEmptyDesc = txtQuestEmptyDesc;
    this.txtQuestLabel = txtQuestLabel;
  }
}
