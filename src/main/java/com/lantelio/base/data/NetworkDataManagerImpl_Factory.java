/*
 * Builds NetworkDataManagerImpl objects for Dagger: get() reads an ApiService, a WedoApiService
 * and a version name string from three providers and passes them to the constructor through
 * newInstance. The factory holds no instance of its own, so every get() call builds a new object.
 * Any reuse comes from the providers it wraps, or from a caching provider wrapped around it.
 */
package com.lantelio.base.data;

import com.lantelio.vikycapi.api.ApiService;
import com.lantelio.vikycapi.wedoapi.WedoApiService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkDataManagerImpl_Factory implements Provider<NetworkDataManagerImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<WedoApiService> wedoApiServiceProvider;

  private final Provider<String> versionNameProvider;

  public NetworkDataManagerImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<WedoApiService> wedoApiServiceProvider, Provider<String> versionNameProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.wedoApiServiceProvider = wedoApiServiceProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public NetworkDataManagerImpl get() {
    // Each provider is read once per call; a caching provider hands the same dependency to every
    // instance built.
    return newInstance(apiServiceProvider.get(), wedoApiServiceProvider.get(), versionNameProvider.get());
  }

  public static NetworkDataManagerImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<WedoApiService> wedoApiServiceProvider, Provider<String> versionNameProvider) {
    return new NetworkDataManagerImpl_Factory(apiServiceProvider, wedoApiServiceProvider, versionNameProvider);
  }

  public static NetworkDataManagerImpl newInstance(ApiService apiService,
      WedoApiService wedoApiService, String versionName) {
    return new NetworkDataManagerImpl(apiService, wedoApiService, versionName);
  }
}
