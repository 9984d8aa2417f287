/*
 * Supplies DataManagerImpl objects: each get() asks both providers for their current values and
 * passes them to the constructor, so every call builds a new DataManagerImpl. create wraps the two
 * providers, and newInstance builds one directly from values already in hand.
 */
package com.lantelio.base.data;

import android.app.Application;

import javax.inject.Provider;

public final class DataManagerImpl_Factory implements Provider<DataManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetworkDataManager> networkDataManagerProvider;

  public DataManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<NetworkDataManager> networkDataManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.networkDataManagerProvider = networkDataManagerProvider;
  }

  @Override
  public DataManagerImpl get() {
    return newInstance(applicationProvider.get(), networkDataManagerProvider.get());
  }

  public static DataManagerImpl_Factory create(Provider<Application> applicationProvider,
      Provider<NetworkDataManager> networkDataManagerProvider) {
    return new DataManagerImpl_Factory(applicationProvider, networkDataManagerProvider);
  }

  public static DataManagerImpl newInstance(Application application,
      NetworkDataManager networkDataManager) {
    return new DataManagerImpl(application, networkDataManager);
  }
}
