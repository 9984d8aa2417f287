// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.base.models;

public class SodexoCardOption extends PaymentOption {
    private String cardNumber;
    private String balance;

    public String getCardNumber() { return cardNumber; }

    public String getBalance() { return balance; }
}
