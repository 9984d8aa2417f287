/*
 * Represents one category as a row under a NavigationExpandableItem header in a flexible-adapter
 * list, showing the category's name and an offer count. Items are equal when their category slugs
 * match. Rows are drawn by CategorySubMenuVH, whose text views the companion binding class fills
 * while the holder is being built.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Category;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class CategorySubMenuItem extends AbstractSectionableItem<CategorySubMenuItem.CategorySubMenuVH, NavigationExpandableItem> {


    public final Category category;

    public CategorySubMenuItem(Category category,NavigationExpandableItem header) {
        super(header);
        this.category = category;
    }

    @Override
    public boolean equals(Object object) {

        if (object instanceof CategorySubMenuItem) {

            CategorySubMenuItem inObj = (CategorySubMenuItem) object;
            // Only the slug is compared, so items for the same slug under different headers are
            // still equal.
            return this.category.slug.equals(inObj.category.slug);
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CategorySubMenuVH holder, int position, List<Object> payloads) {

        holder.textViewName.setText(category.name);
       // When offersSize is a number, MessageFormat formats it with locale grouping, e.g. 1200
       // becomes "1,200 Offers" in an English locale.
       holder.textViewCashback.setText(MessageFormat.format("{0} Offers",category.offersSize));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sub_menu;
    }

    @Override
    public int getItemViewType() {
        // GiftCardSubMenuItem inflates the same item_sub_menu layout but returns 1, so the
        // distinct view types keep the holders of the two classes from being handed to the wrong
        // item.
        return 3;
    }

    @Override
    public CategorySubMenuVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CategorySubMenuVH(view, adapter);
    }

    static class CategorySubMenuVH extends BaseViewHolder {

        @BindView(R.id.textViewName)
        protected AppCompatTextView textViewName;
        @BindView(R.id.textViewCashback)
        protected AppCompatTextView textViewCashback;


        CategorySubMenuVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            // Relies on textViewCashback being non-null after super(view, adapter). The colour is
            // set once per holder, not on every bind.
            textViewCashback.setTextColor(ContextCompat.getColor(view.getContext(), R.color.primary));
        }
    }


}
