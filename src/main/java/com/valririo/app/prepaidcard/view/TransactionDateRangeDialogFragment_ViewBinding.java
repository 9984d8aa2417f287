/*
 * Connects TransactionDateRangeDialogFragment to its inflated layout by storing the two date
 * TextViews in the fragment's fields. It routes clicks on the two date fields and on the Apply and
 * Cancel buttons to onClickDate, each through a debouncing listener. The clicked view is passed
 * on, so onClickDate can switch on its id. unbind reverses all of this and may run only once.
 */
package com.valririo.app.prepaidcard.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class TransactionDateRangeDialogFragment_ViewBinding implements Unbinder {
    private TransactionDateRangeDialogFragment target;

    private View fromDateView;

    private View toDateView;

    private View applyButtonView;

    private View cancelButtonView;

    public TransactionDateRangeDialogFragment_ViewBinding(final TransactionDateRangeDialogFragment target,
                                                          View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so the layout must contain all four views.
        view = Utils.findRequiredView(source, R.id.tvFromDate, "field 'tvFromDate' and method 'onClickDate'");
        target.tvFromDate = Utils.castView(view, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
        fromDateView = view;
        // The same view serves as both the bound field and the click target, so its reference is
        // kept for unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToDate, "field 'tvToDate' and method 'onClickDate'");
        target.tvToDate = Utils.castView(view, R.id.tvToDate, "field 'tvToDate'", TextView.class);
        toDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnApply, "method 'onClickDate'");
        applyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClickDate'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDate(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransactionDateRangeDialogFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvFromDate = null;
        target.tvToDate = null;

        // Removing the listeners drops the references to the fragment that the anonymous listeners
        // captured.
        fromDateView.setOnClickListener(null);
        fromDateView = null;
        toDateView.setOnClickListener(null);
        toDateView = null;
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
