// Stand-in for PayU's card types (see com.payu.checkoutpro.PayUCheckoutPro).
package com.payu.base.models;

public enum CardType { CC, DC }
