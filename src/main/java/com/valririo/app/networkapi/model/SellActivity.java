/*
 * Carries the product, pricing, stock and order fields of one JSON object, which Gson decodes into
 * the public fields using the key in each annotation. An instance can also pass between Android
 * components as a Parcel. writeToParcel flattens a fixed subset of fields in one order, the
 * protected Parcel constructor reads them back in that same order, and CREATOR is how the platform
 * reaches that constructor. The two sequences must change together whenever a field is added,
 * removed or moved.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SellActivity implements Parcelable {

    @SerializedName("product_id")
    public int productId;

    @SerializedName("name")
    public String name;

    @SerializedName("seller_name")
    public String sellerName;

    @SerializedName("current_price")
    public String currentPrice;

    @SerializedName("mrp")
    public String mrp;

    @SerializedName("selling_price")
    public String sellingPrice;

    /**
     * Percent and rupee amounts arrive as JSON numbers in doubles, while the price fields above
     * stay as the strings the server sent; a missing key leaves 0.0.
     */
    @SerializedName("discount_percent")
    public double discountPercent;
    @SerializedName("discount_rupees")
    public double discountRupees;
    @SerializedName("off_percent")
    public double offPercent;

    @SerializedName("product_detail")
    public boolean productDetail;

    @SerializedName("offer_detail")
    public String offerDetail;

    @SerializedName("description")
    public String description;

    @SerializedName("image_list")
    public List<String> imageList;

    @SerializedName("video_urls")
    public List<String> videoUrls;

    /**
     * Gson fills this list, but writeToParcel does not write it, nor deliverAddress, placedAt,
     * codAvailable or offers, so after a trip through a Parcel these read as null or false.
     */
    @SerializedName("price_comparisons")
    public List<PriceComparisons> priceComparisons;

    @SerializedName("status")
    public String status;

    @SerializedName("is_instock")
    public boolean isInstock;
    @SerializedName("is_expired")
    public boolean isExpired;

    @SerializedName("is_cancellable")
    public boolean isCancellable;
    @SerializedName("is_returnable")
    public boolean isReturnable;

    @SerializedName("available_qty")
    public int availableQty;

    @SerializedName("quantity")
    public int quantity;


    @SerializedName("deliver_address")
    public String deliverAddress;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("placed_at")
    public String placedAt;

    @SerializedName("delivery_charges")
    public String deliveryCharges;

    @SerializedName("delivery_note")
    public String deliveryNote;

    @SerializedName("cod_available")
    public boolean codAvailable;

    @SerializedName("offers")
    public StoreOffers offers;

    /**
     * Has no annotation, so Gson matches it by the field name under its naming policy; it is still
     * parcelled like the annotated fields.
     */
    public String url;

    @SerializedName("end_at")
    public long endAt;
    @SerializedName("start_at")
    public long startAt;

    @SerializedName("sell_activity_id")
    public int sellActivityId;

    @SerializedName("sell_activity_banner")
    public String sellActivityBanner;

    @SerializedName("order_detail_activity_id")
    public long orderDetailActivityId;

    @SerializedName("order_detail_id")
    public long orderDetailId;

    @SerializedName("order_id")
    public long orderId;

    /**
     * Declared with rupees first, but written and read with percent first; the two Parcel methods
     * must agree on the parcel order, not on this declaration order.
     */
    @SerializedName("referral_cashback_rupees")
    public double referralCashbackRupees;
    @SerializedName("referral_cashback_percent")
    public double referralCashbackPercent;

    @SerializedName("product_slug")
    public String productSlug;

    @SerializedName("zsku")
    public String zsku;

    @SerializedName("next_sale")
    public String nextSale;

    @SerializedName("discount_info")
    public String discountInfo;

    @SerializedName("whatsapp_no")
    public String whatsappNo;

    @SerializedName("referral_code")
    public String referralCode;

    @SerializedName("sale_type")
    public String saleType;

    @SerializedName("cashback_earned")
    public String cashbackEarned;

    /**
     * Writes the values as a flat sequence with no names or tags, so the constructor can recover
     * them only by reading the same types in the same order; adding a write here without the
     * matching read shifts every later value. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList records a length of -1 for a null list, and createStringArrayList turns
        // that back into null rather than an empty list.
        dest.writeStringList(imageList);
        dest.writeStringList(videoUrls);
        dest.writeString(description);
        dest.writeString(deliveryNote);
        // Each boolean travels as one byte, 1 or 0, and is restored by testing for nonzero.
        dest.writeByte((byte) (productDetail ? 1 : 0));
        dest.writeInt(productId);
        dest.writeString(offerDetail);
        dest.writeString(sellingPrice);
        dest.writeString(currentPrice);
        dest.writeString(mrp);
        // These three doubles sit side by side with the same type, so a swapped read would pass
        // silently: with 10.0, 50.0 and 5.0 written, reading rupees first would give
        // discountRupees 10.0 and discountPercent 50.0.
        dest.writeDouble(discountPercent);
        dest.writeDouble(discountRupees);
        dest.writeDouble(offPercent);
        dest.writeString(status);
        dest.writeString(name);
        dest.writeByte((byte) (isInstock ? 1 : 0));
        dest.writeByte((byte) (isExpired ? 1 : 0));
        dest.writeByte((byte) (isCancellable ? 1 : 0));
        dest.writeByte((byte) (isReturnable ? 1 : 0));
        dest.writeInt(availableQty);
        dest.writeInt(quantity);
        dest.writeString(sellerName);
        dest.writeString(imageUrl);
        dest.writeString(deliveryCharges);
        dest.writeLong(endAt);
        dest.writeLong(startAt);
        dest.writeInt(sellActivityId);
        dest.writeString(sellActivityBanner);
        dest.writeLong(orderDetailActivityId);
        dest.writeLong(orderDetailId);
        dest.writeLong(orderId);
        dest.writeDouble(referralCashbackPercent);
        dest.writeDouble(referralCashbackRupees);
        dest.writeString(url);
        dest.writeString(productSlug);
        dest.writeString(zsku);
        dest.writeString(nextSale);
        dest.writeString(discountInfo);
        dest.writeString(whatsappNo);
        dest.writeString(referralCode);
        dest.writeString(saleType);
        dest.writeString(cashbackEarned);
    }

    /**
     * Returns 0 because no field holds a file descriptor that the parcel would need to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Filled only by Gson from each entry of price_comparisons; it does not implement Parcelable,
     * so a list of it cannot go through writeTypedList.
     */
    public static class PriceComparisons {
        @SerializedName("id")
        public int id;

        @SerializedName("photo_url")
        public String photoUrl;

        @SerializedName("mrp")
        public String mrp;

        @SerializedName("rating")
        public float rating;

        @SerializedName("url")
        public String url;

    }


    /**
     * Rebuilds an instance from a parcel made by writeToParcel, reading each value with the read
     * call that matches its write type; fields that were never written keep their Java defaults.
     */
    protected SellActivity(Parcel in) {
        imageList = in.createStringArrayList();
        videoUrls = in.createStringArrayList();
        description = in.readString();
        deliveryNote = in.readString();
        productDetail = in.readByte() != 0;
        productId = in.readInt();
        offerDetail = in.readString();
        sellingPrice = in.readString();
        currentPrice = in.readString();
        mrp = in.readString();
        discountPercent = in.readDouble();
        discountRupees = in.readDouble();
        offPercent = in.readDouble();
        status = in.readString();
        name = in.readString();
        isInstock = in.readByte() != 0;
        isExpired = in.readByte() != 0;
        isCancellable = in.readByte() != 0;
        isReturnable = in.readByte() != 0;
        availableQty = in.readInt();
        quantity = in.readInt();
        sellerName = in.readString();
        imageUrl = in.readString();
        deliveryCharges = in.readString();
        endAt = in.readLong();
        startAt = in.readLong();
        sellActivityId = in.readInt();
        sellActivityBanner = in.readString();
        orderDetailActivityId = in.readLong();
        orderDetailId = in.readLong();
        orderId = in.readLong();
        referralCashbackPercent = in.readDouble();
        referralCashbackRupees = in.readDouble();
        url = in.readString();
        productSlug = in.readString();
        zsku = in.readString();
        nextSale = in.readString();
        discountInfo = in.readString();
        whatsappNo = in.readString();
        referralCode = in.readString();
        saleType = in.readString();
        cashbackEarned = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<SellActivity> CREATOR = new Creator<SellActivity>() {
        @Override
        public SellActivity createFromParcel(Parcel in) {
            return new SellActivity(in);
        }

        @Override
        public SellActivity[] newArray(int size) {
            return new SellActivity[size];
        }
    };
}
