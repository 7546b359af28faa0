/*
 * A PDF entry is read exactly like an audio one: Gson sets title and fileName from Title and
 * FileName, leaves either null when absent, and nothing here builds a path from the name.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One PDF of an item.
 */
public class NewParserGlobal_Pdf implements Serializable {

    @SerializedName("Title")
    private String title;
    @SerializedName("FileName")
    private String fileName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
