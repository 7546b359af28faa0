/*
 * Holds a single field that Gson fills from the YouTubeUrl key; it stays null when absent and is
 * not parsed here.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One YouTube video of an item.
 */
public class NewParserGlobal_VideoURLs implements Serializable {

    @SerializedName("YouTubeUrl")
    private String youTubeUrl;

    public String getYouTubeUrl() {
        return youTubeUrl;
    }

    public void setYouTubeUrl(String youTubeUrl) {
        this.youTubeUrl = youTubeUrl;
    }
}
