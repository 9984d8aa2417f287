/*
 * Shows a row of page numbers and highlights the one at `selectedIndex`. The selection changes
 * when the user taps an item or when `selectFirst`, `selectLast`, `selectNext` or `selectPrevious`
 * is called. Each change sets that one index and redraws every item. Only a tap reports the chosen
 * page number to the subclass through `onPageSelected`; the programmatic moves change only the
 * highlight. `getSelectedPageNumber` turns the index back into the stored page number.
 */
package com.valririo.app.survey.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.utilities.ListUtils;

import java.util.ArrayList;

public abstract class PaginationAdapter extends RecyclerView.Adapter<PaginationAdapter.PageViewHolder> {

    private Context context;
    /**
     * This is an index into `pageNumbers`, not a page number itself. The bind code and the tap
     * listener both read it, and the tap listener writes it.
     */
    private int selectedIndex = 0;
    /**
     * Holds the caller's list without copying it, so the item count and labels follow whatever
     * that list contains.
     */
    private ArrayList<Integer> pageNumbers;

    public PaginationAdapter(Context context, ArrayList<Integer> pageNumberList) {
        this.context = context;
        this.pageNumbers = pageNumberList;
    }

    /**
     * Called only from an item tap, after `selectedIndex` is updated and before the redraw.
     */
    public abstract void onPageSelected(int pageNumber);

    /**
     * Looks up the number stored at the selected index: for the list [3, 4, 5] with
     * `selectedIndex` 2, it returns 5. When `ListUtils` reports the list as empty, it returns 1.
     */
    public int getSelectedPageNumber() {
        if (ListUtils.isNotEmpty(pageNumbers))
            return pageNumbers.get(selectedIndex);
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull PaginationAdapter.PageViewHolder holder, int position) {
        holder.pageNumberText.setText(pageNumbers.get(position).toString());

        // Recycled views may still carry another item's highlight, so both branches always set the
        // tint and text colour.
        if (selectedIndex == position) {
            holder.pageNumberText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
            holder.pageNumberText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.pageNumberText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparent)));
            holder.pageNumberText.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        }
    }

    @NonNull
    @Override
    public PaginationAdapter.PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey_pagination, parent, false);
        return new PageViewHolder(view);
    }

    /**
     * Moves the highlight to index 0 and redraws, but only when the list has entries.
     */
    public void selectFirst() {
        if (selectedIndex >= 0 && ListUtils.isNotEmpty(pageNumbers)) {
            selectedIndex = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Moves to the last index: with five pages, `selectedIndex` becomes 4.
     */
    public void selectLast() {
        if (selectedIndex >= 0 && ListUtils.isNotEmpty(pageNumbers)) {
            selectedIndex = pageNumbers.size() - 1;
            notifyDataSetChanged();
        }
    }

    /**
     * Advances only while not already on the last index: with five pages and index 4, nothing
     * changes and nothing is redrawn.
     */
    public void selectNext() {
        if (ListUtils.isNotEmpty(pageNumbers) && selectedIndex < pageNumbers.size() - 1) {
            selectedIndex += 1;
            notifyDataSetChanged();
        }
    }

    /**
     * Steps back only while the index is above 0, so it never goes negative.
     */
    public void selectPrevious() {
        if (ListUtils.isNotEmpty(pageNumbers) && selectedIndex > 0) {
            selectedIndex -= 1;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return pageNumbers.size();
    }

    /**
     * Sets the index without calling `notifyDataSetChanged`, so the highlight changes only when
     * the items are next bound.
     */
    public void resetSelection() {
        this.selectedIndex = 0;
    }

    public class PageViewHolder extends RecyclerView.ViewHolder {

        TextView pageNumberText;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);

            pageNumberText = itemView.findViewById(R.id.tvPageNumber);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is `NO_POSITION` while the item is detached or pending removal;
                    // such taps are ignored.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectedIndex = getBindingAdapterPosition();
                    onPageSelected(pageNumbers.get(getBindingAdapterPosition()));
                    // A full refresh is used so that both the previously highlighted item and the
                    // new one rebind with the right colours.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
