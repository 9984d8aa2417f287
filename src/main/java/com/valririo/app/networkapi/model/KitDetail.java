/*
 * Holds one card kit's details as parsed from JSON by Gson, and lets the kit travel between
 * Android components as a Parcelable. Gson fills the annotated fields through the JSON keys named
 * in @SerializedName. writeToParcel and the Parcel constructor flatten and rebuild every field in
 * one fixed order, and CREATOR is the hook Android uses to reach that constructor. After
 * construction the object is read through getters, and status is the only field that can be
 * changed afterwards.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KitDetail implements Parcelable {

    @Expose
    @SerializedName("card_no")
    private String cardNo;
    @Expose
    @SerializedName("reloadable_card_no")
    private String reloadableCardNo;
    @Expose
    @SerializedName("kit_no")
    private String kitNo;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("display_status")
    private String displayStatus;
    @Expose
    @SerializedName("balance_amount")
    private String balanceAmount;
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    /**
     * Starts as null, so a response without pc_transactions leaves it null; after a parcel round
     * trip it is never null, because the Parcel constructor always builds a new list.
     */
    @Expose
    @SerializedName("pc_transactions")
    private List<PCTransactions> pcTransactions = null;
    @Expose
    @SerializedName("balance")
    private String balance;
    /**
     * Boxed so that a missing kit_id stays null rather than 0; writeValue records that null in the
     * parcel and readValue restores it.
     */
    @Expose
    @SerializedName("kit_id")
    private Integer kitId;
    @Expose
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("subjects")
    @Expose
    private List<Subject> subjects = null;
    @SerializedName("show_deactive")
    @Expose
    private boolean showDeactivate;
    @SerializedName("name")
    @Expose
    private String name;
    private String amount;
    private String kycUrl;
    private int cardLoadLimit;
    private boolean fullKyc;
    private String ecomEnabled;

    /**
     * Gives Gson a no-argument constructor to create the instance with before it sets the fields.
     */
    public KitDetail() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in KitDetail(Parcel) exactly, since a
        // Parcel stores values by position: swapping two writeString calls would silently swap
        // those two fields, and inserting a value of another type shifts every later read.
        dest.writeString(this.name);
        dest.writeString(this.cardNo);
        dest.writeString(this.reloadableCardNo);
        dest.writeString(this.kitNo);
        dest.writeString(this.status);
        dest.writeString(this.displayStatus);
        dest.writeString(this.balanceAmount);
        dest.writeString(this.expiryDate);
        dest.writeList(this.pcTransactions);
        dest.writeString(this.balance);
        dest.writeValue(this.kitId);
        dest.writeString(this.mobileNo);
        dest.writeList(this.subjects);
        // Booleans are stored as one byte, 1 for true and 0 for false, and are read back as true
        // for any non-zero byte.
        dest.writeByte(this.showDeactivate ? (byte) 1 : (byte) 0);
        dest.writeString(this.kycUrl);
        dest.writeString(this.amount);
        dest.writeString(this.ecomEnabled);
        dest.writeInt(this.cardLoadLimit);
        dest.writeByte(this.fullKyc ? (byte) 1 : (byte) 0);
    }

    protected KitDetail(Parcel in) {
        this.name = in.readString();
        this.cardNo = in.readString();
        this.reloadableCardNo = in.readString();
        this.kitNo = in.readString();
        this.status = in.readString();
        this.displayStatus = in.readString();
        this.balanceAmount = in.readString();
        this.expiryDate = in.readString();
        // A fresh list is created first because readList appends into an existing list; a null
        // list written by writeToParcel therefore comes back as an empty ArrayList.
        this.pcTransactions = new ArrayList<PCTransactions>();
        in.readList(this.pcTransactions, PCTransactions.class.getClassLoader());
        this.balance = in.readString();
        // readValue returns the boxed Integer or null, matching the writeValue call, so the cast
        // keeps a missing id as null.
        this.kitId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mobileNo = in.readString();
        this.subjects = new ArrayList<>();
        in.readList(this.subjects, Subject.class.getClassLoader());
        this.showDeactivate = in.readByte() != 0;
        this.kycUrl = in.readString();
        this.amount = in.readString();
        this.ecomEnabled = in.readString();
        this.cardLoadLimit = in.readInt();
        this.fullKyc = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild a KitDetail and newArray to size arrays of them;
     * both only delegate.
     */
    public static final Parcelable.Creator<KitDetail> CREATOR = new Parcelable.Creator<KitDetail>() {
        @Override
        public KitDetail createFromParcel(Parcel source) {
            return new KitDetail(source);
        }

        @Override
        public KitDetail[] newArray(int size) {
            return new KitDetail[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public int getCardLoadLimit() {
        return cardLoadLimit;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getEcomEnabled() {
        return ecomEnabled;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public boolean isFullKyc() {
        return fullKyc;
    }

    public String getKitNo() {
        return kitNo;
    }

    public String getKycUrl() {
        return kycUrl;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public List<PCTransactions> getPcTransactions() {
        return pcTransactions;
    }

    public String getReloadableCardNo() {
        return reloadableCardNo;
    }

    public String getStatus() {
        return status;
    }

    public boolean isShowDeactivate() {
        return showDeactivate;
    }
    /**
     * The only setter, so callers can replace status after parsing; displayStatus is left
     * unchanged when status changes.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
