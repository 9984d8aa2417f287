/*
 * Base fragment that finds the host's listeners on attach and routes messages and progress
 * requests through them. When a listener is missing, messages fall back to snackbars on rootView,
 * and progress requests are only logged. Screen views go to analytics once the fragment is both
 * resumed and marked visible. The check runs from onResume and from setUserVisibleHint, so
 * whichever of the two happens last sends the event. onCreate loads the user preferences and logs
 * the arguments.
 */
package com.valririo.app.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.webengage.sdk.android.WebEngage;
import com.valririo.app.ValririoApplication;
import com.valririo.app.common.listeners.HostListener;
import com.valririo.app.common.listeners.MessageListener;
import com.valririo.app.common.listeners.ProgressListener;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;

public abstract class DDFragment extends Fragment implements MessageListener, ProgressListener {
    protected HostListener hostListener;
    private MessageListener messageListener;
    private ProgressListener progressListener;

    protected UserPreferences preferences;
    protected View rootView;

    /**
     * Layout inflated in onCreateView into rootView, the view the snackbar fallbacks anchor to.
     */
    protected abstract int getLayoutId();

    /**
     * Sent to the analytics helper even when null; WebEngage is told of the screen only when this
     * is non-null.
     */
    public abstract String getScreenName();

    protected void logArguments(Bundle arguments) {
        for (String key : arguments.keySet()) {
            Object value = arguments.get(key);
            if (value != null)
                AppLogger.log(String.format("%s %s (%s)", key, value.toString(),
                        value.getClass().getName()));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = ValririoApplication.getInstance().getUserPrefs();
        Bundle arguments = getArguments();
        if (arguments != null) logArguments(arguments);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        AppLogger.logTagged("DDFragment", "onCreateView");
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /**
     * Each listener is set only when the host context implements that interface, so any of the
     * three may stay null.
     */
    @Override
    public void onAttach(Context context) {
        AppLogger.logTagged("DDFragment", "onAttach");
        super.onAttach(context);
        if (context instanceof HostListener) hostListener = (HostListener) context;
        if (context instanceof MessageListener) messageListener = (MessageListener) context;
        if (context instanceof ProgressListener) progressListener = (ProgressListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        trackScreen();
    }

    /**
     * Both conditions are needed: onResume alone would log a fragment hidden in a pager, and the
     * visibility hint alone would log one that is not yet resumed. A screen that is resumed and
     * visible again is logged again.
     */
    private void trackScreen() {
        if (isResumed() && getUserVisibleHint()) {
            AnalyticsHelper.logScreenView(getScreenName(), getActivity());
            if (getScreenName() != null) {
                WebEngage.get().analytics().screenNavigated(getScreenName());
            }
        }
    }

    /**
     * When the host has no MessageListener, the snackbar needs both the activity and rootView.
     */
    @Override
    public void showSignInMessage(String message) {
        if (messageListener != null) {
            messageListener.showSignInMessage(message);
        } else {
            SnackbarUtil.showSignInSnackbar(getActivity(), rootView, message);
        }
    }

    @Override
    public void showNoInternetMessage() {
        if (messageListener != null) {
            messageListener.showNoInternetMessage();
        } else {
            SnackbarUtil.showNoInternetSnackbar(rootView);
        }
    }

    @Override
    public void showMessage(String message) {
        if (messageListener != null) {
            messageListener.showMessage(message);
        } else {
            SnackbarUtil.showSnackbar(rootView, message);
        }
    }

    /**
     * Without a host ProgressListener nothing is shown or hidden; only an error is logged.
     */
    @Override
    public void hideProgressDialog() {
        if (progressListener != null) {
            progressListener.hideProgressDialog();
        } else {
            AppLogger.logError("mProgressDialogListener is null");
        }
    }

    @Override
    public void showProgressDialog(boolean cancelable) {
        if (progressListener != null) {
            progressListener.showProgressDialog(cancelable);
        } else {
            AppLogger.logError("mProgressDialogListener is null");
        }
    }
}
