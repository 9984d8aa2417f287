/*
 * Holds a scratch card's cost, redeem flag and earn_upto value from Gson, plus a position and a
 * background value that code sets through setters.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScratchCard {

    private int position;

    @SerializedName("scratch_card_cost")
    @Expose
    private Integer scratchCardCost;
    /**
     * A boxed Boolean, left null when the JSON lacks can_redeem, so unboxing getCanRedeem() to
     * boolean then throws NullPointerException.
     */
    @SerializedName("can_redeem")
    @Expose
    private Boolean canRedeem;
    @SerializedName("earn_upto")
    @Expose
    private Integer earnUpto;

    private int backgroundRes;

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public Boolean getCanRedeem() {
        return canRedeem;
    }

    public Integer getScratchCardCost() {
        return scratchCardCost;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
