/*
 * Binds each CartPaymentMode to a row showing its icon and name. When the mode is selected or has
 * an applied amount, the row also shows that amount in rupees. A tap reports the row's paymentType
 * to the PaymentModeSelectionListener. selectedPosition and selectedAmount, set through
 * setSelection or updateSelection, decide on each bind which rows are enabled. A disabled row is
 * greyed and, as a disabled view, does not fire its click listener.
 */
package com.valririo.app.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.cart.model.CartPaymentMode;
import com.valririo.app.util.AppUtils;

import java.util.List;

/**
 * Lists payment modes and enables or greys out each row according to the current selection. The
 * list is held by reference, so updateSelection writes selected and appliedAmount into the
 * caller's CartPaymentMode objects.
 */
public class PaymentModeAdapterNew extends RecyclerView.Adapter<PaymentModeAdapterNew.PaymentModeViewHolder> {
    private Context context;
    private List<CartPaymentMode> paymentModes;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    /**
     * Holds the applied amount truncated to int. Zero or less while a row is selected greys every
     * other row.
     */
    private int selectedAmount = 0;
    private PaymentModeSelectionListener selectionListener;

    public interface PaymentModeSelectionListener  {
        void onPaymentModeSelected(int selectedPaymentModeIndex);
    }

    class PaymentModeViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView amountText;
        TableRow amountRow;

        public PaymentModeViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivPaymentModeIcon);
            title = (TextView) itemView.findViewById(R.id.tvPaymentModeTitle);
            amountText = (TextView) itemView.findViewById(R.id.tvTotalGiftCardAmount);
            amountRow = (TableRow) itemView.findViewById(R.id.trTotalGiftCardAmount);
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View view) {

            // A holder with no adapter position, such as one whose item was just removed, drops
            // the tap.
            if (this.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Passes the mode's paymentType, not the row position, to the listener.
            selectionListener.onPaymentModeSelected(paymentModes.get(this.getBindingAdapterPosition()).paymentType);
        }
    }

    public PaymentModeAdapterNew(Context context, List<CartPaymentMode> paymentModeMainTypeList,
                                 PaymentModeSelectionListener paymentModeSelectionListener) {
        this.context = context;
        this.paymentModes = paymentModeMainTypeList;
        this.selectionListener = paymentModeSelectionListener;
    }

    private void setItemEnabled(PaymentModeViewHolder holder, boolean enabled) {
        holder.itemView.setEnabled(enabled);
        if (enabled) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.primary));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
    }

    @Override
    public void onBindViewHolder(PaymentModeViewHolder holder, int position) {

        holder.icon.setImageResource(paymentModes.get(position).paymentDrawable);
        holder.title.setText(paymentModes.get(position).paymentName);
        // The amount row shows when the mode is selected or has a positive appliedAmount, so a
        // deselected mode that kept an amount still shows it.
        if(!paymentModes.get(position).selected && !(paymentModes.get(position).appliedAmount > 0)) {
            holder.amountRow.setVisibility(View.GONE);
        } else {
            holder.amountRow.setVisibility(View.VISIBLE);
            holder.amountText.setText(AppUtils.formatRupees(context, paymentModes.get(position).appliedAmount));
        }
        // With a selection but no amount, or for a disabled mode, only the selected row stays enabled
        if ((selectedPosition != -1 && selectedAmount <= 0) || !paymentModes.get(position).enabled) {
            // For example, selectedPosition 2 with selectedAmount 0 enables only row 2. With
            // selectedAmount 500, every mode marked enabled stays enabled, and a mode marked not
            // enabled is greyed unless it sits at position 2. With no selection (-1), such a mode
            // is always greyed.
            setItemEnabled(holder, selectedPosition == position);
        } else {
            setItemEnabled(holder, true);
        }
    }

    @Override
    public PaymentModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_payment_mode_main_type, parent, false);

        return new PaymentModeViewHolder(v);
    }

    /**
     * Replaces the selection without touching the model objects, then rebinds every row.
     */
    public void setSelection(int index, int amount) {
        this.selectedPosition = index;
        this.selectedAmount = amount;
        notifyDataSetChanged();
    }

    public void updateSelection(int selectedPaymentModeIndex, double paymentModeAmount, boolean isSelected) {
        paymentModes.get(selectedPaymentModeIndex).selected = isSelected;
        paymentModes.get(selectedPaymentModeIndex).appliedAmount = paymentModeAmount;
        // Deselecting sets the selection to -1 even if a different row was the one selected
        // before.
        final  int selectedPosition = (!isSelected) ? -1 : selectedPaymentModeIndex;
        // The cast drops the fraction: 499.75 becomes 499, and 0.5 becomes 0, which
        // onBindViewHolder treats as no amount.
        setSelection(selectedPosition, (int)paymentModeAmount);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return paymentModes.size();
    }
}
