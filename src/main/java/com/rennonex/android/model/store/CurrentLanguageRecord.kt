/*
 * Parcelable Gson model for a language entry; all three fields are private and start as empty
 * strings, with no getters declared.
 */
package com.rennonex.android.model.store

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Suppress("PLUGIN_WARNING")
@Parcelize
data class CurrentLanguageRecord (

    @SerializedName("LanguageId")
    private var languageId: String? = "",

    @SerializedName("Title")
    private var title: String? = "",

    @SerializedName("Title2")
    private var title2: String? = ""


) : Parcelable {

}
