// Stand-in for FlexibleAdapter 5 (not served by the registry): a click on it expands or
// collapses its item.
package eu.davidea.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class ExpandableViewHolder extends FlexibleViewHolder {

    public ExpandableViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        view.setOnClickListener(this);
    }

    protected void toggleExpansion() {
        int position = getFlexibleAdapterPosition();
        if (mAdapter.isExpanded(position)) {
            mAdapter.collapse(position);
        } else {
            mAdapter.expand(position);
        }
    }

    @Override
    public void onClick(View view) {
        toggleExpansion();
        super.onClick(view);
    }
}
