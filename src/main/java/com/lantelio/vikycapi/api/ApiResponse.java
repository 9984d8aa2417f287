/*
 * Generic response envelope that Gson fills from JSON: a response_status block and a response_data
 * body whose type T is chosen per endpoint.
 */
package com.lantelio.vikycapi.api;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

  @SerializedName("response_status")
  private ResponseStatus responseStatus;

  @SerializedName("response_data")
  private T responseData;

  public ApiResponse(ResponseStatus responseStatus, T responseData) {
    this.responseStatus = responseStatus;
    this.responseData = responseData;
  }

  public T getResponseData() {
    return responseData;
  }

  public ResponseStatus getResponseStatus() {
    return responseStatus;
  }

  /**
   * No setters or constructor; Gson sets these fields by reflection, and an unknown status string
   * leaves status null.
   */
  public static class ResponseStatus {

    private String message;
    private int code;
    private Status status;

    public String getMessage() {
      return message;
    }

    public int getCode() {
      return code;
    }

    public Status getStatus() {
      return status;
    }

    public enum Status {
      SUCCESS,
      FAIL
    }
  }

  /**
   * Placeholder T with no fields, for endpoints typed to carry nothing in response_data.
   */
  public static class EmptyResponseData {

  }
}
