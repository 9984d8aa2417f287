/*
 * Shows a list of offers as RecyclerView rows, with an optional banner image as an extra row at
 * position 3 when a banner URL is given and there are more than three offers. getItemCount,
 * getItemViewType and onBindViewHolder share the same position rule, so a position past the banner
 * maps to offer index position minus one. Offer rows pass share and coupon taps to an
 * OfferListener, and each row's holder owns an expand toggle for the offer description. addOffers
 * and trimOffers change the backing list in place and report the inserted or removed rows.
 */
package com.valririo.app.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.SingleImageBinding;
import com.valririo.app.databinding.DealDetailsBinding;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.List;

public final class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * defaultViewType (1) marks every offer row and featuredViewType (0) the banner row; they must
     * stay different for the type checks in onCreateViewHolder and onBindViewHolder.
     */
    private final int defaultViewType = 1;
    /**
     * Backing list, kept as the reference passed in and changed in place by addOffers and
     * trimOffers.
     */
    private final List<Offers> offers;
    private final String bannerUrl;
    private final String link;
    private final OfferListener listener;
    private final Context context;
    private int featuredViewType = 0;
    /**
     * Last inflated banner and offer bindings; onBindViewHolder reads bannerBinding for the banner
     * row, while offer rows use the holder's own binding.
     */
    private SingleImageBinding bannerBinding;
    private DealDetailsBinding featuredBinding;

    public OffersAdapter(Context context, List<Offers> offers, String bannerUrl, String link, OfferListener listener) {
        this.context = context;
        this.offers = offers;
        this.bannerUrl = bannerUrl;
        this.link = link;
        this.listener = listener;
    }

    // The banner takes position 3 when a banner URL is set
    @Override
    public int getItemViewType(int position) {
        // Without a banner URL, every position uses the offer layout. With one, the banner is an
        // extra row, so the offer at index 3 moves to position 4.
        return position == 3 && StringUtils.hasValue(bannerUrl) ? featuredViewType : defaultViewType;
    }


    /**
     * Appends to the backing list and reports the new rows from the old count onward.
     */
    public void addOffers(List<Offers> offers) {
        // Example: with a banner URL and 3 offers the count is 3; adding 2 gives 5 offers and a
        // count of 6, so rows 3 to 5 are reported, which includes the banner row that now appears.
        int start = getItemCount();
        this.offers.addAll(offers);
        // The offers just added are new rows after the ones already shown.
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == featuredViewType) {
            // The banner loads into bannerBinding, the binding from the latest banner inflation,
            // and a tap opens link in the browser only when link is non-null.
            ImageUtils.loadUrl(bannerBinding.imageView, bannerUrl);
            bannerBinding.imageView.setOnClickListener(v -> {
                if (link != null) {
                    AppUtils.openUrlInBrowser(link, context);
                }
            });
        } else if (holder.getItemViewType() == defaultViewType) {
            // Offer rows are always FeaturedDealViewHolder, since onCreateViewHolder builds that
            // holder for every type other than the banner type.
            DealDetailsBinding featuredBinding = ((FeaturedDealViewHolder) holder).binding;
            // Offers after the banner row sit one position further down than their index.
            int index = position > 3 && StringUtils.hasValue(bannerUrl) ? position - 1 : position;
            // Example: with a banner, position 5 reads offer 4, while position 2 reads offer 2.
            featuredBinding.txtTitle.setText(offers.get(index).title);
            featuredBinding.txtSubTitle.setText(offers.get(index).discountInfo);

            // Expiry and coupon views are hidden when their text is empty and shown otherwise,
            // because a recycled holder may still carry the previous offer's visibility.
            if (StringUtils.isEmpty(offers.get(index).expiryText)){
                featuredBinding.txtExpiry.setVisibility(View.GONE);
            }else {
                featuredBinding.txtExpiry.setVisibility(View.VISIBLE);
                featuredBinding.txtExpiry.setText(offers.get(index).expiryText);
            }

            ((FeaturedDealViewHolder) holder).bind(offers.get(index));

            if (StringUtils.isEmpty(offers.get(index).couponCode)){
                featuredBinding.txtCouponCode.setVisibility(View.GONE);
            } else {
                featuredBinding.txtCouponCode.setVisibility(View.VISIBLE);
                featuredBinding.txtCouponCode.setText(offers.get(index).couponCode);
            }

            // Listeners are set on every bind and capture index, so a tap reports the offer this
            // row currently shows.
            featuredBinding.btnShareEarn.setOnClickListener(v->listener.onOfferSelected(offers.get(index)));
            featuredBinding.txtCouponCode.setOnClickListener(v->listener.onCouponCopied(offers.get(index).couponCode));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == featuredViewType) {
            // Each new holder's binding also replaces the matching field, which is how
            // bannerBinding gets the binding the banner branch of onBindViewHolder uses.
            bannerBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_banner_imageview, viewGroup, false);
            return new BannerViewHolder(bannerBinding);
        } else {
            featuredBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_featured_deals, viewGroup, false);
            return new FeaturedDealViewHolder(featuredBinding);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 offers with a banner give 6 rows; 3 offers with a banner give 3 rows, since
        // no banner row is counted then.
        return offers.size() > 3 && StringUtils.hasValue(bannerUrl) ? offers.size() + 1 : offers.size();
    }

    /**
     * Keeps the first five offers by removing the last size minus five of them (none when there
     * are five or fewer), then reports the rows removed from the end.
     */
    public void trimOffers() {
        // Example: with a banner and 8 offers the count is 9; three offers go, the count becomes
        // 6, and rows 6 to 8 are reported removed.
        int count = getItemCount();
        offers.removeAll(kotlin.collections.CollectionsKt.takeLast(offers, Math.max(offers.size() - 5, 0)));
        // The offers past the first five were the last rows, so those rows are reported removed.
        notifyItemRangeRemoved(getItemCount(), count - getItemCount());
    }

    /**
     * Holder for the banner row; it keeps no reference to its binding, so binding goes through the
     * adapter's bannerBinding field.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(SingleImageBinding bannerBinding) {
            super(bannerBinding.getRoot());
        }
    }

    /**
     * Holder for an offer row; it keeps its binding and the description expand state.
     */
    public static final class FeaturedDealViewHolder extends RecyclerView.ViewHolder {

        private final DealDetailsBinding binding;
        /**
         * The toggle state lives on the holder, not the offer. bind resets it, so a holder that
         * shows another offer starts closed.
         */
        private boolean expanded;

        public FeaturedDealViewHolder(DealDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Starts collapsed with the down arrow, then sets a click handler that flips expanded and
         * either shows the description parsed as HTML with the up arrow or hides it again with the
         * down arrow.
         */
        public void bind(Offers offers) {
            expanded = false;
            binding.txtDealDetails.setVisibility(View.GONE);
            binding.labelDealDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
            // Like the expiry and the code, the toggle shows only when there is a description to open.
            binding.labelDealDetails.setVisibility(StringUtils.isEmpty(offers.description) ? View.GONE : View.VISIBLE);
            binding.labelDealDetails.setOnClickListener(v -> {
                // The handler reads the offer given to the latest bind, since each bind installs a
                // new handler.
                expanded = !expanded;

                if (expanded) {
                    binding.txtDealDetails.setVisibility(View.VISIBLE);
                    binding.txtDealDetails.setText(StringUtils.fromHtmlCompat(offers.description));
                    binding.labelDealDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
                } else {
                    binding.txtDealDetails.setVisibility(View.GONE);
                    binding.labelDealDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
                }
            });
        }
    }

    /**
     * Callbacks for offer rows: onOfferSelected comes from the share button, onCouponCopied with
     * the code from a tap on the coupon text.
     */
    public interface OfferListener {
        void onOfferSelected(Offers offers);

        void onCouponCopied(String couponCode);
    }

}
