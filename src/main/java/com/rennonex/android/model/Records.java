/*
 * Gson fills one record from either of two reply shapes, and fields of the shape not sent stay
 * null, or false for the primitive flags. Word records use wordId, word and word2; section records
 * use the menu, flag, banner and list fields. Because the class is Serializable, Java
 * serialization of a record also needs its BannerItem, ArticleRecord and NewParserGlobal values to
 * be serializable, or it fails at run time.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;
import com.rennonex.android.fragments.g0.model.ArticleRecord;

import java.io.Serializable;
import java.util.List;

/**
 * One record of two kinds of list: a translated word (word, word2, wordId), or a home content
 * section (a menu entry with a banner or its articles, photo albums or video albums).
 */
public class Records implements Serializable {

    /**
     * Word fields: the id, the word and its counterpart in word2; a section record leaves all
     * three null.
     */
    @SerializedName("WordId")
    private String wordId;
    @SerializedName("Word")
    private String word;
    @SerializedName("Word2")
    private String word2;

    /**
     * Section fields start here; a word record leaves them null.
     */
    @SerializedName("MenuId")
    private String menuId;
    @SerializedName("Title")
    private String title;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("SectionType")
    private String sectionType;
    /**
     * The four Do flags are primitives, so a key absent from the reply reads as false, never null.
     */
    @SerializedName("DoAllowLikesAndComments")
    private boolean doAllowLikesAndComments;
    @SerializedName("DoShowSearchOption")
    private boolean doShowSearchOption;
    @SerializedName("DoShowOneListing")
    private boolean doShowOneListing;
    @SerializedName("DoShowCategoryIcons")
    private boolean doShowCategoryIcons;
    /**
     * Null when the section carries no banner.
     */
    @SerializedName("BannerRecord")
    private BannerItem bannerRecord;
    /**
     * Each of the three lists is null when its key is absent, so callers must check before
     * iterating; the setters replace the whole list reference, not its items.
     */
    @SerializedName("ArticleRecords")
    private List<ArticleRecord> articleRecords;
    @SerializedName("PAlbumRecords")
    private List<NewParserGlobal> pAlbumRecords;
    @SerializedName("VAlbumRecords")
    private List<NewParserGlobal> vAlbumRecords;

    public String getWordId() {
        return wordId;
    }

    public String getWord() {
        return word;
    }

    public String getWord2() {
        return word2;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSectionType() {
        return sectionType;
    }

    public boolean isDoAllowLikesAndComments() {
        return doAllowLikesAndComments;
    }

    public boolean isDoShowSearchOption() {
        return doShowSearchOption;
    }

    public boolean isDoShowOneListing() {
        return doShowOneListing;
    }

    public boolean isDoShowCategoryIcons() {
        return doShowCategoryIcons;
    }

    public BannerItem getBannerRecord() {
        return bannerRecord;
    }

    public List<ArticleRecord> getArticleRecords() {
        return articleRecords;
    }

    public void setArticleRecords(List<ArticleRecord> articleRecords) {
        this.articleRecords = articleRecords;
    }

    public List<NewParserGlobal> getPAlbumRecords() {
        return pAlbumRecords;
    }

    public void setPAlbumRecords(List<NewParserGlobal> pAlbumRecords) {
        this.pAlbumRecords = pAlbumRecords;
    }

    public List<NewParserGlobal> getVAlbumRecords() {
        return vAlbumRecords;
    }

    public void setVAlbumRecords(List<NewParserGlobal> vAlbumRecords) {
        this.vAlbumRecords = vAlbumRecords;
    }
}
