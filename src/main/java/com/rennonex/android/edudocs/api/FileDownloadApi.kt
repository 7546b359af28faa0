/*
 * Sends a GET to whatever URL it is given from a coroutine and returns the raw, unparsed body.
 */
package com.rennonex.android.edudocs.api

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Url

interface FileDownloadApi {
    @GET
    suspend fun fetchUrl(@Url requestUrl: String): ResponseBody
}
