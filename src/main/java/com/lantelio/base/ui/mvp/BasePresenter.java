package com.lantelio.base.ui.mvp;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import java.util.Map;

/**
 * The presenter side of a screen: attached on resume, detached when the view goes.
 */
public interface BasePresenter<V extends BaseView> {

    void attachView(V view, boolean viewRecreated);

    void detachView();

    void onModuleStart(Map<String, String> moduleMetadata);

    void onModuleBack();

    void onModuleRestart();

    String getScreenTitle();

    DataManager getDataManager();

    SdkBus getSdkBus();

    V getView();

    boolean isViewAttached();
}
