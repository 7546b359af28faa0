/*
 * A plain holder of strings for one company menu entry, filled through setters; nothing is parsed,
 * checked or converted here, so each value stays null until its setter runs.
 */
package com.rennonex.android.model;

/**
 * A menu of the company, as a listing is opened with it: its act, id, title and icon.
 */
public class ParseCompanyMenu {

    /**
     * The act value as the given string; getAct returns null until setAct is called.
     */
    private String act;
    private String fileName;
    private String unreadArticleCount;
    private String registerFlag;
    /**
     * The menu id stays a string, so an id with leading zeros or non-digit characters passes
     * through unchanged.
     */
    private String menuId;
    private String title;

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUnreadArticleCount(String unreadArticleCount) {
        this.unreadArticleCount = unreadArticleCount;
    }

    public void setRegisterFlag(String registerFlag) {
        this.registerFlag = registerFlag;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
