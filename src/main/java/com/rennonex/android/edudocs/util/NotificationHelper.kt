/*
 * Builds and posts a notification on the "General" channel, first cancelling the one under
 * notificationId. It keeps the built notification, plus the manager that cancelDelayed later uses
 * to clear everything.
 */
package com.rennonex.android.edudocs.util

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.rennonex.android.utils.Logger
import com.plovtech.csespublic.R

class NotificationHelper(mContext: Context) {
    var notification: Notification? = null
        private set
    private val channelId = "General"
    private var builder: NotificationCompat.Builder? = null
    private var notificationManagerCompat: NotificationManagerCompat? = null
    private val context = mContext
    /**
     * cancelNotification cancels this id (1001), not the notId passed to showNotification.
     */
    var notificationId = 1001
        private set

    /**
     * Does nothing until showNotification has set the manager; after that it cancels all of this
     * app's notifications.
     */
    fun cancelDelayed() {
        if (notificationManagerCompat != null) {
            notificationManagerCompat?.cancelAll();
        }
    }

    fun cancelNotification() {
        Logger.d("Delay Notification Canceled")
        // Reading active notifications needs API 23, so on older devices nothing is cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val activeNotifications = notificationManager.activeNotifications
            if (activeNotifications != null) {
                for (statusBarNotification in activeNotifications) {
                    if (statusBarNotification.id != notificationId) {
                        statusBarNotification.id
                    }
                }
                notificationManager.cancel(notificationId)
            }
        }
    }

    @SuppressLint("ServiceCast")
    fun showNotification(title: String, content: String, pendingIntent: PendingIntent?, notId: Int, onGoing: Boolean) {
        cancelNotification()
        Logger.d("Notification showNotification called")
        Logger.d("Notification showNotification NotificationId : $notId")
        notificationManagerCompat = NotificationManagerCompat.from(context)
        builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.ic_notification_small)
            setContentTitle(title)
            setContentText(content)
            setPriority(NotificationCompat.PRIORITY_HIGH)

            setStyle(NotificationCompat.BigTextStyle().bigText(content))
        }

        // An ongoing notification cannot be swiped away; otherwise it closes when tapped.
        if (onGoing) builder?.setOngoing(true) else {
            builder?.setAutoCancel(true);
            builder?.setOngoing(false);
        }
        if (pendingIntent != null) builder?.setContentIntent(pendingIntent)
        // The builder was assigned just above, so it is not null here.
        notification = builder!!.build()

        // Posting needs a channel from API 26 on, and there the channel's importance (LOW) applies
        // instead of PRIORITY_HIGH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // Posting again with the same notId replaces the notification already shown.
        notificationManagerCompat?.notify(notId, notification!!)
    }
}
