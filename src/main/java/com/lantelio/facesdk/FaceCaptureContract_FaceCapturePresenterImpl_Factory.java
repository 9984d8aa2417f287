/*
 * Provider that builds a new FaceCapturePresenterImpl on each get call, taking the bus and the
 * data manager from its own providers at that moment. It sits in the presenter's package because
 * the presenter's constructor is package-private. newInstance builds a presenter from instances
 * the caller already has.
 */
package com.lantelio.facesdk;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.facesdk.FaceCaptureContract.FaceCapturePresenterImpl;

import javax.inject.Provider;

public final class FaceCaptureContract_FaceCapturePresenterImpl_Factory implements Provider<FaceCapturePresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public FaceCaptureContract_FaceCapturePresenterImpl_Factory(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FaceCapturePresenterImpl get() {
    // The dependencies are fetched on each call, not when the factory is constructed.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static FaceCaptureContract_FaceCapturePresenterImpl_Factory create(
      Provider<SdkBus> sdkBusProvider, Provider<DataManager> dataManagerProvider) {
    return new FaceCaptureContract_FaceCapturePresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static FaceCapturePresenterImpl newInstance(SdkBus sdkBus, DataManager dataManager) {
    return new FaceCapturePresenterImpl(sdkBus, dataManager);
  }
}
