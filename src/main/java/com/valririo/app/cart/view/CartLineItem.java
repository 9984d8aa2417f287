/*
 * Shows one cart line in a FlexibleAdapter list: store image, product name, amount, cashback,
 * e-voucher label, quantity, delivery note, payment-gateway offers and a surcharge card. Each item
 * also owns a dialog that lists its surcharges. The constructor builds that dialog once, from
 * lineItem.surcharges, with its own inner adapter of SurchargeItem rows. bindViewHolder() then
 * fills the row through data binding and wires three interactions. Tapping the offers label
 * toggles the offer list, tapping "More" opens PaymentOffersActivity, and tapping the surcharge
 * card shows the prebuilt dialog.
 */
package com.valririo.app.cart.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.cart.activity.PaymentOffersActivity;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.databinding.CartItemBinding;
import com.valririo.app.databinding.SurchargeDialogBinding;
import com.valririo.app.networkapi.model.LineItem;
import com.valririo.app.networkapi.model.PaymentGateWayOffer;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ListUtils;

import java.text.MessageFormat;
import java.util.List;

public final class CartLineItem extends BaseRecyclerItem<CartLineItem.CartLineVH> {
    /**
     * Created in createSurchargeDialog() during construction. The surcharge card opens it and the
     * dialog's Got it button closes it.
     */
    private Dialog dialog;
    private final LineItem lineItem;
    /**
     * Holds one SurchargeItem per surcharge key. It is filled only in createSurchargeDialog(), so
     * later changes to lineItem.surcharges do not reach the dialog.
     */
    private final ItemAdapter surchargeAdapter;

    public final LineItem getLineItem() {
        return lineItem;
    }

    public CartLineItem(Context context, LineItem lineItem) {
        super(context);
        this.lineItem = lineItem;
        surchargeAdapter = new ItemAdapter();
        // The dialog is built once here from lineItem.surcharges as it is at construction. bindViewHolder()
        // later reads the same field only to show or hide the card.
        createSurchargeDialog();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cart_line;
    }

