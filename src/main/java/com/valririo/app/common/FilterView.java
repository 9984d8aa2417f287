/*
 * Wraps a filter button and a sort button found through ButterKnife. setFilterMode stores the
 * callback and chooses which buttons are visible from an integer mode. Each click handler forwards
 * to the matching FilterListener method. Clicks made before setFilterMode, or after it was given
 * null, do nothing.
 */
package com.valririo.app.common;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;

public class FilterView extends BaseView {

    @BindView(R.id.filterButton)
    protected Button filterButton;
    @BindView(R.id.sortButton)
    protected Button sortButton;

    /**
     * Holds one listener at a time; each setFilterMode call replaces it.
     */
    private FilterView.FilterListener filterListener;

    public FilterView(View mView) {
        super(mView);
    }

    /**
     * Type 0 shows both buttons, 1 only the filter button, 2 only the sort button;
     * any other value hides both.
     */
    public void setFilterMode(FilterView.FilterListener mFilterListener,
                              int mType) {
        // Stored in every mode, including the default that hides both buttons.
        filterListener = mFilterListener;
        switch (mType) {
            case 0: {
                filterButton.setVisibility(View.VISIBLE);
                sortButton.setVisibility(View.VISIBLE);
                break;
            }
            // Case order does not matter; each branch sets both buttons, so the result never
            // depends on earlier calls.
            case 2: {
                sortButton.setVisibility(View.VISIBLE);
                filterButton.setVisibility(View.GONE);
                break;
            }
            case 1: {
                filterButton.setVisibility(View.VISIBLE);
                sortButton.setVisibility(View.GONE);
                break;
            }
            default: {
                filterButton.setVisibility(View.GONE);
                sortButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    @OnClick(R.id.filterButton)
    void onFilterClick() {
        // A null check rather than an exception, because the click binding exists from
        // construction but the listener may not yet be set.
        if (filterListener != null) {
            filterListener.onFilterRequested();
        }
    }

    @OnClick(R.id.sortButton)
    void onSortClick() {
        if (filterListener != null) {
            filterListener.onSortRequested();
        }
    }

    /**
     * Both methods are required, even in modes where one button is hidden and never calls its
     * method.
     */
    public interface FilterListener {
        void onFilterRequested();

        void onSortRequested();
    }
}
