/*
 * Holds store details read from JSON: name, image, payout text, affiliate link, app and mobile
 * tracking flags, a hiding time, an active-user flag and a list of package names.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Zinni {

    @SerializedName("store_name")
    public String storeName;
    @SerializedName("mobile_tracking")
    public boolean mobileTracking;
    @SerializedName("payout")
    public String payout;
    @SerializedName("app_tracking")
    public boolean appTracking;
    @SerializedName("store_image")
    public String storeImage;
    @SerializedName("zinni_hiding_time")
    public int zinniHidingTime;
    @SerializedName("active_user")
    public boolean activeUser;
    @SerializedName("package_names")
    public List<String> packageNames;
    @SerializedName("affiliate_link")
    public String affiliateLink;

}
