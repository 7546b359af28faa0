/*
 * Checks the store screens reached through the shell: the store list that stands in for home after
 * a first language choice, search, the country filter, a store's detail, bookmarks, joining with
 * an access code, the leaders' category screens and a language change for the chosen store. Every
 * test starts with GPS disabled through Robolectric's location shadow; the one test that needs a
 * fix enables it and simulates a location. The helpers all look inside the screen currently in the
 * shell's container, so each must be called after the tap that shows that screen, and most wait
 * through the rule's await until a list has laid out its rows.
 */
package com.rennonex.android

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.plovtech.csespublic.R
import com.rennonex.android.activity.Activity_Splash
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.eafro.presentation.LanguageSelectionActivity
import com.rennonex.android.eafro.presentation.SelectCountryActivity
import com.rennonex.android.eafro.presentation.SelectionOfeAfroActivity
import com.rennonex.android.eafro.presentation.dialog.LanguageSelectionDialog
import com.rennonex.android.eafro.presentation.store.JoinNowStoreFragment
import com.rennonex.android.eafro.presentation.store.ProfileFragment
import com.rennonex.android.fragments.Activity_CompanySubMenuNew
import com.rennonex.android.eafro.presentation.store.StoreDetailFragment
import com.rennonex.android.fragments.home.HomeFragment
import com.rennonex.android.model.store.StoreItem
import com.rennonex.android.utils.PreferenceConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The stores, from the program's start: the list in place of home, search, country, bookmarks,
 * detail (148), joining, excos (150, 162) and the chosen store's language.
 */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * The shadow of the app's LocationManager, shared by the Before step and the tests to switch
     * GPS on or off and to simulate a fix.
     */
    private val location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))

    /** A device with GPS off: the store list loads without waiting for a fix. */
    @Before
    fun gpsOff() = location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)

    /**
     * Every list screen here uses the id recyclerView, so this reads whichever list the shell
     * shows at that moment.
     */
    private fun list(shell: SlidingContent): RecyclerView = standIn.screen(shell)!!.requireView().findViewById(R.id.recyclerView)

    /**
     * Waits because a row's holder exists only after the RecyclerView has laid it out.
     */
    private fun row(shell: SlidingContent, position: Int): View =
        standIn.await { list(shell).findViewHolderForAdapterPosition(position) }.itemView

    /** The titles that the list shows, once it shows some. */
    private fun titles(shell: SlidingContent): List<String> {
        // Waits for a count above zero, so an empty list makes await fail after its timeout;
        // noData covers the empty results.
        val count = standIn.await { list(shell).adapter!!.itemCount.takeIf { it > 0 } }
        return (0 until count).map { row(shell, it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    private fun search(shell: SlidingContent, text: String) {
        val field = standIn.screen(shell)!!.requireView().findViewById<EditText>(R.id.edtSearch)
        field.setText(text)
        // The screen searches on the editor action, so setting the text is followed by
        // IME_ACTION_SEARCH.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun noData(shell: SlidingContent) = standIn.await {
        // Returns only once the empty-state view is visible.
        standIn.screen(shell)!!.requireView().findViewById<View>(R.id.txtNoData).takeIf { it.visibility == View.VISIBLE }
    }

    /** The message of the dialog that shows one, once one does (the progress dialog shows none). */
    private fun message() = standIn.await {
        // Reads the latest showing dialog, and await keeps waiting while that dialog has no
        // message view.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /**
     * Parses the store saved under pref_store into StoreItem with Gson, so the tests can check its
     * id and title.
     */
    private fun chosenStore(shell: SlidingContent) = Gson().fromJson(PreferenceConnector.readString(shell, "pref_store", ""), StoreItem::class.java)

    private fun text(shell: SlidingContent, id: Int) = standIn.screen(shell)!!.requireView().findViewById<TextView>(id).text.toString()

    private fun tap(shell: SlidingContent, id: Int) = standIn.screen(shell)!!.requireView().findViewById<View>(id).performClick()

    /** From the launcher with no store chosen: the entry screen, its first language, and the shell it starts. */
    private fun shellAfterALanguageChoice(): ActivityController<SlidingContent> {
        val entry = standIn.startToEntryScreen()
        // The country entry leads to the language screen. It is built from the intent the entry
        // screen started, and a tap on its first row starts the shell.
        entry.findViewById<View>(R.id.llSelectCountry).performClick()
        val languages = Robolectric.buildActivity(LanguageSelectionActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()
        standIn.await { languages.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.txtTitle).performClick()
        // Returns an unbuilt controller so that each test drives the shell's lifecycle itself.
        return Robolectric.buildActivity(SlidingContent::class.java, shadowOf(languages).nextStartedActivity)
    }

    /** Waits until the screen's progress (bookmarks loading) is hidden. */
    private fun settled(shell: SlidingContent) = standIn.await {
        standIn.screen(shell)!!.requireView().findViewById<View>(R.id.progress).takeIf { it.visibility == View.GONE }
    }

    @Test
    fun afterALanguageChoiceTheStoreListStandsInForHomeOnceTheDeviceHasAFixAndSelectingAStoreOpensItsHomeFeed() {
        // GPS is enabled so the list waits for a fix, and the location is simulated only after the
        // shell is set up.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val list = shellAfterALanguageChoice().setup().get()
        location.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 7.38; longitude = 3.95 })

        assertEquals(listOf("Green Hill School", "Riverside Shop"), titles(list))
        row(list, 0).findViewById<View>(R.id.tvSelect).performClick()
        // Selecting a row saves that store, and the launched shell opens on its home feed.
        assertEquals("101", chosenStore(list).storeId)
        val shell = Robolectric.buildActivity(SlidingContent::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals(listOf("Notice board", "School news", "Photo albums", "School leaders", "Clubs", "Events", "Choir", "Science fair"), standIn.homeSections(shell))
    }

    @Test
    fun withGpsOffTheStoreListShowsStoresThatCameBeforeItWasVisible() {
        // The shell is created and started, not yet resumed, when the list's answer comes.
        val starting = shellAfterALanguageChoice().create().start()
        standIn.await { list(starting.get()).adapter!!.itemCount.takeIf { it > 0 } }
        // The rows that arrived early must still show once the shell is resumed and made visible.
        assertEquals(listOf("Green Hill School", "Riverside Shop"), titles(starting.resume().visible().get()))
    }

    @Test
    fun searchFindsByTitleAndASearchThatFindsNothingShowsTheEmptyState() {
        val shell = standIn.startOnStore()
        // The drawer's Schools entry opens the store list, and titles waits for its first load
        // before the search.
        standIn.openDrawerEntry(shell, "Schools")
        titles(shell)
        search(shell, "river")
        // Only one title matches river, so await waits for the count to drop to one before the
        // titles are read.
        standIn.await { list(shell).adapter!!.itemCount.takeIf { it == 1 } }
        assertEquals(listOf("Riverside Shop"), titles(shell))

        search(shell, "no such school")
        noData(shell)
        // When nothing is found, the list itself is hidden behind the empty state.
        assertEquals(View.GONE, list(shell).visibility)
    }

    @Test
    fun aChosenCountryLeavesItsStoresInTheList() {
        val shell = standIn.startOnStore()
        standIn.openDrawerEntry(shell, "Country")
        // The drawer's Country entry starts SelectCountryActivity, which is built here from the
        // intent the shell started.
        val countries = Robolectric.buildActivity(SelectCountryActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        val listView = countries.findViewById<ListView>(R.id.listView)
        // Waits for both countries to load; the text gh then filters the adapter down to one.
        standIn.await { listView.adapter.count.takeIf { it == 2 } }
        countries.findViewById<EditText>(R.id.edtSearch).setText("gh")
        assertEquals(listOf("Ghana"), (0 until listView.adapter.count).map { listView.adapter.getItem(it) })
        listView.performItemClick(null, 0, 0)

        // Choosing a country starts the shell again, and its store list then keeps only that
        // country's stores.
        val restarted = Robolectric.buildActivity(SlidingContent::class.java, shadowOf(countries).nextStartedActivity).setup().get()
        standIn.openDrawerEntry(restarted, "Schools")
        assertEquals(listOf("Riverside Shop"), titles(restarted))
    }

    @Test
    fun aStoreOfTheListShowsItsDetailWithQrCodesAndChangingStoreGoesToTheEntryScreen() {
        val shell = standIn.startOnStore()
        standIn.openDrawerEntry(shell, "Schools")
        titles(shell)
        // Tapping the row itself, not its select view, opens StoreDetailFragment.
        row(shell, 0).performClick()
        assertTrue(standIn.screen(shell) is StoreDetailFragment)
        assertEquals("Green Hill School", text(shell, R.id.tvTitle))
        assertEquals("GH-101", text(shell, R.id.tvAccountId))
        // The account id's icon opens a dialog, and dialog waits until it shows.
        tap(shell, R.id.ivAccountId)
        standIn.dialog()

        // While signed out, bookmarking asks the user to sign in.
        tap(shell, R.id.tvBookmarkText)
        assertEquals("Please sign in to use this.", message())
        standIn.pressOk()

        // The settings icon asks to change the store. Its OK clears pref_store, which is read with
        // a default of x so that an empty saved value is told apart from a missing one, and it
        // starts the entry screen.
        tap(shell, R.id.img_btn_icsetting)
        standIn.pressOk()
        assertEquals("", PreferenceConnector.readString(shell, "pref_store", "x"))
        assertEquals(SelectionOfeAfroActivity::class.java.name, shadowOf(shell).nextStartedActivity.component?.className)
    }

    @Test
    fun aBookmarkAddedIsInTheBookmarkListAndRemovedIsNot() {
        val shell = standIn.startOnStore()
        standIn.signIn(shell, StandInRule.CUSTOMER)
        standIn.openDrawerEntry(shell, "Schools")
        titles(shell)
        // Row 1 is the store whose title the bookmark list then shows. settled waits for the
        // detail's progress to hide before the bookmark tap.
        row(shell, 1).performClick()
        settled(shell)
        tap(shell, R.id.tvBookmarkText)
        standIn.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Added to your bookmarks" } }

        // Reopening the drawer entry shows the bookmark list as it stands after the change.
        standIn.openDrawerEntry(shell, "My school bookmarks")
        assertEquals("My school bookmarks", text(shell, R.id.tvScreenTitle))
        assertEquals(listOf("Riverside Shop"), titles(shell))
        row(shell, 0).performClick()
        settled(shell)
        tap(shell, R.id.tvBookmarkText)
        standIn.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Removed from your bookmarks" } }

        standIn.openDrawerEntry(shell, "My school bookmarks")
        noData(shell)
    }

    @Test
    fun joiningWithTheAccessCodeRefreshesHome() {
        val shell = standIn.startOnStore()
        standIn.signIn(shell, StandInRule.CUSTOMER)
        standIn.openDrawerEntry(shell, "Join")
        assertEquals("Green Hill School", text(shell, R.id.tvTitle))
        standIn.screen(shell)!!.requireView().findViewById<EditText>(R.id.edtAccessCode).setText("GH-2026")
        tap(shell, R.id.tvContinue)

        assertEquals("You have joined Green Hill School", message())
        standIn.pressOk()
        assertTrue(standIn.screen(shell) is HomeFragment)
        assertEquals("[\"101\"]", standIn.server.data("joined").asJsonObject.get("501").toString())
    }

    @Test
    fun aWrongAccessCodeShowsTheServersMessageAndStaysOnTheJoinScreen() {
        val shell = standIn.startOnStore()
        standIn.signIn(shell, StandInRule.CUSTOMER)
        standIn.openDrawerEntry(shell, "Join")
        standIn.screen(shell)!!.requireView().findViewById<EditText>(R.id.edtAccessCode).setText("WRONG")
        // With a wrong code, the server's message shows and the join screen stays in the
        // container.
        tap(shell, R.id.tvContinue)

        assertEquals("Wrong access code", message())
        standIn.pressOk()
        assertTrue(standIn.screen(shell) is JoinNowStoreFragment)
    }

    @Test
    fun aLeadersSectionsCategoryOpensTheExcosListAndAMembersProfile() {
        val shell = standIn.startOnStore()
        // Row 3 of the feed opens a screen whose grid holds one category.
        standIn.tapHomeSection(shell, 3)
        val categories = standIn.await { (standIn.screen(shell) as Activity_CompanySubMenuNew).view?.findViewById<GridView>(R.id.grid_clist_menu)?.takeIf { it.adapter?.count == 1 } }
        // The click passes a view made by the adapter for position 0, not null as the other grid
        // clicks do.
        categories.performItemClick(categories.adapter.getView(0, null, categories), 0, 0)
        assertEquals("Executive committee", text(shell, R.id.tvScreenTitle))
        assertEquals(listOf("Grace Ojo", "Tunde Bello"), titles(shell))
        assertEquals("Treasurer (2019 to 2023)", row(shell, 1).findViewById<TextView>(R.id.tvSubTitle).text)

        row(shell, 0).performClick()
        assertTrue(standIn.screen(shell) is ProfileFragment)
        assertEquals("Grace Ojo", text(shell, R.id.tvTitle))
        assertEquals("Chairman (2015 to Present)", text(shell, R.id.tvSubtitle))
        assertEquals("+2348000000301", text(shell, R.id.tvProfileMobile))
    }

    @Test
    fun theLanguageDialogClosesWhenTheShellIsMadeAgain() {
        val shell = standIn.startOnStore()
        standIn.openDrawerEntry(shell, "Language")
        // Waits until the dialog fragment tagged language has a view, then remakes the shell from
        // its saved state; the remade shell must not hold that fragment.
        standIn.await { shell.supportFragmentManager.findFragmentByTag("language")?.view }
        assertEquals(null, standIn.remake(shell).supportFragmentManager.findFragmentByTag("language"))
    }

    @Test
    fun aLanguageForTheChosenStoreReloadsTheShellInItKeepingTheStore() {
        val shell = standIn.startOnStore()
        standIn.openDrawerEntry(shell, "Language")
        val dialog = shell.supportFragmentManager.findFragmentByTag("language") as LanguageSelectionDialog
        // Picking row 1 of the language list makes the shell start Activity_Splash again.
        standIn.await { dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1) }
            .itemView.findViewById<TextView>(R.id.txtTitle).performClick()

        val restart = standIn.await { shadowOf(shell).nextStartedActivity }
        assertEquals(Activity_Splash::class.java.name, restart.component?.className)
        // launch runs the launcher with that intent and checks that it opens the shell. The saved
        // store keeps its id 101, but its title now comes in the new language.
        val reloaded = standIn.launch(restart)
        assertEquals("101", chosenStore(reloaded).storeId)
        assertEquals("សាលាភ្នំបៃតង", chosenStore(reloaded).title)
        assertEquals(listOf("ព័ត៌មានសាលា"), standIn.homeSections(reloaded))
        assertEquals("ទំព័រដើម", reloaded.findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.navigation_home).title)
    }
}
