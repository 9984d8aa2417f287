/*
 * Supplies MsgContract.PresenterImpl instances to Dagger. get() pulls the SdkBus and DataManager
 * from their providers on every call and builds a new presenter each time, with no caching.
 * newInstance builds one directly from given values, and create wraps the two providers.
 */
package com.lantelio.videoidkyc.flow.modules.msg;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class MsgContract_PresenterImpl_Factory implements Provider<MsgContract.PresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public MsgContract_PresenterImpl_Factory(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MsgContract.PresenterImpl get() {
    // Each call yields a new presenter, so a caller that needs one shared instance must keep it
    // itself.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static MsgContract_PresenterImpl_Factory create(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    return new MsgContract_PresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static MsgContract.PresenterImpl newInstance(SdkBus sdkBus, DataManager dataManager) {
    return new MsgContract.PresenterImpl(sdkBus, dataManager);
  }
}
