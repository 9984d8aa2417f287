/*
 * Wraps the one Address the response carries under its "address" key.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressResponse {

    @Expose
    @SerializedName("address")
    private Address address;

}
