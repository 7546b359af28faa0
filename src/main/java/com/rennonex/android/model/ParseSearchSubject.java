package com.rennonex.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * A subject of the contact form, as the subject list sends it.
 */
public class ParseSearchSubject {

    @SerializedName("CSubjectId")
    private String cSubjectId;
    @SerializedName("Subject")
    private String subject;

    public String getCSubjectId() {
        return cSubjectId;
    }

    public String getSubject() {
        return subject;
    }
}
