package com.valririo.app.common.listeners;

/**
 * A host (activity) that shows a progress dialog for its fragments. Fragments pass the calls on
 * with the names they use; the defaults join those names to the host's.
 */
public interface ProgressListener {
    void showProgressDialog(boolean cancelable);

    default void dismissProgressDialog() {
    }

    default void hideProgressDialog() {
        dismissProgressDialog();
    }
}
