/*
 * Kotlin's generated no-argument constructor lets Gson keep records empty when Records is absent.
 */
package com.rennonex.android.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

class LanguageListParser(
    @SerializedName("Records") val records: ArrayList<Languege>? = ArrayList()
) : ReportitBase()
