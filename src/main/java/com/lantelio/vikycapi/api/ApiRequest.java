/*
 * Wraps any request payload with a common header block, which Gson turns into JSON using the
 * snake_case names from @SerializedName. Headers can only be made through Headers.Builder. Its
 * constructor fills defaults, chained setters override single fields, and build() copies the
 * current values into a new Headers. The envelope itself just pairs the header block with the
 * typed payload.
 */
package com.lantelio.vikycapi.api;

import com.google.gson.annotations.SerializedName;
import com.lantelio.vikycapi.TimeUtil;

import java.util.Date;

public class ApiRequest<T> {

    private Headers headers;
    private T request;

    /**
     * Stores both references as given; nothing here checks for null.
     */
    public ApiRequest(Headers headers, T request) {
        this.headers = headers;
        this.request = request;
    }

    public static class Headers {

        @SerializedName("client_code")
        private String clientCode;

        @SerializedName("sub_client_code")
        private String subClientCode;

        @SerializedName("channel_code")
        private String channelCode;

        @SerializedName("channel_version")
        private String channelVersion;

        /**
         * Serialized as "stan", its field name, like location below.
         */
        private String stan;

        @SerializedName("client_ip")
        private String clientIp;

        @SerializedName("transmission_datetime")
        private String transmissionDatetime;

        @SerializedName("operation_mode")
        private String operationMode;

        @SerializedName("run_mode")
        private String runMode;

        @SerializedName("actor_type")
        private String actorType;

        @SerializedName("user_handle_type")
        private String userHandleType;

        @SerializedName("user_handle_value")
        private String userHandleValue;

        /**
         * The builder sets no default here, so location stays null unless set; with Gson's default
         * settings a null field is left out of the JSON.
         */
        private String location;

        @SerializedName("function_code")
        private String functionCode;

        @SerializedName("function_sub_code")
        private String functionSubCode;

        /**
         * Private, so build() is the only way in; each field is copied, so later builder changes
         * do not reach this object.
         */
        private Headers(Builder builder) {
            this.clientCode = builder.clientCode;
            this.subClientCode = builder.subClientCode;
            this.channelCode = builder.channelCode;
            this.channelVersion = builder.channelVersion;
            this.stan = builder.stan;
            this.clientIp = builder.clientIp;
            this.transmissionDatetime = builder.transmissionDatetime;
            this.operationMode = builder.operationMode;
            this.runMode = builder.runMode;
            this.actorType = builder.actorType;
            this.userHandleType = builder.userHandleType;
            this.userHandleValue = builder.userHandleValue;
            this.location = builder.location;
            this.functionCode = builder.functionCode;
            this.functionSubCode = builder.functionSubCode;
        }

        public static final class Builder {
            private String clientCode;
            private String subClientCode;
            private String channelCode;
            private String channelVersion;
            private String stan;
            private String clientIp;
            private String transmissionDatetime;
            private String operationMode;
            private String runMode;
            private String actorType;
            private String userHandleType;
            private String userHandleValue;
            private String location;
            private String functionCode;
            private String functionSubCode;

            /**
             * Sets defaults for every field except location, so a caller only needs setters for
             * values that differ.
             */
            public Builder() {
                clientCode = "dummy-code";
                subClientCode = "dummy-code";
                channelCode = "ANDROID_SDK";
                channelVersion = "1.0";
                // Both timestamps are taken when the Builder is created, not at build() or send
                // time, so a Builder reused for several requests repeats the same stan and
                // transmission time; the empty-string prefix turns the long into its decimal text,
                // e.g. 12345L becomes "12345".
                stan = "" + TimeUtil.getCurTimeMilisec();
                // An empty string rather than null, so client_ip is still sent.
                clientIp = "";
                transmissionDatetime = "" + (new Date()).getTime();
                operationMode = "SELF";
                runMode = "REAL";
                actorType = "CLIENT";
                userHandleType = "UUID";
                userHandleValue = "BYPASS";
                functionCode = "DEFAULT";
                functionSubCode = "DEFAULT";
            }

            /**
             * Each setter overwrites one field and returns this for chaining; passing null
             * replaces the default with null.
             */
            public Builder clientCode(String val) {
                clientCode = val;
                return this;
            }

            public Builder subClientCode(String val) {
                subClientCode = val;
                return this;
            }

            public Builder channelCode(String val) {
                channelCode = val;
                return this;
            }

            public Builder channelVersion(String val) {
                channelVersion = val;
                return this;
            }

            public Builder stan(String val) {
                stan = val;
                return this;
            }

            public Builder clientIp(String val) {
                clientIp = val;
                return this;
            }

            public Builder transmissionDatetime(String val) {
                transmissionDatetime = val;
                return this;
            }

            public Builder operationMode(String val) {
                operationMode = val;
                return this;
            }

            public Builder runMode(String val) {
                runMode = val;
                return this;
            }

            public Builder actorType(String val) {
                actorType = val;
                return this;
            }

            public Builder userHandleType(String val) {
                userHandleType = val;
                return this;
            }

            public Builder userHandleValue(String val) {
                userHandleValue = val;
                return this;
            }

            public Builder location(String val) {
                location = val;
                return this;
            }

            public Builder functionCode(String val) {
                functionCode = val;
                return this;
            }

            public Builder functionSubCode(String val) {
                functionSubCode = val;
                return this;
            }

            /**
             * Can be called more than once; each call gives a fresh Headers from the values held
             * at that moment.
             */
            public Headers build() {
                return new Headers(this);
            }
        }
    }
}
