/*
 * A FrameLayout that inflates a layout holding a RecyclerView, a SwipeRefreshLayout and an error
 * panel, and runs paging, refresh and error display for an ItemAdapter. initView wires the views
 * and the adapter, and build must run afterwards to fill in defaults, attach the adapter and, if
 * load more is on, register endless scrolling. Page requests go out through
 * HelperCallbacks.requestLoadMore, and results come back through onSuccess and onError. When the
 * adapter holds items, errors show in the progress footer. When it is empty, they show in the
 * errorStateWrapper panel, which EmptyViewHelper toggles.
 */
package com.valririo.app.util.recyclerview.flexible;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.List;

/**
 * RecyclerView extended from {@link FrameLayout}.
 * <p> This view has pagination, swipe to refresh, error states and empty states.
 * <p> Uses {@link ItemAdapter}, {@link BaseProgressItem}, {@link EmptyViewHelper}.
 * <b>NOTE :</b> Initialise {@link HelperCallbacks} in parent container before using this class.
 */
public class FlexibleRecyclerView extends FrameLayout implements ApiResultListener<List<AbstractFlexibleItem>>, EmptyViewHelper.EmptyViewListener, FlexibleAdapter.EndlessScrollListener, SwipeRefreshLayout.OnRefreshListener, ItemAdapter.ItemListener, View.OnClickListener {

    private ItemAdapter adapter;
    private EmptyViewHelper emptyViewHelper;
    /**
     * Full-size error panel used while the adapter has no main items; it is passed to
     * EmptyViewHelper as its empty data view.
     */
    protected View errorStateWrapper;
    private HelperCallbacks helperCallback;
    private RecyclerView.ItemAnimator itemAnimator;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Chooses between endless paging with a progress footer and single-shot loading, where each
     * success replaces the whole data set.
     */
    private boolean loadMoreEnabled = false;
    /**
     * Page the next request targets: onRefresh sets it to 1, and onLoadMore sets it to currentPage
     * + 1, so currentPage 2 gives 3.
     */
    private int pageNumber = 1;
    /**
     * Footer row that serves as the endless-scroll loading indicator and as the in-list error row;
     * setProgressItem or setLoadMoreEnabled can replace it.
     */
    private BaseProgressItem progressItem;
    private RecyclerView recyclerView;
    protected AppCompatButton retryButton;
    private SwipeRefreshLayout swipeRefreshLayout;
    protected AppCompatTextView errorSubtitleView;
    protected AppCompatTextView errorTextView;
    protected AppCompatImageView errorImageView;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Last stored error content, written by showRetryableError and showEmptyError so that
     * noMoreLoad can show it again.
     */
    private String errorMessage, errorSubtitle = null;
    /**
     * Status handed to the footer: 1 after showEmptyError, 3 after showRetryableError. It starts
     * at 0, which noMoreLoad turns into 1.
     */
    private int errorStatus;
    private Drawable errorDrawable;
    private String errorButtonMessage;

    public FlexibleRecyclerView(Context context) {
        super(context);
        initView(context, null);
    }

    public FlexibleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlexibleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Picks where the error goes based on whether the adapter holds main items. With items and
     * load more on, the footer takes the status and message. With items but no load more, footers
     * are dropped. With no items, the panel gets the text, an optional image and an optional retry
     * button.
     */
    private void showError(String errorMessage, String errorSubtitle, Drawable errorDrawable, String errorButtonMessage, int status) {
        // Reset SwipeRefreshLayout
        setRefreshing(false);
        // Update Empty View
        if (adapter.getMainItemCount() > 0) {
            if (loadMoreEnabled) {
                // Status goes first because setStatus(0) clears the error; setting the message
                // afterwards keeps the new text even when status is 0.
                progressItem.setStatus(status);
                progressItem.setError(errorMessage);
                int progress = adapter.getGlobalPositionOf(progressItem);
                // A real position means progressItem is already in the adapter, so only its row is
                // redrawn. NO_POSITION means it is not there yet, so it is passed to addScrollableFooter.
                if (progress != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(progress);
                } else {
                    adapter.addScrollableFooter(progressItem);
                }
            } else {
                // Without endless paging no footer carries the error, so leftover footers are
                // removed and the existing rows stay as they are.
                adapter.removeAllScrollableFooters();
            }
            // Rows are still on screen, so the full panel stays hidden.
            emptyViewHelper.hideEmptyDataView();
        } else {
            errorTextView.setText(errorMessage);
            errorSubtitleView.setText(errorSubtitle);
            //Show error image if passed
            if (errorDrawable != null) {
                errorImageView.setVisibility(VISIBLE);
                errorImageView.setImageDrawable(errorDrawable);
            } else {
                errorImageView.setVisibility(GONE);
            }
            //show retry button if passed
            if (StringUtils.hasValue(errorButtonMessage)) {
                retryButton.setText(errorButtonMessage);
                retryButton.setVisibility(VISIBLE);
            } else {
                retryButton.setVisibility(GONE);
            }

            emptyViewHelper.showEmptyDataView();
            // With no items, footers are removed so only the panel shows the error.
            adapter.removeAllScrollableFooters();
        }
    }

