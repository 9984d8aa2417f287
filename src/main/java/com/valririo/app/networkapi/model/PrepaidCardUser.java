/*
 * Holds a Gson-mapped response about a prepaid card user, of which only the load amount string has
 * an accessor.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidCardUser {

    @SerializedName("prepaid_card_user")
    @Expose
    private boolean prepaidCardUser;
    @SerializedName("kit_no")
    @Expose
    private String kitNo;
    @SerializedName("can_load_money")
    @Expose
    private boolean canLoadMoney;
    @SerializedName("load_money_amount")
    @Expose
    private String loadMoneyAmount;
    public boolean fullKycLimitFlag;
    public boolean minKycLimitFlag;
    public boolean fullKyc;
    public boolean requiredAmountFlag;
    public double requiredAmount;

    public String getLoadMoneyAmount() {
        return loadMoneyAmount;
    }
}
