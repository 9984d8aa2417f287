/*
 * Retrofit interface for support tickets: posting a multipart note to a ticket and reading open,
 * closed or single tickets.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.TicketReply;
import com.valririo.app.networkapi.utils.FormDataMap;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface SupportApi {

    /**
     * The long ticket id fills the path, and each entry of the map becomes one multipart part.
     */
    @Multipart
    @POST("support/tickets/{id}/notes.json")
    ApiCall<TicketReply> addTicketNote(@Path("id") long id, @PartMap FormDataMap map);

    @GET("support/open-tickets.json?device_type=android")
    ApiCall<Model> getOpenTickets();

    @GET("support/closed-tickets.json?device_type=android")
    ApiCall<Model> getClosedTickets();

    /**
     * The long id is written into the path as decimal text.
     */
    @GET("support/tickets/{id}.json?device_type=android")
    ApiCall<Model> getSupportTicket(@Path("id") long id);
}
