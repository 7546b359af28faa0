package com.rennonex.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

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

    public static boolean isAboveKitkat() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    /**
     * Shows the text as a QR code in a dialog; an empty text shows none.
     */
    public static void generateQRAsDialog(Context context, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        ImageView image = new ImageView(context);
        ExtenstionKt.generateQrImage(image, text);
        new AlertDialog.Builder(context).setView(image).setPositiveButton(R.string.ok, null).show();
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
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

    /**
     * The message dialog shown last; a listener's OK closes it.
     */
    public static Dialog dialog;

    /**
     * Shows the message in a dialog with an OK button.
     */
    public static void makeText(Context context, String message) {
        dialog = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Shows the message in a dialog whose OK and Cancel buttons tell the listener.
     */
    public static void makeText(Context context, final String message, final MyDialogListener listener) {
        dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOkSelected(message))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancelSelected(message))
                .show();
    }

    public static void printStackTrace(Exception e) {
        Log.e("AppLog", "", e);
    }

    public static String getDeviceToken(Activity activity) {
        return Utils.getDeviceToken(activity);
    }

    /**
     * Gives the text the font chosen in the text settings ("setting_font" of "MyVariable"), if any.
     */
    public static void setTypeface(Activity activity, TextView textView) {
        String font = activity.getSharedPreferences("MyVariable", Context.MODE_PRIVATE).getString("setting_font", null);
        if (!TextUtils.isEmpty(font)) {
            textView.setTypeface(Typeface.createFromFile(font));
        }
    }
}
