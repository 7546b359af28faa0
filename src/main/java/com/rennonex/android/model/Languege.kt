package com.rennonex.android.model

import com.google.gson.annotations.SerializedName

/**
 * One language the app can be shown in; title2 is its name as shown in the list.
 */
data class Languege(
    @SerializedName("LanguageId") val languageId: String? = "",
    @SerializedName("Title2") val title2: String? = ""
)
