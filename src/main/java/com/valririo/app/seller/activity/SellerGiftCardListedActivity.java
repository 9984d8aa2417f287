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

/**
 * The confirmation screen for a listed gift card, loaded by slug. From here the seller can go to
 * the intro, to support or to their listings.
 */
public class SellerGiftCardListedActivity extends DDContentActivityNew implements SellerStoreLoader.ProductListener {

    public static void start(Context context, String slug) {
        Intent intent = new Intent(context, SellerGiftCardListedActivity.class);
        // The "slug" key must match readArguments. If it is missing, the slug is an empty string.
        intent.putExtra("slug", slug);
        context.startActivity(intent);
    }

    private String slug;

    @Override
    protected void handleExtras(Bundle data) {
        super.handleExtras(data);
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
        // Returns true without inflating anything, so the menu holds no items.
        return true;
    }

    @Override
    public ViewBinding getContentBinding() {
        binding20 = SellerGiftCardListedBinding.inflate(getLayoutInflater());

        return binding20;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    private SellerGiftCardListedBinding binding20;

    @Override
    protected void onContentReady() {
        // listingApi is created here and used in loadData, so it must exist before any load runs.
        listingApi = new SellerStoreLoader().setProductListener(this);
    }

    /**
     * Each navigation action finishes this screen, so back does not return to it.
     */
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

        binding20.btnViewListings.setOnClickListener(this::goToMyListings);
        binding20.sellGiftTextView.setOnClickListener(this::goToIntro);
        binding20.contactUsButton.setOnClickListener(this::contactSupport);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (NetworkUtils.isNetworkAvailable(this)) {
            // When offline, the empty state is shown instead of a request.
            showLoading();
            listingApi.loadSellerProducts(slug);
        } else {
            showEmpty();
        }

    }

    private SellerStoreLoader listingApi;

    @Override
    public void onProductsLoaded(SellerProductListedResponse response) {
        showContent();
        showListing(response);
    }

    @Override
    public void onProductsError(ApiError error) {
        showError(error.getErrorMessage());
    }

    private void showListing(SellerProductListedResponse response) {
        // Views are left untouched if the result arrives while finishing.
        if (isFinishing()) {
            return;
        }
        binding20.emailTextView.setText(UserSession.getEmail());
        // MessageFormat's "{0}" formats numbers with locale grouping, so 1234567 shows as
        // "1,234,567". Strings pass through unchanged.
        binding20.phoneNoTextView.setText(MessageFormat.format("{0}", UserSession.getPhoneNumber()));
        binding20.statusTextView.setText(response.product.status);
        binding20.estimatedTextView.setText(response.product.estimatedTime);
        binding20.storeNameTitle.setText(MessageFormat.format("{0} Gift Card", response.store.name));
        ImageUtils.loadUrl(binding20.storeImageView, response.store.photoUrl);
        // The rupees string resource is filled with the product's MRP, and the next line uses its
        // NRP.
        binding20.currentValueText.setText(getString(R.string.rupees, response.product.mrp));
        binding20.listedPriceText.setText(getString(R.string.rupees, response.product.nrp));
        binding20.listingDateTextView.setText(MessageFormat.format("{0}", response.voucher.createdAt));
        binding20.cardNumberTextView.setText(MessageFormat.format("{0}", response.voucher.code));
        binding20.pinTextView.setText(MessageFormat.format("{0}", response.voucher.pin));
        binding20.expiryTextView.setText(MessageFormat.format("{0}", response.voucher.expiryDate));
        binding20.commentTextView.setText(response.product.comment);
    }
}
