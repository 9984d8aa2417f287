/*
 * One category shown as a checkbox row in a FlexibleAdapter list that can be filtered by text.
 * bindViewHolder copies the category's name and checked flag onto the checkbox. A tap on the
 * checkbox is passed, with the row's position, to the adapter's item click listener, and that
 * listener decides what changes. filter decides whether the row stays during a search, and equals
 * compares items by category id.
 */
package com.valririo.app.filter.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Category;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class CategoryFilterItem extends BaseRecyclerItem<CategoryFilterItem.CategoryFilterVH>
        implements IFilterable<String> {

    private Category category;

    public CategoryFilterItem(Context context, Category category) {
        super(context);
        this.category = category;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their category ids match with ==.
        return o instanceof CategoryFilterItem &&
                category.id == ((CategoryFilterItem) o).category.id;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CategoryFilterVH holder, int position,
                                      List<Object> payloads) {
        holder.mCheckbox.setText(category.name);
        // The checked flag is read again on every bind, so after a refresh the box shows the
        // category's current state.
        holder.mCheckbox.setChecked(category.isChecked);
    }

    // Matches when any comma- or space-separated word occurs in the name
    @Override
    public boolean filter(String constraint) {
        for (String word : constraint.split("([, ]+)")) {
            if (category.name.toLowerCase().contains(word))
                return true;
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_category_custom_checkbox_row;
    }

    @Override
    public CategoryFilterVH createViewHolder(View view,
                                              FlexibleAdapter<IFlexible> adapter) {
        return new CategoryFilterVH(view, adapter);
    }

    public Category getCategory() {
        return category;
    }

    class CategoryFilterVH extends BaseViewHolder {
        @BindView(R.id.checkbox)
        CheckBox mCheckbox;

        CategoryFilterVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.checkbox)
        void onItemClick(View view) {
            // The position is read from the flexible adapter at the moment of the click.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }
}
