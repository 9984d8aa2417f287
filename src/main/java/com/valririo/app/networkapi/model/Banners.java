/*
 * Banner with a link and a mobile image taken from JSON.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Banners {

    /**
     * Has no JSON key of its own and starts false.
     */
    public boolean isSurveyBanner = false;

    @SerializedName("url")
    public String url;
    @SerializedName("mobile_image")
    public String mobileImage;
}
