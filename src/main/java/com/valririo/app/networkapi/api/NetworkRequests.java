/*
 * Sends the prepaid-card, kit, address, cart, load-money, enquiry and KYC requests of the app,
 * each as one asynchronous call, and hands each reply or ApiError to a caller-supplied listener.
 * Every request method gets a service proxy from ApiClient, either createApi or createPrepaidApi
 * depending on the method, enqueues the call, and forwards the result from an anonymous
 * ApiCallback. Callers first install listeners with chained setters that return this, then issue
 * requests. Positions, pages, kit ids, flags and OTPs given to a request are captured by its
 * callback and handed back unchanged, so the caller can match a reply to the request that produced
 * it.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.PrepaidCardApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.AllKitResponse;
import com.valririo.app.networkapi.model.KitDetail;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.PrepaidCardUser;
import com.valririo.app.networkapi.utils.FormDataMap;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request method sends one asynchronous call and reports to one listener field. The field is
 * read when the reply arrives, not when the call starts, so replacing a listener mid-flight sends
 * that reply to the new one. A listener must be set before its request completes; only
 * deleteCart checks for null.
 */
public class NetworkRequests {

    /**
     * Shared by sendKitOtp and sendPrepaidOtp. Both report failures to onStatusError, so the listener
     * cannot tell from the error which call failed.
     */
    public interface StatusListener{
        /**
         * The second argument is not always an OTP: sendKitOtp passes the kit id it was given,
         * while sendPrepaidOtp passes the OTP it sent.
         */
        public void onSuccess(Model data, String otp);
        public void onStatusError(ApiError error);
    }
    /**
     * Only submitKitCardDetails reports to this listener.
     */
    public interface DataListener{
        void onSuccess(Model data);
        void onError(ApiError error);
    }
    /**
     * Each listener field starts null and is set only through its setter; a request whose field is
     * still null when its reply arrives dereferences null.
     */
    private AddressListener addressListener;
    private KitListListener kitListListener;
    private DataListener dataListener;
    private SimpleResultListener simpleListener;
    private OptionalListener optionalListener;
    private EnquiryListener enquiryListener;
    private KitDetailListener kitDetailListener;
    private StatusListener statusListener;
    private LoadMoneyListener loadMoneyListener;
    private KycUrlListener kycListener;
    private UsageListener usageListener;
    private PrepaidCardsListener prepaidCardsListener;
    /**
     * Read only by fetchPincode; fetchNewPrepaidCard takes its own listener as a parameter that
     * hides this field.
     */
    private ApiResultListener<Model> callback;
    private CardUserListener cardUserListener;
    /**
     * pos is the value passed to createPrepaidCardUser, echoed on both paths so the caller can
     * tell which item the reply belongs to.
     */
    public interface CardUserListener{
        void onCardUser(PrepaidCardUser user, int pos);
        void onCardUserError(ApiError err, int pos);
    }
    /**
     * Filled only by fetchPrepaidCards.
     */
    public interface PrepaidCardsListener{
        void onPrepaidCardsLoaded(Model data);
        void onPrepaidCardsError(ApiError error);
    }
    /**
     * Filled only by fetchFullKycStatus, which sends the URL string taken from the reply rather
     * than the whole model.
     */
    public interface KycUrlListener{
        void onKycUrlError(ApiError error);
        void onKycUrl(String url);
    }
    /**
     * Two independent requests share this listener: fetchLoadMoneyCart uses the cart methods and
     * loadMoney uses the load-money methods.
     */
    public interface LoadMoneyListener{
        void onLoadMoneyError(ApiError error);
        void onLoadMoneyCartError(ApiError error);
        void onLoadMoneyCart(Model model);
        void onMoneyLoaded(Model model);
    }
    /**
     * Filled by flagKit, fetchKitDetail and fetchKitSummary. flagged is false except for flagKit,
     * which echoes its own flag. All three report failures to onKitDetailError.
     */
    public interface KitDetailListener{
        void onKitDetail(KitDetail detail, boolean flagged);
        void onKitDetailError(ApiError error);
    }
    /**
     * Filled only by submitEnquiry.
     */
    public interface EnquiryListener{
        void onSuccess(Model data);
        void onEnquiryError(ApiError error);
    }
    /**
     * The listener for deleteCart, the one request that may be issued with no listener installed.
     */
    public interface OptionalListener{
        void onSuccess(Model data);
        void onError(ApiError error);
    }
    /**
     * isEnabled echoes the state setUsageEnabled asked for on both paths, so the caller can revert
     * a toggle on error; a null reply also arrives at onError.
     */
    public interface UsageListener {
        void onSuccess(Model data, boolean isEnabled);
        void onError(ApiError error, boolean isEnabled);
    }
    /**
     * Filled only by submitSupportTicket.
     */
    public interface SimpleResultListener {
        void onSuccess(Model data);
        void onError(ApiError error);
    }
    /**
     * Shared by fetchKitTypes and fetchAllKits; the page argument is the only way to tell the two
     * replies apart.
     */
    public interface KitListListener{
        void onKitList(AllKitResponse kits, int page);
        void onKitListError(ApiError error, int page);
    }

