/*
 * Holds wallet figures (non-bonus and bonus amounts, used and payable totals, bonus percent,
 * wallet and gc charges) with a flag for whether wallet charges count as cashback. Gson fills it
 * from JSON and Parcel carries it; writeToParcel and the Parcel constructor share one fixed order
 * of seven doubles then one byte.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallet implements Parcelable{

    @SerializedName("non_bonus_amount")
    public double nonBonusAmount;
    @SerializedName("bonus_amount")
    public double bonusAmount;
    @SerializedName("total_used_amount")
    public double totalUsedAmount;
    @SerializedName("total_payable_amount")
    public double totalPayableAmount;
    @SerializedName("bonus_percent")
    public double bonusPercent;
    @SerializedName("wallet_charges")
    public double walletCharges;
    public Double gcCharges;
    @SerializedName("is_wallet_charges_cashback")
    public boolean isWalletChargesCashback;

    public Wallet() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.nonBonusAmount);
        dest.writeDouble(this.bonusAmount);
        dest.writeDouble(this.totalUsedAmount);
        dest.writeDouble(this.totalPayableAmount);
        dest.writeDouble(this.bonusPercent);
        dest.writeDouble(this.walletCharges);
        // The Double is unboxed for writeDouble and read back as a primitive that is boxed on
        // assignment.
        dest.writeDouble(this.gcCharges);
        dest.writeByte(this.isWalletChargesCashback ? (byte) 1 : (byte) 0);
    }

    protected Wallet(Parcel in) {
        this.nonBonusAmount = in.readDouble();
        this.bonusAmount = in.readDouble();
        this.totalUsedAmount = in.readDouble();
        this.totalPayableAmount = in.readDouble();
        this.bonusPercent = in.readDouble();
        this.walletCharges = in.readDouble();
        this.gcCharges = in.readDouble();
        // A nonzero byte reads back as true, mirroring the 1 or 0 written.
        this.isWalletChargesCashback = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Wallet> CREATOR = new Parcelable.Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel source) {
            return new Wallet(source);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
