// Stand-in for FlexibleAdapter 5 (not served by the registry): a header whose sub items show
// while it is expanded.
package eu.davidea.flexibleadapter.items;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.viewholders.ExpandableViewHolder;

public abstract class AbstractExpandableHeaderItem<VH extends ExpandableViewHolder, S extends ISectionable>
        extends AbstractFlexibleItem<VH> implements IExpandable<VH, S>, IHeader<VH> {
    protected boolean mExpanded = false;
    protected List<S> mSubItems = new ArrayList<>();

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public List<S> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(S subItem) {
        mSubItems.add(subItem);
    }
}
