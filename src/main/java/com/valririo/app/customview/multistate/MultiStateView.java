/*
 * Keeps its first outside child as the content and swaps an overlay child in and out as the state
 * changes. setState records the state and calls showState. showState shows or hides the content,
 * removes the previous overlay and adds a new one: a loading layout or spinner, the inflated empty
 * layout, or a built message box. The text and button setters redraw at once only while their
 * matching state is showing. The empty view is inflated once and reused until its layout resource
 * changes.
 */
package com.valririo.app.customview.multistate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.widget.FrameLayout;

/**
 * Shows one of its states over the content it holds: 0 content, 1 loading, 2 progress (content
 * with a spinner over it), 3 error with tap-to-retry, 4 empty, 5 offline with tap-to-retry.
 */
public class MultiStateView extends FrameLayout {
    /**
     * The defaults chain onTapToRetry to onRetry to onTapToRetryClick, so an implementer may
     * override any one of them; the retry button calls onTapToRetry.
     */
    public interface OnTapToRetryClickListener {
        default void onTapToRetryClick() {
        }

        default void onRetry() {
            onTapToRetryClick();
        }

        default void onTapToRetry() {
            onRetry();
        }
    }

    public interface MultiStateListener {
        void onNoDataButtonClicked();
    }

    /**
     * -1 means no state has been set; the refreshing setters only act in states 3 and 4, so before
     * setState they just store values.
     */
    private int state = -1;
    private View content, loadingView, stateView, emptyView;
    private int noDataLayoutRes, loadingLayoutRes;
    private String noDataText, errorTitle, noDataButtonText;
    private int noDataDrawable;
    private OnTapToRetryClickListener retryListener;
    private MultiStateListener noDataButtonListener;

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The first child not created by this view becomes the content, such as one declared in
        // the layout; later children are added but are never shown or hidden by state.
        if (content == null && child != loadingView && child != stateView) content = child;
    }

    public void setOnTapToRetryClickListener(OnTapToRetryClickListener listener) {
        retryListener = listener;
    }

    public void setNoDataButton(String text, MultiStateListener listener) {
        noDataButtonText = text;
        noDataButtonListener = listener;
        if (state == 4) showState();
    }

    public void setLoadingLayoutResourceId(int layoutRes) {
        loadingLayoutRes = layoutRes;
    }

    public void setNoDataLayoutResourceId(int layoutRes) {
        noDataLayoutRes = layoutRes;
        // Dropping the cached view makes getEmptyView inflate the new layout the next time it is
        // needed.
        emptyView = null;
    }

    public void setNoDataString(String text, int drawableRes) {
        noDataText = text;
        noDataDrawable = drawableRes;
        if (state == 4) showState();
    }

    public void setGeneralErrorTitleString(String title) {
        errorTitle = title;
        if (state == 3) showState();
    }

    public View getEmptyView() {
        if (emptyView == null && noDataLayoutRes != 0) {
            // Inflated with this view as parent only for its layout params; showState attaches it.
            emptyView = LayoutInflater.from(getContext()).inflate(noDataLayoutRes, this, false);
        }
        return emptyView;
    }

    public void setState(int state) {
        this.state = state;
        showState();
    }

    private void showState() {
        // The content stays visible under the spinner in state 2. In other states it is INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (content != null) content.setVisibility(state == 0 || state == 2 ? VISIBLE : INVISIBLE);
        // Removing the old overlay first means repeated setState calls never stack overlays.
        if (loadingView != null) removeViewInLayout(loadingView);
        if (stateView != null) removeViewInLayout(stateView);
        loadingView = stateView = null;
        if (state == 1 || state == 2) {
            if (loadingLayoutRes != 0) {
                loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutRes, this, false);
                super.addView(loadingView, -1, loadingView.getLayoutParams());
            } else {
                ProgressBar bar = new ProgressBar(getContext());
                loadingView = bar;
                super.addView(bar, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        } else if (state == 4 && getEmptyView() != null) {
            stateView = emptyView;
            // Only a TextView with id textViewNoData in the custom layout gets the no-data text;
            // the drawable and button settings apply only to the built box.
            TextView message = stateView.findViewById(com.valririo.app.R.id.textViewNoData);
            if (message != null) message.setText(noDataText);
            super.addView(stateView, -1, stateView.getLayoutParams() != null ? stateView.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (state >= 3) {
            stateView = messageView();
            super.addView(stateView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        requestLayout();
        invalidate();
    }

    private View messageView() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 24 dp of padding, which is 72 px at density 3.
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        if (state == 4) {
            text.setText(noDataText);
            if (noDataDrawable != 0) text.setCompoundDrawablesWithIntrinsicBounds(0, noDataDrawable, 0, 0);
            if (noDataButtonText != null) {
                Button button = new Button(getContext());
                button.setText(noDataButtonText);
                button.setOnClickListener(v -> {
                    if (noDataButtonListener != null) noDataButtonListener.onNoDataButtonClicked();
                });
                box.addView(button);
            }
        } else {
            // State 5 gets the offline text; the others get the title from
            // setGeneralErrorTitleString or the default message.
            text.setText(state == 5 ? "No internet connection" : errorTitle != null ? errorTitle : "Something went wrong");
            Button retry = new Button(getContext());
            retry.setText("Tap to retry");
            retry.setOnClickListener(v -> {
                if (retryListener != null) retryListener.onTapToRetry();
            });
            box.addView(retry);
        }
        return box;
    }

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
