/*
 * Cart totals and settings come from JSON, and the cart is also passed between Android components
 * as a Parcelable. Money amounts mostly arrive as Strings, while walletCharges is a double and
 * remainingSeconds a long. Only some fields travel through the Parcel: writeToParcel and the
 * Parcel constructor handle the same thirteen in the same order, and any field left out, such as
 * address or handlingFees, is null, false or zero after rebuilding.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart implements Parcelable {
    @SerializedName("total_amount")
    public String totalAmount;
    @SerializedName("total_quantity")
    public int totalQuantity;
    @SerializedName("total_cashback")
    public String totalCashback;
    @SerializedName("handling_fees")
    public String handlingFees;
    @SerializedName("product_discount")
    public String productDiscount;
    @SerializedName("amount")
    public String amount;
    @SerializedName("is_wallet_charges_cashback")
    public boolean isWalletChargesCashback;
    @SerializedName("wallet_charges")
    public double walletCharges;
    @SerializedName("is_gift_allowed")
    public boolean isGiftAllowed;
    @SerializedName("is_gift")
    public boolean isGift;
    @SerializedName("address")
    public Address address;
    @SerializedName("coupon_code")
    public String couponCode;
    @SerializedName("remaining_seconds")
    public long remainingSeconds;
    @SerializedName("direct_discount")
    public String directDiscount;
    @SerializedName("expiry_datetime")
    public String expiryDateTime;
    @SerializedName("use_wallet")
    public boolean useWallet;
    @SerializedName("effective_price")
    public String effectivePrice;
    @SerializedName("cart_type")
    public String cartType;

    /**
     * No SerializedName on these three, yet unlike most JSON fields they are written to the
     * Parcel.
     */
    public String appliedGcAmount;
    public String zgcDeniedMessage;
    public List<AppliedGiftCards> appliedGiftCards;

    /**
     * Reads in exactly writeToParcel's order; a new field must go in at the same position in both
     * methods, or every later value is read from the wrong bytes.
     */
    protected Cart(Parcel in) {
        totalAmount = in.readString();
        totalQuantity = in.readInt();
        totalCashback = in.readString();
        // Booleans travel as one byte, 1 for true, and any nonzero byte reads back as true.
        isGift = in.readByte() != 0;
        effectivePrice = in.readString();
        useWallet = in.readByte() != 0;
        expiryDateTime = in.readString();
        directDiscount = in.readString();
        remainingSeconds = in.readLong();
        couponCode = in.readString();
        appliedGcAmount = in.readString();
        zgcDeniedMessage = in.readString();
        // Rebuilt with AppliedGiftCards.CREATOR from the list that writeTypedList wrote.
        appliedGiftCards = in.createTypedArrayList(AppliedGiftCards.CREATOR);
    }

    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalAmount);
        dest.writeInt(totalQuantity);
        dest.writeString(totalCashback);
        dest.writeByte((byte) (isGift ? 1 : 0));
        dest.writeString(effectivePrice);
        dest.writeByte((byte) (useWallet ? 1 : 0));
        dest.writeString(expiryDateTime);
        dest.writeString(directDiscount);
        dest.writeLong(remainingSeconds);
        dest.writeString(couponCode);
        dest.writeString(appliedGcAmount);
        dest.writeString(zgcDeniedMessage);
        dest.writeTypedList(appliedGiftCards);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
