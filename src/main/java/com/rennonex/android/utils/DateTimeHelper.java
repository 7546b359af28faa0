package com.rennonex.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the server's dates in the app's formats.
 */
public class DateTimeHelper {

    /**
     * The date read with inPattern and written with outPattern; a date that does not match
     * inPattern is returned as it came.
     */
    public static String getFormattedDatetime(String date, String inPattern, String outPattern) {
        try {
            return new SimpleDateFormat(outPattern, Locale.US).format(new SimpleDateFormat(inPattern, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
