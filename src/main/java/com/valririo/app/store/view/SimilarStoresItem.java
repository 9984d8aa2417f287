/*
 * Renders a store's info block in a FlexibleAdapter list: a horizontal list of similar stores, an
 * "About <store>" tab with the HTML description, and an FAQ tab of question and answer rows.
 * bindViewHolder fills every part and wires the two tab buttons. It hides the whole info layout
 * unless both a description and FAQs exist. The tab buttons call showAboutSection and
 * showFaqSection, which swap the visible divider and content and recolor both buttons. All of
 * these reach the views through the shared binding field, which bind refreshes from the holder
 * before anything else.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.databinding.StoreInfoBinding;
import com.valririo.app.networkapi.model.SeoFaq;
import com.valririo.app.networkapi.model.SimilarStore;
import com.valririo.app.store.adapter.SimilarStoresAdapter;
import com.valririo.app.store.adapter.SimilarStoresAdapter.SimilarStoreListener;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.StringUtils;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * The item's data is fixed at construction; only binding changes, once for each view that is
 * created or bound.
 */
public final class SimilarStoresItem extends BaseRecyclerItem<SimilarStoresItem.SimilarStoreViewHolder> {
    private final List<SimilarStore> similarStores;
    private final SimilarStoreListener listener;
    private final String storeName;
    private final String description;
    private final List<SeoFaq> faqs;
    /**
     * Set in createViewHolder and again from the holder passed to bindViewHolder. All bind and
     * tab-switch code writes through this field. Every access is null-checked, so calls before a
     * view is created change nothing.
     */
    private StoreInfoBinding binding;
    
    /**
     * The wildcard lists are cast to exact element types without copying; the item only reads
     * them, passing them to SimilarStoresAdapter and FaqAdapter.
     */
    public SimilarStoresItem(final Context context, final List<? extends SimilarStore> similarStores, final SimilarStoreListener listener, final String storeName, final String description, final List<? extends SeoFaq> faqs) {
        super(context);
        this.similarStores = (List<SimilarStore>) similarStores;
        this.listener = listener;
        this.storeName = storeName;
        this.description = description;
        this.faqs = (List<SeoFaq>) faqs;
    }

    // Switches the info section to the FAQ tab
    private static final void showFaqSection(final SimilarStoresItem similarStoreItem, final View view) {
        // The field is read once, so the whole switch writes to the view this item was most
        // recently bound to.
        final StoreInfoBinding binding = similarStoreItem.binding;
        View aboutDivider = null;
        if (binding != null) {
            aboutDivider = binding.aboutDivider;
        }
        if (aboutDivider != null) {
            // The FAQ tab shows its divider and list and hides the About ones.
            aboutDivider.setVisibility(View.GONE);
        }
        View faqDivider = null;
        if (binding != null) {
            faqDivider = binding.faqDivider;
        }
        if (faqDivider != null) {
            faqDivider.setVisibility(View.VISIBLE);
        }
        // The content swap makes the FAQ list visible and sets the About text to GONE, so only one
        // tab's content takes space in the layout.
        View aboutText = null;
        if (binding != null) {
            aboutText = binding.aboutText;
        }
        if (aboutText != null) {
            aboutText.setVisibility(View.GONE);
        }
        View faqList = null;
        if (binding != null) {
            faqList = binding.faqList;
        }
        if (faqList != null) {
            faqList.setVisibility(View.VISIBLE);
        }
        // The selected tab's button gets primary text color and icon tint, and the other button
        // gets primary_text text and icon_grey_bg tint; showAboutSection applies the mirror image.
        if (binding != null) {
            final TextView moreInfoButton = binding.moreInfoButton;
            if (moreInfoButton != null) {
                moreInfoButton.setTextColor(ContextCompat.getColor(similarStoreItem.context, R.color.primary_text));
            }
        }
        if (binding != null) {
            final MaterialButton moreInfoButton = binding.moreInfoButton;
            if (moreInfoButton != null) {
                moreInfoButton.setIconTintResource(R.color.icon_grey_bg);
            }
        }
        if (binding != null) {
            final TextView faqButton = binding.faqButton;
            if (faqButton != null) {
                faqButton.setTextColor(ContextCompat.getColor(similarStoreItem.context, R.color.primary));
            }
        }
        if (binding != null) {
            final MaterialButton faqButton = binding.faqButton;
            if (faqButton != null) {
                faqButton.setIconTintResource(R.color.primary);
            }
        }
    }
    
