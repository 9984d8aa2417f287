package com.lantelio.base.di;

import android.app.Application;
import android.content.Context;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

/**
 * The SDK-wide component: one per TxnManager, built by DaggerSdkComponent.
 */
public interface SdkComponent {

    Application application();

    SdkBus sdkBus();

    DataManager dm();

    Context appCtx();
}
