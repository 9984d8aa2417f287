/*
 * A provider that builds a new AadhaarInputPresenterImpl each time get() is called. It pulls the
 * SdkBus and DataManager from their providers at that moment. The static newInstance lets callers
 * build the presenter directly without going through the providers.
 */
package com.lantelio.videoidkyc.flow.modules.xmlwedo;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class XmlWedoContract_AadhaarInputPresenterImpl_Factory implements Provider<XmlWedoContract.AadhaarInputPresenterImpl> {
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public XmlWedoContract_AadhaarInputPresenterImpl_Factory(final Provider<SdkBus> sdkBusProvider,
      final Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public XmlWedoContract.AadhaarInputPresenterImpl get() {
    // Reads both providers on every call, so any sharing of the bus or data manager depends on
    // those providers.
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static XmlWedoContract_AadhaarInputPresenterImpl_Factory create(
      final Provider<SdkBus> sdkBusProvider,
      final Provider<DataManager> dataManagerProvider) {
    return new XmlWedoContract_AadhaarInputPresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static XmlWedoContract.AadhaarInputPresenterImpl newInstance(SdkBus sdkBus,
      DataManager dataManager) {
    return new XmlWedoContract.AadhaarInputPresenterImpl(sdkBus, dataManager);
  }
}
