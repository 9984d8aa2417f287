/*
 * Fills a store banner with a selling title and the store's image. bindStore can be called
 * repeatedly, and each call overwrites the title and reloads the image into the same binding.
 */
package com.valririo.app.seller.view;

import com.valririo.app.R;
import com.valririo.app.common.BindingBaseView;
import com.valririo.app.databinding.StoreBannerBinding;
import com.valririo.app.utilities.ImageUtils;

import java.text.MessageFormat;

public class SellGiftCardBanner extends BindingBaseView {
    
    StoreBannerBinding bannerBinding;
    
    public SellGiftCardBanner(StoreBannerBinding viewBinding) {
        super(viewBinding);
        bannerBinding = viewBinding;
    }
    
    public void bindStore(String name, String imageUrl) {
        // A name of Acme gives the title "Sell Acme Gift Card".
        bannerBinding.storeNameTitleText.setText(MessageFormat.format("Sell {0} Gift Card", name));
        ImageUtils.loadUrlWithPlaceholder(bannerBinding.storeImageView, imageUrl, R.drawable.store_default);
    }
}
