/*
 * Holds wallet balances, namely generic, bank, unused bank and bonus amounts, non-bonus totals,
 * used amounts, a bonus percent and a claim flag, read from JSON and carried through a Parcel. The
 * parcel layout is positional: seven doubles, one byte for claimBankAmount, then bonusPercent as a
 * double. Reading must follow that exact order or every later field is read from the wrong place.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ValririoWallet implements Parcelable{

    @SerializedName("generic_amount")
    public double genericAmount;
    @SerializedName("bank_amount")
    public double bankAmount;
    @SerializedName("unused_bank_amount")
    public double unusedBankAmount;
    @SerializedName("bonus_amount")
    public double bonusAmount;
    @SerializedName("total_non_bonus_amount")
    public double totalNonBonusAmount;
    @SerializedName("used_non_bonus_amount")
    public double usedNonBonusAmount;
    @SerializedName("used_bonus_amount")
    public double usedBonusAmount;
    @SerializedName("claim_bank_amount")
    public boolean claimBankAmount;
    @SerializedName("bonus_percent")
    public double bonusPercent;

    /**
     * No-arg constructor for Gson or direct creation; all amounts start at 0.0 and the flag at
     * false.
     */
    public ValririoWallet() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.genericAmount);
        dest.writeDouble(this.bankAmount);
        dest.writeDouble(this.unusedBankAmount);
        dest.writeDouble(this.bonusAmount);
        dest.writeDouble(this.totalNonBonusAmount);
        dest.writeDouble(this.usedNonBonusAmount);
        dest.writeDouble(this.usedBonusAmount);
        // Written as one byte, 1 for true and 0 for false; a field inserted before or after it
        // must be inserted at the same spot in the constructor too.
        dest.writeByte(this.claimBankAmount ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.bonusPercent);
    }

    protected ValririoWallet(Parcel in) {
        this.genericAmount = in.readDouble();
        this.bankAmount = in.readDouble();
        this.unusedBankAmount = in.readDouble();
        this.bonusAmount = in.readDouble();
        this.totalNonBonusAmount = in.readDouble();
        this.usedNonBonusAmount = in.readDouble();
        this.usedBonusAmount = in.readDouble();
        // Any nonzero byte reads back as true.
        this.claimBankAmount = in.readByte() != 0;
        this.bonusPercent = in.readDouble();
    }

    public static final Parcelable.Creator<ValririoWallet> CREATOR = new Parcelable.Creator<ValririoWallet>() {
        @Override
        public ValririoWallet createFromParcel(Parcel source) {
            return new ValririoWallet(source);
        }

        @Override
        public ValririoWallet[] newArray(int size) {
            return new ValririoWallet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
