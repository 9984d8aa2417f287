/*
 * Shows gift card kits as rows. Each row has a coloured status label, the card number, the balance
 * and face value in whole rupees, and a dimmed background when the kit is not active. The row
 * whose kit number equals selectedKitNo, fixed when the adapter is built, shows a selection
 * indicator. Tapping a row passes its KitDetail to the KitSelectionListener; the adapter keeps no
 * selection state of its own.
 */
package com.valririo.app.prepaidcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.GiftCardItemBinding;
import com.valririo.app.networkapi.model.KitDetail;

import java.util.List;

/**
 * kit detail recycler view adapter
 */
public class KitDetailAdapter extends RecyclerView.Adapter<KitDetailAdapter.KitViewHolder> {

    private final Context context;

    /**
     * Compared with each KitDetail's kit number; null marks no row.
     */
    private final String selectedKitNo;
    private KitSelectionListener listener;
    private List<KitDetail> kitDetails;

    public KitDetailAdapter(Context context, List<KitDetail> kitDetails, String selectedKitNo, KitSelectionListener listener) {
        this.context = context;
        this.kitDetails = kitDetails;
        this.selectedKitNo = selectedKitNo;
        this.listener = listener;
    }

    @Override
    public KitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_cards, parent, false);
        return new KitViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(KitViewHolder holder, int position) {
        if (kitDetails.isEmpty()) return;
        KitDetail kitDetail = kitDetails.get(position);

        // selectedKitNo is checked for null first, so equals is never called on null. A kit with a
        // null kit number simply does not match.
        if (selectedKitNo != null && selectedKitNo.equals(kitDetail.getKitNo())) {
            holder.binding.viewSelectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.binding.viewSelectedIndicator.setVisibility(View.GONE);
        }

        // getStatus must be non-null, since both toUpperCase and the string switch below throw on
        // null.
        holder.binding.txtCardStatus.setText(kitDetail.getStatus().toUpperCase());
        // The match is case sensitive. A status other than these four, such as "active", leaves
        // cardLabel with the colour this recycled view had before.
        switch (kitDetail.getStatus()) {
            case "Active":
                holder.binding.cardLabel.setCardBackgroundColor(ContextCompat.getColor(context, R.color.light_green_text));
                break;
            case "Deactivate":
                holder.binding.cardLabel.setCardBackgroundColor(ContextCompat.getColor(context, R.color.light_red));
                break;
            case "Used":
                holder.binding.cardLabel.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_used));
                break;
            case "Locked":
                holder.binding.cardLabel.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_locked));
                break;
        }

        holder.binding.txtKitNo.setText(kitDetail.getCardNo());
        // Cleared first so a recycled row does not keep the previous kit's amounts when parsing
        // throws.
        holder.binding.txtBalance.setText("");
        holder.binding.txtValue.setText("");
        try {
            // Amounts are parsed as doubles and truncated, e.g. "149.75" shows "₹149". If the
            // balance fails to parse, both texts are left empty.
            String balance = "₹" + (Double.valueOf(kitDetail.getBalance())).intValue();
            holder.binding.txtBalance.setText(balance);

            // Parsed after the balance text is set, so a bad amount leaves the balance shown and
            // only the value empty.
            String value = "₹" + (Double.valueOf(kitDetail.getAmount())).intValue();
            holder.binding.txtValue.setText(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only the exact string "Active" gets the full-opacity colours; every other status is
        // drawn at 50 percent opacity.
        if (kitDetail.getStatus().equals("Active")) {
            holder.binding.cardContent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.binding.viewEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_my_card_arrow));
        } else {
            holder.binding.cardContent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_opacity_50));
            holder.binding.viewEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_my_card_arrow_opacity_50));
        }

        // The lambda captures the bound KitDetail object, so the listener receives that object
        // rather than a position lookup.
        holder.itemView.setOnClickListener(v -> onKitClicked(kitDetail, v));
    }

    private void onKitClicked(KitDetail kitDetail, View v) {
        listener.onKitSelected(kitDetail);
    }

    @Override
    public int getItemCount() {
        return kitDetails.size();
    }

    /**
     * Static, so it holds no adapter reference. The data binding is attached to the inflated
     * item_my_cards view.
     */
    static class KitViewHolder extends RecyclerView.ViewHolder {

        private GiftCardItemBinding binding;

        public KitViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface KitSelectionListener {
        void onKitSelected(KitDetail kitDetail);
    }
}
