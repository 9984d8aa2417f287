/*
 * Presents a single-choice list of captions as radio buttons. The public selectedPosition is the
 * only record of the choice: binding checks just the row at that position, and a tap stores its
 * position, rebinds every row so the earlier button clears, then reports the caption id to
 * CaptionSelectListener.
 */
package com.valririo.app.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Captions;

import java.util.ArrayList;

public class CaptionAdapter extends RecyclerView.Adapter<CaptionAdapter.CaptionViewHolder> {

    private ArrayList<Captions> captions;
    private CaptionSelectListener listener;
    /**
     * -1 matches no row, so nothing is checked until a tap or outside code sets a position.
     */
    public int selectedPosition = -1;

    public CaptionAdapter(ArrayList<Captions> offerTypeArrayList, CaptionSelectListener offerTypeFilterListeners) {
        captions = offerTypeArrayList;
        listener = offerTypeFilterListeners;
    }

    @Override
    public void onBindViewHolder(CaptionViewHolder holder, int position) {
        holder.radioButton.setText(captions.get(position).name);
        holder.radioButton.setTag(position);
        // Every bind sets the checked state explicitly, so a recycled button never keeps a stale
        // check.
        holder.radioButton.setChecked(position == selectedPosition);
    }

    public interface CaptionSelectListener {
        void onCaptionSelected(String choice);
    }

    @Override
    public CaptionViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_common_radiobtn_row, parent, false);
        return new CaptionViewHolder(view);
    }

    class CaptionViewHolder extends RecyclerView.ViewHolder  {

        private RadioButton radioButton;

        CaptionViewHolder(View itemView) {

            super(itemView);

            radioButton = itemView.findViewById(R.id.checkbox);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectedPosition = getBindingAdapterPosition();
                    // All rows are rebound because the previously checked row is not tracked
                    // separately.
                    notifyItemRangeChanged(0, captions.size());

                    // The listener receives the caption's id, not its displayed name.
                    listener.onCaptionSelected(captions.get(getBindingAdapterPosition()).id);
                }
            });
        }



    }

    @Override
    public int getItemCount() {
        return captions.size();
    }
}
