/*
 * Holds wallet balances for redemption, mixing amounts received as strings with amounts and
 * availability flags received as numbers and booleans, plus a per-store list of exclusive amounts.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedemptionWallet {

    /**
     * These amounts are kept as strings just as they arrive, so any arithmetic on them needs
     * parsing first.
     */
    @SerializedName("unused_bank_amount")
    public String unUsedBankAmount;
    @SerializedName("bonus_percent")
    public String bonusPercent;
    @SerializedName("used_non_bonus_amount")
    public String usedNonBonusAmount;
    @SerializedName("bonus_amount")
    public String bonusAmount;
    @SerializedName("rewards")
    public String rewards;
    @SerializedName("exclusive_stores")
    public List<ExclusiveStores> exclusiveStores;
    @SerializedName("total_non_bonus_amount")
    public String totalNonBonusAmount;
    @SerializedName("used_bonus_amount")
    public String usedBonusAmount;
    @SerializedName("generic_amount_avail")
    public boolean genericAmountAvail;
    @SerializedName("generic_amount")
    public double genericAmount;
    @SerializedName("bank_amount_avail")
    public boolean bankAmountAvail;
    @SerializedName("bank_amount")
    public double bankAmount;
    @SerializedName("claim_bank_amount")
    public boolean claimBankAmount;
    @SerializedName("valid_bonus_amount")
    public double validBonusAmount;

    public boolean enableUseWallet;
    public double redeemableBankAmount;

    /**
     * One entry of exclusive_stores, pairing a store name with an amount string.
     */
    public static class ExclusiveStores{
        @SerializedName("store_name")
        public String storeName;
        @SerializedName("amount")
        public String amount;
    }

}
