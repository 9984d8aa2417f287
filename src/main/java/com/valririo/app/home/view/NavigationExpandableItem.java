package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valririo.app.R;

import eu.davidea.flexibleadapter.b;
import eu.davidea.flexibleadapter.items.e;
import eu.davidea.flexibleadapter.items.h;

import java.util.List;

/**
 * Expandable parent row. StoreSubMenuItem and ViewAllSubMenuItem take it as their header. Equality
 * rests only on itemId.
 */
public class NavigationExpandableItem
    extends eu.davidea.flexibleadapter.items.a<NavigationExpandableItem.NavigationExpandableVH, e> {

  private int itemId;
  /**
   * Kept as a resource id and resolved on every bind with the view's context.
   * NavigationAccountItem resolves its title once instead.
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
      return itemId == item.itemId;
    }

    return false;
  }

  @Override public void n(b<h> adapter, NavigationExpandableVH holder,
      int position, List<Object> payloads) {
    holder.textViewNavigationTitle.setText(holder.itemView.getContext().getString(titleRes));

    // Expanded items show a "remove" icon, collapsed ones an "add" icon
    if (c()) {
      // Both branches set the end drawable, so a reused holder never keeps the other state's icon.
      holder.textViewNavigationTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
          androidx.core.content.a.e(holder.itemView.getContext(), R.drawable.ic_remove), null);
    } else {
      holder.textViewNavigationTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
          androidx.core.content.a.e(holder.itemView.getContext(), R.drawable.ic_add), null);
    }
  }

  @Override public int d() {
    return R.layout.item_navigation_my_account;
  }

  @Override public int o() {
    return 1001;
  }

  @Override public NavigationExpandableVH j(View view,
      b<h> adapter) {
    return new NavigationExpandableVH(view, adapter);
  }

  static class NavigationExpandableVH extends eu.davidea.viewholders.b {

    @BindView(R.id.textViewNavigationTitle) AppCompatTextView textViewNavigationTitle;

    NavigationExpandableVH(View view, b adapter) {
      super(view, adapter);
      // This holder binds its own views here. It extends the library view holder rather than
      // BaseViewHolder.
      ButterKnife.b(this, view);
    }
  }
}
