/*
 * Point whose text form is P( x y ), with each coordinate formatted by FloatFormatter using a "#"
 * pattern.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.text.DecimalFormat;

public class FormattedPoint extends Point2F {
    @Override
    public String toString() {
        DecimalFormat format = new DecimalFormat("#");
        return "P( " +
                FloatFormatter.format(x, format, true, 11, 4) +
                " " +
                FloatFormatter.format(y, format, true, 11, 4) +
                " )";
    }
}
