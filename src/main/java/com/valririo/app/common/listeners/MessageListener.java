package com.valririo.app.common.listeners;

/**
 * A host (activity) that shows messages for its fragments. Activities implement the snackbar
 * names, fragments the message names; the defaults join the two.
 */
public interface MessageListener {
    default void showSnackbar(String message) {
    }

    default void dismissMessage() {
    }

    default void showMessage(String message) {
        showSnackbar(message);
    }

    default void showPersistentMessage(String message) {
        showSnackbar(message);
    }

    default void showSignInMessage(String message) {
        showPersistentMessage(message);
    }

    default void showErrorMessage(String message) {
        showSnackbar(message);
    }

    default void showError(String message) {
        showErrorMessage(message);
    }

    default void showNoInternetMessage() {
        showErrorMessage("No internet connection");
    }

    default void dismissSnackbar() {
        dismissMessage();
    }

    default void hideMessage() {
        dismissSnackbar();
    }
}
