/*
 * Base fragment that captures its host as a BaseActivity during onCreate and passes it to the
 * injectDependencies hook.
 */
package com.lantelio.base.ui.base;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lantelio.base.util.Util;

public class BaseFragment extends Fragment {

    private final String TAG = Util.getLogTag(this);
    protected BaseActivity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        // With any other host, activity stays null and injectDependencies is not called, so
        // subclasses must not rely on either.
        if (fragmentActivity instanceof BaseActivity) {
            this.activity = (BaseActivity) fragmentActivity;
            injectDependencies(activity);
        } else {
            Log.w(TAG, "onCreate: Parent activity is not an instance of BaseActivity.");
        }
    }

    protected void injectDependencies(BaseActivity activity) {
    }

    public boolean onBackPressed() { return false; }
}
