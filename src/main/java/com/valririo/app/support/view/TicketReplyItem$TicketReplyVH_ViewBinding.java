/*
 * Assigns a reply row holder's body text, time text and attachment container from views that it
 * finds by id, and clears those fields on unbind. The lookup throws when an id is missing or the
 * view has the wrong type, and unbind throws if it is called a second time.
 */
package com.valririo.app.support.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class TicketReplyItem$TicketReplyVH_ViewBinding implements Unbinder {
    private TicketReplyItem.TicketReplyVH target;

    public TicketReplyItem$TicketReplyVH_ViewBinding(TicketReplyItem.TicketReplyVH target, View source) {
        this.target = target;

        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.bodyTextView, "field 'bodyTextView'", AppCompatTextView.class);
        target.createdAtTextView = Utils.findRequiredViewAsType(source, R.id.createdAtTextView, "field 'createdAtTextView'", AppCompatTextView.class);
        // Either reply layout can be bound to this holder, so both must contain an
        // attachmentLayout view for this lookup to succeed.
        target.attachmentLayout = Utils.findRequiredViewAsType(source, R.id.attachmentLayout, "field 'attachmentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TicketReplyItem.TicketReplyVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes any later unbind fail the check above.
        this.target = null;

        target.bodyTextView = null;
        target.createdAtTextView = null;
        target.attachmentLayout = null;
    }
}
