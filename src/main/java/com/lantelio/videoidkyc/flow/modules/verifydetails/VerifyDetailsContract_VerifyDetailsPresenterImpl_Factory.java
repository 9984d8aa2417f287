/*
 * Dependency-injection factory for the verify-details presenter: get() pulls an SdkBus and a
 * DataManager from its providers and builds a presenter. The static create wraps the providers
 * into a factory, and newInstance builds a presenter from given dependencies. Sharing the package
 * lets it reach the presenter's package-private constructor.
 */
package com.lantelio.videoidkyc.flow.modules.verifydetails;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class VerifyDetailsContract_VerifyDetailsPresenterImpl_Factory implements Provider<VerifyDetailsContract.VerifyDetailsPresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public VerifyDetailsContract_VerifyDetailsPresenterImpl_Factory(
      Provider<SdkBus> sdkBusProvider, Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VerifyDetailsContract.VerifyDetailsPresenterImpl get() {
    // Each call builds a new presenter; nothing is cached here.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static VerifyDetailsContract_VerifyDetailsPresenterImpl_Factory create(
      Provider<SdkBus> sdkBusProvider, Provider<DataManager> dataManagerProvider) {
    return new VerifyDetailsContract_VerifyDetailsPresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static VerifyDetailsContract.VerifyDetailsPresenterImpl newInstance(SdkBus sdkBus,
      DataManager dataManager) {
    return new VerifyDetailsContract.VerifyDetailsPresenterImpl(sdkBus, dataManager);
  }
}
