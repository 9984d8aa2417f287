/*
 * Shows payment offers in a RecyclerView, one row per offer with a brand logo, a title and a
 * cashback line from the item_payment_offer layout. Each holder finds its three views once and
 * sets a row click listener, onBindViewHolder fills the views from the offer at that position, and
 * taps go to the abstract onOfferClick that a subclass must supply.
 */
package com.valririo.app.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.PaymentGateway;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;

public abstract class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

    /**
     * The caller's list itself is kept, not a copy, so the caller's later changes show up once the
     * adapter is notified.
     */
    private ArrayList<PaymentGateway.Offer> offers;

    public OfferAdapter(ArrayList<PaymentGateway.Offer> offersList) {
        this.offers = offersList;
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {

        ImageUtils.loadUrl(holder.brandLogo, offers.get(position).logoUrl);
        // Missing text is written as an empty string rather than skipped, because holders are
        // reused and would otherwise keep the previous offer's title or detail.
        if (StringUtils.hasValue(offers.get(position).name))
            holder.titleText.setText(offers.get(position).name);
        else
            holder.titleText.setText("");

        if (StringUtils.hasValue(offers.get(position).offerDetail))
            holder.cashbackText.setText(offers.get(position).offerDetail);
        else
            holder.cashbackText.setText("");
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_offer, parent, false);
        return new OfferViewHolder(view);
    }

    public abstract void onOfferClick(int position);

    @Override
    // return the size of your itemsList (invoked by the layout manager)
    public int getItemCount() {
        return offers.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    class OfferViewHolder extends RecyclerView.ViewHolder {

        ImageView brandLogo;
        TextView titleText;
        TextView cashbackText;

        OfferViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            brandLogo = (ImageView) itemLayoutView.findViewById(R.id.ivOfferBrand);
            titleText = (TextView) itemLayoutView.findViewById(R.id.tvOfferTitle);
            cashbackText = (TextView) itemLayoutView.findViewById(R.id.tvCashbackInfo);

            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time so it matches the row's current place in
                    // the list; it is NO_POSITION (-1) when the row is not bound to a position at
                    // that moment.
                    onOfferClick(getBindingAdapterPosition());
                }
            });
        }
    }
}
