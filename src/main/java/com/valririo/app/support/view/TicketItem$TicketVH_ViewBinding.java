/*
 * Wires the six TextView fields of a ticket row holder to views that it finds by id in the row,
 * and clears them again on unbind. The constructor looks up each view and assigns it, and the
 * lookup throws if an id is absent or the view is not a TextView. unbind nulls the same fields and
 * may run only once for each binding object.
 */
package com.valririo.app.support.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class TicketItem$TicketVH_ViewBinding implements Unbinder {
    private TicketItem.TicketVH target;

    public TicketItem$TicketVH_ViewBinding(TicketItem.TicketVH target, View source) {
        this.target = target;

        target.createdAt = Utils.findRequiredViewAsType(source, R.id.createdAtTextView, "field 'createdAt'", TextView.class);
        target.updatedAt = Utils.findRequiredViewAsType(source, R.id.updatedAtTextView, "field 'updatedAt'", TextView.class);
        target.ticketNumber = Utils.findRequiredViewAsType(source, R.id.ticketNumberTextView, "field 'ticketNumber'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'status'", TextView.class);
        target.issue = Utils.findRequiredViewAsType(source, R.id.issueTextView, "field 'issue'", TextView.class);
        // The view with id updatedByTextView goes into the field named notesCreateBy, so here the
        // field name and the view id differ.
        target.notesCreateBy = Utils.findRequiredViewAsType(source, R.id.updatedByTextView, "field 'notesCreateBy'", TextView.class);
    }

    @Override
    public void unbind() {
        TicketItem.TicketVH target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the holder's fields drops its references to the row's views.
        target.createdAt = null;
        target.updatedAt = null;
        target.ticketNumber = null;
        target.status = null;
        target.issue = null;
        target.notesCreateBy = null;
    }
}
