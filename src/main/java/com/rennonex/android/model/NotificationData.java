/*
 * Only getters are declared, so apart from Gson reflection and Java serialization nothing sets
 * these fields after construction. Its keys are lower case, unlike the capitalised keys of
 * NotificationPayload.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a push message shows, and the payload that tells what it opens.
 */
public class NotificationData implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    /**
     * A primitive, so a message without is_background reads as false.
     */
    @SerializedName("is_background")
    private boolean is_background;
    @SerializedName("image")
    private String image;
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * Null when the message carries no payload key, so callers must check it before reading its
     * ids.
     */
    @SerializedName("payload")
    private NotificationPayload payload;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean getIs_background() {
        return is_background;
    }

    public String getImage() {
        return image;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public NotificationPayload getPayload() {
        return payload;
    }
}
