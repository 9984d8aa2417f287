/*
 * Describes one order as returned in JSON: top-level amounts, status and store, a details list
 * with one entry per order line, an optional gift recipient, and a breakdown of how the payment
 * was split. Most money values stay as the Strings sent, while coupon_direct_discount and cashback
 * are parsed to doubles. The nested types are static, so Gson can create them without an enclosing
 * Orders instance.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Orders {

  /**
   * id is a long, as are OrderDetails.orderId and PayuReturnResponse.orderId, whereas NewModel
   * keeps order_id as an int.
   */
  @SerializedName("id")
  public long id;

  @SerializedName("amount")
  public String amount;

  @SerializedName("effective_price")
  public String effectivePrice;

  @SerializedName("product_discount")
  public String productDiscount;

  @SerializedName("message")
  public String message;

  @SerializedName("purchased_date")
  public String purchasedDate;

  @SerializedName("quantity")
  public int quantity;

  @SerializedName("payment_mode")
  public String paymentMode;

  @SerializedName("status")
  public String status;

  @SerializedName("total_amount")
  public String totalAmount;

  @SerializedName("coupon_code")
  public String couponCode;

  /**
   * coupon_direct_discount and cashback are primitive doubles. A missing key yields 0.0, and a
   * value that is not a number makes Gson's read fail.
   */
  @SerializedName("coupon_direct_discount")
  public double couponDiscount;

  @SerializedName("cashback")
  public double cashback;

  public StoreOffers offers;

  @SerializedName("store_name")
  public String storeName;

  @SerializedName("store_logo")
  public String storeLogo;

  @SerializedName("deliver_address")
  public String deliverAddress;

  @SerializedName("details")
  public List<OrderDetails> details;

  @SerializedName("payment_detail")
  public PaymentDetail paymentDetail;

  /**
   * gift_recipient is null unless the payload sends it. is_gift arrives as its own flag, separate
   * from that object.
   */
  @SerializedName("gift_recipient")
  public GiftRecipient giftRecipient;

  @SerializedName("is_gift")
  public boolean isGift;

  @SerializedName("reason")
  public String reason;

  /**
   * voucher_count, quantity and the boolean flags below fall back to 0 or false when their keys
   * are absent.
   */
  @SerializedName("voucher_count")
  public int voucherCount;

  @SerializedName("block_ticket_msg")
  public String blockTicketMsg;

  @SerializedName("is_gb")
  public boolean isGb;

  @SerializedName("partial_order")
  public boolean partialOrder;

  @SerializedName("whatsapp_no")
  public String whatsappNo;


  public static class GiftRecipient {
    @SerializedName("name")
    public String name;

    @SerializedName("mobile_number")
    public String mobileNumber;

    @SerializedName("email")
    public String email;

    @SerializedName("message")
    public String message;
  }

  /**
   * One line of an order. order_id, sell_activity_id and order_detail_activity_id are longs, while
   * order_detail_id is an int.
   */
  public static class OrderDetails {

    @SerializedName("order_id")
    public long orderId;

    @SerializedName("sell_activity_id")
    public long sellActivityId;

    @SerializedName("order_detail_activity_id")
    public long orderDetailsActivityId;

    @SerializedName("order_detail_id")
    public int orderDetailId;

    @SerializedName("amount")
    public String amount;

    @SerializedName("cashback_earned")
    public String cashbackEarned;

    @SerializedName("redemption_type")
    public String redemptionType;

    @SerializedName("voucher_code")
    public String voucherCode;

    @SerializedName("voucher_pin")
    public String voucherPin;

    @SerializedName("validity")
    public String validity;

    @SerializedName("status")
    public String status;

    @SerializedName("store_logo")
    public String storeLogo;

    @SerializedName("store_name")
    public String storeName;

    @SerializedName("store_image_url")
    public String storeImageUrl;

    @SerializedName("photo_url_new")
    public String photoUrlNew;

    /**
     * expiry_date is a String here, unlike Offers.expiryDate, which is a long.
     */
    @SerializedName("expiry_date")
    public String expiryDate;

    @SerializedName("order_success")
    public boolean orderSuccess;

    @SerializedName("is_gift")
    public boolean isGift;

    @SerializedName( "terms")
    public String terms;

    /**
     * is_redeemed, is_prepaid_card, is_reloadable_prepaid_card and is_disputed are primitive
     * booleans that read false when absent.
     */
    @SerializedName("is_redeemed")
    public boolean isRedeemed;

    @SerializedName("is_prepaid_card")
    public boolean isPrepaidCard;

    @SerializedName("is_reloadable_prepaid_card")
    public boolean isReloadablePrepaidCard;

    @SerializedName("how_to_redeem")
    public String howToRedeem;

    @SerializedName("where_to_redeem")
    public String whereToRedeem;

    @SerializedName("delivery_note")
    public String deliveryNote;

    @SerializedName("color_code")
    public String colorCode;

    @SerializedName("is_disputed")
    public boolean isDisputed;

    @SerializedName("exceed_order_msg")
    public String exceedOrderMsg;

    @SerializedName("share_and_earn")
    public boolean shareEarn;
  }

  /**
   * Splits the payment across wallet, gift card, cash on delivery and payment gateway, each with a
   * matching charges field. All of them, together with the item, service, handling and paid
   * totals, are kept as the text sent.
   */
  public static class PaymentDetail {
    @SerializedName("item_total")
    public String itemTotal;

    @SerializedName("service_charges")
    public String serviceCharges;

    @SerializedName("handling_charges")
    public String handlingCharges;

    @SerializedName("total_paid_amount")
    public String totalPaid;

    @SerializedName("paid_by_valririo_wallet")
    public String paidByValririoWallet;

    @SerializedName("paid_by_valririo_wallet_charges")
    public String paidByValririoWalletCharges;

    @SerializedName("paid_by_gift_card")
    public String paidByGiftCard;

    @SerializedName("paid_by_gift_card_charges")
    public String paidByGiftCardCharges;

    @SerializedName("paid_by_cod")
    public String paidByCod;

    @SerializedName("paid_by_cod_charges")
    public String paidByCodCharges;

    @SerializedName("paid_by_payment_gateway")
    public String paidByPaymentGateway;

    @SerializedName("paid_by_payment_gateway_charges")
    public String paidByPaymentGatewayCharges;
  }
}
