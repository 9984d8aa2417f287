/*
 * Holds one ticket as Gson parses it, with its id, subject, status, type and timestamps. The
 * ticket's times are longs, while the nested Notes keeps created_at as a String, so the two need
 * different handling.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class MyTicket {

    @SerializedName(value = "fd_ticket_id")
    public long fdTicketId;
    @SerializedName(value = "subject")
    public String subject;
    @SerializedName(value = "updated_at")
    public long updatedAt;
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "notes")
    public MyTicket.Notes notes;
    @SerializedName(value = "created_at")
    public long createdAt;
    @SerializedName(value = "type")
    public String type;

    public static class Notes {
        @SerializedName(value = "created_at")
        public String createdAt;
        @SerializedName(value = "created_by")
        public String createdBy;
    }

}