    /**
     * Each address request reports to its own pair of methods: updateAddress uses
     * onAddressUpdated/onAddressUpdateError, addAddress uses
     * onAddressAdded/onAddressAddError, deleteAddress uses onAddressDeleted/onAddressDeleteError,
     * and fetchAddresses uses onAddressesLoaded/onAddressesLoadError.
     */
    public interface AddressListener{
        void onAddressDeleteError(ApiError error);
        void onAddressAdded(Model data);
        void onAddressUpdated(Model data, int position);
        void onAddressDeleted(Model data, int position);
        void onAddressesLoaded(Model data);
        void onAddressesLoadError(ApiError error);
        void onAddressUpdateError(ApiError error);
        void onAddressAddError(ApiError error);
    }

    /**
     * Reports to the callback field with -1 as the first argument and 214 as the last on both
     * paths; the error path also passes err.getMessage() as the message.
     */
    public void fetchPincode(String pincode){
        ApiClient.createApi(PrepaidCardApi.class)
                .getPincode(pincode)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                callback.onSuccess(-1, data, 214);
            }

            @Override
            public void onFailure(ApiError err) {
                callback.onError(-1, err.getMessage(), err, 214);
            }
        });
    }

    public void fetchPrepaidCards(){
        ApiClient.createApi(PrepaidCardApi.class)
                .getPrepaidCards()
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                prepaidCardsListener.onPrepaidCardsLoaded(data);
            }

            @Override
            public void onFailure(ApiError err) {
                prepaidCardsListener.onPrepaidCardsError(err);
            }
        });
    }

    /**
     * Unlike fetchPincode, this passes -1 in both the first and last positions and an empty string
     * as the error message, and it uses the raw ApiResultListener type.
     */
    public void fetchNewPrepaidCard(final ApiResultListener callback){
        ApiClient.createApi(PrepaidCardApi.class)
                .getNewPrepaidCard()
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                callback.onSuccess(-1, data, -1);
            }

            @Override
            public void onFailure(ApiError err) {
                callback.onError(-1, "", err, -1);
            }
        });
    }

    public void fetchLoadMoneyCart(boolean all, double amount){
        // The amount is cast to int before sending, which drops the fraction toward zero: 99.99 is
        // sent as 99 and -0.5 as 0.
        ApiClient.createApi(PrepaidCardApi.class)
                .loadMoneyCart(all, (int)amount)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                loadMoneyListener.onLoadMoneyCart(data);
            }

            @Override
            public void onFailure(ApiError err) {
                loadMoneyListener.onLoadMoneyCartError(err);
            }
        });
    }
    /**
     * The map is forwarded as the request payload without being read or changed here.
     */
    public void loadMoney(final HashMap<String, String> params){
        ApiClient.createApi(PrepaidCardApi.class)
                .loadMoney(params)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                loadMoneyListener.onMoneyLoaded(data);
            }

            @Override
            public void onFailure(ApiError err) {
                loadMoneyListener.onLoadMoneyError(err);
            }
        });
    }

    /**
     * Goes through createPrepaidApi, and on success passes only data.getPrepaidCardUser() to the
     * listener, not the whole model.
     */
    public void createPrepaidCardUser(HashMap<String, String> params, final int pos) {
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .createPrepaidCardUser(params)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                cardUserListener.onCardUser(data.getPrepaidCardUser(), pos);
            }

            @Override
            public void onFailure(ApiError err) {
                cardUserListener.onCardUserError(err, pos);
            }
        });
    }

    public void submitEnquiry(HashMap<String, String> params) {
        ApiClient.createApi(PrepaidCardApi.class)
                .submitEnquiry(params)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                enquiryListener.onSuccess(data);
            }

            @Override
            public void onFailure(ApiError err) {
                enquiryListener.onEnquiryError(err);
            }
        });
    }

    public void sendKitOtp(final String kitId, boolean resend) {
        // resend is only sent with the request; the callback captures kitId and echoes it as the
        // second argument of onSuccess.
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .sendKitOtp(kitId, resend)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                statusListener.onSuccess(data, kitId);
            }

            @Override
            public void onFailure(ApiError err) {
                statusListener.onStatusError(err);
            }
        });
    }
    /**
     * mobileNo is only sent, while otp is both sent and echoed back to StatusListener.onSuccess.
     */
    public void sendPrepaidOtp(final String kitId, final String otp, String mobileNo) {
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .sendPrepaidOtp(kitId, otp, mobileNo)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                statusListener.onSuccess(data, otp);
            }

            @Override
            public void onFailure(ApiError err) {
                statusListener.onStatusError(err);
            }
        });
    }
    /**
     * addressId only selects which address is updated. The listener receives position in its
     * place, and failures go to onAddressUpdateError.
     */
    public void updateAddress(final int addressId, FormDataMap formData, final int position) {
        ApiClient.createApi(PrepaidCardApi.class)
                .updateAddress(addressId, formData)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                addressListener.onAddressUpdated(data, position);
            }
            @Override
            public void onFailure(ApiError err) {
                addressListener.onAddressUpdateError(err);
            }
        });
    }

    /**
     * The boolean flag is never sent to the server; it is only echoed to onKitDetail so the caller
     * knows which state was requested.
     */
    public void flagKit(String kitId, String issue, String reason, final boolean flag) {
        // issue goes under the key "flag" and reason under "reason", so a call with issue "lost"
        // and reason "stolen" sends {flag=lost, reason=stolen}.
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", issue);
        params.put("reason", reason);
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .updateKitDetails(kitId, params)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                kitDetailListener.onKitDetail(data.getKitDetail(), flag);
            }

            @Override
            public void onFailure(ApiError err) {
                kitDetailListener.onKitDetailError(err);
            }
        });
    }

    /**
     * Success and failure go to onAddressAdded and onAddressAddError; no position is carried,
     * unlike update and delete.
     */
    public void addAddress(FormDataMap params){
        ApiClient.createApi(PrepaidCardApi.class)
                .addAddress(params)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                addressListener.onAddressAdded(data);
            }

            @Override
            public void onFailure(ApiError err) {
                addressListener.onAddressAddError(err);
            }
        });
    }
    /**
     * Builds a JSON body by hand instead of a form map: isEnabled true gives
     * {"usage_type":"ecom","status":"enable"}, false gives status "disable"; usage_type is fixed.
     */
    public void setUsageEnabled(String kitId, final boolean isEnabled) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("usage_type", "ecom");
            json.put("status", isEnabled ? "enable" : "disable");
            // The body is sent as UTF-8 JSON, matching the JSONObject string built above.
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // Uses the OkHttp 3 RequestBody.create(MediaType, String) overload, which encodes the
            // string with the charset named in the media type.
            RequestBody body = RequestBody.create(JSON, json.toString());
            ApiClient.createPrepaidApi(PrepaidCardApi.class)
                    .updateCardPreference(kitId, body)
                    .enqueue(new ApiCallback<Model>() {
                @Override
                public void onSuccess(Model data) {
                    // A successful call with an empty body is turned into an ApiError from
                    // ApiError.nullResponse, so the listener sees an error instead of a null
                    // model.
                    if(data == null) {
                        ApiError error = ApiError.nullResponse();
                        usageListener.onError(error, isEnabled);
                    } else {
                        usageListener.onSuccess(data, isEnabled);
                    }
                }

                @Override
                public void onFailure(ApiError err) {
                    usageListener.onError(err, isEnabled);
                }
            });
        } catch (JSONException e) {
            // If building the JSON throws, the exception is only printed: no request is enqueued
            // and no listener method is called.
            e.printStackTrace();
        }
    }
    /**
     * Form fields go through unchanged; the result reaches simpleListener.
     */
    public void submitSupportTicket(FormDataMap params) {
        ApiClient.createApi(PrepaidCardApi.class)
                .submitSupportTicket(params)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                simpleListener.onSuccess(data);
            }

            @Override
            public void onFailure(ApiError err) {
                simpleListener.onError(err);
            }
        });
    }
    /**
     * position is returned unchanged to onAddressDeleted. Failures go to onAddressDeleteError.
     */
    public void deleteAddress(int id, final int position){
        // The id is the only value sent; position is captured for the listener and is never sent.
        ApiClient.createApi(PrepaidCardApi.class)
                .deleteAddress(id)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                addressListener.onAddressDeleted(data, position);
            }

            @Override
            public void onFailure(ApiError err) {
                addressListener.onAddressDeleteError(err);
            }
        });
    }

    /**
     * The request carries no parameters; the reply model is passed on as received.
     */
    public void deleteCart() {
        ApiClient.createApi(PrepaidCardApi.class)
                .deleteCart()
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                if (optionalListener != null ) {
                    optionalListener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(ApiError err) {
                if (optionalListener != null) {
                    optionalListener.onError(err);
                }
            }
        });
    }

    /**
     * filter, when not null, wins; otherwise month and date are sent as from_date and to_date only
     * if both are non-null.
     */
    public void fetchKitDetail(String kitId, String filter, String month, String date) {
        // With filter null, month "a" and date null, neither branch adds a key, so the request
        // goes out with an empty map and no date range.
        HashMap<String, String> params = new HashMap<>();
        if(filter != null) {
            params.put("month_filter", filter);
        } else if(month != null && date != null) {
            params.put("from_date", month);
            params.put("to_date", date);
        }
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .getKitDetail(kitId, params)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                // flagged is always false here because this request changes no flag; only flagKit
                // reports a real flag value.
                kitDetailListener.onKitDetail(data.getKitDetail(), false);
            }

            @Override
            public void onFailure(ApiError err) {
                kitDetailListener.onKitDetailError(err);
            }
        });
    }

    /**
     * Loads the whole address list in one call; no paging or position is involved.
     */
    public void fetchAddresses(){
        ApiClient.createApi(PrepaidCardApi.class)
                .getAddresses()
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                addressListener.onAddressesLoaded(data);
            }

            @Override
            public void onFailure(ApiError err) {
                addressListener.onAddressesLoadError(err);
            }
        });
    }
    /**
     * -1 is passed as the page on both paths to mark an unpaged request, distinct from
     * fetchAllKits replies.
     */
    public void fetchKitTypes(String productId) {
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .getKitTypes(productId)
                .enqueue(new ApiCallback<AllKitResponse>() {
            @Override
            public void onSuccess(AllKitResponse data) {
                kitListListener.onKitList(data, -1);
            }

            @Override
            public void onFailure(ApiError err) {
                kitListListener.onKitListError(err, -1);
            }
        });
    }
    /**
     * The page size is fixed at 10 and the page number is echoed back so the caller can append or
     * replace its list; page 2 asks for items 11 to 20 if pages start at 1.
     */
    public void fetchAllKits(String productId, final int page) {
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .getAllKits(productId, page, 10)
                .enqueue(new ApiCallback<AllKitResponse>() {
            @Override
            public void onSuccess(AllKitResponse data) {
                kitListListener.onKitList(data, page);
            }

            @Override
            public void onFailure(ApiError err) {
                kitListListener.onKitListError(err, page);
            }
        });
    }
    /**
     * details is passed to the API as a single string; any encoding of the card fields is up to
     * the caller.
     */
    public void submitKitCardDetails(String kitId, String details) {
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .submitKitCardDetails(kitId, details)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                dataListener.onSuccess(data);
            }

            @Override
            public void onFailure(ApiError err) {
                dataListener.onError(err);

            }
        });
    }
    /**
     * Replies arrive at the same onKitDetail as fetchKitDetail with flagged false, so a caller
     * issuing both at once cannot tell the replies apart.
     */
    public void fetchKitSummary(String kitId) {
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .getKitSummary(kitId)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                kitDetailListener.onKitDetail(data.getKitDetail(), false);
            }

            @Override
            public void onFailure(ApiError err) {
                kitDetailListener.onKitDetailError(err);
            }
        });
    }
    /**
     * Reads the public kycUrl field of the reply directly rather than a whole model.
     */
    public void fetchFullKycStatus() {
        ApiClient.createPrepaidApi(PrepaidCardApi.class)
                .getFullKycStatus()
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                // An empty kycUrl triggers no callback at all, so the caller gets neither onKycUrl
                // nor onKycUrlError in that case.
                if (data.kycUrl.length() > 0) {
                    kycListener.onKycUrl(data.kycUrl);
                }
            }

            @Override
            public void onFailure(ApiError err) {
                // Transport or server failures still reach onKycUrlError, unlike an empty URL on
                // the success path.
                kycListener.onKycUrlError(err);
            }
        });
    }

    /**
     * Each setter returns this so listeners can be chained before requests are issued, e.g. new
     * NetworkRequests().setAddressListener(a).setKitListListener(k).
     */
    public NetworkRequests setAddressListener(AddressListener listener){
        this.addressListener = listener;
        return this;
    }
    /**
     * The same KitListListener receives both fetchKitTypes replies (page -1) and fetchAllKits
     * replies (the requested page).
     */
    public NetworkRequests  setKitListListener(KitListListener listener) {
        this.kitListListener = listener;
        return this;
    }
    /**
     * Used by submitKitCardDetails only.
     */
    public NetworkRequests setDataListener(DataListener listener) {
        this.dataListener = listener;
        return this;
    }
    /**
     * Set this before setUsageEnabled; both its success and error paths call it.
     */
    public NetworkRequests setUsageListener(UsageListener listener) {
        this.usageListener = listener;
        return this;
    }
    public NetworkRequests setSimpleListener(SimpleResultListener listener) {
        this.simpleListener = listener;
        return this;
    }
    /**
     * Leaving this unset makes deleteCart replies go nowhere.
     */
    public NetworkRequests setOptionalListener(OptionalListener listener) {
        this.optionalListener = listener;
        return this;
    }

    public NetworkRequests setEnquiryListener(EnquiryListener listener) {
        this.enquiryListener = listener;
        return this;
    }
    /**
     * Shared by flagKit, fetchKitDetail and fetchKitSummary, so one listener sees all three kinds
     * of kit reply.
     */
    public NetworkRequests setKitDetailListener(KitDetailListener listener) {
        this.kitDetailListener = listener;
        return this;
    }

    /**
     * Stored in the field kycListener, which fetchFullKycStatus reads.
     */
    public NetworkRequests setKycUrlListener(KycUrlListener listener) {
        this.kycListener = listener;
        return this;
    }
    /**
     * One listener must handle both the cart and the load-money replies.
     */
    public NetworkRequests setLoadMoneyListener(LoadMoneyListener listener) {
        this.loadMoneyListener = listener;
        return this;
    }
    /**
     * One listener serves both sendKitOtp and sendPrepaidOtp.
     */
    public NetworkRequests setStatusListener(StatusListener listener) {
        this.statusListener = listener;
        return this;
    }
    /**
     * Only fetchPincode reads this field; fetchNewPrepaidCard ignores it.
     */
    public NetworkRequests setCallback(ApiResultListener<Model> listener) {
        this.callback = listener;
        return this;
    }
    /**
     * This stores into prepaidCardsListener, which fetchPrepaidCards uses.
     */
    public NetworkRequests setPrepaidCardsListener(PrepaidCardsListener listener) {
        this.prepaidCardsListener = listener;
        return this;
    }
    /**
     * Used by createPrepaidCardUser, which calls it with the position given to that request.
     */
    public NetworkRequests setCardUserListener(CardUserListener listener) {
        this.cardUserListener = listener;
        return this;
    }
}
