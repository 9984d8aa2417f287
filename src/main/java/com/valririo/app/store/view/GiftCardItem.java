/*
 * Renders one gift card product in a FlexibleAdapter list. Each row shows prices, discount,
 * validity, seller logo, sold count and a badge, with either an Add button or a quantity stepper,
 * and an expandable list of payment-gateway offers. Stepper changes go from the holder to the
 * SelectionListener given at construction. Taps on the add button, menu, seller image and bonus
 * image go to the adapter's item click listener along with the holder's position. Every bind
 * rebuilds the offer rows and collapses them, and tapping the offer count text or its arrow
 * toggles them. Items are equal when their products share an id.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.valririo.app.R;
import com.valririo.app.cart.activity.PaymentOffersActivity;
import com.valririo.app.customview.QuantityView;
import com.valririo.app.databinding.GiftCardItemBinding4;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.store.SelectionListener;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class GiftCardItem extends BaseRecyclerItem<GiftCardItem.GiftCardItemViewHolder> {

    private final Context context;
    private final Products products;
    private final SelectionListener listener;
    /**
     * Set only when the constructor gets a non-null context. While it is null, bindViewHolder
     * skips building offer rows and hides the offer count.
     */
    private LayoutInflater inflater;

    public GiftCardItem(Context context, Products products, SelectionListener onQuantityChangeListener) {
        super(context);
        this.context = context;
        this.products = products;
        this.listener = onQuantityChangeListener;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GiftCardItem) {
            GiftCardItem orderItem = (GiftCardItem) o;
            // Equality uses products.id only, which must be non-null or equals throws
            // NullPointerException.
            return products.id.equals(orderItem.products.id);
        } else
            return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_gift_card_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, GiftCardItemViewHolder holder, int position, List<Object> payloads) {
        // Selling price is shown as the effective price and current price as the face value. For
        // example, sellingPrice 950 and currentPrice 1000 show "₹950" and "₹1000".
        holder.binding.effectivePriceText.setText("₹" + products.sellingPrice);
        holder.binding.typeText.setText(StringUtils.hasValue(products.redemptionType) ? products.redemptionType : "");
        holder.binding.typeText.setVisibility(StringUtils.hasValue(products.redemptionType) ? View.VISIBLE : View.GONE);
        holder.binding.valueText.setText("₹" + products.currentPrice);
        holder.binding.discountPercentText.setText(MessageFormat.format("{0}%", products.discountPercent));
        holder.binding.validityText.setText(products.expiryDate);
        // The logo is loaded only when sellerInfo is present. Otherwise userImage keeps whatever a
        // recycled holder last showed.
        if (products.sellerInfo != null) {
            holder.binding.userImage.loadImage(products.sellerInfo.logo);
        }
        // The total sold count goes through AppUtils.formatCompactAmount and is then joined with
        // the sold label by a space.
        String totalSold=AppUtils.formatCompactAmount(products.totalSold) + " " + context.getString(R.string.gift_card_sold_text);
        holder.binding.giftCardSoldCountText.setText(totalSold);
        // Non-C2C products always show the verified star. C2C products show the success icon when
        // verified and hide the badge otherwise.
        if(products.isC2c) {
            if (products.isVerified) {
                holder.binding.badgeImage.setImageResource(R.drawable.ic_success);
                holder.binding.badgeImage.setVisibility(View.VISIBLE);
            } else {
                holder.binding.badgeImage.setVisibility(View.GONE);
                holder.binding.badgeImage.setImageResource(R.drawable.ic_verified_star);
            }
        } else{
            holder.binding.badgeImage.setVisibility(View.VISIBLE);
            holder.binding.badgeImage.setImageResource(R.drawable.ic_verified_star);
        }

        // The stepper gets the current quantity before its visibility is chosen, so it shows the
        // right count whenever it is shown.
        holder.binding.quantityView.setQuantity(products.quantityAdded);
        // Three states are possible. A quantity above zero shows go-to-cart for C2C or the stepper
        // otherwise, and quantity 0 shows only the Add button.
        if (products.quantityAdded>0){
            // C2C products already added show a go-to-cart button instead of the quantity stepper
            if(products.isC2c){
                holder.binding.addButton.setText(context.getString(R.string.go_to_cart_text));
                holder.binding.addButton.setVisibility(View.VISIBLE);
                holder.binding.quantityView.setVisibility(View.GONE);
            }
            else{
                // The text is reset to add_text because a recycled holder may still carry the
                // go-to-cart text from an earlier C2C bind.
                holder.binding.addButton.setText(context.getString(R.string.add_text));
                holder.binding.addButton.setVisibility(View.GONE);
                holder.binding.quantityView.setVisibility(View.VISIBLE);
            }
        } else{
            holder.binding.addButton.setText(context.getString(R.string.add_text));
            holder.binding.addButton.setVisibility(View.VISIBLE);
            holder.binding.quantityView.setVisibility(View.GONE);
        }

        // The offer text and the dotted divider both depend on offerDetail. The divider is looked
        // up through itemView.findViewById, not through the binding.
        holder.binding.offerDetailsText.setVisibility(StringUtils.hasValue(products.offerDetail) ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.dottedDivider).setVisibility(StringUtils.hasValue(products.offerDetail) ? View.VISIBLE : View.GONE);
        holder.binding.offerDetailsText.setText(StringUtils.hasValue(products.offerDetail) ? products.offerDetail : "");
        // The menu icon appears when any one of the where-to-redeem, how-to-redeem or terms HTML
        // fields has a value.
        holder.binding.menuIcon.setVisibility(StringUtils.hasValue(products.whereToRedeemHtml) || StringUtils.hasValue(products.howToRedeemHtml) || StringUtils.hasValue(products.termsHtml) ? View.VISIBLE : View.GONE);
        holder.binding.bonusImage.setVisibility(products.maxBonus ? View.VISIBLE : View.GONE);
        // products.offers and its paymentGateWays must be non-null here. The section is built only
        // when the offer list is non-empty and an inflater exists.
        if (ListUtils.isNotEmpty(products.offers.paymentGateWays.offers) && inflater != null) {
            holder.binding.offerCountText.setVisibility(View.VISIBLE);
            holder.binding.offerCountImage.setVisibility(View.VISIBLE);
            // Plural choice and the number shown both come from paymentGateWays.count, not from
            // the list size, so the text can differ from the number of rows built below.
            holder.binding.offerCountText.setText(context.getResources().getQuantityString(R.plurals.gateway_offer, products.offers.paymentGateWays.count, products.offers.paymentGateWays.count));
            // Holders are recycled, so the section is collapsed and emptied before rows are added.
            // Without removeAllViews, every bind would append another copy of the offers.
            holder.binding.offerLayout.setVisibility(View.GONE);
            holder.binding.offerLayout.removeAllViews();
            // Arrow is turned over while the offer list is expanded
            holder.binding.offerCountImage.setRotation(holder.binding.offerLayout.getVisibility() == View.GONE ? 0 : 180);
            // Inflates one row per offer without attaching it, then adds it explicitly to
            // offerLayout at the end of the loop.
            for (int i = 0; i < products.offers.paymentGateWays.offers.size(); i++) {
                View view = inflater.inflate(R.layout.layout_payment_gateway_offer, holder.binding.offerLayout, false);
                AppCompatTextView offerTextView = view.findViewById(R.id.offerTextView);
                // LinkMovementMethod lets the clickable "More" span receive taps.
                offerTextView.setMovementMethod(LinkMovementMethod.getInstance());
                // The anonymous listener needs an effectively final index. The gateway name is
                // read from the list when the tap happens, not at bind time.
                final int offerIndex = i;
                // Builds "<title> More", where only "More" is clickable and opens
                // PaymentOffersActivity for that offer's gateway name.
                offerTextView.setText(new com.fueled.snippety.core.Truss()
                        .append(products.offers.paymentGateWays.offers.get(i).title)
                        .append(" ")
                        .appendSelective("More", new com.fueled.snippety.core.Snippety()
                                .clickable(new com.fueled.snippety.core.Snippety.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        String gatewayName=products.offers.paymentGateWays.offers.get(offerIndex).name;
                                        PaymentOffersActivity.start(context, gatewayName);
                                    }
                                }))
                        .build());
                holder.binding.offerLayout.addView(view);
            }
        } else {
            // With no offers, or no inflater, the count, the arrow and the list are all hidden.
            holder.binding.offerCountText.setVisibility(View.GONE);
            holder.binding.offerCountImage.setVisibility(View.GONE);
            holder.binding.offerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public GiftCardItemViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GiftCardItemViewHolder(view, adapter);
    }

    public Products getProducts() {
        return products;
    }

    /**
     * Wires all clicks once, at creation. bindViewHolder only changes content and visibility.
     */
    class GiftCardItemViewHolder extends BaseViewHolder implements QuantityView.OnQuantityChangeListener {

        GiftCardItemBinding4 binding;

        GiftCardItemViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = DataBindingUtil.bind(view);
            // Listeners are attached only when binding succeeded. A null binding leaves every
            // control without handlers.
            if (binding != null) {
                binding.quantityView.setOnQuantityChangeListener(this);
                // The offer list starts collapsed, matching the rotation of 0 that bind gives the
                // arrow.
                binding.offerLayout.setVisibility(View.GONE);
                binding.addButton.setOnClickListener(this::onItemClick);
                binding.menuIcon.setOnClickListener(this::onItemClick);
                binding.userImage.setOnClickListener(this::onItemClick);
                binding.bonusImage.setOnClickListener(this::onItemClick);
                // These two views use the holder itself as listener, so taps reach onClick below
                // rather than onItemClick.
                binding.offerCountText.setOnClickListener(this);
                binding.offerCountImage.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Runs the base click handling first, then toggles the list when the tapped view has
            // one of the two offer-count ids.
            if (v.getId() == R.id.offerCountTextView || v.getId() == R.id.offerCountImageView) {
                toggleOffers();
            }
        }

        /**
         * Flips offerLayout between VISIBLE and GONE, then turns the arrow to 180 when the list is
         * expanded and to 0 when it is collapsed.
         */
        void toggleOffers() {
            if (binding.offerLayout.getVisibility() == View.VISIBLE) {
                binding.offerLayout.setVisibility(View.GONE);
            } else {
                binding.offerLayout.setVisibility(View.VISIBLE);
            }
            binding.offerCountImage.setRotation(binding.offerLayout.getVisibility() == View.GONE ? 0 : 180);
        }

        @Override
        public void onQuantityLimit() {

        }

        /**
         * For example, stepping from 2 to 3 gives quantity 3 and quantityChanged 1, so 2 and 3 are
         * passed. The programmatically flag is not consulted, so every change is forwarded.
         */
        @Override
        public void onQuantityChanged(int quantity, int quantityChanged, boolean programmatically) {
            // The old total, the new total and this holder's position from getFlexibleAdapterPosition() are passed to
            // the selection listener.
            listener.onSelectionChanged(quantity - quantityChanged, quantity, getFlexibleAdapterPosition());
        }

        void onItemClick(View v) {
            // Gets the adapter position at tap time, so the listener receives the row's current
            // position rather than its position at bind time.
            mAdapter.mItemClickListener.onItemClick(v, getFlexibleAdapterPosition());
        }

    }

}
