package com.valririo.app.networkapi.interfaces;

import com.valririo.app.networkapi.error.ApiError;

/**
 * Result of a page load: the page, then the model, an empty answer (onProgress) or the error.
 */
public interface DataLoadListener<T> {
    void onDataLoaded(int page, T model, int requestMode);

    void onProgress(int page, int requestMode);

    void onError(int page, String message, ApiError error, int requestMode);
}
