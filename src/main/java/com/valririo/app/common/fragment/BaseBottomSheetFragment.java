/*
 * Base for bottom-sheet dialogs that inflate a subclass-chosen layout and bind its views with
 * ButterKnife. onCreate loads the user preferences and logs the fragment arguments. onCreateView
 * inflates and binds, then onViewCreated hands the view to initViews. onDestroyView releases the
 * bindings created in onCreateView.
 */
package com.valririo.app.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valririo.app.ValririoApplication;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.preferences.UserPreferences;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    protected UserPreferences preferences;
    protected View rootView;

    private Unbinder unbinder;

    /**
     * Logs each argument as "key value (class name)"; keys whose value is null are skipped.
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
     * Inflates with attachToRoot false, because the dialog adds the view itself; the resulting
     * Unbinder is kept for onDestroyView.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Relies on onCreateView having run and set unbinder. Bindings are cleared before the
        // superclass tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Layout resource inflated in onCreateView; its views must match the subclass's ButterKnife
     * bindings.
     */
    protected abstract int getLayoutId();

    protected abstract void initViews(View view);
}
