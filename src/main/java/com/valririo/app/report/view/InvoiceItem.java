/*
 * Displays one invoice as a list row: a description line with the formatted amount, a date label
 * and date chosen by status, and the raw status text. The adapter uses getLayoutRes and
 * createViewHolder to build an InvoiceVH. bindViewHolder then fills it from the invoice passed to
 * the constructor.
 */
package com.valririo.app.report.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Invoices;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class InvoiceItem extends BaseRecyclerItem<InvoiceItem.InvoiceVH> {

    private final Invoices invoice;

    public InvoiceItem(Context context, Invoices invoice) {
        super(context);
        this.invoice = invoice;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, InvoiceVH holder, int position, List<Object> payloads) {

        // Description and amount are joined by a single space, and the amount is formatted through
        // the R.string.rupees resource.
        holder.description.setText(invoice.description + " " + context.getString(R.string.rupees, invoice.amount));
        // Matching is on the exact strings "paid" and "claimed" and is case-sensitive. A null
        // status makes the switch throw NullPointerException.
        switch (invoice.status) {
            // Paid invoices show the payment-date label with the actual payment date.
            case "paid": {
                holder.paymentDate.setText(context.getString(R.string.payment_date));
                holder.date.setText(invoice.paymentDate);
            }
            break;
            // Claimed invoices show the expected-date label with the expected date instead.
            case "claimed": {
                holder.paymentDate.setText(context.getString(R.string.expected_date));
                holder.date.setText(invoice.expectedDate);
            }
            break;
            // Any other status blanks both views, so a recycled holder does not keep a date from a
            // previous invoice.
            default: {
                holder.paymentDate.setText("");
                holder.date.setText("");
            }
            break;
        }

        // The status is shown exactly as received; for example, "paid" appears in lowercase.
        holder.statusText.setText(invoice.status);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_invoice_item;
    }

    @Override
    public InvoiceVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new InvoiceVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }


    class InvoiceVH extends BaseViewHolder {
        @BindView(R.id.description)
        protected TextView description;
        @BindView(R.id.paymentDate)
        protected TextView paymentDate;
        @BindView(R.id.date)
        protected TextView date;
        @BindView(R.id.statusText)
        protected TextView statusText;

        InvoiceVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

    }


}
