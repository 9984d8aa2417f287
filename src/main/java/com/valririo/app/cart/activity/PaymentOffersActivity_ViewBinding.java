/*
 * Connects PaymentOffersActivity's view fields and click handlers to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the target. It
 * then attaches debouncing click listeners to the two shop images, which call the activity's
 * handlers. unbind undoes all of this and can succeed only once, because it nulls target and a
 * second call throws.
 */
package com.valririo.app.cart.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.html.HtmlTextView;

public class PaymentOffersActivity_ViewBinding extends DDActivity_ViewBinding {
    /**
     * Non-null between construction and the first unbind, and it serves as the "already unbound"
     * marker.
     */
    private PaymentOffersActivity target;

    /**
     * These two views are kept so unbind can detach their listeners.
     */
    private View viewShopProduct;
    private View viewShopGiftCard;

    /**
     * Each findRequired call throws when the layout lacks the id or the view has another type. The
     * quoted string names the field or method in that error.
     */
    public PaymentOffersActivity_ViewBinding(final PaymentOffersActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The order of these assignments doesn't matter; each one only writes its own field on the
        // target.
        target.imageViewPaymentGateway = Utils.findRequiredViewAsType(source, R.id.imageViewPaymentGateway, "field 'imageViewPaymentGateway'", DDImageView.class);
        target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", AppCompatTextView.class);
        target.textViewValidity = Utils.findRequiredViewAsType(source, R.id.textViewValidity, "field 'textViewValidity'", AppCompatTextView.class);
        target.textViewOfferTitle = Utils.findRequiredViewAsType(source, R.id.textViewOfferTitle, "field 'textViewOfferTitle'", AppCompatTextView.class);
        target.textViewOfferTerms = Utils.findRequiredViewAsType(source, R.id.textViewOfferTerms, "field 'textViewOfferTerms'", HtmlTextView.class);
        view = Utils.findRequiredView(source, R.id.imageViewShopProduct, "method 'onShopProductClicked'");
        viewShopProduct = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat taps until the current one has
        // been handled, so a double tap doesn't launch the product list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShopProductClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewShopGiftCard, "method 'onShopGiftCardClicked'");
        viewShopGiftCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShopGiftCardClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentOffersActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewPaymentGateway = null;
        target.textViewOffer = null;
        target.textViewValidity = null;
        target.textViewOfferTitle = null;
        target.textViewOfferTerms = null;

        // Removing the listeners drops the anonymous listeners' references to the activity, so
        // those views no longer hold onto it.
        viewShopProduct.setOnClickListener(null);
        viewShopProduct = null;
        viewShopGiftCard.setOnClickListener(null);
        viewShopGiftCard = null;

        // The base class clears its own bindings after this class's fields are released.
        super.unbind();
    }
}
