/*
 * Holds the customer, merchant, order and client-token values of a payment request, all as
 * strings. Properties with a SerializedName annotation keep that JSON key even if the property is
 * renamed. The others map to JSON keys that match their property names.
 */
package com.valririo.app.networkapi.model

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("clientId")
    private val clientId: String,
    private val amount: String,
    @SerializedName("merchantId")
    private val merchantId: String, @SerializedName("clientAuthToken")
    private val clientAuthToken: String, @SerializedName("clientAuthTokenExpiry")
    private val clientAuthTokenExpiry: String,
    private val environment: String,
    @SerializedName("lastName")
    private val lastName: String,
    private val action: String,
    @SerializedName("customerId")
    private val customerId: String,
    private val currency: String,
    @SerializedName("firstName")
    private val firstName: String,
    @SerializedName("customerPhone")
    private val customerPhone: String,
    @SerializedName("customerEmail")
    private val customerEmail: String,
    @SerializedName("orderId")
    private val orderId: String,
    private val description: String
)
