package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;
import com.rennonex.android.reportit.model.ReportitBase;

/**
 * The items of one category of a submenu.
 */
public class SubmenuCatDDListing extends ReportitBase {

    @SerializedName("Records")
    private NewParserGlobal[] records;
    @SerializedName("TotalRecords")
    private int totalRecords;

    public NewParserGlobal[] getRecords() {
        return records;
    }

    /**
     * How many items the category holds in all.
     */
    public int getTotalRecords() {
        return totalRecords;
    }
}
