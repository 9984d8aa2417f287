/*
 * Supplies OtpInputPresenterImpl instances for dependency injection, resolving an SdkBus and a
 * DataManager from its providers on each get call.
 */
package com.lantelio.videoidkyc.flow.modules.otp;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class OtpContract_OtpInputPresenterImpl_Factory implements Provider {
    private final Provider<SdkBus> sdkBusProvider;

    private final Provider<DataManager> dataManagerProvider;

    public OtpContract_OtpInputPresenterImpl_Factory(Provider<SdkBus> sdkBusProvider

    , Provider<DataManager> dataManagerProvider

    ) {
        this.sdkBusProvider = sdkBusProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Each call builds a new presenter; sharing of the bus and data manager depends on the
     * providers.
     */
    @Override
    public OtpContract.OtpInputPresenterImpl get() {
        return newInstance(sdkBusProvider.get()
        , dataManagerProvider.get()
        );
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static OtpContract_OtpInputPresenterImpl_Factory create(Provider<SdkBus> sdkBusProvider

    , Provider<DataManager> dataManagerProvider

    ) {
        return new OtpContract_OtpInputPresenterImpl_Factory(sdkBusProvider
        , dataManagerProvider
        );
    }

    /**
     * Builds the presenter from the given dependencies without using the providers.
     */
    public static OtpContract.OtpInputPresenterImpl newInstance(SdkBus sdkBus
    , DataManager dataManager
    ) {
        return new OtpContract.OtpInputPresenterImpl(sdkBus
        , dataManager
        );
    }
}
