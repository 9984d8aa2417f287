/*
 * Shows the items of one campaign Section in a RecyclerView, taking the list to show from the
 * section's type: gift card stores, offers, online stores or products. getItemViewType turns that
 * type into a number, onCreateViewHolder uses the number to pick a layout and holder, and
 * onBindViewHolder fills each row by checking the holder's class. While collapsed, at most four
 * rows are shown; toggleCollapsed switches this and reports the new state to the campaign
 * listener. The product add flow goes from the info dialog to cartHelper, whose results come back
 * through onCartUpdated and onCartError. Holders read the shared section by adapter position when
 * clicked, so setSection must run before any row is bound.
 */
package com.valririo.app.campaign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.cart.CartController;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.campaign.BoolCallback;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.databinding.CouponItemBinding;
import com.valririo.app.databinding.StoreCardBinding2;
import com.valririo.app.databinding.StoreItemBinding;
import com.valririo.app.databinding.StoreItemBinding2;
import com.valririo.app.html.HtmlTagHandler;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.networkapi.model.Section;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.store.fragment.GiftCardInfoDialog;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;

public class CampaignItemsAdapter extends RecyclerView.Adapter implements CartController.CartListener {

    /**
     * Decides which list of the section is counted, bound and clicked, and which view type is
     * used. It stays empty until setSection copies section.type into it.
     */
    private String sectionType = "";
    private Section section;
    private Context context;
    /**
     * Starts true, so a new adapter shows at most four rows until toggleCollapsed runs.
     */
    private boolean collapsed = true;
    /**
     * Built in the constructor with this adapter as its listener, so cart results reach
     * onCartUpdated and onCartError below.
     */
    private CartController cartHelper;
    /**
     * Optional, so toggleCollapsed checks it for null before calling it.
     */
    private BoolCallback campaignListener;

    /**
     * Ties the cart controller to the same context used for strings, colours, dialogs and starting
     * activities.
     */
    CampaignItemsAdapter(Context context) {
        this.context = context;
        cartHelper = new CartController(context).setListener(this);
    }

    @Override
    public int getItemCount() {
        // With no section set yet, the list is empty and nothing is bound.
        if (section == null) return 0;

        // A blank type falls back to the empty string, which matches no case and so gives 0 rows.
        String type = StringUtils.hasValue(this.sectionType) ? this.sectionType : "";

        // each case counts only its own list
        switch (type) {
            case "online_stores":
                if (ListUtils.isNotEmpty(section.stores)) {
                    // Caps the count at four while collapsed. With 7 stores this gives 4 collapsed
                    // and 7 expanded; with 3 stores it gives 3 either way.
                    return collapsed && section.stores.size() > 4 ? 4 : section.stores.size();
                }
                return 0;
            case "offers":
                if (ListUtils.isNotEmpty(section.offers)) {
                    return collapsed && section.offers.size() > 4 ? 4 : section.offers.size();
                }
                return 0;

            case "products":
                if (ListUtils.isNotEmpty(section.products)) {
                    return collapsed && section.products.size() > 4 ? 4 : section.products.size();
                }
                return 0;

            case "gift_card_stores":
                if (ListUtils.isNotEmpty(section.giftCards)) {
                    return collapsed && section.giftCards.size() > 4 ? 4 : section.giftCards.size();
                }
                // An empty list in any case gives 0.
                return 0;


            default:
                return 0;
        }
    }


    /**
     * Reads section.type straight away, so the argument must be non-null. The collapsed flag is
     * kept as it was, and the whole list is redrawn because both the count and the view type may
     * change.
     */
    void setSection(Section section) {
        this.section = section;
        this.sectionType = section.type;
        notifyDataSetChanged();
    }

    /**
     * Returns the full size of the list for the section type and ignores the collapsed cap. With 7
     * offers while collapsed this returns 7, while getItemCount returns 4.
     */
    int getCategoryItemCount() {
        if (section == null) return 0;

        String type = StringUtils.hasValue(this.sectionType) ? this.sectionType : "";

        switch (type) {
            case "gift_card_stores":
                return ListUtils.isNotEmpty(section.giftCards) ? section.giftCards.size() : 0;
            case "offers":
                return ListUtils.isNotEmpty(section.offers) ? section.offers.size() : 0;

            case "products":
                return ListUtils.isNotEmpty(section.products) ? section.products.size() : 0;

            case "online_stores":
                return ListUtils.isNotEmpty(section.stores) ? section.stores.size() : 0;

            default:
                return 0;
        }
    }

    /**
     * The message is shown as a snackbar only when the context is a DDActivity; in any other
     * context nothing is shown.
     */
    @Override
    public void onCartError(String error) {
        if (context instanceof DDActivity) {
            ((DDActivity) context).showSnackbar(error);
        }
    }

