/*
 * Holds one payment offer's title, terms, and start and end times as Strings, plus the gateway's
 * logo and title.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class PaymentOffer {
    /**
     * Within PaymentOffer, this inner PaymentGateway shadows the package-level PaymentGateway
     * class, so the paymentGateway field uses only logo and title.
     */
    public class PaymentGateway {
        @SerializedName("logo") public String logo; @SerializedName("title") public String title;
    }

    @SerializedName("payment_gateway") public PaymentGateway paymentGateway;
    @SerializedName("terms") public String terms; @SerializedName("end_at") public String endAt;
    @SerializedName("start_at") public String startAt; @SerializedName("title") public String title;

}
