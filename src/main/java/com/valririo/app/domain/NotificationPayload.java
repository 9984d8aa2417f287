/*
 * Copies one notification's JSON into public fields in a single pass inside the constructor, using
 * a typed JsonUtil lookup for each key.
 */
package com.valririo.app.domain;

import com.valririo.app.util.JsonUtil;

import org.json.JSONObject;

/**
 * Built from one notification JSON object. Each field reads the snake_case key shown beside it,
 * and what an absent key yields is up to JsonUtil.
 */
public class NotificationPayload {

    /**
     * The fields are public and not final, so later code can overwrite any of them after
     * construction.
     */
    public int type;
    public String title;
    public String description;
    public String link;
    public String imageUrl;
    /**
     * orderId, offerId and productId are read as long, while type is read as int.
     */
    public long orderId;
    public String pendingType;
    /**
     * Kept as the raw string from the JSON. It is not parsed into a time here.
     */
    public String lastSmsReadAt;
    public long offerId;
    public long productId;
    public String storeLogo;
    public String gaEvent;

    public NotificationPayload(JSONObject json) {
        this.type = JsonUtil.getInt(json, "type");
        this.title = JsonUtil.getString(json, "title");
        this.description = JsonUtil.getString(json, "description");
        this.link = JsonUtil.getString(json, "link");
        this.imageUrl = JsonUtil.getString(json, "image_url");
        this.orderId = JsonUtil.getLong(json, "order_id");
        this.pendingType = JsonUtil.getString(json, "pending_type");
        this.lastSmsReadAt = JsonUtil.getString(json, "last_sms_read_at");
        this.offerId = JsonUtil.getLong(json, "offer_id");
        this.productId = JsonUtil.getLong(json, "product_id");
        this.storeLogo = JsonUtil.getString(json, "store_logo");
        this.gaEvent = JsonUtil.getString(json, "ga_event");
    }
}
