/*
 * Robolectric tests that start the program on its entry screen and drive its three choices: the
 * language, a typed store code, and a scanned QR code. Each test starts from
 * standIn.startToEntryScreen. It then clicks views, waits through standIn.await for screens or
 * dialogs that appear later, and checks the activity that was started next. The tests share state
 * with the app only through the preference keys "pref_store" and "user_language" and through
 * TranslationManager.
 */
package com.rennonex.android

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.plovtech.csespublic.R
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.eafro.presentation.LanguageSelectionActivity
import com.rennonex.android.eafro.presentation.SelectionOfeAfroActivity
import com.rennonex.android.eafro.presentation.dialog.EnterStoreCodeDialog
import com.rennonex.android.model.store.StoreItem
import com.rennonex.android.utils.PreferenceConnector
import me.ydcool.lib.qrmodule.activity.QrScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The entry screen's choices, from the program's start: the app language, and the store by its code
 * or QR code.
 */
@RunWith(RobolectricTestRunner::class)
class EntryScreenTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * The code dialog is a fragment that shows after the click, so its view is awaited before the
     * code is typed. Tapping OK only sends the code, and the caller checks what follows: a started
     * shell or an error dialog.
     */
    private fun enterStoreCode(entry: SelectionOfeAfroActivity, code: String) {
        entry.findViewById<android.view.View>(R.id.llEnterStoreCode).performClick()
        val dialog = standIn.await {
            entry.supportFragmentManager.fragments.filterIsInstance<EnterStoreCodeDialog>().firstOrNull()?.view
        }
        dialog.findViewById<AppCompatEditText>(R.id.edtStoreCode).setText(code)
        dialog.findViewById<android.view.View>(R.id.btnOk).performClick()
    }

    @Test
    fun theStoreCodeDialogClosesWhenTheScreenIsMadeAgain() {
        val entry = standIn.startToEntryScreen()
        entry.findViewById<android.view.View>(R.id.llEnterStoreCode).performClick()
        standIn.await { entry.supportFragmentManager.fragments.filterIsInstance<EnterStoreCodeDialog>().firstOrNull()?.view }
        // Recreating the activity after the dialog showed must leave no EnterStoreCodeDialog among
        // the new activity's fragments.
        assertEquals(emptyList<EnterStoreCodeDialog>(), standIn.remake(entry).supportFragmentManager.fragments.filterIsInstance<EnterStoreCodeDialog>())
    }

    @Test
    fun choosingALanguageSavesItForgetsTheStoreAndOpensTheShell() {
        val entry = standIn.startToEntryScreen()
        // A store is saved first so that clearing it can be seen. Later, reading it with the
        // default "x" gives "", which shows the key was rewritten as empty rather than removed.
        PreferenceConnector.writeString(entry, "pref_store", "{\"ProfileId\":\"101\"}")
        entry.findViewById<android.view.View>(R.id.llSelectCountry).performClick()
        // The language screen is built from the intent the entry screen fired, so it gets the same
        // extras the app would pass it.
        val languages = Robolectric.buildActivity(LanguageSelectionActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()

        val list = languages.findViewById<RecyclerView>(R.id.recyclerView)
        // Adapter row 1 is the Khmer entry, and tapping it saves language code "9", which
        // TranslationManager then reports too.
        val khmer = standIn.await { list.findViewHolderForAdapterPosition(1) }.itemView.findViewById<TextView>(R.id.txtTitle)
        assertEquals("ខ្មែរ (Khmer)", khmer.text)
        khmer.performClick()

        assertEquals("9", PreferenceConnector.readString(languages, "user_language", ""))
        assertEquals("9", TranslationManager.getLanguageCode())
        assertEquals("", PreferenceConnector.readString(languages, "pref_store", "x"))
        assertEquals(SlidingContent::class.java.name, shadowOf(languages).nextStartedActivity.component?.className)
    }

    @Test
    fun aKnownStoreCodeBecomesTheChosenStoreAndTheShellShowsItsHomeFeed() {
        val entry = standIn.startToEntryScreen()
        enterStoreCode(entry, "greenhill")

        // The shell starts only after the server answers the code, so the started intent is
        // awaited and not read at once.
        val shell = standIn.await { shadowOf(entry).nextStartedActivity }
        assertEquals(SlidingContent::class.java.name, shell.component?.className)
        // The chosen store is kept as Gson JSON under "pref_store"; the code "greenhill" resolves
        // to store id "101".
        val store = Gson().fromJson(PreferenceConnector.readString(entry, "pref_store", ""), StoreItem::class.java)
        assertEquals("101", store.storeId)
        assertEquals("Green Hill School", store.title)
        val home = Robolectric.buildActivity(SlidingContent::class.java, shell).setup().get()
        assertEquals(listOf("Notice board", "School news", "Photo albums", "School leaders", "Clubs", "Events", "Choir", "Science fair"), standIn.homeSections(home))
    }

    @Test
    fun anUnknownStoreCodeSaysStoreNotFound() {
        val entry = standIn.startToEntryScreen()
        enterStoreCode(entry, "NOSUCHSTORE")

        // The latest dialog may still be a progress dialog, so the wait holds out for a showing
        // dialog that has a message view.
        val dialog = standIn.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message) != null } }
        assertEquals("Store not found", dialog.findViewById<TextView>(android.R.id.message).text)
        // A code that is not found starts no activity and leaves "pref_store" empty.
        assertNull(shadowOf(entry).nextStartedActivity)
        assertEquals("", PreferenceConnector.readString(entry, "pref_store", ""))
    }

    @Test
    fun anEmptyScanShowsTheInvalidQrToast() {
        val entry = standIn.startToEntryScreen()
        entry.findViewById<android.view.View>(R.id.llScanCode).performClick()
        // The scan row starts QrScannerActivity for a result, and the test then answers that
        // request itself.
        val scan = shadowOf(entry).nextStartedActivityForResult
        assertEquals(QrScannerActivity::class.java.name, scan.intent.component?.className)

        // The answer carries an empty "result" extra, which the screen rejects with a toast and no
        // store lookup.
        shadowOf(entry).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("result", ""))
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast())
    }
}
