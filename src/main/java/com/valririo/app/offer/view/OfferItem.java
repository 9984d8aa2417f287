/*
 * Binds one offer into the layout_offers_item row and passes taps on its share, shop-now, copy and
 * info views to the adapter's item click listener. bindViewHolder shows the cashback, coupon,
 * description, expiry, tracking hint and info views only when the matching offer fields call for
 * them. Items are equal when their offers share an offerId. OfferVH's fields and click routing are
 * set up by OfferItem$OfferVH_ViewBinding.
 */
package com.valririo.app.offer.view;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.customview.ExpandableTextView;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class OfferItem extends BaseRecyclerItem<OfferItem.OfferVH> {

    protected final Offers offer;

    public OfferItem(Context context, Offers offer) {
        super(context);
        this.offer = offer;
    }

    /**
     * Equality rests on offerId alone, whatever the other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof OfferItem) {
            OfferItem inItem = (OfferItem) o;
            return this.offer.offerId == inItem.offer.offerId;
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OfferVH holder, int position, List<Object> payloads) {
        boolean hasPayout = StringUtils.hasValue(offer.payout);

        // Without a payout the cashback line is hidden; unlike the compact rows, no fallback text
        // is shown.
        if (hasPayout) {
            holder.cashbackTextView.setVisibility(View.VISIBLE);
            if (offer.rewardType) {
                holder.cashbackTextView.setText(MessageFormat.format("{0} Rewards", offer.payout));
            } else {
                holder.cashbackTextView.setText(MessageFormat.format("{0} Cashback", offer.payout));
            }
        } else {
            holder.cashbackTextView.setVisibility(View.GONE);
        }
        // Only storeImageUrl is loaded here, with no logo fallback and no clearing.
        ImageUtils.loadUrl(holder.storeImage, offer.storeImageUrl);

        holder.titleTextView.setText(offer.title);

        if (StringUtils.hasValue(offer.couponCode)) {
            holder.couponCodeTextView.setText(offer.couponCode);
            holder.couponCodeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.couponCodeLayout.setVisibility(View.GONE);
        }

        if (StringUtils.hasValue(offer.description)) {
            holder.descTextView.setVisibility(View.VISIBLE);
            holder.descTextView.setText(offer.description);
        } else {
            // The text is cleared as well as hidden, so a reused ExpandableTextView keeps nothing
            // from an earlier offer.
            holder.descTextView.setText("");
            holder.descTextView.setVisibility(View.GONE);
        }
        if (StringUtils.hasValue(offer.expiryText)) {
            holder.expireTextView.setVisibility(View.VISIBLE);
            holder.expireTextView.setText(offer.expiryText);
        } else {
            holder.expireTextView.setVisibility(View.GONE);
        }

        String trackingMessage = "";

        // No hint when the offer is tracked on both the app and the mobile site
        if (!offer.isAppTracking || !offer.isMobileTracking) {
            // When exactly one flag is set, that flag picks its own text, and the app-only text
            // gets a leading asterisk. When neither is set, the web tracking text is used. For
            // example, isAppTracking true with isMobileTracking false gives "*" followed by the
            // app-only text.
            if (offer.isAppTracking) {
                trackingMessage = "*" + context.getString(R.string.app_only_tracking_text);
            } else if (offer.isMobileTracking) {
                trackingMessage = context.getString(R.string.mobile_site_only_tracking_text);
            } else {
                trackingMessage = context.getString(R.string.web_tracking_text);
            }
        }

        // trackingMessage stays empty when both flags are true, and then the line is hidden.
        if (StringUtils.hasValue(trackingMessage)) {
            holder.trackingText.setVisibility(View.VISIBLE);
            holder.trackingText.setText(trackingMessage);
        } else {
            holder.trackingText.setVisibility(View.GONE);
        }


        // The info view, a plain View, is shown only when the offer has terms.
        holder.info.setVisibility(StringUtils.hasValue(offer.terms) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_offers_item;
    }

    @Override
    public OfferVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OfferVH(view, adapter);
    }

    public Offers getOffer() {
        return offer;
    }

    /**
     * Fields are filled by OfferItem$OfferVH_ViewBinding, which also sends taps on the four
     * clickable views to onItemClick.
     */
    class OfferVH extends BaseViewHolder {

        @BindView(R.id.storeImage)
        protected AppCompatImageView storeImage;

        @BindView(R.id.shareImageView)
        protected AppCompatImageView shareImageView;

        @BindView(R.id.titleTextView)
        protected AppCompatTextView titleTextView;

        @BindView(R.id.couponCodeLayout)
        protected TableRow couponCodeLayout;

        @BindView(R.id.couponCodeTextView)
        protected AppCompatTextView couponCodeTextView;

        @BindView(R.id.trackingText)
        protected AppCompatTextView trackingText;

        @BindView(R.id.expand_text_view)
        protected ExpandableTextView descTextView;

        @BindView(R.id.expireTextView)
        protected AppCompatTextView expireTextView;

        @BindView(R.id.cashbackTextView)
        protected AppCompatTextView cashbackTextView;

        @BindView(R.id.shopNowButton)
        protected AppCompatButton shopNowButton;

        @BindView(R.id.copyButton)
        protected AppCompatButton copyButton;

        @BindView(R.id.info)
        protected View info;

        OfferVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick
        void onItemClick(View view) {
            // When adapter.mItemClickListener is null the click has no effect.
            if (adapter.mItemClickListener != null) {
                // The listener gets the tapped view itself, so it can tell share, shop-now, copy
                // and info apart by id, together with the holder's adapter position.
                adapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
            }
        }
    }
}
