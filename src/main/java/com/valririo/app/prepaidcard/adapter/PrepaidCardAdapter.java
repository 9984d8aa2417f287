/*
 * Abstract RecyclerView adapter that shows prepaid cards with holder name, balance, a masked card
 * number, an expiry line and a deactivate button that appears only for inactive cards. cardType 0
 * hides the expiry, shows the full KYC icon for fully verified cards, enables a tooltip on the
 * balance label with the card load limit, and reports KYC state through onCardVerificationChanged
 * on each bind. Any other cardType shows the expiry and removes the balance label's compound
 * drawables. Subclasses supply the KYC callback and the handler for a tap on the CVV details,
 * which receives the kit number.
 */
package com.valririo.app.prepaidcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.customview.ViewTooltip;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.model.KitDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * prepaid card recycler view adapter
 */
public abstract class PrepaidCardAdapter extends RecyclerView.Adapter<PrepaidCardAdapter.CardViewHolder> {

    private Context context;
    private List<KitDetail> cards;
    /**
     * Read as 0 or not 0: every branch tests only cardType == 0.
     */
    private int cardType;

    public PrepaidCardAdapter(Context context, List<KitDetail> kitDetails, int cardType) {
        this.context = context;
        this.cards = kitDetails;
        this.cardType = cardType;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(context).inflate(R.layout.item_prepaid_card, parent, false);

        return new CardViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        AppLogger.e("type  : " + cardType);
        if (cardType == 0) {
            holder.validThroughText.setVisibility(View.GONE);
        } else {
            holder.validThroughText.setVisibility(View.VISIBLE);
            holder.balanceLabel.setCompoundDrawables(null, null, null, null);
        }
        // The expiry text is set even when the view is hidden for cardType 0.
        holder.validThroughText.setText(context.getResources().getString(R.string.text_valid_through) + " " +cards.get(position).getExpiryDate());
        holder.userNameText.setText(cards.get(position).getName());
        String balance = "₹" + cards.get(position).getBalance();
        AppLogger.e("Balance :: " + balance);
        holder.balanceText.setText(balance);
        holder.cvvDetailsText.setVisibility(View.VISIBLE);
        AppLogger.e("FullKyc :: " + cards.get(position).isFullKyc());
        // The KYC icon needs both a full KYC card and cardType 0.
        if (cards.get(position).isFullKyc() && cardType == 0) {
            holder.kycIcon.setVisibility(View.VISIBLE);
        } else {
            holder.kycIcon.setVisibility(View.GONE);
        }

        holder.deactivateButton.setTag("Deactivate");
        if (cardType == 0) {
            holder.cardNumberText.setText(cards.get(position).getReloadableCardNo());
        } else {
            holder.cardNumberText.setText(cards.get(position).getCardNo());
        }

        // equalsIgnoreCase matches "inactive" in any letter case; getStatus must be non-null.
        if (cards.get(position).getStatus().equalsIgnoreCase("inactive")) {
            holder.deactivateButton.setVisibility(View.VISIBLE);
        } else {
            holder.deactivateButton.setVisibility(View.GONE);
        }

        //card number
        String text = cards.get(position).getCardNo();
        ArrayList<Character> result = new ArrayList<>();

        // Keeps the first four characters and replaces every later one with '*'. getCardNo must be
        // non-null; an empty number yields empty text.
        for (int i = 0; i < text.length(); i++)
            if(i<4) {
                result.add(text.toCharArray()[i]);
            } else{
                result.add('*');
            }

        int offset = 0;
        // Inserts a space before each original index that is a multiple of four. offset counts the
        // spaces already added, which shift later indexes. Example: "1234567890123456" gives
        // spaces at 4, 9 and 14, producing "1234 **** **** ****"; a 10-character number gives
        // "1234 **** **".
        for (int i = 0; i < text.length(); i++)
            if(i > 0 && i % 4 == 0)
                result.add(i + offset++, ' ');

        StringBuilder builder=new StringBuilder(result.size());

        for(Character ch: result)
        {
            builder.append(ch);
        }

        String myString=builder.toString();

        holder.cardNumberText.setText(myString);

        if (cardType == 0) {
            // kycUpdated is true only for a non-null, non-empty KYC URL. The callback runs on
            // every bind of a type 0 row, so it can fire repeatedly for the same card.
            boolean kYCUpdated = cards.get(position).getKycUrl() != null && !cards.get(position).getKycUrl().isEmpty();
            onCardVerificationChanged(kYCUpdated, cards.get(position).isFullKyc());
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public abstract void onCardVerificationChanged(boolean kycUpdated, boolean isFullKyc);

    public abstract void onCardNumberTapped(String kitNo);

    public class CardViewHolder extends RecyclerView.ViewHolder {

        TextView cardNumberText;
        TextView validThroughText;
        TextView userNameText;
        TextView cvvDetailsText;
        TextView balanceText;
        ImageView kycIcon;
        Button deactivateButton;
        TextView balanceLabel;
        TextView cvvText;

        /**
         * Per holder. It stops repeated taps from opening more than one tooltip at a time and is
         * reset when the tooltip reports that it has hidden.
         */
        boolean tooltipShown = false;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.cardNumberText = itemView.findViewById(R.id.tvCardNo);
            this.validThroughText = itemView.findViewById(R.id.tvValidThrough);
            this.userNameText = itemView.findViewById(R.id.tvUserName);
            this.cvvDetailsText = itemView.findViewById(R.id.tvCvvDetails);
            this.balanceText = itemView.findViewById(R.id.tvBalance);
            this.kycIcon = itemView.findViewById(R.id.imgFullKyc);
            this.balanceLabel = itemView.findViewById(R.id.labelBalance);
            this.cvvText = itemView.findViewById(R.id.tvCvv);

            // cardType is fixed at construction, so only type 0 rows ever get the tooltip
            // listener.
            if (cardType == 0) {
                balanceLabel.setOnClickListener(this::showBalanceTooltip);
            }

            cvvDetailsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the row has no adapter position; otherwise the current
                    // card's kit number goes to onCardNumberTapped.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onCardNumberTapped(cards.get(getBindingAdapterPosition()).getKitNo());
                }
            });
            getBindingAdapterPosition();
            deactivateButton = itemView.findViewById(R.id.btnDeactivated);
        }

        private void showBalanceTooltip(final View view) {
            // The flag is set before the tooltip is built, so a second tap during the show is also
            // ignored.
            if (tooltipShown || getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            tooltipShown = true;

            // Inflated without a parent because the view is handed to the tooltip as its content.
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_balance_tooltip, null);
            ((TextView) contentView.findViewById(R.id.txtCardLimit)).setText("₹"+cards.get(getBindingAdapterPosition()).getCardLoadLimit());
            ViewTooltip tooltip = ViewTooltip
                    .on(view, true)
                    .customView(contentView)
                    .autoHide(true, 3000)
                    .corner(30)
                    .arrowWidth(90)
                    .arrowHeight(90)
                    .withShadow(true)
                    .color(Color.WHITE)
                    .position(ViewTooltip.Position.TOP);
            tooltip.show();

            // The hide callback clears tooltipShown, so the next tap on the label can show the
            // tooltip again.
            tooltip.onHide(this::hideBalanceTooltip);
        }

        private void hideBalanceTooltip(View view) {
            tooltipShown = false;
        }
    }
}
