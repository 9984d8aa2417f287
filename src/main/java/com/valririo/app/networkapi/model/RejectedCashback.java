/*
 * Holds a rejected-cashback response: ticket type details, the rejected transactions, a list of
 * stores, a nested Cart, and counters for cart quantity and unread notifications.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RejectedCashback {

    @SerializedName("ticket_type")
    public TicketType ticketType;
    @SerializedName("active_user")
    public String activeUser;
    @SerializedName("app_rating_feedback")
    public String appRatingFeedback;
    @SerializedName("cart")
    public Cart cart;
    @SerializedName("deeplink_url")
    public String deeplinkUrl;
    @SerializedName("cart_quantity_count")
    public String cartQuantityCount;
    @SerializedName("unread_notification_count")
    public int unreadNotificationCount;
    /**
     * The JSON key is transactions, so renaming the field does not change the mapping; its
     * declared ArrayList type is what Gson builds for it.
     */
    @SerializedName("transactions")
    public ArrayList<RejectedRecord> rejectedRecords;
    @SerializedName("stores")
    public List<Store> stores;

    /**
     * The ticket type's name plus its description given as a list of HTML strings.
     */
    public static class TicketType{
        @SerializedName("name")
        public String name;
        @SerializedName("description_html")
        public List<String> descriptionHtml;
    }
}