    /**
     * The full redraw is needed because the row count changes between capped and uncapped. The
     * listener receives the new value, where true means capped at four.
     */
    void toggleCollapsed() {
        collapsed = !collapsed;
        notifyDataSetChanged();
        if (campaignListener != null) {
            campaignListener.onResult(collapsed);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class was chosen in onCreateViewHolder from the section type, so position
        // indexes the list that matches that type.
        if (holder instanceof GiftCardStoreViewHolder) {
            GiftCardStoreViewHolder h = ((GiftCardStoreViewHolder) holder);
            Store s = section.giftCards.get(position);

            h.binding.storeImg.loadImage(s.photoUrlNew, R.drawable.store_default);
            h.binding.storeName.setText(s.name);
            // MessageFormat formats the number with the default locale, so 1500 becomes "Upto
            // 1,500% Cashback" and 10 becomes "Upto 10% Cashback".
            h.binding.cashbackText.setText(MessageFormat.format("Upto {0}% Cashback", s.maxCashbackPercent));

            // A gift card count of zero shows the no-gift-cards string instead of a count of "0".
            if (s.gcCount != 0) {
                h.binding.offerCount.setText(MessageFormat.format("{0} {1}", s.gcCount, context.getString(R.string.gift_cards)));
            } else {
                h.binding.offerCount.setText(R.string.txt_no_gift_cards);
            }
        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder h = ((ProductViewHolder) holder);
            Products products = section.products.get(position);

            h.binding.storeImageView.loadImage(products.photoUrlNew, R.drawable.store_default);
            // A missing store name leaves the label blank instead of showing " Gift Card" alone.
            h.binding.storeNameTextView.setText(StringUtils.hasValue(products.storeName) ? products.storeName + " Gift Card" : "");
            h.binding.amountTextView.setText(context.getString(R.string.rupees, products.currentPrice));
            h.binding.cashbackTextView.setText(MessageFormat.format("Upto {0}% Cashback", products.discountPercent));

            if (products.sellerInfo != null)
                h.binding.userImageView.loadImage(products.sellerInfo.logo);

            // Badge rules: a verified C2C seller shows the success icon, an unverified C2C seller
            // hides the badge, and any other seller shows the verified star.
            if (products.isC2c) {
                if (products.isVerified) {
                    h.binding.badgeImageView.setImageResource(R.drawable.ic_success);
                    h.binding.badgeImageView.setVisibility(View.VISIBLE);
                } else {
                    h.binding.badgeImageView.setVisibility(View.GONE);
                    h.binding.badgeImageView.setImageResource(R.drawable.ic_verified_star);
                }
            } else {
                h.binding.badgeImageView.setVisibility(View.VISIBLE);
                h.binding.badgeImageView.setImageResource(R.drawable.ic_verified_star);
            }

            h.binding.totalSold.setText(MessageFormat.format("{0} Sold", products.totalSold));

            // Available products get an enabled, primary-coloured button. Its label is "Go to
            // cart" once quantityAdded is above zero, which matches onAddClick opening the cart in
            // that case.
            if (products.available) {
                h.binding.addButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                h.binding.addButton.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                h.binding.addButton.setEnabled(true);
                h.binding.addButton.setText(products.quantityAdded > 0 ? "Go to cart" : "Add");
            } else {
                h.binding.addButton.setTextColor(ContextCompat.getColor(context, R.color.rejected_status));

                h.binding.addButton.setText("Sold Out");
                h.binding.addButton.setEnabled(false);
            }

            // The info icon's visibility comes from StringUtils.allHaveValue over the three HTML
            // fields. showRedeemDetails then shows a block for each field that has a value.
            h.binding.infoImageView.setVisibility(StringUtils.allHaveValue(false, products.howToRedeemHtml, products.whereToRedeemHtml, products.termsHtml) ? View.VISIBLE : View.GONE);
        } else if (holder instanceof OfferViewHolder) {
            OfferViewHolder h = ((OfferViewHolder) holder);
            Offers o = section.offers.get(position);

            // The two payout blocks below both write cashbackTextView, so the text from the second
            // block is the one that stays.
            String payoutStr = "";

            if (StringUtils.hasValue(o.payout)) {
                h.binding.cashbackTextView.setVisibility(View.VISIBLE);
                // Every "Rs." in the payout is replaced with the text_rs string before the text is
                // shown.
                String payout = o.payout.replace("Rs.", context.getString(R.string.text_rs));
                payoutStr = payout + " Cashback";
                h.binding.cashbackTextView.setText(payoutStr);
            } else {
                h.binding.cashbackTextView.setVisibility(View.GONE);
            }

            // Here the final label is built. A payout of "Rs.50" becomes "+ " plus text_rs and
            // "50", followed by " Rewards" when rewardType is set or " Valririo Cashback"
            // otherwise.
            if (StringUtils.hasValue(o.payout)) {
                h.binding.cashbackTextView.setVisibility(View.VISIBLE);

                if (o.rewardType) {
                    payoutStr = MessageFormat.format("+ {0} Rewards", o.payout.replace("Rs.", context.getString(R.string.text_rs)));
                } else {
                    payoutStr = MessageFormat.format("+ {0} Valririo Cashback", o.payout.replace("Rs.", context.getString(R.string.text_rs)));
                }

                h.binding.cashbackTextView.setText(payoutStr);
            } else {
                h.binding.cashbackTextView.setVisibility(View.GONE);
            }

            h.binding.storeImage.loadImage(o.storeLogoUrl);

            h.binding.titleTextView.setText(o.title);

            // Both branches set both views, because a recycled holder may still show the state
            // left by another offer.
            if (StringUtils.hasValue(o.couponCode)) {
                h.binding.couponTextView.setText(o.couponCode);
                h.binding.couponCodeLayout.setVisibility(View.VISIBLE);
                h.binding.shopNowImageView.setVisibility(View.GONE);
            } else {
                h.binding.shopNowImageView.setVisibility(View.VISIBLE);
                h.binding.couponCodeLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof StoreViewHolder) {
            StoreViewHolder h = ((StoreViewHolder) holder);

            Store s = section.stores.get(position);

            // Online stores load photoUrl with no placeholder, while gift card stores use
            // photoUrlNew with store_default.
            h.binding.storeImage.loadImage(s.photoUrl);
            h.binding.storeNameText.setText(s.name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The numbers match getItemViewType: 1 is gift card stores, 2 is offers, 3 is online
        // stores and 4 is products. The -1 type for an unknown section matches no case and reaches
        // the null return.
        switch (viewType) {
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_store_item, parent, false);

                return new GiftCardStoreViewHolder(v);
            }
            case 2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_campaign_offer_item, parent, false);

                return new OfferViewHolder(v);
            }
            case 3: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_campaign_store_item, parent, false);

                return new StoreViewHolder(v);
            }
            case 4: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_campaign_product_item, parent, false);

                return new ProductViewHolder(v);
            }
        }

        return null;
    }

    @Override
    public void onCartUpdated(CartList response, Products products, int method) {
        // The product is found with indexOf, which uses Products equality, so the product passed
        // in must be in section.products. The method argument is stored as quantityAdded, and that
        // value drives the "Go to cart" label.
        Products p = section.products.get(section.products.indexOf(products));
        p.quantityAdded = method;

        // The payload goes to the default path, which calls the two-argument onBindViewHolder, so
        // the whole product row is bound again.
        notifyItemChanged(section.products.indexOf(products), p);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on sectionType and not on position, so every row in one adapter
        // uses the same layout.
        switch (sectionType) {
            case "gift_card_stores":
                return 1;
            case "offers":
                return 2;

            case "products":
                return 4;

            case "online_stores":
                return 3;


            default:
                return -1;
        }
    }

    /**
     * Tapping a gift card store opens its store details with the gift cards string as the label.
     */
    class GiftCardStoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        StoreItemBinding binding;

        GiftCardStoreViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // NO_POSITION means the holder has been removed or is waiting for a layout pass.
                // Returning here avoids calling get(-1) on the list.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

                Store s = section.giftCards.get(getBindingAdapterPosition());

                StoreDetailsActivity.start(context, s.slug, s.name, context.getString(R.string.gift_cards));
            }
        }
    }

    class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CouponItemBinding binding;

        OfferViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

            // A tap on the card opens the offer's store, while the inner views set below have
            // their own actions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

                    Offers offers = section.offers.get(getBindingAdapterPosition());

                    StoreDetailsActivity.start(context, offers.storeSlug, offers.storeName, context.getString(R.string.shopping_cashback));
                }
            });

            binding.moreTextView.setOnClickListener(this::showDetails);

            binding.shopNowImageView.setOnClickListener(this::onGetOfferClick);
            binding.shopNowButton.setOnClickListener(this::onGetOfferClick);
            binding.couponTextView.setOnClickListener(this::copyCoupon);
        }

        /**
         * Copies the current offer's coupon code to the clipboard through AppUtils.
         */
        void copyCoupon(View view) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

            String couponCode = section.offers.get(getBindingAdapterPosition()).couponCode;

            AppUtils.copyToClipboard(couponCode, context);
        }

        void showDetails(View view) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

            Offers offers = section.offers.get(getBindingAdapterPosition());
            // The offer description is handed to an HTML alert titled "Details".
            DialogUtils.showHtmlAlert(context, "Details", offers.description);
        }

        void onGetOfferClick(View v) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

            Offers offers = section.offers.get(getBindingAdapterPosition());

            // Only a logged-in user gets the tracking dialog; other users see the sign-in message
            // when the context is a DDActivity.
            if (ValririoApplication.getInstance().getUserPrefs().isLoggedIn()) {
                String trackingText = "";

                // App-only tracking takes precedence: when both flags are set, the app tracking
                // text is shown.
                if (offers.isAppTracking) {
                    trackingText = context.getString(R.string.app_only_tracking_text);
                } else if (offers.isMobileTracking) {
                    trackingText = context.getString(R.string.mobile_site_only_tracking_text);
                }

                // The restriction flag is true if either tracking flag is set, and the matching
                // text is passed with it.
                DialogUtils.showTrackingDialog(context, offers.url, offers.couponCode, offers.isAppTracking || offers.isMobileTracking, trackingText);
            } else {
                if (context instanceof DDActivity) {
                    ((DDActivity) context).showErrorMessage(context.getString(R.string.sign_for_offer_text));
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        StoreCardBinding2 binding;

        StoreViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

                Store s = section.stores.get(getBindingAdapterPosition());
                StoreDetailsActivity.start(context, s.slug, s.name, context.getString(R.string.shopping_cashback));
            }
        }
    }

    /**
     * The holder listens for the info dialog it opens, so the user's confirmation comes back to
     * onContinue with the product.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder implements GiftCardInfoDialog.ContinueListener {
        StoreItemBinding2 binding;

        ProductViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

            binding.addButton.setOnClickListener(this::onAddClick);
            binding.userImageView.setOnClickListener(this::showSellerBadge);
            binding.infoImageView.setOnClickListener(this::showRedeemDetails);
        }

        void onAddClick(View view) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

            Products products = section.products.get(getBindingAdapterPosition());

            // A product not yet in the cart opens the info dialog, which needs an
            // AppCompatActivity's fragment manager; in any other context no dialog appears. A
            // product already in the cart opens the cart screen instead.
            if (products.quantityAdded <= 0) {
                GiftCardInfoDialog dialog = GiftCardInfoDialog.newInstance(products);
                dialog.setContinueListener(this);

                if (context instanceof AppCompatActivity) {
                    dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), dialog.getTag());
                }
            } else {
                CartActivityNew.start(context, null);
            }
        }

        void showRedeemDetails(View v) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

            Products p = section.products.get(getBindingAdapterPosition());
            // For each redeem field that has a value, builds a bold heading, a blank line and the
            // HTML converted with an HtmlTagHandler. Terms comes last and has no trailing newline.
            com.fueled.snippety.core.Truss builder = new com.fueled.snippety.core.Truss();

            if (StringUtils.hasValue(p.howToRedeemHtml)) {
                builder.appendSelectiveln("How To Redeem", new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD));
                builder.appendln();
                builder.append(StringUtils.fromHtmlWithHandlers(p.howToRedeemHtml, null, new HtmlTagHandler(null)));
                builder.appendln();
            }

            if (StringUtils.hasValue(p.whereToRedeemHtml)) {
                builder.appendSelectiveln("Where To Redeem", new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD));
                builder.appendln();
                builder.append(StringUtils.fromHtmlWithHandlers(p.whereToRedeemHtml, null, new HtmlTagHandler(null)));
                builder.appendln();
            }

            if (StringUtils.hasValue(p.termsHtml)) {
                builder.appendSelectiveln("Terms", new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD));
                builder.appendln();
                builder.append(StringUtils.fromHtmlWithHandlers(p.termsHtml, null, new HtmlTagHandler(null)));
            }

            DialogUtils.showAlert(context, null, builder.build());
        }

        void showSellerBadge(View v) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

            // Uses the same C2C and verified rules as the badge in onBindViewHolder, so each badge
            // opens its own explanation layout.
            boolean isC2c = section.products.get(getBindingAdapterPosition()).isC2c;
            boolean isVerified = section.products.get(getBindingAdapterPosition()).isVerified;

            if (isC2c) {
                if (isVerified) {
                    DialogUtils.showLayoutDialog(context, R.layout.layout_verified_seller_dialog);
                } else {
                    DialogUtils.showLayoutDialog(context, R.layout.layout_partially_verified_dialog);
                }
            } else {
                DialogUtils.showLayoutDialog(context, R.layout.layout_premium_seller_dialog);
            }
        }

        @Override
        public void onContinue(Products p) {
            // Asks the cart controller to add one unit with the code 101; the result returns
            // through onCartUpdated or onCartError on the adapter.
            cartHelper.addToCart(p, 1, 101);
        }
    }

    /**
     * Registers the receiver of collapse changes; passing null stops the callbacks.
     */
    void setCampaignListener(BoolCallback campaignListener) {
        this.campaignListener = campaignListener;
    }
}
