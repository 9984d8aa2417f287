/*
 * Plain drawer row with a title, an optional leading icon and, for rows that open a sub menu, a
 * trailing arrow. The constructor resolves the title and both drawables once from the given
 * context, and the survey entry also gets an image appended to its text. bindViewHolder then only
 * applies these stored values, and whether a leading icon exists also picks the text color.
 */
package com.valririo.app.home.view;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.valririo.app.R;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class NavigationItem extends BaseRecyclerItem<NavigationItem.NavigationItemVH> {

  /**
   * Identity for equals and getId.
   */
  private int itemId;
  private CharSequence titleText;
  private Drawable startIcon;
  private Drawable endIcon;
  /**
   * Set from the constructor argument and also decides whether endIcon is loaded.
   */
  private boolean subMenu;

  public NavigationItem(Context context, int id, int titleId, int startIcon, boolean subMenu) {
    super(context);
    this.itemId = id;
    this.titleText = context.getString(titleId);

    // -1 means no leading icon and leaves startIcon null. Example: new NavigationItem(ctx, id,
    // title, -1, false) ends up with no icons at all.
    if (startIcon != -1) {
      this.startIcon = androidx.core.content.ContextCompat.getDrawable(context, startIcon);
    }

    this.subMenu = subMenu;

    if (this.subMenu) {
      // Rows without a sub menu keep endIcon null, so no arrow is drawn.
      this.endIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_right_arrow);
    }

    // The survey entry gets a "beta" tag image appended to its title
    if (id == R.id.item_earn_from_survey) {
      Drawable betaTagDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_beta_tag);

      // If the tag drawable cannot be loaded, the title keeps its plain text.
      if (betaTagDrawable != null) {
        // Builds the title, then two spaces, then one space carrying an image span of the tag, so
        // the tag shows after a small gap.
        titleText = new Truss().append(titleText).append("  ")
            .appendSelective(" ", new Snippety().image(betaTagDrawable)).build();
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof NavigationItem) {
      final NavigationItem other = (NavigationItem) o;
      // Equal when the ids match, whatever the title, icons or sub menu flag.
      return itemId == other.itemId;
    }

    return false;
  }

  @Override public int getLayoutRes() {
    return R.layout.item_navigation;
  }

  @Override public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, NavigationItemVH holder,
      int position, List<Object> payloads) {
    holder.textViewNavigationTitle.setText(titleText);

    // Example: a row built with startIcon -1 draws its title in secondary_text, and a row with an
    // icon draws it in primary_text.
    if (startIcon == null) {
      holder.textViewNavigationTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.secondary_text));
    } else {
      holder.textViewNavigationTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary_text));
    }

    // All four compound slots are set on every bind, so a recycled holder drops icons from the row
    // it showed before.
    holder.textViewNavigationTitle.setCompoundDrawablesWithIntrinsicBounds(
        startIcon,
        null,
        endIcon,
        null);
  }

  @Override public NavigationItemVH createViewHolder(View view,
      FlexibleAdapter<IFlexible> adapter) {
    return new NavigationItemVH(view, adapter);
  }

  public int getId() {
    return itemId;
  }

  /**
   * True for rows built with a sub menu, which are also the ones showing the arrow.
   */
  public boolean hasSubMenu() {
    return subMenu;
  }

  static class NavigationItemVH extends BaseViewHolder {

    @BindView(R.id.textViewNavigationTitle)
    AppCompatTextView textViewNavigationTitle;

    NavigationItemVH(View view, FlexibleAdapter adapter) {
      super(view, adapter);
    }
  }
}
