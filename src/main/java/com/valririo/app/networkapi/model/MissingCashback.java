/*
 * Maps a missing-cashback response through Gson: past records, the list of store names, the ticket
 * type to show and whether a shipment date must be given. Missing keys leave fields at their Java
 * defaults, so shipmentValidDate is 0 and shipmentDateRequired is false when they are absent.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MissingCashback {

    @SerializedName(value = "deeplink_url")
    public String deeplinkUrl;
    @SerializedName(value = "records")
    public ArrayList<MissingRecords> recordList;
    @SerializedName("stores")
    public List<String> storeList;
    @SerializedName(value = "cart_quantity_count")
    public String cartQuantityCount;
    @SerializedName(value = "active_user")
    public String activeUser;
    @SerializedName(value = "cart")
    public Cart cart;
    @SerializedName(value = "unread_notification_count")
    public int unreadNotificationCount;
    @SerializedName("app_rating_feedback")
    public String appRatingFeedback;
    @SerializedName("ticket_type")
    public TicketType ticketType;
    @SerializedName("shipment_date_required")
    public boolean shipmentDateRequired;
    @SerializedName("shipment_valid_date")
    public long shipmentValidDate;

    public static class TicketType {
        @SerializedName(value = "name")
        public String name;
        /**
         * Arrives as a list of strings, one per entry, rather than as a single HTML block.
         */
        @SerializedName(value = "description_html")
        public List<String> descriptionHtml;
    }
}
