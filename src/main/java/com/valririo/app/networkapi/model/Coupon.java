/*
 * Coupon state comes from JSON, and the coupon is also passed between Android components as a
 * Parcelable, nested inside CartList's Parcel. Parcelling writes twelve fields, ending with
 * appliedGcAmount and appliedGiftCards; totalAmount and valririoWallet are not written and come
 * back as 0 and null.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Coupon implements Parcelable {
    @SerializedName("code")
    public String code;
    @SerializedName("success")
    public String success;
    @SerializedName("effective_price")
    public double effectivePrice;
    @SerializedName("direct_discount")
    public double directDiscount;
    @SerializedName("cashback")
    public double cashback;
    @SerializedName("discount_payable_amount")
    public String discount_payable_amount;
    @SerializedName("wallet")
    public Wallet wallet;
    @SerializedName("errors")
    public String errors;
    @SerializedName("terms")
    public String terms;
    @SerializedName("total_amount")
    public double totalAmount;
    @SerializedName("valririo_wallet")
    public RedemptionWallet valririoWallet;
    @SerializedName("earning_mode")
    public String earningMode;

    /**
     * No SerializedName on these two; they are written last in the Parcel, after earningMode.
     */
    public String appliedGcAmount;
    public List<AppliedGiftCards> appliedGiftCards;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is the wire format: the Parcel constructor reads the same twelve values in
        // this order, and reordering either side shifts every later read.
        dest.writeString(this.code);
        dest.writeString(this.success);
        dest.writeDouble(this.effectivePrice);
        dest.writeDouble(this.directDiscount);
        dest.writeDouble(this.cashback);
        dest.writeString(this.discount_payable_amount);
        // The nested Wallet is written with its own writeToParcel and read back using Wallet's
        // class loader.
        dest.writeParcelable(this.wallet, flags);
        dest.writeString(this.errors);
        dest.writeString(this.terms);
        dest.writeString(this.earningMode);

        dest.writeString(this.appliedGcAmount);
        dest.writeTypedList(this.appliedGiftCards);
    }

    /**
     * No-arg constructor giving an empty coupon, with every field null, zero or false.
     */
    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.code = in.readString();
        this.success = in.readString();
        this.effectivePrice = in.readDouble();
        this.directDiscount = in.readDouble();
        this.cashback = in.readDouble();
        this.discount_payable_amount = in.readString();
        this.wallet = in.readParcelable(Wallet.class.getClassLoader());
        this.errors = in.readString();
        this.terms = in.readString();
        this.earningMode = in.readString();

        this.appliedGcAmount = in.readString();
        // Rebuilds the list with AppliedGiftCards.CREATOR.
        this.appliedGiftCards = in.createTypedArrayList(AppliedGiftCards.CREATOR);
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
