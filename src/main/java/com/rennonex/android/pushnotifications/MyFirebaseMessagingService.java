/*
 * Receives Firebase push messages and routes them to in-app listeners or to the system
 * notification tray. onMessageReceived handles the notification part and the data part separately.
 * The data part is wrapped as {"data": ...} and parsed by handleDataMessage into a
 * NotificationItem. In the foreground, both paths send a local "pushNotification" broadcast and
 * play a sound. In the background, only the data path acts: it shows a tray notification that
 * opens Activity_Splash, with a big image when one is given. onNewToken stores each new token
 * under the "push_token" key that MyFirebaseInstanceIDService.getPushToken reads.
 */
package com.rennonex.android.pushnotifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonex.android.MyApplication;
import com.rennonex.android.activity.Activity_Splash;
import com.rennonex.android.model.NotificationData;
import com.rennonex.android.model.NotificationItem;
import com.rennonex.android.model.NotificationPayload;
import com.rennonex.android.utils.Logger;
import com.rennonex.android.utils.PreferenceConnector;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Replaced by a fresh instance on each tray notification, so it holds only the instance from
     * the most recent one.
     */
    private NotificationUtils notificationUtils;

    public MyFirebaseMessagingService() {
        super();
    }

    /**
     * Parses the data payload into a NotificationItem with Gson. A missing data object
     * throws inside the try and is only logged, so nothing is broadcast or shown.
     */
    private void handleDataMessage(JSONObject json) {

        Logger.e(TAG, "push json: " + json.toString());

        try {
            if (!TextUtils.isEmpty(json.toString())) {

                Gson gson = new Gson();
                Type type = new TypeToken<NotificationItem>() {
                }.getType();
                NotificationItem notificationItem = gson.fromJson(json.toString(), type);
                NotificationData notificationData = notificationItem.getData();

                String title = notificationData.getTitle();
                String message = notificationData.getMessage();
                boolean isBackground = notificationData.getIs_background();
                String imageUrl = notificationData.getImage();
                String timestamp = notificationData.getTimestamp();
                NotificationPayload notificationPayload = notificationData.getPayload();

                Logger.e(TAG, "title: " + title);
                Logger.e(TAG, "message: " + message);
                Logger.e(TAG, "isBackground: " + isBackground);
                Logger.e(TAG, "payload: " + String.valueOf(notificationPayload));
                Logger.e(TAG, "imageUrl: " + imageUrl);
                Logger.e(TAG, "timestamp: " + timestamp);

                // One bundle serves both branches, and each puts the whole NotificationItem under
                // "object_notification", so broadcast receivers and Activity_Splash read it by
                // that key; putSerializable requires NotificationItem to be Serializable.
                Bundle bundle = new Bundle();

                // The choice between live delivery and the tray rests only on
                // NotificationUtils.isAppIsInBackground; the payload's isBackground flag is logged
                // but does not affect it.
                if (!NotificationUtils.isAppIsInBackground(MyApplication.themeContext)) {

                    // app is in foreground, broadcast the push message
                    Intent pushNotification = new Intent("pushNotification");
                    bundle.putSerializable("object_notification", notificationItem);
                    pushNotification.putExtras(bundle);

                    // LocalBroadcastManager delivers only inside this app's process, to receivers
                    // registered for the "pushNotification" action.
                    LocalBroadcastManager.getInstance(MyApplication.themeContext).sendBroadcast(pushNotification);

                    // play notification sound
                    NotificationUtils notificationUtils = new NotificationUtils(MyApplication.themeContext);
                    notificationUtils.playNotificationSound();
                } else {

                    // app is in background, show the notification in notification tray
                    Intent resultIntent = new Intent(MyApplication.themeContext, Activity_Splash.class);
                    bundle.putSerializable("object_notification", notificationItem);
                    resultIntent.putExtras(bundle);

                    // check for image attachment
                    if (TextUtils.isEmpty(imageUrl)) {
                        showNotificationMessage(MyApplication.themeContext, title, message, timestamp, resultIntent);
                    } else {
                        // image is present, show notification with image
                        showNotificationMessageWithBigImage(MyApplication.themeContext, title, message, timestamp, resultIntent, imageUrl);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Sends the notification body as the "message" extra, a different key from the data path's
     * "object_notification", so receivers must check both; when the app is in the background this
     * method does nothing.
     */
    private void handleNotification(String message) {

        if (!NotificationUtils.isAppIsInBackground(MyApplication.themeContext)) {

            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(MyApplication.themeContext).sendBroadcast(pushNotification);

            // play notification sound
            NotificationUtils notificationUtils = new NotificationUtils(MyApplication.themeContext);
            notificationUtils.playNotificationSound();
        }
    }

    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK drops the
        // existing task, so tapping the notification starts Activity_Splash in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    /**
     * Same as showNotificationMessage except that imageUrl is passed on to the overload that shows
     * the big image.
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Logger.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // The "data" entry holds the message as JSON text; if it is not valid JSON, the error
                // is logged and the data part is dropped.
                JSONObject json = new JSONObject().put("data", new JSONObject(remoteMessage.getData().get("data")));
                // The wrapper matches the shape NotificationItem expects, whose getData returns
                // the inner object from the "data" entry.
                handleDataMessage(json);
            } catch (Exception e) {
                Logger.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        try {
            // Writes under the same key that getPushToken reads, using the shared application
            // context. If the write fails, the error is only printed and any earlier token stays
            // stored.
            PreferenceConnector.writeString(MyApplication.themeContext, "push_token", s);
            Logger.d("Firebase", "token firebase : " + s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
