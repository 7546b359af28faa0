package com.rennonex.android.utils;

/**
 * Shows the server's order dates ("yyyy-MM-dd HH:mm:ss") on the order screens.
 */
public class Common {

    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";

    /**
     * The day of an order in a list row, such as "05 Mar 2024"; "" when there is none.
     */
    public static String convert_REPORTS(String date) {
        return date == null ? "" : DateTimeHelper.getFormattedDatetime(date, SERVER_DATE, "dd MMM yyyy");
    }

    /**
     * The day and time of an order, such as "05-03-2024 02:30:00 PM".
     */
    public static String convert_date_to_ddmmyyyy_hhmmssnew(String date) {
        return DateTimeHelper.getFormattedDatetime(date, SERVER_DATE, "dd-MM-yyyy hh:mm:ss a");
    }
}
