/*
 * Takes a customer's freshly checked-out order through its later screens and checks both those
 * screens and the order that the rule's server then holds. placeOrder leaves the shell on the
 * order's detail after standIn.checkOutExerciseBook. click, text and row act on whatever screen is
 * shown; row matches any TextView in a row whose text starts with the given title. tapDay and pick
 * work the calendar and the list dialogs, and opened reports that the shell reached a screen code.
 * The cart is static in MyApplication, so it is emptied after each test.
 */
package com.rennonex.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.applandeo.materialcalendarview.CalendarView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.home.HomeFragment
import com.rennonex.android.fragments.orders.DeliveryContactFragment
import com.rennonex.android.fragments.orders.DeliveryPickupFragment
import com.rennonex.android.fragments.orders.OrderCollectionDateFragment
import com.rennonex.android.fragments.orders.OrderDetailFragment
import com.rennonex.android.fragments.orders.PickupContactListFragment
import com.rennonex.android.fragments.orders.ProductListFragment
import com.rennonex.android.fragments.orders.SelectCurrencyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The order's steps after checkout, from the program's start: its detail, pickup or delivery and
 * by whom, its day and its currency; cancelling it or adding products; the pickup and delivery
 * people.
 */
@RunWith(RobolectricTestRunner::class)
class OrderStepsTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * Without this, the cart's items would carry into the next test, and cartItems counts would be
     * off.
     */
    @After
    fun emptyCart() = MyApplication.clearCart()

    private fun signedIn(): SlidingContent = standIn.startOnStore().also { standIn.signIn(it, StandInRule.CUSTOMER) }

    /** An exercise book checked out for pick-up: the order's detail. */
    private fun placeOrder(shell: SlidingContent = signedIn()): SlidingContent {
        // A shell passed in keeps its account; by default a new customer session is started.
        standIn.checkOutExerciseBook(shell)
        return shell
    }

    /**
     * Taps the view of that id in the shown screen; !! fails if no screen is shown.
     */
    private fun click(shell: SlidingContent, id: Int) = standIn.screen(shell)!!.requireView().findViewById<View>(id).performClick()

    private fun text(shell: SlidingContent, id: Int) = standIn.screen(shell)!!.requireView().findViewById<TextView>(id).text.toString()

    private fun row(shell: SlidingContent, title: String): View {
        val list = standIn.screen(shell)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Uses startsWith over every TextView in the row, so "$, USD" matches a longer currency
        // label; the first matching row wins.
        return standIn.await {
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { row -> views(row).any { it is TextView && it.text.startsWith(title) } }
        }
    }

    /** The view and all the views in it. */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Taps the day in the date screen's calendar, in the page of its month. */
    private fun tapDay(shell: SlidingContent, day: LocalDate) {
        fun date(grid: GridView, position: Int) = (grid.adapter.getItem(position) as java.util.Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        val calendar = standIn.screen(shell)!!.requireView().findViewById<CalendarView>(R.id.calendarView)
        // Waited for, since the calendar's month pages may not be laid out yet; cell 15 tells
        // which page holds the day's month.
        val grid = standIn.await { views(calendar).filterIsInstance<GridView>().firstOrNull { date(it, 15).month == day.month } }
        val position = (0 until grid.adapter.count).first { date(grid, it) == day }
        // getChildAt wants an index among the visible children, hence the offset by
        // firstVisiblePosition.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, position.toLong())
    }

    @Test
    fun anOrderGoesThroughPickupByAPersonItsDayAndItsCurrencyToPayment() {
        val shell = placeOrder()
        assertEquals("#ORD-9001", text(shell, R.id.tvOrderNumber))
        assertEquals("Draft", text(shell, R.id.tvOrderStatus))
        // A new order defaults to pick-up, with nothing paid yet.
        assertEquals(listOf("Pick up", "₦0.00"), listOf(R.id.tvOrderOption, R.id.tvPaymentPaidAmount).map { text(shell, it) })
        // Only the date part is checked, in dd-MM-yyyy, since the time that follows varies.
        assertTrue(text(shell, R.id.tvOrderOn).startsWith(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))))
        row(shell, "Exercise book")
        click(shell, R.id.tvContinue)

        standIn.await { standIn.screen(shell) as? DeliveryPickupFragment }
        click(shell, R.id.rlSelection)
        standIn.await { standIn.screen(shell) as? PickupContactListFragment }
        row(shell, "Kemi Bello").performClick()
        // Reads the name only once the screen is back on DeliveryPickupFragment, so the text comes
        // from the returned screen.
        assertEquals("Kemi Bello", standIn.await { text(shell, R.id.tvDeliveryOrPickupName).takeIf { standIn.screen(shell) is DeliveryPickupFragment } })
        click(shell, R.id.tvContinue)

        standIn.await { standIn.screen(shell) as? OrderCollectionDateFragment }
        assertEquals("Select Pickup Date:", text(shell, R.id.tvOrderType))
        click(shell, R.id.tvContinue)
        // Continue without a chosen day is refused with this message.
        assertEquals("Select Valid Available Date", standIn.dialogMessage())
        standIn.pressOk()
        // The first day from today that is not a Sunday: today from Monday to Saturday, and
        // tomorrow on a Sunday.
        val day = generateSequence(LocalDate.now()) { it.plusDays(1) }.first { it.dayOfWeek != DayOfWeek.SUNDAY }
        tapDay(shell, day)
        click(shell, R.id.tvContinue)

        standIn.await { standIn.screen(shell) as? SelectCurrencyFragment }
        // The row's label starts with the symbol and then the code.
        row(shell, "$, USD").performClick()
        click(shell, R.id.tvContinue)
        // Waits until screen 110 is on top of the back stack, or the shell has logged that it has
        // none.
        standIn.await { opened(shell, 110) }
        // Index 0 is the order created by this test's checkout.
        val order = standIn.server.data("orders").asJsonArray[0].asJsonObject
        assertEquals("Pickup", order["PickupOrDeliveryTitle"].asString)
        assertEquals("Kemi", order["DeliveryPickupPeopleRecord"].asJsonObject["FirstName"].asString)
        assertEquals(day.toString(), order["PickupDate"].asString)
        assertEquals("USD", order["SPCurrencyRecord"].asJsonObject["Code"].asString)
    }

    @Test
    fun aDeliveryOrdersDetailShowsItsAddressAndHowFarItIsFromTheDevice() {
        // The device's fix: the school.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = 7.3775; longitude = 3.9470 })
        val shell = placeOrder()
        click(shell, R.id.tvContinue)
        standIn.await { standIn.screen(shell) as? DeliveryPickupFragment }
        // Switches the order to delivery before its person is chosen.
        click(shell, R.id.cbDelivery)
        click(shell, R.id.rlSelection)
        standIn.await { standIn.screen(shell) as? PickupContactListFragment }
        row(shell, "Kemi Bello").performClick()
        standIn.await { standIn.screen(shell) as? DeliveryPickupFragment }
        click(shell, R.id.tvContinue)
        val dateStep = standIn.await { standIn.screen(shell) as? OrderCollectionDateFragment }
        assertEquals("Select Delivery Date:", text(shell, R.id.tvOrderType))

        // The order as the order lists open it.
        shell.OpenCompanyListing(dateStep.arguments, 107)
        standIn.await { standIn.screen(shell) as? OrderDetailFragment }
        assertEquals("4 Ring Road, Ibadan, Oyo, Nigeria", text(shell, R.id.tvDeliveryAddress))
        // The distance from the fix set above to the delivery address, rounded to one decimal.
        assertEquals("1.1 km", text(shell, R.id.tvDeliveryDistance))
        assertEquals("Kemi Bello", text(shell, R.id.tvDPName))
    }

    @Test
    fun aDeliveryToTheCustomerGoesToTheirOwnAddress() {
        // The second customer picks no delivery person, so the delivery goes to their own address.
        val shell = placeOrder(standIn.startOnStore().also { standIn.signIn(it, StandInRule.SECOND_CUSTOMER) })
        click(shell, R.id.tvContinue)
        standIn.await { standIn.screen(shell) as? DeliveryPickupFragment }
        click(shell, R.id.cbDelivery)
        click(shell, R.id.tvContinue)
        shell.OpenCompanyListing(standIn.await { standIn.screen(shell) as? OrderCollectionDateFragment }.arguments, 107)
        standIn.await { standIn.screen(shell) as? OrderDetailFragment }
        assertEquals("7 Bodija Road, Ibadan, Oyo, Nigeria", text(shell, R.id.tvDeliveryAddress))
    }

    @Test
    fun aCancelledOrderEmptiesTheCartAndGoesHome() {
        val shell = placeOrder()
        click(shell, R.id.tvCancelOrder)
        // Confirms the cancel prompt; the next dialog then reports the result.
        standIn.pressOk()
        assertEquals("Your order is cancelled", standIn.dialogMessage())
        standIn.pressOk()
        standIn.await { standIn.screen(shell) as? HomeFragment }
        assertEquals(0, MyApplication.cartItems.size)
        // No badge at all, not a badge showing zero.
        assertEquals(null, shell.findViewById<BottomNavigationView>(R.id.navigation).getBadge(R.id.navigation_cart))
        // The server's order now carries the Cancelled status.
        assertEquals("Cancelled", standIn.server.data("orders").asJsonArray[0].asJsonObject["StatusRecord"].asJsonObject["Title"].asString)
    }

    @Test
    fun addingMoreProductsRemovesTheOrderAndKeepsTheCart() {
        val shell = placeOrder()
        click(shell, R.id.tvAddMoreProduct)
        // Confirms leaving the order for the product list.
        standIn.pressOk()
        standIn.await { standIn.screen(shell) as? ProductListFragment }
        // The cart keeps its one exercise book, while the order is removed from the server.
        assertEquals(1, MyApplication.cartItems.size)
        assertEquals(0, standIn.server.data("orders").asJsonArray.size())
    }

    @Test
    fun aPersonAddedFromTheDrawerIsListedAndOfferedForAnOrder() {
        val shell = signedIn()
        standIn.openDrawerEntry(shell, "Pickup & delivery people")
        row(shell, "Kemi Bello")
        // Opens the form for a new person.
        click(shell, R.id.img_btn_icsetting)
        val form = standIn.await { (standIn.screen(shell) as? DeliveryContactFragment)?.requireView() }
        form.findViewById<EditText>(R.id.edtLastName).setText("Ade")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        // With only the last name filled in, submit marks the empty first name and saves nothing.
        assertEquals("Please fill in this field", form.findViewById<EditText>(R.id.edtFirstName).error)

        form.findViewById<EditText>(R.id.edtFirstName).setText("Ola")
        form.findViewById<EditText>(R.id.edtPhone).setText("+855 12 345 678")
        form.findViewById<EditText>(R.id.edtAddress).setText("7 Riverside")
        form.findViewById<View>(R.id.edt_register_state).performClick()
        // State and city come from list dialogs; the city list is only tapped after the state is
        // picked.
        pick("Phnom Penh")
        form.findViewById<View>(R.id.edt_register_city).performClick()
        pick("Chamkar Mon")
        // The photo: the gallery, allowed by the user, hands back the picked image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        form.findViewById<View>(R.id.rlPhotos).performClick()
        // Choosing the gallery starts an activity for a result, which Robolectric records but does
        // not run.
        pick(shell.getString(R.string.photo_gallery))
        // A three-byte file stands as the picked image.
        val image = File(shell.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Answers the recorded gallery request with RESULT_OK and the file's URI, as the gallery
        // would.
        shadowOf(shell).receiveResult(shadowOf(shell).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // Waits until the photo's progress view is no longer visible, so submit does not run
        // before the photo is handled.
        standIn.await { form.findViewById<View>(R.id.progress).takeIf { it.visibility != View.VISIBLE } }
        form.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("The person is saved", standIn.dialogMessage())
        standIn.pressOk()
        // After OK the people list must show the new person.
        row(shell, "Ola Ade")

        placeOrder(shell)
        click(shell, R.id.tvContinue)
        standIn.await { standIn.screen(shell) as? DeliveryPickupFragment }
        click(shell, R.id.rlSelection)
        standIn.await { standIn.screen(shell) as? PickupContactListFragment }
        // The new person is offered on a fresh order's pickup list.
        row(shell, "Ola Ade")
    }

    /** Taps the item of that text in the list dialog that shows. */
    private fun pick(item: String) {
        val dialog = standIn.dialog()
        // Uses the AlertDialog's own list, or the list in the dialog's custom layout.
        val list = (dialog as? AlertDialog)?.listView ?: dialog.findViewById(R.id.list_advancesearch)
        // Waits until the adapter holds the item, since a dialog's items may arrive after it
        // shows.
        val position = standIn.await { (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it) == item } }
        // getView builds a row for the click, as the item may not be laid out.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        // Runs the main looper's pending work, so what the pick posts has finished before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shell opened the screen of that code, or said that the build holds none for it. */
    private fun opened(shell: SlidingContent, code: Int): Boolean? = (ShadowLog.getLogsForTag("SlidingContent").any { it.msg == "no screen for code $code" }
        || shell.supportFragmentManager.run { backStackEntryCount > 0 && getBackStackEntryAt(backStackEntryCount - 1).name == "$code" }).takeIf { it }
}
