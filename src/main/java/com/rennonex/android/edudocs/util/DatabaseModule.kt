/*
 * Koin module that provides one shared AppDatabase built from the application context, and
 * resolves EduDocsDao from that same database.
 */
package com.rennonex.android.edudocs.util

import androidx.room.Room
import com.rennonex.android.downloads.AppDatabase
import com.rennonex.android.reportit.domain.EduDocsDao
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val databaseModule = module {
    single<AppDatabase> {
        AppDatabase.getInstance(androidApplication())
    }

    single<EduDocsDao> {
        get<AppDatabase>().eduDocsDao()
    }
}
