/*
 * Holds a staff member's profile as ten nullable strings, which Gson fills from the JSON keys
 * named in the annotations. The class also passes the profile between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order by calling the constructor positionally.
 */
package com.rennonex.android.edudocs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

data class StaffProfileRS(
    @SerializedName("staff_photo")
    var staffPhoto: String? = "",

    @SerializedName("staff_school")
    var staffSchool: String? = "",

    @SerializedName("staff_qr_digit")
    var staffQrDigit: String? = "",

    @SerializedName("staff_lname")
    var staffLname: String? = "",

    @SerializedName("staff_fname")
    var staffFname: String? = "",


    @SerializedName("staff_telephone")
    var staffTelephone: String? = "",

    @SerializedName("sbc")
    var sbc: String? = "",

    @SerializedName("staff_position")
    var staffPosition: String? = "",

    @SerializedName("staff_signature")
    var staffSignature: String? = "",

    @SerializedName("staff_qr")
    var staffQr: String? = ""



) : ReportitBase(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only these ten properties, in constructor parameter order. Adding, removing or
     * reordering a field here without the same change in createFromParcel shifts every later value
     * into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(staffPhoto)
        out.writeString(staffSchool)
        out.writeString(staffQrDigit)
        out.writeString(staffLname)
        out.writeString(staffFname)
        out.writeString(staffTelephone)
        out.writeString(sbc)
        out.writeString(staffPosition)
        out.writeString(staffSignature)
        out.writeString(staffQr)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaffProfileRS> = object : Parcelable.Creator<StaffProfileRS> {
            // readString returns null for a null that was written, so null fields survive the
            // round trip. Each call takes the next string in turn, so the sixth argument,
            // staffTelephone, gets the sixth value written.
            override fun createFromParcel(parcel: Parcel): StaffProfileRS = StaffProfileRS(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<StaffProfileRS?> = arrayOfNulls(size)
        }
    }

}
