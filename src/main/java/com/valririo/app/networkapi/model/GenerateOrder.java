/*
 * Models the JSON answer to an order request as Gson reads it. The top object holds a PlaceOrder,
 * a redirect flag and an errors string, and PlaceOrder in turn nests a Payload of flat string
 * fields and an SdkPayload holding a free-form JSON object. None of these classes parse or check
 * values: they hold whatever Gson binds from the key in each @SerializedName, or from the field
 * name where there is none. Payload and SdkPayload are also Parcelable, so they can be put into an
 * Intent or Bundle. Each one rebuilds itself by reading the parcel in exactly the order its
 * writeToParcel wrote it.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

/**
 * Top-level result. Gson leaves any key that is absent from the JSON at its Java default, so a
 * missing "order" gives a null generateOrder and a missing "redirect_pg" gives false.
 */
public class GenerateOrder {

    @SerializedName("order")
    public PlaceOrder generateOrder;
    @SerializedName("redirect_pg")
    public boolean redirect;
    /**
     * Separate from PlaceOrder.errors, which is bound from an "errors" key one level down inside
     * "order"; a response may set either, both or neither.
     */
    @SerializedName("errors")
    public String errors;

    /**
     * Order details from the "order" object. It has only the implicit no-argument constructor, so
     * Gson builds it directly, and any number or flag missing from the JSON reads as 0 or false
     * rather than failing.
     */
    public static class PlaceOrder {

        @SerializedName("id")
        public long orderId;
        @SerializedName("amount")
        public String amount;
        @SerializedName("checkout_url")
        public String checkoutUrl;
        @SerializedName("approval_url")
        public String approvalUrl;
        @SerializedName("enforce_paymethod")
        public String bankCode;
        @SerializedName("callback_url")
        public String callbackUrl;
        @SerializedName("key")
        public String key;
        @SerializedName("salt")
        public String salt;
        @SerializedName("txnid")
        public String txnid;
        @SerializedName("txn_token")
        public String txnToken;
        @SerializedName("payment_gateway_name")
        public String paymentGatewayName;
        @SerializedName("productinfo")
        public String productinfo;
        @SerializedName("email")
        public String email;
        @SerializedName("firstname")
        public String firstname;
        @SerializedName("phone")
        public String phone;
        @SerializedName("udf1")
        public String udf1;
        @SerializedName("udf2")
        public String udf2;
        @SerializedName("hash")
        public String hash;
        @SerializedName("errors")
        public String errors;
        @SerializedName("payload")
        public Payload payload;
        public SdkPayload sdkPayload;
        @SerializedName("sdk_hash")
        public String sdkHash;
        @SerializedName("delete_hash")
        public String deleteHash;
        @SerializedName("vas_hash")
        public String vasHash;
        /**
         * Primitive booleans cannot tell a missing key from an explicit false; both read as false.
         */
        @SerializedName("is_gb")
        public boolean isGb;
        @SerializedName("user_credential")
        public String userCredential;
        @SerializedName("full_paid")
        public boolean fullPaid;
        /**
         * Plain ints: a missing key and an explicit 0 look the same to callers, so a caller cannot
         * tell from these fields alone whether the server sent a value.
         */
        @SerializedName("interval_seconds")
        public int intervalSeconds;
        @SerializedName("upi_expiry_seconds")
        public int UPIExpirySeconds;

        /**
         * Each of the String getters from here to getUserCredential maps both null and "" to "",
         * so callers can concatenate or compare the result without a null check. For example, JSON
         * with "amount": null or no amount key at all yields "" here.
         */
        public String getAmount() {
            return TextUtils.isEmpty(amount) ? "" : amount;
        }

        public String getKey() {
            return TextUtils.isEmpty(key) ? "" : key;
        }

        public String getTxnId() {
            return TextUtils.isEmpty(txnid) ? "" : txnid;
        }

        public String getUdf1() {
            return TextUtils.isEmpty(udf1) ? "" : udf1;
        }

        public String getProductInfo() {
            return TextUtils.isEmpty(productinfo) ? "" : productinfo;
        }

        public String getUdf2() {
            return TextUtils.isEmpty(udf2) ? "" : udf2;
        }

        public String getUserCredential() {
            return TextUtils.isEmpty(userCredential) ? "" : userCredential;
        }

