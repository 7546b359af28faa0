/*
 * Describes a manufacturer that Gson maps with its name, its id and a nested list of
 * ManufacturerModel entries, and it parcels the whole tree. writeToParcel writes the two strings
 * and then the list. The Parcel constructor reads the strings and hands the rest to
 * readSubRecords, which rebuilds each model through ManufacturerModel.CREATOR.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class VehicleManufacturer(
        @SerializedName("Manufacturer")
        var manufacturer: String? = "",
        @SerializedName("ManufacturerId")
        var manufacturerId: String? = "",
        @SerializedName("SubRecords")
        var subRecords: List<ManufacturerModel>? = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            readSubRecords(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(manufacturer)
        parcel.writeString(manufacturerId)
        // This copies the list to a local because subRecords is a var, and Kotlin cannot
        // smart-cast a mutable property after the null check.
        val subRecords = this.subRecords
        // Presence flag, then size and items
        if (subRecords == null) {
            // A 0 flag makes readSubRecords return null rather than an empty list, so null and
            // empty stay distinct after the round trip. For example, an empty list writes 1 then 0
            // and reads back as an empty list.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subRecords.size)
            for (model in subRecords) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleManufacturer> {
        override fun createFromParcel(parcel: Parcel): VehicleManufacturer {
            return VehicleManufacturer(parcel)
        }

        override fun newArray(size: Int): Array<VehicleManufacturer?> {
            return arrayOfNulls(size)
        }

        private fun readSubRecords(parcel: Parcel): List<ManufacturerModel>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<ManufacturerModel>(size)
            for (i in 0 until size) {
                // Each model must consume exactly what its writeToParcel wrote, or every value
                // read after it lands out of place.
                list.add(ManufacturerModel.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }
}
