/*
 * Declares Retrofit endpoints for the gamification summary, coin transactions and redemption, and
 * quests. Each method yields an ApiCall built from its annotations against the base URL.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import java.util.Map;

import retrofit2.http.*;

public interface GamificationService {

    @GET("gamification.json?device_type=android")
    ApiCall<Model> getGamification();

    /**
     * Takes page before per_page, unlike the paging calls in the address and referral services.
     */
    @GET("gamification/zingcoin-transactions.json?device_type=android")
    ApiCall<Model> getZingcoinTransactions(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * The form body comes entirely from the map, and each entry becomes one url-encoded field.
     * Retrofit rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("gamification/redeem-zingcoin.json?device_type=android")
    ApiCall<Model> redeemZingcoin(@FieldMap Map<String, String> params);

    @GET("quests.json?device_type=android")
    ApiCall<Model> getQuests(@Query("view_all") String view_all);

    @GET("quests/{quest_id}.json?device_type=android")
    ApiCall<Model> getQuest(@Path("quest_id") String quest_id);

    /**
     * The placeholder is user_quest_id but the Java parameter is quest_id, and only the annotation
     * value decides where the string goes.
     */
    @GET("user-quests/{user_quest_id}.json?device_type=android")
    ApiCall<Model> getUserQuest(@Path("user_quest_id") String quest_id);

    @POST("quests/{quest_id}/opt-in.json?device_type=android")
    ApiCall<Model> optInQuest(@Path("quest_id") int quest_id);

    @GET("quests/completed-quests.json?device_type=android")
    ApiCall<Model> getCompletedQuests(@Query("page") int page, @Query("per_page") int per_page);

}
