/*
 * Holds one ticket note as Gson maps it: author, timestamps, plain and HTML body, an image link
 * and its list of attachments.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketNotes {

    @SerializedName("email")
    public String email;
    @SerializedName("created_at")
    public long createdAt;
    @SerializedName("replied_by")
    public String repliedBy;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("attachments")
    public List<Attachments> attachmentList;
    /**
     * "private" is a Java keyword, so the field needs another name and the annotation binds it
     * back to that key.
     */
    @SerializedName("private")
    public boolean mprivate;
    @SerializedName("body_html")
    public List<String> bodyHtml;
    @SerializedName("name")
    public String name;
    @SerializedName("fd_note_id")
    public String fdNoteId;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("body")
    public String body;

    /**
     * Static nested, so Gson can build attachments without an enclosing TicketNotes.
     */
    public static class Attachments{
        @SerializedName("name")
        public String fileName;
        @SerializedName("size")
        public String fileSize;
        @SerializedName("attachment_url")
        public String attachmentUrl;
    }

}
