/*
 * Builds a horizontal row of a minus button, the count and a plus button. Taps go through change,
 * which keeps the count between 0 and 10 and reports to the listener. setQuantity sets the count
 * from code without checking the range or calling the listener.
 */
package com.valririo.app.customview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class QuantityView extends LinearLayout {
    /** Told when the count changes (programmatically or by the - / + buttons) or hits the limit. */
    public interface OnQuantityChangeListener {
        void onQuantityChanged(int quantity, int quantityChanged, boolean programmatically);

        void onQuantityLimit();
    }

    /**
     * This is the upper bound for button taps; a tap past it calls onQuantityLimit and leaves the
     * count as it is.
     */
    private static final int MAX_QUANTITY = 10;
    private int quantity;
    private OnQuantityChangeListener listener;
    private android.widget.TextView countView;

    public QuantityView(Context context) {
        super(context);
        init();
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Children are added in the order minus, count, plus, so the count sits between the two
     * buttons.
     */
    private void init() {
        android.widget.Button minus = new android.widget.Button(getContext());
        minus.setText("-");
        minus.setOnClickListener(v -> change(quantity - 1));
        countView = new android.widget.TextView(getContext());
        countView.setText("0");
        android.widget.Button plus = new android.widget.Button(getContext());
        plus.setText("+");
        plus.setOnClickListener(v -> change(quantity + 1));
        addView(minus);
        addView(countView);
        addView(plus);
    }

    private void change(int newQuantity) {
        // Minus at 0 is dropped silently, with no callback.
        if (newQuantity < 0) return;
        if (newQuantity > MAX_QUANTITY) {
            if (listener != null) listener.onQuantityLimit();
            return;
        }
        // The delta is +1 for plus and -1 for minus; for example, going from 3 to 4 gives changed
        // = 1. The programmatically flag is false here because only button taps reach this method.
        int changed = newQuantity - quantity;
        quantity = newQuantity;
        countView.setText(String.valueOf(quantity));
        if (listener != null) listener.onQuantityChanged(quantity, changed, false);
    }

    /**
     * A later tap steps from this value, even if it lies outside 0..10.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        countView.setText(String.valueOf(quantity));
    }

    public int getQuantity() {
        return quantity;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }
}
