/*
 * The full cart response comes from JSON: the Cart, its line items, lists of suggested, bonus and
 * discounted products, an applied Coupon, wallets, and user and notification details. As a
 * Parcelable it carries only ten fields, with cart and the coupon nested as their own Parcelables;
 * the line item and product lists and valririoWallet are not written and come back null.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartList implements Parcelable {
    @SerializedName("errors")
    public String errors;
    @SerializedName("cart")
    public Cart cart;
    @SerializedName("line_items")
    public List<LineItem> lineItems;
    @SerializedName("suggested_products")
    public List<Products> suggestedProducts;
    @SerializedName("bonus_products")
    public List<Products> bonusProducts;
    @SerializedName("discounted_products")
    public List<Products> discountedProducts;
    /**
     * The "coupon" JSON key fills a field named directDiscount.
     */
    @SerializedName("coupon")
    public Coupon directDiscount;
    @SerializedName("valririo_wallet")
    public RedemptionWallet valririoWallet;
    @SerializedName("active_user")
    public String activeUser;
    @SerializedName("unread_notification_count")
    public int unreadNotificationCount;
    @SerializedName("app_rating_feedback")
    public String appRatingFeedback;
    @SerializedName("cart_quantity_count")
    public String cartQuantityCount;
    @SerializedName("status")
    public int status;
    @SerializedName("wallet")
    public Wallet wallet;
    @SerializedName("unverified_message")
    public String unverifiedMessage;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the private constructor field for field; cart and directDiscount
        // each delegate to their own writeToParcel.
        dest.writeParcelable(this.cart, flags);
        dest.writeParcelable(this.directDiscount, flags);
        dest.writeString(this.activeUser);
        dest.writeInt(this.unreadNotificationCount);
        dest.writeString(this.appRatingFeedback);
        dest.writeString(this.cartQuantityCount);
        dest.writeString(this.errors);
        dest.writeInt(this.status);
        dest.writeParcelable(this.wallet, flags);
        dest.writeString(this.unverifiedMessage);
    }

    /**
     * Private, so CartList instances come from a Parcel only through CREATOR; each nested
     * Parcelable is read with its own class's class loader so the platform can find that class's
     * CREATOR.
     */
    private CartList(Parcel in) {
        this.cart = in.readParcelable(Cart.class.getClassLoader());
        this.directDiscount = in.readParcelable(Coupon.class.getClassLoader());
        this.activeUser = in.readString();
        this.unreadNotificationCount = in.readInt();
        this.appRatingFeedback = in.readString();
        this.cartQuantityCount = in.readString();
        this.errors = in.readString();
        this.status = in.readInt();
        this.wallet = in.readParcelable(Wallet.class.getClassLoader());
        this.unverifiedMessage = in.readString();
    }

    public static final Creator<CartList> CREATOR = new Creator<CartList>() {
        @Override
        public CartList createFromParcel(Parcel source) {
            return new CartList(source);
        }

        @Override
        public CartList[] newArray(int size) {
            return new CartList[size];
        }
    };
}
