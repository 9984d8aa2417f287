/*
 * Hooks the contact-us button in the given binding so that each tap opens the contact screen
 * through ContactUsActivity.launch, using the context the base view provides.
 */
package com.valririo.app.seller.view;

import android.view.View;

import com.valririo.app.common.BindingBaseView;
import com.valririo.app.databinding.BulkSellerBinding;
import com.valririo.app.other.ContactUsActivity;

public final class ContactUsBanner extends BindingBaseView {
    
    public ContactUsBanner(BulkSellerBinding binding) {
        super(binding);
        binding.contactUsButton.setOnClickListener(this::openContactUs);
    }
    
    private void openContactUs(View view) {
        ContactUsActivity.launch(context);
    }
}
