/*
 * Fragment base that follows the same attach and detach pattern as MvpActivity but tied to the
 * fragment's view: it attaches on onResume and detaches in onDestroyView, so the presenter treats
 * each rebuilt view as a fresh one. Subclasses may name an ImageView for the client logo and a
 * banner view by resource id, where 0 means none. showClientLogo and hideLogoBanner do nothing
 * when those views are absent. Presenter injection is left to subclasses and runs only while no
 * presenter is set.
 */
package com.lantelio.base.ui.mvp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.base.ModuleFragment;

public abstract class MvpFragment<V extends BaseView,Presenter extends BasePresenter<V>> extends ModuleFragment implements BaseView {

    protected Presenter presenter;

    protected ImageView clientLogoIv;
    protected View logoBannerView;

    private boolean wasViewRecreated = true;

    @Override
    public void hideLogoBanner() {
        if (logoBannerView != null) {
            logoBannerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void injectDependencies(BaseActivity activity) {
        super.injectDependencies(activity);
        // Skipping injection when a presenter exists keeps the same presenter, and its state,
        // across repeated injectDependencies calls.
        if (presenter == null) {
            injectMvpDependencies(activity);
        }
    }

    protected abstract void injectMvpDependencies(BaseActivity activity);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // The next onResume then reports a fresh view, so the presenter runs its start logic again
        // for the rebuilt layout.
        wasViewRecreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView((V) this, wasViewRecreated);
        wasViewRecreated = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both fields are reassigned on every view creation, so references from an earlier view
        // are replaced or set to null.
        if (getClientLogoIvResId() != 0) {
            this.clientLogoIv = view.findViewById(getClientLogoIvResId());
        } else {
            this.clientLogoIv = null;
        }

        if (getBannerView() != 0) {
            this.logoBannerView = view.findViewById(getBannerView());
        } else {
            this.logoBannerView = null;
        }
    }

    @Override
    public void showClientLogo(Bitmap logo) {
        if (clientLogoIv != null) {
            clientLogoIv.setImageBitmap(logo);
        }
    }

    public int getClientLogoIvResId() {
        return 0;
    }

    public int getBannerView() {
        return 0;
    }


    @Override
    public ModuleFragment getModuleFragment() {
        return this;
    }

    @Override
    public void restart() {
        // A module restart is handed to the presenter, whose base version does nothing.
        presenter.onModuleRestart();
    }

}
