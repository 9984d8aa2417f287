/*
 * Holds the Zingcoin balance, lifetime total, transaction list and scratch cards parsed from JSON.
 * The two lists start null and stay null if their keys are absent, and getScratchCards returns the
 * stored list itself, so changes made through it reach this object.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gamification {


    @com.google.gson.annotations.Expose
    @SerializedName("zingcoin")
    private String zingcoin;
    @com.google.gson.annotations.Expose
    @SerializedName("lifetime_zingcoin")
    private String lifetimeZingcoin;
    @com.google.gson.annotations.Expose
    @SerializedName("zingcoin_transactions")
    private List<ZingcoinTransaction> zingcoinTransactions = null;
    @com.google.gson.annotations.Expose
    @SerializedName("scratch_cards")
    private List<ScratchCard> scratchCards = null;


    public String getLifetimeZingcoin() {
        return lifetimeZingcoin;
    }


    public List<ScratchCard> getScratchCards() {
        return scratchCards;
    }


    public String getZingcoin() {
        return zingcoin;
    }

}
