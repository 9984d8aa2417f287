/*
 * Current time as text in the backend's date-time pattern or as epoch milliseconds, both read from
 * the system clock.
 */
package com.lantelio.vikycapi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-time text in the backend's format, yyyy-MM-dd HH:mm:ss.
 */
public class TimeUtil {
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getCurDateTime() {
        // Locale.US keeps the digits Western whatever the device locale.
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(new Date());
    }

    public static long getCurTimeMilisec() {
        return System.currentTimeMillis();
    }
}
