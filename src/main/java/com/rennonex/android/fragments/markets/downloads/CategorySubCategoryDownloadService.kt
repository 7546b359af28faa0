/*
 * Downloads the image of every category and subcategory passed in a start intent, one request at a
 * time, and writes each local file path into the model objects. When all requests are done, it
 * stores the whole list in the database. onStartCommand hands the list to startDownloads; after
 * that, downloadNextCategory and downloadNextSubCategory call each other through the download
 * listeners, so each finished or failed request starts the next. The two index fields,
 * currentCategory, currentSubCategory and isDownloading are the state this chain shares.
 * saveToDatabase ends the chain by clearing the notification and stopping the service.
 */
package com.rennonex.android.fragments.markets.downloads

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.rennonex.android.downloads.AppDatabase
import com.rennonex.android.reportit.model.ProductCategory
import com.rennonex.android.reportit.model.ProductSubCategory
import com.rennonex.android.utils.Logger
import com.plovtech.csespublic.R
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1
import com.thin.downloadmanager.ThinDownloadManager
import java.io.File
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CategorySubCategoryDownloadService : IntentService("CategorySubCategoryDownloadService") {
    companion object {
        /**
         * Intent extra key under which the caller puts the ArrayList of ProductCategory to
         * download.
         */
        val downloadExtraKey = "download_content"
    }


    private var downloadManager: ThinDownloadManager? = null
    private var database: AppDatabase? = null
    /**
     * categoryIndex is the position of the next category to fetch, and subCategoryIndex is the
     * position of the next subcategory within currentCategory. startDownloads resets both to 0.
     */
    private var categoryIndex = 0
    private var subCategoryIndex = 0
    /**
     * Stays true for a whole run, from startDownloads until the database insert finishes or fails,
     * so onStartCommand ignores further intents in the meantime.
     */
    private var isDownloading = false
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null

    private var currentCategory: ProductCategory? = null
    private var currentSubCategory: ProductSubCategory? = null
    private val logTag = "CategorySubCategoryDownloadService"

    private var categories: ArrayList<ProductCategory> = arrayListOf()
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Returns the file category_<fileName>.png under filesDir/<app_name_download>/Images, creating
     * it empty if it does not exist. mkdirs and createNewFile leave existing entries as they are,
     * so a repeat run reuses the same path.
     */
    private fun createCategoryImageFile(fileName: String): File {
        val dirs =
            File(filesDir, File.separator + resources.getString(R.string.app_name_download) + File.separator + "Images")
        dirs.mkdirs()
        val file = File(dirs, "category_$fileName.png")
        file.createNewFile()
        return file
    }


    /**
     * Works like createCategoryImageFile but uses the subcategory_ prefix, so a category and a
     * subcategory with the same id do not share a file.
     */
    private fun createSubCategoryImageFile(fileName: String): File {
        val dirs =
            File(filesDir, File.separator + resources.getString(R.string.app_name_download) + File.separator + "Images")
        dirs.mkdirs()
        val file = File(dirs, "subcategory_$fileName.png")
        file.createNewFile()
        return file
    }

    /**
     * Ends the chain once categoryIndex has passed the last category; otherwise it starts that
     * category's image. Example: for categories A (two subcategories) and B (none), the order is
     * A, A's subcategory 0, A's subcategory 1, B, then saveToDatabase, because categoryIndex has
     * reached 2. An empty list goes straight to saveToDatabase.
     */
    private fun downloadNextCategory() {
        if (categories.size == categoryIndex) {
            saveToDatabase()
        } else {
            currentCategory = categories[categoryIndex]
            downloadCategoryImage()
        }
    }

    private fun downloadCategoryImage() {
        val destination = createCategoryImageFile(currentCategory?.sPCategoryId?.toString() ?: "")
        // The local path is recorded before the request is queued, so it is stored even if the
        // download later fails.
        currentCategory?.imageFileLocal = destination.absolutePath ?: ""
        val url = currentCategory?.imageFile ?: ""
        val uri = Uri.parse(url)
        val destinationUri = Uri.parse(destination.absolutePath)
        val downloadRequest = DownloadRequest(uri)
            .setRetryPolicy(
                DefaultRetryPolicy()
            )
            .setDestinationURI(destinationUri)
            .setPriority(DownloadRequest.Priority.HIGH)
            .setDownloadContext(this)

        downloadRequest.setStatusListener(object : DownloadStatusListenerV1 {
            override fun onProgress(request: DownloadRequest?, totalBytes: Long, downloadedBytes: Long, progress: Int) {}

            // A failed download moves on like a completed one
            override fun onDownloadFailed(request: DownloadRequest?, errorCode: Int, errorMessage: String?) {
                // categoryIndex moves on here, but currentCategory still points at the category
                // just fetched. downloadNextSubCategory therefore walks that category's
                // subcategories before downloadNextCategory reads the new index.
                categoryIndex++
                subCategoryIndex = 0
                downloadNextSubCategory()
                Logger.d(logTag, "Error  Category :$errorCode, message : $errorMessage")
            }

            override fun onDownloadComplete(request: DownloadRequest?) {
                Logger.d(logTag, "Download complete category ${currentCategory?.title}")
                categoryIndex++
                subCategoryIndex = 0
                downloadNextSubCategory()
            }
        })
        // The download manager runs the queued request; the next step happens only in the listener
        // callbacks above.
        downloadManager?.add(downloadRequest)
        Logger.d(logTag, "Download category ${currentCategory?.title}")
    }

    /**
     * Download subcategory image one by one and then move to next category
     */
    private fun downloadNextSubCategory() {
        // Null or empty subCategoryRecords count as size 0, so such a category moves straight on
        // to the next one.
        if ((currentCategory?.subCategoryRecords?.size ?: 0) == subCategoryIndex) {
            downloadNextCategory()
        } else {
            currentSubCategory = currentCategory?.subCategoryRecords?.get(subCategoryIndex)
            downloadSubCategoryImage()
        }
    }

    private fun downloadSubCategoryImage() {
        val destination = createSubCategoryImageFile(currentSubCategory?.sPSubCategoryId?.toString() ?: "")
        currentSubCategory?.imageFileLocal = destination.absolutePath ?: ""
        val url = currentSubCategory?.imageFile ?: ""
        val uri = Uri.parse(url)
        val destinationUri = Uri.parse(destination.absolutePath)
        val downloadRequest = DownloadRequest(uri)
            .setRetryPolicy(
                DefaultRetryPolicy()
            )
            .setDestinationURI(destinationUri)
            .setPriority(DownloadRequest.Priority.HIGH)
            .setDownloadContext(this)

        downloadRequest.setStatusListener(object : DownloadStatusListenerV1 {
            override fun onProgress(request: DownloadRequest?, totalBytes: Long, downloadedBytes: Long, progress: Int) {}

            // A failed download moves on like a completed one
            override fun onDownloadFailed(request: DownloadRequest?, errorCode: Int, errorMessage: String?) {
                subCategoryIndex++
                downloadNextSubCategory()
                Logger.d(logTag, "Error  SubCategory :$errorCode, message : $errorMessage")
            }

            override fun onDownloadComplete(request: DownloadRequest?) {
                Logger.d(logTag, "Download complete subcategory ${currentSubCategory?.title}")
                subCategoryIndex++
                downloadNextSubCategory()
            }
        })
        // The failure and completion callbacks both advance subCategoryIndex, so one bad image
        // does not stop the chain.
        downloadManager?.add(downloadRequest)
        Logger.d(logTag, "Download subcategory ${currentSubCategory?.title}")
    }

    private fun cancelNotification() {
        // Uses the same id 1 that showProgressNotification posts under.
        notificationManager?.cancel(1)
    }


    override fun onBind(intent: Intent?): IBinder? {
        return super.onBind(intent)
    }

    /**
     * Creates one download manager and one database handle per service instance, before any start
     * command is handled.
     */
    override fun onCreate() {
        super.onCreate()
        downloadManager = ThinDownloadManager()
        database = AppDatabase.getInstance(this)
    }

    override fun onDestroy() {
        // Releases the download manager and disposes any database insert still running, so its
        // callbacks do not run after destroy.
        downloadManager?.release()
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Only logs. The onStartCommand override below does not call the IntentService implementation,
     * which is the path that delivers intents here.
     */
    override fun onHandleIntent(intent: Intent?) {
        Logger.d(logTag, "onHandleIntent")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d(logTag, "onStartCommand")
        // Work starts only for an intent with extras and only while no run is in progress. The
        // value under downloadExtraKey must be an ArrayList of ProductCategory, or the cast
        // throws.
        if (intent != null && intent.extras != null && !isDownloading) {
            Logger.d(logTag, "Download manager started")
            categories = intent.getSerializableExtra(downloadExtraKey) as ArrayList<ProductCategory>
            val size = categories.size
            startDownloads()
        }
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed, so an interrupted run is not resumed.
        return START_NOT_STICKY
    }

    private fun startDownloads() {
        // Resets both indices so that a run following an earlier, finished one starts again from
        // the first category.
        isDownloading = true
        categoryIndex = 0
        subCategoryIndex = 0
        showProgressNotification()
        // Attach the category id to each sub category
        categories.forEach { category ->
            category.subCategoryRecords?.forEach { subCategory ->
                subCategory.sPCategoryId = category.sPCategoryId
            }
        }
        downloadNextCategory()
    }

    private fun saveToDatabase() {
        Logger.d(logTag, "DB insert started")

        // The subcategories of every category are inserted before the categories themselves. On
        // error the stack trace is printed and a later start may run again, but the notification
        // stays up and the service is not stopped.
        disposables.add(
            Observable.fromCallable {
                categories.forEach {
                    database?.marketAppDao()
                        ?.insertProductSubCategories(it.subCategoryRecords ?: emptyList())
                }
                database?.marketAppDao()?.insertProductCategories(categories)
                true
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // observeOn delivers this callback on the main thread, and only this path
                        // removes the notification and stops the service.
                        Logger.d(logTag, "DB insert success")
                        isDownloading = false
                        cancelNotification()
                        stopSelf()
                    },
                    {
                        it.printStackTrace()
                        isDownloading = false
                    }
                )
        )
    }

    private fun showProgressNotification() {
        if (notificationManager == null) {
            // The manager and builder are built on the first call only; later calls reuse the same
            // builder and post it again.
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationBuilder = NotificationCompat.Builder(this, getString(R.string.app_name_download))
            notificationBuilder!!.run {
                setContentTitle(getString(R.string.app_name))
                setContentText("Updating the offline data")
                setSmallIcon(R.mipmap.ic_launcher)
            }
            // If we're running on the O version of android create channel
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On Android O and later a notification needs a channel. Its id matches the one given
            // to the builder, and the channel is created before notify below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(getString(R.string.app_name_download), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                manager.createNotificationChannel(channel)
            }
        }
        // Posting again under id 1 replaces the earlier notification instead of adding a second
        // one.
        notificationManager?.notify(1, notificationBuilder!!.build())
    }
}
