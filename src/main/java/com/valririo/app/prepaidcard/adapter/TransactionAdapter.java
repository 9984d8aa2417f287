/*
 * Lists prepaid card transactions, one per row. Each row shows the time, amount, description,
 * transaction id, type and resulting balance, plus a credit or debit arrow. Amount and balance are
 * formatted through AppUtils.formatCashbackAmount with the adapter's context. The list is kept as
 * the reference passed in, and each bind reads its row from it by position.
 */
package com.valririo.app.prepaidcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.PCTransactions;
import com.valririo.app.util.AppUtils;

import java.util.List;

/**
 * transaction detail recycler view
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    private Context context;
    private List<PCTransactions> transactions;

    public TransactionAdapter(Context context, List<PCTransactions> kitDetails) {
        this.context = context;
        this.transactions = kitDetails;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prepaid_card_transactions, parent, false);

        return new TransactionViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {

        holder.dateText.setText(transactions.get(position).getTransactionTime());
        holder.amountText.setText(AppUtils.formatCashbackAmount(context, transactions.get(position).getAmount()));
        holder.descriptionText.setText(transactions.get(position).getDescription());
        holder.transactionIdText.setText(transactions.get(position).getTransactionId());
        // The view named cardNoText is filled with the transaction type string.
        holder.cardNoText.setText(transactions.get(position).getTransactionType());

        holder.balanceText.setText(AppUtils.formatCashbackAmount(context, transactions.get(position).getBalance()));


        // Only "credit", in any letter case, shows the credit arrow; every other type shows the
        // debit arrow. getTransactionType must be non-null. Both visibilities are set on each bind
        // so a recycled row never keeps the previous row's arrow.
        if(transactions.get(position).getTransactionType().equalsIgnoreCase("credit")){
            holder.creditArrow.setVisibility(View.VISIBLE);
            holder.debitArrow.setVisibility(View.GONE);
        }else{
            holder.creditArrow.setVisibility(View.GONE);
            holder.debitArrow.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView amountText;
        TextView descriptionText;
        TextView transactionIdText;
        TextView cardNoText;
        TextView balanceText;
        ImageView creditArrow;
        ImageView debitArrow;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            this.dateText = itemView.findViewById(R.id.tvDate);
            this.amountText = itemView.findViewById(R.id.tvAmount);
            this.descriptionText = itemView.findViewById(R.id.tvDescription);
            this.transactionIdText = itemView.findViewById(R.id.tvTransactionId);
            this.cardNoText = itemView.findViewById(R.id.tvCardNo);
            this.balanceText = itemView.findViewById(R.id.tvBalance);
            this.creditArrow = itemView.findViewById(R.id.ivCreditArrow);
            this.debitArrow = itemView.findViewById(R.id.ivDebitArrow);

        }
    }
}
