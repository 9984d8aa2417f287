// Stand-in for Razorpay's payment result (see com.razorpay.Checkout).
package com.razorpay;

public class PaymentData {
    private String paymentId, orderId, signature;

    public String getPaymentId() { return paymentId; }

    public String getOrderId() { return orderId; }

    public String getSignature() { return signature; }
}