    @Override
    public CartLineVH createViewHolder(
            View view,
            eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new CartLineVH(view, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter,
            CartLineVH holder, int position, List<Object> payloads) {
        // Each view is fetched behind a null check on the holder and its binding, so a row without
        // a binding skips that piece without failing.
        DDImageView storeImageView = (holder != null && (holder.getBinding() != null)) ? holder.getBinding().storeImage : null;
        if (storeImageView != null)
            storeImageView.loadImage(lineItem.photoUrlNew, R.drawable.store_default);

        // The rupee sign is joined to the raw amount directly, not through R.string.rupees as the
        // other line items do.
        String amountLabel = "₹" + lineItem.amount;

        TextView productNameText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                .storeNameText : null;
        if (productNameText != null) productNameText.setText(lineItem.productName);

        TextView amountText = holder != null && (holder.getBinding() != null) ? holder.getBinding().amountText : null;
        if (amountText != null) amountText.setText(amountLabel);

        // A zero cashback sets empty text, not old text, so a recycled row does not keep another
        // line's cashback.
        if (lineItem.cashbackRupees != 0.0) {
            TextView cashbackAmountText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .cashbackAmountText : null;
            if (cashbackAmountText != null)
                cashbackAmountText.setText(MessageFormat.format("{0} Cashback", AppUtils.formatRupees(this.context, lineItem.cashbackRupees)));
        } else {
            TextView cashbackAmountText = (holder != null) && (holder.getBinding() != null) ? holder.getBinding()
                    .cashbackAmountText : null;
            if (cashbackAmountText != null) cashbackAmountText.setText("");
        }

        View eVoucherText = holder != null && (holder.getBinding() != null) ? holder.getBinding().eVoucherText : null;
        // The voucher label shows only for a non-null, non-empty redemptionType.
        if (eVoucherText != null) eVoucherText.setVisibility((lineItem.redemptionType != null && lineItem.redemptionType.length() != 0) ? View.VISIBLE : View.GONE);

        // This is the same eVoucherText view as above, read again as a TextView so its text can be
        // set.
        TextView eVoucherText2 = holder != null && (holder.getBinding() != null) ? holder.getBinding().eVoucherText : null;
        if (eVoucherText2 != null)
            eVoucherText2.setText(lineItem.redemptionType == null ? "" : lineItem.redemptionType);

        TextView quantityText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                .quantityText : null;
        if (quantityText != null) quantityText.setText(String.valueOf(lineItem.totalProduct));

        TextView deliveryText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                .deliveryText : null;
        if (deliveryText != null) deliveryText.setText(lineItem.deliveryNote != null ? lineItem.deliveryNote : "");

        // lineItem.offers and its paymentGateWays are used directly here and must be non-null.
        // Only the offers list inside them may be empty.
        if (ListUtils.isNotEmpty(lineItem.offers.paymentGateWays.offers)) {
            View offersAvailableText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .offersAvailableText : null;
            if (offersAvailableText != null) offersAvailableText.setVisibility(View.VISIBLE);

            TextView offersAvailableText2 = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .offersAvailableText : null;
            if (offersAvailableText2 != null) {
                // The plural form and the number shown both come from paymentGateWays.count, not
                // from the list size. For example, a count of 3 picks the plural form with 3 in
                // it.
                offersAvailableText2.setText(this.context.getResources().getQuantityString(R.plurals.gateway_offer, this.lineItem.offers.paymentGateWays.count, this.lineItem.offers.paymentGateWays.count));
            }

            View offerLayout = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .offerLayout : null;
            // The list starts collapsed and is emptied on every bind, so rebinding does not stack
            // a second copy of the offer views.
            if (offerLayout != null) offerLayout.setVisibility(View.GONE);

            LinearLayout offerLayout2 = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .offerLayout : null;
            if (offerLayout2 != null) offerLayout2.removeAllViews();

            // Each offer becomes one inflated view whose text is the title, a space and a
            // clickable "More" that opens that offer's details.
            for (PaymentGateWayOffer.PGOffers offer : lineItem.offers.paymentGateWays.offers) {
                LayoutInflater inflater = LayoutInflater.from(this.context);

                LinearLayout offerLayout3 = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                        .offerLayout : null;
                // Passing offerLayout as the parent with attachToRoot false gives the view the
                // parent's layout params. The view is attached later by addView.
                View offerView = inflater.inflate(R.layout.layout_payment_gateway_offer, offerLayout3, false);
                AppCompatTextView offerText = offerView.findViewById(R.id.offerTextView);
                // Without LinkMovementMethod the clickable "More" span would not receive taps.
                offerText.setMovementMethod(LinkMovementMethod.getInstance());
                offerText.setText(new com.fueled.snippety.core.Truss().append(offer.title).append(" ").appendSelective("More", new com.fueled.snippety.core.Snippety().clickable(() -> openOfferDetails(offer, this))).build());

                LinearLayout offerLayout4 = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                        .offerLayout : null;
                if (offerLayout4 != null) offerLayout4.addView(offerView);
            }
        } else {
            View offersAvailableText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .offersAvailableText : null;
            if (offersAvailableText != null) offersAvailableText.setVisibility(View.GONE);

            View offerLayout = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .offerLayout : null;
            if (offerLayout != null) offerLayout.setVisibility(View.GONE);
        }

        // The listener is set even when there are no offers. In that case the label is GONE and
        // cannot be tapped.
        View offersAvailableText = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                .offersAvailableText : null;
        if (offersAvailableText != null)
            offersAvailableText.setOnClickListener((View v) -> {
                toggleOffersVisibility(holder, v);
            });

        // The card shows only when surcharges exist and have at least one key. This matches the
        // check used to fill the dialog.
        if (lineItem.surcharges == null || lineItem.surcharges.keySet() == null || lineItem.surcharges.keySet().isEmpty()) {
            View surchargeCard = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .surchargeCard : null;
            if (surchargeCard != null) surchargeCard.setVisibility(View.GONE);
        } else {
            View surchargeCard = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .surchargeCard : null;
            if (surchargeCard != null) surchargeCard.setVisibility(View.VISIBLE);
        }

        View surchargeCard2 = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                .surchargeCard : null;
        // The tap shows the dialog that was built once in the constructor.
        if (surchargeCard2 != null)
            surchargeCard2.setOnClickListener((View v) -> {
                showDialog(this, v);
            });
    }

    // Builds the dialog that lists the surcharges of this line item.
    private final void createSurchargeDialog() {
        // The layout is inflated with no parent because it becomes the dialog's content view.
        View surchargeDialog = LayoutInflater.from(this.context).inflate(R.layout.dialog_surcharge, null);
        SurchargeDialogBinding dialogBinding = SurchargeDialogBinding.bind(surchargeDialog);

        JsonObject surcharges = lineItem.surcharges;
        if (surcharges != null && surcharges.keySet() != null && !surcharges.keySet().isEmpty()) {
            for (String key : surcharges.keySet()) {
                // Each value must be a JSON primitive for getAsString. For example, key "Card"
                // with value "1.5" gives a row with title "Card", percentage "1.5" and the line's
                // saveSurchargeText as its note.
                surchargeAdapter.addItem(new SurchargeItem(context, key, surcharges.get(key).getAsString(), lineItem.saveSurchargeText));
            }
        }

        eu.davidea.flexibleadapter.common.FlexibleItemDecoration dividerDecoration = new eu.davidea.flexibleadapter.common.FlexibleItemDecoration(context);
        // The divider applies to rows of the layout_surcharge view type, which is the layout
        // SurchargeItem uses.
        dividerDecoration.withDivider(R.drawable.light_divider, R.layout.layout_surcharge);
        dialogBinding.revSurcharge.addItemDecoration(dividerDecoration);
        dialogBinding.revSurcharge.setAdapter(surchargeAdapter);

        // The Got it button closes the dialog, and the dialog stays built for the next tap.
        dialogBinding.btnGotIt.setOnClickListener((View view) -> dismissDialog(this, view));

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setView(surchargeDialog);
        dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent colour lets the dialog layout's own background show instead of the
            // default window frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Opens PaymentOffersActivity for the offer's name, using this item's context.
     */
    private static final void openOfferDetails(PaymentGateWayOffer.PGOffers offer, CartLineItem item) {
        PaymentOffersActivity.start(item.context, offer.name);
    }

    /**
     * Flips offerLayout between VISIBLE and GONE. A missing holder, binding or layout reads as
     * hidden, and the else branch then finds no view and does nothing.
     */
    private static final void toggleOffersVisibility(CartLineVH holder, View view) {
        boolean isVisible = holder != null && (holder.getBinding() != null) && holder.getBinding().offerLayout != null
                && holder.getBinding().offerLayout.getVisibility() == View.VISIBLE;

        if (isVisible) {
            View offerLayout = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .offerLayout : null;
            if (offerLayout != null) offerLayout.setVisibility(View.GONE);
        } else {
            View offerLayout = holder != null && (holder.getBinding() != null) ? holder.getBinding()
                    .offerLayout : null;
            if (offerLayout != null) offerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both helpers use the dialog made in the constructor, which is never null after construction.
     */
    private static final void showDialog(CartLineItem item, View view) {
        item.dialog.show();
    }

    private static final void dismissDialog(CartLineItem item, View view) {
        item.dialog.dismiss();
    }

    /**
     * Keeps the data binding for item_cart_line. It registers itself as the click listener for the
     * add, remove, info and delete views, so its inherited onClick handles those taps.
     */
    public static final class CartLineVH extends BaseViewHolder {
        private CartItemBinding binding;
        private final View view;
        private final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter;

        public final CartItemBinding getBinding() {
            return binding;
        }

        public CartLineVH(
                View view,
                eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
            this.adapter = adapter;
            binding = DataBindingUtil.bind(view);

            View addButton = binding != null ? binding.addButton : null;
            if (addButton != null) addButton.setOnClickListener(this);

            View removeButton = binding != null ? binding.removeButton : null;
            if (removeButton != null) removeButton.setOnClickListener(this);

            View infoIcon = binding != null ? binding.infoIcon : null;
            if (infoIcon != null) infoIcon.setOnClickListener(this);

            View deleteIcon = binding != null ? binding.deleteIcon : null;
            if (deleteIcon != null) deleteIcon.setOnClickListener(this);
        }
    }

    /**
     * Only the same instance counts as equal. hashCode stays consistent with this, since an
     * instance always has the same lineItem.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return this.lineItem.hashCode();
    }
}
