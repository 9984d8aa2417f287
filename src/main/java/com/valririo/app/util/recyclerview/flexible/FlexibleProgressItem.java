/*
 * Renders the footer row of a paged list in one of two states, chosen from the status and error
 * fields it inherits. Status 0 shows only the progress bar; any other status shows only the error
 * text. Binding records the adapter on the item. In the error state it also makes the whole row a
 * tap target that calls the adapter's ItemListener.onAction to retry.
 */
package com.valririo.app.util.recyclerview.flexible;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * The row at the end of a paged list: a spinner while the next page loads (status 0), or the
 * error text, which retries through the adapter's ItemListener when tapped.
 */
public class FlexibleProgressItem extends BaseProgressItem<FlexibleProgressItem.ProgressVH> {

    public FlexibleProgressItem(Context context) {
        super(context);
    }

    @Override
    public boolean equals(Object o) {
        // Uses identity equality, so the adapter treats each progress item instance as distinct
        // even when two have the same status.
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_flexible_progress_item;
    }

    @Override
    public ProgressVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ProgressVH(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ProgressVH holder, int position, List<Object> payloads) {
        this.adapter = adapter;
        // Any nonzero status, not just one particular value, switches the row to its error look.
        boolean loading = status == 0;
        holder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        holder.errorText.setVisibility(loading ? View.GONE : View.VISIBLE);
        holder.errorText.setText(error);
        // In the loading state the click listener is cleared, so a recycled row that once showed
        // an error does not keep a stale retry tap.
        holder.itemView.setOnClickListener(loading ? null : v -> {
            Object owner = adapter;
            // A tap does nothing unless the adapter that bound the row is an ItemAdapter with a
            // listener set.
            if (owner instanceof ItemAdapter && ((ItemAdapter) owner).itemListener != null) {
                ((ItemAdapter) owner).itemListener.onAction();
            }
        });
    }

    static class ProgressVH extends BaseViewHolder {
        final ProgressBar progressBar;
        final TextView errorText;

        ProgressVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // These views are looked up by id, in addition to the ButterKnife binding done in the
            // BaseViewHolder constructor.
            progressBar = view.findViewById(R.id.progressBar);
            errorText = view.findViewById(R.id.textViewError);
        }
    }
}
