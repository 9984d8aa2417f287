package com.lantelio.base.ui.mvp;

import android.graphics.Bitmap;

import com.lantelio.base.ui.base.ModuleFragment;

import java.util.Map;

/**
 * What every screen of the SDK offers its presenter.
 */
public interface BaseView {

    Map<String, String> getInParams();

    ModuleFragment getModuleFragment();

    void hideLogoBanner();

    void showClientLogo(Bitmap logo);
}
