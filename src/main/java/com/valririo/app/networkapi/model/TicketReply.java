/*
 * Wraps a single TicketNotes object read from the "notes" key.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class TicketReply {

    @SerializedName("notes")
    public TicketNotes notes;
}
