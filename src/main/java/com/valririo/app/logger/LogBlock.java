package com.valririo.app.logger;

/**
 * Opens and closes a boxed block in the log (BoxLogger).
 */
class LogBlock {
    static void mark(String tag, boolean start) {
        AppLogger.logLine(tag, start ? "╔════════════════════════════════════════" : "╚════════════════════════════════════════");
    }
}
