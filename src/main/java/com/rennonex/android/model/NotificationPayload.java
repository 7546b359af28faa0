/*
 * Gson fills the eleven private fields from their capitalised keys by reflection, and since there
 * are only getters, nothing else sets them. An id absent from the message stays null.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The item a push message opens, under the names a banner's item has.
 */
public class NotificationPayload implements Serializable {

    @SerializedName("NotificationId")
    private String notificationId;
    @SerializedName("MenuId")
    private String menuId;
    @SerializedName("CategoryId")
    private String categoryId;
    @SerializedName("ArticleId")
    private String articleId;
    @SerializedName("PAlbumId")
    private String pAlbumId;
    @SerializedName("VAlbumId")
    private String vAlbumId;
    @SerializedName("AAlbumId")
    private String aAlbumId;
    @SerializedName("FAlbumId")
    private String fAlbumId;
    @SerializedName("SectionType")
    private String sectionType;
    /**
     * The field url is mapped from the upper-case URL key, and Gson matches keys by exact case.
     */
    @SerializedName("URL")
    private String url;
    @SerializedName("FileName")
    private String fileName;

    public String getNotificationId() {
        return notificationId;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getPAlbumId() {
        return pAlbumId;
    }

    public String getVAlbumId() {
        return vAlbumId;
    }

    public String getAAlbumId() {
        return aAlbumId;
    }

    public String getFAlbumId() {
        return fAlbumId;
    }

    public String getSectionType() {
        return sectionType;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Shows only the menu, category and article ids, so a payload with MenuId 5, no CategoryId and
     * ArticleId 12 gives "MenuId 5, CategoryId null, ArticleId 12", because Java string
     * concatenation writes a null as null.
     */
    @Override
    public String toString() {
        return "MenuId " + menuId + ", CategoryId " + categoryId + ", ArticleId " + articleId;
    }
}
