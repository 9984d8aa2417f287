/*
 * Supplies the WedoApiService for Dagger by calling NetworkDataManagerModule.wedoApiService() and
 * rejecting a null result. get() delegates to the static wedoApiService(), so both paths apply the
 * same null check on the module's return value.
 */
package com.lantelio.base.data;

import com.lantelio.vikycapi.wedoapi.WedoApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory implements Provider<WedoApiService> {
  private final NetworkDataManager.NetworkDataManagerModule module;

  public NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory(
      NetworkDataManager.NetworkDataManagerModule module) {
    this.module = module;
  }

  @Override
  public WedoApiService get() {
    return wedoApiService(module);
  }

  public static NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory create(
      NetworkDataManager.NetworkDataManagerModule module) {
    return new NetworkDataManager_NetworkDataManagerModule_WedoApiServiceFactory(module);
  }

  public static WedoApiService wedoApiService(NetworkDataManager.NetworkDataManagerModule instance) {
    // The module method runs again on every call; reuse of one service object depends on a caching
    // wrapper such as DoubleCheck.
    return Preconditions.checkNotNull(instance.wedoApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
