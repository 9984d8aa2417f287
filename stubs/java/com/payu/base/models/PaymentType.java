// Stand-in for PayU's payment types (see com.payu.checkoutpro.PayUCheckoutPro).
package com.payu.base.models;

public enum PaymentType { CARD, NB, WALLET, UPI, EMI, SODEXO }
