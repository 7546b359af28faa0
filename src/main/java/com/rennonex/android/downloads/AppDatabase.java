/*
 * Declares the single Room database holding the app's offline tables, from report categories and
 * products to media and downloaded content, and hands out one DAO per area. getInstance builds it
 * lazily and returns the same object to all callers, so every DAO works on one open database.
 */
package com.rennonex.android.downloads;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.rennonex.android.edudocs.IDCard;
import com.rennonex.android.fragments.contactus.OfflineContent;
import com.rennonex.android.model.CollectionCenter;
import com.rennonex.android.model.DownloadedContent;
import com.rennonex.android.model.DownloadedRecords;
import com.rennonex.android.model.ParseSearchCountry;
import com.rennonex.android.model.ParseSearchState;
import com.rennonex.android.reportit.domain.EduDocsDao;
import com.rennonex.android.reportit.domain.MarketAppDao;
import com.rennonex.android.reportit.domain.ReportItDao;
import com.rennonex.android.reportit.model.OfflineReport;
import com.rennonex.android.reportit.model.OrderItem;
import com.rennonex.android.reportit.model.Product;
import com.rennonex.android.reportit.model.ProductCategory;
import com.rennonex.android.reportit.model.ProductSubCategory;
import com.rennonex.android.reportit.model.ReportCategories;
import com.rennonex.android.reportit.model.ReportPredefine;
import com.rennonex.android.reportit.model.ReportSubCategories;

/**
 * The app's one offline database, the file myapp.db. A schema version change without a migration
 * drops and rebuilds the tables.
 */
@Database(entities = {Media.class, ReportCategories.class, ReportSubCategories.class, ReportPredefine.class,
        ParseSearchCountry.class, ParseSearchState.class, OfflineReport.class, DownloadedContent.class,
        CollectionCenter.class, DownloadedRecords.class, ProductCategory.class, ProductSubCategory.class,
        Product.class, OrderItem.class, IDCard.class, OfflineContent.class}, version = 3)
public abstract class AppDatabase extends RoomDatabase {

    // volatile makes a fully built instance visible to other threads as soon as it is assigned,
    // which the unlocked first check relies on.
    private static volatile AppDatabase instance;

    public abstract MediaDao mediaDao();

    public abstract ReportItDao reportidDao();

    public abstract MarketAppDao marketAppDao();

    public abstract EduDocsDao eduDocsDao();

    public abstract AppDao appDao();

    /**
     * The database is built on the first call and the same one is returned from then on, to every
     * caller and to Koin's databaseModule.
     */
    public static AppDatabase getInstance(Context context) {
        // The first check skips the lock once the database exists; the second, under the lock,
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the database does not keep an Activity
                    // alive; allowMainThreadQueries lets DAO calls run on the UI thread without
                    // Room throwing.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "myapp.db")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
