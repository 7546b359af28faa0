package com.rennonex.android.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.plovtech.csespublic.R;

import com.rennonex.android.reportit.ExtenstionKt;

import java.net.MalformedURLException;

/**
 * Logging, and the checks on the device's connection that screens make before a request.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d("AppLog", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static boolean isConnected(Context context) {
        return ExtenstionKt.isNetworkAvailable(context);
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Shows the message in a dialog that OK closes.
     */
    public static void makeText(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Shows the text's QR code in a dialog that OK closes.
     */
    public static void generateQRAsDialog(Context context, String text) {
        ImageView image = new ImageView(context);
        ExtenstionKt.generateQrImage(image, text);
        new AlertDialog.Builder(context).setView(image).setPositiveButton(R.string.ok, null).show();
    }

    public static void printStackTrace(Exception e) {
        Log.e("AppLog", "", e);
    }

    public static boolean isAboveKitkat() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    /**
     * The video id of a YouTube link: the "v" parameter of a watch link, or the last path part of
     * a youtu.be or embed link.
     */
    public static String extractYoutubeId(String url) throws MalformedURLException {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) {
            throw new MalformedURLException(url);
        }
        String id = uri.getQueryParameter("v");
        return id != null ? id : uri.getLastPathSegment();
    }
}