        /**
         * Unlike the getters above, this returns the value bound from "enforce_paymethod" as
         * stored, so it is null when that key is absent.
         */
        public String getBankCode() {
            return bankCode;
        }

        /**
         * Declared after the methods but bound like any other field, from
         * "reloadable_card_exists"; it defaults to false when missing.
         */
        @SerializedName("reloadable_card_exists")
        public boolean isReloadableCardExists;

    }

    /**
     * A flat set of string fields read from the "payload" object, with keys in several casings:
     * upper snake case, lower case, camel case and bracketed prefill[...] names. Gson matches keys
     * case-sensitively, so keys that differ only in case or separators bind to different fields.
     * Gson rejects a class in which two fields declare the same serialized name, so a new field
     * must use a key not already taken here.
     */
    public static class Payload implements Parcelable {

        @SerializedName("amount")
        public String amount;
        @SerializedName("checksum")
        public String checksum;
        @SerializedName("sellerOrderId")
        public String sellerOrderId;
        @SerializedName("orderTotalAmount")
        public String orderTotalAmount;
        @SerializedName("orderTotalCurrencyCode")
        public String orderTotalCurrencyCode;
        @SerializedName("REQUEST_TYPE")
        public String requestType;
        /**
         * "MID" binds here, while lower-case "mid" binds to mId further down. Swapping the two
         * annotations would silently swap the values.
         */
        @SerializedName("MID")
        public String mid;
        @SerializedName("CHANNEL_ID")
        public String channelId;
        /**
         * Upper-case "ORDER_ID" binds here, whereas "orderid", "orderId" and "order_id" go to
         * orderid, juspayOrderId and order_id respectively.
         */
        @SerializedName("ORDER_ID")
        public String orderId;
        @SerializedName("CUST_ID")
        public String custId;
        @SerializedName("TXN_AMOUNT")
        public String txnAmount;
        @SerializedName("TXN_TOKEN")
        public String txnToken;
        @SerializedName("WEBSITE")
        public String website;
        @SerializedName("MOBILE_NO")
        public String mobileNo;
        /**
         * Upper-case "EMAIL" fills emailId; the lower-case "email" key fills the separate email
         * field declared later.
         */
        @SerializedName("EMAIL")
        public String emailId;
        @SerializedName("CALLBACK_URL")
        public String callbackUrl;
        @SerializedName("CHECKSUMHASH")
        public String checksumHash;
        @SerializedName("INDUSTRY_TYPE_ID")
        public String industryTypeId;
        @SerializedName("PAYMENT_MODE_ONLY")
        public String paymentModeOnly;
        @SerializedName("AUTH_MODE")
        public String authMode;
        @SerializedName("PAYMENT_TYPE_ID")
        public String paymentTypeId;
        @SerializedName("paytm_upi_url")
        public String paytmUpiDeepLink;
        @SerializedName("payerAccount")
        public String payerAccount;
        @SerializedName("cell")
        public String cell;
        @SerializedName("redirecturl")
        public String redirectUrl;
        @SerializedName("surl")
        public String surl;
        @SerializedName("furl")
        public String furl;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("mid")
        public String mId;
        @SerializedName("orderid")
        public String orderid;
        @SerializedName("version")
        public String version;
        @SerializedName("merchantname")
        public String merchantName;
        @SerializedName("merchant_order_id")
        public String merchantOrderId;
        @SerializedName("base64_data")
        public String dataString64;
        /**
         * The JSON key "short_url" binds to apiEndPoint; the key and the field name differ, so
         * look for the key when tracing this value.
         */
        @SerializedName("short_url")
        public String apiEndPoint;
        /**
         * Gson takes the bracketed key literally: the JSON must contain a key named exactly
         * "prefill[name]", and it is not read as a nested "prefill" object. The same holds for the
         * three keys below.
         */
        @SerializedName("prefill[name]")
        public String prefillName;
        @SerializedName("prefill[contact]")
        public String prefillContact;
        @SerializedName("prefill[email]")
        public String prefillEmail;
        @SerializedName("prefill[method]")
        public String prefillMethod;
        @SerializedName("zo_id")
        public String zoId;

