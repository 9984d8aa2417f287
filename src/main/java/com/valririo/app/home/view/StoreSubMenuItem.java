/*
 * Child row under an expandable drawer header that shows one store's name, its payout caption and
 * its default payout. The header passed to the constructor becomes this row's section header.
 * Equality goes by store slug, so two items built for the same store match.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class StoreSubMenuItem extends AbstractSectionableItem<StoreSubMenuItem.StoreSubMenuVH, NavigationExpandableItem> {

  /**
   * Public and final: the store is fixed at construction and read directly by equals and bind.
   */
  public final Store store;

  public StoreSubMenuItem(Store store, NavigationExpandableItem navigationExpandableItem) {
    // Registers the given header as this row's section header.
    super(navigationExpandableItem);

    this.store = store;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof StoreSubMenuItem) {
      final StoreSubMenuItem subMenuItem = (StoreSubMenuItem) o;
      // Compares slugs only: the same slug means equal even if name or payout differ.
      return store.slug.equals(subMenuItem.store.slug);
    } else {
      return false;
    }
  }

  @Override public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, StoreSubMenuVH holder,
      int position, List<Object> payloads) {
    holder.textViewName.setText(store.name);
    // MessageFormat joins caption and payout with one space; if both are strings, "Up to" and "5%"
    // give "Up to 5%".
    holder.textViewCashback
        .setText(MessageFormat.format("{0} {1}", store.payoutCaption, store.defaultPayout));
  }

  @Override public int getLayoutRes() {
    return R.layout.item_sub_menu;
  }

  @Override public int getItemViewType() {
    // A fixed view type shared by every store row.
    return 2;
  }

  @Override public StoreSubMenuVH createViewHolder(View view,
      FlexibleAdapter<IFlexible> adapter) {
    return new StoreSubMenuVH(view, adapter);
  }

  static class StoreSubMenuVH extends BaseViewHolder {

    @BindView(R.id.textViewName) protected AppCompatTextView textViewName;

    @BindView(R.id.textViewCashback) protected AppCompatTextView textViewCashback;

    StoreSubMenuVH(View view, FlexibleAdapter adapter) {
      super(view, adapter);
    }
  }
}
