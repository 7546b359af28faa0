/*
 * Hands push messages to MyFirebaseMessagingService under Robolectric, the way the Firebase host
 * does, and checks what the app does with them. inFront sets how the system lists the app's own
 * process, as foreground or cached, before a message arrives. In front, the running shell opens
 * the message's item; behind, the service posts a tray notification whose tap starts
 * Activity_Splash, which then starts the shell on the same item. A new push token given to the
 * service is checked on the server's account after sign-in.
 */
package com.rennonex.android

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.plovtech.csespublic.R
import com.rennonex.android.activity.Activity_Splash
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.Activity_CompanyDetailPage
import com.rennonex.android.pushnotifications.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push messages, handed to the app's messaging service as the Firebase host hands them: in front,
 * the shell opens the item; behind, a tray notification opens it through the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * The message's single data entry, "data", holds JSON with title, message, timestamp and a
     * payload naming MenuId and ArticleId.
     */
    private val message = RemoteMessage.Builder("school@fcm").addData("data",
        """{"title":"School news","message":"Term ends on 18 December","timestamp":"2026-12-17 08:00",
            "payload":{"MenuId":"12","ArticleId":"5002"}}""").build()

    /** Our process as the system lists it: in front or cached. */
    private fun inFront(front: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        // Only the app's own package is listed, with a foreground or cached importance; each test
        // sets this before the message arrives.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply {
                processName = app.packageName
                importance = if (front) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
            }))
    }

    /**
     * Builds and creates the service, then calls onMessageReceived on it directly, without any
     * real delivery.
     */
    private fun receive(message: RemoteMessage = this.message) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

    /**
     * Waits until the current screen is Activity_CompanyDetailPage and its title view has text.
     */
    private fun articleTitle(shell: SlidingContent): String =
        standIn.await { (standIn.screen(shell) as? Activity_CompanyDetailPage)?.view?.findViewById<TextView>(R.id.txt_lay_detail_title)?.text?.toString() }

    @Test
    fun inFrontTheShellOpensTheMessagesItem() {
        inFront(true)
        val shell = standIn.startOnStore()
        standIn.homeSections(shell)
        receive()
        assertEquals("Term ends on 18 December", articleTitle(shell))
    }

    @Test
    fun behindATrayNotificationOpensTheItemThroughTheLauncher() {
        inFront(false)
        standIn.startOnStore()
        receive()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification must be posted, and its tap intent targets Activity_Splash.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("School news", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Activity_Splash::class.java.name, tap.component?.className)

        // The splash is started with the tap intent, and the intent it then starts is used to
        // start the shell, so the item is handed along both starts.
        val splash = Robolectric.buildActivity(Activity_Splash::class.java, tap).setup().get()
        val next = standIn.await { shadowOf(splash).nextStartedActivity }
        val shell = Robolectric.buildActivity(SlidingContent::class.java, next).setup().get()
        assertEquals("Term ends on 18 December", articleTitle(shell))
    }

    @Test
    fun behindAMessageWithNoPayloadStillShowsItsNotification() {
        inFront(false)
        standIn.startOnStore()
        // A message with no payload still gets a notification with its title and message.
        receive(RemoteMessage.Builder("school@fcm").addData("data",
            """{"title":"School news","message":"Sports day is on Friday","timestamp":"2026-12-17 09:00"}""").build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("School news", shadowOf(notification).contentTitle)
        assertEquals("Sports day is on Friday", shadowOf(notification).contentText)
    }

    @Test
    fun theNewTokenIsKeptAndSignInSendsIt() {
        // The token is given to the service before anyone signs in; signing in then stores it as
        // PushToken on the customer's account.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("device-push-1")
        standIn.signIn(standIn.startOnStore(), StandInRule.CUSTOMER)
        val account = standIn.server.data("accounts").asJsonArray.map { it.asJsonObject }.single { it["Email"].asString == StandInRule.CUSTOMER }
        assertEquals("device-push-1", account["PushToken"].asString)
    }
}
