/*
 * Provider that delegates each get() to the module's activity() without caching. It throws
 * NullPointerException with the given message when the module returns null, and create is
 * equivalent to calling the constructor.
 */
package com.lantelio.base.ui;

import com.lantelio.base.ui.base.BaseActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ActivityFactory implements Provider<BaseActivity> {
    private final ActivityModule module;

    public ActivityModule_ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public BaseActivity get() {
        return activity(module);
    }

    public static BaseActivity activity(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ActivityModule_ActivityFactory create(ActivityModule module) {
        return new ActivityModule_ActivityFactory(module);
    }
}
