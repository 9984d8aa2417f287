/*
 * Base for dialog fragments that show a subclass-chosen layout inside a titleless, transparent
 * dialog window. onCreate loads the user preferences and logs the arguments. onCreateDialog
 * adjusts the window, then onCreateView inflates the layout and binds it with ButterKnife, and
 * onViewCreated passes the view to initViews. onDestroyView undoes that binding.
 */
package com.valririo.app.common.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valririo.app.ValririoApplication;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.preferences.UserPreferences;

public abstract class BaseDialogFragment extends DialogFragment {

    protected UserPreferences preferences;
    protected View rootView;

    private Unbinder unbinder;

    /**
     * Each non-null argument is logged as "key value (class name)".
     */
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

    /**
     * requestFeature must run before the dialog's content is set, which is why the title bar is
     * removed here, right after the dialog is created. The transparent background lets the layout
     * draw its own shape. Both steps are skipped when the dialog has no window.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }

    /**
     * The root is not attached to the container; the Unbinder returned here is the one
     * onDestroyView releases.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * unbinder is set only in onCreateView, so this assumes a view was created.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);
}
