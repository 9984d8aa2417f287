/*
 * Shows one order's summary in a list row: date, amount, item names or delivery address, a status
 * reason, gift recipient details, and a breakdown of payments, charges, discounts, cashback and
 * effective price. The constructor turns the order's purchase date string into display text once.
 * bindViewHolder then copies fields of the Orders model into OrderDetailVH, showing or hiding each
 * row depending on whether its value is present or positive. The adapter calls getLayoutRes and
 * createViewHolder to inflate and wrap the layout before bindViewHolder runs. getDetails builds
 * the multi-line item-name text for the details field.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderDetailItem extends BaseRecyclerItem<OrderDetailItem.OrderDetailVH> {

    /**
     * The single source of every value shown. bindViewHolder reads it again on each bind, so the
     * row always reflects this order.
     */
    private final Orders order;
    /**
     * Set once in the constructor. It holds the hyphen placeholder string whenever the date is
     * null, unparseable or parsed to null.
     */
    private String formattedDate;

    public OrderDetailItem(Context context, Orders order) {
        super(context);
        this.order = order;
        if (order.purchasedDate != null){
            try {
                // Expects a two-digit day, two-digit month and four-digit year joined by hyphens,
                // then hours and minutes. Text in any other form makes parse throw and reach the
                // catch.
                DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                Date date = simpleDateFormat.parse(order.purchasedDate);

                if (date != null){
                    formattedDate = DateHelper.formatDayMonthYear(date.getTime());
                }else {
                    formattedDate = context.getString(R.string.hyphen_text);
                }
            }catch (Exception ex){
                formattedDate = context.getString(R.string.hyphen_text);
                FirebaseCrashlytics.getInstance().log(ex.getMessage());
            }
        }else {
            formattedDate = context.getString(R.string.hyphen_text);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_order_detail;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderDetailVH holder, int position, List<Object> payloads) {
        // The date row is always shown. Each other visibility set below is assigned on both
        // branches of its condition, so a recycled holder does not keep the previous order's
        // state.
        holder.orderDateInputLayout.setVisibility(View.VISIBLE);
        holder.orderDateEditText.setText(formattedDate);
        // isGb orders show only the delivery address next to the date. The amount, details, reason
        // and recipient rows are all hidden, and their texts are left unchanged.
        if (order.isGb) {
            holder.addressEditText.setText(order.deliverAddress);
            holder.addressInputLayout.setVisibility(View.VISIBLE);
            holder.detailsInputLayout.setVisibility(View.GONE);
            holder.amountInputLayout.setVisibility(View.GONE);
            holder.reasonText.setVisibility(View.GONE);
            holder.recipientView.setVisibility(View.GONE);
        } else {
            holder.addressInputLayout.setVisibility(View.GONE);
            holder.detailsInputLayout.setVisibility(View.VISIBLE);
            holder.amountInputLayout.setVisibility(View.VISIBLE);
            holder.reasonText.setVisibility(View.VISIBLE);
            holder.amountEditText.setText(AppUtils.formatCashbackAmount(context, order.totalAmount));
            holder.detailsEditText.setText(getDetails());
            String status = order.status;
            String reason = order.reason;
            // A non-empty reason takes priority and is shown as is. Only when reason is empty is
            // the status compared, ignoring case, with "In Progress" to show a standard message.
            // Any other status hides the row.
            if (StringUtils.hasValue(reason)) {
                holder.reasonText.setVisibility(View.VISIBLE);
                holder.reasonText.setText(reason);
            } else if (status.equalsIgnoreCase("In Progress")) {
                holder.reasonText.setVisibility(View.VISIBLE);
                holder.reasonText.setText(context.getString(R.string.in_progress_reasean_msg_text));
            } else {
                holder.reasonText.setVisibility(View.GONE);
            }
            // The recipient block needs both the gift flag and a recipient object. A gift order
            // with no recipient data hides the block.
            if (order.isGift && order.giftRecipient != null) {
                holder.recipientView.setVisibility(View.VISIBLE);
                holder.nameTextView.setText(order.giftRecipient.name);
                holder.emailTextView.setText(order.giftRecipient.email);
                holder.mobileTextView.setText(order.giftRecipient.mobileNumber);
                holder.messageTextView.setText(order.giftRecipient.message);
            } else {
                holder.recipientView.setVisibility(View.GONE);
            }
        }
        // The coupon discount is passed negated, so a discount of 50 reaches formatRupees as -50.
        // A discount of zero hides the row.
        if(order.couponDiscount != 0){
            holder.couponDiscountLayout.setVisibility(View.VISIBLE);
            holder.tvCouponDiscount.setText(AppUtils.formatRupees(context, 0-order.couponDiscount));
        }else {
            holder.couponDiscountLayout.setVisibility(View.GONE);
        }

        // paymentDetail is read without a null check, so every order bound here must carry one.
        Orders.PaymentDetail paymentDetail = order.paymentDetail;
        String totalAmount = paymentDetail.totalPaid;
        String paidByValririo = paymentDetail.paidByValririoWallet;
        String paidByPayu = paymentDetail.itemTotal;
        String paidByGiftCard = paymentDetail.paidByGiftCard;
        String payuCharges = paymentDetail.paidByCod;

        // The text is set whenever totalPaid has a value, but the row stays visible only when the
        // parsed amount is above zero. For example, "0" sets the text and then hides the row. Text
        // that is not a number makes Double.parseDouble throw.
        if (StringUtils.hasValue(totalAmount)) {
            holder.totalPaidWrapper.setVisibility(View.VISIBLE);
            holder.mTotalAmountText.setText(AppUtils.formatCashbackAmount(context, totalAmount));
            if(Double.parseDouble(totalAmount) > 0) {
                holder.totalPaidWrapper.setVisibility(View.VISIBLE);
            }else{
                holder.totalPaidWrapper.setVisibility(View.GONE);
            }
        }else{
            holder.totalPaidWrapper.setVisibility(View.GONE);
        }

        // Wallet and gift-card amounts are shown with a leading "-" as deductions. An empty value
        // hides the row and sets its text to an empty string.
        holder.mValririoDebitLayout.setVisibility(StringUtils.hasValue(paidByValririo) ? View.VISIBLE : View.GONE);
        holder.mValririoDebitAmountText.setText(StringUtils.hasValue(paidByValririo) ? "-" + AppUtils.formatCashbackAmount(context, paidByValririo) : "");
        // This text is filled from itemTotal on every bind, while its layout's visibility is never
        // changed here.
        holder.mPayuDebitAmountText.setText(AppUtils.formatCashbackAmount(context, paidByPayu));
        holder.mValririoGifCardLayout.setVisibility(StringUtils.hasValue(paidByGiftCard) ? View.VISIBLE : View.GONE);
        holder.mValririoGiftCardText.setText(StringUtils.hasValue(paidByGiftCard) ? "-" + AppUtils.formatCashbackAmount(context, paidByGiftCard) : "");

        if(StringUtils.hasValue(order.paymentDetail.paidByValririoWalletCharges)){
            holder.walletChargesWrapper.setVisibility(View.VISIBLE);
            holder.walletChargesTextView.setText(AppUtils.formatCashbackAmount(context, order.paymentDetail.paidByValririoWalletCharges));
        }else{
            holder.walletChargesWrapper.setVisibility(View.GONE);
        }

        if (StringUtils.hasValue(order.paymentDetail.serviceCharges)) {
            holder.gatewayChargesTextView.setText(AppUtils.formatCashbackAmount(context, order.paymentDetail.serviceCharges));
            holder.gatewayChargesWrapper.setVisibility(View.VISIBLE);
        }else{
            holder.gatewayChargesWrapper.setVisibility(View.GONE);
        }

        // The comparison is with the exact string "0.0", so a zero written another way, such as
        // "0", still shows the row.
        if (StringUtils.hasValue(order.productDiscount) && !order.productDiscount.equals("0.0")) {
            // The prefix here is "- " with a space, unlike the wallet and gift-card amounts.
            holder.productDiscountTextView.setText("- "+AppUtils.formatCashbackAmount(context, order.productDiscount));
            holder.productDiscountWrapper.setVisibility(View.VISIBLE);
        }else{
            holder.productDiscountWrapper.setVisibility(View.GONE);
        }

        holder.valririoCashback.setText(AppUtils.formatRupees(context, order.cashback));
        holder.effectivePrice.setText(AppUtils.formatCashbackAmount(context, order.effectivePrice));

        // When paidByCod has a value, the amount to pay is paidByCod plus paidByCodCharges, with
        // missing charges counted as 0. For example, "100" and "20" give 120.0 for formatRupees.
        // Both strings must parse as numbers.
        if (StringUtils.hasValue(order.paymentDetail.paidByCod)) {
            holder.totalToPaidWrapper.setVisibility(View.VISIBLE);
            holder.codWrapper.setVisibility(View.VISIBLE);
            double codCharges = StringUtils.hasValue(order.paymentDetail.paidByCodCharges)?Double.parseDouble(order.paymentDetail.paidByCodCharges):0;
            double totalToPay = Double.parseDouble(order.paymentDetail.paidByCod)+codCharges;
            holder.totalToPaidAmount.setText(AppUtils.formatRupees(context, totalToPay));
        }else {
            holder.totalToPaidWrapper.setVisibility(View.GONE);
            holder.codWrapper.setVisibility(View.GONE);
        }

        String handlingCharges = order.paymentDetail.handlingCharges;
        // An absent value hides the row, as does any value that parses to zero or less.
        if(StringUtils.hasValue(handlingCharges) && Double.parseDouble(handlingCharges) > 0) {
            holder.layoutHandlingCharges.setVisibility(View.VISIBLE);
            // Parses the same string a second time, here for display.
            holder.tvHandlingCharges.setText(AppUtils.formatRupees(context, Double.parseDouble(order.paymentDetail.handlingCharges)));
        }else {
            holder.layoutHandlingCharges.setVisibility(View.GONE);
        }
    }

    /** The order's items as "store name" lines, one per gift card. */
    private String getDetails() {
        StringBuilder details = new StringBuilder();
        // A null list gives an empty string. Names are joined with newlines and no trailing
        // newline, so stores A and B give "A\nB".
        if (order.details != null) {
            for (Orders.OrderDetails detail : order.details) {
                if (details.length() > 0) details.append('\n');
                details.append(detail.storeName);
            }
        }
        return details.toString();
    }

    @Override
    public boolean equals(Object objects) {
        // Equality is by identity only, so two items built from the same order never compare
        // equal.
        if (objects == this) return true;
        return false;
    }

    @Override
    public OrderDetailVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderDetailVH(view, adapter);
    }

    /**
     * An inner, non-static holder, so each instance keeps a reference to its enclosing
     * OrderDetailItem. Its annotated fields are set by OrderDetailItem$OrderDetailVH_ViewBinding,
     * and bindViewHolder reads them only after that.
     */
    class OrderDetailVH extends BaseViewHolder {

        @BindView(R.id.orderDateInputLayout)
        protected TextInputLayout orderDateInputLayout;

        @BindView(R.id.orderDateEditText)
        protected TextInputEditText orderDateEditText;

        @BindView(R.id.amountInputLayout)
        protected TextInputLayout amountInputLayout;

        @BindView(R.id.amountEditText)
        protected TextInputEditText amountEditText;

        @BindView(R.id.detailsInputLayout)
        protected TextInputLayout detailsInputLayout;

        @BindView(R.id.detailsEditText)
        protected TextInputEditText detailsEditText;

        @BindView(R.id.addressInputLayout)
        protected TextInputLayout addressInputLayout;

        @BindView(R.id.addressEditText)
        protected TextInputEditText addressEditText;

        @BindView(R.id.reasonText)
        protected AppCompatTextView reasonText;

        @BindView(R.id.recipientView)
        protected View recipientView;

        @BindView(R.id.nameTextView)
        protected AppCompatTextView nameTextView;
        @BindView(R.id.emailTextView)
        protected AppCompatTextView emailTextView;
        @BindView(R.id.mobileTextView)
        protected AppCompatTextView mobileTextView;
        @BindView(R.id.messageTextView)
        protected AppCompatTextView messageTextView;

        @BindView(R.id.totalAmount)
        protected TextView mTotalAmountText;

        @BindView(R.id.valririoEarningLayout)
        protected View mValririoDebitLayout;
        @BindView(R.id.payuDebitLayout)
        protected View mPayuDebitLayout;
        @BindView(R.id.valririoGifCardLayout)
        protected View mValririoGifCardLayout;
        @BindView(R.id.couponDiscountLayout)
        protected View couponDiscountLayout;
        @BindView(R.id.gcChargesWrapper)
        protected View gcChargesWrapper;
        @BindView(R.id.walletChargesWrapper)
        protected View walletChargesWrapper;
        @BindView(R.id.gatewayChargesWrapper)
        protected View gatewayChargesWrapper;
        @BindView(R.id.productDiscountWrapper)
        protected View productDiscountWrapper;
        @BindView(R.id.totalPaidWrapper)
        protected View totalPaidWrapper;
        @BindView(R.id.totalToPaidWrapper)
        protected View totalToPaidWrapper;
        @BindView(R.id.codChargesWrapper)
        protected View codChargesWrapper;
        @BindView(R.id.codWrapper)
        protected View codWrapper;

        @BindView(R.id.valririoEarningText)
        protected AppCompatTextView mValririoDebitAmountText;
        @BindView(R.id.tvCouponDiscount)
        protected AppCompatTextView tvCouponDiscount;
        @BindView(R.id.payuAmountText)
        protected AppCompatTextView mPayuDebitAmountText;
        @BindView(R.id.valririoGiftCardText)
        protected AppCompatTextView mValririoGiftCardText;
        @BindView(R.id.gcChargesTextView)
        protected AppCompatTextView gcChargesTextView;
        @BindView(R.id.walletChargesTextView)
        protected AppCompatTextView walletChargesTextView;
        @BindView(R.id.gatewayChargesTextView)
        protected AppCompatTextView gatewayChargesTextView;
        @BindView(R.id.productDiscountTextView)
        protected AppCompatTextView productDiscountTextView;
        @BindView(R.id.valririoCashback)
        protected AppCompatTextView valririoCashback;
        @BindView(R.id.effectivePrice)
        protected AppCompatTextView effectivePrice;
        @BindView(R.id.totalToPaidAmount)
        protected AppCompatTextView totalToPaidAmount;
        @BindView(R.id.codTextView)
        protected AppCompatTextView codTextView;
        @BindView(R.id.codChargesTextView)
        protected AppCompatTextView codChargesTextView;
        @BindView(R.id.tvHandlingCharges)
        protected AppCompatTextView tvHandlingCharges;

        @BindView(R.id.layoutHandlingCharges)
        protected TableRow layoutHandlingCharges;
        OrderDetailVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
