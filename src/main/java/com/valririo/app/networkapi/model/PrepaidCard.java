/*
 * Holds card purchase data read from JSON into private fields: cart id, register, buy-now and FAQ
 * links, wallet amount and use flag, kit presence and total payable. Getters expose five of them.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidCard
{
    @Expose
    @SerializedName("cart_id")
    private int cartId;

    @Expose
    @SerializedName("register_url")
    private String registerUrl;

    @Expose
    @SerializedName("buy_now_url")
    private String buyNowUrl;

    /**
     * walletAmount and totalPayable are boxed Doubles and hasKit a boxed Boolean, so each is null
     * when its key is absent. cartId reads 0 and useWallet false in the same case.
     */
    @Expose
    @SerializedName("wallet_amount")
    private Double walletAmount;

    @Expose
    @SerializedName("use_wallet")
    private boolean useWallet;

    @Expose
    @SerializedName("faq_url")
    private String faqUrl;

    @Expose
    @SerializedName("has_kit")
    private Boolean hasKit;

    @Expose
    @SerializedName("total_payable")
    private Double totalPayable;

    public String getBuyNowUrl()
    {
        return buyNowUrl;
    }

    public int getCartId()
    {
        return cartId;
    }

    public String getFaqUrl()
    {
        return faqUrl;
    }

    /**
     * Returns the boxed value as stored. Unboxing it to a double throws NullPointerException when
     * total_payable was absent.
     */
    public Double getTotalPayable()
    {
        return totalPayable;
    }

    public Double getWalletAmount()
    {
        return walletAmount;
    }
}
