package com.rennonex.android.edudocs.util

import com.rennonex.android.edudocs.api.FileDownloadApi
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

fun createHttpClient(): OkHttpClient {
    CookieManager().apply { this.setCookiePolicy(CookiePolicy.ACCEPT_ALL) }

    val client = OkHttpClient.Builder()
        .readTimeout(5, TimeUnit.MINUTES)
        .writeTimeout(5, TimeUnit.MINUTES)
        .build()
    return client
}

/**
 * The given server URL, or the same path on the host that the system property "edudocs.base.url"
 * names, such as a stand-in on this machine: the one setting for the ID-card server and the file
 * host.
 */
fun edudocsUrl(url: String): String =
    System.getProperty("edudocs.base.url")?.let { it + url.substringAfter("://").substringAfter('/') } ?: url

val networkModule = module {
    // One shared instance; the FileDownloadApi below gets this same client.
    single<OkHttpClient> { createHttpClient() }

    single<FileDownloadApi> {
        val client = get<OkHttpClient>()
        // Retrofit needs the base URL to end in a slash; relative endpoint paths resolve under
        // cses/.
        Retrofit.Builder()
            .baseUrl(edudocsUrl("https://api.example/cses/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            // calls are run on the Rx scheduler given here
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(FileDownloadApi::class.java)
    }
}
