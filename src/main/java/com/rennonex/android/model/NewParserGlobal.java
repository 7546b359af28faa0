/*
 * Gson fills every private field by reflection from the key in its SerializedName, and the
 * accessors are plain reads and writes with no checks. Media come as five arrays whose element
 * classes each implement Serializable, so the whole item, arrays included, can go through Java
 * serialization in one piece. A key absent from the JSON leaves its String or array field null and
 * leaves downloaded false, so callers must null-check an array before reading its length.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One listed item (article, album or menu entry) with its media and credit.
 */
public class NewParserGlobal implements Serializable {

    @SerializedName("Title")
    private String title;
    /**
     * Title and Title2 are separate keys kept side by side, and nothing here falls back from one
     * to the other when one is empty; the same holds for Content and Content2.
     */
    @SerializedName("Title2")
    private String title2;
    @SerializedName("Content")
    private String content;
    @SerializedName("Content2")
    private String content2;
    @SerializedName("ArticleId")
    private String articleId;
    @SerializedName("CategoryId")
    private String categoryId;
    @SerializedName("SectionType")
    private String sectionType;
    @SerializedName("IconFileName")
    private String iconFileName;
    /**
     * Only the PAlbumId and VAlbumId keys are mapped, so unlike BannerItem and
     * NotificationPayload, an AAlbumId or FAlbumId in the JSON is dropped by Gson.
     */
    @SerializedName("PAlbumId")
    private String pAlbumId;
    @SerializedName("VAlbumId")
    private String vAlbumId;
    /**
     * These are the same four Credit keys CreditDetail maps, held flat here, and no CreditDetail
     * is built from them in this class.
     */
    @SerializedName("CreditId")
    private String creditId;
    @SerializedName("CreditTitle")
    private String creditTitle;
    @SerializedName("CreditCompany")
    private String creditCompany;
    @SerializedName("CreditURL")
    private String creditURL;
    /**
     * Both timestamps stay as received text, and nothing here parses or orders them.
     */
    @SerializedName("EntryDateTime")
    private String entryDateTime;
    @SerializedName("LastUpdateDateTime")
    private String lastUpdateDateTime;
    /**
     * This is the only key here in lower camel case, and since Gson matches names by exact case,
     * the reply must spell it photoUrlForShow.
     */
    @SerializedName("photoUrlForShow")
    private String photoUrlForShow;
    @SerializedName("Photos")
    private NewParserGlobal_Photos[] photos;
    @SerializedName("PDFs")
    private NewParserGlobal_Pdf[] pDFs;
    @SerializedName("Audio")
    private NewParserGlobal_Audio[] audio;
    /**
     * URLs holds YouTube links and Files holds video file URLs, two separate arrays with no link
     * between their entries.
     */
    @SerializedName("URLs")
    private NewParserGlobal_VideoURLs[] uRLs;
    @SerializedName("Files")
    private NewParserGlobal_VideoFileURLs[] files;
    /**
     * A primitive, so it is false unless the reply or setDownloaded sets it, and as a Serializable
     * field it is carried with the item.
     */
    @SerializedName("Downloaded")
    private boolean downloaded;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public String getPAlbumId() {
        return pAlbumId;
    }

    public void setPAlbumId(String pAlbumId) {
        this.pAlbumId = pAlbumId;
    }

    public String getVAlbumId() {
        return vAlbumId;
    }

    public void setVAlbumId(String vAlbumId) {
        this.vAlbumId = vAlbumId;
    }

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getCreditTitle() {
        return creditTitle;
    }

    public void setCreditTitle(String creditTitle) {
        this.creditTitle = creditTitle;
    }

    public String getCreditCompany() {
        return creditCompany;
    }

    public void setCreditCompany(String creditCompany) {
        this.creditCompany = creditCompany;
    }

    public String getCreditURL() {
        return creditURL;
    }

    public void setCreditURL(String creditURL) {
        this.creditURL = creditURL;
    }

    public String getEntryDateTime() {
        return entryDateTime;
    }

    public void setEntryDateTime(String entryDateTime) {
        this.entryDateTime = entryDateTime;
    }

    public String getLastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public void setLastUpdateDateTime(String lastUpdateDateTime) {
        this.lastUpdateDateTime = lastUpdateDateTime;
    }

    public String getPhotoUrlForShow() {
        return photoUrlForShow;
    }

    public void setPhotoUrlForShow(String photoUrlForShow) {
        this.photoUrlForShow = photoUrlForShow;
    }

    public NewParserGlobal_Photos[] getPhotos() {
        return photos;
    }

    public void setPhotos(NewParserGlobal_Photos[] photos) {
        this.photos = photos;
    }

    /**
     * Returns the array itself, so a caller that changes an element changes this item.
     */
    public NewParserGlobal_Pdf[] getPDFs() {
        return pDFs;
    }

    public void setPDFs(NewParserGlobal_Pdf[] pDFs) {
        this.pDFs = pDFs;
    }

    public NewParserGlobal_Audio[] getAudio() {
        return audio;
    }

    public void setAudio(NewParserGlobal_Audio[] audio) {
        this.audio = audio;
    }

    /**
     * Named after the JSON key URLs rather than the field uRLs, and since Gson does not use
     * accessors the name only matters to callers.
     */
    public NewParserGlobal_VideoURLs[] getURLs() {
        return uRLs;
    }

    public void setURLs(NewParserGlobal_VideoURLs[] uRLs) {
        this.uRLs = uRLs;
    }

    public NewParserGlobal_VideoFileURLs[] getFiles() {
        return files;
    }

    public void setFiles(NewParserGlobal_VideoFileURLs[] files) {
        this.files = files;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
