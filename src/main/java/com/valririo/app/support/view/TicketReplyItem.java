/*
 * Shows one ticket reply, a TicketNotes, as a recycler row. It uses layout_right_reply_item for
 * replies by the user and layout_left_reply_item otherwise. Binding fills the body and a line made
 * of the relative time and the name. When the reply has attachments, binding also rebuilds a list
 * of tappable attachment rows inside attachmentLayout. Items are equal when their replies share
 * the same fdNoteId.
 */
package com.valririo.app.support.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.TicketNotes;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class TicketReplyItem extends BaseRecyclerItem<TicketReplyItem.TicketReplyVH> {
    private final TicketNotes reply;

    public TicketReplyItem(Context context, TicketNotes mainReply) {
        super(context);
        this.reply = mainReply;
    }

    /**
     * fdNoteId is compared with equals, so the reply on which this is called must have a non-null
     * fdNoteId.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TicketReplyItem &&
                reply.fdNoteId.equals(((TicketReplyItem) obj).reply.fdNoteId);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TicketReplyVH viewHolder, int position, List<Object> payloads) {
        viewHolder.bodyTextView.setText(reply.body);
        // MessageFormat joins the relative time and the reply name with a single space, for
        // example "5 min ago" and "Agent" become "5 min ago Agent".
        viewHolder.createdAtTextView.setText(MessageFormat.format("{0} {1}",
                DateHelper.timeAgo(reply.createdAt, context), reply.name));

        // Because holders are recycled, the layout must be hidden explicitly when there are no
        // attachments. Rows left over from an earlier bind stay inside it but are not visible.
        if (ListUtils.isNotEmpty(reply.attachmentList)) {
            viewHolder.attachmentLayout.setVisibility(View.VISIBLE);
            bindAttachments(viewHolder, reply.attachmentList);
        } else {
            viewHolder.attachmentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        // equalsIgnoreCase is called on the literal, so a null repliedBy does not throw and simply
        // picks the left layout.
        return ("User".equalsIgnoreCase(reply.repliedBy) ?
                R.layout.layout_right_reply_item : R.layout.layout_left_reply_item);
    }

    @Override
    public TicketReplyVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TicketReplyVH(view, adapter);
    }

    /**
     * Clearing the container first keeps rows from an earlier reply from piling up when the holder
     * is reused. Each attachment row is inflated with attachToRoot false and then added
     * explicitly, one row per attachment in list order.
     */
    private void bindAttachments(TicketReplyVH holder, List<TicketNotes.Attachments> attachmentList) {
        if (holder.attachmentLayout != null) {
            holder.attachmentLayout.removeAllViews();
        }

        for (final TicketNotes.Attachments attachments : attachmentList) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_attachments, holder.attachmentLayout, false);
            TextView attachNameView = view.findViewById(R.id.attachNameTextView);
            TextView attachSizeView = view.findViewById(R.id.attachSizeTextView);
            attachNameView.setText(attachments.fileName);
            // fileSize is a string parsed with Integer.parseInt, so it must be a plain integer
            // within int range, or a NumberFormatException is thrown. When it has no value, the
            // size view keeps the text from the freshly inflated layout.
            if (StringUtils.hasValue(attachments.fileSize)) {
                attachSizeView.setText(AppUtils.formatFileSize(Integer.parseInt(attachments.fileSize)));
            }
            // The URL is copied into a final local so that the anonymous click listener can
            // capture it for this row.
            final String attachmentUrl = attachments.attachmentUrl;

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrlInBrowser(attachmentUrl, context);
                }
            });

            holder.attachmentLayout.addView(view);
        }
    }

    /**
     * One holder type serves both reply layouts. TicketReplyItem$TicketReplyVH_ViewBinding fills
     * its fields.
     */
    class TicketReplyVH extends BaseViewHolder {
        @BindView(R.id.bodyTextView)
        AppCompatTextView bodyTextView;
        @BindView(R.id.createdAtTextView)
        AppCompatTextView createdAtTextView;

        @BindView(R.id.attachmentLayout)
        LinearLayout attachmentLayout;

        TicketReplyVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }

}
