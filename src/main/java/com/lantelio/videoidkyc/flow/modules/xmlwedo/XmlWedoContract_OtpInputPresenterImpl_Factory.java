/*
 * A provider that creates a new OtpInputPresenterImpl on each get() call. It takes its SdkBus and
 * DataManager from the two providers at that moment. The static create and newInstance methods
 * build the factory or the presenter directly.
 */
package com.lantelio.videoidkyc.flow.modules.xmlwedo;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class XmlWedoContract_OtpInputPresenterImpl_Factory implements Provider<XmlWedoContract.OtpInputPresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public XmlWedoContract_OtpInputPresenterImpl_Factory(final Provider<SdkBus> sdkBusProvider,
      final Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public XmlWedoContract.OtpInputPresenterImpl get() {
    // Reads both providers on every call, so sharing of the dependencies is decided by those
    // providers and not here.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static XmlWedoContract_OtpInputPresenterImpl_Factory create(
      final Provider<SdkBus> sdkBusProvider,
      final Provider<DataManager> dataManagerProvider) {
    return new XmlWedoContract_OtpInputPresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static XmlWedoContract.OtpInputPresenterImpl newInstance(SdkBus sdkBus,
      DataManager dataManager) {
    return new XmlWedoContract.OtpInputPresenterImpl(sdkBus, dataManager);
  }
}
