/*
 * Holds a payment order response with its status, identifiers, payment links and an optional SDK
 * payload.
 */
package com.valririo.app.networkapi.model

data class JusPayResponse(
    private val status: String,
    private val id: String,
    private val orderId: String,
    private val paymentLinks: PaymentLinks,
    private val sdkPayload: SDKPayload?
)
