/*
 * Receives an ApiCall's outcome: the parsed body, or an ApiError.
 */
package com.valririo.app.networkapi.interfaces;

import com.valririo.app.networkapi.error.ApiError;

public interface ApiCallback<T> {
    void onSuccess(T model);

    void onFailure(ApiError<?> error);
}
