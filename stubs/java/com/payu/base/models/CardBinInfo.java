// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.base.models;

public class CardBinInfo {
    private CardScheme cardScheme;
    private String cardCategory;

    public CardScheme getCardScheme() { return cardScheme; }

    public void setCardCategory(String cardCategory) { this.cardCategory = cardCategory; }
}
