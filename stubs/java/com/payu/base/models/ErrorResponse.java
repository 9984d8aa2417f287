// Stand-in for PayU's error answer (see com.payu.checkoutpro.PayUCheckoutPro).
package com.payu.base.models;

public class ErrorResponse {
    private Integer errorCode;
    private String errorMessage;

    public Integer getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }
}
