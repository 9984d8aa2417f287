/*
 * Provides InitPresenterImpl instances from providers of the shared SdkBus and DataManager, in the
 * style of javax.inject. The static create and newInstance methods let callers build the provider
 * or the presenter without an instance of this class.
 */
package com.lantelio.videoidkyc.ui.init;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.videoidkyc.ui.init.InitContract.InitPresenterImpl;

import javax.inject.Provider;

public final class InitContract_InitPresenterImpl_Factory implements Provider<InitPresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public InitContract_InitPresenterImpl_Factory(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InitPresenterImpl get() {
    // Each call asks both providers again and constructs a new presenter; it does not cache one.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static InitContract_InitPresenterImpl_Factory create(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    return new InitContract_InitPresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static InitPresenterImpl newInstance(SdkBus sdkBus, DataManager dataManager) {
    return new InitPresenterImpl(sdkBus, dataManager);
  }
}
