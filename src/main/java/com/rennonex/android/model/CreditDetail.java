/*
 * Gson fills the four private fields from the Credit keys by reflection and leaves any absent key
 * null, while the setters let code fill one by hand. Because it is Serializable, an instance can
 * travel whole wherever Java serialization is used.
 */
package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Who an item is credited to, with a link.
 */
public class CreditDetail implements Serializable {

    @SerializedName("CreditId")
    private String creditId;
    @SerializedName("CreditTitle")
    private String creditTitle;
    @SerializedName("CreditCompany")
    private String creditCompany;
    /**
     * Held as plain text, and nothing here checks it or opens it as a link.
     */
    @SerializedName("CreditURL")
    private String creditURL;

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
}
