package com.valririo.app.networkapi.interfaces;

import com.valririo.app.networkapi.error.ApiError;

/**
 * Result of a paged or typed request: the request id (or page) and the request type come back
 * with the model or the error.
 */
public interface ApiResultListener<T> {
    void onSuccess(int requestId, T model, int requestType);

    void onError(int requestId, String message, ApiError<?> error, int requestType);

    void onProgress(int requestId, int requestType);
}
