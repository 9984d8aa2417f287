/*
 * Request payload for the addDeclaredKYCInfo call. The Builder constructor takes the five values
 * every request carries, chained setters add optional declared details, and build() copies
 * everything into a new Req. Gson reads the private fields directly and names the keys from
 * @SerializedName or the field name.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

public interface AddDeclaredKycInfo {

  /**
   * No getters; the values are only read when Gson serializes the object.
   */
  class Req {

    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("txn_id")
    private String txnId;
    /**
     * Primitive, so attempt_no is always present in the JSON, unlike the String fields, which Gson
     * drops when null by default.
     */
    @SerializedName("attempt_no")
    private int attemptNo;

    //optional
    @SerializedName("document_id")
    private String documentId;
    private String name;
    @SerializedName("father_name")
    private String fatherName;
    @SerializedName("mother_name")
    private String motherName;
    private String gender;
    private String dob;
    private String address;
    @SerializedName("date_of_issue")
    private String dateOfIssue;
    @SerializedName("place_of_issue")
    private String placeOfIssue;
    private String phone;
    private String email;

    /**
     * Private, so Req is made only by build(); each field is copied, so the Req does not change
     * when the builder does afterwards.
     */
    private Req(Builder builder) {
      this.apiKey = builder.apiKey;
      this.sessionId = builder.sessionId;
      this.userId = builder.userId;
      this.txnId = builder.txnId;
      this.attemptNo = builder.attemptNo;

      this.documentId = builder.documentId;
      this.name = builder.name;
      this.fatherName = builder.fatherName;
      this.motherName = builder.motherName;
      this.gender = builder.gender;
      this.dob = builder.dob;
      this.address = builder.address;
      this.dateOfIssue = builder.dateOfIssue;
      this.placeOfIssue = builder.placeOfIssue;
      this.phone = builder.phone;
      this.email = builder.email;
    }

    public static final class Builder {
      private String apiKey;
      private String sessionId;
      private String userId;
      private String txnId;
      private int attemptNo;

      private String documentId;
      private String name;
      private String fatherName;
      private String motherName;
      private String gender;
      private String dob;
      private String address;
      private String dateOfIssue;
      private String placeOfIssue;
      private String phone;
      private String email;

      /**
       * Nothing is validated; null or empty ids pass straight into the request.
       */
      public Builder(String apiKey, String sessionId, String userId, String txnId, int attempt) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
        this.userId = userId;
        this.txnId = txnId;
        attemptNo = attempt;
      }

      /**
       * Optional setters return this for chaining; any left uncalled stay null.
       */
      public Builder documentId(String val) {
        documentId = val;
        return this;
      }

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

      public Builder phone(String val) {
        phone = val;
        return this;
      }

      public Builder email(String val) {
        email = val;
        return this;
      }

      /**
       * Each call gives a new Req from the builder's current values, so one builder can produce
       * several requests.
       */
      public Req build() {
        return new Req(this);
      }
    }
  }
}
