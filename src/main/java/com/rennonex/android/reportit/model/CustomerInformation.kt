/*
 * Holds a customer's name, photo references, location ids and names, and a blocked flag. Gson maps
 * it from matching JSON keys, and it is passed between Android components as a Parcelable.
 * writeToParcel flattens the twelve properties in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order to rebuild an equal instance.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerInformation(
      @Expose @SerializedName("CityId") var CityId:String?="",
      @Expose @SerializedName("State") var State:String?="",
      @Expose @SerializedName("AccountId") var AccountId:String?="",
      @Expose @SerializedName("StateId") var StateId:String?="",
      @Expose @SerializedName("PhotoThumbFileName") var PhotoThumbFileName:String?="",
      @Expose @SerializedName("CountryId") var CountryId:String?="",
      @Expose @SerializedName("FirstName") var FirstName:String?="",
      @Expose @SerializedName("IsBlockedForMe") var IsBlockedForMe:Boolean = false,
      @Expose @SerializedName("Country") var Country:String,
      @Expose @SerializedName("LastName") var LastName:String?="",
      @Expose @SerializedName("Photo") var Photo:String?="",
      @Expose @SerializedName("City") var City:String?= ""

) : Parcelable {

    /**
     * The order here must match createFromParcel exactly, since a Parcel stores no field names;
     * swapping two writes would, for example, put State into CityId on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CityId)
        parcel.writeString(State)
        parcel.writeString(AccountId)
        parcel.writeString(StateId)
        parcel.writeString(PhotoThumbFileName)
        parcel.writeString(CountryId)
        parcel.writeString(FirstName)
        // The flag is written as an int, 1 for true and 0 for false, and is read back with != 0.
        parcel.writeInt(if (IsBlockedForMe) 1 else 0)
        parcel.writeString(Country)
        parcel.writeString(LastName)
        parcel.writeString(Photo)
        parcel.writeString(City)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable framework can find it as the creator for this class.
     */
    companion object CREATOR : Parcelable.Creator<CustomerInformation> {
        override fun createFromParcel(parcel: Parcel): CustomerInformation {
            // Arguments follow constructor position, which matches the write order above.
            return CustomerInformation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CustomerInformation?> {
            return arrayOfNulls(size)
        }
    }

}
