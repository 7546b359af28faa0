/*
 * Holds a customer as Gson reads it from the server's JSON keys. It travels between components by
 * writing its nine strings to a Parcel and rebuilding itself from them in the same order.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A customer as an order or a member search shows them.
 */
data class CustomerRecord(
    @SerializedName("CustomerId") var customerId: String? = "",
    @SerializedName("FirstName") var firstName: String? = "",
    @SerializedName("LastName") var lastName: String? = "",
    @SerializedName("Photo") var photo: String? = "",
    @SerializedName("PhotoThumbFileName") var photoThumbFileName: String? = "",
    @SerializedName("Phone") var phone: String? = "",
    @SerializedName("Email") var email: String? = "",
    @SerializedName("AccountId") var accountId: String? = "",
    @SerializedName("UserLocationFull") var userLocationFull: String? = ""
) : Parcelable {

    // The field order here is the parcel layout; createFromParcel reads the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null fields are written as null and read back as null, so the empty-string defaults
        // apply only when a record is built without those arguments.
        parcel.writeString(customerId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(photo)
        parcel.writeString(photoThumbFileName)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(accountId)
        parcel.writeString(userLocationFull)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static field Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CustomerRecord> {
        override fun createFromParcel(parcel: Parcel): CustomerRecord {
            // The reads are positional: writing email before phone, for example, would make the
            // rebuilt record show the email as its phone.
            return CustomerRecord(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CustomerRecord?> {
            return arrayOfNulls(size)
        }
    }
}
