/*
 * Supplies a Context by calling AppModule.ctx() on every get(). It throws NullPointerException
 * with the message below when that method returns null.
 */
package com.lantelio.base.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness:initialization.field.uninitialized")
public final class AppModule_CtxFactory implements Provider<Context> {
  private final AppModule module;

  public AppModule_CtxFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return ctx(module);
  }

  public static AppModule_CtxFactory create(AppModule module) {
    return new AppModule_CtxFactory(module);
  }

  public static Context ctx(AppModule instance) {
    // Called directly by DaggerSdkComponent.appCtx(), so no provider field holds this value.
    return Preconditions.checkNotNull(instance.ctx(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
