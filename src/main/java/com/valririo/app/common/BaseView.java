/*
 * Base for view wrappers that use ButterKnife annotations. The constructor binds the subclass's
 * annotated views and click methods to the given root view. It then takes the context from that
 * view and the user preferences from the application instance. A click listener can be stored for
 * subclasses to call.
 */
package com.valririo.app.common;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.valririo.app.ValririoApplication;
import com.valririo.app.preferences.UserPreferences;

public abstract class BaseView {

    protected final Context context;
    protected UserPreferences preferences;
    protected OnItemClickListener itemClickListener;

    public BaseView(final View mView) {
        // Binds the fields and @OnClick methods declared on the runtime subclass, such as
        // FilterView, so they are ready before any subclass constructor code runs.
        ButterKnife.bind(this, mView);

        context = mView.getContext();
        preferences = ValririoApplication.getInstance().getUserPrefs();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        // Only stored here; invoking it is left to subclasses.
        itemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
