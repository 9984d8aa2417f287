/*
 * Represents one referred friend as a FlexibleAdapter row built from a ReferralTransaction. The
 * adapter creates a ReferredFriendVH from item_referred_friend with the item's context and then
 * calls bindViewHolder. That method styles the row by whether the friend has transacted, and it
 * always sets the photo, the name and the sign-up line. An item's identity rests on refereeId
 * alone. Taps on the reminder go to the adapter's item click listener with the row position, while
 * taps on the status icon open an explanatory dialog directly.
 */
package com.valririo.app.referfriend.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.valririo.app.R;
import com.valririo.app.customview.image.CircleImageView;
import com.valririo.app.networkapi.model.ReferralTransaction;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class ReferredFriendItem extends BaseRecyclerItem<ReferredFriendItem.ReferredFriendVH> {

    private final ReferralTransaction transaction;

    public ReferredFriendItem(Context context, ReferralTransaction transaction) {
        super(context);
        this.transaction = transaction;
    }

    /**
     * Two items with the same refereeId are equal whatever their other fields, so a refreshed
     * transaction for that friend counts as the same row. refereeId must not be null.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ReferredFriendItem) {
            ReferredFriendItem item = (ReferredFriendItem) o;
            return this.transaction.refereeId.equals(item.transaction.refereeId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes refereeId alone so that equal items share a hash code.
        return this.transaction.refereeId.hashCode();
    }


    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ReferredFriendVH holder, int position, List<Object> payloads) {

        // Both branches set the same row properties: backgrounds, tint, transaction text, and the
        // visibility of the reminder, the amount and the status row. Holders are recycled and
        // would otherwise keep the previous row's look.
        if (transaction.transacted){
            holder.textViewTransaction.setText(new Truss()
                    .appendSelective("Transacted", new Snippety().textStyle(Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(context, R.color.green)))
                    .build());

            // BackgroundDrawable
            holder.verticalDivider.setBackgroundResource(R.color.green);
            // This indexes the start compound drawable, so the transaction text view must have
            // one; the next call also tints its compound drawables.
            androidx.core.graphics.drawable.DrawableCompat.setTint(holder.textViewTransaction.getCompoundDrawablesRelative()[0], ContextCompat.getColor(context, R.color.green));
            ImageUtils.tintCompoundDrawables(context, holder.textViewTransaction, R.color.green);

            // TextVisiblity
            holder.textViewReminder.setVisibility(View.GONE);
            holder.textViewAmount.setVisibility(View.VISIBLE);

            // For formatted amounts V and T this reads "V Validated + T Tracked", with V in bold
            // green and T in bold primary text color.
            holder.textViewAmount.setText(new Truss()
                    .appendSelective(AppUtils.formatAmount(context, transaction.totalValidated), new Snippety().textStyle(Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(context, R.color.green)))
                    .append(" Validated")
                    .append(" + ")
                    .appendSelective(AppUtils.formatAmount(context, transaction.totalTracked), new Snippety().textStyle(Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(context, R.color.primary_text)))
                    .append(" Tracked")
                    .build());
            // BackgroundDrawable
            holder.itemView.setBackgroundResource(R.color.light_green);

            holder.trTransactionStatusInfo.setVisibility(View.GONE);

        } else {
            // The white background undoes the light green that a recycled transacted row would
            // carry.
            holder.itemView.setBackgroundResource(R.color.white);
            ImageUtils.tintCompoundDrawables(context, holder.textViewTransaction, R.color.divider);
            holder.verticalDivider.setBackgroundResource(R.color.divider);
            holder.textViewTransaction.setText(new Truss()
                    .appendSelective("Transaction", new Snippety().textColor(ContextCompat.getColor(context, R.color.secondary_text)))
                    .build());

            holder.textViewReminder.setVisibility(View.VISIBLE);
            holder.textViewAmount.setVisibility(View.GONE);
            // Rows without a transaction show the reminder and the status info icon in place of
            // the amounts.
            holder.trTransactionStatusInfo.setVisibility(View.VISIBLE);

        }

        holder.imageViewUser.loadImage(this.transaction.imageUrl);
        holder.textViewUser.setText(this.transaction.name);
        // Produces "Signed Up" in bold green, then four spaces, then signUpAt in the secondary
        // text color.
        holder.textViewSignUp.setText(new Truss()
                .appendSelective("Signed Up", new Snippety().textStyle(Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(context, R.color.green)))
                .append("    ")
                .appendSelective(this.transaction.signUpAt, new Snippety().textColor(ContextCompat.getColor(context, R.color.secondary_text)))
                .build());

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_referred_friend;
    }

    @Override
    public ReferredFriendVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // Passes the item's context on so the holder can show the info dialog with it.
        return new ReferredFriendVH(context, view, adapter);
    }

    /**
     * Returns the wrapped transaction itself, not a copy.
     */
    public ReferralTransaction getReferralTransaction() {
        return this.transaction;
    }

    static class ReferredFriendVH extends BaseViewHolder {
        @BindView(R.id.imageViewUser)
        CircleImageView imageViewUser;
        @BindView(R.id.textViewUser)
        AppCompatTextView textViewUser;
        @BindView(R.id.textViewSignUp)
        AppCompatTextView textViewSignUp;
        @BindView(R.id.textViewTransaction)
        AppCompatTextView textViewTransaction;
        @BindView(R.id.textViewReminder)
        AppCompatTextView textViewReminder;
        @BindView(R.id.textViewAmount)
        AppCompatTextView textViewAmount;
        @BindView(R.id.verticalDivider)
        View verticalDivider;
        @BindView(R.id.trTransactionStatusInfo)
        TableRow trTransactionStatusInfo;
        @BindView(R.id.ivTransactionStatusInfo)
        ImageView ivTransactionStatusInfo;


        /**
         * Context that onTransStatusInfoClicked uses to build the alert and to read its message
         * string.
         */
        Context context;

        ReferredFriendVH(Context context, View view, FlexibleAdapter adapter) {
            super(view, adapter);
            this.context = context;
        }

        @OnClick(R.id.textViewReminder)
        void onSendReminderClicked(View view) {
            // The tap is handed to the adapter's item click listener together with the view and
            // the adapter position, so the listener can tell a reminder tap by its view. Nothing
            // happens if no listener is set.
            FlexibleAdapter.OnItemClickListener listener = mAdapter.mItemClickListener;
            if (listener != null) {
                listener.onItemClick(view, getFlexibleAdapterPosition());
            }
        }

        @OnClick(R.id.ivTransactionStatusInfo)
        void onTransStatusInfoClicked(View view) {
            // Shows the referral status info string as an HTML alert with no title.
            DialogUtils.showHtmlAlert(context,
                    null,
                    context.getResources().getString(R.string.text_referral_transaction_status_info));
        }
    }
}
