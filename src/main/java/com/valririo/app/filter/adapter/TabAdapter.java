/*
 * Draws the filter screen's vertical tab strip from a list of TabChoice entries. Each row's title
 * is chosen by the choice's tabIndex. The Category and Stores tabs append the count of selected
 * ids read from FilterManager at bind time, so those counts change only when the list is rebound.
 * The selected flag drives the accent colour and indicator, and a tap asks the hosting
 * FilterActivity to show the page for that tab index.
 */
package com.valririo.app.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.filter.FilterActivity;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.filter.model.TabChoice;

import java.util.ArrayList;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    private Context context;
    private ArrayList<TabChoice> tabs;

    public TabAdapter(Context mContext, ArrayList<TabChoice> tabArrayList) {
        context = mContext;
        tabs = tabArrayList;
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int pos) {
        int position = holder.getBindingAdapterPosition();
        TabChoice choice = tabs.get(position);

        // tabIndex, not list position, picks the title, so a row shows the right label whatever
        // order the list is in. An index outside 0 to 6 leaves whatever title the recycled row
        // last had.
        switch (choice.tabIndex) {
            case 0:
                if (FilterManager.getInstance().selectedCategoryIds.size() > 0) {
                    // For example, three selected category ids give "Category (3)"; with none, the
                    // plain label is shown.
                    String txt = "Category (" + FilterManager.getInstance().selectedCategoryIds.size() + ")";
                    holder.titleText.setText(txt);
                } else {
                    holder.titleText.setText("Category");
                }

                break;

            case 1:
                // Same counting rule as the Category tab, using the selected store ids.
                if (FilterManager.getInstance().selectedStoreIds.size() > 0) {
                    String txt = "Stores (" + FilterManager.getInstance().selectedStoreIds.size() + ")";
                    holder.titleText.setText(txt);
                } else {
                    holder.titleText.setText("Stores");
                }
                break;

            case 2:
                holder.titleText.setText("Type");
                break;
            case 3:
                holder.titleText.setText("A-Z");
                break;

            case 4:
                holder.titleText.setText("Price");
                break;
            case 5:
                holder.titleText.setText("Validity");
                break;
            case 6:
                holder.titleText.setText("Seller Type");
                break;
        }

        // Colour and indicator are set on every bind so a recycled row drops the previous tab's
        // highlight.
        holder.titleText.setTextColor(ContextCompat.getColor(context, choice.selected ? R.color.accent : R.color.primary_text));
        holder.indicator.setVisibility(choice.selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_vertical_tab_layout, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View indicator;
        private TextView titleText;

        TabViewHolder(View itemView) {

            super(itemView);

            titleText = itemView.findViewById(R.id.tabText);
            indicator = itemView.findViewById(R.id.tabIndicator);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Only a FilterActivity host can switch pages; under any other context the tap does
            // nothing, and the selected flags are not changed here.
            if (context instanceof FilterActivity)
                ((FilterActivity) context).showTabFragment(tabs.get(getBindingAdapterPosition()).tabIndex);
        }
    }
}
