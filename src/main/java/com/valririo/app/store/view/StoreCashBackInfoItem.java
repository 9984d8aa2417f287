/*
 * Shows a store's offers and its cashback rates as two switchable tabs inside one recycler item.
 * bindViewHolder reads the showOffers flag to pick a tab. The offers tab fills rcvOffers through
 * an OffersListAdapter subclass over the offers list. The rates tab fills rcvCBRates through a
 * PayoutRatesAdapter subclass over a flat list of titles, subtitles and payouts that is built from
 * the store once and cached. The two tab buttons flip showOffers and ask the adapter to rebind,
 * and clicks inside either inner list end in the abstract onOfferClick or onCategoryClick, which
 * concrete subclasses supply.
 */
package com.valririo.app.store.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.networkapi.model.Payout;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class StoreCashBackInfoItem extends BaseRecyclerItem<StoreCashBackInfoItem.StoreCashBackInfoVH> {

    /**
     * Must be set before the item is bound or compared: equals, bindViewHolder and the shop-now
     * fallback all dereference it.
     */
    Store store;
    /**
     * Read directly by OffersListAdapter for its row count and rows; expand toggles are written
     * back into these Offers objects, so that state lives with the data rather than with recycled
     * rows.
     */
    public ArrayList<Offers> offers;
    /**
     * Starts false, so the cashback rates tab is the one drawn first.
     */
    private boolean showOffers;
    private FlexibleAdapter flexAdapter;

    /**
     * Flat rows handed to PayoutRatesAdapter. It stays null until the rates tab is first bound
     * with category payouts, and once built it is reused on every later bind, so later changes to
     * the store's payout lists are not picked up.
     */
    private List<Payout> allPayouts;
    /**
     * Working lists for the two sections, filled only during the one-time build in bindViewHolder.
     */
    private List<Payout> cashbackPayouts;
    private List<Payout> noCashbackPayouts;

    /**
     * Abstract item: subclasses supply the two click callbacks.
     */
    protected StoreCashBackInfoItem() {
        super(null);
    }

    /**
     * Items are equal when their stores share a slug, whatever tab or offers they hold. Throws if
     * this item's store or slug is null, or if the other item's store is null.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof StoreCashBackInfoItem) {
            StoreCashBackInfoItem item = (StoreCashBackInfoItem) o;
            return store.slug.equals(item.store.slug);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_offers_cb_rates;
    }

    /**
     * Redraws the whole card on every bind: which tab button is highlighted, which divider and
     * list are visible, and what the empty card says. Both branches create a fresh layout manager
     * and adapter on each bind rather than reusing earlier ones.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final StoreCashBackInfoVH holder, int position, List<Object> payloads) {
        // The title row appears only for stores that pay cashback and have at least one category
        // payout; store.shoppingCategoryPayouts must be non-null.
        if (!store.noCashback && !store.shoppingCategoryPayouts.isEmpty()) {
            holder.trTitleView.setVisibility(View.VISIBLE);
        } else {
            holder.trTitleView.setVisibility(View.GONE);
        }
        // The active tab's text uses the primary color and shows its divider; the other tab is
        // gray with its divider hidden.
        if (showOffers) {
            holder.btnOffers.setTextColor(ContextCompat.getColor(context, R.color.primary));
            holder.cashbackRate.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.dividerOffer.setVisibility(View.VISIBLE);
            holder.dividerCbRates.setVisibility(View.GONE);
            // An empty offers list falls through to the empty-state card instead of an empty inner
            // adapter.
            if (ListUtils.isNotEmpty(offers)) {
                holder.rcvOffers.setVisibility(View.VISIBLE);
                holder.rcvCBRates.setVisibility(View.GONE);
                holder.rcvOffers.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                holder.rcvOffers.setAdapter(new OffersAdapterImpl(this));
                holder.rcvOffers.setVisibility(View.VISIBLE);
                holder.rcvCBRates.setVisibility(View.GONE);
                holder.layoutEmptyOffer.setVisibility(View.GONE);
            } else {
                holder.rcvOffers.setVisibility(View.GONE);
                holder.rcvCBRates.setVisibility(View.GONE);
                holder.layoutEmptyOffer.setVisibility(View.VISIBLE);
                // Empty-state text: the two string resources wrap the store name, with single
                // spaces between the parts.
                holder.emptyOfferTitle.setText(context.getResources().getString(R.string.empty_offer_text) + " " + store.name + " " + context.getResources().getString(R.string.text_earn));
                // Example: payoutCaption "Up to", payout "10%" and rewardType false give "Up to
                // 10% Cashback"; rewardType true gives "Up to 10% Rewards".
                holder.cashback.setText(store.payoutCaption + " " + store.payout + (store.rewardType ? " Rewards" : " Cashback"));
            }
        } else {
            holder.btnOffers.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.cashbackRate.setTextColor(ContextCompat.getColor(context, R.color.primary));
            holder.dividerOffer.setVisibility(View.GONE);
            holder.dividerCbRates.setVisibility(View.VISIBLE);
            // The rates list is built and shown only when the store has category payouts;
            // otherwise the empty card is shown.
            if (store.shoppingCategoryPayouts.size() > 0) {
                // Built once: section titles, category subtitles and their payouts in one flat list
                if (allPayouts == null) {
                    // Example: cashback categories A (a1, a2) and no-cashback category B (b1) give
                    // the Cashback Category title, subtitle A, a1, a2, then the No Cashback
                    // Category title, subtitle B, b1.
                    allPayouts = new ArrayList<>();
                    cashbackPayouts = new ArrayList<>();
                    noCashbackPayouts = new ArrayList<>();
                    // Each category contributes a subtitle row carrying its categoryType, followed
                    // by its payouts in the order received.
                    for (Store.CategoryPayouts categoryPayouts : store.shoppingCategoryPayouts) {
                        Payout p = new Payout();
                        p.category = categoryPayouts.categoryType;
                        p.isSubTitle = true;
                        cashbackPayouts.add(p);
                        cashbackPayouts.addAll(categoryPayouts.payouts);
                    }
                    // store.noCahbackPayouts must be non-null; an empty list just leaves the
                    // second section out.
                    if (!store.noCahbackPayouts.isEmpty()) {
                        for (Store.CategoryPayouts categoryPayouts : store.noCahbackPayouts) {
                            Payout p = new Payout();
                            p.category = categoryPayouts.categoryType;
                            p.isSubTitle = true;
                            noCashbackPayouts.add(p);
                            noCashbackPayouts.addAll(categoryPayouts.payouts);
                        }
                    }
                    // Titles are inserted at index 0 after the loops, so each lands above its
                    // subtitles. In this branch the cashback list always holds at least one
                    // subtitle, so its title is always added.
                    if (!cashbackPayouts.isEmpty()) {
                        Payout p = new Payout();
                        p.category = "Cashback Category";
                        p.isTitle = true;
                        cashbackPayouts.add(0, p);
                    }
                    if (!noCashbackPayouts.isEmpty()) {
                        Payout p = new Payout();
                        p.category = "No Cashback Category";
                        p.isTitle = true;
                        noCashbackPayouts.add(0, p);
                    }
                    // The cashback section goes first, then the no-cashback section.
                    allPayouts.addAll(cashbackPayouts);
                    allPayouts.addAll(noCashbackPayouts);
                }
                holder.rcvCBRates.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // RatesAdapterImpl gets this item, so row clicks reach onCategoryClick with this
                // item's store.
                holder.rcvCBRates.setAdapter(new RatesAdapterImpl(this, allPayouts));
                holder.rcvOffers.setVisibility(View.GONE);
                holder.layoutEmptyOffer.setVisibility(View.GONE);
                holder.rcvCBRates.setVisibility(View.VISIBLE);
            } else {
                holder.rcvCBRates.setVisibility(View.GONE);
                holder.rcvOffers.setVisibility(View.GONE);
                holder.layoutEmptyOffer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public StoreCashBackInfoVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new StoreCashBackInfoVH(view, adapter);
    }


    public Store getStore() {
        return store;
    }

    /**
     * Non-static inner class, so its click handlers can flip the outer item's showOffers. Its
     * fields are filled and cleared by StoreCashBackInfoItem$StoreCashBackInfoVH_ViewBinding.
     */
    class StoreCashBackInfoVH extends BaseViewHolder {

        @BindView(R.id.trTitleView)
        protected TableRow trTitleView;

        @BindView(R.id.layoutEmptyOffer)
        protected CardView layoutEmptyOffer;

        @BindView(R.id.cashback)
        protected TextView cashback;

        @BindView(R.id.llOfferAndCoupons)
        protected LinearLayout llOfferAndCoupons;

        @BindView(R.id.llCbRates)
        protected LinearLayout llCbRates;

        @BindView(R.id.emptyOfferTitle)
        protected TextView emptyOfferTitle;


        @BindView(R.id.btnOffers)
        MaterialButton btnOffers;

        @BindView(R.id.cashbackRate)
        MaterialButton cashbackRate;

        @BindView(R.id.dividerOffer)
        TextView dividerOffer;

        @BindView(R.id.dividerCbRates)
        TextView dividerCbRates;

        @BindView(R.id.rcvOffers)
        RecyclerView rcvOffers;

        @BindView(R.id.rcvCBRates)
        RecyclerView rcvCBRates;

        /**
         * Copies the base holder's mAdapter into the outer item's flexAdapter, so the most
         * recently created holder decides which adapter the item keeps.
         */
        StoreCashBackInfoVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            flexAdapter = mAdapter;
        }


        /**
         * Switches to the offers tab. The flag is set first so that the rebind triggered by
         * notifyDataSetChanged draws the offers branch; that call rebinds every row of the
         * adapter, not only this item.
         */
        @OnClick(R.id.btnOffers)
        void onClickOffers() {
            showOffers = true;
            StoreCashBackInfoItem.this.redraw(StoreCashBackInfoItem.this);
            mAdapter.notifyDataSetChanged();
        }

        /**
         * Same sequence as onClickOffers, but it selects the cashback rates tab.
         */
        @OnClick(R.id.cashbackRate)
        void onClickCBRates() {
            showOffers = false;
            StoreCashBackInfoItem.this.redraw(StoreCashBackInfoItem.this);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Receives the clicked view (shop-now button, copy button or share image) and the offer on
     * that row; the view's id tells the actions apart.
     */
    public abstract void onOfferClick(View view, Offers offers);

    /**
     * Receives the payout's own category URL, or the store URL when the payout has none, plus this
     * item's store.
     */
    public abstract void onCategoryClick(String url, Store store);

    /**
     * Inner class, so it can read the outer context and store. Each row's kind comes from flags on
     * its Payout, and each kind has its own layout and holder.
     */
    abstract class PayoutRatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int titleType = 0;
        private final int subTitleType = 1;
        private final int itemType = 2;
        private List<Payout> payouts;

        /**
         * Keeps the given list; bindViewHolder passes the cached allPayouts.
         */
        public PayoutRatesAdapter(List<Payout> payouts) {
            this.payouts = payouts;
        }


        /**
         * isTitle is checked before isSubTitle, so a row with both flags renders as a title; rows
         * with neither flag are payout rows.
         */
        @Override
        public int getItemViewType(int position) {
            if (payouts.get(position).isTitle) return titleType;
            else if (payouts.get(position).isSubTitle) return subTitleType;
            else return itemType;

        }

        /**
         * Titles and subtitles show only the category text; payout rows also show the value, a
         * button label chosen from the value, and a divider.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case titleType:
                    ((TitleHolder) holder).titleText.setText(payouts.get(position).category);
                    break;
                case subTitleType:
                    ((SubTitleHolder) holder).subTitleText.setText(payouts.get(position).category);
                    break;
                case itemType:
                    ItemHolder itemHolder = ((ItemHolder) holder);
                    // Category text may carry HTML and is rendered through
                    // StringUtils.fromHtmlCompat; payoutValue must be non-null for the regex check
                    // below.
                    itemHolder.keyText.setText(StringUtils.fromHtmlCompat(payouts.get(position).category));
                    itemHolder.valueText.setText(payouts.get(position).payoutValue);
                    // A payout with no nonzero digit gets the plain shop-now label
                    // Example: "5%" and "0.5%" give the shop-and-earn label. "Rs0" gives the
                    // shop-now label.
                    if (payouts.get(position).payoutValue.matches("(?s).*[1-9].*")) {
                        ((ItemHolder) holder).shopNowBtn.setText(context.getResources().getString(R.string.text_shop_and_earn));
                    } else {
                        ((ItemHolder) holder).shopNowBtn.setText(context.getResources().getString(R.string.text_shop_now));
                    }
                    // The divider only separates two consecutive payout rows: it is hidden on the
                    // last row and on any row followed by a title or subtitle. Example: in title,
                    // A, a1, a2, title, B, b1, only a1 shows a divider.
                    if (position == (payouts.size() - 1)) {
                        itemHolder.dividerView.setVisibility(View.GONE);
                    } else if (getItemViewType(position + 1) != itemType) {
                        itemHolder.dividerView.setVisibility(View.GONE);
                    } else {
                        itemHolder.dividerView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Maps each view type to its layout and holder; the three branches cover every value
            // getItemViewType returns.
            if (viewType == itemType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_payout_new, parent, false);
                return new ItemHolder(view);
            } else if (viewType == titleType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_payout_title, parent, false);
                return new TitleHolder(view);
            } else if (viewType == subTitleType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_payout_subtitle, parent, false);
                return new SubTitleHolder(view);
            }
            return new ItemHolder(null);
        }

        @Override
        public int getItemCount() {
            return payouts.size();
        }

        public abstract void onPayoutClick(String categoryUrl);

        /**
         * Holder for one payout row. Its button resolves the URL from the row's adapter position
         * at click time, not at bind time.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {
            AppCompatTextView keyText;
            AppCompatTextView valueText, dividerView;
            MaterialButton shopNowBtn;

            public ItemHolder(View itemView) {
                super(itemView);

                keyText = itemView.findViewById(R.id.keyTextView);
                valueText = itemView.findViewById(R.id.valueTextView);
                shopNowBtn = itemView.findViewById(R.id.shopNowBtn);
                dividerView = itemView.findViewById(R.id.tvDividerView);

                shopNowBtn.setOnClickListener(this::onShopNowClick);
            }

            /**
             * Falls back to the store page URL when the payout has no category URL.
             */
            private void onShopNowClick(View view) {
                if (!StringUtils.isEmpty(payouts.get(this.getBindingAdapterPosition()).categoryUrl)) {
                    onPayoutClick(payouts.get(this.getBindingAdapterPosition()).categoryUrl);

                } else {
                    onPayoutClick(store.url);
                }
            }
        }

        public class TitleHolder extends RecyclerView.ViewHolder {
            AppCompatTextView titleText;


            public TitleHolder(View itemView) {
                super(itemView);

                titleText = itemView.findViewById(R.id.categoryTitle);
            }
        }


        public class SubTitleHolder extends RecyclerView.ViewHolder {
            TextView subTitleText;


            public SubTitleHolder(View itemView) {
                super(itemView);

                subTitleText = itemView.findViewById(R.id.tvCategorySubTitle);
            }
        }
    }


    /**
     * Inner class with no data of its own: the count and rows come straight from the outer offers
     * list, so that list must be non-null whenever this adapter is attached.
     */
    abstract class OffersListAdapter extends RecyclerView.Adapter<OffersListAdapter.OfferHolder> {


        /**
         * An offer with a payout shows its cashback line and the shop-and-earn label; without a
         * payout the line is hidden and the plain shop-now label is used.
         */
        @Override
        public void onBindViewHolder(OfferHolder holder, int position) {
            if (StringUtils.hasValue(offers.get(position).payout)) {
                holder.cashbackText.setVisibility(View.VISIBLE);
                if (offers.get(position).rewardType) {
                    // MessageFormat substitutes the payout as an argument, so braces or quotes in
                    // it are not parsed. Example: payout "7%" with rewardType true gives "7%
                    // Rewards".
                    holder.cashbackText.setText(MessageFormat.format("{0} Rewards", offers.get(position).payout));
                } else {
                    holder.cashbackText.setText(MessageFormat.format("{0} Cashback", offers.get(position).payout));
                }
                holder.shopNowButton.setText(context.getResources().getString(R.string.tab_title_shop_and_earn));
            } else {
                holder.cashbackText.setVisibility(View.GONE);
                holder.shopNowButton.setText(context.getResources().getString(R.string.shop_now));
            }
            // title must be non-null; it is shown trimmed.
            holder.titleText.setText(offers.get(position).title.trim());
            if (StringUtils.hasValue(offers.get(position).couponCode)) {
                // Builds styled text: the coupon label in bold primary-text color, four spaces,
                // then the code in bold primary color.
                CharSequence couponCodeText = new com.fueled.snippety.core.Truss()
                        .appendSelective(context.getResources().getString(R.string.text_coupon_code), new com.fueled.snippety.core.Snippety().textColor(ContextCompat.getColor(context, R.color.primary_text))
                                .textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD))
                        .append("    ")
                        .appendSelective(offers.get(position).couponCode,
                                new com.fueled.snippety.core.Snippety().textColor(ContextCompat.getColor(context, R.color.primary))
                                        .textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD))
                        .build();
                holder.couponCodeText.setText(couponCodeText);
                holder.couponCodeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.couponCodeLayout.setVisibility(View.GONE);
            }

            // description must be non-null, since it is trimmed before the check.
            if (StringUtils.hasValue(offers.get(position).description.trim())) {
                holder.expandText.setVisibility(View.VISIBLE);
                holder.showMoreText.setVisibility(View.VISIBLE);
                holder.expandText.setText(StringUtils.fromHtmlCompat(offers.get(position).description));

                // Collapsed offers start with unlimited lines so the real line count can be
                // measured. The posted check then cuts the text to one line with a more-details
                // toggle, or hides the toggle if the text fits on one line.
                if (!offers.get(position).isExpanded) {
                    // Line count is only known after layout
                    holder.expandText.setMaxLines(Integer.MAX_VALUE);
                    holder.expandText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.expandText.getLineCount() > 1) {
                                holder.showMoreText.setVisibility(View.VISIBLE);
                                holder.showMoreText.setText(context.getResources().getString(R.string.more_details_text));
                                holder.expandText.setMaxLines(1);
                            } else {
                                holder.showMoreText.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    // Expanded offers show every line and offer the less-details toggle.
                    holder.expandText.setMaxLines(Integer.MAX_VALUE);
                    holder.showMoreText.setText(context.getResources().getString(R.string.less_details_text));
                }
            } else {
                holder.expandText.setVisibility(View.GONE);
                holder.showMoreText.setVisibility(View.GONE);
            }

            if (StringUtils.hasValue(offers.get(position).expiryText)) {
                holder.expireText.setVisibility(View.VISIBLE);
                holder.expireText.setText(offers.get(position).expiryText);
            } else {
                holder.expireText.setVisibility(View.GONE);
            }


        }


        /**
         * Every offer row uses the same layout, so viewType is ignored.
         */
        @Override
        public OfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_offer_item_new, parent, false);

            return new OfferHolder(view);
        }


        @Override
        public int getItemCount() {
            return offers.size();
        }

        public abstract void onOfferAction(View view, Offers offers);

        /**
         * Holder for one offer row. It is the click listener for five of its views and tells them
         * apart by id in onClick.
         */
        public class OfferHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            protected AppCompatTextView titleText, cashbackText;
            protected AppCompatTextView couponCodeText, expireText;
            protected TextView expandText, showMoreText, peopleCountText;

            protected AppCompatButton shopNowButton;
            protected AppCompatImageView copyButton, shareImage;
            protected TableRow couponCodeLayout;


            public OfferHolder(View itemView) {
                super(itemView);

                shareImage = itemView.findViewById(R.id.shareImageView);
                titleText = itemView.findViewById(R.id.titleTextView);
                cashbackText = itemView.findViewById(R.id.cashbackTextView);
                couponCodeLayout = itemView.findViewById(R.id.couponCodeLayout);
                couponCodeText = itemView.findViewById(R.id.couponCodeTextView);
                expandText = itemView.findViewById(R.id.expand_text_view);
                expireText = itemView.findViewById(R.id.expireTextView);
                shopNowButton = itemView.findViewById(R.id.shopNowButton);
                copyButton = itemView.findViewById(R.id.copyButton);
                showMoreText = itemView.findViewById(R.id.tvShowMore);
                peopleCountText = itemView.findViewById(R.id.tvNoOfPeople);

                shopNowButton.setOnClickListener(this);
                copyButton.setOnClickListener(this);
                shareImage.setOnClickListener(this);
                showMoreText.setOnClickListener(this);
                expandText.setOnClickListener(this);
            }


            /**
             * The three action views pass the offer at the current binding position to
             * onOfferAction. The description and its toggle flip isExpanded on that Offers object
             * and rebind the whole list, so onBindViewHolder re-runs the collapse logic with the
             * new state.
             */
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.shopNowButton:
                    case R.id.copyButton:
                    case R.id.shareImageView:
                        onOfferAction(v, offers.get(this.getBindingAdapterPosition()));
                        break;
                    case R.id.expand_text_view:
                    case R.id.tvShowMore:
                        offers.get(this.getBindingAdapterPosition()).isExpanded = !offers.get(this.getBindingAdapterPosition()).isExpanded;
                        notifyDataSetChanged();
                        break;
                }
            }
        }

    }

}
