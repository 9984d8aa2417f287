/*
 * Shows one support ticket as a recycler row. The item holds a MyTicket, names the row layout,
 * creates a TicketVH for that layout and fills its text views on each bind. Two items are equal
 * when their tickets share the same fdTicketId. The author line and the updated-time line take a
 * different form depending on whether the ticket has notes.
 */
package com.valririo.app.support.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.networkapi.model.MyTicket;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class TicketItem extends BaseRecyclerItem<TicketItem.TicketVH> {

    private final MyTicket ticket;

    public TicketItem(Context context, MyTicket ticket) {
        super(context);
        this.ticket = ticket;
    }

    /**
     * Equality rests on fdTicketId alone, so two items for the same ticket still match when their
     * status or dates differ.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TicketItem &&
                ((TicketItem) obj).ticket.fdTicketId == ticket.fdTicketId;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TicketVH viewHolder, int position, List<Object> payloads) {
        // createdAt is passed as both the start and the end of the range, so the range collapses
        // to a single abbreviated date, which is appended after the localized prefix.
        viewHolder.createdAt.setText(context.getString(R.string.created_at_text) +
                DateUtils.formatDateRange(null, ticket.createdAt,
                        ticket.createdAt, DateUtils.FORMAT_ABBREV_ALL));
        viewHolder.status.setText(ticket.status);
        viewHolder.issue.setText(ticket.type);
        viewHolder.ticketNumber.setText(String.valueOf(ticket.fdTicketId));
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's other paint flags. A recycled holder
        // already has the flag, and that does no harm because every ticket number is underlined.
        viewHolder.ticketNumber.setPaintFlags(
                viewHolder.ticketNumber.getPaintFlags() |
                        Paint.UNDERLINE_TEXT_FLAG);

        // With notes, the row shows the note author and a replied prefix before the relative time.
        // Without notes, it shows the current user's name from app preferences and the bare
        // relative time.
        if (ticket.notes != null) {
            // The text is set to an empty string rather than skipped, so a recycled holder never
            // keeps the previous ticket's author.
            viewHolder.notesCreateBy.setText(StringUtils.hasValue(ticket.notes.createdBy) ?
                    ticket.notes.createdBy : "");
            viewHolder.updatedAt.setText(context.getString(R.string.replied_text) +
                    DateHelper.timeAgo(ticket.updatedAt, context));

        } else {
            viewHolder.notesCreateBy.setText(ValririoApplication.getInstance().getUserPrefs().getUserName());
            viewHolder.updatedAt.setText(DateHelper.timeAgo(ticket.updatedAt, context));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_my_ticket_item;
    }

    @Override
    public TicketVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TicketVH(view, adapter);
    }

    public MyTicket getTicket() {
        return ticket;
    }

    /**
     * Its fields stay null until TicketItem$TicketVH_ViewBinding assigns them from the view ids
     * named in the annotations.
     */
    class TicketVH extends BaseViewHolder {
        @BindView(R.id.createdAtTextView)
        protected TextView createdAt;
        @BindView(R.id.updatedAtTextView)
        protected TextView updatedAt;
        @BindView(R.id.ticketNumberTextView)
        protected TextView ticketNumber;
        @BindView(R.id.statusTextView)
        protected TextView status;
        @BindView(R.id.issueTextView)
        protected TextView issue;
        /**
         * Shows the note author, or the user's own name when the ticket has no notes.
         */
        @BindView(R.id.updatedByTextView)
        protected TextView notesCreateBy;

        TicketVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }

}
