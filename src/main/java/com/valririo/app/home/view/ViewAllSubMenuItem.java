/*
 * Row inside an expandable drawer section whose look is chosen by an integer viewType rather than
 * by data. Depending on that number it is either a "view all" link with two extra views shown,
 * primary-colored text and a trailing arrow, or a plain section title for top stores or top
 * categories with the extra views hidden and no icon. The section header is given at construction,
 * and equality goes by viewType alone.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class ViewAllSubMenuItem extends AbstractSectionableItem<ViewAllSubMenuItem.ViewAllSubMenuVH, NavigationExpandableItem> {

  /**
   * Public and mutable; a new value shows only after the next bind.
   */
  public int viewType;

  public ViewAllSubMenuItem(int viewType, NavigationExpandableItem navigationExpandableItem) {
    // Registers the given header as this row's section header.
    super(navigationExpandableItem);

    this.viewType = viewType;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ViewAllSubMenuItem) {
      final ViewAllSubMenuItem subMenuItem = (ViewAllSubMenuItem) o;
      // Equal whenever viewType matches; the section header is not compared, so same-type rows
      // under different headers are equal.
      return viewType == subMenuItem.viewType;
    } else {
      return false;
    }
  }

  /**
   * Any viewType outside 1 to 5 matches no branch and leaves the holder exactly as it was.
   */
  @Override public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewAllSubMenuVH holder,
      int position, List<Object> payloads) {
    // Types 1-3 show a "view all" row, 4 and 5 show a section title
    if (viewType == 1 || viewType == 2 || viewType == 3) {
      // Types 1, 2 and 3 render identically; the number only tells them apart for equals.
      holder.view1.setVisibility(View.VISIBLE);
      holder.view2.setVisibility(View.VISIBLE);
      holder.textViewName
          .setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.primary));
      holder.textViewName.setText(holder.itemView.getContext().getString(R.string.view_all_text));
      holder.textViewName.setCompoundDrawablesWithIntrinsicBounds(null, null,
          androidx.core.content.ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_right_arrow), null);
    } else if (viewType == 4) {
      // Each branch sets visibility, color, text and icons, so a recycled holder keeps nothing
      // from its previous type. Example: a holder last bound as type 1 and reused for type 4 loses
      // its arrow and both extra views.
      holder.view1.setVisibility(View.GONE);
      holder.view2.setVisibility(View.GONE);
      holder.textViewName.setTextColor(
          androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.primary_text));
      holder.textViewName
          .setText(holder.itemView.getContext().getString(R.string.text_top_stores));
      // Clears all four compound slots, removing the arrow a "view all" bind may have set.
      holder.textViewName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    } else if (viewType == 5) {
      // Type 5 differs from type 4 only in its title text.
      holder.view1.setVisibility(View.GONE);
      holder.view2.setVisibility(View.GONE);
      holder.textViewName.setTextColor(
          androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.primary_text));
      holder.textViewName.setText(holder.itemView.getContext().getString(R.string.top_categories));
      holder.textViewName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
  }

  @Override public int getLayoutRes() {
    return R.layout.item_view_all_sub_menu;
  }

  @Override public ViewAllSubMenuVH createViewHolder(View view,
      FlexibleAdapter<IFlexible> adapter) {
    return new ViewAllSubMenuVH(view, adapter);
  }

  static class ViewAllSubMenuVH extends BaseViewHolder {

    @BindView(R.id.textViewName) protected AppCompatTextView textViewName;

    @BindView(R.id.view1) protected View view1;

    @BindView(R.id.view2) protected View view2;

    ViewAllSubMenuVH(View view, FlexibleAdapter adapter) {
      super(view, adapter);
    }
  }
}
