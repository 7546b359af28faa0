package com.rennonex.android.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

/**
 * The translated words; each record holds the English word, its translation and its id.
 */
class TranslateWordList(
    @SerializedName("Records") val records: Array<Records> = emptyArray()
) : ReportitBase()
