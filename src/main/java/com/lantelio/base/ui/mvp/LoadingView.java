package com.lantelio.base.ui.mvp;

/**
 * A screen that can show a blocking progress message, errors and short notes.
 */
public interface LoadingView {

    void showError(String error);

    void showToast(String message);

    void showLoading(String message);

    void hideLoading();
}
