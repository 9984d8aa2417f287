/*
 * Supplies the ApiService for Dagger by calling NetworkDataManagerModule.apiService() and
 * rejecting a null result. get() and the static apiService() take the same path, so code that
 * holds only the module can get the service without a factory instance.
 */
package com.lantelio.base.data;

import com.lantelio.vikycapi.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory implements Provider<ApiService> {
  private final NetworkDataManager.NetworkDataManagerModule module;

  public NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory(
      NetworkDataManager.NetworkDataManagerModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return apiService(module);
  }

  public static NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory create(
      NetworkDataManager.NetworkDataManagerModule module) {
    return new NetworkDataManager_NetworkDataManagerModule_ApiServiceFactory(module);
  }

  public static ApiService apiService(NetworkDataManager.NetworkDataManagerModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message, rather
    // than later at the point of use.
    return Preconditions.checkNotNull(instance.apiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
