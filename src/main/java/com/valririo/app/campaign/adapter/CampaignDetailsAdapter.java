/*
 * Shows a campaign's details as one vertical list of mixed rows: a header, section rows that each
 * hold their own nested list, and a terms row. Each ViewTypeItem's viewType decides which holder
 * onCreateViewHolder builds. onBindViewHolder then fills that holder from the item's campaign or
 * section fields. All section rows share one RecycledViewPool, so their nested lists reuse each
 * other's item views. Each section row owns a CampaignItemsAdapter whose collapse state drives the
 * label of the view-all button.
 */
package com.valririo.app.campaign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valririo.app.R;
import com.valririo.app.campaign.BoolCallback;
import com.valririo.app.campaign.model.ViewTypeItem;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.html.HtmlTextView;
import com.valririo.app.utilities.ImageUtils;

import java.util.List;

public class CampaignDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to the nested lists' layout managers, decoration and item adapters.
     */
    private Context context;
    /**
     * Kept by reference, so getItemCount and both bind paths read whatever the caller's list holds
     * at that moment.
     */
    private List<ViewTypeItem> items;

    /**
     * One pool for every section row's nested list; onBindViewHolder attaches it on each bind.
     */
    private final RecyclerView.RecycledViewPool viewPool;

    public CampaignDetailsAdapter(Context context, List<ViewTypeItem> items) {
        this.context = context;
        this.items = items;
        this.viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Code 0 builds a header, 1 a section row and 3 the terms row. Any other code falls to
        // default and yields null, so items should carry only these three codes.
        switch (viewType) {
            case 1:
                // Passing false keeps the parent's layout params without attaching the view;
                // RecyclerView attaches the row itself.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_campaign_data, parent, false);
                return new CampaignDataHolder(view);

            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_campaign_terms, parent, false);
                return new TermsViewHolder(view);

            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_campaign_header, parent, false);
                return new HeaderViewHolder(view);

            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own code, so onCreateViewHolder receives exactly the value stored on
        // that item.
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewTypeItem item = items.get(position);

        // The branch is chosen by holder class, not by viewType. Header and terms rows read
        // item.campaign, while section rows read item.section.
        if (holder instanceof CampaignDetailsAdapter.HeaderViewHolder) {
            CampaignDetailsAdapter.HeaderViewHolder h = (CampaignDetailsAdapter.HeaderViewHolder) holder;

            ImageUtils.loadUrl(h.bannerImageView, item.campaign.banner);
            h.titleTextView.setText(item.campaign.title);
            h.descriptionTextView.setText(item.campaign.description);
        } else if (holder instanceof CampaignDetailsAdapter.TermsViewHolder) {
            CampaignDetailsAdapter.TermsViewHolder h = (CampaignDetailsAdapter.TermsViewHolder) holder;
            h.termsTextView.setHtml(item.campaign.terms);
        } else if (holder instanceof CampaignDetailsAdapter.CampaignDataHolder) {

            CampaignDetailsAdapter.CampaignDataHolder h = (CampaignDetailsAdapter.CampaignDataHolder) holder;
            h.titleTextView.setText(item.section.title);
            ImageUtils.loadUrl(h.backgroundImageView, item.section.bgImageUrl);

            // Set on every bind, so a recycled section row always shares the adapter-wide pool.
            h.recyclerView.setRecycledViewPool(viewPool);
            // A section of type "online_stores" gets a two-column grid; every other type gets a
            // single column. Either way, this replaces the layout manager set in the holder's
            // constructor.
            if ("online_stores".equals(item.section.type)) {
                h.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            } else {
                h.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
            // The section has to be set before the count is read on the next line, because that
            // count comes from this section.
            h.adapter.setSection(item.section);
            // The button shows only when the section has more than four category items: with 5
            // items it is VISIBLE, with 4 it is GONE.
            h.viewAllButton.setVisibility(h.adapter.getCategoryItemCount() > 4 ? View.VISIBLE : View.GONE);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bannerImageView)
        AppCompatImageView bannerImageView;

        @BindView(R.id.titleTextView)
        AppCompatTextView titleTextView;

        @BindView(R.id.descriptionTextView)
        AppCompatTextView descriptionTextView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TermsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.termsTextView)
        HtmlTextView termsTextView;

        TermsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CampaignDataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTextView)
        AppCompatTextView titleTextView;

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        @BindView(R.id.backgroundImageView)
        AppCompatImageView backgroundImageView;

        @BindView(R.id.viewAllButton)
        AppCompatButton viewAllButton;

        CampaignItemsAdapter adapter;

        CampaignDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The nested list does not scroll by itself, so scrolling is handled by the outer
            // campaign list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new SpacingItemDecoration(context, R.dimen.padding_small));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new CampaignItemsAdapter(context);
            // The nested adapter reports a boolean: true sets the label to "View more" and false
            // sets it to "View less".
            adapter.setCampaignListener(new BoolCallback() {
                @Override
                public void onResult(boolean result) {
                    viewAllButton.setText(result ? "View more" : "View less");
                }
            });
            // Keeps up to four off-screen item views of this nested list before they go to the
            // shared pool.
            recyclerView.setItemViewCacheSize(4);
            recyclerView.setAdapter(adapter);

            viewAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only toggles the nested adapter; the button label changes later, through the
                    // callback registered above.
                    adapter.toggleCollapsed();
                }
            });
        }
    }
}
