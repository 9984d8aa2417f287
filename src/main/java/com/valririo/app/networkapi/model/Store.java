/*
 * Gson target describing one store, with each field filled from the key in its annotation. It
 * covers identity and images, payout and cashback text, tracking and download flags, redemption
 * rules and two category payout lists. Payout, cashback and price values are held as the strings
 * received. CategoryPayouts groups Payout entries under a category type string.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Store{

	@SerializedName("name")
	public String name;

	@SerializedName("offers_count")
	public int offerCount;

	@SerializedName("total_sold")
	public int totalSold;

	@SerializedName("gc_count")
	public int gcCount;

	@SerializedName("voucher_count")
	public int voucherCount;

	@SerializedName("monochrome_photo_url")
	public String monochromePhotoUrl;

	@SerializedName("photo_url")
	public String photoUrl;

	@SerializedName("photo_url_new")
	public String photoUrlNew;

	@SerializedName("id")
	public int id;

	@SerializedName("default_payout")
	public String defaultPayout;

	@SerializedName("description_html")
	public String descriptionHtml;

	@SerializedName("url")
	public String url;

	/**
	 * shoppingType, downloadType and voucherType hold JSON booleans and are false when absent.
	 */
	@SerializedName("shopping_type")
	public boolean shoppingType;

	@SerializedName("banner")
	public String bannerUrl;

	@SerializedName("banner_link")
	public String bannerLink;

	@SerializedName("tracking_value")
	public String trackingValue;

	@SerializedName("download_type")
	public boolean downloadType;

	@SerializedName("download_url")
	public String downloadUrl;

	@SerializedName("store_url")
	public String storeUrl;

	@SerializedName("name_color_code")
	public String nameColorCode;

	@SerializedName("mobile_tracking")
	public boolean isMobileTracking;

	@SerializedName("logo_url")
	public String logoUrl;

	/**
	 * Has no annotation and no documented key; it stays false unless Gson finds a matching name or
	 * other code sets it.
	 */
	public boolean isChecked;

	@SerializedName("payout_caption")
	public String payoutCaption;

	@SerializedName("store_name_color_code")
	public String storeNameColorCode;

	/**
	 * This list and noCahbackPayouts hold the same CategoryPayouts type and differ only in which
	 * JSON key filled them.
	 */
	@SerializedName("category_payouts")
	public List<CategoryPayouts> shoppingCategoryPayouts;

	@SerializedName("no_cashback_payouts")
	public List<CategoryPayouts> noCahbackPayouts;

	@SerializedName("app_tracking")
	public boolean isAppTracking;

	@SerializedName("color_code")
	public String colorCode;

	@SerializedName("logo")
	public String logo;

	@SerializedName("slug")
	public String slug;

	@SerializedName("bank_redemption_allowed")
	public boolean bankRedemptionAllowed;

	@SerializedName("max_cashback_percent")
	public String maxCashbackPercent;

	/**
	 * Unlike the int counts and id, this is a fractional number; a missing key reads as 0.0.
	 */
	@SerializedName("discount_percent")
	public double discountPercent;

	@SerializedName("expiry_date")
	public String expiryDate;

	@SerializedName("cashback")
	public String cashback;

	@SerializedName("payout")
	public String payout;

	@SerializedName("no_cashback")
	public boolean noCashback;

	@SerializedName("additional_info")
	public String additionalInfo;

	@SerializedName("dos")
	public String dos;

	@SerializedName("donts")
	public String donts;

	@SerializedName("voucher_type")
	public boolean voucherType;

	@SerializedName("reward_store")
	public boolean rewardType;

	@SerializedName("redemption_type")
	public String redemptionType;

	@SerializedName("accept_missing_cashback")
	public boolean acceptMissingCashback;

	@SerializedName("time_to_validate")
	public String timeToValidate;

	@SerializedName("time_to_track")
	public String timeToTrack;
	@SerializedName("current_price")
	public String currentPrice;

	@SerializedName("c2c_selling_enabled")
	public boolean c2cSellingEnabled;

	@SerializedName("is_c2c")
	public boolean isC2c;

	@SerializedName("status")
	public String status;

	/**
	 * One group of payouts for a single category; payouts stays null, not empty, when its key is
	 * missing.
	 */
	public static class CategoryPayouts{
		@SerializedName("payouts")
		public ArrayList<Payout> payouts;

		@SerializedName("category_type")
		public String categoryType;

	}
}
