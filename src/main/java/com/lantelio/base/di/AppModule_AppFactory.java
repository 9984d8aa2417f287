/*
 * Supplies the Application held by AppModule, calling AppModule.app() on every get() with no
 * caching and throwing NullPointerException if it returns null.
 */
package com.lantelio.base.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness:initialization.field.uninitialized")
public final class AppModule_AppFactory implements Provider<Application> {
  private final AppModule module;

  public AppModule_AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return app(module);
  }

  public static Application app(AppModule instance) {
    // The static form lets the component read the Application straight from the module.
    return Preconditions.checkNotNull(instance.app(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_AppFactory create(AppModule module) {
    return new AppModule_AppFactory(module);
  }
}
