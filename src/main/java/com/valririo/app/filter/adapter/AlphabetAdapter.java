/*
 * Shows letter choices as circular chips, and the item at position 0 acts as a select-all toggle
 * over the whole list. Each AlphabetChoice carries its own selected flag, which onBindViewHolder
 * turns into accent or plain styling. Taps on ordinary items report through
 * OnAlphabetFilterListener, while the position 0 toggle writes straight into the shared
 * FilterManager singleton. After any change the whole list is rebound, so the position 0 chip and
 * the tapped chip stay in step.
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
import com.valririo.app.filter.FilterManager;
import com.valririo.app.filter.model.AlphabetChoice;

import java.util.ArrayList;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.AlphabetViewHolder> {

    private Context context;
    private OnAlphabetFilterListener listener;
    /**
     * Held by reference from the constructor; index 0 is the select-all entry, and selected flags
     * are changed on these objects in place.
     */
    private ArrayList<AlphabetChoice> alphabets;

    public AlphabetAdapter(Context mContext, OnAlphabetFilterListener alphabetFilterListeners, ArrayList<AlphabetChoice> alphabetlist) {
        context = mContext;
        listener = alphabetFilterListeners;
        alphabets = alphabetlist;
    }

    /*** select all ***/

    private void deselectAll() {
        // Clears every flag, position 0 included, and removes each title from FilterManager one at
        // a time; the listener is not called on this path.
        for (int i = 0; i < getAlphabets().size(); i++) {
            getAlphabets().get(i).selected = false;
            FilterManager.getInstance().removeAlphabet("" + getAlphabets().get(i).title);
        }
        notifyDataSetChanged();
    }

    private void selectAll() {
        // Clearing first means the titles added below, position 0 included, are the only entries
        // left in selectedAlphabets.
        FilterManager.getInstance().selectedAlphabets.clear();
        for (int i = 0; i < getAlphabets().size(); i++) {
            getAlphabets().get(i).selected = true;
            FilterManager.getInstance().addAlphabet("" + getAlphabets().get(i).title);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final AlphabetViewHolder holder, int position) {
        AlphabetChoice choice = alphabets.get(position);
        holder.textView.setText(choice.title);

        // Both branches set text colour and background because a recycled holder would otherwise
        // keep the previous item's styling.
        if (choice.selected) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_white));
            holder.textView.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_circle));
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
            holder.textView.setBackground(ContextCompat.getDrawable(context, R.drawable.alphabet_circular_bg));
        }
    }

    public interface OnAlphabetFilterListener {
        public void onAlphabetSelected(final String choice);

        public void onAlphabetDeselected(final String choice);
    }

    @Override
    public AlphabetViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_sort_by_aplphabet_custom_layout, parent, false);
        AlphabetViewHolder viewHolder = new AlphabetViewHolder(view);

        return viewHolder;
    }

    public class AlphabetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;

        AlphabetViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.checkboxText);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs when the item was removed or the adapter is mid-update; returning
            // early avoids indexing the list with -1.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (v == itemView) {
                // The position 0 chip's own flag decides whether this tap clears or fills every
                // item.
                if (getBindingAdapterPosition() == 0) {
                    if (alphabets.get(0).selected) {
                        deselectAll();
                    } else {
                        selectAll();
                    }
                } else {
                    AlphabetChoice choice = alphabets.get(getBindingAdapterPosition());

                    if (choice.selected) {
                        choice.selected = false;
                        listener.onAlphabetDeselected(choice.title);
                        // The shared selection size is compared with the item count, which
                        // includes the position 0 entry; any smaller count means not everything is
                        // chosen, so the all chip is switched off and reported.
                        if (FilterManager.getInstance().selectedAlphabets.size() < getItemCount()) {
                            alphabets.get(0).selected = false;
                            listener.onAlphabetDeselected(alphabets.get(0).title);
                        }
                        notifyDataSetChanged();
                    } else {
                        choice.selected = true;
                        listener.onAlphabetSelected(choice.title);
                        // The +1 stands for the entry this tap adds. With 27 items and 26 titles
                        // in the selection, 26 + 1 == 27, so the all chip is also set and
                        // reported.
                        if (FilterManager.getInstance().selectedAlphabets.size() + 1 == getItemCount()) {
                            alphabets.get(0).selected = true;
                            listener.onAlphabetSelected(alphabets.get(0).title);
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private ArrayList<AlphabetChoice> getAlphabets() {
        return alphabets;
    }

    @Override
    public int getItemCount() {
        return alphabets.size();
    }
}
