/*
 * Describes the payment choices and cart totals for a checkout. It covers gateway offers, a
 * cash-on-delivery mode, single and multiple gateway mode lists, a single gift-card mode, and the
 * cart's payable amount with its charges, applied gift cards and cashback flags. Gson fills the
 * nested static types from JSON. The Parcelable side carries only errors, so an instance rebuilt
 * from a Parcel has paymentGateways and cart null.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentGateway implements Parcelable {

  @SerializedName("payment_gateways")
  public PaymentGateways paymentGateways;

  /**
   * single and multiple are lists of the same PaymentMode type. cod and single_gift_card are lone
   * modes that stay null when their keys are absent.
   */
  public static class PaymentGateways {
    @SerializedName("offers")
    public List<Offer> offers;

    @SerializedName("cod")
    public PaymentMode cod;

    @SerializedName("single")
    public List<PaymentMode> single;

    @SerializedName("single_gift_card")
    public PaymentMode singleGiftCard;

    @SerializedName("multiple")
    public List<PaymentMode> multiple;
  }

  public static class Offer {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("offer_detail")
    public String offerDetail;

    @SerializedName("offer_description")
    public String offerDescription;

    @SerializedName("logo_url")
    public String logoUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;
  }

  public static class PaymentMode {
    /**
     * isEnabled and message have no key binding. PaymentMode keeps its implicit no-arg
     * constructor, so Gson runs this initializer, and isEnabled stays true unless the payload
     * carries a key spelled isEnabled.
     */
    public boolean isEnabled = true;
    public String message;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("logo_url")
    public String logoUrl;

    @SerializedName("offer_detail")
    public String offerDetail;

    @SerializedName("offer_description")
    public String offerDescription;

    @SerializedName("charge_detail")
    public String chargeDetail;

    @SerializedName("excluded_stores")
    public String excludedStores;

    @SerializedName("parent")
    public boolean parent;

  }

  @SerializedName("cart")
  public Cart cart;

  /**
   * Inside PaymentGateway, this nested Cart shadows the package-level Cart. The cart field here
   * therefore means this class, not the Cart type used by NewModel.cart.
   */
  public static class Cart {
    @SerializedName("total_payable_amount")
    public double totalPayableAmount;

    @SerializedName("gc_charges")
    public double gcCharges;

    @SerializedName("wallet_charges")
    public double walletCharges;

    @SerializedName("gateway_charges")
    public double gatewayCharges;

    @SerializedName("handling_fees")
    public double handlingFees;

    @SerializedName("total_cashback")
    public double totalCashback;

    @SerializedName("valririo_wallet_amount")
    public double valririoWalletAmount;

    @SerializedName("applied_gc_amount")
    public double appliedGcAmount;

    /**
     * The three is_*_charges_cashback flags arrive beside the gc, wallet and gateway charge
     * amounts and read false when absent.
     */
    @SerializedName("is_gc_charges_cashback")
    public boolean isGcChargesCashback;

    @SerializedName("is_wallet_charges_cashback")
    public boolean isWalletChargesCashback;

    @SerializedName("is_gateway_charges_cashback")
    public boolean isGatewayChargesCashback;

    @SerializedName("line_items")
    public List<LineItem> lineItems;

    @SerializedName("applied_gift_cards")
    public List<AppliedGiftCards> appliedGiftCards;

    @SerializedName("payment_gateway")
    public PaymentGatewayStatus paymentGatewayStatus;

    /**
     * remaining_seconds is a long count and reads 0 when the key is missing.
     */
    @SerializedName("remaining_seconds")
    public long remainingSeconds;

    public static class PaymentGatewayStatus {
      @SerializedName("status")
      public boolean status;
      @SerializedName("id")
      public int id;
      @SerializedName("message")
      public String message;
    }
  }

  @SerializedName("errors")
  public String errors;

  /**
   * Reads back only errors, matching writeToParcel, which writes only errors. The two methods must
   * change together.
   */
  protected PaymentGateway(Parcel in) {
    errors = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(errors);
  }

  public static final Creator<PaymentGateway> CREATOR = new Creator<PaymentGateway>() {
    @Override
    public PaymentGateway createFromParcel(Parcel in) {
      return new PaymentGateway(in);
    }

    @Override
    public PaymentGateway[] newArray(int size) {
      return new PaymentGateway[size];
    }
  };

}
