/*
 * Lists plain strings as tappable rows and leaves the reaction to a tap to subclasses through the
 * abstract onItemClick. The list passed in is stored as the same reference, so the caller's later
 * changes to it show after a notify call. Each row's click listener is set once when the holder is
 * created, and it looks up the item by the holder's position at tap time.
 */
package com.valririo.app.survey.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

import java.util.ArrayList;

public abstract class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterItemViewHolder> {

    private ArrayList<String> items;

    public FilterItemAdapter(ArrayList<String> filterItems) {
        this.items = filterItems;
    }

    @NonNull
    @Override
    public FilterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey_filter, parent, false);
        return new FilterItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemViewHolder holder, int position) {
        holder.itemText.setText(items.get(position));
    }

    /**
     * Receives the tapped string and its adapter position, read when the tap happens rather than
     * when the row was bound.
     */
    public abstract void onItemClick(String item, int position);

    public class FilterItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemText;

        public FilterItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.tvFilterItem);
            itemView.setOnClickListener(v -> onViewClick(v));
        }

        private void onViewClick(View v) {
            // During a removal or before layout the position is NO_POSITION (-1), and returning
            // here keeps items.get from being called with it.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            onItemClick(items.get(getBindingAdapterPosition()), getBindingAdapterPosition());
        }
    }
}
