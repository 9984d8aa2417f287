package com.valririo.app.utils;

import com.valririo.app.R;

/**
 * String resource ids that DateHelper and DialogHelper read through this class.
 */
public final class StringIds2 {
    public static final int Cancel = R.string.Cancel;
    public static final int date_util_prefix_about = R.string.date_util_prefix_about;
    public static final int date_util_prefix_almost = R.string.date_util_prefix_almost;
    public static final int date_util_prefix_over = R.string.date_util_prefix_over;
    public static final int date_util_suffix = R.string.date_util_suffix;
    public static final int date_util_term_a = R.string.date_util_term_a;
    public static final int date_util_term_an = R.string.date_util_term_an;
    public static final int date_util_term_less = R.string.date_util_term_less;
    public static final int date_util_unit_day = R.string.date_util_unit_day;
    public static final int date_util_unit_days = R.string.date_util_unit_days;
    public static final int date_util_unit_hour = R.string.date_util_unit_hour;
    public static final int date_util_unit_hours = R.string.date_util_unit_hours;
    public static final int date_util_unit_minute = R.string.date_util_unit_minute;
    public static final int date_util_unit_minutes = R.string.date_util_unit_minutes;
    public static final int date_util_unit_month = R.string.date_util_unit_month;
    public static final int date_util_unit_months = R.string.date_util_unit_months;
    public static final int date_util_unit_year = R.string.date_util_unit_year;
    public static final int date_util_unit_years = R.string.date_util_unit_years;
    public static final int ok = R.string.ok;
}
