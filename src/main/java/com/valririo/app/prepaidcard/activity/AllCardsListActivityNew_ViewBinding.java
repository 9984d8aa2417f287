/*
 * Binds spCategory and rcvCards of AllCardsListActivityNew after the superclass binds its own
 * views. unbind clears these two fields and then hands back to the superclass unbind.
 */
package com.valririo.app.prepaidcard.activity;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.FlexibleListActivity_ViewBinding;

public final class AllCardsListActivityNew_ViewBinding extends FlexibleListActivity_ViewBinding {
  private AllCardsListActivityNew target;

  public AllCardsListActivityNew_ViewBinding(AllCardsListActivityNew target, View source) {
    super(target, source);

    this.target = target;

    target.spCategory = Utils.findRequiredViewAsType(source, R.id.spCategory, "field 'spCategory'", Spinner.class);
    target.rcvCards = Utils.findRequiredViewAsType(source, R.id.rcvCards, "field 'rcvCards'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllCardsListActivityNew target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.spCategory = null;
    target.rcvCards = null;

    super.unbind();
  }
}
