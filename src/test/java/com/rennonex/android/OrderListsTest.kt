/*
 * Walks the order screens as a customer and as several staff members, from the store's start
 * through the drawer, and checks the lists, the details and, in places, what the rule's server
 * holds afterwards. Small view helpers carry the flows: rows waits for bound rows, texts flattens
 * a view's TextViews into one string for matching, tab picks a child list by its order_status
 * argument, and orders turns rows into "#number status" strings. staffOpensOrder chains the choice
 * of a collection point, today's date, the order list and the detail. detail declines the
 * keep-on-device offer so that the detail screen itself can be read.
 */
package com.rennonex.android

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.orders.CollectionCenterListFragment
import com.rennonex.android.fragments.orders.DeliveryBoyDateFragment
import com.rennonex.android.fragments.orders.DeliveryStatusUpdateFragment
import com.rennonex.android.fragments.orders.MemberInfoFragment
import com.rennonex.android.fragments.orders.MemberSearchFragment
import com.rennonex.android.fragments.orders.OrderDetailFragment
import com.rennonex.android.fragments.orders.OrderHistoryFragment
import com.rennonex.android.fragments.orders.OrderHistoryFragment3
import com.rennonex.android.fragments.orders.OrderHistoryFragment5
import com.rennonex.android.fragments.orders.OrderStatusFragment
import com.rennonex.android.fragments.orders.PickupDateFragment
import com.rennonex.android.fragments.orders.WeekScheduleFragment
import com.rennonex.android.utils.PreferenceConnector
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

