package com.rennonex.android

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.orders.PendingOrderDetailFragment
import com.rennonex.android.fragments.orders.PendingPaymentFragment
import com.rennonex.android.reportit.presentation.base.BaseActivityDestma
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Paying, from the program's start: an order's payment, pending payments, an order paid by its
 * code, buy now pay later and the currency.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @get:Rule
    val standIn = StandInRule()

    private fun signedInShell(): SlidingContent {
        val shell = standIn.startOnStore()
        standIn.signIn(shell, StandInRule.CUSTOMER)
        return shell
    }

    private fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** The row of the list once it shows. */
    private fun row(list: RecyclerView, position: Int): View =
        standIn.await { list.findViewHolderForAdapterPosition(position) }.itemView

    @Test
    fun pendingPaymentsAreGroupedAndPaidByBankTransfer() {
        val shell = signedInShell()
        standIn.openDrawerEntry(shell, "Pending payments")
        val list = standIn.screen(shell)!!.requireView()
        assertEquals("₦7600.00", standIn.await { text(list, R.id.tvOrderAmount).takeIf { it.isNotEmpty() } })
        assertEquals("#ORD-8002", text(row(list.findViewById(R.id.recyclerView), 1), R.id.tvOrderNumber))
        list.findViewById<View>(R.id.tvContinue).performClick()

        val detail = standIn.await { standIn.screen(shell) as? PendingOrderDetailFragment }.requireView()
        assertEquals("#PND-7001", text(detail, R.id.tvOrderNumber))
        detail.findViewById<View>(R.id.tvContinue).performClick()
        val pay = standIn.await { standIn.screen(shell) as? PendingPaymentFragment }.requireView()
        assertEquals("₦7600.00", text(pay, R.id.tvTotalPrice))
        val bank = row(pay.findViewById(R.id.recyclerView), 1)
        assertEquals("No extra charge", text(bank, R.id.tvSubTitle))
        bank.performClick()
        pay.findViewById<View>(R.id.tvContinue).performClick()
        standIn.pressOk()
        assertEquals("Please transfer ₦7600.00 to First City Bank, account 0123456789, with the reference PND-7001.", standIn.dialogMessage())
        standIn.pressOk()

        val after = standIn.await { standIn.screen(shell) as? PendingOrderDetailFragment }.requireView()
        assertEquals("Waiting for the bank transfer", text(after, R.id.tvOrderStatus))
        assertEquals("3", standIn.server.data("pendingPayments").asJsonArray[0].asJsonObject["PaymentGatewayRecord"].asJsonObject["PaymentGatewayId"].asString)
    }

    @Test
    fun anUnknownOrderCodeShowsTheServersMessage() {
        val shell = standIn.startOnStore()
        standIn.openDrawerEntry(shell, "Pay an order")
        val form = standIn.screen(shell)!!.requireView()
        form.findViewById<EditText>(R.id.edtCode).setText("ORD-0000")
        form.findViewById<View>(R.id.tvContinue).performClick()
        assertEquals("No order has the code ORD-0000", standIn.dialogMessage())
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
        status.findViewById<View>(R.id.img_btn_icsetting).performClick()
        assertEquals("Buy now pay later requested", standIn.await { BaseActivityDestma.readCustomerInfo(shell).accountStatusMessage })
    }
}
