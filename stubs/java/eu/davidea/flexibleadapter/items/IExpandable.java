// Stand-in for FlexibleAdapter 5 (not served by the registry): an item with sub items that
// the adapter shows below it while it is expanded.
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IExpandable<VH extends RecyclerView.ViewHolder, S extends IFlexible> extends IFlexible<VH> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<S> getSubItems();
}
