/*
 * Gathers a broad set of JSON response keys into one flat Gson target: store and category
 * listings, orders and invoices, notifications, referral and campaign data, wallet and cashback
 * details, tickets, surveys, prepaid-card data and assorted strings and flags. A payload fills
 * only the fields whose keys it carries. Every other field keeps its Java default: null for
 * objects and lists, 0 for int and false for boolean. Nested model types such as Store, Orders or
 * PaymentOffer are bound by their own annotations.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class NewModel {

    @SerializedName(value="app_rating_feedback") private String appRatingFeedback;

    /**
     * Totals such as total_redeemed, total_non_bonus, total_bonus and total_tracked are held as
     * String. The server's text is stored unparsed, so any arithmetic needs an explicit parse
     * first.
     */
    @SerializedName(value="total_redeemed") private String totalRedeemed;

    /**
     * Gson reads a List declared with ? extends T as a list of T, the wildcard's upper bound. A
     * key missing from the payload leaves the field null rather than an empty list.
     */
    @SerializedName(value="categories") private List<? extends Category> categories;
    /**
     * These four caption lists share the Captions element type and differ only by key. Because the
     * declared type is ArrayList, Gson builds an ArrayList for each.
     */
    @SerializedName(value="sort_captions") private ArrayList<Captions> sortCaptions;
    @SerializedName(value="price_captions") private ArrayList<Captions> priceList;
    @SerializedName(value="seller_type_captions") private ArrayList<Captions> sellerTypeList;
    @SerializedName(value="validity_captions") private ArrayList<Captions> validityList;
    @SerializedName(value="seo_faqs") private List<? extends SeoFaq> seoFaqs;
    /**
     * sell_activity holds a single SellActivity, while sell_activities and popular_products hold
     * lists of the same type. The three keys fill independently from one payload.
     */
    @SerializedName(value="sell_activity") private SellActivity sellActivity;
    @SerializedName(value="similar_stores") private List<? extends SimilarStore> similarStores;
    @SerializedName(value="popular_products") private List<? extends SellActivity> popularProducts;
    /**
     * top_stores, stores, top_gift_cards, gift_cards, highest_cashback_gift_cards and the singular
     * store key all bind to Store, so only the key tells them apart.
     */
    @SerializedName(value="top_stores") private List<? extends Store> topStores;
    @SerializedName(value="sell_activities") private List<? extends SellActivity> sellActivities;
    @SerializedName(value="meta_title") private String metaTitle;
    @SerializedName(value="meta_description") private String metaDescription;

    /**
     * success is a String, not a boolean, so any check must compare its text rather than test it
     * as true or false.
     */
    @SerializedName(value="success") private String success;
    @SerializedName(value="mask_email") private String maskEmail;
    @SerializedName(value="orders") private List<? extends Orders> orders;
    @SerializedName(value="total_non_bonus") private String totalNonBonus;
    @SerializedName(value="total_bonus") private String totalBonus;

    @SerializedName(value="stores") private List<? extends Store> stores;
    @SerializedName(value="top_gift_cards") private List<? extends Store> topGiftCards;
    @SerializedName(value="gift_cards") private List<? extends Store> giftCards;
    @SerializedName(value="highest_cashback_gift_cards") private List<? extends Store> highestCashbackGiftCards;
    @SerializedName(value="invoices") private List<? extends Invoices> invoices;

    @SerializedName(value="total_tracked") private String totalTracked;
    @SerializedName(value="offers") private List<? extends Offers> offers;
    @SerializedName(value="clicks") private List<? extends Clicks> clicks;
    @SerializedName(value="transactions") private List<? extends Transactions> transactions;
    @SerializedName(value="more_about_store") private String storeMoreInfo;
    @SerializedName(value="vouchers")
    private List<? extends Voucher> vouchers;
    /**
     * order_id, unread_notification_count and total_count are primitive ints. Each reads 0 when
     * its key is absent, which cannot be told apart from a zero the server actually sent.
     */
    @SerializedName(value="order_id")
    private int orderId;

    @SerializedName(value="transaction_statuses") private List<String> transactionStatuses;

    /**
     * category holds one Category and is filled separately from the categories list. The same
     * split applies to campaign and campaigns, address and addresses, order and orders, and
     * voucher and vouchers.
     */
    @SerializedName(value="category") private Category category;
    @SerializedName(value="notifications") private List<? extends Notifications> notifications;
    @SerializedName(value="notification_types") private List<? extends NotificationTypes> notificationTypes;

    @SerializedName(value="share_url") private String shareUrl;

    @SerializedName(value="referee_details") private RefreeDetails refereeDetails;
    @SerializedName(value="referrer_details") private ReferrerDetails referrerDetails;
    @SerializedName(value="referral_transactions") private List<? extends ReferralTransaction> referralTransactions;
    @SerializedName(value="referrer_refree") private ReferrerRefree referrerRefree;
    @SerializedName(value="campaign") private Campaign campaign;
    @SerializedName(value="campaigns") private List<? extends Campaign> campaignList;
    @SerializedName(value="banners") private List<? extends Banners> banners;
    /**
     * valririo_wallet and wallet both map to RedemptionWallet but are different keys and are never
     * merged.
     */
    @SerializedName(value="valririo_wallet" ) private RedemptionWallet valririoWallet;
    @SerializedName(value="cashback_meter_details" ) private CashbackMeter cashbackMeter;
    @SerializedName(value="wallet" ) private RedemptionWallet redemptionWallet;
    @SerializedName(value="cashback_schedules" ) private List<? extends WalletTransactions> walletTransactions;
    @SerializedName(value="web_url" ) private String webUrl;

    @SerializedName(value="section" ) private List<? extends Section> section;

    @SerializedName(value="address" ) private Address address;
    @SerializedName(value="addresses" ) private List<? extends Address> addresses;


    @SerializedName("user_global_counts")
    private UserGlobalCounts userGlobalCounts;

    @SerializedName(value="active_user") private String activeUser;

    @SerializedName(value = "reset_password_token")
    private String resetPasswordToken;

    @SerializedName(value = "sdk_hash")
    private String sdkHash;

    @SerializedName(value = "login")
    private String login;

    @SerializedName(value = "summary")
    private ReportSummary reportSummary;

    @SerializedName("offer")
    private PaymentOffer paymentOffer;

    @SerializedName("tracking")
    private ArrayList<Tracking> tracking;


    @SerializedName("unread_notification_count")
    private int unreadNotificationCount;

    @SerializedName("bank_account")
    private BankAccount bankAccounts;

    @SerializedName("store")
    private Store store;

    /**
     * faqs and seo_faqs both hold SeoFaq lists but are distinct keys, kept in storeFaqs and
     * seoFaqs.
     */
    @SerializedName("faqs")
    private List<? extends SeoFaq> storeFaqs;

    @SerializedName("pincode")
    private PinCode pinCode;

    @SerializedName("voucher")
    private Voucher voucher;

    @SerializedName("order")
    private Orders order;

    @SerializedName("recent_links")
    private List<? extends RecentLink> recentLinks;

    @SerializedName("ticket")
    private MyTicket ticket;

    @SerializedName("main_reply")
    private TicketNotes mainReply;


    @SerializedName("delivery_note")
    private String deliveryNote;

    @SerializedName("open_tickets")
    private List<? extends MyTicket> openTicketsList;

    @SerializedName("closed_tickets")
    private List<? extends MyTicket> closedTicketsList;

    @SerializedName("notes")
    private List<? extends TicketNotes> notes;

    /**
     * can_claim is a primitive boolean, so a payload without the key reads as false.
     */
    @SerializedName("can_claim")
    private boolean canClaim;

    @SerializedName("status")
    private String status;

    @SerializedName("cart")
    private Cart cart;

    @SerializedName("app_update_info")
    private AppUpdateInfo appUpdateInfo;

    @Expose
    @SerializedName("surveys")
    private List<? extends Survey> surveys;

    @Expose
    @SerializedName("total_count")
    private int totalCount;

    /**
     * callback and survey_dashboard take their shapes from types nested in SurveyResponse.
     */
    @Expose
    @SerializedName("callback")
    private SurveyResponse.CallBack callBack;

    @SerializedName("uidai_kyc")
    private KYCResponse kycResponse;

    @SerializedName("my_products")
    private List<? extends MyProduct> myProducts;

    @Expose
    @SerializedName("survey_dashboard")
    private SurveyResponse.SurveyDashBoard surveyDashBoard;

    @Expose
    @SerializedName("prepaid_card")
    private PrepaidCard prepaidCard;

    @Expose
    @SerializedName("prepaid_card_user")
    private PrepaidCardUser prepaidCardUser;

    @Expose
    @SerializedName("card_details_url")
    private String cardDetailsUrl;

    @Expose
    @SerializedName("kit_detail")
    private KitDetail kitDetail;

    /**
     * The products key is stored in productsList.
     */
    @SerializedName("products")
    private List<? extends Products> productsList;

    @SerializedName("deeplink_url")
    private String deeplinkUrl;

}
