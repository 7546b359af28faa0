/*
 * Starts Activity_Splash directly and checks what it does before it hands over. When the server
 * answers, it loads the languages, the common messages and the translations into
 * TranslationManager and then starts the next screen. On a server error, or with no network and
 * nothing kept, it shows a dialog and starts nothing until the dialog's first button is pressed.
 * The tests steer it by changing the api.base.url system property that StandInRule sets, and by
 * clearing Robolectric's networks.
 */
package com.rennonex.android

import android.app.Dialog
import android.net.ConnectivityManager
import android.widget.TextView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.Activity_Splash
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.eafro.presentation.SelectionOfeAfroActivity
import com.rennonex.android.utils.PreferenceConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The program's start: the launcher loads what the next screens read from the server, then opens
 * the entry screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val standIn = StandInRule()

    @Test
    fun launcherLoadsTheLanguagesAndMessagesThenShowsTheEntryScreen() {
        val splash = Robolectric.buildActivity(Activity_Splash::class.java).setup().get()
        // nextStartedActivity is only read here, never run; the entry screen is built below from
        // that intent.
        val next = standIn.await { shadowOf(splash).nextStartedActivity }

        assertEquals(SelectionOfeAfroActivity::class.java.name, next.component?.className)
        assertEquals(listOf("English", "ខ្មែរ (Khmer)"), TranslationManager.getLanguages().map { it.title2 })
        assertEquals("The organisation delivers on weekdays only.",
            TranslationManager.getCommonMessage().productSettingsRecord?.OrganisationDeliveryAlertMessage)
        // In the default language this word translates to itself, which shows the translations are
        // loaded.
        assertEquals("Products", TranslationManager.translate("Products"))

        val entry = Robolectric.buildActivity(SelectionOfeAfroActivity::class.java, next).setup().get()
        assertEquals("Enter store code", (entry.findViewById<android.view.ViewGroup>(R.id.llEnterStoreCode).getChildAt(0) as TextView).text)
    }

    @Test
    fun aServerErrorOffersToTryAgainAndTryingAgainGoesOn() {
        val working = System.getProperty("api.base.url")
        System.setProperty("api.base.url", working + "missing/")
        val splash = Robolectric.buildActivity(Activity_Splash::class.java).setup().get()

        val dialog: Dialog = standIn.await { ShadowDialog.getLatestDialog() }
        assertEquals(splash.getString(R.string.server_error), dialog.findViewById<TextView>(android.R.id.message).text)
        assertNull(shadowOf(splash).nextStartedActivity)

        // The working URL is restored before the dialog's first button is pressed, so the retry
        // succeeds.
        System.setProperty("api.base.url", working)
        dialog.findViewById<TextView>(android.R.id.button1).performClick()
        val next = standIn.await { shadowOf(splash).nextStartedActivity }
        assertEquals(SelectionOfeAfroActivity::class.java.name, next.component?.className)
    }

    @Test
    fun offlineWithNothingKeptOffersToTryAgainAndTryingAgainOnlineGoesOn() {
        // A store is saved but no home feed is kept, so offline the launcher has nothing to open
        // the shell on.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "pref_store", "{\"ProfileId\":\"101\"}")
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Kept so the same network can be restored before the retry.
        val online = manager.activeNetworkInfo
        shadowOf(manager).clearAllNetworks()
        val splash = Robolectric.buildActivity(Activity_Splash::class.java).setup().get()

        val dialog: Dialog = standIn.await { ShadowDialog.getLatestDialog() }
        assertEquals(splash.getString(R.string.no_internet), dialog.findViewById<TextView>(android.R.id.message).text)
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(manager).setActiveNetworkInfo(online)
        dialog.findViewById<TextView>(android.R.id.button1).performClick()
        val next = standIn.await { shadowOf(splash).nextStartedActivity }
        // Because a store is saved, the retry goes to the shell rather than to the entry screen.
        assertEquals(SlidingContent::class.java.name, next.component?.className)
    }
}
