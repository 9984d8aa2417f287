package com.valririo.app.logger;

/**
 * Switch for the app's debug logging: AppLogger writes nothing while it is off.
 */
public class Logger {
    static volatile boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void log(Object value) {
        log(String.valueOf(value));
    }

    public static void log(String message) {
        AppLogger.log(message);
    }
}
