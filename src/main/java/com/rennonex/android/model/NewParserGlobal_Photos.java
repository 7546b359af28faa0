/*
 * Gson fills the four String fields from their keys and leaves any absent one null. fileName,
 * thumbFileName and filePath stay separate, and nothing here joins filePath to either name.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One photo of an item: its file, thumbnail and path; isDefault "1" marks the cover.
 */
public class NewParserGlobal_Photos implements Serializable {

    @SerializedName("FileName")
    private String fileName;
    @SerializedName("ThumbFileName")
    private String thumbFileName;
    @SerializedName("FilePath")
    private String filePath;
    /**
     * Kept as text rather than a boolean, so picking the cover means a string compare on
     * getIsDefault, and nothing in this class makes that choice.
     */
    @SerializedName("IsDefault")
    private String isDefault;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getThumbFileName() {
        return thumbFileName;
    }

    public void setThumbFileName(String thumbFileName) {
        this.thumbFileName = thumbFileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
