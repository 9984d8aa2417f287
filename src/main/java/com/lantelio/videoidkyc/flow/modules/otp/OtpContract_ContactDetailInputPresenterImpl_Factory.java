/*
 * Supplies ContactDetailInputPresenterImpl instances for dependency injection, pulling an SdkBus
 * and a DataManager from its two providers on each get call.
 */
package com.lantelio.videoidkyc.flow.modules.otp;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class OtpContract_ContactDetailInputPresenterImpl_Factory implements Provider {
    private final Provider<SdkBus> sdkBusProvider;

    private final Provider<DataManager> dataManagerProvider;

    public OtpContract_ContactDetailInputPresenterImpl_Factory(Provider<SdkBus> sdkBusProvider

    , Provider<DataManager> dataManagerProvider

    ) {
        this.sdkBusProvider = sdkBusProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Each call builds a new presenter; whether the bus and data manager are shared depends on
     * what the providers return.
     */
    @Override
    public OtpContract.ContactDetailInputPresenterImpl get() {
        return newInstance(sdkBusProvider.get()
        , dataManagerProvider.get()
        );
    }

    /**
     * Only wraps the two providers; nothing is resolved until get is called.
     */
    public static OtpContract_ContactDetailInputPresenterImpl_Factory create(Provider<SdkBus> sdkBusProvider

    , Provider<DataManager> dataManagerProvider

    ) {
        return new OtpContract_ContactDetailInputPresenterImpl_Factory(sdkBusProvider
        , dataManagerProvider
        );
    }

    /**
     * Builds the presenter from dependencies passed in directly, without touching any provider.
     */
    public static OtpContract.ContactDetailInputPresenterImpl newInstance(SdkBus sdkBus
    , DataManager dataManager
    ) {
        return new OtpContract.ContactDetailInputPresenterImpl(sdkBus
        , dataManager
        );
    }
}
