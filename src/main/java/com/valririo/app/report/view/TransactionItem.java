/*
 * Renders one tracked shopping transaction as a history row: store image and name, sale amount and
 * earning, an optional payment mode, a two-step tracked/validated status line, an expiry date and
 * a category label. bindViewHolder fills the holder from the transaction given to the constructor
 * and hands the status step to bindValidationStatus. That method recolors the shape backgrounds of
 * the two status badges and the connector between them. Each optional view is shown or hidden on
 * every bind, so recycled rows do not keep earlier state, and the holder opens an explanatory
 * alert when the zero-tracking row is tapped.
 */
package com.valririo.app.report.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Transactions;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class TransactionItem extends BaseRecyclerItem<TransactionItem.TransactionVH> {

    /**
     * The transaction given to the constructor; bindViewHolder reads all displayed values from it
     * and passes it on to bindValidationStatus.
     */
    private final Transactions transaction;

    public TransactionItem(Context context, Transactions transaction) {
        super(context);
        this.transaction = transaction;
    }

    /**
     * Picks badge colors and texts from the activity dates. The tracked badge turns primary when a
     * tracked date exists. The validate badge and line11 follow the first present value among
     * validatedDate, rejectedDate and validateEstimate, checked in that order. For example, a
     * transaction with both a validated and a rejected date shows as Validated, because that
     * branch is checked first.
     */
    private void bindValidationStatus(TransactionVH holder, Transactions transaction) {
        if (StringUtils.hasValue(transaction.activity.trackedDate)) {
            holder.trackedDateTextView.setText(transaction.activity.trackedDate);
            // The cast requires the badge background to be a GradientDrawable; any other drawable
            // makes it throw ClassCastException.
            GradientDrawable drawable = (GradientDrawable) holder.trackedStatusTextView.getBackground();
            drawable.setColor(ContextCompat.getColor(context, R.color.primary));
        } else {
            // Clearing the date keeps a recycled row from showing another transaction's tracked
            // date.
            holder.trackedDateTextView.setText("");
            GradientDrawable drawable = (GradientDrawable) holder.trackedStatusTextView.getBackground();
            drawable.setColor(ContextCompat.getColor(context, R.color.divider_light));
        }

        if (StringUtils.hasValue(transaction.activity.validatedDate)) {
            holder.validateStatusTextView.setText("Validated");
            holder.validateDateTextView.setText(transaction.activity.validatedDate);
            GradientDrawable drawable = (GradientDrawable) holder.validateStatusTextView.getBackground();
            drawable.setColor(ContextCompat.getColor(context, R.color.primary));
            holder.line11.setBackgroundResource(R.color.primary);
        } else if (StringUtils.hasValue(transaction.activity.rejectedDate)) {
            GradientDrawable drawable = (GradientDrawable) holder.validateStatusTextView.getBackground();
            drawable.setColor(Color.RED);
            holder.validateStatusTextView.setText("Rejected");
            holder.validateDateTextView.setText(transaction.activity.rejectedDate);
            holder.line11.setBackgroundColor(Color.RED);
        } else if (StringUtils.hasValue(transaction.activity.validateEstimate)) {
            holder.validateStatusTextView.setText("Validated");
            GradientDrawable drawable = (GradientDrawable) holder.validateStatusTextView.getBackground();
            drawable.setColor(ContextCompat.getColor(context, R.color.divider_light));
            holder.validateDateTextView.setText(transaction.activity.validateEstimate);
            holder.line11.setBackgroundResource(R.color.divider_light);
        } else {
            holder.validateStatusTextView.setText("Validated");
            holder.validateDateTextView.setText("");
            GradientDrawable drawable = (GradientDrawable) holder.validateStatusTextView.getBackground();
            drawable.setColor(ContextCompat.getColor(context, R.color.divider_light));
            holder.line11.setBackgroundResource(R.color.divider_light);
        }
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TransactionVH holder, int position, List<Object> payloads) {

        //bind data
        ImageUtils.loadUrl(holder.storeImageView, transaction.storeImageUrl);
        // A null store name is shown as a dash.
        holder.storeNameTextView.setText(transaction.storeName == null ?
                "-" : transaction.storeName);
        // Amounts are shown as the rupee symbol, a space, and then the value rounded by
        // AppUtils.roundOffValue.
        holder.amountTextView.setText(context.getString(R.string.rupees_symbol)
                + " "
                + AppUtils.roundOffValue(transaction.saleAmount));
        // The earning uses the same format. Right after it, a commission of exactly 0 reveals the
        // zero-tracking row, whose tap opens the explanation dialog; any other value hides that
        // row.
        holder.earningTextView.setText(context.getString(R.string.rupees_symbol)
                + " "
                + AppUtils.roundOffValue(transaction.commission));

        //show zero tracking info
        if (transaction.commission == 0)
            holder.trInfo.setVisibility(View.VISIBLE);
        else
            holder.trInfo.setVisibility(View.GONE);

        //payment mode
        if (StringUtils.hasValue(transaction.modeOfPayment)) {
            // The row is shown only when StringUtils.hasValue accepts the payment mode. Otherwise
            // it is hidden, and its texts are left as they were.
            holder.paymentModeRow.setVisibility(View.VISIBLE);
            holder.paymentModeTextView.setText(transaction.modeOfPayment);
            // The status is compared with "Paid" ignoring case; a null status selects the
            // payment-mode label.
            if ("Paid".equalsIgnoreCase(transaction.status)) {
                holder.paidModeTextView.setText(R.string.paid_mode_text);
            } else {
                holder.paidModeTextView.setText(R.string.payment_mode_text);
            }
        } else {
            holder.paymentModeRow.setVisibility(View.GONE);
        }

        //set tracked/validate status and date
        bindValidationStatus(holder, transaction);

        //show info
        if (StringUtils.hasValue(transaction.info)) {
            // Only the visibility depends on the info text; its content is not written into the
            // layout here.
            holder.infoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.infoLayout.setVisibility(View.GONE);
        }

        // The expiry block is hidden when there is no expiry date, but the texts and colors below
        // are still set on every bind.
        holder.expireLayout.setVisibility(StringUtils.hasValue(transaction.expiryDate) ? View.VISIBLE : View.GONE);
        // Expired entries use the rejected-status color with the label "Expired on"; all others
        // use the primary color with "Expires on".
        if (transaction.expired) {
            holder.mExpireAtTextView.setTextColor(ContextCompat.getColor(context, R.color.rejected_status));
            holder.expiryTextTextView.setTextColor(ContextCompat.getColor(context, R.color.rejected_status));
            holder.mExpireAtTextView.setText(transaction.expiryDate);
            holder.expiryTextTextView.setText("Expired on");
        } else {
            holder.mExpireAtTextView.setTextColor(ContextCompat.getColor(context, R.color.primary));
            holder.expiryTextTextView.setTextColor(ContextCompat.getColor(context, R.color.primary));
            holder.mExpireAtTextView.setText(transaction.expiryDate);
            holder.expiryTextTextView.setText("Expires on");
        }

        if (StringUtils.hasValue(transaction.category)) {
            holder.mEarningMode.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the category into its string form.
            holder.mEarningMode.setText("" + transaction.category);
        } else {
            holder.mEarningMode.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_item_transaction_history;
    }

    @Override
    public TransactionVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TransactionVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }


    /**
     * Holder for one transaction row; all of its fields are assigned by
     * TransactionItem$TransactionVH_ViewBinding.
     */
    class TransactionVH extends BaseViewHolder {

        @BindView(R.id.transactionInfo)
        View infoLayout;
        @BindView(R.id.storeImage)
        ImageView storeImageView;
        @BindView(R.id.storeName)
        TextView storeNameTextView;
        @BindView(R.id.amount)
        TextView amountTextView;
        @BindView(R.id.earning)
        TextView earningTextView;
        @BindView(R.id.paymentMode)
        TextView paymentModeTextView;
        @BindView(R.id.trackedDate)
        TextView trackedDateTextView;
        @BindView(R.id.validatedDate)
        TextView validateDateTextView;
        @BindView(R.id.tracked)
        TextView trackedStatusTextView;
        @BindView(R.id.validate)
        TextView validateStatusTextView;
        @BindView(R.id.line11)
        View line11;
        @BindView(R.id.paymentModeTableRow)
        TableRow paymentModeRow;
        @BindView(R.id.expiredDateText)
        TextView mExpireAtTextView;
        @BindView(R.id.earningModeText)
        TextView mEarningMode;
        @BindView(R.id.paymentModeTextView)
        TextView paidModeTextView;
        @BindView(R.id.expiryText)
        TextView expiryTextTextView;
        @BindView(R.id.expireLayout)
        View expireLayout;
        @BindView(R.id.trInfo)
        View trInfo;

        TransactionVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // trInfo is used right after super, which needs the fields to be bound by then. The
            // listener is attached once per holder, not on every bind.
            trInfo.setOnClickListener(this::onZeroTrackingClick);
        }

        /**
         * Shows a fixed alert with the zero-tracking title and an HTML-formatted explanation. It
         * reads no transaction data, so every row shows the same text, and context here is the
         * enclosing item's because the holder is an inner class.
         */
        private void onZeroTrackingClick(View v) {
            DialogUtils.showAlert(context, context.getResources().getString(R.string.text_reasons_for_zero_tracking),
                    StringUtils.fromHtmlCompat(context.getResources().getString(R.string.text_zero_tracking_disc)));
        }
    }

}
