/*
 * Many overloaded names all lead to write. write drops the message while Logger.enabled is off and
 * otherwise passes level, tag and String.valueOf(message) to ChunkedLogger.logLong. Overloads
 * without a tag use TAG. d() and trace() log the caller's class, method, file and line, found from
 * a stack trace. logLine is the package entry point that LogBlock uses to draw box edges.
 */
package com.valririo.app.logger;

import android.os.Bundle;
import android.util.Log;

/**
 * The app's log: every call goes to logcat (long messages in chunks) while Logger is enabled.
 */
public class AppLogger {
    static final String TAG = "Valririo";
    static final String lineSeparator = System.getProperty("line.separator", "\n");

    private static void write(int level, String tag, Object message) {
        // Checked on every call, so Logger.setEnabled takes effect at once. The check comes first,
        // so a disabled log does no string work on the message.
        if (!Logger.enabled) return;
        // String.valueOf turns a null message into the text "null" instead of throwing.
        ChunkedLogger.logLong(level, tag, String.valueOf(message));
    }

    /** The calling method's name, for d() and trace(). */
    private static String caller() {
        // The new Throwable's stack starts at caller(). Index 0 is caller, 1 is d() or trace(),
        // and 2 is the method that called them.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // On a stack shorter than three frames it falls back to the outermost frame instead of
        // reading past the end.
        StackTraceElement e = trace.length > 2 ? trace[2] : trace[trace.length - 1];
        // Produces text such as com.x.Foo.bar(Foo.java:42). getFileName may be null when debug
        // info is missing, and then the text shows null.
        return e.getClassName() + "." + e.getMethodName() + "(" + e.getFileName() + ":" + e.getLineNumber() + ")";
    }

    public static void d() {
        write(Log.DEBUG, TAG, caller());
    }

    public static void trace() {
        write(Log.VERBOSE, TAG, caller());
    }

    public static void d(String message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void d(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    /**
     * debug, logDebug, log, logTagged and logWithTag are aliases that reach the same DEBUG write
     * as d. The ERROR, INFO, VERBOSE and WARN groups work the same way.
     */
    public static void debug(String message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void debug(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    public static void e(Object message) {
        write(Log.ERROR, TAG, message);
    }

    public static void e(String tag, Object message) {
        write(Log.ERROR, tag, message);
    }

    public static void error(String message) {
        write(Log.ERROR, TAG, message);
    }

    public static void error(String tag, Object message) {
        write(Log.ERROR, tag, message);
    }

    public static void logError(String message) {
        write(Log.ERROR, TAG, message);
    }

    public static void i(String message) {
        write(Log.INFO, TAG, message);
    }

    public static void i(String tag, Object message) {
        write(Log.INFO, tag, message);
    }

    public static void info(String message) {
        write(Log.INFO, TAG, message);
    }

    public static void info(String tag, Object message) {
        write(Log.INFO, tag, message);
    }

    public static void logInfo(String message) {
        write(Log.INFO, TAG, message);
    }

    public static void log(Object message) {
        write(Log.DEBUG, TAG, message);
    }

    public static void log(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logTagged(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logWithTag(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    public static void verbose(String message) {
        write(Log.VERBOSE, TAG, message);
    }

    public static void verbose(String tag, Object message) {
        write(Log.VERBOSE, tag, message);
    }

    public static void warn(String message) {
        write(Log.WARN, TAG, message);
    }

    public static void warn(String tag, Object message) {
        write(Log.WARN, tag, message);
    }

    /** One line of a boxed block (see BoxLogger). */
    static void logLine(String tag, String line) {
        write(Log.DEBUG, tag, line);
    }

    public static void dumpBundle(Bundle bundle) {
        // A null bundle is logged explicitly rather than skipped, so its absence shows in the log.
        if (bundle == null) {
            write(Log.DEBUG, TAG, "Bundle: null");
            return;
        }
        // Writes one DEBUG line per key, so an empty bundle writes nothing. Values are printed
        // through string concatenation.
        for (String key : bundle.keySet()) {
            write(Log.DEBUG, TAG, key + " = " + bundle.get(key));
        }
    }

    /** Nothing is buffered: every call has already gone to logcat. */
    public static void flush() {
    }
}
