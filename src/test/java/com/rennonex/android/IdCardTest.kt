/*
 * Robolectric tests of the ID-card tools, reached from the drawer's Tools list on a started store.
 * Small helpers always act on the fragment the shell shows at that moment, so they keep working as
 * the tests move between screens. Verification types or scans a card code and reads the profile
 * screen. Downloading sends the code and a PIN, and then runs IDCardDownloadService by hand
 * because Robolectric does not run started services on its own. Offline and retry cases stop
 * standIn's server and clear the networks, or start the server again on the same port, so the
 * app's base URL still reaches it.
 */
package com.rennonex.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.downloads.AppDatabase
import com.rennonex.android.edudocs.IDCard
import com.rennonex.android.edudocs.fragments.IDCardDownloadService
import com.rennonex.android.edudocs.fragments.IdCardDetailFragment
import com.rennonex.android.edudocs.fragments.IdCardImageFragment
import com.rennonex.android.edudocs.fragments.ProfileIdCardFragment
import com.rennonex.android.edudocs.fragments.StudentIdCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn
import java.io.File
import java.net.URI
import java.nio.file.Paths
import java.util.concurrent.Executors

/**
 * The ID cards, from the drawer's Tools: verifying a student's and a staff member's card, and
 * downloading one's own card with its PIN to view it, also offline.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdCardTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * The !! makes a test fail at once when the shell shows no fragment.
     */
    private fun screen(shell: SlidingContent): Fragment = standIn.screen(shell)!!

    /**
     * reified lets `as? T` check the real fragment class at run time, so the wait lasts until the
     * screen of that class is shown.
     */
    private inline fun <reified T : Fragment> awaitScreen(shell: SlidingContent): T = standIn.await { screen(shell) as? T }

    /** Taps the row of the list on the screen, once it is there. */
    private fun tapRow(shell: SlidingContent, list: Int, row: Int) =
        standIn.await { screen(shell).requireView().findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(row) }.itemView.performClick()

    /**
     * Views are looked up on the current screen at each call, never cached, so a helper still
     * works after the screen changes.
     */
    private fun tap(shell: SlidingContent, id: Int) = screen(shell).requireView().findViewById<View>(id).performClick()

    private fun type(shell: SlidingContent, vararg texts: Pair<Int, String>) =
        texts.forEach { (id, text) -> screen(shell).requireView().findViewById<EditText>(id).setText(text) }

    private fun text(shell: SlidingContent, id: Int) = screen(shell).requireView().findViewById<TextView>(id).text.toString()

    /**
     * The scan row starts an activity for a result; the test answers that request with RESULT_OK
     * and the QR text in the "result" extra.
     */
    private fun scan(shell: SlidingContent, text: String) {
        tap(shell, R.id.rlScanQr)
        shadowOf(shell).receiveResult(shadowOf(shell).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("result", text))
    }

    /** The program's start on a store, then the drawer's Tools and the item of the row. */
    private fun startOnTool(row: Int): SlidingContent {
        // Row is the index in the Tools list: 0 and 1 lead to the verification screen, and 2 leads
        // to the user's own cards.
        val shell = standIn.startOnStore()
        standIn.openDrawerEntry(shell, "Tools")
        tapRow(shell, R.id.recyclerView, row)
        return shell
    }

    @Test
    fun verifiesAStudentByTypedCodeAndAStaffMemberByQr() {
        val shell = startOnTool(0)
        awaitScreen<StudentIdCardFragment>(shell)
        tap(shell, R.id.rlManualEntry)
        // The four boxes make the code GHS1-2026-STU-0001, which is 4+4+3+4 = 15 characters, the
        // length the download screen demands.
        type(shell, R.id.edt1 to "GHS1", R.id.edt2 to "2026", R.id.edt3 to "STU", R.id.edt4 to "0001")
        tap(shell, R.id.btnVerify)
        awaitScreen<ProfileIdCardFragment>(shell)
        // The three fields are joined with spaces, so one assertion checks the first name, last
        // name and EPSN together.
        assertEquals("Amina Bello EP-100245", listOf(R.id.tvFirstName, R.id.tvLastName, R.id.tvEpsn).joinToString(" ") { text(shell, it) })
        tapRow(shell, R.id.recyclerViewStudentOption, 0)
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast())

        // Two backs leave the profile and the verification screen and return to the Tools list,
        // and then the second tool is opened.
        shell.onBackPressed()
        shell.onBackPressed()
        tapRow(shell, R.id.recyclerView, 1)
        awaitScreen<StudentIdCardFragment>(shell)
        // Only the code at the end of the QR link is used; STF makes it a staff card, so the
        // profile shows a job position and SBC, not an EPSN.
        scan(shell, "https://schoolid.example/card/GHS1-2026-STF-0002")
        awaitScreen<ProfileIdCardFragment>(shell)
        assertEquals("Tunde Head teacher SBC-07", listOf(R.id.tvFirstName, R.id.tvJobPosition, R.id.tvSbc).joinToString(" ") { text(shell, it) })
    }

    @Test
    fun anUnknownEpsnShowsTheServersMessage() {
        val shell = startOnTool(0)
        awaitScreen<StudentIdCardFragment>(shell)
        // The EPSN path has a single dynamic box and its own verify button, and a server refusal
        // comes back as a dialog message.
        tap(shell, R.id.rlManualEpsn)
        type(shell, R.id.edtDynamic to "EP-999999")
        tap(shell, R.id.btnVerifyEpsn)
        assertEquals("No student has this card", standIn.dialogMessage())
    }

    /** The program's start on a store, then Tools → My ID cards → Add: the download screen. */
    private fun startOnDownload(): SlidingContent {
        // Both waits are needed: tvAdd appears when the card list loads, and edtOtp appears only
        // once the Add tap has opened the download form.
        val shell = startOnTool(2)
        standIn.await { screen(shell).view?.findViewById<View>(R.id.tvAdd) }.performClick()
        standIn.await { screen(shell).view?.findViewById<View>(R.id.edtOtp) }
        return shell
    }

    /**
     * sides treats this centre colour as a side whose card image has not loaded yet.
     */
    private val placeholderGrey = 0xFFBDBDBD.toInt()

    /** The colour in the middle of the front and back pages of the card shown, once both have loaded. */
    private fun sides(shell: SlidingContent): List<Int> {
        // The QR code line shows which card is open before the images are checked.
        val detail = awaitScreen<IdCardDetailFragment>(shell)
        assertEquals("GHS1-2026-STU-0001", text(shell, R.id.tvQRCode))
        // The wait lasts until exactly two image fragments show bitmaps, neither with the grey
        // centre. A side without a bitmap counts as 0, which can never equal an expected colour.
        return standIn.await {
            detail.childFragmentManager.fragments.filterIsInstance<IdCardImageFragment>()
                .map { ((it.view as ImageView?)?.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } ?: 0 }
                .takeIf { it.size == 2 && placeholderGrey !in it }
        }
    }

    @Test
    fun downloadsMyCardWithItsPinAndShowsBothSidesAlsoOffline() {
        val shell = startOnDownload()
        // Scanning splits the code in the link into the four boxes, as the next assertion shows.
        scan(shell, "https://schoolid.example/card/GHS1-2026-STU-0001")
        assertEquals("GHS1 2026 STU 0001", listOf(R.id.edt1, R.id.edt2, R.id.edt3, R.id.edt4).joinToString(" ") { text(shell, it) })
        type(shell, R.id.edtOtp to "4821")
        tap(shell, R.id.btnDownload)

        // The download button only starts IDCardDownloadService. The test builds it from that
        // intent and starts it, and that run does the download and shows the result dialog.
        val started = standIn.await { shadowOf(shell.application).nextStartedService }
        Robolectric.buildService(IDCardDownloadService::class.java, started).create().startCommand(0, 1)
        assertEquals("Your ID card is saved on this device.", standIn.dialogMessage())
        // The query runs on another thread, and get() waits for it. single() also checks that
        // exactly one card row was saved.
        val card = Executors.newSingleThreadExecutor().submit<IDCard> { AppDatabase.getInstance(shell).eduDocsDao().getIDCards().single() }.get()
        // The saved front and back files must match, byte for byte, the images that standIn's
        // server serves from stubs/standin/idcards.
        assertEquals(listOf("card_front.png", "card_back.png").map { File("stubs/standin/idcards", it).readBytes().toList() },
            listOf(card.cardPathLocal, card.cardPathBackLocal).map { File(it!!).readBytes().toList() })
        standIn.pressOk()

        tapRow(shell, R.id.recyclerView, 0)
        // The expected centre colours of the front and the back, in the order sides returns them.
        val frontAndBack = listOf(0xFF1565C0.toInt(), 0xFFEF6C00.toInt())
        assertEquals(frontAndBack, sides(shell))
        shell.onBackPressed()
        // With the server stopped and no network, the second viewing can show only the files saved
        // on the device.
        standIn.server.stop()
        shadowOf(shell.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).clearAllNetworks()
        tapRow(shell, R.id.recyclerView, 0)
        assertEquals(frontAndBack, sides(shell))
    }

    @Test
    fun aDownloadThatFailedCanBeTriedAgainOnTheSameScreen() {
        val shell = startOnDownload()
        type(shell, R.id.edt1 to "GHS1", R.id.edt2 to "2026", R.id.edt3 to "STU", R.id.edt4 to "0001", R.id.edtOtp to "4821")
        tap(shell, R.id.btnDownload)
        val first = standIn.await { shadowOf(shell.application).nextStartedService }
        // The port is kept so that a new server can start where the app's base URL already points.
        val port = URI(standIn.server.baseUrl()).port
        standIn.server.stop()
        // With the server stopped, this first service run fails and shows the retry message.
        Robolectric.buildService(IDCardDownloadService::class.java, first).create().startCommand(0, 1)
        assertEquals("The ID card could not be downloaded. Please try again.", standIn.dialogMessage())
        standIn.pressOk()

        // The server starts again with the same data file, and the same button on the same form is
        // tapped a second time.
        standIn.server = BackendStandIn.start(port, Paths.get(BackendStandIn.DATA_FILE))
        tap(shell, R.id.btnDownload)
        val second = standIn.await { shadowOf(shell.application).nextStartedService }
        Robolectric.buildService(IDCardDownloadService::class.java, second).create().startCommand(0, 1)
        assertEquals("Your ID card is saved on this device.", standIn.dialogMessage())
        // After the retry the progress view is GONE again, so a failed attempt does not leave it
        // showing.
        assertEquals(View.GONE, screen(shell).requireView().findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun aWrongPinShowsTheServersMessage() {
        val shell = startOnDownload()
        type(shell, R.id.edt1 to "GHS1", R.id.edt2 to "2026", R.id.edt3 to "STU", R.id.edt4 to "0001", R.id.edtOtp to "0000")
        tap(shell, R.id.btnDownload)
        // A refused PIN shows the server's text as a toast, and no download service is started.
        assertEquals("Wrong PIN", standIn.await { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(shell.application).nextStartedService)
    }

    @Test
    fun aShortQrLeavesTheCodeEmptyAndTheDownloadAsksForTheWholeCode() {
        val shell = startOnDownload()
        // The link holds only three parts of the code, so the scan fills no box and the download
        // is refused before any request.
        scan(shell, "https://schoolid.example/card/GHS1-2026-STU")
        type(shell, R.id.edtOtp to "4821")
        tap(shell, R.id.btnDownload)
        assertEquals("", text(shell, R.id.edt1))
        assertEquals("Please enter the whole 15-character card code.", ShadowToast.getTextOfLatestToast())
    }
}
