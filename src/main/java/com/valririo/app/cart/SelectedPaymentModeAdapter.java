/*
 * Shows a summary of chosen payment modes, one row per CartPaymentMode with its name and
 * appliedAmount formatted as rupees. The list is kept by reference, so the caller must notify the
 * adapter after changing it.
 */
package com.valririo.app.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.cart.model.CartPaymentMode;
import com.valririo.app.util.AppUtils;

import java.util.List;

public class SelectedPaymentModeAdapter  extends RecyclerView.Adapter<SelectedPaymentModeAdapter.SelectedPaymentModeViewHolder> {


    private List<CartPaymentMode> paymentModes;

    private Context context;
    public class SelectedPaymentModeViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView priceText;

        public SelectedPaymentModeViewHolder(View itemView) {
            super(itemView);


            nameText = (TextView) itemView.findViewById(R.id.tvPaymentModeName);
            priceText = (TextView) itemView.findViewById(R.id.tvPaymentModePrice);

        }
    }

    public SelectedPaymentModeAdapter(Context context, List<CartPaymentMode> selectedpaymentModeList) {
        this.context = context;

        this.paymentModes = selectedpaymentModeList;
    }

    @Override
    public void onBindViewHolder(SelectedPaymentModeViewHolder holder, int position) {
        holder.nameText.setText(paymentModes.get(position).paymentName);
        // Shows appliedAmount whatever its value, including zero; no selected flag is checked
        // here.
        holder.priceText.setText(AppUtils.formatRupees(context, paymentModes.get(position).appliedAmount));

    }

    @Override
    public SelectedPaymentModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the adapter's own context rather than the parent's, and passes parent only
        // for layout parameters, without attaching the view.
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_amount_summury, parent, false);


        return new SelectedPaymentModeViewHolder(v);
    }

    @Override
    public int getItemCount() {

        return paymentModes.size();

    }
}
