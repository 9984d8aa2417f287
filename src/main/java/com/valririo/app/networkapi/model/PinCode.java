/*
 * Maps a pin code record with its numeric id, city and state. pin is a String, so leading zeros
 * survive.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class PinCode {
    @SerializedName("id")
    public int id;
    @SerializedName("pin")
    public String pin;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
}