    /* Actions from SwipeRefreshLayout and OnClickListener */

    @Override // SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Refresh restarts from page 1: the adapter is cleared, its load cycle is closed with no
        // items, and onAction re-adds the loading footer and requests data.
        pageNumber = 1;
        // Refresh the current page.
        if (!swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(true);

        adapter.clear();
        adapter.onLoadMoreComplete(null, RecyclerView.NO_POSITION);
        onAction();
    }

    /**
     * Endless-scroll callback run when no more items will load. It replays the last stored error
     * in the footer or panel, and uses status 1 when no status was stored yet.
     */
    @Override // Endless scroll listener
    public void noMoreLoad(int newItemsSize) {
        if (errorStatus == 0) {
            errorStatus = 1;
        }
        showError(errorMessage, errorSubtitle, errorDrawable, errorButtonMessage, errorStatus);
    }

    @Override // Endless scroll listener
    public void onLoadMore(int lastPosition, int currentPage) {
        pageNumber = currentPage + 1;
        loadMore();
    }

    /**
     * With a network, hides the empty panel and asks the host for the current page. Offline, it
     * shows the no-internet error and makes no request. A missing HelperCallbacks is only logged
     * to Crashlytics, and the request is skipped.
     */
    public void loadMore() {
        if (helperCallback == null) {
            FirebaseCrashlytics.getInstance().log("Please initialise HelperCallbacks");
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // hideView animates alpha toward 0, so a non-zero alpha means the panel may still be
            // showing.
            if (emptyViewHelper.getEmptyDataView().getAlpha() != 0) {
                emptyViewHelper.hideEmptyDataView();
            }
            HelperCallbacks callback = helperCallback;
            if (callback != null) {
                callback.requestLoadMore();
            }
        } else {
            setNoInternet();
        }
    }

    /**
     * Shared retry path, reached from the retry button, onRefresh and the adapter's ItemListener:
     * it hides the panel, resets the footer to loading and requests data again.
     */
    @Override // ItemAdapter.ItemListener
    public void onAction() {
        // Hide the Empty Data View
        if (emptyViewHelper.getEmptyDataView().getAlpha() != 0 || emptyViewHelper.getEmptyDataView().getVisibility() == View.VISIBLE) {
            emptyViewHelper.hideEmptyDataView();
        }
        // Display loading state
        if (loadMoreEnabled) {
            // Status 0 also clears any error text on the footer, so it turns back into a loading
            // row.
            progressItem.setStatus(0);
            adapter.setEndlessProgressItem(progressItem);
            adapter.addScrollableFooter(progressItem);

        }
        // Retry request
        loadMore();
    }


