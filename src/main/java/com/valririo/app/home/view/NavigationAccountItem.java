/*
 * Non-expandable drawer row that shows one localized title and is identified by an integer id. The
 * title is resolved from its string resource once, in the constructor, so bindViewHolder only
 * copies the stored text into the holder's title view.
 */
package com.valririo.app.home.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class NavigationAccountItem extends BaseRecyclerItem<NavigationAccountItem.NavigationAccountVH> {

  /**
   * The row's identity; both equals and getId read it.
   */
  private int itemId;
  private CharSequence titleText;

  public NavigationAccountItem(Context context, int id, int titleId) {
    super(context);
    this.itemId = id;
    // Resolved once here, so the item keeps this text for its whole life and bind does no resource
    // lookup.
    this.titleText = context.getString(titleId);
  }

  @Override
  public boolean equals(Object o) {
    // Two items with the same id are equal whatever their titles; any other object, including
    // null, is unequal.
    if (o instanceof NavigationAccountItem) {
      final NavigationAccountItem other = (NavigationAccountItem) o;
      return itemId == other.itemId;
    }

    return false;
  }

  @Override public int getLayoutRes() {
    // NavigationExpandableItem returns the same layout. The two differ in getItemViewType(), which returns 2001
    // here and 1001 there.
    return R.layout.item_navigation_my_account;
  }

  @Override public int getItemViewType() {
    return 2001;
  }

  @Override public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, NavigationAccountVH holder,
      int position, List<Object> payloads) {
    // The holder's title view is filled by NavigationAccountVH_ViewBinding and must be non-null
    // here.
    holder.textViewNavigationTitle.setText(titleText);
  }

  @Override public NavigationAccountVH createViewHolder(View view,
      FlexibleAdapter<IFlexible> adapter) {
    return new NavigationAccountVH(view, adapter);
  }

  public int getId() {
    return itemId;
  }

  /**
   * Holds the single title view that NavigationAccountVH_ViewBinding assigns.
   */
  static class NavigationAccountVH extends BaseViewHolder {

    @BindView(R.id.textViewNavigationTitle) AppCompatTextView textViewNavigationTitle;

    NavigationAccountVH(View view, FlexibleAdapter adapter) {
      super(view, adapter);
    }
  }
}
