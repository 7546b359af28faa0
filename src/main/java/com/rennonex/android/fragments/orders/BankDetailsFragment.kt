/*
 * Shows the bank transfer details for one order passed in the fragment arguments, and lets the
 * user show the order reference as a QR code, share the details as plain text, or go back. After
 * the activity is created, init sets up the toolbar, reads the OrderItem parcelable into orderItem
 * and fills the text views from it. The QR and share handlers read the same orderItem later. Views
 * are looked up through view!!, so init must run only after onCreateView has returned the inflated
 * layout.
 */
package com.rennonex.android.fragments.orders

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.visible
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.utils.Logger
import com.plovtech.csespublic.R

class BankDetailsFragment : BaseFragmentDestma() {
    /**
     * Stays null when the arguments lack the key, in which case the text fields keep their layout
     * values and the QR tap does nothing.
     */
    private var orderItem: OrderItem? = null

    /**
     * run executes only on a non-null order, so tapping without an order is a no-op; the reference
     * code is what the QR dialog encodes.
     */
    private fun onQrCodeClick(view: View) = orderItem?.run {
        Logger.generateQRAsDialog(activity, referenceCode)
    }

    private fun onDoneClick(view: View) {
        activity?.onBackPressed()
    }

    private fun init() {
        setupToolbar()

        // The key is the class's simple name, "OrderItem", so the fragment that opens this screen
        // must store the parcelable under that same key.
        arguments?.let { bundle ->
            if (bundle.containsKey(OrderItem::class.java.simpleName))
                orderItem = bundle.getParcelable(OrderItem::class.java.simpleName)
        }
        // The listener is attached even when no order was found, relying on the null check inside
        // onQrCodeClick.
        view!!.findViewById<AppCompatImageView>(ViewIds.ivQrCode).setOnClickListener { onQrCodeClick(it) }

        orderItem?.let { order ->
            view!!.findViewById<AppCompatTextView>(ViewIds.tvOrderNumber).text = "#${order.referenceCode}"
            view!!.findViewById<AppCompatTextView>(ViewIds.tvPaymentTotalAmount).text = orderItem?.totalPriceFormatted
        }
        // Bank fields are filled only when the order has a payment gateway record, and the
        // lodgement reference repeats the order's reference code.
        orderItem?.paymentGatewayRecord?.let { record ->
            view!!.findViewById<AppCompatTextView>(ViewIds.tvBankLodgementRef).text = orderItem?.referenceCode
            view!!.findViewById<AppCompatTextView>(ViewIds.tvBankName).text = record.title
            view!!.findViewById<AppCompatTextView>(ViewIds.tvAccountName).text = record.accountName
            view!!.findViewById<AppCompatTextView>(ViewIds.tvAccountNumber).text = record.accountNumber
            view!!.findViewById<AppCompatTextView>(ViewIds.tvPaymentDescription).text = record.transferToPGNote
        }

        view!!.findViewById<AppCompatTextView>(ViewIds.tvDone).setOnClickListener { onDoneClick(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onShareClick(view: View) {
        // Kotlin string templates render a null value as the text "null", so a missing order or
        // record shows up that way in the shared message.
        val bankLodgementRef = "${getString(R.string.bank_lodgement)} ${orderItem?.referenceCode}"
        val amountToTransfer = "${getString(R.string.total_amount)} ${orderItem?.totalPriceFormatted}"
        val bankName = "${getString(R.string.bank)} ${orderItem?.paymentGatewayRecord?.title}"
        val accountName = "${getString(R.string.account_name)} ${orderItem?.paymentGatewayRecord?.accountName}"
        val accountNumber = "${getString(R.string.account_number)} ${orderItem?.paymentGatewayRecord?.accountNumber}"

        val shareIntent = Intent()
        // Blank lines separate the reference and the amount from the bank block, whose three lines
        // are adjacent; the payment note shown on screen is not part of the message.
        val msg = bankLodgementRef + "\n\n" + amountToTransfer + "\n\n" + bankName + "\n" + accountName + "\n" + accountNumber
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
        shareIntent.type = "text/plain"
        // A null title still opens the system chooser, which is shown on every share instead of
        // reusing a default app.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * Turns the shared toolbar's left button into back and its right button into share.
     */
    private fun setupToolbar() {
        visible(view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle))
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { onBackClicked(it) }

        visible(view!!.findViewById<ImageView>(ViewIds.img_btn_icsetting))
        view!!.findViewById<ImageView>(ViewIds.img_btn_icsetting).setImageResource(R.drawable.ic_action_share_white)
        view!!.findViewById<ImageView>(ViewIds.img_btn_icsetting).setOnClickListener { onShareClick(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_payment_bankdetails, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
