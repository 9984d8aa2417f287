// Stand-in for FlexibleAdapter 5 (eu.davidea:flexible-adapter, not served by the registry): a
// RecyclerView adapter over IFlexible items with the parts the app uses: item clicks, scrollable
// headers and footers, expandable items, filtering and endless scrolling. Written from its callers.
package eu.davidea.flexibleadapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position);
    }

    public interface OnUpdateListener {
        void onUpdateEmptyView(int size);
    }

    public interface OnFilterListener {
        void onUpdateFilterView(int size);
    }

    public interface EndlessScrollListener {
        void noMoreLoad(int newItemsSize);

        void onLoadMore(int lastPosition, int currentPage);
    }

    public OnItemClickListener mItemClickListener;
    protected OnUpdateListener mUpdateListener;
    protected OnFilterListener mFilterListener;

    /** What is shown: scrollable headers, main items (with the sub items of expanded ones), footers. */
    private final List<T> mItems = new ArrayList<>();
    private final List<T> mHeaders = new ArrayList<>();
    private final List<T> mFooters = new ArrayList<>();
    /** The main items before filtering. */
    private List<T> mOriginal = new ArrayList<>();
    private final Map<Integer, T> mTypeInstances = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Serializable mFilter, mLastFilter;

    private EndlessScrollListener mEndlessListener;
    private T mProgressItem;
    private int mEndlessPageSize, mEndlessThreshold = 1;
    private boolean mLoading, mEndlessEnabled;

    public FlexibleAdapter(List<T> items) {
        this(items, null);
    }

    public FlexibleAdapter(List<T> items, Object listeners) {
        this(items, listeners, false);
    }

    // The stableIds argument is ignored in this stub, whereas the library's adapter passes it on
    // to setHasStableIds.
    public FlexibleAdapter(List<T> items, Object listeners, boolean stableIds) {
        if (items != null) setMain(items);
        if (listeners != null) addListener(listeners);
    }

    public FlexibleAdapter<T> addListener(Object listener) {
        if (listener instanceof OnItemClickListener) mItemClickListener = (OnItemClickListener) listener;
        if (listener instanceof OnFilterListener) mFilterListener = (OnFilterListener) listener;
        if (listener instanceof OnUpdateListener) {
            mUpdateListener = (OnUpdateListener) listener;
            mUpdateListener.onUpdateEmptyView(getMainItemCount());
        }
        return this;
    }

    // ---- reading

    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public int getGlobalPositionOf(IFlexible item) {
        return item == null ? -1 : mItems.indexOf(item);
    }

    public List<T> getCurrentItems() {
        return Collections.unmodifiableList(mItems);
    }

    public int getMainItemCount() {
        return mItems.size() - mHeaders.size() - mFooters.size();
    }

    public boolean isEmpty() {
        return getMainItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = mItems.get(position);
        int type = item.getItemViewType();
        mTypeInstances.put(type, item);
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        T item = mTypeInstances.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutRes(), parent, false);
        return item.createViewHolder(view, (FlexibleAdapter<IFlexible>) this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        mItems.get(position).bindViewHolder((FlexibleAdapter<IFlexible>) this, holder, position, payloads);
        checkEndless(position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < mItems.size()) {
            mItems.get(position).unbindViewHolder((FlexibleAdapter<IFlexible>) this, holder, position);
        }
    }

    // ---- changing the main items

    private void setMain(List<T> items) {
        mItems.removeAll(mainItems());
        mOriginal = new ArrayList<>(items);
        List<T> shown = new ArrayList<>();
        for (T item : items) {
            if (item == null) continue;
            shown.add(item);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) shown.addAll(subItems(item));
        }
        mItems.addAll(mHeaders.size(), shown);
    }

    private List<T> mainItems() {
        return new ArrayList<>(mItems.subList(mHeaders.size(), mItems.size() - mFooters.size()));
    }

    private List<T> subItems(T item) {
        List<T> subs = ((IExpandable) item).getSubItems();
        return subs == null ? Collections.emptyList() : subs;
    }

    public void updateDataSet(List<T> items) {
        updateDataSet(items, false);
    }

    // The animate argument is ignored here, so every update is a full notifyDataSetChanged; with
    // animate true, the library works out and animates the individual changes instead.
    public void updateDataSet(List<T> items, boolean animate) {
        setMain(items == null ? new ArrayList<>() : items);
        notifyDataSetChanged();
        onChanged();
    }

    public boolean addItem(T item) {
        return addItem(mItems.size() - mFooters.size(), item);
    }

    public boolean addItem(int position, T item) {
        if (item == null) return false;
        position = Math.max(mHeaders.size(), Math.min(position, mItems.size() - mFooters.size()));
        mItems.add(position, item);
        mOriginal.add(item);
        notifyItemInserted(position);
        onChanged();
        return true;
    }

    public boolean addItems(int position, List<T> items) {
        if (items == null || items.isEmpty()) return false;
        for (int i = 0; i < items.size(); i++) addItem(position + i, items.get(i));
        return true;
    }

    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /** Scrolls the list this adapter is attached to; positions outside the items are ignored. */
    public void smoothScrollToPosition(int position) {
        if (recyclerView != null && position >= 0 && position < getItemCount()) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void removeItem(int position) {
        if (position < 0 || position >= mItems.size()) return;
        T item = mItems.remove(position);
        mOriginal.remove(item);
        mHeaders.remove(item);
        mFooters.remove(item);
        notifyItemRemoved(position);
        onChanged();
    }

    /** Removes every item whose view type is one of the given ones. */
    public void removeItemsOfType(Integer... viewTypes) {
        List<Integer> types = java.util.Arrays.asList(viewTypes);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (types.contains(mItems.get(i).getItemViewType())) removeItem(i);
        }
    }

    /** Removes the main items and the footers; scrollable headers stay. */
    public void clear() {
        mItems.subList(mHeaders.size(), mItems.size()).clear();
        mFooters.clear();
        mOriginal.clear();
        notifyDataSetChanged();
        onChanged();
    }

    /** Selection mode: 0 none, 1 single, 2 multi. */
    public void setMode(int mode) {
        mSelectionMode = mode;
        if (mode == 0) clearSelection();
    }

    public boolean isSelected(int position) {
        return mSelected.contains(position);
    }

    public void toggleSelection(int position) {
        if (mSelected.contains(position)) {
            mSelected.remove((Integer) position);
        } else {
            if (mSelectionMode == 1) mSelected.clear();
            mSelected.add(position);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    private int mSelectionMode;
    private final List<Integer> mSelected = new ArrayList<>();

    public void updateItem(T item) {
        int position = getGlobalPositionOf(item);
        if (position >= 0) notifyItemChanged(position);
    }

    private void onChanged() {
        if (mUpdateListener != null) mUpdateListener.onUpdateEmptyView(getMainItemCount());
    }

    // ---- scrollable headers and footers

    public boolean addScrollableHeader(T header) {
        if (header == null || mHeaders.contains(header)) return false;
        mItems.add(mHeaders.size(), header);
        mHeaders.add(header);
        notifyItemInserted(mHeaders.size() - 1);
        return true;
    }

    public void removeAllScrollableHeaders() {
        int count = mHeaders.size();
        mItems.subList(0, count).clear();
        mHeaders.clear();
        notifyItemRangeRemoved(0, count);
    }

    public boolean addScrollableFooter(T footer) {
        if (footer == null || mFooters.contains(footer)) return false;
        mFooters.add(footer);
        mItems.add(footer);
        notifyItemInserted(mItems.size() - 1);
        return true;
    }

    public void removeScrollableFooter(T footer) {
        int position = mItems.indexOf(footer);
        if (position < 0 || !mFooters.remove(footer)) return;
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void removeAllScrollableFooters() {
        for (T footer : new ArrayList<>(mFooters)) removeScrollableFooter(footer);
    }

    // This stub only rebinds the views, whereas the library's showAllHeaders inserts the headers
    // of the sectionable items into the list.
    public void showAllHeaders() {
        notifyDataSetChanged();
    }

    // ---- expandable items

    public boolean isExpanded(int position) {
        T item = getItem(position);
        return item instanceof IExpandable && ((IExpandable) item).isExpanded();
    }

    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) return 0;
        List<T> subs = subItems(item);
        ((IExpandable) item).setExpanded(true);
        mItems.addAll(position + 1, subs);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subs.size());
        return subs.size();
    }

    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) return 0;
        List<T> subs = subItems(item);
        ((IExpandable) item).setExpanded(false);
        mItems.subList(position + 1, position + 1 + subs.size()).clear();
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, subs.size());
        return subs.size();
    }

    public int collapseAll() {
        int collapsed = 0;
        for (int i = mItems.size() - 1; i >= 0; i--) collapsed += collapse(i);
        return collapsed;
    }

    // ---- filtering

    public void setFilter(Serializable filter) {
        mFilter = filter;
    }

    public boolean hasNewFilter(Serializable filter) {
        return filter == null ? mLastFilter != null : !filter.equals(mLastFilter);
    }

    public void filterItems() {
        List<T> kept = new ArrayList<>();
        boolean empty = mFilter == null || mFilter.toString().isEmpty();
        for (T item : mOriginal) {
            if (empty || !(item instanceof IFilterable) || ((IFilterable) item).filter(mFilter)) kept.add(item);
        }
        List<T> original = mOriginal;
        setMain(kept);
        mOriginal = original;
        mLastFilter = mFilter;
        notifyDataSetChanged();
        if (mFilterListener != null) mFilterListener.onUpdateFilterView(getMainItemCount());
        onChanged();
    }

    // The library runs the filter on a background task after the delay; this stub runs the whole
    // filter later on the main thread.
    public void filterItems(long delay) {
        mHandler.postDelayed(this::filterItems, delay);
    }

    // ---- endless scrolling

    public FlexibleAdapter<T> setEndlessScrollListener(EndlessScrollListener listener, T progressItem) {
        mEndlessListener = listener;
        mEndlessEnabled = listener != null;
        return setEndlessProgressItem(progressItem);
    }

    public FlexibleAdapter<T> setEndlessProgressItem(T progressItem) {
        mProgressItem = progressItem;
        mEndlessEnabled = mEndlessListener != null && progressItem != null;
        return this;
    }

    public FlexibleAdapter<T> setEndlessPageSize(int pageSize) {
        mEndlessPageSize = pageSize;
        return this;
    }

    /** With true, the first page is asked for as soon as the listener is set. */
    public FlexibleAdapter<T> setLoadingMoreAtStartUp(boolean enable) {
        if (enable) mHandler.post(() -> checkEndless(mItems.size() - 1));
        return this;
    }

    public boolean isEndlessScrollEnabled() {
        return mEndlessEnabled;
    }

    private void checkEndless(int position) {
        if (!mEndlessEnabled || mLoading || mProgressItem == null) return;
        if (position < mItems.size() - mFooters.size() - mEndlessThreshold) return;
        mLoading = true;
        mHandler.post(() -> {
            addScrollableFooter(mProgressItem);
            int main = getMainItemCount();
            mEndlessListener.onLoadMore(main, mEndlessPageSize > 0 ? main / mEndlessPageSize : 0);
        });
    }

    public void onLoadMoreComplete(List<T> newItems) {
        onLoadMoreComplete(newItems, -1);
    }

    /** Ends a load-more: removes the progress item and appends the new items. */
    public void onLoadMoreComplete(List<T> newItems, long delay) {
        // The delay argument is ignored here, so the progress item goes at once; the library waits
        // that many milliseconds before removing it.
        if (mProgressItem != null) removeScrollableFooter(mProgressItem);
        int size = newItems == null ? 0 : newItems.size();
        if (size == 0 || (mEndlessPageSize > 0 && size < mEndlessPageSize)) {
            mEndlessEnabled = false;
            if (mEndlessListener != null) mEndlessListener.noMoreLoad(size);
        }
        if (size > 0) {
            int start = mItems.size() - mFooters.size();
            mItems.addAll(start, newItems);
            mOriginal.addAll(newItems);
            notifyItemRangeInserted(start, size);
        }
        mLoading = false;
        onChanged();
    }
}
