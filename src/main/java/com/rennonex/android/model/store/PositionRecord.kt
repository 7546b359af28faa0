/*
 * Parcelable position entry nested in ExcosItem; only the title is exposed, and formatDuration
 * reads it to label the duration.
 */
package com.rennonex.android.model.store

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Suppress("PLUGIN_WARNING")
@Parcelize
data class PositionRecord (

    @SerializedName("PositionId")
    private var positionId: Int = 0,

    @SerializedName("Title")
    private var title: String? = ""

) : Parcelable {

    fun getTitle(): String? {
        return title;
    }
}
