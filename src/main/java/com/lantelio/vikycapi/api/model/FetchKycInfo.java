/*
 * Defines the request and response bodies for fetching a user's KYC result, both mapped to JSON by
 * Gson. Req has no getters, so its fields are read only when it is serialized. Res carries
 * encrypted, hash and location values and a kyc_info value held as a plain string. The nested
 * KycInfo tree is a separate type: two KycData records, document images, a face-match Photo and a
 * VerifiedAgent status. Gson fills it only when something deserializes into KycInfo directly.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

public interface FetchKycInfo {

    class Req {

        @SerializedName("user_id") private String userId;
        @SerializedName("api_key") private String apiKey;
        @SerializedName("session_id") private String sessionId;
        private String hash;

        /**
         * Parameter order (userId, hash, apiKey, sessionId) differs from field order, and all four
         * are Strings. A swapped argument therefore compiles and sends the wrong value under the
         * wrong key.
         */
        public Req(String userId, String hash, String apiKey, String sessionId) {
            this.userId = userId;
            this.hash = hash;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }
    }

    class Res {
        private String encrypted;
        private String hash;
        /**
         * Kept as a String, so Gson expects a JSON string here and never maps it into KycInfo.
         * Reading its fields needs a separate parse of this value into KycInfo.
         */
        @SerializedName("kyc_info") private String kycInfo;
        private String location;

        /**
         * One set of identity fields; KycInfo holds two of them, declared and original, with the
         * same keys so they can be compared field by field. Every field is a nullable String,
         * including dob, so no date parsing happens here.
         */
        public static class KycData {
            private String name;
            private String address;
            private String mobile;
            private String dob;
            private String email;
            private String gender;
            @SerializedName("father_name") private String fatherName;
            @SerializedName("mother_name") private String motherName;
            @SerializedName("document_verification_code") private String documentVerificationCode;
            @SerializedName("document_verification_message") private String documentVerificationMessage;
            @SerializedName("document_verification_status") private String documentVerificationStatus;
            @SerializedName("verified_using") private String verifiedUsing;
            @SerializedName("verified_by") private String verifiedBy;
            @SerializedName("doc_type") private String docType;
            @SerializedName("document_id") private String documentId;

            public String getAddress() {
                return address;
            }

            public String getDob() {
                return dob;
            }

            public String getDocType() {
                return docType;
            }

            public String getDocumentId() {
                return documentId;
            }

            public String getDocumentVerificationCode() {
                return documentVerificationCode;
            }

            public String getDocumentVerificationMessage() {
                return documentVerificationMessage;
            }

            public String getDocumentVerificationStatus() {
                return documentVerificationStatus;
            }

            public String getEmail() {
                return email;
            }

            public String getFatherName() {
                return fatherName;
            }

            public String getGender() {
                return gender;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMotherName() {
                return motherName;
            }

            public String getName() {
                return name;
            }

            public String getVerifiedBy() {
                return verifiedBy;
            }

            public String getVerifiedUsing() {
                return verifiedUsing;
            }
        }

        /**
         * Each field is public and also has a getter. A document kind absent from the JSON leaves
         * its field null.
         */
        public static class Document {
            @SerializedName("aadhaar_front") public String aadhaarFront;
            @SerializedName("aadhaar_back") public String aadhaarBack;
            @SerializedName("passport_front") public String passportFront;
            @SerializedName("passport_back") public String passportBack;
            public String pan;
            @SerializedName("voter_id_front") public String voterIdFront;
            @SerializedName("voter_id_back") public String voterIdBack;

            public String getAadhaarBack() {
                return aadhaarBack;
            }

            public String getAadhaarFront() {
                return aadhaarFront;
            }

            public String getPan() {
                return pan;
            }

            public String getPassportBack() {
                return passportBack;
            }

            public String getPassportFront() {
                return passportFront;
            }

            public String getVoterIdBack() {
                return voterIdBack;
            }

            public String getVoterIdFront() {
                return voterIdFront;
            }
        }

        public static class Photo {
            @SerializedName("document_image") private String docFace;
            @SerializedName("live_image") private String liveFace;
            /**
             * Boxed Double, so an absent match_rate stays null instead of 0.0. Unboxing it without
             * a null check throws NullPointerException.
             */
            @SerializedName("match_rate") private Double matchRate;
            /**
             * Gson maps the JSON string to the constant of the same name, such as "UNCERTAIN". A
             * name with no matching constant yields null.
             */
            @SerializedName("match_status") private MatchStatus matchStatus;

            public String getDocFace() {
                return docFace;
            }

            public String getLiveFace() {
                return liveFace;
            }

            public Double getMatchRate() {
                return matchRate;
            }

            public MatchStatus getMatchStatus() {
                return matchStatus;
            }
        }

        public static class VerifiedAgent {
            /**
             * Parsed by constant name as with MatchStatus, so an unknown status string gives null,
             * not NA.
             */
            @SerializedName("status") public VerifiedAgentStatus status;

            public VerifiedAgentStatus getStatus() {
                return status;
            }
        }

        /**
         * Any part missing from the JSON makes its getter return null. A caller walking from here
         * to, for example, getPhoto().getMatchRate() must check each step.
         */
        public static class KycInfo {
            @SerializedName("declared_kyc_info") private KycData declaredKycData;
            @SerializedName("original_kyc_info") private KycData originalKycData;
            @SerializedName("doc_image") private Document document;
            private Photo photo;
            @SerializedName("verified_agent") private VerifiedAgent verifiedAgent;

            public KycData getDeclaredKycData() {
                return declaredKycData;
            }

            public Document getDocument() {
                return document;
            }

            public KycData getOriginalKycData() {
                return originalKycData;
            }

            public Photo getPhoto() {
                return photo;
            }

            public VerifiedAgent getVerifiedAgent() {
                return verifiedAgent;
            }
        }

        /**
         * NA is an explicit constant, distinct from the null that a missing or unknown status
         * produces.
         */
        public enum VerifiedAgentStatus {
            PENDING,
            APPROVED,
            REJECTED,
            NA
        }

        public enum MatchStatus {
            SUCCESS,
            UNCERTAIN,
            FAIL
        }

        public String getEncrypted() {
            return encrypted;
        }

        public String getHash() {
            return hash;
        }

        public String getKycInfo() {
            return kycInfo;
        }

        public String getLocation() {
            return location;
        }
    }
}
