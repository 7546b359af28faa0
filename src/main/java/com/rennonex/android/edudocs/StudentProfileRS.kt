/*
 * Holds a student's profile as seven nullable strings, which Gson maps from JSON through the
 * annotated keys, and carries it between Android components as a Parcelable. Parceling is
 * positional, so writeToParcel and CREATOR must list the fields in the same order.
 */
package com.rennonex.android.edudocs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

data class StudentProfileRS(
    @SerializedName("student_photo")
    var studentPhoto: String? = "",

    @SerializedName("student_school")
    var studentSchool: String? = "",

    @SerializedName("student_qr_digit")
    var studentQrDigit: String? = "",

    @SerializedName("student_lname")
    var studentLname: String? = "",

    @SerializedName("student_fname")
    var studentFname: String? = "",


    @SerializedName("epsn")
    var epsn: String? = "",


    @SerializedName("student_qr")
    var studentQr: String? = ""



) : ReportitBase(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the constructor parameters that createFromParcel reads. For
     * example, epsn is the sixth string in both directions.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(studentPhoto)
        out.writeString(studentSchool)
        out.writeString(studentQrDigit)
        out.writeString(studentLname)
        out.writeString(studentFname)
        out.writeString(epsn)
        out.writeString(studentQr)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudentProfileRS> = object : Parcelable.Creator<StudentProfileRS> {
            override fun createFromParcel(parcel: Parcel): StudentProfileRS = StudentProfileRS(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // Returns a typed array of nulls of the requested length, as the Parcelable contract
            // requires for arrays of this type.
            override fun newArray(size: Int): Array<StudentProfileRS?> = arrayOfNulls(size)
        }
    }

}
