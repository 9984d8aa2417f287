package com.zennetia.android.sdk.octus.imaging;

import java.util.Calendar;
import java.util.HashMap;

public class DateFieldParser {

    public TextFieldParser parser;
    public HashMap<String, String> fields;

    public DateFieldParser(String pdf417) {
        parser = new TextFieldParser(pdf417);
        fields = parser.getFields();
    }

    public Calendar parseDate(String date) {
        String dateType = "ISO";
        // Needs at least eight digits, or substring/parseInt throws. A leading four-digit value
        // above 3112, or fifth and sixth digits from 01 to 12, is read as YYYYMMDD, otherwise as
        // DDMMYYYY; "31121999" gives 3112 and 19, so it reads as day 31, month 12, year 1999.
        int fifthSixth = Integer.parseInt(date.substring(4, 6));
        if (Integer.parseInt(date.substring(0, 4)) > 3112 || (fifthSixth >= 1 && fifthSixth <= 12)) {
            dateType = "Other";
        }
        Calendar result = Calendar.getInstance();
        int year;
        int month;
        int day;
        if (dateType.equals("ISO")) {
            day = Integer.parseInt(date.substring(0, 2));
            month = Integer.parseInt(date.substring(2, 4));
            year = Integer.parseInt(date.substring(4, 8));
        } else {
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(4, 6));
            day = Integer.parseInt(date.substring(6, 8));
        }
        // Calendar months are zero-based. Milliseconds keep the value from getInstance(), and a
        // lenient Calendar rolls out-of-range fields over.
        result.set(year, month - 1, day, 0, 0, 0);
        return result;
    }
}
