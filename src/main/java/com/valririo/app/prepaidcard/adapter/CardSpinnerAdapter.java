/*
 * Adapts a list of strings for a spinner, appending " Cards" to every item in both the closed view
 * and the dropdown rows. getView inflates a centered-arrow layout for the closed spinner.
 * getDropDownView uses the plain spinner layout and styles each row with a background colour and
 * an optional bold row. The two setters hold that styling state, and getDropDownView reads it on
 * every call, so a setting applies to rows drawn after it is made.
 */
package com.valririo.app.prepaidcard.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valririo.app.R;

import java.util.List;

public final class CardSpinnerAdapter extends ArrayAdapter<String> {

    private String logTag = "StatusTypeAdapter";
    private LayoutInflater inflater;
    /**
     * A colour resource id, not a colour value: it is passed to ContextCompat.getColor, and null
     * falls back to white.
     */
    private Integer highlightColor;
    /**
     * Position of the one dropdown row drawn bold; null leaves every row in the default typeface.
     */
    private Integer boldPosition;

    public CardSpinnerAdapter(Context context, List<String> objects) {
        super(context, R.layout.layout_spinner, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View cv, ViewGroup parent) {
        if (cv == null) {
            Log.e(logTag, "getDropDownView :: View is Null");
            // A dropdown row is inflated here only when no recycled cv is passed in. Text,
            // colour and bold are applied to every row, inflated or recycled.
            cv = inflater.inflate(R.layout.layout_spinner, parent, false);
        }
        TextView tvSpinnerTextView = cv.findViewById(R.id.spinnerTextView);
        // An item "Silver" is shown as "Silver Cards".
        String text = getItem(position)+" Cards";
        tvSpinnerTextView.setText(text);
        tvSpinnerTextView.setGravity(Gravity.CENTER);
        tvSpinnerTextView.setBackgroundColor(ContextCompat.getColor(getContext(), highlightColor != null ? highlightColor : R.color.white));

        // The typeface is set in both branches, so a recycled row that was bold is reset when it
        // is reused for another position.
        if (boldPosition != null && (boldPosition != null && boldPosition == position)) {
            tvSpinnerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvSpinnerTextView.setTypeface(Typeface.DEFAULT);
        }
        return cv;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        View retval = null;

        if (cv == null) {
            // The closed spinner uses a different layout from the dropdown rows, and the text is
            // set only if that layout holds the spinnerTextView id.
            retval = inflater.inflate(R.layout.layout_spinner_centered_arrow, parent, false);
            TextView tvSpinnerTextView = retval.findViewById(R.id.spinnerTextView);
            String text = getItem(position)+" Cards" ;

            if (tvSpinnerTextView != null) {
                tvSpinnerTextView.setText(text);
            }
        }

        if (retval == null) {
            retval = new View(getContext());
        }

        return retval;
    }

    public final void setHighlightColor(int color) {
        highlightColor = color;
    }

    public final void setBoldPosition(int position) {
        boldPosition = position;
    }
}
