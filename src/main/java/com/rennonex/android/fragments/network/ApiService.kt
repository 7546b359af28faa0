package com.rennonex.android.fragments.network

import com.rennonex.android.fragments.contactus.ContactUsResponse
import com.rennonex.android.fragments.contactus.SubjectListResponse

import n.a.i_2

import retrofit2.z.m_2
import retrofit2.z.r_2

/**
 * Both calls share one path and are told apart only by the act value and the named parameters sent
 * with it.
 */
interface ApiService { // Sử dụng interface cho Retrofit

    /**
     * The reply is parsed as SubjectListResponse, so callers get a subject list type rather than a
     * profile type.
     */
    @m_2("iResponse.php")
    fun getProfile(
        @r_2("act") act: String,
        @r_2("ProfileId") profileId: String
    ): i_2<SubjectListResponse>

    @m_2("iResponse.php")
    fun submitContactForm(
        @r_2("act") act: String,
        @r_2("CSubjectId") cSubjectId: String,
        @r_2("FullName") fullName: String,
        @r_2("Email") email: String,
        @r_2("Phone") phone: String,
        @r_2("Message") message: String,
        @r_2("ProfileId") profileId: String
    ): i_2<ContactUsResponse>

}