/**
 * The order lists and the staff's order work, from the program's start: a customer's orders, the
 * orders of a collection point and day, their status, a delivery person's rounds, members, and
 * the store's week schedule. The device is tall enough to show each list whole.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class OrderListsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * Starts on the store and signs in as the given account, e.g. StandInRule.STAFF9.
     */
    private fun signedIn(email: String) = standIn.startOnStore().also { standIn.signIn(it, email) }

    /**
     * Reified, so the as? T cast checks the real fragment type and the wait lasts until the shown
     * screen is a T.
     */
    private inline fun <reified T : Fragment> shows(shell: SlidingContent): T = standIn.await { standIn.screen(shell) as? T }

    /**
     * Looks the id up in the shown screen's view; !! fails when no screen is shown.
     */
    private fun view(shell: SlidingContent, id: Int): View = standIn.screen(shell)!!.requireView().findViewById(id)

    private fun text(shell: SlidingContent, id: Int) = (view(shell, id) as TextView).text.toString()

    /** The rows the list shows, once it shows any. */
    private fun rows(list: RecyclerView): List<View> =
        standIn.await { (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.ifEmpty { null } }

    /** The view and every view in it. */
    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Joins with single spaces and trims only the ends; e.g. a schedule row reads "Monday 08:00 to
     * 15:00", while an empty TextView in the middle leaves a double space.
     */
    private fun texts(view: View): String = all(view).filterIsInstance<TextView>().joinToString(" ") { it.text }.trim()

    /**
     * Uses contains, so "#ORD-8101" matches any row whose text includes it; the first such row
     * wins.
     */
    private fun row(list: RecyclerView, text: String): View = rows(list).first { texts(it).contains(text) }

    /**
     * The shown screen's list, cast to RecyclerView; a view of another type fails the cast.
     */
    private fun list(shell: SlidingContent): RecyclerView = view(shell, R.id.recyclerView) as RecyclerView

    /** The order list of the tab that asks for that status. */
    private fun tab(shell: SlidingContent, orderStatus: String): RecyclerView =
        standIn.screen(shell)!!.childFragmentManager.fragments.first { it.requireArguments().getString("order_status") == orderStatus }
            .requireView().findViewById(R.id.recyclerView)

    /** The list's orders as "#number status". */
    private fun orders(list: RecyclerView) = rows(list).map { texts(it.findViewById(R.id.tvOrderNumber)) + " " + texts(it.findViewById(R.id.tvOrderStatus)) }

    /** Taps today in the date screen's calendar, once the days with orders have come. */
    private fun pickToday(shell: SlidingContent) {
        // Waits until the progress view is no longer visible before reading the calendar.
        standIn.await { view(shell, R.id.progress).takeIf { it.visibility != View.VISIBLE } }
        // Turns a grid cell's Date into a LocalDate in the device zone, so it can be compared with
        // LocalDate.now().
        fun day(grid: GridView, position: Int) = (grid.adapter.getItem(position) as java.util.Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        val today = LocalDate.now()
        // The calendar holds several month pages; cell 15 is taken as lying inside the page's own
        // month, clear of the spill-over days at either end, so it tells which page is today's
        // month.
        val grid = all(view(shell, R.id.calendarView)).filterIsInstance<GridView>().first { day(it, 15).month == today.month }
        val position = (0 until grid.adapter.count).first { day(grid, it) == today }
        // getChildAt wants an index among the visible children, hence position minus
        // firstVisiblePosition.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, position.toLong())
    }

    /** The order's detail, once its offer to keep the order on the device is declined. */
    private fun detail(shell: SlidingContent) {
        shows<OrderDetailFragment>(shell)
        // Waits for the dialog whose text equals the offline_order_download string.
        standIn.await { standIn.dialogMessage().takeIf { it == shell.getString(R.string.offline_order_download) } }
        // button2 is the dialog's negative button, so the order is not kept on the device.
        standIn.dialog().findViewById<TextView>(android.R.id.button2).performClick()
    }

    /** Orders by date: the collection point of that title, today, the order of that number. */
    private fun staffOpensOrder(shell: SlidingContent, point: String, order: String) {
        standIn.openDrawerEntry(shell, "Orders by date")
        shows<PickupDateFragment>(shell)
        view(shell, R.id.rlCollectionCenter).performClick()
        shows<CollectionCenterListFragment>(shell)
        // Choosing a point returns to the date screen, which must then show that point's title.
        row(list(shell), point).performClick()
        shows<PickupDateFragment>(shell)
        assertEquals(point, text(shell, R.id.tvCollectionCenter))
        pickToday(shell)
        view(shell, R.id.tvContinue).performClick()
        shows<OrderHistoryFragment>(shell)
        // The "" tab, which lists the orders of every status.
        row(tab(shell, ""), order).performClick()
        detail(shell)
    }

    @Test
    fun aCustomersOrdersAreListedByStatusAndOpenTheirDetail() {
        val shell = signedIn(StandInRule.CUSTOMER)
        standIn.openDrawerEntry(shell, "My orders")
        shows<OrderHistoryFragment3>(shell)
        // The expected list is in descending order number, as the tab shows it.
        assertEquals(listOf("#ORD-8107 Cancelled", "#ORD-8102 Completed", "#ORD-8101 Pending", "#ORD-8002 To pay later", "#ORD-8001 To pay later"),
            orders(tab(shell, "")))
        // Each status tab lists only its own orders: "10" pending, "1" completed, "-1" cancelled.
        assertEquals(listOf("#ORD-8101 Pending"), orders(tab(shell, "10")))
        assertEquals(listOf("#ORD-8102 Completed"), orders(tab(shell, "1")))
        assertEquals(listOf("#ORD-8107 Cancelled"), orders(tab(shell, "-1")))
        row(tab(shell, "10"), "#ORD-8101").performClick()
        detail(shell)
        assertEquals("#ORD-8101", text(shell, R.id.tvOrderNumber))
    }

    @Test
    fun theStaffListAnOrganisationPointsOrdersOfTheDayAfterItsNotice() {
        val shell = signedIn(StandInRule.STAFF9)
        standIn.openDrawerEntry(shell, "Orders by date")
        shows<PickupDateFragment>(shell)
        view(shell, R.id.rlCollectionCenter).performClick()
        shows<CollectionCenterListFragment>(shell)
        row(list(shell), "Green Hill School shop")
        // Switches the list to organisation delivery points, where Bodija Staff Club appears.
        view(shell, R.id.tvOrganisationDelivery).performClick()
        row(list(shell), "Bodija Staff Club").performClick()
        // Picking an organisation point raises its notice, which must be dismissed before the date
        // screen returns.
        assertEquals("The organisation delivers on weekdays only.", standIn.dialogMessage())
        standIn.pressOk()
        shows<PickupDateFragment>(shell)
        assertEquals("Bodija Staff Club", text(shell, R.id.tvCollectionCenter))
        pickToday(shell)
        view(shell, R.id.tvContinue).performClick()
        shows<OrderHistoryFragment>(shell)
        // Only #ORD-8106 belongs to that point today.
        assertEquals(listOf("#ORD-8106 Pending"), orders(tab(shell, "")))
        row(tab(shell, ""), "#ORD-8106").performClick()
        detail(shell)
        // The status button is shown to STAFF9 for this pending order.
        assertEquals(View.VISIBLE, view(shell, R.id.tvUpdateStatus).visibility)
    }

    @Test
    fun aStatusTheStaffSetShowsInTheOrderAndInTheCustomersOrders() {
        val shell = signedIn(StandInRule.STAFF9)
        staffOpensOrder(shell, "Green Hill School shop", "#ORD-8101")
        view(shell, R.id.tvUpdateStatus).performClick()
        shows<OrderStatusFragment>(shell)
        // The five statuses a staff member may choose from, in list order.
        assertEquals(listOf("Pending", "At the collection centre", "Out for delivery", "Completed", "Cancelled"), rows(list(shell)).map { texts(it) })
        row(list(shell), "At the collection centre").performClick()
        view(shell, R.id.tvUpdateStatus).performClick()
        // The new status is sent with the second tap, and its confirmation names the chosen
        // status.
        assertEquals("The order is now At the collection centre", standIn.dialogMessage())
        standIn.pressOk()
        shows<OrderDetailFragment>(shell)
        assertEquals("At the collection centre", text(shell, R.id.tvOrderStatus))

        // Blanks the stored profile before the customer's own start and sign-in.
        PreferenceConnector.writeString(shell, "PROVEAM_PROFILE", "")
        val customer = signedIn(StandInRule.CUSTOMER)
        standIn.openDrawerEntry(customer, "My orders")
        shows<OrderHistoryFragment3>(customer)
        // Index 2 of the customer's descending list is #ORD-8101, which must now carry the new
        // status.
        assertEquals("#ORD-8101 At the collection centre", orders(tab(customer, ""))[2])
    }

    @Test
    fun aCollectionCentresStaffGetTheStatusButtonOnlyForOrdersAtTheCentre() {
        val shell = signedIn(StandInRule.STAFF8)
        staffOpensOrder(shell, "Green Hill School shop", "#ORD-8101")
        // For STAFF8 the button is hidden while #ORD-8101 is pending.
        assertEquals(View.GONE, view(shell, R.id.tvUpdateStatus).visibility)
        shell.onBackPressed()
        shows<OrderHistoryFragment>(shell)
        row(tab(shell, ""), "#ORD-8103").performClick()
        detail(shell)
        // #ORD-8103 is at the collection centre, and for that order STAFF8 does get the button.
        assertEquals("At the collection centre", text(shell, R.id.tvOrderStatus))
        assertEquals(View.VISIBLE, view(shell, R.id.tvUpdateStatus).visibility)
    }

    @Test
    fun aDeliveryPersonsRoundKeepsWhereAnOrderWasDelivered() {
        // The device's GPS fix, at the door
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 7.4101; longitude = 3.9052 })
        // The fix above is in place before sign-in, so the delivery screen can read it.
        val shell = signedIn(StandInRule.STAFF10)
        standIn.openDrawerEntry(shell, "Deliveries")
        shows<DeliveryBoyDateFragment>(shell)
        // The delivery person's point is filled in without being chosen.
        assertEquals("Ibadan", text(shell, R.id.tvCollectionCenter))
        pickToday(shell)
        view(shell, R.id.tvContinue).performClick()
        shows<OrderHistoryFragment5>(shell)
        // A delivery person sees the pending order and the one out for delivery; the "12" tab
        // keeps only the latter.
        assertEquals(listOf("#ORD-8105 Pending", "#ORD-8104 Out for delivery"), orders(tab(shell, "")))
        assertEquals(listOf("#ORD-8104 Out for delivery"), orders(tab(shell, "12")))
        row(tab(shell, ""), "#ORD-8104").performClick()
        detail(shell)
        view(shell, R.id.rlDeliveryAt).performClick()
        shows<DeliveryStatusUpdateFragment>(shell)
        assertEquals("7 Bodija Road, Ibadan, Oyo, Nigeria", text(shell, R.id.tvDeliveryAddress))
        // The latitude and longitude of the simulated fix, shown to four decimals.
        assertEquals("7.4101, 3.9052", text(shell, R.id.tvLocation))
        view(shell, R.id.tvSubmit).performClick()
        assertEquals("The delivery location is saved", standIn.dialogMessage())
        standIn.pressOk()
        shows<OrderDetailFragment>(shell)
        // Reads the fourth past order on the server, which the test expects to be #ORD-8104 with
        // its saved location.
        val location = standIn.server.data("pastOrders").asJsonArray[3].asJsonObject["DeliveryLocationRecord"].asJsonObject
        assertEquals("7.4101, 3.9052", location["Latitude"].asString + ", " + location["Longitude"].asString)

        view(shell, R.id.tvUpdateStatusDriver).performClick()
        shows<OrderStatusFragment>(shell)
        // A delivery person's status list offers only these two choices.
        assertEquals(listOf("Out for delivery", "Completed"), rows(list(shell)).map { texts(it) })
    }

    private fun search(shell: SlidingContent, words: String): RecyclerView {
        standIn.openDrawerEntry(shell, "Members")
        shows<MemberSearchFragment>(shell)
        (view(shell, R.id.edtSearch) as EditText).apply { setText(words) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits until the search's progress view is no longer visible before the list is read.
        standIn.await { view(shell, R.id.progress).takeIf { it.visibility != View.VISIBLE } }
        return list(shell)
    }

    @Test
    fun aMemberFoundByTheStaffShowsTheirDetails() {
        val shell = signedIn(StandInRule.STAFF9)
        // The tap goes to clParent inside the row, not to the row view itself.
        row(search(shell, "bello"), "Musa Bello").findViewById<View>(R.id.clParent).performClick()
        shows<MemberInfoFragment>(shell)
        assertEquals(listOf("Musa Bello", "+234 800 111 0502", "C-502", "musa@example.com", "Bodija, Ibadan, Oyo, Nigeria"),
            listOf(R.id.txt_profilename, R.id.txt_profilelanding_mobile, R.id.txt_profilelanding_accountid, R.id.txt_profilelanding_email, R.id.txt_profilelanding_location).map { text(shell, it) })
    }

    @Test
    fun aSearchForNoKnownMemberListsNobody() {
        val shell = signedIn(StandInRule.STAFF9)
        // Reads itemCount directly, because rows would keep waiting for a row that never comes.
        assertEquals(0, search(shell, "nobody").adapter!!.itemCount)
    }

    @Test
    fun theStoresWeekScheduleShowsItsDaysAndHours() {
        val shell = signedIn(StandInRule.CUSTOMER)
        standIn.openDrawerEntry(shell, "Week schedule")
        shows<WeekScheduleFragment>(shell)
        // The title joins the store's name with "Week Schedule".
        assertEquals("Green Hill School - Week Schedule", text(shell, R.id.txtScreenTitle))
        assertEquals("Monday 08:00 to 15:00", texts(rows(list(shell))[0]))
        // Index 5 is Saturday, with shorter hours than the weekdays.
        assertEquals("Saturday 09:00 to 12:00", texts(rows(list(shell))[5]))
    }
}
