/*
 * Starts Koin once per process, handing it the application context and the networkModule and
 * databaseModule definitions so dependencies can be injected elsewhere.
 */
package com.rennonex.android

import android.app.Application
import com.rennonex.android.edudocs.util.databaseModule
import com.rennonex.android.edudocs.util.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class NoccApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@NoccApplication)
            modules(arrayListOf(
                networkModule, databaseModule))
        }
    }
}
