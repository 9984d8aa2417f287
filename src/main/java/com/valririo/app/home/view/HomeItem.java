/*
 * Abstract recycler item for the home screen that carries a Model. The model is set once in the
 * constructor and read back through getModel.
 */
package com.valririo.app.home.view;

import android.content.Context;

import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

public abstract class HomeItem<VH extends BaseViewHolder> extends BaseRecyclerItem<VH> {

  protected final Model model;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  HomeItem(Context context, Model model) {
    super(context);
    this.model = model;
  }

  public Model getModel() {
    return model;
  }
}
