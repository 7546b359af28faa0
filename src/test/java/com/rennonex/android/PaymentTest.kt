/*
 * Drives the app's paying screens end to end under Robolectric: each test starts the shell through
 * StandInRule, taps views, and checks screen text, dialog messages, the cart badge and the records
 * on the rule's server. Most tests begin from orderAtPayment, which checks out an exercise book
 * and continues through order detail, pick-up, collection date and currency until
 * OrderPaymentFragment shows. From there payWith picks a gateway row, and paymentServiceAnswers
 * hands the shell the RavePayActivity result it asked for. Screens and rows are fetched through
 * standIn.await, whose lambda answers null until the wanted fragment or view is there. The cart
 * lives on MyApplication at class level, so it is cleared after every test.
 */
package com.rennonex.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applandeo.materialcalendarview.CalendarView
import com.flutterwave.raveandroid.RavePayActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.home.HomeFragment
import com.rennonex.android.fragments.orders.BankDetailsFragment
import com.rennonex.android.fragments.orders.DeliveryPickupFragment
import com.rennonex.android.fragments.orders.OrderCollectionDateFragment
import com.rennonex.android.fragments.orders.OrderDetailFragment
import com.rennonex.android.fragments.orders.OrderPaymentFragment
import com.rennonex.android.fragments.orders.OrderRefShareFragment
import com.rennonex.android.fragments.orders.PendingOrderDetailFragment
import com.rennonex.android.fragments.orders.PendingPaymentFragment
import com.rennonex.android.fragments.orders.SelectCurrencyFragment
import com.rennonex.android.reportit.model.EPDRecord
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.presentation.base.BaseActivityDestma
import com.rennonex.android.utils.PreferenceConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/**
 * Paying, from the program's start: an order's payment, pending payments, an order paid by its
 * code, buy now pay later and the currency.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * Tests add products to MyApplication's class-level cart, so without this a product from one
     * test would still count in the next test's badge.
     */
    @After
    fun emptyCart() = MyApplication.clearCart()

    /**
     * Starts at the store, signs in as StandInRule.CUSTOMER, then lets homeSections run before
     * handing the shell back for further taps.
     */
    private fun signedInShell(): SlidingContent {
        val shell = standIn.startOnStore()
        standIn.signIn(shell, StandInRule.CUSTOMER)
        standIn.homeSections(shell)
        return shell
    }

    /**
     * findViewById gives a platform type here, so an id missing from the view ends the test with a
     * NullPointerException rather than a failed assertion.
     */
    private fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /**
     * Flattens the view tree depth first, each parent before its children; a view that is not a
     * ViewGroup gives a list of just itself, and a layout holding two text views gives three
     * entries.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Gives null when the cart item carries no badge, so tests compare with null, not 0, to check
     * that the cart was emptied.
     */
    private fun cartCount(shell: SlidingContent) = shell.findViewById<BottomNavigationView>(R.id.navigation).getBadge(R.id.navigation_cart)?.number

    /** Taps Continue on the screen of that type, once it shows, and returns its view. */
    private fun <T> next(shell: SlidingContent, type: Class<T>): View =
        standIn.await { standIn.screen(shell)?.takeIf { type.isInstance(it) } }.requireView().also { it.findViewById<View>(R.id.tvContinue).performClick() }

    /**
     * Signed in as the customer, an exercise book checked out for pick-up by the customer on the
     * store's next open day, in naira: the order's payment (code 110).
     */
    private fun orderAtPayment(): SlidingContent {
        val shell = signedInShell()
        standIn.checkOutExerciseBook(shell)
        next(shell, OrderDetailFragment::class.java)
        next(shell, DeliveryPickupFragment::class.java)
        // Takes the first day from today that is not a Sunday: on a Monday that is today, and on a
        // Sunday it is the next day.
        val day = generateSequence(LocalDate.now()) { it.plusDays(1) }.first { it.dayOfWeek != DayOfWeek.SUNDAY }
        // The collection date screen's CalendarView holds the grids whose cells are searched
        // below.
        val calendar = standIn.await { standIn.screen(shell) as? OrderCollectionDateFragment }.requireView().findViewById<CalendarView>(R.id.calendarView)
        // Turns an adapter item, a java.util.Date, into a LocalDate in the device's time zone, so
        // it can be compared with the day worked out from LocalDate.now().
        fun date(grid: GridView, position: Int) = (grid.adapter.getItem(position) as java.util.Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        // The calendar can hold several month grids; the one taken is the grid whose cell at
        // position 15, in the middle rather than at an edge, falls in the wanted day's month.
        val grid = standIn.await { views(calendar).filterIsInstance<GridView>().firstOrNull { date(it, 15).month == day.month } }
        // Position in the grid's adapter of the chosen day; first throws if the day is not in that
        // grid.
        val position = (0 until grid.adapter.count).first { date(grid, it) == day }
        // getChildAt counts only the children on screen, so firstVisiblePosition is taken off:
        // adapter position 20 with first visible position 0 uses child 20.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, position.toLong())
        next(shell, OrderCollectionDateFragment::class.java)
        next(shell, SelectCurrencyFragment::class.java)
        // Waits until the payment screen is current, so callers can read its views straight away.
        standIn.await { standIn.screen(shell) as? OrderPaymentFragment }
        return shell
    }

    /** Picks the gateway of that row at the payment and continues, as its note asks. */
    private fun payWith(shell: SlidingContent, position: Int) {
        // The payment screen must be current here; the !! ends the test if no screen is showing.
        val payment = standIn.screen(shell)!!.requireView()
        row(payment.findViewById(R.id.recyclerView), position).performClick()
        payment.findViewById<View>(R.id.tvContinue).performClick()
        // Continue first shows a note dialog, and the gateway only goes on once it is accepted.
        standIn.pressOk()
    }

    /**
     * The payment service's answer, handed back to the shell as the host does: its own (unpaid),
     * or the success result that only a test may give.
     */
    private fun paymentServiceAnswers(shell: SlidingContent, success: Boolean) {
        // Takes the activities started for result one by one until one targets RavePayActivity.
        // generateSequence ends at the first null, so firstOrNull gives null when no such start is
        // pending yet, and await keeps trying.
        val started = standIn.await {
            generateSequence { shadowOf(shell).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == RavePayActivity::class.java.name }
        }
        if (success) {
            // Success is returned straight to the shell as RESULT_SUCCESS with "{}" as the
            // response extra, without running RavePayActivity.
            shadowOf(shell).receiveResult(started.intent, RavePayActivity.RESULT_SUCCESS, Intent().putExtra("response", "{}"))
        } else {
            // For failure RavePayActivity really is built and set up with the started intent, and
            // whatever result code and intent it sets are forwarded to the shell.
            val service = shadowOf(Robolectric.buildActivity(RavePayActivity::class.java, started.intent).setup().get())
            shadowOf(shell).receiveResult(started.intent, service.resultCode, service.resultIntent)
        }
    }

    /**
     * Read afresh on each call, so an assertion sees the order as the latest request left it.
     */
    private fun order() = standIn.server.data("orders").asJsonArray[0].asJsonObject

    @Test
    fun anOrderPaidByBankTransferOpensHomeThenTheOrderWithItsBankDetails() {
        val shell = orderAtPayment()
        val payment = standIn.screen(shell)!!.requireView()
        assertEquals("#ORD-9001", text(payment, R.id.tvOrderNumber))
        assertEquals("₦200.00", text(payment, R.id.tvTotalPrice))
        // The buy-now-pay-later box may still be showing when the screen appears; the assertion
        // only passes once it has turned GONE.
        assertEquals(View.GONE, standIn.await { payment.findViewById<View>(R.id.cbBuyNowPayLater).takeIf { it.visibility == View.GONE } }.visibility)
        val card = row(payment.findViewById(R.id.recyclerView), 0)
        // The card row adds its fee to the order total: ₦200.00 plus ₦103.00 of fees gives a final
        // deduction of ₦303.00.
        assertEquals("Card Fees: ₦103.00\nFinal deduction: ₦303.00", text(card, R.id.tvSubTitle))
        // Row 1 is the bank transfer gateway, which answers with a dialog instead of opening the
        // payment service.
        payWith(shell, 1)
        assertEquals("Please transfer ₦200.00 to First City Bank, account 0123456789, with the reference ORD-9001.", standIn.dialogMessage())
        standIn.pressOk()

        // Choosing bank transfer empties the cart, so the badge is gone.
        assertEquals(null, cartCount(shell))
        // One back stack entry: the order detail sits above home, so Back goes to home.
        assertEquals(1, shell.supportFragmentManager.backStackEntryCount)
        val detail = standIn.await { standIn.screen(shell) as? OrderDetailFragment }.requireView()
        assertEquals("#ORD-9001", text(detail, R.id.tvOrderNumber))
        // Tapping the payment mode of the order detail opens the bank details saved for this
        // order.
        detail.findViewById<View>(R.id.tvPaymentPaymentMode).performClick()
        val bank = standIn.await { standIn.screen(shell) as? BankDetailsFragment }.requireView()
        assertEquals(listOf("First City Bank", "0123456789", "ORD-9001"),
            listOf(R.id.tvBankName, R.id.tvAccountNumber, R.id.tvBankLodgementRef).map { text(bank, it) })
    }

    @Test
    fun aCardPaymentIsVerifiedOnlyWhenThePaymentServiceReportsSuccess() {
        val shell = orderAtPayment()
        payWith(shell, 0)
        // A cancelled answer leaves the order unpaid, the cart at one item and the payment screen
        // in place.
        paymentServiceAnswers(shell, success = false)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("CANCELLED No payment was made for ORD-9001"))
        assertEquals(false, order()["IsFullPaid"].asBoolean)
        assertEquals(1, cartCount(shell))
        assertTrue(standIn.screen(shell) is OrderPaymentFragment)

        // Continue again, without choosing a row, pays with the card row chosen before, then the
        // note dialog is accepted.
        standIn.screen(shell)!!.requireView().findViewById<View>(R.id.tvContinue).performClick()
        standIn.pressOk()
        paymentServiceAnswers(shell, success = true)
        assertEquals("Thank you, your payment is received", standIn.dialogMessage())
        standIn.pressOk()
        // Only after the success answer does the server mark the order as fully paid and the cart
        // empties.
        assertEquals(true, order()["IsFullPaid"].asBoolean)
        assertEquals(null, cartCount(shell))
        assertTrue(standIn.await { standIn.screen(shell) as? OrderDetailFragment } != null)
    }

    @Test
    fun aCardPaymentAsksTheFinalDeductionOnADeviceWhoseDecimalSeparatorIsAComma() {
        val deviceLocale = Locale.getDefault()
        // setDefault changes the locale for the whole JVM; the finally block puts back the one
        // found at the start, so later tests keep their own number format.
        Locale.setDefault(Locale.GERMANY)
        try {
            val shell = orderAtPayment()
            val card = row(standIn.screen(shell)!!.requireView().findViewById(R.id.recyclerView), 0)
            // On screen the amounts use the comma of the German locale.
            assertEquals("Card Fees: ₦103,00\nFinal deduction: ₦303,00", text(card, R.id.tvSubTitle))
            payWith(shell, 0)
            paymentServiceAnswers(shell, success = false)
            // The amount in the cancel message is written with a dot, NGN 303.0, though the screen
            // showed 303,00.
            assertEquals("CANCELLED No payment was made for ORD-9001 (NGN 303.0)", ShadowToast.getTextOfLatestToast())
        } finally {
            Locale.setDefault(deviceLocale)
        }
    }

    @Test
    fun anOrderAFriendPaysSharesItsReferenceAndTheFriendPaysItByItsCode() {
        val shell = orderAtPayment()
        // Ticking the friend-pays box makes Continue share the order reference instead of paying.
        standIn.screen(shell)!!.requireView().findViewById<View>(R.id.cbPayThirdParty).performClick()
        standIn.screen(shell)!!.requireView().findViewById<View>(R.id.tvContinue).performClick()
        assertEquals("Share the order reference with the friend who will pay.", standIn.dialogMessage())
        standIn.pressOk()

        val share = standIn.await { standIn.screen(shell) as? OrderRefShareFragment }.requireView()
        assertEquals("#ORD-9001", text(share, R.id.tvOrderRef))
        assertEquals("₦200.00", text(share, R.id.tvTotalPrice))
        assertEquals(null, cartCount(shell))
        // After sharing, the cart is empty and the order's OrderStatus on the server is 13; after
        // the friend's bank transfer below it is 10.
        assertEquals("13", order()["StatusRecord"].asJsonObject["OrderStatus"].asString)
        share.findViewById<View>(R.id.tvDone).performClick()
        assertTrue(standIn.screen(shell) is HomeFragment)

        // The friend's phone: the program starts with nobody signed in, and the friend signs in.
        PreferenceConnector.writeString(shell, "PROVEAM_PROFILE", "")
        // A second shell, started after the profile was emptied, so it opens with nobody signed
        // in.
        val friend = standIn.startOnStore()
        standIn.signIn(friend, StandInRule.SECOND_CUSTOMER)
        standIn.openDrawerEntry(friend, "Pay an order")
        standIn.screen(friend)!!.requireView().findViewById<EditText>(R.id.edtCode).setText("ORD-9001")
        standIn.screen(friend)!!.requireView().findViewById<View>(R.id.tvContinue).performClick()
        // The found order's detail offers paying for an existing order, which leads to the same
        // payment screen as at checkout.
        standIn.await { standIn.screen(friend) as? OrderDetailFragment }.requireView().findViewById<View>(R.id.tvPayPaymentExistingOrder).performClick()
        assertEquals("#ORD-9001", text(standIn.await { standIn.screen(friend) as? OrderPaymentFragment }.requireView(), R.id.tvOrderNumber))
        // The friend's card attempt is cancelled first, and the order stays unpaid until the
        // friend chooses bank transfer.
        payWith(friend, 0)
        paymentServiceAnswers(friend, success = false)
        assertEquals(false, order()["IsFullPaid"].asBoolean)
        payWith(friend, 1)
        assertEquals("Please transfer ₦200.00 to First City Bank, account 0123456789, with the reference ORD-9001.", standIn.dialogMessage())
        standIn.pressOk()
        standIn.await { standIn.screen(friend) as? OrderDetailFragment }.requireView().findViewById<View>(R.id.tvPaymentPaymentMode).performClick()
        standIn.await { standIn.screen(friend) as? BankDetailsFragment }
        assertEquals("10", order()["StatusRecord"].asJsonObject["OrderStatus"].asString)
    }

    /** The row of the list once it shows. */
    private fun row(list: RecyclerView, position: Int): View =
        standIn.await { list.findViewHolderForAdapterPosition(position) }.itemView

    @Test
    fun pendingPaymentsAreGroupedAndPaidByBankTransfer() {
        val shell = signedInShell()
        standIn.openDrawerEntry(shell, "Pending payments")
        val list = standIn.screen(shell)!!.requireView()
        // The total is empty until the pending payments have loaded, so the wait goes on until it
        // shows ₦7600.00.
        assertEquals("₦7600.00", standIn.await { text(list, R.id.tvOrderAmount).takeIf { it.isNotEmpty() } })
        assertEquals("#ORD-8002", text(row(list.findViewById(R.id.recyclerView), 1), R.id.tvOrderNumber))
        // Continue on the list opens the grouped pending order PND-7001, not one of the single
        // orders listed in its rows.
        list.findViewById<View>(R.id.tvContinue).performClick()

        val detail = standIn.await { standIn.screen(shell) as? PendingOrderDetailFragment }.requireView()
        assertEquals("#PND-7001", text(detail, R.id.tvOrderNumber))
        detail.findViewById<View>(R.id.tvContinue).performClick()
        val pay = standIn.await { standIn.screen(shell) as? PendingPaymentFragment }.requireView()
        assertEquals("₦7600.00", text(pay, R.id.tvTotalPrice))
        val bank = row(pay.findViewById(R.id.recyclerView), 1)
        // Unlike the card row of an order's payment, the bank row adds no fee.
        assertEquals("No extra charge", text(bank, R.id.tvSubTitle))
        bank.performClick()
        pay.findViewById<View>(R.id.tvContinue).performClick()
        // The first OK accepts the note shown after Continue; the transfer instructions follow in
        // a second dialog.
        standIn.pressOk()
        assertEquals("Please transfer ₦7600.00 to First City Bank, account 0123456789, with the reference PND-7001.", standIn.dialogMessage())
        standIn.pressOk()

        val after = standIn.await { standIn.screen(shell) as? PendingOrderDetailFragment }.requireView()
        assertEquals("Waiting for the bank transfer", text(after, R.id.tvOrderStatus))
        // The server keeps the chosen gateway on the pending payment, as PaymentGatewayId 3.
        assertEquals("3", standIn.server.data("pendingPayments").asJsonArray[0].asJsonObject["PaymentGatewayRecord"].asJsonObject["PaymentGatewayId"].asString)
    }

    @Test
    fun anOrderIsFoundByItsCodeAndAnUnknownCodeShowsTheServersMessage() {
        // Nobody signs in here: an order is found by its code while signed out.
        val shell = standIn.startOnStore()
        standIn.homeSections(shell)
        standIn.openDrawerEntry(shell, "Pay an order")
        val form = standIn.screen(shell)!!.requireView()
        form.findViewById<EditText>(R.id.edtCode).setText("ORD-0000")
        form.findViewById<View>(R.id.tvContinue).performClick()
        // The unknown code gets the message the server sends back, and the form stays open for
        // another try.
        assertEquals("No order has the code ORD-0000", standIn.dialogMessage())
        standIn.pressOk()

        // A code typed in lower case still finds ORD-8001.
        form.findViewById<EditText>(R.id.edtCode).setText("ord-8001")
        form.findViewById<View>(R.id.tvContinue).performClick()
        val order = standIn.await { standIn.screen(shell) as? OrderDetailFragment }.requireView()
        assertEquals("#ORD-8001", text(order, R.id.tvOrderNumber))
        // The order detail sits one entry above home, so Back leaves it.
        assertEquals(1, shell.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun buyNowPayLaterIsRequestedAndTheRequestIsReadBack() {
        val shell = signedInShell()
        standIn.openDrawerEntry(shell, "Buy now pay later")
        val status = standIn.screen(shell)!!.requireView()
        assertEquals("No", text(status, R.id.tvBnplStatus))
        status.findViewById<View>(R.id.tvRequestBnpl).performClick()
        assertEquals("Thank you, we will look at your request", standIn.dialogMessage())
        standIn.pressOk()
        // After the tap on img_btn_icsetting, the customer info read back through
        // BaseActivityDestma.readCustomerInfo carries the requested status message.
        status.findViewById<View>(R.id.img_btn_icsetting).performClick()
        assertEquals("Buy now pay later requested", standIn.await { BaseActivityDestma.readCustomerInfo(shell).accountStatusMessage })
    }

    @Test
    fun aChangedCurrencyEmptiesTheCartAndIsKept() {
        // A product is put in the cart before the shell starts, so there is something for the
        // currency change to empty.
        MyApplication.addToCart(Product(productId = 610, title = "Bottled water", epdRecord = EPDRecord("EPD")))
        val shell = signedInShell()
        standIn.openDrawerEntry(shell, "Change currency")
        val screen = standIn.screen(shell)!!.requireView()
        // Row 0 of the currency list is the US dollar.
        val dollar = row(screen.findViewById(R.id.recyclerView), 0)
        assertEquals("$, USD, US Dollar", text(dollar, R.id.tvTitle))
        dollar.performClick()
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Changing the currency empties your cart. Continue?", standIn.dialogMessage())
        // Accepting the warning empties the cart before the confirming dialog shows.
        standIn.pressOk()
        assertEquals(null, cartCount(shell))
        assertEquals("Your currency is changed", standIn.dialogMessage())
        standIn.pressOk()

        assertTrue(standIn.screen(shell) is HomeFragment)
        // The chosen currency is kept in the preferences as JSON whose Code is USD, and the
        // server's account gets CurrencyId 2.
        assertTrue(PreferenceConnector.readString(shell, "pref_currency", "").contains("\"Code\":\"USD\""))
        assertEquals("2", standIn.server.data("accounts").asJsonArray[0].asJsonObject["UserInfo"].asJsonObject["CurrencyId"].asString)
    }
}
