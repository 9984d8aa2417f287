/*
 * Dagger provider that asks SdkModule for a bus on every get, so each call yields whatever
 * instance the module returns.
 */
package com.lantelio.base;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkBus_SdkModule_SdkBusFactory implements Provider<SdkBus> {
  private final SdkBus.SdkModule module;

  public SdkBus_SdkModule_SdkBusFactory(SdkBus.SdkModule module) {
    this.module = module;
  }

  @Override
  public SdkBus get() {
    return sdkBus(module);
  }

  public static SdkBus_SdkModule_SdkBusFactory create(SdkBus.SdkModule module) {
    return new SdkBus_SdkModule_SdkBusFactory(module);
  }

  public static SdkBus sdkBus(SdkBus.SdkModule instance) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.sdkBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
