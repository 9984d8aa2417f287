package com.lantelio.base.ui;

import com.lantelio.base.ui.base.BaseActivity;

import dagger.internal.b;

import javax.inject.a;

/**
 * Factory for the activity held by the module. Every get() reads module.activity() again instead
 * of caching it.
 */
public final class ActivityModule_ActivityFactory implements a {
    private final ActivityModule module;

    public ActivityModule_ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public BaseActivity get() {
        return activity(module);
    }

    public static BaseActivity activity(ActivityModule instance) {
        return b.c(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ActivityModule_ActivityFactory create(ActivityModule module) {
        return new ActivityModule_ActivityFactory(module);
    }
}