        /**
         * Reads all 73 string fields in the same order writeToParcel writes them. That order
         * follows neither the field declarations nor the JSON. Adding a field therefore means
         * inserting one read here and one write at the matching position there. If the two get out
         * of step, every later value shifts into its neighbour's field.
         */
        protected Payload(Parcel in) {
            action = in.readString();
            clientId = in.readString();
            clientAuthToken = in.readString();
            clientAuthTokenExpiry = in.readString();
            environment = in.readString();
            customerId = in.readString();
            customerEmail = in.readString();
            customerPhone = in.readString();
            firstName = in.readString();
            description = in.readString();
            juspayOrderId = in.readString();
            merchantId = in.readString();
            merchantTxnId = in.readString();
            amount = in.readString();
            furl = in.readString();
            surl = in.readString();
            channel = in.readString();
            email = in.readString();
            mobile = in.readString();
            customerName = in.readString();
            checksum = in.readString();
            sellerOrderId = in.readString();
            orderTotalAmount = in.readString();
            orderTotalCurrencyCode = in.readString();
            requestType = in.readString();
            mid = in.readString();
            channelId = in.readString();
            orderId = in.readString();
            custId = in.readString();
            txnAmount = in.readString();
            txnToken = in.readString();
            website = in.readString();
            mobileNo = in.readString();
            emailId = in.readString();
            callbackUrl = in.readString();
            checksumHash = in.readString();
            industryTypeId = in.readString();
            paymentModeOnly = in.readString();
            authMode = in.readString();
            paymentTypeId = in.readString();
            paytmUpiDeepLink = in.readString();
            payerAccount = in.readString();
            cell = in.readString();
            redirectUrl = in.readString();
            mId = in.readString();
            orderid = in.readString();
            version = in.readString();
            merchantName = in.readString();
            merchantOrderId = in.readString();
            dataString64 = in.readString();
            apiEndPoint = in.readString();
            name = in.readString();
            keyId = in.readString();
            order_id = in.readString();
            currency = in.readString();
            prefillName = in.readString();
            prefillContact = in.readString();
            prefillEmail = in.readString();
            prefillMethod = in.readString();
            zoId = in.readString();
            signature = in.readString();
            command = in.readString();
            accessToken = in.readString();
            uniqueId = in.readString();
            comments = in.readString();
            udf = in.readString();
            hash = in.readString();
            returnUrl = in.readString();
            notificationUrl = in.readString();
            linkNotifUrl = in.readString();
            userAccessToken = in.readString();
            balancePreference = in.readString();
            couponCode = in.readString();
        }

        /**
         * Android finds this static CREATOR by name when unparcelling; createFromParcel simply
         * delegates to the Parcel constructor above.
         */
        public static final Creator<Payload> CREATOR = new Creator<Payload>() {
            @Override
            public Payload createFromParcel(Parcel in) {
                return new Payload(in);
            }

            @Override
            public Payload[] newArray(int size) {
                return new Payload[size];
            }
        };

        @SerializedName("name")
        public String name;
        @SerializedName("key_id")
        public String keyId;

        @SerializedName("signature")
        public String signature;
        public String action;

        @SerializedName("clientId")
        public String clientId;
        @SerializedName("clientAuthToken")
        public String clientAuthToken;
        @SerializedName("clientAuthTokenExpiry")
        public String clientAuthTokenExpiry;
        public String environment;
        @SerializedName("customerId")
        public String customerId;
        @SerializedName("customerEmail")
        public String customerEmail;
        @SerializedName("customerPhone")
        public String customerPhone;
        @SerializedName("firstName")
        public String firstName;
        public String description;
        /**
         * The camel-case "orderId" key lands in juspayOrderId, not in the orderId field, which is
         * bound from "ORDER_ID".
         */
        @SerializedName("orderId")
        public String juspayOrderId;
        @SerializedName("merchantId")
        public String merchantId;
        @SerializedName("merchantTxnId")
        public String merchantTxnId;
        @SerializedName("channel")
        public String channel;
        @SerializedName("email")
        public String email;

        @SerializedName("customerName")
        public String customerName;

        @SerializedName("order_id")
        public String order_id;
        @SerializedName("currency")
        public String currency;

        @SerializedName("command")
        public String command;
        @SerializedName("accessToken")
        public String accessToken;
        @SerializedName("uniqueId")
        public String uniqueId;

        @SerializedName("comments")
        public String comments;
        @SerializedName("udf")
        public String udf;

        @SerializedName("hash")
        public String hash;
        @SerializedName("returnUrl")
        public String returnUrl;
        @SerializedName("notificationUrl")
        public String notificationUrl;
        @SerializedName("linkNotifUrl")
        public String linkNotifUrl;
        @SerializedName("userAccessToken")
        public String userAccessToken;
        @SerializedName("balancePreference")
        public String balancePreference;

