package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A push message's data, handed on to the shell under "object_notification".
 */
public class NotificationItem implements Serializable {

    @SerializedName("data")
    private NotificationData data;

    public NotificationData getData() {
        return data;
    }
}
