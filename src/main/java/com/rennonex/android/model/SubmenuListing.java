/*
 * Gson reads the Records array of a submenu reply into NewParserGlobal items; the rest of the
 * reply comes from ReportitBase.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;
import com.rennonex.android.reportit.model.ReportitBase;

/**
 * A page of submenu items.
 */
public class SubmenuListing extends ReportitBase {

    @SerializedName("Records")
    private NewParserGlobal[] records;

    /**
     * Returns the parsed array itself, null when the reply has no Records key.
     */
    public NewParserGlobal[] getRecords() {
        return records;
    }
}
