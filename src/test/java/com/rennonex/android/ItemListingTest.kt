/*
 * Robolectric tests of section listings (Activity_CompanySubMenuNew) and item pages
 * (Activity_CompanyDetailPage) reached from a store's home feed. A test opens a section through
 * standIn.tapHomeSection, waits on the grid adapter's listForItems to read titles, and opens items
 * with performItemClick. Offline cases stop standIn's server, drop every network and build a new
 * SlidingContent, so a listing can show only what the app kept in AppDatabase. Download services
 * are built and started by hand from the intent the app fired, and sign-in paths go through
 * standIn with the CUSTOMER account. Home rows follow the order the shell shows: 1 news, 4 clubs,
 * 5 events, 6 choir, 7 science fair.
 */
package com.rennonex.android

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Layout
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.adapters.CompanySubmenuAdapter
import com.rennonex.android.downloads.AppDatabase
import com.rennonex.android.downloads.DownloadContentManager
import com.rennonex.android.downloads.DownloadManager
import com.rennonex.android.drawer.SampleListFragment
import com.rennonex.android.fragments.Activity_CompanyDetailPage
import com.rennonex.android.fragments.Activity_CompanySubMenuNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The item listings (screen code 3) and item pages (code 4) of the home feed's sections.
 */
@RunWith(RobolectricTestRunner::class)
class ItemListingTest {
    @get:Rule
    val standIn = StandInRule()

    /** Taps the title of the home feed's section at row (1: "School news"); the listing it opens, once it lists. */
    private fun openSection(shell: SlidingContent, row: Int = 1): Activity_CompanySubMenuNew {
        // titles is called only to wait until the listing has items, so callers get a listing that
        // is already filled.
        standIn.tapHomeSection(shell, row)
        return (standIn.screen(shell) as Activity_CompanySubMenuNew).also { titles(it) }
    }

    private fun grid(listing: Activity_CompanySubMenuNew): GridView = listing.requireView().findViewById(R.id.grid_clist_menu)!!

    /**
     * The wait lasts until the adapter is set and holds at least one item, so a listing that stays
     * empty makes the test fail instead of reading zero titles.
     */
    private fun titles(listing: Activity_CompanySubMenuNew): List<String> =
        standIn.await { (grid(listing).adapter as CompanySubmenuAdapter?)?.listForItems?.takeIf { it.isNotEmpty() } }.map { it.title }

    private fun view(shell: SlidingContent): View = standIn.screen(shell)!!.requireView()

    private fun text(shell: SlidingContent, id: Int) = view(shell).findViewById<TextView>(id).text.toString()