    // Switches the info section to the "About" tab
    private static final void showAboutSection(final SimilarStoresItem similarStoreItem, final View view) {
        // This mirrors showFaqSection: the About divider and text become visible, and the FAQ
        // divider and list become GONE.
        final StoreInfoBinding binding = similarStoreItem.binding;
        View divider = null;
        if (binding != null) {
            divider = binding.aboutDivider;
        }
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
        View faqDivider = null;
        if (binding != null) {
            faqDivider = binding.faqDivider;
        }
        if (faqDivider != null) {
            faqDivider.setVisibility(View.GONE);
        }
        View aboutText = null;
        if (binding != null) {
            aboutText = binding.aboutText;
        }
        if (aboutText != null) {
            aboutText.setVisibility(View.VISIBLE);
        }
        View faqList = null;
        if (binding != null) {
            faqList = binding.faqList;
        }
        if (faqList != null) {
            faqList.setVisibility(View.GONE);
        }
        if (binding != null) {
            final TextView moreInfoButton = binding.moreInfoButton;
            if (moreInfoButton != null) {
                moreInfoButton.setTextColor(ContextCompat.getColor(similarStoreItem.context, R.color.primary));
            }
        }
        if (binding != null) {
            final MaterialButton moreInfoButton = binding.moreInfoButton;
            if (moreInfoButton != null) {
                moreInfoButton.setIconTintResource(R.color.primary);
            }
        }
        if (binding != null) {
            final TextView faqButton = binding.faqButton;
            if (faqButton != null) {
                faqButton.setTextColor(ContextCompat.getColor(similarStoreItem.context, R.color.primary_text));
            }
        }
        if (binding != null) {
            final MaterialButton materialButton = binding.faqButton;
            if (materialButton != null) {
                materialButton.setIconTintResource(R.color.icon_grey_bg);
            }
        }
        // The description is set again on every switch to About; when it is null, the text view
        // keeps whatever it already shows.
        final String description = similarStoreItem.description;
        if (description != null) {
            TextView aboutTextView = null;
            if (binding != null) {
                aboutTextView = binding.aboutText;
            }
            if (aboutTextView != null) {
                aboutTextView.setText(StringUtils.fromHtmlCompat(description));
            }
            if (aboutTextView != null) {
                aboutTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
    
    @Override
    public SimilarStoreViewHolder createViewHolder(final View view, final FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        // The binding for the new view is stored here. bindViewHolder replaces it, because a
        // holder may later be bound to another item instance.
        binding = DataBindingUtil.bind(view);
        return new SimilarStoreViewHolder(view, adapter);
    }
    
    @Override
    public void bindViewHolder(final FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter, final SimilarStoreViewHolder similarStoreViewHolder, final int position, final List<Object> payloads) {
        // Rebinding from the holder's own view makes this item write to the view it is actually
        // shown in, not to one it created for a different position.
        this.binding = DataBindingUtil.bind(similarStoreViewHolder.itemView);
        // A new adapter and layout manager are built on every bind.
        final SimilarStoresAdapter similarStoresAdapter = new SimilarStoresAdapter(this.similarStores, this.listener);
        // The layout manager is horizontal and not reversed. Replacing the adapter on each bind
        // keeps a recycled view from showing the previous item's stores.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        final StoreInfoBinding binding = this.binding;
        RecyclerView similarStoresList = null;
        if (binding != null) {
            similarStoresList = binding.similarStoresList;
        }
        if (similarStoresList != null) {
            similarStoresList.setLayoutManager(layoutManager);
        }
        if (similarStoresList != null) {
            similarStoresList.setAdapter(similarStoresAdapter);
        }
        // This is the label of the About tab button; for example, a storeName of "Zeta" gives
        // "About Zeta".
        final String value = "About " + this.storeName;
        TextView moreInfoButton = null;
        if (binding != null) {
            moreInfoButton = binding.moreInfoButton;
        }
        if (moreInfoButton != null) {
            moreInfoButton.setText(value);
        }
        // With a null description, the text view keeps its earlier content; the visibility check
        // below decides whether the layout shows at all.
        if (this.description != null) {
            TextView aboutText = null;
            if (binding != null) {
                aboutText = binding.aboutText;
            }
            if (aboutText != null) {
                // fromHtmlCompat turns the description's HTML into styled text, and
                // LinkMovementMethod makes links inside it respond to taps.
                aboutText.setText(StringUtils.fromHtmlCompat(this.description));
            }
            if (aboutText != null) {
                aboutText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // A null faqs list leaves the old FAQ adapter in place; the check below then hides the
        // info layout, because faqs is null.
        if (this.faqs != null) {
            RecyclerView faqList = null;
            if (binding != null) {
                faqList = binding.faqList;
            }
            if (faqList != null) {
                faqList.setAdapter(new FaqAdapter(this.faqs));
            }
        }
        // Both tabs need content. For example, a non-empty description with an empty FAQ list, or
        // three FAQs with an empty description, hides the whole info layout; it shows only when
        // both have content.
        if (StringUtils.isEmpty(this.description) || this.faqs == null || this.faqs.isEmpty()) {
            View infoLayout = null;
            if (binding != null) {
                infoLayout = binding.infoLayout;
            }
            if (infoLayout != null) {
                infoLayout.setVisibility(View.GONE);
            }
        } else if (this.binding != null && this.binding.infoLayout != null) {
            this.binding.infoLayout.setVisibility(View.VISIBLE);
        }
        if (binding != null) {
            final View aboutButton = binding.moreInfoButton;
            if (aboutButton != null) {
                // The listeners are set on every bind so that taps switch the tabs through this
                // item's binding, not a previous item's.
                aboutButton.setOnClickListener(v -> showAboutSection(this, v));
            }
        }
        if (binding != null) {
            final View faqButton = binding.faqButton;
            if (faqButton != null) {
                faqButton.setOnClickListener(v -> showFaqSection(this, v));
            }
        }
    }
    
    @Override
    public int getLayoutRes() {
        // This is the layout the item's view is inflated from; createViewHolder binds it as a
        // StoreInfoBinding.
        return R.layout.item_similar_store_new;
    }
    
    @Override
    public boolean equals(final Object o) {
        // Equality is by identity, so two items with equal contents still count as different
        // items.
        return o == this;
    }
    
    @Override
    public int hashCode() {
        // The hash is derived from the stores list. This agrees with identity equals, since one
        // instance gives the same hash while its list is unchanged.
        return this.similarStores.hashCode();
    }
    
    /**
     * A plain RecyclerView adapter for the FAQ tab. bindViewHolder creates it only for a non-null
     * list, which getItemCount reads directly.
     */
    public static final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder>
    {
        private final List<SeoFaq> faqs;
        
        public FaqAdapter(final List<? extends SeoFaq> faqs) {
            this.faqs = (List<SeoFaq>) faqs;
        }
        
        @Override
        public void onBindViewHolder(final FaqViewHolder faqViewHolder, final int position) {
            // The question is shown as plain text, while the answer is parsed as HTML.
            faqViewHolder.getQuestionView().setText(this.faqs.get(position).question);
            faqViewHolder.getAnswerView().setText(StringUtils.fromHtmlCompat(this.faqs.get(position).answer));
        }
        
        @Override
        public FaqViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            // The row is inflated with the parent for its layout params but not attached, because
            // RecyclerView attaches it.
            return new FaqViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_faq, viewGroup, false));
        }
        
        @Override
        public int getItemCount() {
            return this.faqs.size();
        }
        
        public final class FaqViewHolder extends RecyclerView.ViewHolder
        {
            private TextView questionView;
            private TextView answerView;
            
            /**
             * Child views are looked up once per holder, so binding a row does no view search.
             */
            public FaqViewHolder(final View view) {
                super(view);
                this.questionView = view.findViewById(R.id.tvStoreQuestion);
                this.answerView = view.findViewById(R.id.tvStoreAnswer);
            }
            
            public final TextView getAnswerView() {
                return this.answerView;
            }
            
            public final TextView getQuestionView() {
                return this.questionView;
            }
        }
    }
    
    /**
     * Holds the item's root view; the item reaches its child views through the StoreInfoBinding
     * field, not through this holder.
     */
    public static final class SimilarStoreViewHolder extends BaseViewHolder
    {
        private final View rootView;
        private final FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> listener;
        private AppCompatTextView aboutText;
        
        public SimilarStoreViewHolder(final View rootView, final FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> listener) {
            super(rootView, listener);
            this.rootView = rootView;
            this.listener = listener;
            this.aboutText = rootView.findViewById(R.id.txtAbout);
        }
    }
}
