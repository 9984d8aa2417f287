/*
 * Supplies upload-document presenters for dependency injection. get() asks each of the two stored
 * providers for a value on every call and passes the bus and data manager to newInstance, which
 * builds a new presenter. create() only wraps the two providers in a factory.
 */
package com.lantelio.aadharidosdk;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

/**
 * A {@link Provider} for creating {@link UploadDocContract.UploadDocPresenterImpl} instances.
 */
public final class UploadDocContract_UploadDocPresenterImpl_Factory implements Provider<UploadDocContract.UploadDocPresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public UploadDocContract_UploadDocPresenterImpl_Factory(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UploadDocContract.UploadDocPresenterImpl get() {
    // Each call asks both providers again, so whether the bus and data manager are shared between
    // presenters depends on those providers.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static UploadDocContract_UploadDocPresenterImpl_Factory create(
      Provider<SdkBus> sdkBusProvider, Provider<DataManager> dataManagerProvider) {
    return new UploadDocContract_UploadDocPresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static UploadDocContract.UploadDocPresenterImpl newInstance(SdkBus sdkBus,
      DataManager dm) {
    return new UploadDocContract.UploadDocPresenterImpl(sdkBus, dm);
  }
}
