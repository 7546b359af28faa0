package com.rennonex.android.utils;

import android.content.Context;
import android.provider.Settings;

import com.rennonex.android.reportit.ExtenstionKt;

/**
 * Helpers the screens share.
 */
public class Utils {

    /**
     * This device's id, which requests send as "DeviceToken"; empty when the device gives none.
     */
    public static String getDeviceToken(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void showToast(Context context, String message) {
        ExtenstionKt.showToast(context, message);
    }

    /**
     * This device's Android id, which is also its device token.
     */
    public static String getAndroidID(Context context) {
        return getDeviceToken(context);
    }

    public static double deg2rad(double deg) {
        return Math.toRadians(deg);
    }
}
