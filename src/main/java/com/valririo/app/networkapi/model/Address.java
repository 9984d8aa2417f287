/*
 * Gson model for one address object; each annotated field takes the JSON key named in its
 * SerializedName, and pinCode is parsed as a nested PinCode object.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("contact_no")
    public String contactNo;
    @SerializedName("address_detail")
    public String addressDetail;
    @SerializedName("landmark")
    public String landmark;
    @SerializedName("note")
    public String note;
    @SerializedName("state")
    public String state;
    @SerializedName("city")
    public String city;
    @SerializedName("pincode")
    public PinCode pinCode;
    @SerializedName("is_default")
    public boolean isDefault;
    /**
     * Local selection flag with no JSON key of its own, changed only through setSelected.
     */
    private boolean isSelected;
    @SerializedName("is_deliverable")
    public boolean isDeliverable;
    @SerializedName("address_type")
    public String addressType;

    /**
     * Builds an address holding only an id; every other field stays null, false or empty.
     */
    public Address(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public Address() {
    }
}
