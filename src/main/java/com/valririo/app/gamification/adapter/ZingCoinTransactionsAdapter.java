/*
 * Shows a list of ZingcoinTransaction items in a RecyclerView through data binding.
 * onCreateViewHolder inflates item_zing_coin_transaction into a binding, stores it in the public
 * binding field, logs timestamps around the inflation and wraps the binding in a
 * TransactionViewHolder. onBindViewHolder then hands the item at each position to that holder's
 * bind. A null list is treated as empty.
 */
package com.valririo.app.gamification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.ZingcoinTransactionItemBinding;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.model.ZingcoinTransaction;

import java.util.List;

public final class ZingCoinTransactionsAdapter extends RecyclerView.Adapter<ZingCoinTransactionsAdapter.TransactionViewHolder> {

    private final Context context;
    private final List<ZingcoinTransaction> transactions;
    /**
     * Holds only the binding made by the latest onCreateViewHolder call; each new row overwrites
     * it, so it does not follow any bound position.
     */
    public ZingcoinTransactionItemBinding binding;

    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {

        private final ZingcoinTransactionItemBinding binding;

        public TransactionViewHolder(ZingcoinTransactionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * executePendingBindings applies the new variable at once rather than on the next frame,
         * so the row has its data before RecyclerView measures it.
         */
        public final void bind(ZingcoinTransaction item) {
            binding.setTransaction(item);
            binding.executePendingBindings();
        }
    }

    @SuppressWarnings("unchecked")
    public ZingCoinTransactionsAdapter(Context context, List<? extends ZingcoinTransaction> transactions) {
        this.context = context;
        // The cast keeps the caller's list object, so the adapter reads whatever that list holds
        // at bind time.
        this.transactions = (List<ZingcoinTransaction>) transactions;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        long bindingTimeStart = System.currentTimeMillis();

        AppLogger.i("Transaction**** bindingStart",bindingTimeStart);
        ZingcoinTransactionItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_zing_coin_transaction,
                parent,
                false
        );
        setBinding(binding);

        long bindingTimeEnd = System.currentTimeMillis();

        AppLogger.i("Transaction**** bindingEnd",bindingTimeEnd);
        return new TransactionViewHolder(getBinding());
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // With a null list getItemCount is 0, so normal RecyclerView binding does not reach this
        // branch.
        ZingcoinTransaction item = transactions != null ? transactions.get(position) : null;
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return transactions != null ? transactions.size() : 0;
    }
    public final ZingcoinTransactionItemBinding getBinding() {
        ZingcoinTransactionItemBinding binding = this.binding;
        return binding != null ? binding : null;
    }

    public final void setBinding(ZingcoinTransactionItemBinding binding){
        this.binding = binding;
    }
}
