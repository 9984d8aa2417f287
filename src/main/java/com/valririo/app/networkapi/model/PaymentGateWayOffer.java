/*
 * Reads a count and a list of gateway offers, each with a name and title. count arrives as its own
 * number and is not derived from the list's size.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentGateWayOffer {

    @SerializedName("count")
    public int count;

    @SerializedName("offers")
    public ArrayList<PGOffers> offers;

    public class PGOffers {
        @SerializedName("name")
        public String name;
        @SerializedName("title")
        public String title;
    }
}
