package com.valririo.app.seller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.valririo.app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A checkable spinner adapter that allows users to select multiple items from a dropdown.
 * Each item in the dropdown is a checkbox, allowing for multiple selections.
 * The selected items are stored in a list.
 * Supports programmatically disabling and checking/unchecking options.
 */
public final class CheckableSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> items;
    public List<String> selectedItems;

    /**
     * List of categories to select.
     * If the list is empty, the check boxes show the current selection.
     */
    private List<String> checkedFilter;

    /**
     * Determines if the checkable list can be interacted with by the user.
     * If true, the options are enabled; otherwise, they are disabled.
     */
    private boolean filterEnabled;

    /**
     * Options start enabled, and nothing is selected until a checkbox changes.
     */
    public CheckableSpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.selectedItems = new ArrayList<>();
        this.checkedFilter = CollectionsKt.emptyList();
        this.filterEnabled = true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The closed spinner always shows the same prompt text, whatever position is selected.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_spinner_left_arrow_box, parent, false);
        }

        AppCompatTextView selectOptionsTextView = convertView != null ? convertView.findViewById(R.id.textView) : null;
        if (selectOptionsTextView != null) {
            selectOptionsTextView.setText(context.getString(R.string.select_options));
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildCheckBoxRow(convertView, position, parent);
    }

    /**
     * Builds one dropdown row: a white background, the item text as the checkbox label, the filter
     * state, and a fresh change listener.
     */
    private View buildCheckBoxRow(View convertView, final int position, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_category_custom_checkbox_row, parent, false);
        }

        if (convertView != null) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        CheckBox checkBox = convertView != null ? convertView.findViewById(R.id.checkbox) : null;

        if (checkBox != null) {
            checkBox.setText(getItem(position));
            checkBox.setOnCheckedChangeListener(null);
        }

        /*
         * checkedFilter is a list of strings. If it is not empty, we will enable or disable the options
         * and check the ones it contains.
         */
        if (!checkedFilter.isEmpty()) {

            if (checkBox != null) {
                checkBox.setEnabled(filterEnabled);
            }

            if (checkBox != null) {
                // Matching is by the item's text, so a category shows checked only if the filter
                // holds an equal string.
                checkBox.setChecked(checkedFilter.contains(getItem(position)));
            }
        } else if (checkBox != null) {
            checkBox.setChecked(selectedItems.contains(getItem(position)));
        }

        if (checkBox != null) {
            // The listener is replaced on every bind, so a recycled row updates selectedItems for
            // its current position.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // An item is added even if it is already present, and unchecking removes a
                    // single occurrence.
                    selectedItems.add(getItem(position));
                } else {
                    String item = getItem(position);
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    }
                }
            });
        }

        // Falls back to an empty view so the spinner never receives null.
        if (convertView == null) {
            convertView = new View(parent != null ? parent.getContext() : null);
        }

        return convertView;
    }

    /**
     * Used to set the enabled, disabled categories and updates the UI.
     * @param categoryList List of categories to select.
     * @param enabled true to enable the interaction, false to disable it.
     */
    public final void setCheckedItems(List<String> categoryList, boolean enabled) {
        // The list is kept as given, not copied. An empty list makes the checkboxes show the current selection.
        // notifyDataSetChanged makes visible rows rebind with the new state.
        checkedFilter = categoryList;
        filterEnabled = enabled;
        notifyDataSetChanged();
    }
}
