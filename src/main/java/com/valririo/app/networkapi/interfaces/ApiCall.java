package com.valririo.app.networkapi.interfaces;

/**
 * Return type of every Retrofit method in networkapi/apihelper. ApiClient's call adapter makes it:
 * enqueue runs the request and reports to the callback on the main thread.
 */
public interface ApiCall<T> {
    void enqueue(ApiCallback<T> callback);
}
