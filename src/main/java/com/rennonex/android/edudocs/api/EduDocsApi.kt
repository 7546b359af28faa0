/*
 * Declares the Retrofit service for the student and staff profile lists and for card download.
 * Each method posts a URL-encoded form to a path relative to the base URL and returns a Single
 * that emits the parsed response once or fails with an error.
 */
package com.rennonex.android.edudocs.api

import com.rennonex.android.edudocs.IDCard
import com.rennonex.android.edudocs.StaffProfileRS
import com.rennonex.android.edudocs.StudentProfileRS

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every call sends act, api_key and api_pass as form fields, and the apiPassword argument travels
 * in the api_pass field.
 */
interface EduDocsApi {
    /**
     * The filter_val string is passed through as given, and the reply is parsed into
     * StudentProfileRS.
     */
    @FormUrlEncoded
    @POST("student_pl")
    fun getStudentProfiles(
        @Field("act") action: String,
        @Field("api_key") apiKey: String,
        @Field("api_pass") apiPassword: String,
        @Field("filter_val") filterValue: String
    ): Single<StudentProfileRS>

    /**
     * Takes the same fields as the student call, and the reply is parsed into StaffProfileRS.
     */
    @FormUrlEncoded
    @POST("staff_pl")
    fun getStaffProfiles(
        @Field("act") action: String,
        @Field("api_key") apiKey: String,
        @Field("api_pass") apiPassword: String,
        @Field("filter_val") filterValue: String
    ): Single<StaffProfileRS>

    /**
     * Asks for one card, named by its qr_code together with a pin.
     */
    @FormUrlEncoded
    @POST("download_card")
    fun downloadCard(
        @Field("act") action: String,
        @Field("api_key") apiKey: String,
        @Field("api_pass") apiPassword: String,
        @Field("qr_code") qrCode: String,
        @Field("pin") pin: String
    ): Single<IDCard>

}
