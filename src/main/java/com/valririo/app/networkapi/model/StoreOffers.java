/*
 * Gson wrapper whose payment_gateways key fills one PaymentGateWayOffer.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class StoreOffers{

	@SerializedName("payment_gateways")
	public PaymentGateWayOffer paymentGateWays;

}
