/*
 * Holds a manufacturer model's id and name, read from the JSON keys "ModelId" and "Model" through
 * Gson. As a Parcelable, it can be passed between Android components.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ManufacturerModel (@SerializedName("ModelId") var modelId:String?="",
                              @SerializedName("Model") var model:String?=""):Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(modelId)
        out.writeString(model)
    }

    override fun describeContents():Int {
        return 0
    }

   companion object CREATOR : Parcelable.Creator<ManufacturerModel> {
        override fun createFromParcel(parcel: Parcel):ManufacturerModel {
            // Reads the fields in the order writeToParcel wrote them, modelId then model. Changing
            // either order would swap the two values.
            return ManufacturerModel(parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<ManufacturerModel?> {
            return arrayOfNulls(size)
        }
    }

}
