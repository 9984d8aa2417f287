/*
 * Fills one category item's views from a Category through a generated CategoryItemBinding. Name
 * and offer and store counts are written only when StringUtils.hasValue accepts them, and the
 * image URL is always passed to ImageUtils.loadUrl. The base class takes the same binding and
 * keeps the context and preferences.
 */
package com.valririo.app.category.view;

import androidx.viewbinding.ViewBinding;

import com.valririo.app.common.BindingBaseView;
import com.valririo.app.databinding.CategoryItemBinding;
import com.valririo.app.networkapi.model.Category;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;

public class CategoryBinder extends BindingBaseView {

    private final CategoryItemBinding binding;

    public CategoryBinder(ViewBinding mBinding) {
        super(mBinding);

        // The constructor accepts any ViewBinding, but this cast throws ClassCastException unless
        // it is a CategoryItemBinding.
        binding = (CategoryItemBinding) mBinding;
    }

    public void bindCategory(Category category) {

        // A text view is only written when the value passes hasValue, so a missing value leaves
        // whatever text that view already shows.
        if (StringUtils.hasValue(category.name)) {
            binding.textViewCategoryName.setText(category.name);
        }
        if (StringUtils.hasValue(category.offersSize)) {
            // For example an offersSize of 12 gives "12 Offers".
            binding.textViewOfferCount.setText(MessageFormat.format("{0} Offers", category.offersSize));
        }
        if (StringUtils.hasValue(category.storesSize)) {
            binding.textViewStoreCount.setText(MessageFormat.format("{0} Stores", category.storesSize));
        }

        // Runs even when imageUrl is empty, so how missing URLs are handled is up to ImageUtils.
        ImageUtils.loadUrl(binding.imageViewCategory, category.imageUrl);

    }

}
