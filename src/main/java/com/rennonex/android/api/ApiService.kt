package com.rennonex.android.api

import com.rennonex.android.model.store.AccessCodeResponse
import com.rennonex.android.model.store.ApiListResponse
import com.rennonex.android.model.store.ExcosListResponse
import com.rennonex.android.model.store.ProfileResponse
import com.rennonex.android.model.BaseResponse
import com.rennonex.android.model.SubmenuCatDDListing
import n.a.i_2
import retrofit2.z.m_2
import retrofit2.z.r_2

/**
 * Every method targets the same iResponse.php path, so the act value is what selects the
 * operation, and each method's fields must match what that act expects.
 */
interface ApiService {

    @m_2("iResponse.php")
    fun fetchLanguageSettings(
        @r_2("act") action: String,
        @r_2("ProfileId") profileId: String,
        @r_2("LanguageId") languageId: String
    ): i_2<ApiListResponse>

    @m_2("iResponse.php")
    fun fetchLanguageList(@r_2("act") action: String,
                          @r_2("Token") token: String,
                          @r_2("DeviceToken") deviceToken: String): i_2<ApiListResponse>

    @m_2("iResponse.php")
    fun fetchProfile(
        @r_2("act") action: String,
        @r_2("ProfileId") profileId: String,
        @r_2("Token") token: String,
        @r_2("DeviceToken") deviceToken: String): i_2<ProfileResponse>


    /**
     * The paging values page, limit and no_paging are all passed as strings, so callers must
     * format the numbers themselves.
     */
    @m_2("iResponse.php")
    fun searchProfiles(
        @r_2("act") action: String,
        @r_2("CountryId") countryId: String,
        @r_2("page") page: String,
        @r_2("limit") limit: String,
        @r_2("ProfileId") profileId: String,
        @r_2("Code") code: String,
        @r_2("LanguageId") languageId: String,
        @r_2("Keyword") keyword: String,
        @r_2("no_paging") noPaging: String): i_2<ApiListResponse>

    /**
     * The departmentId argument is sent under the ProfileId key.
     */
    @m_2("iResponse.php")
    fun verifyAccessCode(
        @r_2("act") action: String,
        @r_2("Token") token: String,
        @r_2("DeviceToken") deviceToken: String,
        @r_2("ProfileId") departmentId: String,
        @r_2("AccessCode") accessCode: String): i_2<AccessCodeResponse>

    @m_2("iResponse.php")
    fun fetchExcosRecords(
            @r_2("act") action: String,
            @r_2("Token") token: String,
            @r_2("DeviceToken") deviceToken: String,
            @r_2("MenuId") menuId: String,
            @r_2("ProfileId") profileId: String): i_2<ExcosListResponse>

    @m_2("iResponse.php")
    fun fetchSubmenuCategories(
        @r_2("act") action: String,
        @r_2("Token") token: String,
        @r_2("DeviceToken") deviceToken: String
    ): i_2<SubmenuCatDDListing>

    @m_2("iResponse.php")
    fun submitArticleAction(
        @r_2("act") action: String,
        @r_2("ArticleId") orgItemId: String,
        @r_2("Token") token: String,
        @r_2("DeviceToken") deviceID2: String
    ): i_2<BaseResponse>
}
