/*
 * Holds a category's payout value and link from JSON, plus the unbound isTitle and isSubTitle
 * flags and an attached PayoutDescription.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Payout {

    @SerializedName(value = "category")
    public String category;

    @SerializedName(value = "payout_value")
    public String payoutValue;

    @SerializedName(value = "category_url")
    public String categoryUrl;

    public boolean isTitle ;
    public boolean isSubTitle;
    public PayoutDescription payoutDescription ;

    @Override
    public String toString() {
        // Lists every field. payoutDescription is printed through its own toString, which
        // PayoutDescription does not override, so it shows Object's class-and-hash form, or null.
        return "Payout{" +
                "category='" + category + '\'' +
                ", payoutValue='" + payoutValue + '\'' +
                ", categoryUrl='" + categoryUrl + '\'' +
                ", isTitle=" + isTitle +
                ", isSubTitle=" + isSubTitle +
                ", payoutDescription=" + payoutDescription +
                '}';
    }
}
