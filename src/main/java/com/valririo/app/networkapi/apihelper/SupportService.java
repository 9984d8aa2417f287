/*
 * Declares Retrofit endpoints that create a support ticket as multipart form data and read missing
 * and rejected cashback records.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.MissingCashback;
import com.valririo.app.networkapi.model.RejectedCashback;
import com.valririo.app.networkapi.utils.FormDataMap;

import okhttp3.ResponseBody;
import retrofit2.http.*;

public interface SupportService {

	@Multipart
    @POST("support/tickets.json?device_type=android")
	ApiCall<ResponseBody> createSupportTicket(@PartMap FormDataMap formData);

	/**
	 * Shares its path with getMissingCashbackRecordsByTracking, and a null store is left out of
	 * the query.
	 */
	@GET("support/missing_cashback_records.json?device_type=android")
	ApiCall<MissingCashback> getMissingCashbackRecords(@Query("store") String store);

	@GET("support/rejected_transactions/{id}.json?device_type=android")
	ApiCall<RejectedCashback> getRejectedTransaction(@Path("id") int id);

	/**
	 * Adds tracking to the same query, so store "x" with tracking 1 yields
	 * device_type=android&store=x&tracking=1.
	 */
	@GET("support/missing_cashback_records.json?device_type=android")
	ApiCall<MissingCashback> getMissingCashbackRecordsByTracking(@Query("store") String store, @Query("tracking") int tracking);

	@GET("support/rejected_cashback.json?device_type=android")
	ApiCall<RejectedCashback> getRejectedCashback();

	@GET("support/missing_cashback.json?device_type=android")
	ApiCall<MissingCashback> getMissingCashback();

}
