/*
 * Describes a product listing that Gson fills from JSON and that Android passes between components
 * as a Parcelable. writeToParcel and the Parcel constructor walk the same fixed sequence of
 * fields, and the nested SellerInfo travels as a parcelable of its own through its CREATOR. Only a
 * subset of the fields enters the parcel, so the others come back at Java defaults after a round
 * trip. Equality and hashing use id alone, so collections treat listings with the same id as one
 * item.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Products implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("store_name")
    public String storeName;
    @SerializedName("store_color_code")
    public String colorCode;
    @SerializedName("store_logo_url")
    public String storeLogoUrl;
    @SerializedName("store_monochrome_photo_url")
    public String monochromeUrl;
    @SerializedName("id")
    public String id;
    @SerializedName("zsku")
    public String zsku;
    @SerializedName("product_slug")
    public String productSlug;
    @SerializedName("delivery_note")
    public String deliveryNote;
    @SerializedName("start_at")
    public long startAt;
    @SerializedName("expiry_date")
    public String expiryDate;
    @SerializedName("current_price")
    public String currentPrice;
    @SerializedName("available_qty")
    public int availableQty;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("is_instock")
    public boolean isInstock;
    @SerializedName("selling_price")
    public String sellingPrice;
    @SerializedName("mrp")
    public String mrp;
    @SerializedName("redemption_type")
    public String redemptionType;
    @SerializedName("discount_percent")
    public double discountPercent;
    @SerializedName("discount_rupees")
    public double discountRupees;
    @SerializedName("off_percent")
    public double offPercent;
    @SerializedName("photo_url_new")
    public String photoUrlNew;
    @SerializedName("url")
    public String url;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("is_c2c")
    public boolean isC2c;
    @SerializedName("is_verified_seller")
    public boolean isVerified;
    @SerializedName("sale_type")
    public String saleType;
    @SerializedName("seller_info")
    public SellerInfo sellerInfo;
    @SerializedName("total_sold")
    public int totalSold;
    @SerializedName("how_to_redeem_html")
    public String howToRedeemHtml;
    @SerializedName("where_to_redeem_html")
    public String whereToRedeemHtml;
    @SerializedName("terms_html")
    public String termsHtml;
    @SerializedName("is_sell_on")
    public boolean isSellOn;
    @SerializedName("payout")
    public String payout;
    @SerializedName("referral_payout")
    public String referralPyout;
    @SerializedName("max_bonus")
    public boolean maxBonus;
    @SerializedName("validity")
    public String validity;
    @SerializedName("available")
    public boolean available;
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("offer_detail")
    public String offerDetail;
    @SerializedName("offers")
    public StoreOffers offers;
    /**
     * Starts at 0 and is written into the parcel, so the count survives a transfer, unlike
     * quantity and availableQty, which are not parceled.
     */
    public int quantityAdded = 0;

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor, the only content flag this method
        // reports.
        return 0;
    }

    /**
     * Writes fields in an order that the Parcel constructor must read back exactly; adding,
     * removing or reordering a write without the matching read shifts every later value, so a
     * string slot could receive the next field's data. Booleans go out as one byte each, 1 for
     * true and 0 for false. startAt, availableQty, quantity, isInstock, mrp, saleType,
     * discountRupees, offPercent, photoUrlNew, imageUrl and offers are not written at all.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.storeName);
        dest.writeString(this.colorCode);
        dest.writeString(this.storeLogoUrl);
        dest.writeString(this.monochromeUrl);
        dest.writeString(this.id);
        dest.writeString(this.currentPrice);
        dest.writeString(this.redemptionType);
        dest.writeDouble(this.discountPercent);
        dest.writeString(this.expiryDate);
        dest.writeByte(this.isC2c ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVerified ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalSold);
        dest.writeInt(this.quantityAdded);
        dest.writeString(this.howToRedeemHtml);
        dest.writeString(this.whereToRedeemHtml);
        dest.writeString(this.termsHtml);
        dest.writeString(this.validity);
        dest.writeString(this.offerDetail);
        dest.writeByte(this.maxBonus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeString(this.productSlug);
        dest.writeString(this.zsku);
        dest.writeString(this.logoUrl);
        dest.writeByte(this.isSellOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.payout);
        dest.writeString(this.referralPyout);
        dest.writeString(this.sellingPrice);
        dest.writeString(this.url);
        dest.writeString(this.deliveryNote);
        // sellerInfo goes last as a nested parcelable; writeParcelable records the class name
        // before the fields, and a null sellerInfo writes a null marker that reads back as null.
        dest.writeParcelable(this.sellerInfo, flags);
    }

    /**
     * Gives Gson a no-argument constructor to create instances before it sets fields from JSON.
     */
    public Products() {
    }

    /**
     * Rebuilds a listing in the order writeToParcel wrote it, treating any nonzero byte as true.
     * Fields that were never parceled, such as mrp or offers, stay null, 0 or false here, while
     * quantityAdded is restored from the parcel rather than reset to its initial 0.
     */
    protected Products(Parcel in) {
        this.name = in.readString();
        this.storeName = in.readString();
        this.colorCode = in.readString();
        this.storeLogoUrl = in.readString();
        this.monochromeUrl = in.readString();
        this.id = in.readString();
        this.currentPrice = in.readString();
        this.redemptionType = in.readString();
        this.discountPercent = in.readDouble();
        this.expiryDate = in.readString();
        this.isC2c = in.readByte() != 0;
        this.isVerified = in.readByte() != 0;
        this.totalSold = in.readInt();
        this.quantityAdded = in.readInt();
        this.howToRedeemHtml = in.readString();
        this.whereToRedeemHtml = in.readString();
        this.termsHtml = in.readString();
        this.validity = in.readString();
        this.offerDetail = in.readString();
        this.maxBonus = in.readByte() != 0;
        this.available = in.readByte() != 0;
        this.productSlug = in.readString();
        this.zsku = in.readString();
        this.logoUrl = in.readString();
        this.isSellOn = in.readByte() != 0;
        this.payout = in.readString();
        this.referralPyout = in.readString();
        this.sellingPrice = in.readString();
        this.url = in.readString();
        this.deliveryNote = in.readString();
        // readParcelable needs a class loader that can find SellerInfo by the class name stored in
        // the parcel.
        this.sellerInfo = in.readParcelable(SellerInfo.class.getClassLoader());
    }

    /**
     * Two listings are equal when their ids match, both null included, whatever their other fields
     * hold; for example, a listing with id "7" and quantityAdded 2 equals one with id "7" and
     * quantityAdded 0. Any object that is not a Products, null included, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Products && (this.id == null ? ((Products) obj).id == null
                : this.id.equals(((Products) obj).id));
    }

    /**
     * Hashes id alone so that it agrees with equals; a null id gives 0.
     */
    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    /**
     * Seller details nested in a listing, parceled under the same rule of reading back in the
     * exact order of writing.
     */
    public static class SellerInfo implements Parcelable {

        public SellerInfo() {
        }

        @SerializedName("is_verified")
        public boolean isVerified;
        @SerializedName("is_premium")
        public boolean isPremium;
        @SerializedName("buyer_protection_title")
        public String buyerProtectionTitle;
        @SerializedName("buyer_protection")
        public String buyerProtection;
        @SerializedName("ratings")
        public int ratings;
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public String type;
        @SerializedName("logo")
        public String logo;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the two flags as bytes, then the protection strings, the int rating and the
         * remaining strings; the Parcel constructor below reads them in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isVerified ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isPremium ? (byte) 1 : (byte) 0);
            dest.writeString(this.buyerProtectionTitle);
            dest.writeString(this.buyerProtection);
            dest.writeInt(this.ratings);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.logo);
        }

        protected SellerInfo(Parcel in) {
            this.isVerified = in.readByte() != 0;
            this.isPremium = in.readByte() != 0;
            this.buyerProtectionTitle = in.readString();
            this.buyerProtection = in.readString();
            this.ratings = in.readInt();
            this.name = in.readString();
            this.type = in.readString();
            this.logo = in.readString();
        }

        /**
         * Android looks up this public static CREATOR to rebuild SellerInfo objects, as happens
         * when Products calls readParcelable.
         */
        public static final Creator<SellerInfo> CREATOR = new Creator<SellerInfo>() {
            @Override
            public SellerInfo createFromParcel(Parcel source) {
                return new SellerInfo(source);
            }

            @Override
            public SellerInfo[] newArray(int size) {
                return new SellerInfo[size];
            }
        };
    }

    /**
     * Rebuilds Products from a parcel, or allocates typed arrays of them, for any Parcelable
     * consumer.
     */
    public static final Creator<Products> CREATOR = new Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel source) {
            return new Products(source);
        }

        @Override
        public Products[] newArray(int size) {
            return new Products[size];
        }
    };
}