        @SerializedName("couponCode")
        public String couponCode;

        /**
         * Returns 0 because the parcel holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeString accepts null, so fields that were absent in the JSON go through the parcel
         * as null and come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(action);
            dest.writeString(clientId);
            dest.writeString(clientAuthToken);
            dest.writeString(clientAuthTokenExpiry);
            dest.writeString(environment);
            dest.writeString(customerId);
            dest.writeString(customerEmail);
            dest.writeString(customerPhone);
            dest.writeString(firstName);
            dest.writeString(description);
            dest.writeString(juspayOrderId);
            dest.writeString(merchantId);
            dest.writeString(merchantTxnId);
            dest.writeString(amount);
            dest.writeString(furl);
            dest.writeString(surl);
            dest.writeString(channel);
            dest.writeString(email);
            dest.writeString(mobile);
            dest.writeString(customerName);
            dest.writeString(checksum);
            dest.writeString(sellerOrderId);
            dest.writeString(orderTotalAmount);
            dest.writeString(orderTotalCurrencyCode);
            dest.writeString(requestType);
            dest.writeString(mid);
            dest.writeString(channelId);
            dest.writeString(orderId);
            dest.writeString(custId);
            dest.writeString(txnAmount);
            dest.writeString(txnToken);
            dest.writeString(website);
            dest.writeString(mobileNo);
            dest.writeString(emailId);
            dest.writeString(callbackUrl);
            dest.writeString(checksumHash);
            dest.writeString(industryTypeId);
            dest.writeString(paymentModeOnly);
            dest.writeString(authMode);
            dest.writeString(paymentTypeId);
            dest.writeString(paytmUpiDeepLink);
            dest.writeString(payerAccount);
            dest.writeString(cell);
            dest.writeString(redirectUrl);
            dest.writeString(mId);
            dest.writeString(orderid);
            dest.writeString(version);
            dest.writeString(merchantName);
            dest.writeString(merchantOrderId);
            dest.writeString(dataString64);
            dest.writeString(apiEndPoint);
            dest.writeString(name);
            dest.writeString(keyId);
            dest.writeString(order_id);
            dest.writeString(currency);
            dest.writeString(prefillName);
            dest.writeString(prefillContact);
            dest.writeString(prefillEmail);
            dest.writeString(prefillMethod);
            dest.writeString(zoId);
            dest.writeString(signature);
            dest.writeString(command);
            dest.writeString(accessToken);
            dest.writeString(uniqueId);
            dest.writeString(comments);
            dest.writeString(udf);
            dest.writeString(hash);
            dest.writeString(returnUrl);
            dest.writeString(notificationUrl);
            dest.writeString(linkNotifUrl);
            dest.writeString(userAccessToken);
            dest.writeString(balancePreference);
            dest.writeString(couponCode);
        }
    }

    /**
     * Carries a requestId, a service name and a JSON object whose shape is not fixed in Java;
     * payload stays a JsonObject and is not mapped onto fields.
     */
    public static class SdkPayload implements Parcelable {
        @SerializedName("requestId")
        public String requestId;
        /**
         * No annotation, so Gson reads this from a key named "service".
         */
        public String service;
        @SerializedName("payload")
        public JsonObject payload;

        protected SdkPayload(Parcel in) {
            // Reads requestId, then service, then the payload string, matching the write order
            // below.
            requestId = in.readString();
            service = in.readString();
            // the JSON payload travels through the parcel as a string
            String jsonData = in.readString();
            // A fresh Gson parses the string; when a null payload was written, fromJson gets null
            // and returns null, so the field comes back null rather than as an empty object.
            payload = new Gson().fromJson(jsonData, JsonObject.class);
        }

        public static final Creator<SdkPayload> CREATOR = new Creator<SdkPayload>() {
            @Override
            public SdkPayload createFromParcel(Parcel in) {
                return new SdkPayload(in);
            }

            @Override
            public SdkPayload[] newArray(int size) {
                return new SdkPayload[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(requestId);
            dest.writeString(service);
            // JsonObject.toString produces the JSON text that the constructor parses back. The
            // null check keeps an absent payload from throwing here and writes a null string
            // instead.
            dest.writeString(payload == null ? null : payload.toString());
        }
    }

}
