/*
 * Turns a spinner into a button that opens a dialog listing the items, either as checkboxes or as
 * a plain list. setItems must run first: it stores the items, both listeners and the mode,
 * allocates the checked-state array in multi mode and shows the placeholder text. performClick
 * opens the dialog, and onClick writes each checkbox toggle into the shared selection array.
 * onCancel, reached through the OK button or a dismissal, rebuilds a one-entry adapter holding a
 * summary text and notifies the listener for the active mode.
 */
package com.valririo.app.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.valririo.app.R;

import java.util.List;

public class MultiChoiceSpinner extends AppCompatSpinner implements
        DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener, AdapterView.OnItemSelectedListener {

    /**
     * Item labels; their positions match the indices of selection and the which values that
     * onClick receives.
     */
    private List<String> items;
    private boolean[] selection;
    private MultiSelectListener multiListener;
    private SingleSelectListener singleListener;
    private boolean multiChoice;
    /**
     * Shown when nothing is checked; it comes from the allText argument of setItems.
     */
    private String defaultText;

    public MultiChoiceSpinner(Context context) {
        super(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Joins the checked labels with ", " and drops the trailing separator: for items A, B, C
        // with selection true, false, true the buffer holds "A, C, " and the text becomes "A, C".
        if (multiChoice) {
            StringBuffer spinnerBuffer = new StringBuffer();
            boolean someSelected = false;

            for (int i = 0; i < items.size(); i++) {
                if (selection[i]) {
                    String itemValue = items.get(i);
                    spinnerBuffer.append(itemValue);
                    spinnerBuffer.append(", ");
                    someSelected = true;
                }
            }
            String spinnerText;
            if (someSelected) {
                spinnerText = spinnerBuffer.toString();
                if (spinnerText.length() > 2) {
                    spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
                }
            } else {
                spinnerText = defaultText;
            }
            // The spinner's adapter always holds one entry, the summary, never the item list
            // itself.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_list_item_multiple_choice,
                    new String[]{spinnerText});
            setAdapter(adapter);
            // Passes the live selection array, indexed like items; a null multiListener would
            // throw a NullPointerException here.
            multiListener.onSelectionChanged(selection);
        } else {
            String selectedItem = getSelectedItem().toString();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_list_item_single_choice, new String[]{selectedItem});
            setAdapter(adapter);
            singleListener.onSingleItemChosen();
        }
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (multiChoice) {
            if (isChecked) {
                selection[which] = true;
            } else {
                selection[which] = false;
            }
        }
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Passing selection as the checked state makes the dialog reopen with the earlier choices
        // ticked.
        if (multiChoice)
            builder.setMultiChoiceItems(items.toArray(new CharSequence[items.size()]), selection,
                    this);
        else
            builder.setItems(items.toArray(new CharSequence[items.size()]), this);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling rather than dismissing routes the OK button through onCancel,
                        // so confirming and backing out both update the text and notify the
                        // listener.
                        dialog.cancel();
                    }
                });
        builder.setOnCancelListener(this);
        builder.show();
        // super.performClick is not called, so the standard dropdown never opens; returning true
        // reports the click as handled.
        return true;
    }

    public void setItems(List<String> items, String allText, MultiSelectListener multiSelectListener, SingleSelectListener singleSelectListener, boolean multi) {
        this.items = items;
        multiListener = multiSelectListener;
        singleListener = singleSelectListener;
        multiChoice = multi;
        defaultText = allText;

        if (multiChoice) {
            selection = new boolean[this.items.size()];
            for (int i = 0; i < selection.length; i++) {
                selection[i] = false;
            }

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, new String[]{allText});
        setAdapter(adapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public interface MultiSelectListener {
        /**
         * selected is indexed like the items list passed to setItems.
         */
        void onSelectionChanged(boolean[] selected);
    }

    public interface SingleSelectListener {
        void onSingleItemChosen();
    }

    public MultiChoiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiChoiceSpinner);
        // setItems later overwrites this flag with its multi argument.
        multiChoice = a.getBoolean(R.styleable.MultiChoiceSpinner_isMultiChoice, false);
    }

}
