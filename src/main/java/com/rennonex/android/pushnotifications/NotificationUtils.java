/*
 * Posts and sounds push messages for the app. A caller can test whether the process is in front,
 * then either play the default notification tone or post a tray notification whose tap opens the
 * given intent, with an optional big picture. The Context given to the constructor is shared by
 * the instance methods for system services, strings and the pending intent. The picture is
 * downloaded synchronously on the calling thread before the notification is posted.
 */
package com.rennonex.android.pushnotifications;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.plovtech.csespublic.R;
import com.rennonex.android.utils.Logger;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows push messages: a sound while the app is in front, a notification in the tray while it is
 * not, which opens the given intent when tapped.
 */
public class NotificationUtils {

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * True unless this app's process is the one in front.
     */
    public static boolean isAppIsInBackground(Context context) {
        // Looks for the running process whose name equals the package name and judges by its
        // importance alone.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list, or no process named after the package, falls through to true, so
        // the app counts as in background.
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (context.getPackageName().equals(process.processName)) {
                    // Only exact FOREGROUND counts as in front; a visible or service importance
                    // still returns true.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /**
     * The device's notification sound, where it has one.
     */
    public void playNotificationSound() {
        // getRingtone can return null when the default notification URI resolves to no tone, hence
        // the check before play.
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Posts the text-only form by passing a null image URL, which skips any download.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * With an image URL, the picture that it gives shows under the text; without one, or when it
     * can't be had, the text alone.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // The app name serves as both channel id and visible channel name, so changing that string
        // puts later notifications on a new channel.
        String channel = context.getString(R.string.app_name);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel that already exists leaves it as
        // it is, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The current time cast to int is the request code, so each pending intent differs and
        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras; the cast
        // truncates the value, which only needs to differ between calls. Apps targeting Android 12
        // or later must state mutability, hence FLAG_IMMUTABLE.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(timeStamp)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // A null URL skips the download; a failed download returns null, and the notification then
        // keeps the plain text style.
        Bitmap picture = imageUrl == null ? null : bitmap(imageUrl);
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
        }
        // The time-based int as id gives each message its own tray entry rather than replacing the
        // last; two calls in the same millisecond would share one id.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Opens the URL stream, decodes it and closes it through try-with-resources. Any exception,
     * such as a malformed URL or a network failure, is logged and yields null, and decodeStream
     * itself returns null for data that is not an image.
     */
    private static Bitmap bitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.e("NotificationUtils", "no image: " + e.getMessage());
            return null;
        }
    }
}
