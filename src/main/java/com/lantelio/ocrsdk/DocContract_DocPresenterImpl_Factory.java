/*
 * Builds a new DocPresenterImpl on each get call, taking an SdkBus and a DataManager from the
 * injected providers at that moment. create builds the factory itself, and newInstance builds a
 * presenter directly from ready dependencies.
 */
package com.lantelio.ocrsdk;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class DocContract_DocPresenterImpl_Factory implements Provider<DocContract.DocPresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public DocContract_DocPresenterImpl_Factory(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DocContract.DocPresenterImpl get() {
    // Dependencies are resolved on each call rather than when the factory is constructed.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static DocContract_DocPresenterImpl_Factory create(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    return new DocContract_DocPresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static DocContract.DocPresenterImpl newInstance(SdkBus sdkBus, DataManager dataManager) {
    return new DocContract.DocPresenterImpl(sdkBus, dataManager);
  }
}
