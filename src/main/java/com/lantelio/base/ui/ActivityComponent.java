package com.lantelio.base.ui;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.ui.base.BaseActivity;

/**
 * Base of the activity components: injects the activity and exposes the SDK dependencies.
 */
public interface ActivityComponent<T> {

    BaseActivity activity();

    void inject(T activity);

    DataManager dm();

    SdkBus sdkBus();
}
