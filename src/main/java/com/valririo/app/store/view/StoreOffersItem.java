/*
 * Shows a store's offers in a nested list. With more than five offers, only the first five appear
 * until a button expands the list. Expanding appends the remaining offers to the adapter already
 * shown instead of rebuilding it, and collapsing calls the adapter's trimOffers. The expanded flag
 * lives on the item, so a rebind rebuilds the list with the matching count, label and icon. With
 * five or fewer offers, the button card is hidden and every offer is shown.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.databinding.FeaturedDealsBinding;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.store.adapter.OffersAdapter;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public final class StoreOffersItem extends BaseRecyclerItem<StoreOffersItem.FeaturedDealsVH> {
    private final Context itemContext;
    private final List<Offers> offers;
    private final String sourceTag;
    private final String screenName;
    private final OffersAdapter.OfferListener listener;
    /**
     * Set in createViewHolder() for the view it creates. It is null until then, which is why every use checks it
     * first.
     */
    private FeaturedDealsBinding binding;
    /**
     * Flipped only by toggleExpanded. It persists across rebinds, where it selects all offers or
     * the first five.
     */
    private boolean expanded;

    public static final class FeaturedDealsVH extends BaseViewHolder {

        private final View itemView;
        private final FlexibleAdapter<IFlexible> flexAdapter;

        public FeaturedDealsVH(View itemView,
                               FlexibleAdapter<IFlexible> adapter) {
            super(itemView, adapter);
            this.itemView = itemView;
            this.flexAdapter = adapter;

        }
    }

    public StoreOffersItem(Context context, List<? extends Offers> offers, String sourceTag, String screenName, OffersAdapter.OfferListener listener) {
        super(context);
        this.itemContext = context;
        // The caller's list is stored as given, without copying.
        this.offers = (List<Offers>) offers;
        this.sourceTag = sourceTag;
        this.screenName =screenName;
        this.listener = listener;
    }

    @Override
    public FeaturedDealsVH createViewHolder(View view,
                             FlexibleAdapter<IFlexible> adapter) {
        binding = androidx.databinding.DataBindingUtil.bind(view);
        return new FeaturedDealsVH(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_featured_deals;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> parentAdapter, FeaturedDealsVH vh, int i, List<Object> list) {
        // With 8 offers, collapsed: 5 rows and "show more deals". Expanding appends takeLast(8 - 5
        // = 3), which is offers 6 to 8.
        if (offers.size() > 5) {
            if(binding != null && binding.cardShowMoreDeal !=null)  binding.cardShowMoreDeal.setVisibility(View.VISIBLE);

            if(binding != null && binding.btnShowMoreDeal != null) {
                binding.btnShowMoreDeal.setText(context.getString(expanded ? R.string.show_less : R.string.show_more_deals));
                binding.btnShowMoreDeal.setIcon(ContextCompat.getDrawable(context, expanded ? R.drawable.ic_arrow_up : R.drawable.arrow_down));
            }
            // Only the first five offers are shown until the list is expanded
            List shownOffers = expanded ? offers : kotlin.collections.CollectionsKt.take(offers, 5);
            // The adapter receives a mutable copy, so adding and trimming rows never changes the
            // offers field.
            OffersAdapter adapter = new OffersAdapter(context, kotlin.collections.CollectionsKt.toMutableList(shownOffers), sourceTag, screenName, listener);
            if(binding != null && binding.revFeaturedDeals!=null)    binding.revFeaturedDeals.setAdapter(adapter);
            if(binding != null && binding.btnShowMoreDeal !=null)
            binding.btnShowMoreDeal.setOnClickListener(v -> {
                toggleExpanded(this, adapter, v);
            });
        } else {
            if(binding != null && binding.cardShowMoreDeal !=null)  binding.cardShowMoreDeal.setVisibility(View.GONE);
            if(binding != null && binding.revFeaturedDeals !=null)
                binding.revFeaturedDeals.setAdapter(new OffersAdapter(context, kotlin.collections.CollectionsKt.toMutableList(this.offers), sourceTag, screenName, listener));
        }
    }

    /**
     * Updates the button's text and icon, then grows or shrinks the existing adapter without
     * rebinding the item.
     */
    private static final void toggleExpanded(StoreOffersItem item, OffersAdapter offerssAdapter, View view) {
        item.expanded = !item.expanded;
        if (item.expanded) {
            TextView textView = null;
            // The same button is read once as a TextView for its text and once as a MaterialButton
            // for its icon. A MaterialButton is a TextView.
            if(item.binding != null)  textView = item.binding.btnShowMoreDeal;
            if (textView != null) {
                textView.setText(item.context.getString(R.string.show_less));
            }
            MaterialButton button = null;
            if(item.binding != null) button = item.binding.btnShowMoreDeal;
            if (button != null) {
                button.setIcon(ContextCompat.getDrawable(item.context, R.drawable.ic_arrow_up));
            }
            // Reached only through the button wired when there are more than five offers, so the
            // count passed to takeLast is at least 1.
            offerssAdapter.addOffers(kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.takeLast(item.offers, item.offers.size() - 5)));
        } else {
            TextView textView = null;
            if(item.binding != null) textView = item.binding.btnShowMoreDeal;
            if (textView != null) {
                textView.setText(item.context.getString(R.string.show_more_deals));
            }

            MaterialButton button = null;
            if(item.binding != null) button = item.binding.btnShowMoreDeal;
            if (button != null) {
                button.setIcon(ContextCompat.getDrawable(item.context, R.drawable.arrow_down));
            }

            offerssAdapter.trimOffers();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this;
    }

    @Override
    public int hashCode() {
        return this.offers.hashCode();
    }
}
