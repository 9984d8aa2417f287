package com.valririo.app.util.recyclerview.flexible;

/**
 * Implemented by the host. FlexibleRecyclerView calls it only when the network is available.
 */
public interface HelperCallbacks {

    // Requests the data of the current page
    void requestLoadMore();
}
