/*
 * A javax.inject Provider that builds a new ProductSelectPresenterImpl on each get(), using the
 * SdkBus and DataManager its two providers return at that moment. The create method wraps the
 * providers, and newInstance calls the package-private constructor directly.
 */
package com.lantelio.videoidkyc.flow.modules.productselect;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;

import javax.inject.Provider;

public final class ProductSelectContract_ProductSelectPresenterImpl_Factory implements Provider<ProductSelectContract.ProductSelectPresenterImpl> {
  /**
   * The providers are stored unresolved, so each get() asks them again rather than reusing earlier
   * instances.
   */
  private final Provider<SdkBus> sdkBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ProductSelectContract_ProductSelectPresenterImpl_Factory(
      Provider<SdkBus> sdkBusProvider, Provider<DataManager> dataManagerProvider) {
    this.sdkBusProvider = sdkBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProductSelectContract.ProductSelectPresenterImpl get() {
    return newInstance(sdkBusProvider.get(), dataManagerProvider.get());
  }

  public static ProductSelectContract_ProductSelectPresenterImpl_Factory create(
      Provider<SdkBus> sdkBusProvider, Provider<DataManager> dataManagerProvider) {
    return new ProductSelectContract_ProductSelectPresenterImpl_Factory(sdkBusProvider, dataManagerProvider);
  }

  public static ProductSelectContract.ProductSelectPresenterImpl newInstance(SdkBus sdkBus,
      DataManager dataManager) {
    return new ProductSelectContract.ProductSelectPresenterImpl(sdkBus, dataManager);
  }
}