    /**
     * A getter, so every use asks AppDatabase for its instance from the Robolectric application of
     * the running test.
     */
    private val db get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    /** The stand-in stops and the device loses its connection; the shell starts anew on what it kept. */
    private fun offlineShell(): SlidingContent {
        standIn.server.stop()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).clearAllNetworks()
        // The new shell is built with no intent, so it opens from what the app saved, not from
        // anything the test passes in.
        return Robolectric.buildActivity(SlidingContent::class.java).setup().get()
    }

    @Test
    fun aCategoryOfACategorySectionListsItsOwnItems() {
        val shell = standIn.startOnStore()
        // Row 4 is the clubs section, which lists categories; its first category then lists its
        // own items.
        standIn.tapHomeSection(shell, 4)
        val categories = standIn.screen(shell) as Activity_CompanySubMenuNew
        assertEquals(listOf("Chess club"), titles(categories))
        // Position and id 0 with no view: the grid's click listener is called as if the first cell
        // were tapped.
        grid(categories).performItemClick(null, 0, 0)
        val chess = standIn.screen(shell) as Activity_CompanySubMenuNew
        assertEquals(listOf("Chess club meets on Monday"), titles(chess))
        grid(chess).performItemClick(null, 0, 0)
        // The item page opens later, so the wait lasts until the screen is a detail page, and then
        // its description is read.
        assertEquals("Room 4, after school.", standIn.await { (standIn.screen(shell) as? Activity_CompanyDetailPage)?.let { text(shell, R.id.txt_lay_detail_description) } })
    }

    @Test
    fun aSectionListsItsItemsAndEachOpensItsOwnPage() {
        val shell = standIn.startOnStore()
        val listing = openSection(shell)
        assertEquals(listOf("Sports day on Friday", "Term ends on 18 December", "New library books"), titles(listing))

        // The first cell opens the first article's page, with its text, credit line and attached
        // PDF and audio lists.
        grid(listing).performItemClick(null, 0, 0)
        val page = standIn.screen(shell) as Activity_CompanyDetailPage
        assertEquals("Sports day on Friday", text(shell, R.id.txt_lay_detail_title))
        assertEquals("All classes meet on the field at 9.", text(shell, R.id.txt_lay_detail_description))
        assertEquals("Head teacher - Green Hill School", text(shell, R.id.txtCreditBy))
        val pdfs = page.requireView().findViewById<ListView>(R.id.list_pdf_audio)
        assertEquals("Sports day programme", pdfs.adapter.getView(0, null, pdfs).findViewById<TextView>(R.id.txt_list_file).text)
        val audio = page.requireView().findViewById<ListView>(R.id.list_audio)
        assertEquals("School song", audio.adapter.getView(0, null, audio).findViewById<TextView>(R.id.txt_list_file).text)
        shell.onBackPressed()
        // After back, the listing is read again from the shell, and position 2 opens the third
        // article, the library one.
        grid(standIn.screen(shell) as Activity_CompanySubMenuNew).performItemClick(null, 2, 2)
        assertEquals("New library books", text(shell, R.id.txt_lay_detail_title))

        // From the home feed, the article tapped is the one shown, whatever the listing showed last.
        shell.popAllFragmentAndSetHome()
        standIn.screen(shell)
        val news = standIn.await { standIn.homeList(shell).findViewHolderForAdapterPosition(1) }.itemView
        // On the home feed's news row, the first cell of the nested list opens the section's
        // second article, not the library article the listing opened last.
        val others = standIn.await { news.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0) }
        others.itemView.performClick()
        assertEquals("Term ends on 18 December", text(shell, R.id.txt_lay_detail_title))
    }

    @Test
    fun aVideoAlbumListsItsVideosWithoutAskingTheServerAndATapPlaysOne() {
        // Opens store 102 instead of the default store, and its home feed's row 1 is a video
        // album.
        val shell = standIn.startOnStore("{\"ProfileId\":\"102\",\"Title\":\"Riverside Shop\"}")
        standIn.homeSections(shell)
        standIn.await { standIn.homeList(shell).findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(R.id.clFirst).performClick()
        // The server stops right after the album tap, so its single video has to come from data
        // the app already had.
        standIn.server.stop()
        val videos = grid(standIn.screen(shell) as Activity_CompanySubMenuNew)
        assertEquals(1, videos.adapter.count)
        videos.performItemClick(null, 0, 0)
        // A tap on the video starts an activity with the video's link as its data.
        assertEquals("https://www.youtube.com/watch?v=abc123", shadowOf(shell).nextStartedActivity.dataString)
    }

    @Test
    fun offlineASectionListsWhatItShowedLastTime() {
        openSection(standIn.startOnStore())
        // Waits until the listing's rows are cached in appDao under the arguments "12", "", "1"
        // before the app goes offline.
        standIn.await { db.appDao().getDownloadContent("12", "", "1").takeIf { it.isNotEmpty() } }

        assertEquals(listOf("Sports day on Friday", "Term ends on 18 December", "New library books"), titles(openSection(offlineShell())))
    }

    @Test
    fun backFromTheItemPageOrTheSignInShowsTheListingAsItWas() {
        val shell = standIn.startOnStore()
        val listing = openSection(shell)
        grid(listing).performItemClick(null, 0, 0)
        shell.onBackPressed()
        // Back from the page shows all 3 items again, not an empty or reloaded grid.
        assertEquals(3, grid(standIn.screen(shell) as Activity_CompanySubMenuNew).count)

        listing.requireView().findViewById<View>(R.id.btn_add_remove_favourite).performClick() // signed out, downloading asks to sign in
        standIn.pressOk()
        // After signing in on the form, the same fragment instance comes back, and its grid and
        // its adapter list both still hold 3 items.
        standIn.signInOnForm(shell, StandInRule.CUSTOMER)
        assertEquals(listing, standIn.screen(shell))
        assertEquals(3, grid(listing).count)
        assertEquals(3, listing.adapterItems().size)
    }

    @Test
    fun aBannerOpensItsCategorysListingOrItsAlbum() {
        val shell = standIn.startOnStore()
        // The choir category has 11 items; the first page shows 10, and the 11th comes once the
        // grid is scrolled to its last cell, position 9.
        standIn.tapHomeSection(shell, 6, R.id.clBannerImage) // category 172 of the clubs (menu 17)
        val choir = listOf("Choir sings at the market") + (1..10).map { "Choir practice $it" }
        val choirListing = standIn.screen(shell) as Activity_CompanySubMenuNew
        assertEquals(choir.take(10), titles(choirListing))
        grid(choirListing).setSelection(9) // scrolled to the end: the category's next page comes
        assertEquals(choir, standIn.await { titles(choirListing).takeIf { it.size > 10 } })
        shell.onBackPressed()
        standIn.tapHomeSection(shell, 7, R.id.clBannerImage) // photo album 701 of menu 13
        // The science fair banner opens the album's detail page, not a listing.
        assertEquals("Science fair", standIn.await { (standIn.screen(shell) as? Activity_CompanyDetailPage)?.let { text(shell, R.id.txt_lay_detail_title) } })
    }

    @Test
    fun aSearchFiltersThePageThatComesWhileItIsTyped() {
        val events = openSection(standIn.startOnStore(), 5)
        // Only one item of the first page matches "relay"; the second match comes with page two,
        // so the filter must also apply to pages that load while it is typed.
        events.requireView().findViewById<EditText>(R.id.edt_clist_search).setText("relay")
        // The short grid asks for the next page (10 a page), which has one more that matches.
        assertEquals(listOf("Gala relay trials", "Relay team named"), standIn.await { titles(events).takeIf { it.size > 1 } })
    }

    @Test
    fun offlineAPagedSectionListsItsFirstPage() {
        val events = openSection(standIn.startOnStore(), 5)
        val firstPage = titles(events)
        // Events has 13 items: 10 on the first page and 3 on the second. Scrolling to 12 asks for
        // a third page, and the app answers that with "No More data found.".
        grid(events).setSelection(9) // scrolled to the end: the next page comes, then the end of the list
        standIn.await { grid(events).count.takeIf { it == 13 } }
        grid(events).setSelection(12)
        standIn.await { standIn.dialogMessage().takeIf { it == "No More data found." } }

        // Offline, only the first page is listed, whatever pages were loaded before.
        assertEquals(firstPage, titles(openSection(offlineShell(), 5)))
    }

    @Test
    fun aNextPageThatFailsToComeTakesItsLoadingDialogAway() {
        val events = openSection(standIn.startOnStore(), 5)
        standIn.server.stop()
        grid(events).setSelection(9) // scrolled to the end: the next page is asked for and does not come
        // The server stopped before the scroll, so the next page's request fails, and the test
        // passes only once the latest progress dialog is no longer showing.
        standIn.await { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.takeIf { !it.isShowing } }
    }

    @Test
    fun theTextSettingsApplyToTheItemPage() {
        val shell = standIn.startOnStore()
        grid(openSection(shell)).performItemClick(null, 0, 0)
        view(shell).findViewById<View>(R.id.img_btn_icsetting).performClick()
        // The settings popup is a static field of SampleListFragment, so the test reaches it
        // without finding the view.
        val settings = SampleListFragment.textSettingsPopup.contentView
        // Font size button 3 gives the 22 text size and colour button 5 gives color6 below;
        // dismissing the popup applies all three settings to the page.
        settings.findViewById<RadioGroup>(R.id.rgFontSize).getChildAt(3).performClick()
        settings.findViewById<RadioGroup>(R.id.rgFontColor).getChildAt(5).performClick()
        settings.findViewById<CheckBox>(R.id.chkJustify).performClick()
        SampleListFragment.textSettingsPopup.dismiss()

        val description = view(shell).findViewById<TextView>(R.id.txt_lay_detail_description)
        assertEquals(22f, description.textSize)
        assertEquals(shell.getColor(R.color.color6), description.currentTextColor)
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, description.justificationMode)
    }

    @Test
    fun signedOutALikeAsksToSignInThenTheUserLikesAndComments() {
        val shell = standIn.startOnStore()
        grid(openSection(shell)).performItemClick(null, 0, 0)
        // Reads each comment line, and every child of llComments is expected to be a TextView.
        fun comments() = view(shell).findViewById<LinearLayout>(R.id.llComments).let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf("Bola Ade: See you all on the field"), standIn.await { comments().takeIf { it.isNotEmpty() } })
        // Signed out, Like shows a dialog; OK leads to the sign-in form, and signing in returns to
        // the same page.
        view(shell).findViewById<View>(R.id.btnLike).performClick()
        standIn.pressOk()
        standIn.signInOnForm(shell, StandInRule.CUSTOMER)

        // The bookmark button shows once the page is back and signed in, so it is waited for
        // before the next Like.
        standIn.await { view(shell).findViewById<View>(R.id.btn_add_remove_favourite).takeIf { it.isShown } } // back on the page, signed in
        standIn.await { comments().takeIf { it.isNotEmpty() } }
        view(shell).findViewById<View>(R.id.btnLike).performClick()
        // The like adds the signed-in user after the name that was already listed.
        standIn.await { text(shell, R.id.txtLikedBy).takeIf { it == "Bola Ade, Ada Obi" } }
        view(shell).findViewById<View>(R.id.btnPostComment).performClick()
        // An empty comment is refused with a dialog and no post.
        assertEquals("Please write a comment", standIn.dialogMessage())
        standIn.pressOk()
        view(shell).findViewById<EditText>(R.id.edtComment).setText("Well done, everyone")
        view(shell).findViewById<View>(R.id.btnPostComment).performClick()
        standIn.await { comments().takeIf { it.size == 2 } }
        assertEquals("Ada Obi: Well done, everyone", comments()[1])
        // One like before and one new like give "2 likes".
        assertEquals("2 likes", text(shell, R.id.txtLikes))
        shell.onBackPressed() // the listing, whose view the sign-in screen made go
        // Back reaches the listing, whose view was made again after the sign-in, and its grid
        // still holds all 3 items.
        assertEquals(3, grid(standIn.screen(shell) as Activity_CompanySubMenuNew).count)
    }

    @Test
    fun aSignedInUserBookmarksAnArticleAndTakesTheBookmarkBack() {
        val shell = standIn.startOnStore()
        standIn.signIn(shell, StandInRule.CUSTOMER)
        grid(openSection(shell)).performItemClick(null, 0, 0)
        val bookmark = view(shell).findViewById<ImageView>(R.id.btn_add_remove_favourite)
        // The icon is compared by the drawable resource it was made from, once the button shows.
        fun icon() = standIn.await { bookmark.takeIf { it.isShown } }.let { shadowOf(it.drawable).createdFromResId }
        // Reads the bookmarks the server keeps for CUSTOMER; it is null when the server holds none
        // for that account.
        fun bookmarks() = standIn.server.data("articleBookmarks").asJsonObject[StandInRule.CUSTOMER]?.asJsonArray?.map { it.asString }

        assertEquals(R.drawable.ic_bookmakr_custom_empty, icon())
        bookmark.performClick()
        standIn.await { icon().takeIf { it == R.drawable.ic_bookmakr_custom } }
        // 5001 is this article's id, the same id the photo download below uses as the album id.
        assertEquals(listOf("5001"), bookmarks())
        bookmark.performClick()
        standIn.await { icon().takeIf { it == R.drawable.ic_bookmakr_custom_empty } }
        assertEquals(emptyList<String>(), bookmarks())
    }

    @Test
    fun aDownloadedListingIsRecordedAndListedOffline() {
        val shell = standIn.startOnStore()
        standIn.signIn(shell, StandInRule.CUSTOMER)
        val listing = openSection(shell)
        // On a listing, this button starts DownloadContentManager, which the test then runs by
        // hand.
        listing.requireView().findViewById<View>(R.id.btn_add_remove_favourite).performClick()
        Robolectric.buildService(DownloadContentManager::class.java, shadowOf(shell).nextStartedService).create().startCommand(0, 1)
        standIn.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Download completed" } }
        assertEquals(3, db.mediaDao().getAllDownloadedContentBy("12", "1").size)
        // Each of the 3 downloaded rows must also have its file on disk.
        assertEquals(3, db.mediaDao().all.count { File(it.filename).exists() })

        val offline = offlineShell()
        val again = openSection(offline)
        assertEquals(listOf("Sports day on Friday", "Term ends on 18 December", "New library books"), titles(again))
        // Offline, each listed item is marked as downloaded.
        assertTrue(again.adapterItems().all { it.isDownloaded })
        grid(again).performItemClick(null, 0, 0)
        val pdfs = view(offline).findViewById<ListView>(R.id.list_pdf_audio)
        pdfs.adapter.getView(0, null, pdfs).performClick()
        // The PDF is handed over as a content URI with the read grant, and the text read through
        // it must equal the file saved for it.
        val viewer = shadowOf(offline).nextStartedActivity // the PDF app is handed a link that it may read
        assertEquals("content", viewer.data?.scheme)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        assertEquals(DownloadManager.fileFor(offline, DownloadManager.DownloadType.PDF, "Sports day programme").readText(),
            offline.contentResolver.openInputStream(viewer.data!!)!!.reader().readText())
    }

    @Test
    fun thePhotoDownloadDotKeepsTheItemsPhotosAndThenHides() {
        val shell = standIn.startOnStore()
        grid(openSection(shell)).performItemClick(null, 0, 0)
        // The download dot opens an option list, and item 0 there starts DownloadManager for the
        // page's photos.
        view(shell).findViewById<View>(R.id.ivDownloadDot).performClick()
        standIn.dialog().findViewById<ListView>(R.id.list_optionmenu).performItemClick(null, 0, 0)
        Robolectric.buildService(DownloadManager::class.java, shadowOf(shell).nextStartedService).create().startCommand(0, 1)
        val photos = standIn.await { db.mediaDao().getAllPhotosByAlbumId(5001).takeIf { it.isNotEmpty() } }
        assertTrue(File(photos[0].filename).exists())
        // The page's dialog closes only after the page has heard that the download ended.
        standIn.await { ShadowDialog.getLatestDialog().takeIf { !it.isShowing } } // the page heard that the download is done

        shell.onBackPressed()
        grid(standIn.screen(shell) as Activity_CompanySubMenuNew).performItemClick(null, 0, 0)
        // Opened again, a page whose photos are saved shows the dot as INVISIBLE.
        assertEquals(View.INVISIBLE, view(shell).findViewById<View>(R.id.ivDownloadDot).visibility)
    }

    private fun Activity_CompanySubMenuNew.adapterItems() = (grid(this).adapter as CompanySubmenuAdapter).listForItems
}
