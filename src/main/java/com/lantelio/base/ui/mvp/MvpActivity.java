/*
 * Activity base that ties a presenter to the activity lifecycle: it attaches itself on every
 * onResume and detaches in onDestroy. wasViewRecreated is true only for the first resume after
 * creation or after a destroy, so the presenter runs its one-time start logic once per activity
 * instance. The logo, fragment and input-parameter hooks are empty defaults.
 */
package com.lantelio.base.ui.mvp;

import android.graphics.Bitmap;

import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.base.ModuleFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class MvpActivity<View extends BaseView,Presenter extends BasePresenter<View>> extends BaseActivity implements BaseView{

    protected Presenter presenter;

    private boolean wasViewRecreated = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        wasViewRecreated = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast is unchecked and relies on the subclass implementing the presenter's View type.
        presenter.attachView((View) this, wasViewRecreated);
        wasViewRecreated = false;
    }

    @Override
    public Map<String, String> getInParams() {
        // A new empty map on each call, so by default the presenter's onModuleStart gets no
        // parameters.
        return new HashMap<>();
    }

    @Override
    public ModuleFragment getModuleFragment() {
        return null;
    }

    @Override
    public void hideLogoBanner() {
    }

    @Override
    public void showClientLogo(Bitmap logo) {

    }

}
