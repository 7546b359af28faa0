package com.rennonex.android.reportit.domain

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit that the screens' API services run on: Gson replies, RxJava Singles.
 */
class ApiClient {

    companion object {

        private val httpClient = OkHttpClient()

        /**
         * The server that answers iResponse.php. The system property "api.base.url" points the
         * app at another one, such as a stand-in on this machine.
         */
        val baseUrl: String
            get() = System.getProperty("api.base.url", "https://api.example/cses/")

        fun getClient(context: Context): Retrofit = getClient(context, baseUrl)

        fun getClient(context: Context, baseUrl: String): Retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
