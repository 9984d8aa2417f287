/*
 * Supplies the version name string for Dagger by calling NetworkDataManagerModule.versionName()
 * and rejecting a null result. The static versionName() does the same work as get() without
 * needing a factory instance.
 */
package com.lantelio.base.data;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkDataManager_NetworkDataManagerModule_VersionNameFactory implements Provider<String> {
  private final NetworkDataManager.NetworkDataManagerModule module;

  public NetworkDataManager_NetworkDataManagerModule_VersionNameFactory(
      NetworkDataManager.NetworkDataManagerModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return versionName(module);
  }

  public static NetworkDataManager_NetworkDataManagerModule_VersionNameFactory create(
      NetworkDataManager.NetworkDataManagerModule module) {
    return new NetworkDataManager_NetworkDataManagerModule_VersionNameFactory(module);
  }

  public static String versionName(NetworkDataManager.NetworkDataManagerModule instance) {
    // A null version name throws NullPointerException here, so consumers such as
    // NetworkDataManagerImpl never receive null.
    return Preconditions.checkNotNull(instance.versionName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
