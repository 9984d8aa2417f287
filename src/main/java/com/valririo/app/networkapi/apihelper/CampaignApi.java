/*
 * Retrofit interface for the occasions list and detail GETs and for the ipl GET and bid POST, both
 * of which parse into the same campaign data type.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.networkapi.model.Model;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CampaignApi {
    @GET("occasions.json?device_type=android")
    ApiCall<Model> getOccasions();

    /**
     * The slug is URL-encoded into the path, so a slash in it becomes %2F, and a null slug makes
     * Retrofit throw.
     */
    @GET("occasions/{slug}.json?device_type=android")
    ApiCall<Model> getOccasion(@Path("slug") String slug);

    @GET("ipl.json?device_type=android")
    ApiCall<IplCampaignData> getIplCampaign();

    /**
     * A null team id leaves the field out of the form body.
     */
    @FormUrlEncoded
    @POST("campaigns/ipl-bid.json?device_type=android")
    ApiCall<IplCampaignData> placeIplBid(@Field("team_id") String teamId);
}
