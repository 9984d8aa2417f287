/*
 * Serves as one shared Gson target for many different responses: each field is tied to a JSON key,
 * and a given response fills only the keys it contains, leaving the rest null, 0 or false. Callers
 * read the fields that match the call they made. The private fields from canRegister to
 * documentTypes are read only through getters, and everything else is public and read directly.
 * Fields with no @SerializedName, such as upiDetails and the quest fields, are bound to no
 * snake_case key.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Model {

    @Expose
    @SerializedName("survey_dashboard")
    public SurveyResponse.SurveyDashBoard surveyDashBoard;

    /**
     * These initialisers of null and 0 only hold when the JSON lacks the key, since Gson
     * overwrites them when the key is present.
     */
    @Expose
    @SerializedName("surveys")
    public List<Survey> surveys = null;
    @Expose
    @SerializedName("callback")
    public SurveyResponse.CallBack callBack = null;
    @Expose
    @SerializedName("total_count")
    public int totalCount = 0;

    /**
     * Boxed Booleans, so an absent can_register or reloadable_purchased stays null and callers
     * must check for null before unboxing.
     */
    @Expose
    @SerializedName("can_register")
    private java.lang.Boolean canRegister;
    @Expose
    @SerializedName("reloadable_purchased")
    private java.lang.Boolean reloadablePurchased;
    @Expose
    @SerializedName("card_details_url")
    private String cardDetailsUrl;
    @Expose
    @SerializedName("prepaid_card")
    private PrepaidCard prepaidCard;
    @Expose
    @SerializedName("prepaid_card_user")
    private PrepaidCardUser prepaidCardUser;
    /**
     * KitDetail is Parcelable, so the parsed kit can be put into an Intent or Bundle as it is.
     */
    @Expose
    @SerializedName("kit_detail")
    private KitDetail kitDetail;

    /**
     * The JSON key id_types fills documentTypes, which is readable only through getDocumentTypes.
     */
    @Expose
    @SerializedName("id_types")
    private List<DocumentType> documentTypes;

    @SerializedName(value = "user_global_counts")
    public UserGlobalCounts userGlobalCounts;
    public List<UpiDetails> upiDetails;

    @SerializedName(value = "campaigns")
    public List<Campaign> campaignList;
    @SerializedName(value = "top_gift_cards")
    public List<Store> topGiftCards;
    @SerializedName(value = "gift_cards")
    public List<Store> giftCards;
    @SerializedName(value = "order")
    public Orders order;

    /**
     * sell_activities and the later popular_products key both decode into SellActivity items, so
     * the same item type serves both lists.
     */
    @SerializedName(value = "sell_activities")
    public List<SellActivity> sellActivities;
    @SerializedName(value = "sell_activity")
    public SellActivity sellActivity;

    /**
     * Three caption lists share the Captions type, and sort_captions further down is a fourth.
     */
    @SerializedName(value = "price_captions")
    public ArrayList<Captions> priceList;
    @SerializedName(value = "validity_captions")
    public ArrayList<Captions> validityList;

    @SerializedName(value = "seller_type_captions")
    public ArrayList<Captions> sellerTypeList;

    @SerializedName(value = "tracking")
    public ArrayList<Tracking> tracking;
    @SerializedName(value = "total_tracked")
    public String totalTracked;

    @SerializedName(value = "transactions")
    public List<Transactions> transactions;

    @SerializedName(value = "clicks")
    public List<Clicks> clicks;

    @SerializedName(value = "invoices")
    public List<Invoices> invoices;
    /**
     * The key summary fills reportSummary.
     */
    @SerializedName(value = "summary")
    public ReportSummary reportSummary;

    @SerializedName(value = "referrer_refree")
    public ReferrerRefree referrerRefree;

    @SerializedName(value = "deeplink_url")
    public String deeplinkUrl;

    @SerializedName(value = "active_user")
    public String activeUser;

    @SerializedName(value = "cart")
    public Cart cart;

    @SerializedName(value = "login")
    public String login;

    @SerializedName(value = "total_bonus")
    public String totalBonus;

    @SerializedName(value = "total_non_bonus")
    public String totalNonBonus;

    @SerializedName(value = "total_redeemed")
    public String totalRedeemed;

    @SerializedName(value = "notification_types")
    public List<NotificationTypes> notificationTypes;

    @SerializedName("valririo_wallet")
    public RedemptionWallet valririoWallet;

    @SerializedName(value = "notifications")
    public List<Notifications> notifications;

    @SerializedName(value = "unread_notification_count")
    public int unreadNotificationCount;

    /**
     * The key cashback_schedules fills walletTransactions, which holds WalletTransactions items.
     */
    @SerializedName(value = "cashback_schedules")
    public List<WalletTransactions> walletTransactions;

    @Expose
    @SerializedName("zingcoin_transactions")
    public List<ZingcoinTransaction> zingcoinTransactions;

    @Expose
    @SerializedName("gamification")
    public Gamification gamification;

    @Expose
    @SerializedName("zingcash_won")
    public int zingCashWon;

    public int completedQuestsCount;

    public Quest quest;

    public List<Quest> activeQuests;

    public List<Quest> completedQuests;

    public String questBanner;

    public List<Quest> availableQuests;


    /**
     * A primitive int, so a response without order_id reads as 0, which cannot be told apart from
     * an actual id of 0.
     */
    @SerializedName(value = "order_id")
    public int orderId;
    @SerializedName(value = "referral_transactions")
    public List<ReferralTransaction> referralTransactions;
    @SerializedName(value = "products")
    public List<Products> productsList;
    @SerializedName(value = "categories")
    public List<Category> categories;
    @SerializedName(value = "category")
    public Category category;
    @SerializedName(value = "orders")
    public List<Orders> orders;

    @SerializedName(value = "meta_title")
    public String metaTitle;

    @SerializedName(value = "meta_description")
    public String metaDescription;

    /**
     * stores, top_stores, gift_cards, top_gift_cards, highest_cashback_gift_cards and the
     * unannotated storeGiftCards all hold Store items, each filled from its own key.
     */
    @SerializedName(value = "stores")
    public List<Store> stores;

    @SerializedName(value = "top_stores")
    public List<Store> topStores;

    @SerializedName(value = "store")
    public Store store;

    @SerializedName("recent_links")
    public List<RecentLink> recentLinks;
    @SerializedName(value = "address")
    public Address address;
    @SerializedName(value = "pincode")
    public PinCode pinCode;
    @SerializedName(value = "addresses")
    public List<Address> addresses;
    /**
     * The key bank_account holds one BankAccount object, even though the field name is plural.
     */
    @SerializedName("bank_account")
    public BankAccount bankAccounts;
    @SerializedName("offers")
    public List<Offers> offers;
    @SerializedName("sdk_hash")
    public String sdkHash;
    @SerializedName(value = "transaction_statuses")
    public List<String> transactionStatuses;
    @SerializedName("status")
    public String status;
    public int id;
    @SerializedName("app_rating_feedback")
    public String appRatingFeedback;
    @SerializedName("app_update_info")
    public AppUpdateInfo appUpdateInfo;
    @SerializedName("success")
    public String success;

    @SerializedName(value = "voucher")
    public Voucher voucher;
    @SerializedName(value = "vouchers")
    public List<Voucher> vouchers;
    /**
     * Tickets arrive split into closed_tickets and open_tickets lists, with ticket holding a
     * single MyTicket.
     */
    @SerializedName(value = "closed_tickets")
    public List<MyTicket> closedTicketsList;
    @SerializedName(value = "open_tickets")
    public List<MyTicket> openTicketsList;
    @SerializedName(value = "ticket")
    public MyTicket ticket;

    @SerializedName("sort_captions")
    public ArrayList<Captions> sortCaptions;
    @SerializedName("similar_stores")
    public List<SimilarStore> similarStores;
    @SerializedName("popular_products")
    public List<SellActivity> popularProducts;
    @SerializedName("web_url")
    public String webUrl;
    public List<Store> storeGiftCards;
    @SerializedName("more_about_store")
    public String storeMoreInfo;
    /**
     * faqs and seo_faqs both decode SeoFaq items into separate fields.
     */
    @SerializedName("faqs")
    public List<SeoFaq> storeFaqs;
    @SerializedName(value = "mask_email")
    public String maskEmail;
    @SerializedName(value = "delivery_note")
    public String deliveryNote;
    @SerializedName(value = "share_url")
    public String shareUrl;
    @SerializedName("reset_password_token")
    public String resetPasswordToken;
    @SerializedName(value = "seo_faqs")
    public List<SeoFaq> seoFaqs;

    /**
     * Primitive, so a response without can_claim reads as false.
     */
    @SerializedName(value = "can_claim")
    public boolean canClaim;

    @SerializedName(value = "main_reply")
    public TicketNotes mainReply;
    @SerializedName(value = "notes")
    public List<TicketNotes> notes;

    @SerializedName(value = "banners")
    public List<Banners> banners;
    @SerializedName(value = "section")
    public List<Section> section;
    @SerializedName(value = "highest_cashback_gift_cards")
    public List<Store> highestCashbackGiftCards;
    @SerializedName(value = "my_products")
    public List<MyProduct> myProducts;

    @SerializedName(value = "referee_details")
    public RefreeDetails refereeDetails;
    @SerializedName(value = "referrer_details")
    public ReferrerDetails referrerDetails;
    @SerializedName("uidai_kyc")
    public KYCResponse kycResponse;
    @SerializedName("cashback_meter_details")
    public CashbackMeter cashbackMeter;
    /**
     * "valririo_wallet" and "wallet" are separate keys that fill separate RedemptionWallet fields.
     */
    @SerializedName(value = "wallet")
    public RedemptionWallet redemptionWallet;

    @SerializedName(value = "offer")
    public PaymentOffer paymentOffer;

    @SerializedName("campaign")
    public Campaign campaign;

    /**
     * A boxed Boolean, so it starts as null rather than false.
     */
    public Boolean canTransfer;

    /**
     * Returns the boxed value as stored, so the result may be null.
     */
    public Boolean getCanRegister() {
        return canRegister;
    }

    public String getCardDetailsUrl() {
        return cardDetailsUrl;
    }

    public List<DocumentType> getDocumentTypes() {
        return documentTypes;
    }

    public KitDetail getKitDetail() {
        return kitDetail;
    }

    public PrepaidCard getPrepaidCard() {
        return prepaidCard;
    }

    public PrepaidCardUser getPrepaidCardUser() {
        return prepaidCardUser;
    }

    public Boolean getReloadablePurchased() {
        return reloadablePurchased;
    }

    /**
     * The public fields from here to the end carry no annotations and start as false, 0 or null.
     */
    public boolean alreadyAdded;
    public int bankDetailId;


    public String kycUrl;
    public String kitNo;

    public String upiId;
    public String userName;
}
