/*
 * Renders one offer as a full card in a FlexibleAdapter list and leaves what the shop-now, copy
 * and share taps do to subclasses through onActionClick. bindViewHolder rebuilds the whole card
 * from the offer on every bind. It shows the cashback, coupon, description and expiry parts only
 * when their fields have a value. AbstractOfferVH looks its views up once and handles clicks for
 * five of them: action taps go to onActionClick, while taps on the description or its more link
 * flip the bound offer's isExpanded flag and rebind the list, so the collapsed or expanded state
 * lives on the offer model rather than on the views.
 */
package com.valririo.app.offer.view;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public abstract class AbstractOfferItem extends BaseRecyclerItem<AbstractOfferItem.AbstractOfferVH> {

    /**
     * The offer drawn by this item; bindViewHolder reads it on every bind and the holder's
     * description toggle flips its isExpanded flag.
     */
    private Offers offer;
    private List<Offers> offerList;
    private int adapterPosition;

    public AbstractOfferItem(Context context, Offers offer, List<Offers> offerList) {
        super(context);
        this.offer = offer;
        this.offerList = offerList;
    }


    /**
     * Returns false for every argument, this item included, so no item of this type compares equal
     * to another or to itself.
     */
    @Override
    public boolean equals(Object o) {
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, AbstractOfferVH viewHolder, int position, List<Object> payloads) {
        adapterPosition = position;

        // The payout sets both the cashback line and the button label. With a payout the line
        // shows and the button reads the shop-and-earn text; without one the line is hidden and
        // the button reads the shop-now text. For payout "5%" the line reads "5% Rewards" when
        // rewardType is true and "5% Cashback" when it is false.
        if (StringUtils.hasValue(offer.payout)) {
            viewHolder.cashbackView.setVisibility(View.VISIBLE);
            if (offer.rewardType) {
                viewHolder.cashbackView.setText(MessageFormat.format("{0} Rewards", offer.payout));
            } else {
                viewHolder.cashbackView.setText(MessageFormat.format("{0} Cashback", offer.payout));
            }
            viewHolder.shopNowButton.setText(context.getResources().getString(R.string.tab_title_shop_and_earn));

        } else {
            viewHolder.cashbackView.setVisibility(View.GONE);
            viewHolder.shopNowButton.setText(context.getResources().getString(R.string.shop_now));
        }

        // The image and name are set visible on every bind; the name reads storeSlug, a space,
        // then the offers text, so an empty slug leaves a leading space.
        ImageUtils.loadUrl(viewHolder.storeImageView, offer.storeImageUrl);
        viewHolder.storeNameView.setText(offer.storeSlug + " " + context.getResources().getString(R.string.text_offers));
        viewHolder.storeImageView.setVisibility(View.VISIBLE);
        viewHolder.storeNameView.setVisibility(View.VISIBLE);

        // The title here and the description below are trimmed, so both must be non-null or the
        // bind throws NullPointerException; the title's padding is reset to zero on each bind.
        viewHolder.titleView.setText(offer.title.trim());
        int paddingNormalPx = context.getResources().getDimensionPixelOffset(R.dimen.padding_normal);
        int paddingSmallPx = context.getResources().getDimensionPixelOffset(R.dimen.padding_small);
        viewHolder.titleView.setPaddingRelative(0, 0, 0, 0);

        // The coupon line is one styled CharSequence built with Truss: the coupon label in the
        // primary text colour, four spaces, then the code in bold primary colour, with each span
        // covering only its own text. Without a code the whole row is hidden.
        if (StringUtils.hasValue(offer.couponCode)) {

            CharSequence couponWithCode = new com.fueled.snippety.core.Truss()
                    .appendSelective(context.getResources().getString(R.string.text_coupon_code),
                            new com.fueled.snippety.core.Snippety()
                                    .textColor(ContextCompat.getColor(context, R.color.primary_text)))
                    .append("    ")
                    .appendSelective(offer.couponCode,
                            new com.fueled.snippety.core.Snippety()
                                    .textColor(ContextCompat.getColor(context, R.color.primary))
                                    .textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD))
                    .build();
            viewHolder.couponCodeView.setText(couponWithCode);
            viewHolder.couponCodeLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.couponCodeLayout.setVisibility(View.GONE);
        }

        // Visibility is judged on the trimmed description, so one made only of whitespace hides
        // the row, while the untrimmed text is what gets rendered as HTML.
        if (StringUtils.hasValue(offer.description.trim())) {

            viewHolder.descView.setVisibility(View.VISIBLE);
            viewHolder.descView.setPaddingRelative(0, 0, 0, 0);

            // The more link is shown at once; in the collapsed case the posted check below may
            // hide it again after layout.
            viewHolder.showMoreView.setVisibility(View.VISIBLE);
            viewHolder.descView.setText(StringUtils.fromHtmlCompat(offer.description));
            if (!offer.isExpanded) {
                // Collapse to one line once the text is laid out and its line count is known
                viewHolder.descView.post(new Runnable() {
                    @Override
                    public void run() {
                        // More than one laid-out line means the text is cut to one line behind a
                        // more link; a single line needs no link, so the link is hidden.
                        if (viewHolder.descView.getLineCount() > 1) {
                            viewHolder.showMoreView.setVisibility(View.VISIBLE);
                            viewHolder.showMoreView.setText(context.getResources().getString(R.string.more_details_text));
                            viewHolder.descView.setMaxLines(1);
                        } else {
                            viewHolder.showMoreView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Expanded: any one-line limit left on this reused view by a collapsed bind is
                // lifted, and the link offers the less text.
                viewHolder.descView.setMaxLines(Integer.MAX_VALUE);
                viewHolder.showMoreView.setText(context.getResources().getString(R.string.less_details_text));
            }
        } else {
            viewHolder.descView.setVisibility(View.GONE);
            viewHolder.showMoreView.setVisibility(View.GONE);
        }

        if (StringUtils.hasValue(offer.expiryText)) {
            viewHolder.expireView.setVisibility(View.VISIBLE);
            viewHolder.expireView.setText(offer.expiryText);
        } else {
            viewHolder.expireView.setVisibility(View.GONE);
        }


    }

    /**
     * Called by the holder for shop-now, copy and share taps with the tapped view. It runs on the
     * item whose createViewHolder made that holder and receives that item's offer, and subclasses
     * tell the taps apart by view id.
     */
    public abstract void onActionClick(View view, Offers offer);

    @Override
    public int getLayoutRes() {
        return R.layout.layout_offer_item_new;
    }

    @Override
    public AbstractOfferVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new AbstractOfferVH(view, adapter);
    }

    /**
     * Inner, not static, so each holder keeps a reference to the item that created it, which its
     * click handler uses for onActionClick and offer.
     */
    class AbstractOfferVH extends BaseViewHolder {
        protected AppCompatImageView storeImageView;
        protected AppCompatImageView shareImageView;
        protected AppCompatTextView titleView;
        protected TextView storeNameView;
        protected AppCompatTextView cashbackView;
        protected TableRow couponCodeLayout;
        protected AppCompatTextView couponCodeView;
        protected TextView descView;
        protected AppCompatTextView expireView;
        protected AppCompatButton shopNowButton;
        protected AppCompatImageView copyButton;
        protected TextView showMoreView;
        protected TextView peopleCountView;

        public AbstractOfferVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            // Each view is looked up once by id. If the layout lacks one of the five clickable
            // ids, findViewById gives null and the matching setOnClickListener call below throws.
            storeImageView = itemView.findViewById(R.id.storeImage);
            shareImageView = itemView.findViewById(R.id.shareImageView);
            titleView = itemView.findViewById(R.id.titleTextView);
            storeNameView = itemView.findViewById(R.id.tvStoreName);
            cashbackView = itemView.findViewById(R.id.cashbackTextView);
            couponCodeLayout = itemView.findViewById(R.id.couponCodeLayout);
            couponCodeView = itemView.findViewById(R.id.couponCodeTextView);
            descView = itemView.findViewById(R.id.expand_text_view);
            expireView = itemView.findViewById(R.id.expireTextView);
            shopNowButton = itemView.findViewById(R.id.shopNowButton);
            copyButton = itemView.findViewById(R.id.copyButton);
            showMoreView = itemView.findViewById(R.id.tvShowMore);
            peopleCountView = itemView.findViewById(R.id.tvNoOfPeople);
            // The holder itself is the listener for all five views, so onClick below tells them
            // apart by view id.
            shopNowButton.setOnClickListener(this);
            copyButton.setOnClickListener(this);
            shareImageView.setOnClickListener(this);
            showMoreView.setOnClickListener(this);
            descView.setOnClickListener(this);

        }

        @Override
        public void onClick(final View view) {
            super.onClick(view);
            switch (view.getId()) {
                case R.id.shopNowButton:
                case R.id.copyButton:
                case R.id.shareImageView:
                    onActionClick(view, offer);

                    break;

                case R.id.tvShowMore:
                case R.id.expand_text_view:
                    // Flips the offer of the item this holder shows now (a holder is reused for
                    // other items, and offerList holds only one page), so the rebind shows the
                    // new state.
                    Object bound = mAdapter.getItem(getFlexibleAdapterPosition());
                    if (bound instanceof AbstractOfferItem) {
                        AbstractOfferItem item = (AbstractOfferItem) bound;
                        item.offer.isExpanded = !item.offer.isExpanded;
                        item.redraw(item);
                    }
                    // Rebinds every row, so the collapsed or expanded state is drawn again from
                    // isExpanded. The item's own adapter field is never set, so the holder's
                    // adapter is used.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
