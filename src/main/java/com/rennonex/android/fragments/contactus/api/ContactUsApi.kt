/*
 * Declares the contact-us server calls for Retrofit; each returns a Single that emits one parsed
 * reply or an error.
 */
package com.rennonex.android.fragments.contactus.api

import com.rennonex.android.fragments.contactus.ContactUsResponse
import com.rennonex.android.fragments.contactus.SubjectListResponse

import io.reactivex.Single

import retrofit2.http.POST
import retrofit2.http.Query

interface ContactUsApi { // Sử dụng interface cho Retrofit

    /**
     * Both calls POST to the same path with no body; every argument goes in the URL query, and act
     * picks the server action.
     */
    @POST("iResponse.php")
    fun getSubjects(
        @Query("act") act: String,
        @Query("ProfileId") profileId: String
    ): Single<SubjectListResponse>

    /**
     * The form fields, the message included, travel URL-encoded in the query string.
     */
    @POST("iResponse.php")
    fun submitContactUs(
        @Query("act") act: String,
        @Query("CSubjectId") cSubjectId: String,
        @Query("FullName") fullName: String,
        @Query("Email") email: String,
        @Query("Phone") phone: String,
        @Query("Message") message: String,
        @Query("ProfileId") profileId: String
    ): Single<ContactUsResponse>

}
