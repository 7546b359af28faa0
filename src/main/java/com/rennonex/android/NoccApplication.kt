package com.rennonex.android

import android.app.Application
import com.rennonex.android.edudocs.util.DatabaseModule
import com.rennonex.android.edudocs.util.NetworkModule
import org.koin.android.ext.android.startKoin

open class NoccApplication : Application() {

    override fun onCreate() {
        // Koin has to start here, before any activity or service resolves network or database
        // dependencies.
        super.onCreate()
        startKoin(applicationContext, arrayListOf(
            NetworkModule.getModule(), DatabaseModule.getModule()))
    }
}
