/*
 * Static helpers that parse and format dates and describe elapsed time. Date strings are read with
 * SimpleDateFormat in the device's default locale and zone, while millisecond values are formatted
 * through Android's DateFormat on a Calendar made with the English locale. timeAgo builds a
 * relative phrase from string resources and uses minutesSince to measure the distance from the
 * current clock. isOlderThanHours and today also read the clock, so their results change between
 * calls.
 */
package com.valririo.app.utilities;

import android.content.Context;
import android.text.format.DateFormat;

import com.valririo.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateHelper {

    /**
     * Parses a yyyy-MM-dd string through parseDate and renders it again with the given pattern;
     * callers must handle null, which comes back when the input does not parse.
     */
    public static String formatDate(String dateString, String format) {
        Date date = parseDate(dateString);
        if (date == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    private static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    public static Date parseDate(String date) {
        // A new formatter is built on every call. parse reads from the start and ignores trailing
        // text, so any value that begins with a yyyy-MM-dd date yields that day at midnight local
        // time.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parsed = null;
        try {
            parsed = inputFormat.parse(date);
        } catch (ParseException e) {
            // A string that does not match is only printed, and the method then returns null.
            e.printStackTrace();
        }
        return parsed;
    }

    public static String formatDayMonthYear(long timeInMilliseconds) {
        final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeInMilliseconds);
        return DateFormat.format("dd MMM, yyyy", calendar).toString();
    }

    public static long isoToMillis(String isoDate) {
        // Keeps the first 19 characters (yyyy-MM-ddTHH:mm:ss) and drops fractional seconds and any
        // zone suffix, so the rest is read as local time in the default zone. Input must have at
        // least 19 characters, because this cut happens before the try.
        isoDate = isoDate.substring(0, 19);
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = inputFormat.parse(isoDate);
            return date.getTime();
        } catch (Exception ex) {
            System.out.println("srcDate = [" + ex.toString() + "]");
            // Any parse failure yields 0, the same value as the epoch instant.
            return 0;
        }
    }

    public static String formatDateTime(long timeInMilliseconds) {
        final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeInMilliseconds);
        // hh and a give a 12-hour clock with an AM/PM marker, unlike the 24-hour HH pattern in
        // formatDateTimeSeconds.
        return DateFormat.format("dd MMM, yyyy hh:mma", calendar).toString();
    }

    public static String formatDateTimeSeconds(long timeInMilliseconds) {
        final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeInMilliseconds);
        return DateFormat.format("dd-MM-yyyy HH:mm:ss", calendar).toString();
    }

    public static String formatDateOf(int year, int month, int day, String format) {
        final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.set(Calendar.YEAR, year);
        // month is zero-based, as Calendar.MONTH is, so January is 0. The hour, minute and second
        // keep the current time's values, which matter only if format includes time fields.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return DateFormat.format(format, calendar).toString();
    }

    /**
     * Picks a phrase by ranges of minutes: under 1, exactly 1, 2 to 44, 45 to 89 (one hour), 90 to
     * 1439 (hours), 1440 to 2519 (one day), up to 43199 (days), then months and years. Counts use
     * integer division before Math.round, so they truncate: 150 minutes gives 150/60 = 2 hours,
     * and 3000 minutes gives 3000/1440 = 2 days.
     */
    public static String timeAgo(long timeInMilliseconds, Context ctx) {
        String resultOfDistance;
        int distanceInMinutes = minutesSince(timeInMilliseconds);
        if (distanceInMinutes == 0) {
            resultOfDistance = ctx.getResources().getString(R.string.date_util_term_less) + " "
                    + ctx.getResources().getString(R.string.date_util_term_a) + " "
                    + ctx.getResources().getString(R.string.date_util_unit_minute);
        } else if (distanceInMinutes == 1) {
            return "1 " + ctx.getResources().getString(R.string.date_util_unit_minute);
        } else if (distanceInMinutes >= 2 && distanceInMinutes <= 44) {
            resultOfDistance = distanceInMinutes + " " + ctx.getResources().getString(R.string.date_util_unit_minutes);
        } else if (distanceInMinutes >= 45 && distanceInMinutes <= 89) {
            resultOfDistance = ctx.getResources().getString(R.string.date_util_prefix_about) + " "
                    + ctx.getResources().getString(R.string.date_util_term_an) + " "
                    + ctx.getResources().getString(R.string.date_util_unit_hour);
        } else if (distanceInMinutes >= 90 && distanceInMinutes <= 1439) {
            resultOfDistance = ctx.getResources().getString(R.string.date_util_prefix_about) + " "
                    + (Math.round(distanceInMinutes / 60)) + " "
                    + ctx.getResources().getString(R.string.date_util_unit_hours);
        } else if (distanceInMinutes >= 1440 && distanceInMinutes <= 2519) {
            resultOfDistance = "1 " + ctx.getResources().getString(R.string.date_util_unit_day);
        } else if (distanceInMinutes >= 2520 && distanceInMinutes <= 43199) {
            resultOfDistance = (Math.round(distanceInMinutes / 1440)) + " "
                    + ctx.getResources().getString(R.string.date_util_unit_days);
        } else if (distanceInMinutes >= 43200 && distanceInMinutes <= 86399) {
            resultOfDistance = ctx.getResources().getString(R.string.date_util_prefix_about) + " "
                    + ctx.getResources().getString(R.string.date_util_term_a) + " "
                    + ctx.getResources().getString(R.string.date_util_unit_month);
        } else if (distanceInMinutes >= 86400 && distanceInMinutes <= 525599) {
            resultOfDistance = (Math.round(distanceInMinutes / 43200)) + " "
                    + ctx.getResources().getString(R.string.date_util_unit_months);
        } else if (distanceInMinutes >= 525600 && distanceInMinutes <= 655199) {
            resultOfDistance = ctx.getResources().getString(R.string.date_util_prefix_about) + " "
                    + ctx.getResources().getString(R.string.date_util_term_a) + " "
                    + ctx.getResources().getString(R.string.date_util_unit_year);
        } else if (distanceInMinutes >= 655200 && distanceInMinutes <= 914399) {
            resultOfDistance = ctx.getResources().getString(R.string.date_util_prefix_over) + " "
                    + ctx.getResources().getString(R.string.date_util_term_a) + " "
                    + ctx.getResources().getString(R.string.date_util_unit_year);
        } else if (distanceInMinutes >= 914400 && distanceInMinutes <= 1051199) {
            resultOfDistance = ctx.getResources().getString(R.string.date_util_prefix_almost) + " 2 "
                    + ctx.getResources().getString(R.string.date_util_unit_years);
        } else {
            // Beyond 1051199 minutes it counts whole 525600-minute years, truncated, so 1200000
            // minutes gives 2.
            resultOfDistance = ctx.getResources().getString(R.string.date_util_prefix_about) + " "
                    + (Math.round(distanceInMinutes / 525600)) + " "
                    + ctx.getResources().getString(R.string.date_util_unit_years);
        }

        return resultOfDistance + " " + ctx.getResources().getString(R.string.date_util_suffix);
    }

    /**
     * Uses the absolute difference, so a future timestamp is measured the same way as a past one.
     * Both divisions truncate: 119999 ms becomes 119 s and then 1 minute.
     */
    private static int minutesSince(long agoTimeInMilliseconds) {
        Date currentDate = currentDate();
        long currentTime = currentDate.getTime();
        long diffInMS = Math.abs(currentTime - agoTimeInMilliseconds);
        long diffInSec = diffInMS / 1000;
        return Math.round(diffInSec / 60);
    }

    public static boolean isOlderThanHours(long fromDate, int numHour) {
        // A fromDate in the future makes diff negative, so the result is false for any positive
        // numHour.
        long diff = System.currentTimeMillis() - fromDate;
        // convert truncates toward zero, so 5 hours 59 minutes counts as 5.
        long occurredHours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
        return occurredHours >= numHour;
    }

    public static String today() {
        // Uses the default locale and time zone and the same pattern that parseDate reads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }
}
