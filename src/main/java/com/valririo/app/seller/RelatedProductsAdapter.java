/*
 * Turns a list of related-product records into RecyclerView rows, one row per record, each showing
 * a price and a cashback percentage. onCreateViewHolder inflates the row layout and the holder
 * looks up its two text views once. onBindViewHolder then reads the record at the given position
 * from the list passed to the constructor. That list is kept as given, not copied, and it also
 * sets getItemCount.
 */
package com.valririo.app.seller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.SellerStoreDetails;

import java.util.ArrayList;

public class RelatedProductsAdapter extends RecyclerView.Adapter<RelatedProductsAdapter.RelatedProductViewHolder>{

    private ArrayList<SellerStoreDetails.RelatedProducts> products;
    private Context context;

    public RelatedProductsAdapter(ArrayList<SellerStoreDetails.RelatedProducts> ratesList, Context ctx) {
        this.products = ratesList;
        this.context = ctx;
    }

    @Override
    public void onBindViewHolder(RelatedProductsAdapter.RelatedProductViewHolder holder, int position) {
            SellerStoreDetails.RelatedProducts product = products.get(position);
            // The price is the rupee-symbol string, a space, then mrp as string concatenation
            // prints it; e.g. mrp 500 gives the symbol followed by " 500".
            holder.priceTxt.setText(context.getString(R.string.rupees_symbol) + " " + product.mrp);
            // A cashback of 5 shows as "5%".
            holder.cashbackTxt.setText(product.cashback + "%");
    }

    @Override
    public RelatedProductsAdapter.RelatedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_seller_store_rates, parent, false);
        return new RelatedProductsAdapter.RelatedProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class RelatedProductViewHolder extends RecyclerView.ViewHolder {
        private TextView priceTxt, cashbackTxt;

        RelatedProductViewHolder(View itemView) {
            super(itemView);
            // The price is written into the view whose id is titleTxt.
            this.priceTxt = itemView.findViewById(R.id.titleTxt);
            this.cashbackTxt = itemView.findViewById(R.id.textCashbackPercentage);
        }
    }
}
