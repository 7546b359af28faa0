package com.rennonex.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Opening downloaded files in the apps that show them.
 */
public class Common {

    /**
     * Opens the PDF file (titled title) in a PDF viewer; with none installed, says so.
     */
    public static void viewPdf(File file, String title, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.makeText(context, "No Application available to view PDF");
        }
    }
}
