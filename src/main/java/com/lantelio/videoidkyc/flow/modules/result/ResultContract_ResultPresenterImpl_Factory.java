/*
 * Provider for ResultPresenterImpl. get() pulls an SdkBus and a DataManager from their providers
 * and builds a new presenter on every call. create() wraps the two providers, and newInstance()
 * builds a presenter directly from instances the caller supplies.
 */
package com.lantelio.videoidkyc.flow.modules.result;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class ResultContract_ResultPresenterImpl_Factory implements Provider<ResultContract.ResultPresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ResultContract_ResultPresenterImpl_Factory(
      Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ResultContract.ResultPresenterImpl get() {
    // Nothing is cached, so each call returns a distinct presenter that owns its own
    // subscriptions.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static ResultContract_ResultPresenterImpl_Factory create(
      Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ResultContract_ResultPresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static ResultContract.ResultPresenterImpl newInstance(
      SdkBus sdkBus, DataManager dm) {
    return new ResultContract.ResultPresenterImpl(sdkBus, dm);
  }
}
