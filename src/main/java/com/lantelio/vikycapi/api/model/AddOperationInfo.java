/*
 * Request payload for the addOperationInfo call. It nests an operation block, with its document
 * list and partner transaction, and a user_kyc block under the session, user and transaction ids.
 * Callers set flat values on Req.Builder, whose constructor fills defaults for the option,
 * operation and partner fields. build() then assembles Operation, SdkPartnerTxn and UserKyc from
 * those values and copies them into a new Req, so setters must run before build(). The nested
 * classes are private and have no getters, so only Gson reads the structure.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;
import com.lantelio.vikycapi.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public interface AddOperationInfo {

    /**
     * Top-level fields sit beside the operation and user_kyc blocks; subOptionCode is sent as
     * option_sub_code.
     */
    class Req {

        @SerializedName("session_id")
        private String sessionId;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("txn_id")
        private String txnId;

        @SerializedName("option_code")
        private String optionCode;

        @SerializedName("option_sub_code")
        private String subOptionCode;

        @SerializedName("option_status")
        private String optionStatus;

        private Operation operation;

        @SerializedName("user_kyc")
        private UserKyc userKyc;

        /**
         * Private and called only from build(), which must assign operation and userKyc on the
         * builder first; otherwise both would be copied as null.
         */
        private Req(Builder builder) {

            sessionId = builder.sessionId;
            userId = builder.userId;
            txnId = builder.txnId;
            optionCode = builder.optionCode;
            subOptionCode = builder.subOptionCode;
            optionStatus = builder.optionStatus;
            operation = builder.operation;
            userKyc = builder.userKyc;
        }

        /**
         * Built only inside Builder.build(); holds per-operation status, timing and consent along
         * with the document list and the partner transaction.
         */
        private static class Operation {

            @SerializedName("operation_sub_code")
            private String operationSubCode;

            @SerializedName("operation_code")
            private String operationCode;

            @SerializedName("operation_status")
            private String operationStatus;

            /**
             * A primitive int, so operation_status_code is always sent; the builder defaults it to
             * 0.
             */
            @SerializedName("operation_status_code")
            private int operationStatusCode;

            private String remark;

            @SerializedName("attempt_no")
            private int attemptNo;

            /**
             * A char; Gson writes it as a one-character string, "Y" by default from the builder.
             */
            private char consent;

            private String purpose;

            @SerializedName("operation_time")
            private String operationTime;

            /**
             * The same list object the builder keeps, not a copy (see build()).
             */
            @SerializedName("operation_data")
            private List<OperationData> operationData;

            @SerializedName("sdk_partner_txn")
            private SdkPartnerTxn sdkPartnerTxn;

            private Operation(String operationSubCode,
                              String operationCode,
                              String operationStatus,
                              int operationStatusCode,
                              String remark,
                              int attemptNo,
                              char consent,
                              String purpose,
                              String operationTime,
                              List<OperationData> operationData,
                              SdkPartnerTxn sdkPartnerTxn) {
                this.operationSubCode = operationSubCode;
                this.operationCode = operationCode;
                this.operationStatus = operationStatus;
                this.operationStatusCode = operationStatusCode;
                this.remark = remark;
                this.attemptNo = attemptNo;
                this.consent = consent;
                this.purpose = purpose;
                this.operationTime = operationTime;
                // Assigns the list reference itself, so later additions through the builder also
                // show up in this Operation.
                this.operationData = operationData;
                this.sdkPartnerTxn = sdkPartnerTxn;
            }
        }

        /**
         * One entry in operation_data; the builder passes null for docName, so doc_name stays null
         * for entries added through it.
         */
        private static class OperationData {

            @SerializedName("doc_code")
            private String docCode;

            @SerializedName("doc_name")
            private String docName;

            @SerializedName("doc_format")
            private String docFormat;

            @SerializedName("doc_content")
            private String docContent;

            private String password;

            OperationData(String docCode,
                          String docName,
                          String docFormat,
                          String docContent,
                          String password) {
                this.docCode = docCode;
                this.docName = docName;
                this.docFormat = docFormat;
                this.docContent = docContent;
                this.password = password;
            }
        }

        /**
         * Partner transaction record inside the operation block; its six values come from builder
         * fields with defaults, such as partner_response_code "000" and initiated_by
         * "ANDROID_SDK".
         */
        private static class SdkPartnerTxn {

            @SerializedName("partner_code")
            private String partnerCode;

            @SerializedName("txn_start_time")
            private String txnStartTime;

            @SerializedName("txn_end_time")
            private String txnEndTime;

            @SerializedName("partner_response_status")
            private String partnerResponseStatus;

            @SerializedName("initiated_by")
            private String initiatedBy;

            @SerializedName("partner_response_code")
            private String partnerResponseCode;

            SdkPartnerTxn(String partnerCode,
                          String txnStartTime,
                          String txnEndTime,
                          String partnerResponseStatus,
                          String initiatedBy,
                          String partnerResponseCode) {
                this.partnerCode = partnerCode;
                this.txnStartTime = txnStartTime;
                this.txnEndTime = txnEndTime;
                this.partnerResponseStatus = partnerResponseStatus;
                this.initiatedBy = initiatedBy;
                this.partnerResponseCode = partnerResponseCode;
            }
        }

        /**
         * Declared or extracted identity details. The builder gives none of these a default, so
         * each stays null unless its setter is called, and with Gson's default settings the block
         * can serialize as an empty object.
         */
        private static class UserKyc {

            private String name;

            @SerializedName("father_name")
            private String fatherName;

            @SerializedName("mother_name")
            private String motherName;

            @SerializedName("doc_type")
            private String docType;

            @SerializedName("document_id")
            private String documentId;

            private String gender;

            private String dob;

            private String address;

            @SerializedName("date_of_issue")
            private String dateOfIssue;

            @SerializedName("place_of_issue")
            private String placeOfIssue;

            @SerializedName("date_of_expiry")
            private String dateOfExpiry;

            @SerializedName("doc_face")
            private String docFace;

            private String phone;

            private String email;

            /**
             * Public, but the class is private, so only code inside AddOperationInfo reaches it;
             * values are stored unchanged.
             */
            public UserKyc(String name,
                            String fatherName,
                            String motherName,
                            String docType,
                            String documentId,
                            String gender,
                            String dob,
                            String address,
                            String dateOfIssue,
                            String placeOfIssue,
                            String dateOfExpiry,
                            String docFace,
                            String phone,
                            String email) {
                this.name = name;
                this.fatherName = fatherName;
                this.motherName = motherName;
                this.docType = docType;
                this.documentId = documentId;
                this.gender = gender;
                this.dob = dob;
                this.address = address;
                this.dateOfIssue = dateOfIssue;
                this.placeOfIssue = placeOfIssue;
                this.dateOfExpiry = dateOfExpiry;
                this.docFace = docFace;
                this.phone = phone;
                this.email = email;
            }

        }

        /**
         * Holds every value flat, across the top level, the operation, the partner transaction and
         * user_kyc, so callers need not build nested objects; sessionId and userId are set only
         * through the constructor, while txnId also has a setter.
         */
        public static final class Builder {
            private String sessionId;
            private String userId;
            private String txnId;
            private String optionCode;
            private String optionStatus;

            private String name;
            private String fatherName;
            private String motherName;
            private String docType;
            private String documentId;
            private String gender;
            private String dob;
            private String address;
            private String dateOfIssue;
            private String placeOfIssue;
            private String dateOfExpiry;
            private String docFace;
            private String phone;
            private String email;

            private String operationSubCode;
            private String operationCode;
            private String operationStatus;
            private int operationStatusCode;
            private String remark;
            private int attemptNo;
            private char consent;
            private String purpose;
            private String operationTime;

            private String subOptionCode;
            private String partnerCode;
            private String txnStartTime;
            private String txnEndTime;
            private String partnerResponseStatus;
            private String initiatedBy;
            private String partnerResponseCode;

            /**
             * Filled through operationData(...) and handed to each Operation by reference.
             */
            private List<OperationData> operationData;
            /**
             * Written by build() just before Req reads them; they stay null until build() runs.
             */
            private Operation operation;
            private UserKyc userKyc;

            /**
             * Fills defaults for everything except the user_kyc fields, which start null.
             */
            public Builder(String sessionId, String userId, String txnId) {
                this.sessionId = sessionId;
                this.userId = userId;
                this.txnId = txnId;

                // Option and operation codes default to "DEFAULT" with status "SUCCESS", so a
                // caller that sets nothing reports a successful default operation.
                this.optionCode = "DEFAULT";
                this.subOptionCode = "DEFAULT";
                this.optionStatus = "SUCCESS";

                this.operationSubCode = "DEFAULT";
                this.operationCode = "DEFAULT";
                this.operationStatus = "SUCCESS";
                this.operationStatusCode = 0;
                this.remark = "No remark.";
                this.attemptNo = 1;
                this.consent = 'Y';
                this.purpose = "Client call.";
                // The three times come from separate TimeUtil.getCurDateTime() calls at
                // construction. They reflect when the Builder was made, not when build() runs or
                // the request is sent, and they may differ if the clock moves between calls.
                this.operationTime = TimeUtil.getCurDateTime();
                // A new list per builder, so two builders never share documents.
                operationData = new ArrayList<>();

                partnerCode = "DEFAULT";
                txnStartTime = TimeUtil.getCurDateTime();
                txnEndTime = TimeUtil.getCurDateTime();
                partnerResponseStatus = "SUCCESS";
                initiatedBy = "ANDROID_SDK";
                partnerResponseCode = "000";
            }

            /**
             * Must be the last call: it snapshots the current flat values into new Operation,
             * SdkPartnerTxn and UserKyc objects, then hands them to Req through the builder
             * fields.
             */
            public Req build() {
                // Each call makes a new Operation, but every one receives the same operationData
                // list, so documents added after one build() also appear in the Req built earlier.
                operation = new Operation(
                        operationSubCode,
                        operationCode,
                        operationStatus,
                        operationStatusCode,
                        remark,
                        attemptNo,
                        consent,
                        purpose,
                        operationTime,
                        operationData,
                        new SdkPartnerTxn(
                                partnerCode,
                                txnStartTime,
                                txnEndTime,
                                partnerResponseStatus,
                                initiatedBy,
                                partnerResponseCode
                        )
                );

                // Always created, even when no user detail was set, so userKyc is never null in
                // the Req.
                userKyc = new UserKyc(
                        name,
                        fatherName,
                        motherName,
                        docType,
                        documentId,
                        gender,
                        dob,
                        address,
                        dateOfIssue,
                        placeOfIssue,
                        dateOfExpiry,
                        docFace,
                        phone,
                        email
                );

                // Req reads operation and userKyc from this builder, so the two assignments above
                // must come first.
                return new Req(this);
            }

            /**
             * Of the three ids, only txnId can be changed after construction.
             */
            public Builder txnId(String val) {
                txnId = val;
                return this;
            }

            public Builder optionCode(String val) {
                optionCode = val;
                return this;
            }

            /**
             * Sets the value sent as option_sub_code.
             */
            public Builder subOptionCode(String val) {
                subOptionCode = val;
                return this;
            }

            public Builder partnerCode(String val) {
                partnerCode = val;
                return this;
            }

            /**
             * optionStatus and operationStatus are separate fields, so setting one leaves the
             * other at "SUCCESS".
             */
            public Builder optionStatus(String val) {
                optionStatus = val;
                return this;
            }

            public Builder operationSubCode(String val) {
                operationSubCode = val;
                return this;
            }

            public Builder operationCode(String val) {
                operationCode = val;
                return this;
            }

            public Builder operationStatus(String val) {
                operationStatus = val;
                return this;
            }

            /**
             * E.g. operationStatusCode(5) makes operation_status_code 5 in the JSON; if it is
             * never called the value stays 0.
             */
            public Builder operationStatusCode(int val) {
                operationStatusCode = val;
                return this;
            }

            public Builder remark(String val) {
                remark = val;
                return this;
            }

            public Builder attemptNo(int val) {
                attemptNo = val;
                return this;
            }

            /**
             * Any char is accepted; nothing limits it to 'Y' or 'N'.
             */
            public Builder consent(char val) {
                consent = val;
                return this;
            }

            public Builder purpose(String val) {
                purpose = val;
                return this;
            }

            public Builder operationTime(String val) {
                operationTime = val;
                return this;
            }

            /**
             * Appends one document. Calls accumulate in order and duplicates are kept, so calling
             * it twice with the same values sends two entries, each with docName null.
             */
            public Builder operationData(String docCode, String docFormat, String docContent, String password) {
                operationData.add(new OperationData(
                        docCode,
                        null,
                        docFormat,
                        docContent,
                        password
                ));
                return this;
            }

            /**
             * Overrides the constructor-time default; nothing checks that the start time comes
             * before the end time.
             */
            public Builder txnStartTime(String val) {
                txnStartTime = val;
                return this;
            }

            public Builder txnEndTime(String val) {
                txnEndTime = val;
                return this;
            }

            public Builder partnerResponseStatus(String val) {
                partnerResponseStatus = val;
                return this;
            }

            public Builder initiatedBy(String val) {
                initiatedBy = val;
                return this;
            }

            public Builder partnerResponseCode(String val) {
                partnerResponseCode = val;
                return this;
            }

            /**
             * User_kyc setters: each sets one detail and returns this; a value stays null when its
             * setter is not called.
             */
            public Builder name(String val) {
                name = val;
                return this;
            }

            public Builder fatherName(String val) {
                fatherName = val;
                return this;
            }

            public Builder motherName(String val) {
                motherName = val;
                return this;
            }

            public Builder docType(String val) {
                docType = val;
                return this;
            }

            public Builder documentId(String val) {
                documentId = val;
                return this;
            }

            public Builder gender(String val) {
                gender = val;
                return this;
            }

            public Builder dob(String val) {
                dob = val;
                return this;
            }

            public Builder address(String val) {
                address = val;
                return this;
            }

            public Builder dateOfIssue(String val) {
                dateOfIssue = val;
                return this;
            }

            public Builder placeOfIssue(String val) {
                placeOfIssue = val;
                return this;
            }

            public Builder dateOfExpiry(String val) {
                dateOfExpiry = val;
                return this;
            }

            public Builder docFace(String val) {
                docFace = val;
                return this;
            }

            public Builder phone(String val) {
                phone = val;
                return this;
            }

            public Builder email(String val) {
                email = val;
                return this;
            }
        }
    }
}
