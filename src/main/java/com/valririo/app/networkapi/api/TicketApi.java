/*
 * Reads, replies to and creates support tickets through SupportApi and SupportService. Results go
 * to three receivers, each set by a chainable setter. The ApiResultListener gets ticket lists and
 * single tickets, TicketCallbacks gets the result of a reply, and TicketTextCallbacks gets the raw
 * text returned when a ticket is created. A successful call with a null body becomes an
 * ApiError.nullResponse error, so onSuccess never receives a null model. Each receiver is read
 * with no null guard, so it must be set before its request responds.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.SupportApi;
import com.valririo.app.networkapi.apihelper.SupportService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.TicketReply;
import com.valririo.app.networkapi.utils.FormDataMap;

import java.io.IOException;

import okhttp3.ResponseBody;

public class TicketApi {
    private TicketCallbacks ticketCallbacks;
    private TicketTextCallbacks textCallbacks;
    private ApiResultListener<Model> listener;

    public interface TicketCallbacks {
        void onTicketReply(TicketReply ticketReply);
        void onTicketError(String error);
    }

    public interface TicketTextCallbacks {
        void onTextLoaded(String url);
        void onTextError(String error);
    }

    public TicketApi setTicketCallbacks(TicketCallbacks ticketCallbacks) {
        this.ticketCallbacks = ticketCallbacks;
        return this;
    }

    public TicketApi setTextCallbacks(TicketTextCallbacks textCallbacks) {
        this.textCallbacks = textCallbacks;
        return this;
    }

    public TicketApi setListener(ApiResultListener<Model> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A status of 0 selects open tickets and 1 selects closed tickets. For any other value no
     * request is made and no callback fires. The status is echoed back as the requestId on success
     * and on failure, so a caller showing both lists can tell the responses apart.
     */
    public void fetchTickets(final int status) {
        ApiCall<Model> openTickets = null;
            if(status == 0)
                openTickets = ApiClient.createApi(SupportApi.class).getOpenTickets();
            else if(status == 1)
                openTickets = ApiClient.createApi(SupportApi.class).getClosedTickets();
            if(openTickets == null) return;
                openTickets.enqueue(new ApiCallback<Model>(){
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            ApiError error = ApiError.nullResponse();
                            // This null-body error carries requestId -1 and not the status, unlike
                            // the other two outcomes of this method.
                            listener.onError(1, error.getMessage(), error, -1);
                            return;
                        }
                        listener.onSuccess(1, model, status);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        listener.onError(1, error.getMessage(), error, status);
                    }
                });
    }

    /**
     * Loads one ticket by id. It is reported as page 1 with requestId -1.
     */
    public void fetchTicket(long ticketId) {
        ApiClient.createApi(SupportApi.class).getSupportTicket(ticketId).enqueue(new ApiCallback<Model>(){

            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    listener.onError(1, error.getMessage(), error, -1);
                    return;
                }
                listener.onSuccess(1, model, -1);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onError(1, error.getMessage(), error, -1);
            }
        });
    }

    /**
     * The caller passes form first, but the service method takes the ticket id first. The reply
     * model goes to onTicketReply without a null check.
     */
    public void replyToTicket(FormDataMap form, long ticketId) {
        ApiClient.createApi(SupportApi.class).addTicketNote(ticketId, form).enqueue(new ApiCallback<TicketReply>(){

            @Override
            public void onSuccess(TicketReply model) {
                ticketCallbacks.onTicketReply(model);
            }

            @Override
            public void onFailure(ApiError error) {
                ticketCallbacks.onTicketError(error.getMessage());
            }
        });
    }

    /**
     * Creates the ticket through SupportService, not SupportApi. The response body is returned as
     * text through onTextLoaded.
     */
    public void submitTicket(FormDataMap map)
    {
        ApiClient.createApi(SupportService.class).createSupportTicket(map).enqueue(new ApiCallback<ResponseBody>()
        {

            @Override
            public void onSuccess(ResponseBody value) {
                try
                {
                    textCallbacks.onTextLoaded(value.string());

                } catch (IOException e)
                {
                    // If reading the body fails, the failure is reported with the nullResponse
                    // message, as in the other text-returning calls.
                    e.printStackTrace();
                    ApiError error = ApiError.nullResponse();
                    textCallbacks.onTextError(error.getMessage());
                }
            }

            @Override
            public void onFailure(ApiError error) {
                textCallbacks.onTextError(error.getMessage());
            }
        });
    }
}
