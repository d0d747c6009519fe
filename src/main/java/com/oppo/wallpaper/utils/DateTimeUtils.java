/*
 * Formats the current moment with pattern EEEE, in the Chinese locale and the default time zone.
 */
package com.oppo.wallpaper.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /** Today's weekday, e.g. "星期三". */
    public static String getDateSuffix() {
        return new SimpleDateFormat("EEEE", Locale.CHINESE).format(new Date());
    }
}
