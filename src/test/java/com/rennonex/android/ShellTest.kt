package com.rennonex.android

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.Activity_Splash
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.home.HomeFragment
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.utils.PreferenceConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main shell on a chosen store, from the program's start: its home feed and its bottom menu.
 */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * Runs after each test because the cart is held by MyApplication and would otherwise carry
     * over into the next test.
     */
    @After
    fun emptyCart() = MyApplication.clearCart()

    @Test
    fun theShellOpensOnTheChosenStoresHomeFeed() {
        // The same product id is added twice, and the badge below reads 2, so the badge counts
        // each add and not each distinct product.
        MyApplication.addToCart(Product(productId = 7))
        MyApplication.addToCart(Product(productId = 7))
        val shell = standIn.startOnStore()

        assertEquals(listOf("Notice board", "School news", "Photo albums", "School leaders", "Clubs", "Events", "Choir", "Science fair"), standIn.homeSections(shell))
        // Position 1 of the feed is the row read as the news item; await retries until the
        // RecyclerView has laid out that holder.
        val news = standIn.await { standIn.homeList(shell).findViewHolderForAdapterPosition(1) }.itemView
        assertEquals("Sports day on Friday", news.findViewById<TextView>(R.id.tvTitleFirst).text)
        // The feed is also kept in preferences under pref_home_content, and the offline test below
        // starts from that kept copy.
        assertTrue(PreferenceConnector.readString(shell, "pref_home_content", "").contains("Sports day on Friday"))
        assertEquals(2, shell.findViewById<BottomNavigationView>(R.id.navigation).getBadge(R.id.navigation_cart)?.number)

        // The call gets null and 999, and pending transactions are then run so that the check
        // below sees the fragment the call leaves in the container.
        shell.OpenCompanyListing(null, 999)
        shell.supportFragmentManager.executePendingTransactions()
        assertTrue(shell.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
    }

    @Test
    fun offlineTheLauncherOpensTheShellOnWhatTheLastStartKept() {
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "user_language", "9")
        // A first, online start. homeSections waits until the feed shows, so the feed has been
        // kept before the network goes.
        standIn.homeSections(standIn.startOnStore())
        // Stopping the server and clearing every network makes the second start see no connection
        // at all.
        standIn.server.stop()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).clearAllNetworks()
        // Clearing the translated words means the section and menu titles below can only come from
        // what the first start kept.
        TranslationManager.setTranslateWords(null) // as a new process starts

        val shell = standIn.startOnStore()
        assertEquals(listOf("ព័ត៌មានសាលា"), standIn.homeSections(shell))
        assertEquals("ផលិតផល", shell.findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.navigation_products).title)
    }

    @Test
    fun theHomeFeedIsInTheChosenLanguage() {
        // The saved language is set before the start, so the feed is fetched in it from the first
        // request.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "user_language", "9")
        assertEquals(listOf("ព័ត៌មានសាលា"), standIn.homeSections(standIn.startOnStore()))
    }
}
