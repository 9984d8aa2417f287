package com.lantelio.base.di;

import android.app.Application;
import android.content.Context;

/**
 * Provides the host application and its context to the SDK component.
 */
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application app() {
        return application;
    }

    public Context ctx() {
        return application;
    }
}
