/*
 * Shows one Orders object as a summary row in the order list. The constructor stores the order and
 * a parser for its purchase date. Each time the row is shown, bindViewHolder writes amount,
 * quantity label and count, status, order number, date and the gift tag into the OrderVH views. It
 * switches the quantity wording on order.isGb and shows a hyphen when the date cannot be parsed.
 * equals ties row identity to the order id.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.DateHelper;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Order item  to use in recycler view
 */
public class OrderItem extends BaseRecyclerItem<OrderItem.OrderVH> {

    private final Orders order;

    /**
     * Per-item parser for purchasedDate, using the device's default locale.
     */
    private final SimpleDateFormat dateFormat;

    public OrderItem(Context context, Orders order) {
        super(context);
        this.order = order;
        dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               OrderItem.OrderVH holder, int position, List<Object> payloads) {
        holder.amount.setText(context.getString(R.string.rupees, order.amount));
        // isGb selects the product label and plural set; otherwise the gift card label and plural
        // set are used.
        if (order.isGb) {
            holder.textViewQuantityText.setText(context.getString(R.string.no_of_product_text));
            // The quantity is passed twice: first to choose the plural form, then as the format
            // argument. A quantity of 1 can therefore read as a singular phrase and 3 as a plural
            // one.
            holder.quantity.setText(context.getResources().getQuantityString(R.plurals.product_quantity,
                    order.quantity, order.quantity));
        } else {
            holder.textViewQuantityText.setText(context.getString(R.string.no_of_gift_text));
            holder.quantity.setText(context.getResources().getQuantityString(R.plurals.gift_card_quantity,
                    order.quantity, order.quantity));
        }
        AppUtils.setStatusText(holder.status, order.status);
        // String.valueOf keeps MessageFormat from adding locale grouping, so id 12345 shows as
        // #12345, not #12,345.
        holder.orderIdTextView.setText(MessageFormat.format("#{0}",
                String.valueOf(order.id)));
        try {
            // purchasedDate must begin with day-month-year, hyphen separated, then hour:minute as
            // in the pattern; the parsed time is reformatted by DateHelper for display.
            Date date = dateFormat.parse(order.purchasedDate);
            holder.date.setText(DateHelper.formatDayMonthYear(date.getTime()));
        } catch (ParseException e) {
            // Text that cannot be parsed shows a hyphen, so a reused holder never keeps the
            // previous row's date.
            holder.date.setText(context.getString(R.string.hyphen_text));
        }
        holder.giftView.setVisibility(order.isGift ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_my_order_item;
    }

    @Override
    public OrderVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Two rows for the same order id are equal whatever their other fields hold; null or any
        // other type is unequal.
        if (o instanceof OrderItem) {
            OrderItem item = (OrderItem) o;
            return order.id == item.order.id;
        } else {
            return false;
        }
    }

    public Orders getOrder() {
        return order;
    }

    class OrderVH extends BaseViewHolder {
        @BindView(R.id.amount)
        protected AppCompatTextView amount;
        @BindView(R.id.quantityText)
        protected AppCompatTextView quantity;
        @BindView(R.id.textViewQuantityText)
        protected AppCompatTextView textViewQuantityText;
        @BindView(R.id.dateText)
        protected AppCompatTextView date;
        @BindView(R.id.statusText)
        protected AppCompatTextView status;
        @BindView(R.id.orderIdText)
        protected AppCompatTextView orderIdTextView;
        @BindView(R.id.giftText)
        protected View giftView;

        OrderVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
