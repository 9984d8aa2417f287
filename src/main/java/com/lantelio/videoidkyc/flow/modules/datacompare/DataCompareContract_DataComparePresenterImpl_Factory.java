/*
 * Supplies DataComparePresenterImpl instances. get() asks both providers for their current SdkBus
 * and DataManager on every call and builds a new presenter each time. create wraps the two
 * providers in a factory, while newInstance builds a presenter directly from values the caller
 * already holds.
 */
package com.lantelio.videoidkyc.flow.modules.datacompare;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class DataCompareContract_DataComparePresenterImpl_Factory implements Provider<DataCompareContract.DataComparePresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public DataCompareContract_DataComparePresenterImpl_Factory(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DataCompareContract.DataComparePresenterImpl get() {
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static DataCompareContract_DataComparePresenterImpl_Factory create(
      Provider<SdkBus> sdkBusProvider, Provider<DataManager> dataManagerProvider) {
    return new DataCompareContract_DataComparePresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static DataCompareContract.DataComparePresenterImpl newInstance(SdkBus sdkBus,
      DataManager dataManager) {
    return new DataCompareContract.DataComparePresenterImpl(sdkBus, dataManager);
  }
}
