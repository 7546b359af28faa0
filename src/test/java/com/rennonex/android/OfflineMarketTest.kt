/*
 * Drives the offline market through its real screens under Robolectric, signed in as the customer,
 * and checks what the downloads put in the app's database and in its files directory. The helpers
 * build on each other: signedIn starts the store and signs in, hub opens the Offline drawer entry,
 * and downloadProducts and downloadOrders tap an Update and wait until the download screen hands
 * back to the hub. The database instance and the default time zones are process-wide static state,
 * so each is reset around every test. Kept files are compared with the files under
 * stubs/standin/files, by length or byte for byte.
 */
package com.rennonex.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.downloads.AppDatabase
import com.rennonex.android.fragments.markets.downloads.CategorySubCategoryDownloadService
import com.rennonex.android.fragments.markets.downloads.DownloadProductListFragment
import com.rennonex.android.fragments.markets.downloads.DownloadOrderListFragment
import com.rennonex.android.fragments.markets.downloads.OfflineDownloadFragment
import com.rennonex.android.fragments.orders.OrderDetailFragment
import com.rennonex.android.fragments.orders.OrderHistoryFragment3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.joda.time.DateTimeZone
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference

/**
 * The offline market, from the program's start signed in: the drawer's Offline hub with its
 * online/offline switch, the category images kept on the device, a category's products and the
 * customer's orders downloaded, and the offline screens that read them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class OfflineMarketTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule; the server,
     * the app start, sign-in, dialogs and the waits used below all come from it.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * A getter rather than a stored value, so each use reads the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Also a getter: each use asks getInstance again, so it follows whatever instance is in place
     * after freshDatabase has cleared the old one.
     */
    private val dao get() = AppDatabase.getInstance(app).marketAppDao()

    /**
     * getInstance keeps its database in a static, which outlives Robolectric's per-test app: each
     * test here starts with a new one, and leaves none of what it kept to the tests after it.
     */
    @Before
    @After
    fun freshDatabase() = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * Read when the test instance is built, before any test body calls deviceIn, so deviceZoneBack
     * can put the original zone back.
     */
    private val deviceZone = TimeZone.getDefault()

    /**
     * Joda's cached default zone, reached by reflection so that deviceIn can clear it.
     */
    @Suppress("UNCHECKED_CAST")
    private val jodaZone = DateTimeZone::class.java.getDeclaredField("cDefault").apply { isAccessible = true }.get(null) as AtomicReference<DateTimeZone?>

    /** The device's zone, which Joda then reads anew, as on a start in that zone. */
    private fun deviceIn(zone: TimeZone) {
        // Sets java.util's default zone, which SimpleDateFormat in the tests also reads.
        TimeZone.setDefault(zone)
        // Joda reads this property first when it works out its default, so it must name the same
        // zone.
        System.setProperty("user.timezone", zone.id)
        // Clears Joda's cache; without this Joda would keep the zone it read earlier in the
        // process and ignore the two lines above.
        jodaZone.set(null)
    }

    /**
     * Runs after every test, including those that never changed the zone, so the Lagos zone cannot
     * leak into a later test.
     */
    @After
    fun deviceZoneBack() = deviceIn(deviceZone)

    /**
     * The file the app is expected to write for a downloaded image, e.g. category_1.png or
     * product_603.png under SchoolStore/Images.
     */
    private fun image(name: String) = File(app.filesDir, "SchoolStore/Images/$name")

    /**
     * Returns a List rather than a ByteArray so that assertEquals compares contents; two arrays
     * would be compared by identity.
     */
    private fun served(name: String) = File("stubs/standin/files/$name").readBytes().toList()

    /**
     * The path comes from a kept record; !! fails the test at once if the record holds no path.
     */
    private fun bytes(path: String?) = File(path!!).readBytes().toList()

    private fun signedIn() = standIn.startOnStore().also { standIn.signIn(it, StandInRule.CUSTOMER) }

    /** Signed in, the drawer's Offline hub once it lists the store's categories. */
    private fun hub(): SlidingContent {
        val shell = signedIn()
        standIn.openDrawerEntry(shell, "Offline")
        // Returns only once the Stationery row is bound, which marks that the categories have
        // reached the list.
        row(shell, "Stationery")
        return shell
    }

    /** Runs the category download that the hub started, as the host runs a started service. */
    private fun runCategoryService() {
        // Robolectric records a started service but does not run it, so the intent is taken from
        // the queue of started services.
        val intent = standIn.await { shadowOf(app).nextStartedService }
        // Makes sure the queued intent is the category download and not some other service.
        assertEquals(CategorySubCategoryDownloadService::class.java.name, intent.component?.className)
        // Builds the service from that intent and calls onCreate and then onStartCommand with
        // flags 0 and start id 1, on the test thread.
        Robolectric.buildService(CategorySubCategoryDownloadService::class.java, intent).create().startCommand(0, 1)
    }

    private fun row(shell: SlidingContent, title: String): View {
        val list = standIn.screen(shell)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Matches the exact title, and only among rows that have a bound view holder, so a row
        // that is not laid out cannot be found.
        return standIn.await {
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text == title }
        }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The list of the "My orders" tab that asks for that status, once it holds orders. */
    private fun myOrders(shell: SlidingContent, orderStatus: String): RecyclerView {
        // Picks the child fragment by its order_status argument; e.g. "-1" is the tab that lists
        // #ORD-8107 alone.
        val list = standIn.await { (standIn.screen(shell) as? OrderHistoryFragment3)?.childFragmentManager?.fragments
            ?.firstOrNull { it.requireArguments().getString("order_status") == orderStatus }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // A second wait, because the tab can exist before its adapter holds any orders.
        standIn.await { list.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        return list
    }

    /**
     * Reads each position in adapter order; a position without a bound holder makes !! fail.
     */
    private fun numbers(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { text(list.findViewHolderForAdapterPosition(it)!!.itemView, R.id.tvOrderNumber) }

    /** A category's Update, then the download screen until it is done and back on the hub. */
    private fun downloadProducts(shell: SlidingContent, category: String) {
        row(shell, category).findViewById<View>(R.id.tvUpdate).performClick()
        // Waits for the download screen first and then for the hub to return, so the toast read
        // below comes from the finished download.
        standIn.await { standIn.screen(shell) as? DownloadProductListFragment }
        standIn.await { standIn.screen(shell) as? OfflineDownloadFragment }
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast())
    }

    /** The hub's order Update, then the download screen until it is done and back on the hub. */
    private fun downloadOrders(shell: SlidingContent) {
        standIn.screen(shell)!!.requireView().findViewById<View>(R.id.tvOrderUpdate).performClick()
        standIn.await { standIn.screen(shell) as? DownloadOrderListFragment }
        standIn.await { standIn.screen(shell) as? OfflineDownloadFragment }
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCategoryImagesAndRecordsAreKeptOnTheDevice() {
        hub()
        runCategoryService()
        // Waits until all three categories are in the database before checking the subcategories
        // and images.
        standIn.await { dao.allProductCategories.takeIf { it.size == 3 } }
        assertEquals(listOf("Books", "Pens"), dao.getAllProductSubCategories("1").map { it.title })
        assertEquals(File("stubs/standin/files/market-category.png").length(), image("category_1.png").length())
        assertEquals(File("stubs/standin/files/market-subcategory.png").length(), image("subcategory_32.png").length())
        // The record keeps the absolute local path of its image, the same path that image()
        // builds.
        assertEquals(image("category_3.png").path, dao.allProductCategories.first { it.sPCategoryId == 3 }.imageFileLocal)
        val notifications = app.getSystemService(android.app.NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel("SchoolStore"))
    }

    @Test
    fun aDownloadedCategoryIsShownFromTheDeviceOffline() {
        // The non-UTC zone makes any mismatch between the zone Joda uses and the zone java.util
        // uses show up as an hour's shift in the text.
        deviceIn(TimeZone.getTimeZone("Africa/Lagos")) // an hour ahead of UTC
        val shell = hub()
        runCategoryService()
        standIn.await { dao.allProductCategories.takeIf { it.size == 3 } }
        downloadProducts(shell, "Stationery")
        assertEquals("5 Products", text(row(shell, "Stationery"), R.id.tvProductCount))
        val kept = dao.downloadedProducts.first { it.productId == 603 }.LastDownloaded!!
        // Formats the kept millisecond time in the default zone; e.g. a time of 09:30 UTC must
        // read 10:30 AM on the screen.
        assertEquals("Last Downloaded on: " + SimpleDateFormat("dd/MM/yyyy 'at' hh:mm a").format(Date(kept)), text(row(shell, "Stationery"), R.id.tvLastDownload))
        assertEquals(File("stubs/standin/files/market-product.png").length(), image("product_603.png").length())

        // The hub's offline switch, which must clear MyApplication.isOnline.
        standIn.screen(shell)!!.requireView().findViewById<View>(R.id.tvOffline).performClick()
        assertFalse(MyApplication.isOnline)
        // With the server stopped, everything the hub shows from here on must come from the
        // device.
        standIn.server.stop()
        shell.onBackPressed()
        standIn.openDrawerEntry(shell, "Offline")
        assertEquals("5 Products", text(row(shell, "Stationery"), R.id.tvProductCount))
        // Canteen was never downloaded, so it shows no products and the not-downloaded text.
        assertEquals("0 Products", text(row(shell, "Canteen"), R.id.tvProductCount))
        assertEquals("Not Downloaded yet!", text(row(shell, "Canteen"), R.id.tvLastDownload))
    }

    @Test
    fun aProductImageTheServerDoesNotHoldLeavesItsFileEmptyAndTheProductKept() {
        val shell = hub()
        downloadProducts(shell, "Uniforms")
        // Both products are kept even though the server holds no image for 606.
        assertEquals(listOf(605, 606), dao.downloadedProducts.map { it.productId }.sorted())
        assertTrue(image("product_605.png").length() > 0)
        // The file for the missing image exists but is empty.
        assertEquals(0, image("product_606.png").length())
        assertEquals("2 Products", text(row(shell, "Uniforms"), R.id.tvProductCount))
    }

    @Test
    fun aCategoryOfMoreThanTenProductsIsKeptWhole() {
        val shell = hub()
        downloadProducts(shell, "Canteen")
        // Twelve products: the whole category, with none dropped past the tenth.
        assertEquals("12 Products", text(row(shell, "Canteen"), R.id.tvProductCount))
    }

    @Test
    fun aSecondOrderDownloadKeepsTheKeptOrdersImages() {
        val shell = hub()
        downloadOrders(shell)
        // A second run over the same orders; the checks below show that it leaves the images it
        // kept before intact.
        downloadOrders(shell)
        val kept = dao.downloadedOrders.first { it.sPOrderId == 8101 }
        assertEquals(served("collection-centre.png"), bytes(kept.collectionCenterImage))
        assertEquals(served("customer-photo.png"), bytes(kept.customerRecordImage))
    }

    @Test
    fun downloadedOrdersAreListedAndShownOfflineWithTheirLocalImages() {
        val shell = hub()
        downloadOrders(shell)
        // Waits until the hub shows a last-download text; ifEmpty turns an empty text into null
        // for the wait.
        assertTrue(standIn.await { text(standIn.screen(shell)!!.requireView(), R.id.tvLastDownload).ifEmpty { null } }.startsWith("Last Downloaded on: "))
        val kept = dao.downloadedOrders.first { it.sPOrderId == 8101 }
        assertEquals(served("collection-centre.png"), bytes(kept.collectionCenterImage))
        assertEquals(served("customer-photo.png"), bytes(kept.customerRecordImage))

        standIn.screen(shell)!!.requireView().findViewById<View>(R.id.tvOffline).performClick()
        standIn.server.stop()
        standIn.openDrawerEntry(shell, "My orders")
        // Sorted, because the test does not depend on the order in which the offline list shows
        // its orders.
        assertEquals(listOf("#ORD-8001", "#ORD-8002", "#ORD-8101", "#ORD-8102", "#ORD-8107"), numbers(myOrders(shell, "")).sorted())
        assertEquals(listOf("#ORD-8107"), numbers(myOrders(shell, "-1")))
        // The first row of the "10" tab; the asserts below expect #ORD-8101 there.
        myOrders(shell, "10").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = standIn.await { standIn.screen(shell) as? OrderDetailFragment }.requireView()
        assertEquals("#ORD-8101", text(detail, R.id.tvOrderNumber))
        assertEquals("Pending", text(detail, R.id.tvOrderStatus))
        assertEquals("Green Hill School shop", text(detail, R.id.tvCollectionCenterTitle))
        assertEquals("Ada Obi", text(detail, R.id.tvUserName))
    }

    @Test
    fun anOrderOfferedOnItsDetailIsKeptWithItsImages() {
        val shell = signedIn()
        standIn.openDrawerEntry(shell, "My orders")
        // The first row of the "1" tab, which the later lookup expects to be order 8102.
        myOrders(shell, "1").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        standIn.await { standIn.screen(shell) as? OrderDetailFragment }
        assertEquals("Keep this order on this device, to show it offline?", standIn.dialogMessage())
        standIn.pressOk()
        // Keeping the order happens after OK, so the test waits until the database returns a
        // record for 8102.
        val kept = standIn.await { dao.getDownloadedOrdersByOrderId(8102).firstOrNull() }
        assertEquals("Completed", kept.OnlyStatus)
        assertEquals(served("collection-centre.png"), bytes(kept.collectionCenterImage))
        assertEquals(served("customer-photo.png"), bytes(kept.customerRecordImage))
    }
}
