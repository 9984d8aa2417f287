/*
 * Holds a web payment link and its expiry, both as strings.
 */
package com.valririo.app.networkapi.model

data class PaymentLinks(
    private val web: String,
    private val expiry: String
)
