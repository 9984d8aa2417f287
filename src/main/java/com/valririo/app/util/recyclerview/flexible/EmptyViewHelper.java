package com.valririo.app.util.recyclerview.flexible;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Auxiliary class to handle the Empty View logic. Shows or hides the empty data view and the
 * empty filter view depending on the adapter's size.
 * <p> This helper registers itself as listener on the adapter when you instantiate this class.
 * <p> An {@link EmptyViewListener} is passed to the constructor to receive the adapter's size
 * both for not filtered and filtered items.
 */
public class EmptyViewHelper implements FlexibleAdapter.OnUpdateListener, FlexibleAdapter.OnFilterListener {

    private View emptyDataView;
    private View emptyFilterView;
    private EmptyViewListener listener;
    private FlexibleAdapter adapter;

    /**
     * Constructor for EmptyViewHelper.
     *
     * @param flexibleAdapter   the adapter to observe
     * @param emptyDataView     the empty data view to show/hide
     * @param emptyFilterView   the empty filter view to show/hide
     * @param emptyViewListener listener to receive the adapter's size
     */
    public EmptyViewHelper(FlexibleAdapter flexibleAdapter, View emptyDataView, View emptyFilterView, EmptyViewListener emptyViewListener) {
        this.emptyDataView = emptyDataView;
        this.emptyFilterView = emptyFilterView;
        this.listener = emptyViewListener;
        this.adapter = flexibleAdapter;
        // Register this helper as listener on the adapter
        flexibleAdapter.addListener(this);
        // Safe initialisation
        if (emptyDataView != null)
            emptyDataView.setVisibility(View.GONE);
        if (emptyFilterView != null)
            emptyFilterView.setVisibility(View.GONE);
    }

    /**
     * Hide the view passed and set its alpha value to 0.
     *
     * @param view             the view to hide
     */
    public static void hideView(View view) {
        // The view goes GONE at once. Any pending animation is cancelled and alpha is taken to 0,
        // which callers check through getAlpha.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
            ViewPropertyAnimator animator = view.animate();
            animator.cancel();
            animator.alpha(0f);
        }
    }

    /**
     * Show the view passed, unmodified (only alpha value is set to 1).
     *
     * @param view             the view to show
     */
    public static void showView(View view) {
        // Visibility is set first, so the fade to alpha 1 starts from whatever alpha the last hide
        // left.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            ViewPropertyAnimator animator = view.animate();
            animator.cancel();
            animator.alpha(1f);
        }
    }

    /**
     * The filter view is always hidden here. The empty data view is shown for size 0 only if it is
     * currently GONE. The listener is told the size either way.
     */
    @Override
    public final void onUpdateEmptyView(int size) {
        hideEmptyFilterView();
        if (size > 0) {
            hideEmptyDataView();
        } else if (emptyDataView != null && emptyDataView.getVisibility() == View.GONE) {
            showEmptyDataView();
        }
        if (listener != null)
            listener.onDataSizeChanged(size);
    }

    /**
     * The data view is always hidden here, so only the filter view can show for an empty filtered
     * result.
     */
    @Override
    public final void onUpdateFilterView(int size) {
        hideEmptyDataView();
        if (size > 0) {
            hideEmptyFilterView();
        } else if (emptyFilterView != null && emptyFilterView.getVisibility() == View.GONE) {
            showEmptyFilterView();
        }
        if (listener != null)
            listener.onFilterSizeChanged(size);
    }

    public View getEmptyDataView() {
        return emptyDataView;
    }

    public final void hideEmptyDataView() {
        hideView(emptyDataView);
    }

    public final void hideEmptyFilterView() {
        hideView(emptyFilterView);
    }

    public final void showEmptyDataView() {
        showView(emptyDataView);
    }

    public final void showEmptyFilterView() {
        showView(emptyFilterView);
    }

    /**
     * Listener to receive the adapter new size either for not filtered and filtered items.
     */
    public interface EmptyViewListener {

        void onDataSizeChanged(int size);

        void onFilterSizeChanged(int size);
    }
}