    /**
     * Finishes setup after the caller has configured the view: it fills in defaults for anything
     * not set, attaches the adapter and registers listeners. A non-null listeners object is added
     * to the adapter, and it also becomes the page requester if it implements HelperCallbacks.
     */
    public void build(Object listeners) {
        // Default layout manager
        if (layoutManager == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // Default item animator
        if (itemAnimator == null) {
            setItemAnimator(new DefaultItemAnimator());
        }

        // Default item decoration
        if (itemDecoration == null) {
            setItemDecoration(new SpacingItemDecoration(getContext()));
        }

        // Set adapter finally
        recyclerView.setAdapter(adapter);

        if (listeners != null) {
            if (listeners instanceof HelperCallbacks) {
                setHelperCallback((HelperCallbacks) listeners);
            }
            adapter.addListener(listeners);
        }

        // Listen to the adapter's items for load more
        if (loadMoreEnabled) {
            // Only with load more on does this view listen to the adapter's items, which route
            // retries to onAction.
            adapter.setItemListener(this);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.accent, R.color.primary);

        // Re-applied so that setEndlessScrollListener receives the current progressItem, including one set through
        // setProgressItem before build.
        setLoadMoreEnabled(loadMoreEnabled);

        // With load more on, the adapter is set to load at start-up, so the first request comes
        // from it. Otherwise loadMore is called directly, once.
        adapter.setEndlessPageSize(10);
        adapter.setLoadingMoreAtStartUp(true);
        if (!isLoadMoreEnabled())
            loadMore();
        Log.i("Flexible RcyclerView", "onBuild last");
    }

    /**
     * Swaps in a fresh, empty ItemAdapter. The EmptyViewHelper, endless listener and listeners
     * added in build stay on the old adapter, so paging setup does not carry over.
     */
    public void resetAdapter() {
        adapter = new ItemAdapter();
        adapter.addListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs from every constructor. It creates the adapter and a default FlexibleProgressItem
     * before inflating, then finds the child views by id. The EmptyViewHelper constructor starts
     * the error panel as GONE, with no filter view.
     */
    public void initView(Context context, AttributeSet attrs) {
        adapter = new ItemAdapter();
        adapter.addListener(this);
        progressItem = new FlexibleProgressItem(context);

        View.inflate(context, R.layout.layout_flexible_recycler_view, this);

        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        errorStateWrapper = findViewById(R.id.errorStateWrapper);
        errorTextView = findViewById(R.id.textViewError);
        errorSubtitleView = findViewById(R.id.textViewErrorSubtitle);
        errorImageView = findViewById(R.id.imageViewError);
        retryButton = findViewById(R.id.buttonRetryError);
        // This view handles the retry button's clicks through onClick, which calls onAction.
        retryButton.setOnClickListener(this);
        emptyViewHelper = new EmptyViewHelper(adapter, errorStateWrapper, null, this);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * The stored fields are what noMoreLoad(int) shows later. Status 3 marks a retryable error.
     */
    public void showRetryableError(String errorMessage, String errorSubtitle, Drawable errorDrawable, String errorButtonMessage) {
        this.errorMessage = errorMessage;
        this.errorSubtitle = errorSubtitle;
        this.errorDrawable = errorDrawable;
        this.errorButtonMessage = errorButtonMessage;
        // With load more on, the footer is not touched here: ending the load with no items leaves
        // the display to noMoreLoad, which reads the fields stored above.
        errorStatus = 3;
        if (loadMoreEnabled) {
            adapter.onLoadMoreComplete(null);
        } else {
            showError(errorMessage, errorSubtitle, errorDrawable, errorButtonMessage, 3);
        }
    }

    /**
     * Uses the tap_to_retry string as the button label.
     */
    public void showErrorWithRetry(String errorMessage) {
        showErrorWithButton(errorMessage, getContext().getString(R.string.tap_to_retry));
    }

    /**
     * Keeps the current errorDrawable, so after onError the unknown-error icon is reused for this
     * message too.
     */
    public void showErrorWithButton(String errorMessage, String errorButtonMessage) {
        showRetryableError(errorMessage, null, errorDrawable, errorButtonMessage);
    }

    public void showDefaultEmptyMessage() {
        // "No data found" when getMainItemCount() is 0, otherwise "no more data".
        showEmptyMessage(adapter.getMainItemCount() == 0?
                getContext().getString(R.string.no_data_found) :
                getContext().getString(R.string.no_more_data));
    }

    public void showEmptyMessage(String errorMessage) {
        showEmptyMessageWithButton(errorMessage, null);
    }

    /**
     * Passes the stored errorDrawable and no subtitle; status 1 marks an empty state, not a
     * retryable one.
     */
    public void showEmptyMessageWithButton(String errorMessage, String errorButtonMessage) {
        showEmptyError(errorMessage, null, errorDrawable, errorButtonMessage);
    }

    /**
     * errorDrawable is a drawable resource id here, resolved through ContextCompat before the
     * shared path runs.
     */
    public void showErrorWithDrawableRes(String errorMessage, String errorSubtitle, int errorDrawable, String errorButtonMessage) {
        showEmptyError(errorMessage, errorSubtitle, ContextCompat.getDrawable(getContext(), errorDrawable), errorButtonMessage);
    }

    /**
     * Unlike showRetryableError, this stores the fields, closes the adapter's load cycle with no
     * items in both modes, then shows the error at once with status 1.
     */
    public void showEmptyError(String errorMessage, String errorSubtitle, Drawable errorDrawable, String errorButtonMessage) {
        this.errorMessage = errorMessage;
        this.errorSubtitle = errorSubtitle;
        this.errorDrawable = errorDrawable;
        this.errorButtonMessage = errorButtonMessage;
        errorStatus = 1;
        if (loadMoreEnabled) {
            adapter.onLoadMoreComplete(null);
        } else {
            adapter.onLoadMoreComplete(null);
        }
        showError(this.errorMessage, this.errorSubtitle, this.errorDrawable, this.errorButtonMessage, errorStatus);
    }

    @Override // ApiResult
    public void onProgress(int pageNumber, int requestMode) {
        showDefaultEmptyMessage();
    }

    @Override // ApiResult
    public void onSuccess(int pageNumber, List<AbstractFlexibleItem> items, int requestMode) {
        // Without load more, pageNumber is ignored and the items go to updateDataSet on every success.
        if (!loadMoreEnabled) {
            adapter.updateDataSet(items);
            adapter.onLoadMoreComplete(null);
            setRefreshing(false);
            return;
        }
        // Page 1 replaces the list: the adapter is cleared, the items go to onLoadMoreComplete,
        // and the view scrolls to the top.
        if (pageNumber == 1) {
            // Replace the list on the first page
            adapter.clear();
            adapter.onLoadMoreComplete(items, !loadMoreEnabled ? 0 : RecyclerView.NO_POSITION);
            if (recyclerView != null) {
                // Posted so the scroll runs on a later pass of the UI thread's queue, after the
                // adapter change has been handed over.
                recyclerView.post(() -> {
                    if (recyclerView != null) {
                        recyclerView.scrollTo(0, 0);
                    }
                });
            }
        } else {
            // Later pages are appended after the existing rows.
            adapter.onLoadMoreComplete(items, RecyclerView.NO_POSITION);
        }
        setRefreshing(false);
    }

    @Override // ApiResult
    public void onError(int pageNumber, String message, ApiError exception, int requestMode) {
        // Every API failure becomes a retryable error with the unknown-error icon and tap-to-retry
        // label; that icon then stays in errorDrawable for later messages.
        showRetryableError(message, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_error_unknown), getContext().getString(R.string.tap_to_retry));
    }

    /* Overridden methods */

    @Override // EmptyViewHelper.EmptyViewListener
    public void onDataSizeChanged(int size) {
    }

    @Override // EmptyViewHelper.EmptyViewListener
    public void onFilterSizeChanged(int size) {
    }

    /* Getters and Setters */

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public EmptyViewHelper getEmptyViewHelper() {
        return emptyViewHelper;
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public BaseProgressItem getProgressItem() {
        return progressItem;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public void onClick(View v) {
        // In this class only retryButton is given this listener, so a click here means retry.
        onAction();
    }

    /**
     * Stored for later error calls that reuse errorDrawable, such as showErrorWithRetry and
     * showEmptyMessage.
     */
    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    /**
     * Rows whose view type equals progressItem.getLayoutRes() span all columns, others take one. For example,
     * with columnCount 3 the progress row takes 3 spans.
     */
    public void setGridLayoutManager(final int columnCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == progressItem.getLayoutRes() ? columnCount : 1;
            }
        });
        // The field is kept in sync so that build does not replace the grid with a
        // LinearLayoutManager.
        layoutManager = gridLayoutManager;
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void setHelperCallback(HelperCallbacks helperCallback) {
        this.helperCallback = helperCallback;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * addItemDecoration adds to the decorations already present, so each call stacks another one;
     * build adds one only when none was set.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        setLoadMoreEnabled(loadMoreEnabled, progressItem);
    }

    /**
     * Stores both values and registers this view as the endless listener only when enabled; false
     * passes null to unregister it. build re-applies this with the current progressItem.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled, BaseProgressItem progressItem) {
        this.loadMoreEnabled = loadMoreEnabled;
        this.progressItem = progressItem;
        adapter.setEndlessScrollListener(loadMoreEnabled ? this : null, progressItem);
    }

    /**
     * The no-internet text is not stored in the error fields, so a later noMoreLoad(int) replays the last
     * stored error, not this one.
     */
    public void setNoInternet() {
        // Status 4 marks the no-internet case on the footer.
        showError(
                getContext().getString(R.string.no_internet_connection),
                null,
                ContextCompat.getDrawable(getContext(), R.drawable.ic_no_internet),
                getContext().getString(R.string.tap_to_retry),
                4);
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Only stores the item; the adapter learns of it when setLoadMoreEnabled runs, as build does.
     */
    public void setProgressItem(BaseProgressItem progressItem) {
        this.progressItem = progressItem;
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Turns the pull-to-refresh gesture on or off.
     */
    public void setSwipeRefreshLayoutEnabled(boolean isSwipeRefreshLayoutEnabled) {
        swipeRefreshLayout.setEnabled(isSwipeRefreshLayoutEnabled);
    }
}
