/*
 * Reads a status string, a long order_id and an is_gb flag from a JSON response.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class PayuReturnResponse {

  @SerializedName("status")
  public String status;

  @SerializedName("order_id")
  public long orderId;

  @SerializedName("is_gb")
  public boolean isGb;
}
