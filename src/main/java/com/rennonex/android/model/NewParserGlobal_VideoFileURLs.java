/*
 * Gson fills title from Title and fileUrl from FileUrl and leaves either null when absent; the
 * link is kept as text and is not checked or parsed here.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One video file of an item.
 */
public class NewParserGlobal_VideoFileURLs implements Serializable {

    @SerializedName("Title")
    private String title;
    @SerializedName("FileUrl")
    private String fileUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
