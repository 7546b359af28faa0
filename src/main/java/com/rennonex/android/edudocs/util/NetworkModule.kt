package com.rennonex.android.edudocs.util

import com.rennonex.android.edudocs.api.FileDownloadApi
import org.koin.dsl.module.module
import q.d0
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

fun createHttpClient(): d0 {
    CookieManager().apply { this.setCookiePolicy(CookiePolicy.ACCEPT_ALL) }

    val client = d0.b()
        .f(5, TimeUnit.MINUTES)
        .h(5, TimeUnit.MINUTES)
        .c()
    return client
}

val networkModule = module {
    // One shared instance; the FileDownloadApi below gets this same client.
    single<d0> { createHttpClient() }

    single<FileDownloadApi> {
        val client = get<d0>()
        // Retrofit needs the base URL to end in a slash; relative endpoint paths resolve under
        // cses/.
        Retrofit.Builder()
            .baseUrl("https://api.example/cses/")
            .client(client)
            .addConverterFactory(retrofit2.y.a.a.f())
            // calls are run on the Rx scheduler given here
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(n.a.s.a.a()))
            .build()
            .create(FileDownloadApi::class.java)
    }
}
