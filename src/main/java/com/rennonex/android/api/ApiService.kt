/*
 * Declares the server calls as a Retrofit interface. Every method posts to the same iResponse.php
 * endpoint and puts all its arguments in the query string, with the act parameter choosing what
 * the server does. Each call returns an RxJava Single that emits one parsed response or an error,
 * so nothing is sent until it is subscribed. Most calls also carry the Token and DeviceToken pair.
 */
package com.rennonex.android.api

import com.rennonex.android.model.store.AccessCodeResponse
import com.rennonex.android.model.store.ApiListResponse
import com.rennonex.android.model.store.ExcosListResponse
import com.rennonex.android.model.store.ProfileResponse
import com.rennonex.android.model.BaseResponse
import com.rennonex.android.model.SubmenuCatDDListing
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * Sends no Token or DeviceToken, only the profile and language ids.
     */
    @POST("iResponse.php")
    fun fetchLanguageSettings(
        @Query("act") action: String,
        @Query("ProfileId") profileId: String,
        @Query("LanguageId") languageId: String
    ): Single<ApiListResponse>

    @POST("iResponse.php")
    fun fetchBookmarkList(@Query("act") action: String,
                          @Query("Token") token: String,
                          @Query("DeviceToken") deviceToken: String): Single<ApiListResponse>

    /**
     * The action is "profile-add-bookmark" or "profile-remove-bookmark".
     */
    @POST("iResponse.php")
    fun addToBookmark(
        @Query("act") action: String,
        @Query("ProfileId") profileId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<BaseResponse>

    /**
     * Parses into ProfileResponse, which adds no fields of its own to ReportitBase.
     */
    @POST("iResponse.php")
    fun fetchProfile(
        @Query("act") action: String,
        @Query("ProfileId") profileId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<ProfileResponse>


    /**
     * Paging values arrive as strings and are forwarded unchanged; no_paging is sent alongside
     * page and limit, and this call carries no Token.
     */
    @POST("iResponse.php")
    fun searchProfiles(
        @Query("act") action: String,
        @Query("CountryId") countryId: String,
        @Query("page") page: String,
        @Query("limit") limit: String,
        @Query("ProfileId") profileId: String,
        @Query("Code") code: String,
        @Query("LanguageId") languageId: String,
        @Query("Keyword") keyword: String,
        @Query("no_paging") noPaging: String): Single<ApiListResponse>

    /**
     * The storeId argument is sent under the ProfileId key.
     */
    @POST("iResponse.php")
    fun verifyAccessCode(
        @Query("act") action: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String,
        @Query("ProfileId") storeId: String,
        @Query("AccessCode") accessCode: String): Single<AccessCodeResponse>

    /**
     * Results parse into ExcosListResponse, whose Records list holds ExcosItem entries for the
     * given menu and profile.
     */
    @POST("iResponse.php")
    fun fetchExcosRecords(
            @Query("act") action: String,
            @Query("Token") token: String,
            @Query("DeviceToken") deviceToken: String,
            @Query("MenuId") menuId: String,
            @Query("ProfileId") profileId: String): Single<ExcosListResponse>

    @POST("iResponse.php")
    fun fetchSubmenuCategories(
        @Query("act") action: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String
    ): Single<SubmenuCatDDListing>

    /**
     * Returns only the common BaseResponse, so the caller learns the outcome but gets no article
     * data back.
     */
    @POST("iResponse.php")
    fun submitArticleAction(
        @Query("act") action: String,
        @Query("ArticleId") articleId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String
    ): Single<BaseResponse>
}
