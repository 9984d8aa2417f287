/*
 * Shows the details of one listed gift card, picked by a slug passed in the launch intent, and
 * offers exits to the intro, to support, or to the listings screen. handleExtras reads the slug,
 * onContentReady creates the loader, and loadData requests the product by slug when the network is
 * available. onProductsLoaded switches to content and fills every field from the response's
 * product, store and voucher parts. onProductsError shows the error message instead. Each exit
 * button starts its target screen and then finishes this one.
 */
package com.valririo.app.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.valririo.app.R;
import com.valririo.app.util.UserSession;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.databinding.SellerGiftCardListedBinding;
import com.valririo.app.networkapi.api.SellerStoreLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.SellerProductListedResponse;
import com.valririo.app.other.ContactUsActivity;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.NetworkUtils;

import java.text.MessageFormat;

public class SellerGiftCardListedActivity extends DDContentActivityNew implements SellerStoreLoader.ProductListener {

    public static void start(Context context, String slug) {
        Intent intent = new Intent(context, SellerGiftCardListedActivity.class);
        // The "slug" key must match the key read in handleExtras.
        intent.putExtra("slug", slug);
        context.startActivity(intent);
    }

    private String slug;

    @Override
    protected void handleExtras(Bundle data) {
        super.handleExtras(data);
        // A missing slug becomes an empty string, and that empty string is still sent to the
        // loader.
        slug = data.getString("slug", "");
    }

    @Override
    protected String getScreenName() {
        return "Sell Gift Card Listed";
    }

    @Override
    protected int getTitleResId() {
        return R.string.sell_gift_card;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no menu items and skips the base implementation.
        return true;
    }

    @Override
    public ViewBinding getContentBinding() {
        contentBinding = SellerGiftCardListedBinding.inflate(getLayoutInflater());

        return contentBinding;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    private SellerGiftCardListedBinding contentBinding;

    @Override
    protected void onContentReady() {
        // loadData needs this loader to send the product request.
        listingApi = new SellerStoreLoader().setProductListener(this);
    }

    protected void goToIntro(View view) {
        SellerGiftCardActivity.start(this);
        finish();
    }

    protected void contactSupport(View view) {
        ContactUsActivity.launch(this);
        finish();
    }

    protected void goToMyListings(View view) {
        Intent intent = new Intent(this, MyListingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Each button starts another screen and finishes this one, so this screen is removed from
        // the back stack.
        contentBinding.btnViewListings.setOnClickListener(this::goToMyListings);
        contentBinding.sellGiftTextView.setOnClickListener(this::goToIntro);
        contentBinding.contactUsButton.setOnClickListener(this::contactSupport);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // When offline, no request is sent and the empty state is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            listingApi.loadSellerProduct(slug);
        } else {
            showEmpty();
        }

    }

    private SellerStoreLoader listingApi;

    @Override
    public void onProductsLoaded(SellerProductListedResponse response) {
        // The content state is shown first, then the fields are filled from the response.
        showContent();
        showListing(response);
    }

    @Override
    public void onProductsError(ApiError error) {
        showError(error.getErrorMessage());
    }

    private void showListing(SellerProductListedResponse response) {
        if (isFinishing()) {
            return;
        }
        // Email and phone come from the stored user session, not from the response.
        contentBinding.emailTextView.setText(UserSession.getEmail());
        // MessageFormat "{0}" converts the value to text; a numeric value gets locale grouping,
        // e.g. 1234567 becomes "1,234,567" in an English locale.
        contentBinding.phoneNoTextView.setText(MessageFormat.format("{0}", UserSession.getPhoneNumber()));
        contentBinding.statusTextView.setText(response.product.status);
        contentBinding.estimatedTextView.setText(response.product.estimatedTime);
        // The store name is followed by " Gift Card".
        contentBinding.storeNameTitle.setText(MessageFormat.format("{0} Gift Card", response.store.name));
        ImageUtils.loadUrl(contentBinding.storeImageView, response.store.photoUrl);
        // The current value comes from mrp and the listed price from nrp, each formatted through
        // the rupees string resource.
        contentBinding.currentValueText.setText(getString(R.string.rupees, response.product.mrp));
        contentBinding.listedPriceText.setText(getString(R.string.rupees, response.product.nrp));
        contentBinding.listingDateTextView.setText(MessageFormat.format("{0}", response.voucher.createdAt));
        contentBinding.cardNumberTextView.setText(MessageFormat.format("{0}", response.voucher.code));
        contentBinding.pinTextView.setText(MessageFormat.format("{0}", response.voucher.pin));
        contentBinding.expiryTextView.setText(MessageFormat.format("{0}", response.voucher.expiryDate));
        contentBinding.commentTextView.setText(response.product.comment);
    }
}
