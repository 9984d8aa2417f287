/*
 * Shows the details of one payment-gateway offer picked by a slug. start puts the slug in the
 * intent extras and logExtras reads it back. setupContentViews creates orderSummaryApi with this
 * activity as its listener, and loadData uses that object, so it relies on setupContentViews
 * having run first. The reply arrives in onPaymentGatewayOffers, which fills the toolbar, logo,
 * titles, terms and validity. onPaymentOffersError, or any exception while filling the views,
 * switches the screen to its error state. Two image taps lead on to the gift-card store list and
 * the all-products list.
 */
package com.valririo.app.cart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.dotd.activity.AllProductsActivity;
import com.valririo.app.html.HtmlTextView;
import com.valririo.app.networkapi.api.OrderSummaryApi;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.PaymentOffer;
import com.valririo.app.store.activity.GiftCardStoresActivity;
import com.valririo.app.utilities.NetworkUtils;

import java.text.MessageFormat;

public class PaymentOffersActivity extends DDContentActivity implements OrderSummaryApi.PaymentOffersListener {

    @BindView(R.id.textViewOffer)
    protected AppCompatTextView textViewOffer;
    @BindView(R.id.textViewValidity)
    protected AppCompatTextView textViewValidity;
    @BindView(R.id.textViewOfferTitle)
    protected AppCompatTextView textViewOfferTitle;
    @BindView(R.id.textViewOfferTerms)
    protected HtmlTextView textViewOfferTerms;
    @BindView(R.id.imageViewPaymentGateway)
    protected DDImageView imageViewPaymentGateway;

    private OrderSummaryApi orderSummaryApi;
    private String slug;

    /**
     * The extra key "slug" must match the key logExtras reads.
     */
    public static void start(Context context, String slug) {
        Intent intent = new Intent(context, PaymentOffersActivity.class);
        intent.putExtra("slug", slug);
        context.startActivity(intent);
    }

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        // A missing slug becomes an empty string, and loadData still sends it to
        // fetchPaymentOffers.
        slug = bundle.getString("slug", "");
    }

    @Override
    protected String getScreenName() {
        return "Payment Gateway Offers";
    }

    @Override
    protected int getTitleRes() {
        // Returns no title resource, because the toolbar title is set later from the response in
        // onPaymentGatewayOffers.
        return 0;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_payment_offers;
    }

    @Override
    protected void loadData() {
        // Without a network no request is sent, and the no-internet error state replaces the
        // loading state.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingState();
            // 229 is passed as the request mode and returns as requestMode in both listener
            // callbacks, which ignore it here.
            orderSummaryApi.fetchPaymentOffers(slug, 229);
        } else {
            showErrorState(getString(R.string.no_internet_connection));
        }
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        orderSummaryApi = new OrderSummaryApi().setPaymentOffersListener(this);
    }

    @Override
    public void onPaymentGatewayOffers(Model paymentOfferResponse, int requestMode) {
        // Loading is cleared before the finishing check, so even a reply that arrives while the
        // activity is closing ends the spinner.
        showContent();
        if (isFinishing()) {
            return;
        }
        // A null paymentOffer, paymentGateway or other failure while reading the reply turns the
        // screen into the generic error state. Views already filled before the exception keep
        // their new values.
        try {
            PaymentOffer paymentOffer = paymentOfferResponse.paymentOffer;
            // For example, a gateway title "X" gives the toolbar title "X Offers".
            setToolbarTitle(MessageFormat.format("{0} Offers", paymentOffer.paymentGateway.title));
            imageViewPaymentGateway.loadImage(paymentOffer.paymentGateway.logo);
            textViewOffer.setText(paymentOffer.title);
            // The same offer title goes into both textViewOffer and textViewOfferTitle.
            textViewOfferTitle.setText(paymentOffer.title);
            textViewOfferTerms.setHtml(paymentOffer.terms);
            // Builds two lines: the plain label "Offer Validity", then "startAt - endAt" in bold
            // accent color. For example, startAt "A" and endAt "B" give a second line of "A - B".
            CharSequence offerValidity = new Truss()
                    .append("Offer Validity").appendln()
                    .appendSelective(MessageFormat.format("{0} - {1}", paymentOffer.startAt, paymentOffer.endAt), new Snippety().textStyle(Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(this, R.color.accent)))
                    .build();
            textViewValidity.setText(offerValidity);
        } catch (Exception e) {
            showErrorState(getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onPaymentOffersError(String error, int requestMode) {
        showErrorState(error);
    }

    /**
     * Returns true without inflating anything and without calling super, so the toolbar shows no
     * menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //do nothing
        return true;
    }

    /**
     * ButterKnife wires this handler to the gift-card image through
     * PaymentOffersActivity_ViewBinding.
     */
    @OnClick(R.id.imageViewShopGiftCard)
    protected void onShopGiftCardClicked() {
        GiftCardStoresActivity.start(this);
    }

    @OnClick(R.id.imageViewShopProduct)
    protected void onShopProductClicked() {
        AllProductsActivity.start(this);
    }
}
