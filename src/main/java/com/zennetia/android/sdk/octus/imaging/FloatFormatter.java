package com.zennetia.android.sdk.octus.imaging;

import java.text.DecimalFormat;

/**
 * Formats a number to a fixed width: plain when it fits, otherwise in scientific notation with
 * the given number of significant digits.
 */
public class FloatFormatter {

    public static String format(double value, DecimalFormat format, boolean pad, int width, int digits) {
        String text = format.format(value);
        if (text.length() > width || (value != 0 && Math.abs(value) < Math.pow(10, -digits))) {
            text = String.format("%." + digits + "E", value);
        }
        if (pad) {
            StringBuilder sb = new StringBuilder();
            for (int i = text.length(); i < width; i++) sb.append(' ');
            text = sb.append(text).toString();
        }
        return text;
    }
}
