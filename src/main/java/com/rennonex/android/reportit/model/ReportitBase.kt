/*
 * Base of the response models, carrying the decoded status and message. Message is read from
 * either Message or msg.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.rennonex.android.model.IModel

open class ReportitBase(
    @Expose @SerializedName("Status") var status: Boolean? = false,
    @Expose @SerializedName("Message", alternate = ["msg"]) var message: String? = ""): IModel {

    /**
     * Both false and a missing (null) status count as failure.
     */
    val isSuccess: Boolean get() = this.status == true
}
