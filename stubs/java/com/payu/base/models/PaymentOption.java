// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.base.models;

public class PaymentOption {
    private String bankName;
    private CardBinInfo cardBinInfo;

    public String getBankName() { return bankName; }

    public CardBinInfo getCardBinInfo() { return cardBinInfo; }

    public void setCardBinInfo(CardBinInfo cardBinInfo) { this.cardBinInfo = cardBinInfo; }
}
