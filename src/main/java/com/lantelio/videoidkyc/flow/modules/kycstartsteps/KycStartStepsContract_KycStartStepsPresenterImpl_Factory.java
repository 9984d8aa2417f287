/*
 * Supplies presenter instances through the javax.inject Provider interface. Each get pulls a bus
 * and a data manager from their providers and constructs a new presenter. The static newInstance
 * builds one from values already in hand, and create wraps two providers in a new factory.
 */
package com.lantelio.videoidkyc.flow.modules.kycstartsteps;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class KycStartStepsContract_KycStartStepsPresenterImpl_Factory
    implements Provider<KycStartStepsContract.KycStartStepsPresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public KycStartStepsContract_KycStartStepsPresenterImpl_Factory(Provider<SdkBus> sdkBusProvider,
      Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public KycStartStepsContract.KycStartStepsPresenterImpl get() {
    // Both providers are queried again on every call, and every call returns a new presenter.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static KycStartStepsContract_KycStartStepsPresenterImpl_Factory create(
      Provider<SdkBus> sdkBusProvider, Provider<DataManager> dataManagerProvider) {
    return new KycStartStepsContract_KycStartStepsPresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static KycStartStepsContract.KycStartStepsPresenterImpl newInstance(SdkBus sdkBus,
      DataManager dataManager) {
    return new KycStartStepsContract.KycStartStepsPresenterImpl(sdkBus, dataManager);
  }
}
