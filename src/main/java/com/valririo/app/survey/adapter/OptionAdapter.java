/*
 * Multi-choice list of Option answers, with a check box on each row and filtering by text. options
 * holds the full list and filteredOptions holds what the rows show; OptionFilter rebuilds
 * filteredOptions from options with a case-insensitive substring match. Ticking or clearing a box
 * sets the Option's selected flag and keeps selectedNames, a list of answer strings, in step with
 * it. getSelectedNames returns that field itself, so the caller sees later changes.
 */
package com.valririo.app.survey.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Option;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> implements Filterable {
    private Context context;
    private List<Option> options;
    private List<Option> filteredOptions;

    /**
     * Answer strings of the ticked options, in the order they were ticked; the contains checks in
     * the listener add each answer at most once.
     */
    private List<String> selectedNames = new ArrayList<>();

    public OptionAdapter(Context context,List<Option> optionList) {
        this.context = context;
        this.options = optionList;
        // A copy of the list, so the filter can replace it without touching options. Both
        // lists hold the same Option objects, so setSelected through either is seen by both.
        filteredOptions = new ArrayList<>(optionList);
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_multichoice_spinner, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.nameText.setText(filteredOptions.get(position).getAnswer());
        // setChecked fires the listener only when the box's state actually changes, and the
        // listener's contains checks then leave selectedNames alone if the answer is already
        // recorded (or already absent).
        holder.checkBox.setChecked(filteredOptions.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        // Positions in this adapter index filteredOptions, not options, so after a filter the same
        // position can refer to a different Option.
        return filteredOptions.size();
    }

    public Filter getFilter() {
        // A new Filter on each call; android.widget.Filter runs performFiltering on a worker
        // thread and publishResults on the UI thread.
        return new OptionFilter();
    }

    public List<String> getSelectedNames() {
        return selectedNames;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private CheckBox checkBox;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvItemName);
            checkBox = itemView.findViewById(R.id.cbItem);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ignores changes on a row that is detached or being removed, where the
                    // position is -1.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (isChecked) {
                        // Selection is keyed by answer text: the Option flag and the list entry
                        // change together only when the list lacks the text (when ticking) or
                        // holds it (when clearing).
                        if (!selectedNames.contains(filteredOptions.get(getBindingAdapterPosition()).getAnswer())) {
                            filteredOptions.get(getBindingAdapterPosition()).setSelected(true);
                            selectedNames.add(filteredOptions.get(getBindingAdapterPosition()).getAnswer());
                        }
                    } else {
                        if (selectedNames.contains(filteredOptions.get(getBindingAdapterPosition()).getAnswer())) {
                            filteredOptions.get(getBindingAdapterPosition()).setSelected(false);
                            // remove(int) with the index found removes just the first matching
                            // entry.
                            selectedNames.remove(selectedNames.indexOf(filteredOptions.get(getBindingAdapterPosition()).getAnswer()));
                        }
                    }
                }
            });
        }
    }

    public class OptionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Builds a new list off the UI thread; publishResults swaps it into filteredOptions
            // and notifies.
            List<Option> filtered = new ArrayList<>();
            // A null or empty query brings back every option. For example the query "Ye" keeps
            // "yes" and "Yesterday", because both sides are lower-cased.
            if (!TextUtils.isEmpty(charSequence)) {
                for (Option option : options) {
                    // Writes each answer scanned to the log, once per option, and only on a
                    // non-empty query.
                    Log.i("option name","************ "+option.getAnswer());
                    if (option.getAnswer().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filtered.add(option);
                    }
                }
            } else {
                filtered.addAll(options);
            }

            FilterResults results = new FilterResults();
            results.count = filtered.size();
            results.values = filtered;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // From here on, check box callbacks index the new list. The Option objects are shared
            // with options, so selected flags carry over from one filter run to the next.
            filteredOptions = (List<Option>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
