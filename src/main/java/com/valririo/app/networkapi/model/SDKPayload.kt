/*
 * Holds a request id, a service name and the Payload sent to the payment SDK.
 */
package com.valririo.app.networkapi.model

import com.google.gson.annotations.SerializedName

data class SDKPayload(
    @SerializedName("requestId")
    private val requestId: String,
    private val service: String,
    private val payload: Payload
)
