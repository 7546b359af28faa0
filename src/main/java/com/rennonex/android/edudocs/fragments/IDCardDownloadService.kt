/*
 * Downloads the front and back images of an ID card passed in the start intent, saves them to app
 * storage and records the card in the local database. A start reads the card from the extras,
 * shows a notification and promotes the service to the foreground, then runs the download on an IO
 * coroutine. The outcome goes out as a local broadcast, true after the database insert and false
 * if any step throws. Each broadcast schedules removal of the notification and a stop of the
 * service one second later.
 */
package com.rennonex.android.edudocs.fragments

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rennonex.android.downloads.AppDatabase
import com.rennonex.android.edudocs.IDCard
import com.rennonex.android.edudocs.api.FileDownloadApi
import com.rennonex.android.edudocs.util.Either
import com.rennonex.android.edudocs.util.MyException
import com.rennonex.android.edudocs.util.NotificationHelper
import com.rennonex.android.utils.Logger
import com.plovtech.csespublic.R
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class IDCardDownloadService : Service(), KoinComponent {

    private var notificationHelper: NotificationHelper? = null
    /**
     * Set from the start intent and read by startDownload; it stays null when the extras lack the
     * key.
     */
    private var idCard: IDCard? = null
    /**
     * Both dependencies are resolved lazily by Koin, so the first real lookup happens on the IO
     * coroutine in startDownload.
     */
    private val appDatabase: AppDatabase by inject { parametersOf(this@IDCardDownloadService) }
    private val fileDownloadApi: FileDownloadApi by inject { parametersOf(this@IDCardDownloadService) }

    private val disposables = CompositeDisposable()
    override fun onCreate() {
        super.onCreate()
    }
    /**
     * Switches to Main because a Handler built with no Looper binds to the calling thread's
     * Looper, which a plain coroutine worker thread does not have.
     */
    private fun scheduleNotificationCancel() {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                Handler().postDelayed({ dismissNotification() }, 1000)
            }
        }
    }
    /**
     * Cancels the notification, removes foreground status along with its notification, then stops
     * the service, which leads to onDestroy.
     */
    private fun dismissNotification() {
        notificationHelper?.cancelDelayed()
        stopForeground(true)
        stopSelf()
    }
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Each start runs init again, so a second start creates a new notification helper and begins
     * another download.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        intent?.extras?.let {
            if (it.containsKey(IDCard::class.java.simpleName)) {
                idCard = it.getParcelable(IDCard::class.java.simpleName)
            }
        }
        init()
        // With START_REDELIVER_INTENT the system restarts the service with the last intent, so
        // idCard is set from extras again before init() runs.
        return START_REDELIVER_INTENT
    }

    /**
     * Names use the current time in milliseconds, for example back_1700000000000.png, and
     * createNewFile leaves an existing file in place.
     */
    private fun createBackImageFile(): File {
        val file = File(filesDir, "IdCards")
        file.mkdirs()
        val imageFileName = "back_${System.currentTimeMillis()}.png"
        return File(file, imageFileName).also {
            it.createNewFile()
        }
    }


    private fun createFrontImageFile(): File {
        val file = File(filesDir, "IdCards")
        file.mkdirs()
        val imageFileName = "front_${System.currentTimeMillis()}.png"
        return File(file, imageFileName).also {
            it.createNewFile()
        }
    }

    /**
     * initNotification has to run before startForegroundNotification, which reads
     * notificationHelper with a non-null assertion.
     */
    private fun init() {
        Logger.d("IDCard Service Started >>>>>>")
        initNotification()
        startForegroundNotification()
        GlobalScope.launch(Dispatchers.IO) {
            startDownload()
        }
    }

    private fun initNotification() {
        notificationHelper = NotificationHelper(this)
        notificationHelper!!.showNotification(
            resources.getString(R.string.notification_service_download),
            resources.getString(R.string.notification_service_download_desc),
            null,
            notificationHelper!!.notificationId,
            false
        )
    }

    private fun startForegroundNotification() {
        startForeground(
            notificationHelper!!.notificationId,
            notificationHelper!!.notification
        )
    }

    /**
     * The steps run strictly in order inside either, so if the back download throws, the front
     * file stays on disk and no insert or success broadcast follows.
     */
    private suspend fun startDownload() {
        either {
            val file = createFrontImageFile()
            // An empty URL is requested when the card or its front path is null.
            fileDownloadApi.fetchUrl(idCard?.cardPath ?: "").byteStream().use { inputStream ->
                file.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                    outputStream.flush()
                    Logger.d("IDCard image created name : ${file.name ?: ""}")
                    Logger.d("IDCard image created size : ${file.length()}")
                }
            }

            val fileBack = createBackImageFile()
            fileDownloadApi.fetchUrl(idCard?.cardPathBack ?: "").byteStream().use { inputStream ->
                fileBack.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                    outputStream.flush()
                    Logger.d("IDCard image back created name : ${fileBack.name ?: ""}")
                    Logger.d("IDCard image back created size : ${fileBack.length()}")
                }
            }

            // The local paths are stored on the card before the insert so the saved record points
            // to the files just written.
            idCard?.cardPathLocal = file.absolutePath ?: ""
            idCard?.cardPathBackLocal = fileBack.absolutePath ?: ""
            appDatabase.eduDocsDao()?.insertIDCard(idCard!!)
            sendResultBroadcast(true)
        }
    }

    private fun sendResultBroadcast(isDownloadSuccess: Boolean) {
        val bundle = Bundle().apply {
            // Receivers get the success flag under the key Title.
            putBoolean("Title", isDownloadSuccess)
        }
        val intent = Intent("action.broadcast_idcard")
        intent.putExtras(bundle)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        scheduleNotificationCancel()

    }

    // Runs the block and reports a failure broadcast instead of propagating exceptions.
    suspend fun <R> either(block: suspend () -> R): Either<MyException, R> = try {
        Either.Right(block())
    } catch (e: Exception) {
        // The failure broadcast goes out before the error is wrapped, so listeners hear of it even
        // though the returned Either is ignored.
        sendResultBroadcast(false)
        e.printStackTrace()
        Either.Left(MyException.UnknownException(1000, e))
    }

    /**
     * Binding is not supported, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

}
