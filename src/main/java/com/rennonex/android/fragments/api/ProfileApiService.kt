package com.rennonex.android.fragments.api

import com.rennonex.android.fragments.g0.model.ArticleListResponse
import n.a.i_2
import retrofit2.z.m_2
import retrofit2.z.r_2

interface ProfileApiService {

    /**
     * Each argument is sent under the exact key in its annotation, with the capitalised LanguageId
     * and ProfileId kept as written.
     */
    @m_2("iResponse.php")
    fun getProfile(@r_2("act") act: String,
                   @r_2("LanguageId") LanguageId: String,
                   @r_2("ProfileId") ProfileId:String

    ): i_2<ArticleListResponse>
}
