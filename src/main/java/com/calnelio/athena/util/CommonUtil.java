/*
 * Turns a millisecond epoch string into local date-time text.
 */
package com.calnelio.athena.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {

    public static String timestampFormat(String timestamp) {
        // Long.parseLong throws on null or non-numeric input, and the default time zone sets the
        // hour.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(timestamp)));
    }
}
