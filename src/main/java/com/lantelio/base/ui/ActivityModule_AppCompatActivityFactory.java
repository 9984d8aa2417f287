/*
 * Provider that hands out the module's activity typed as AppCompatActivity. get() and the static
 * appCompatActivity method share one path and call the module each time, with no caching.
 */
package com.lantelio.base.ui;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_AppCompatActivityFactory implements Provider<AppCompatActivity> {
    private final ActivityModule module;

    public ActivityModule_AppCompatActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        return appCompatActivity(module);
    }

    public static AppCompatActivity appCompatActivity(ActivityModule instance) {
        // The module's appCompatActivity() is passed through Preconditions.checkNotNull with the
        // non-@Nullable message before it is returned.
        return Preconditions.checkNotNull(instance.appCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor and kept as a static entry point; the factory holds no state
     * other than the module.
     */
    public static ActivityModule_AppCompatActivityFactory create(ActivityModule module) {
        return new ActivityModule_AppCompatActivityFactory(module);
    }
}
