package com.rennonex.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Actions that screens hand to other apps: a link to the browser, a number to the dialer, and
 * opening downloaded files in the apps that show them; and the server's order dates
 * ("yyyy-MM-dd HH:mm:ss") and times on the order screens.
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

    /**
     * A time of the day ("HH:mm:ss") as the week schedule shows it, such as "08:00"; "" when
     * there is none.
     */
    public static String convert_date_hhmmss_to_hhmm(String time) {
        return time == null ? "" : DateTimeHelper.getFormattedDatetime(time, "HH:mm:ss", "HH:mm");
    }

    /**
     * Opens the link in the browser; an empty link opens nothing.
     */
    public static void Action_OpenInBrowser(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Opens the dialer on the number; an empty number opens nothing.
     */
    public static void Action_Dial(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the PDF file (titled title) in a PDF viewer; with none installed, says so.
     */
    public static void viewPdf(File file, String title, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.makeText(context, "No Application available to view PDF");
        }
    }
}
