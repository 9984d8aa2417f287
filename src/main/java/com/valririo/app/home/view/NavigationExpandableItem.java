/*
 * Collapsible section header for the drawer, identified by an integer id and titled by a string
 * resource. Store rows and view-all rows name it as their section header when they are built. Each
 * bind resolves the title from the row's own context and picks the trailing icon from the current
 * expansion state, so rebinding after an expand or collapse swaps the icon.
 */
package com.valririo.app.home.view;

import eu.davidea.viewholders.ExpandableViewHolder;

import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valririo.app.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class NavigationExpandableItem
    extends AbstractExpandableHeaderItem<NavigationExpandableItem.NavigationExpandableVH, AbstractSectionableItem> {

  private int itemId;
  /**
   * A string resource id rather than text, because this item has no Context of its own; it is
   * resolved on every bind.
   */
  private int titleRes;

  public NavigationExpandableItem(int id, int titleRes) {
    this.itemId = id;
    this.titleRes = titleRes;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof NavigationExpandableItem) {
      final NavigationExpandableItem item = (NavigationExpandableItem) o;
      // Equality by id only, so two headers with the same id but different titles are equal.
      return itemId == item.itemId;
    }

    return false;
  }

  @Override public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, NavigationExpandableVH holder,
      int position, List<Object> payloads) {
    // Uses the context of the bound view, the only Context available to this item.
    holder.textViewNavigationTitle.setText(holder.itemView.getContext().getString(titleRes));

    // Expanded items show a "remove" icon, collapsed ones an "add" icon
    if (isExpanded()) {
      // The icon goes in the end slot; the start, top and bottom slots are set to null on every
      // bind.
      holder.textViewNavigationTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
          androidx.core.content.ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_remove), null);
    } else {
      holder.textViewNavigationTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
          androidx.core.content.ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_add), null);
    }
  }

  @Override public int getLayoutRes() {
    return R.layout.item_navigation_my_account;
  }

  @Override public int getItemViewType() {
    return 1001;
  }

  @Override public NavigationExpandableVH createViewHolder(View view,
      FlexibleAdapter<IFlexible> adapter) {
    return new NavigationExpandableVH(view, adapter);
  }

  static class NavigationExpandableVH extends ExpandableViewHolder {

    @BindView(R.id.textViewNavigationTitle) AppCompatTextView textViewNavigationTitle;

    NavigationExpandableVH(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      // ButterKnife.bind looks up NavigationExpandableVH_ViewBinding, which fills
      // textViewNavigationTitle; bindViewHolder needs that field set.
      ButterKnife.bind(this, view);
    }
  }
}
