/*
 * Wraps a Category as a FlexibleAdapter list item. It supplies the layout, creates a CategoryVH
 * for each inflated view, and copies image, name and offer count into the holder on every bind.
 * Equality is based on the category slug alone, so the adapter treats two items with the same slug
 * as the same entry.
 */
package com.valririo.app.category.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.networkapi.model.Category;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class CategoryItem extends BaseRecyclerItem<CategoryItem.CategoryVH> {

    private final Category category;

    public CategoryItem(Context context, Category category) {
        super(context);
        this.category = category;
    }

    /**
     * Items are equal when their categories have equal slugs, whatever their other fields hold.
     * Any object that is not a CategoryItem, including null, is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CategoryItem) {
            CategoryItem inService = (CategoryItem) o;
            // Reads this item's slug directly and the other item's slug through getCategory().
            return this.category.slug.equals(inService.getCategory().slug);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_category_item;
    }

    @Override
    public CategoryVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The holder's annotated fields are filled by CategoryItem$CategoryVH_ViewBinding through
        // BaseViewHolder.
        return new CategoryVH(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               CategoryVH holder,
                               int position,
                               List<Object> payloads) {

        // All three views are set unconditionally on every bind, so a reused holder never keeps an
        // earlier item's values. Payloads and position are not used, so every bind is a full
        // rebind.
        holder.categoryImage.loadImage(category.imageUrl);
        holder.textViewCategoryName.setText(category.name);
        // For example an offersSize of 5 is shown as "5 Offers".
        holder.textViewOfferCount.setText(MessageFormat.format("{0} Offers", category.offersSize));
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder.
     */
    class CategoryVH extends BaseViewHolder {
        @BindView(R.id.categoryImage)
        DDImageView categoryImage;
        @BindView(R.id.textViewCategoryName)
        AppCompatTextView textViewCategoryName;
        @BindView(R.id.textViewOfferCount)
        AppCompatTextView textViewOfferCount;

        /**
         * Package-private because only createViewHolder above constructs it.
         */
        CategoryVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
