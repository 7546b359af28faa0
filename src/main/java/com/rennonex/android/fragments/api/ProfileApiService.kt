/*
 * Retrofit endpoint that posts the action, language and profile id as query parameters to
 * iResponse.php and returns the parsed ArticleListResponse as an RxJava Single.
 */
package com.rennonex.android.fragments.api

import com.rennonex.android.fragments.g0.model.ArticleListResponse
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileApiService {

    @POST("iResponse.php")
    fun getHomeContent(@Query("act") action: String,
                       @Query("LanguageId") languageId: String,
                       @Query("ProfileId") storeId:String

    ): Single<ArticleListResponse>
}
