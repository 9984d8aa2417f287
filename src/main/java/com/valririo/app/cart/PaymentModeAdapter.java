/*
 * Lists payment modes, each row with a logo, a title, an optional offer line and, for one mode, a
 * UPI id field, and decides for each row whether it can be tapped. A row is enabled only when the
 * amount from setAmount is above zero and the mode passes the name, store, PhonePe and isEnabled
 * checks in onBindViewHolder. Taps on enabled rows reach the PaymentModeClickListener, after the
 * UPI id is checked when that field is shown. updateMode and selectMode change the mode objects
 * and the selected position, which show on screen at the next rebind, such as refresh or
 * setAmount.
 */
package com.valririo.app.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.valririo.app.R;
import com.valririo.app.networkapi.model.PaymentGateway;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class PaymentModeAdapter extends RecyclerView.Adapter<PaymentModeAdapter.PaymentModeViewHolder> {

    /**
     * Loaded once in the constructor from the payment_gateways array; a mode whose name is not in
     * it is always bound as disabled.
     */
    private String[] gatewayNames;

    private boolean phonePeEnabled;

    private String selectedMode;
    String selectedSubType;
    private int selectedPosition;
    /**
     * Set through setClickListener; onClick calls it directly, so it has to be set before rows are
     * tapped.
     */
    private PaymentModeClickListener listener;
    private Context context;
    /**
     * Starts at 0, so rows bound before setAmount receives a positive value are disabled.
     */
    private double amount;

    List<PaymentGateway.PaymentMode> paymentModes;

    public PaymentModeAdapter(Context context, List<PaymentGateway.PaymentMode> paymentModeSubTypeList, String paymentModeSubType) {
        phonePeEnabled = false;
        amount = 0;
        selectedMode = null;
        selectedPosition = -1;
        this.context = context;
        this.paymentModes = paymentModeSubTypeList;
        this.selectedSubType = paymentModeSubType;
        gatewayNames = context.getResources().getStringArray(R.array.payment_gateways);
    }

    private void applyEnabledStyle(View itemView, boolean enabled) {
        if (enabled) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.text_white));
            itemView.setAlpha(1f);
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.text_white_disabled));
            itemView.setAlpha(0.4f);
        }
    }

    /**
     * Stores the amount and rebinds every row, because the amount is part of each row's enabled
     * state.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setAmount(double amount) {
        this.amount = amount;
        this.notifyDataSetChanged();
    }

    @Override
    public PaymentModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_mode_sub_type, parent, false);
        return new PaymentModeViewHolder(view);

    }

    @Override
    public void onBindViewHolder(PaymentModeViewHolder holder, @SuppressLint("RecyclerView") int position) {

        ImageUtils.loadUrl(holder.logoView, paymentModes.get(position).logoUrl);
        ((TextView) holder.itemView.findViewById(R.id.tvPaymentModeTitle)).setText(paymentModes.get(position).title);

        if (StringUtils.hasValue(paymentModes.get(position).offerDetail)) {

            // Builds the offer text followed by the details label in the primary colour; tapping
            // that label opens the mode's offerDescription in an HTML dialog, using the position
            // from this bind.
            CharSequence message = new Truss()
                    .append(paymentModes.get(position).offerDetail).append(" ")
                    .appendSelective(context.getResources().getString(R.string.text_details),
                            new Snippety().textColor(R.color.primary)
                                    .clickable(() -> {
                                        showOfferDescription(position);
                                    })).build();
            holder.offerDetailsView.setText(message);
            holder.offerDetailsView.setVisibility(View.VISIBLE);
            holder.offerIconView.setVisibility(View.VISIBLE);
        } else {
            holder.offerDetailsView.setVisibility(View.GONE);
            holder.offerIconView.setVisibility(View.GONE);
        }

        // Set visibility of upi id field for airtel upi..
        if (paymentModes.get(position).name.equals(context.getResources().getString(R.string.text_airtel_upi_name))) {
            holder.upiIdEditText.setVisibility(View.VISIBLE);
        } else {
            holder.upiIdEditText.setVisibility(View.GONE);
        }

        // True unless this is PhonePe while PhonePe is not enabled
        boolean phonePeDisabled = false;
        // Example: a mode named "phonepe" while phonePeEnabled is false gives phonePeDisabled
        // false, and the row is disabled below; any other name, or phonePeEnabled true, gives
        // true.
        if (paymentModes.get(position).name.equals("phonepe") && !phonePeEnabled) {
            phonePeDisabled = false;
        } else {
            phonePeDisabled = true;
        }

        boolean paymentModeEnabled = false;

        // All four must hold: the name is in gatewayNames, excludedStores is empty, the PhonePe
        // check gave true, and the mode's isEnabled flag is set.
        if (Arrays.asList(gatewayNames).contains(paymentModes.get(position).name) &&
                StringUtils.isEmpty(paymentModes.get(position).excludedStores) && phonePeDisabled && paymentModes.get(position).isEnabled) {
            paymentModeEnabled = true;
        }

        // Example: a listed mode with isEnabled true still shows the disabled colour at alpha 0.4
        // while amount is 0, and turns white at full alpha once setAmount(250.0) rebinds it.
        applyEnabledStyle(holder.itemView, amount > 0 && paymentModeEnabled);
        // This runs after the holder's setOnClickListener, which makes the view clickable, so this
        // call decides whether taps reach onClick.
        holder.itemView.setClickable(amount > 0 && paymentModeEnabled);

    }

    /**
     * Example: updateMode(3, false, "msg") marks mode 3 disabled with message "msg" and leaves
     * selectedPosition at -1; updateMode(-1, ...) only clears the selection and changes no mode.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateMode(int position, boolean enabled, String message) {
        selectedPosition = position;

        if (position != -1) {
            paymentModes.get(position).isEnabled = enabled;
            paymentModes.get(position).message = message;
            if (!enabled) {
                selectedPosition = -1;
            }
        }
    }

    private void showOfferDescription(int position) {
        DialogUtils.showHtmlAlert(context, null, paymentModes.get(position).offerDescription);
    }

    @Override
    public int getItemCount() {
        return paymentModes.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public PaymentGateway.PaymentMode getPaymentMode(int position) {
        return paymentModes.get(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        this.notifyDataSetChanged();
    }

    public void setClickListener(PaymentModeClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Marks the mode enabled, clears its message and makes it the selected position.
     */
    public void selectMode(int position) {
        updateMode(position, true, null);
    }

    /**
     * ViewHolder class
     */
    public class PaymentModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView logoView;
        ImageView offerIconView;
        TextView offerDetailsView;
        EditText upiIdEditText;

        public PaymentModeViewHolder(View itemView) {
            super(itemView);

            logoView = itemView.findViewById(R.id.ivPaymentModeLogo);
            offerIconView = itemView.findViewById(R.id.ivOfferIcon);
            offerDetailsView = itemView.findViewById(R.id.tvOfferDetails);
            upiIdEditText = itemView.findViewById(R.id.etUpiId);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // -1 is NO_POSITION, reported when the row is not currently bound; indexing the list
            // with it would throw.
            if (getBindingAdapterPosition() == -1) {
                return;
            }

            // Only the model flag is checked here; rows disabled for other reasons are kept out by
            // setClickable in onBindViewHolder.
            if (paymentModes.get(getBindingAdapterPosition()).isEnabled) {

                // The field is visible only on the row whose name equals text_airtel_upi_name, so
                // only that mode needs an id.
                if (upiIdEditText.getVisibility() == View.VISIBLE) {
                    // Three or more letters, digits, dots, hyphens or underscores, then "@", then
                    // three or more letters. For example, "abc_1@bank" and "a.b-c@bank" match.
                    Pattern pattern = Pattern.compile("[a-zA-Z0-9._-]{3,}@[a-zA-Z]{3,}");
                    // The id is trimmed before both checks, so " abc@bank " is accepted and passed
                    // on as "abc@bank"; an empty or non-matching id only shows a toast.
                    if (StringUtils.hasValue(upiIdEditText.getText().toString().trim())
                            && pattern.matcher(upiIdEditText.getText().toString().trim()).matches()) {
                        listener.onPaymentModeSelected(paymentModes.get(getBindingAdapterPosition()),
                                getBindingAdapterPosition(), upiIdEditText.getText().toString().trim());
                    } else {
                        AppUtils.showToast(context, context.getResources().getString(R.string.text_error_empty_upi_id));
                    }
                } else {
                    listener.onPaymentModeSelected(paymentModes.get(getBindingAdapterPosition()), getBindingAdapterPosition(), null);
                }
            }
        }
    }

    /**
     * Receives the tapped mode, its adapter position, and the trimmed UPI id or null when the row
     * has no UPI field.
     */
    public interface PaymentModeClickListener {
        void onPaymentModeSelected(PaymentGateway.PaymentMode paymentMode, int position, String upiId);
    }

}
