/*
 * Lets a customer pay an existing pending order. After the view exists, init reads the order from
 * the arguments, shows its reference and total, then loads the payment gateways and works out each
 * gateway's fee on top of that total. Continue confirms the chosen gateway and registers it with
 * the server. For any gateway other than "3", the FlutterWave Rave screen is then opened. The Rave
 * result arrives in onActivityResult; on success the payment is verified with the server, and the
 * host activity is asked to move on only after the user dismisses a dialog reporting a true
 * status.
 */
package com.rennonex.android.fragments.orders

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.flutterwave.raveandroid.RaveConstants
import com.flutterwave.raveandroid.RavePayActivity
import com.flutterwave.raveandroid.RavePayManager
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.AndroidPaymentGatewayItem
import com.rennonex.android.reportit.model.PendingPaymentOrderItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PendingPaymentFragment : BaseFragmentDestma() {

    /**
     * Set only from the fragment arguments in init; while it stays null, server calls send an
     * empty order id and the Rave transaction reference is null.
     */
    private var pendingOrder: PendingPaymentOrderItem? = null
    /**
     * Set by the adapter's row click, or replaced with the bank transfer gateway in submitPayment.
     * It decides the amount, the gateway id sent to the server and whether Rave is opened.
     */
    private var selectedGateway: AndroidPaymentGatewayItem? = null
    /**
     * The order total as a number, filled by updateTotalPrice. It must be set before
     * fetchPaymentGateways, which bases every card fee on it.
     */
    private var price: Double = 0.0
    /**
     * Created in setupRecyclerView with an empty list and filled by replaceItems after the gateway
     * list call.
     */
    private var adapter: PaymentOptionsAdapter? = null
    /**
     * Holds the same item objects the adapter shows, so fee values written in fetchPaymentGateways
     * are seen both by the list and by the bank transfer lookup in submitPayment.
     */
    var gateways: List<AndroidPaymentGatewayItem>? = ArrayList()
    /**
     * Its initial value is not applied to the checkboxes until one of the option click handlers
     * calls updatePaymentOptionCheckboxes.
     */
    private var paymentOption: String = "1" // 1 = Pay Now, 2 = Buy Now Pay Later, 3 = Pay Some Amount

    /**
     * Runs only after the server accepts the gateway in submitPayment; the Rave activity's answer
     * comes back through onActivityResult under RaveConstants.RAVE_REQUEST_CODE.
     */
    private fun startRavePayment() {
        // The customer's phone is used as the payer identifier when the email is missing or empty.
        var email = customerInfo?.email ?: ""
        if (email.isEmpty()) {
            email = customerInfo?.phone ?: ""
        }
        // The gateway's finalTotalWithPayment already includes the card fee, e.g. 1115.0 for a
        // 1000.00 order. The bare order price is used only when no gateway is chosen.
        val amount = if (selectedGateway != null) selectedGateway?.finalTotalWithPayment else price
        // A null currency gives "NGN", but a currency whose code is null gives an empty string.
        val currencyCode = currency?.let { it.code ?: "" } ?: "NGN"

        Logger.d("FlutterWave", "setPublicKey : ${selectedGateway?.publicKey  ?: ""}")
        // Only whether an encryption key exists is logged; its value is masked as asterisks.
        Logger.d("FlutterWave", "setEncryptionKey : ${if (selectedGateway?.encryptionKey.isNullOrEmpty()) "" else "****"}")
        // The order's reference code is the Rave transaction reference, which ties the card
        // payment to the order that verifyPendingPayment later checks. Card, UK and Franc mobile
        // money payments are enabled, and staging mode is off.
        RavePayManager(this)
            .setAmount(amount!!)
            .setCurrency(currencyCode)
            .setEmail(email)
            .setPublicKey(selectedGateway?.publicKey  ?: "")
            .setEncryptionKey(selectedGateway?.encryptionKey  ?: "")
            .setTxRef(pendingOrder?.referenceCode)
            .showStagingLabel(false)
            .onStagingEnv(false)
            .acceptAccountPayments(false)
            .acceptCardPayments(true)
            .acceptUkPayments(true)
            .acceptBankTransferPayments(false)
            .acceptUssdPayments(false)
            .acceptBarterPayments(false)
            .acceptFrancMobileMoneyPayments(true)
            .initialize()
    }

    private fun setupRecyclerView() {
        // The currency symbol is fixed when the adapter is built; an empty symbol makes each row
        // fall back to R.string.currency. The callback keeps the fragment's selection in step with
        // the row the user taps.
        adapter = PaymentOptionsAdapter(arrayListOf(), currency?.symbol  ?: "") {
            selectedGateway = it
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        // The decoration draws a vertical-list divider between gateway rows.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))

    }

    /**
     * Unchecks all three boxes and then checks only the one matching paymentOption, so they behave
     * like a radio group. Only "1" shows rlPayment, and any other value leaves all three
     * unchecked.
     */
    private fun updatePaymentOptionCheckboxes() {
        // UnCheck All First
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbPayNow).isChecked = false
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbBuyNowPayLater).isChecked = false
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbPaySomeAmount).isChecked = false
         when (paymentOption) {
            "1" -> {
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbPayNow).isChecked = true
                visible(requireView().findViewById(ViewIds.rlPayment))
            }
            "2" -> {
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbBuyNowPayLater).isChecked = true
                gone(requireView().findViewById(ViewIds.rlPayment))

            }
            "3" -> {
                requireView().findViewById<AppCompatCheckBox>(ViewIds.cbPaySomeAmount).isChecked = true
                gone(requireView().findViewById(ViewIds.rlPayment))

            }
        }
    }

    private fun updateTotalPrice() {
        price = 0.0
        val total = pendingOrder?.totalAmount
        if (!total.isNullOrEmpty()) {
          price = total.toDouble()
        }

        // This display format follows the device locale, so a total of 1234.5 may read "1234.50"
        // or "1234,50".
        val decimalFormat = DecimalFormat("0.00")
        val totalPrice = decimalFormat.format(price)
        // The string resource is used only when no currency object exists; a currency with a null
        // symbol shows no symbol at all.
        val currency = if (currency != null) currency?.symbol ?: "" else getString(R.string.currency)

        requireView().findViewById<AppCompatTextView>(ViewIds.tvTotalPrice).text = "$currency$totalPrice"
    }

    /**
     * Called after Rave reports success, this asks the server to confirm the payment for the
     * pending order id. The network call runs on the io scheduler and the result is handled on the
     * main thread.
     */
    private fun verifyPendingPayment() {
        visible(requireView().findViewById(ViewIds.progress))

        compositeDisposable.add(ApiClient.getClient(activity!!).create(MarketApiService::class.java).pendingPaymentOrderVerifyPayment(
            "sp_pending_payment_order-verify",
            pendingOrder?.sPPndPayOrderId ?: "",
            customerInfo?.token ?: "",
            Utils.getDeviceToken(activity!!))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                gone(requireView().findViewById(ViewIds.progress))
                // A dialog shows the server message whatever the status. Only after the user
                // presses OK on a true status is the host activity told to move on with the
                // returned record.
                result?.let {
                    val dialogBuilder = AlertDialog.Builder(activity!!, R.style.ThemeDialogCustom)
                    dialogBuilder.setTitle(getString(R.string.app_name))
                    dialogBuilder.setMessage(it.message)
                    dialogBuilder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
                        dialog.dismiss()

                        if (it.status == true) {
                            (activity as SlidingContent).open_bottom_menu_home_afterPayment_pending(it.record)
                        }
                    }

                    val dialog = dialogBuilder.create()
                    dialog.show()
                }
            }, { error ->
                error.printStackTrace()
                gone(requireView().findViewById(ViewIds.progress))
                // On a network error the user can choose Continue to call verifyPendingPayment
                // again, with no limit on retries, or Cancel to stop.
                activity?.showDialog("Error ${error.localizedMessage ?: ""}", getString(R.string.strContinue), { dialog, _ ->
                    dialog.dismiss()
                    verifyPendingPayment()
                }, getString(R.string.cancel), { dialog, _ ->
                    dialog.dismiss()
                })
            }))
    }

    /**
     * Sends the chosen gateway id for the pending order to the server. The next step depends on
     * the reply and on which gateway was chosen.
     */
    private fun submitPayment() {
        showProgress()

        Logger.d("Price", "Price: $price")
        Logger.d("Price", "Final Price: ${selectedGateway?.finalTotalWithPayment}")
        // With pay later checked, the bank transfer gateway replaces the user's choice. It is
        // found as the first gateway with id "3" or a title containing "Bank Transfer"; if none
        // matches, the earlier selection stays.
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbBuyNowPayLater).isChecked) {// Use the Bank Transfer gateway
            val bankTransfer = gateways?.firstOrNull { it.paymentGatewayId == "3" || it.displayTitle?.contains("Bank Transfer") == true }

            bankTransfer?.let {
                selectedGateway = bankTransfer
            }
        }

        // With no selected gateway, these string templates hold the text "null", and that text is
        // sent as the gateway id.
        val finalPrice = "${selectedGateway?.finalTotalWithPayment}"
        val paymentGatewayId = "${selectedGateway?.paymentGatewayId}"

        compositeDisposable.add(ApiClient.getClient(activity!!).create(MarketApiService::class.java).pendingPaymentOrderStep3(
            "sp_pending_payment_order-pg",
            pendingOrder?.sPPndPayOrderId ?: "",
            paymentGatewayId,
            customerInfo?.token ?: "",
            Utils.getDeviceToken(activity!!))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideProgress()
                result?.let {
                    if (it.status == true) {
                        // A gateway id other than "3" opens Rave. Id "3", a null id or a null
                        // gateway leads to the else branch, because the null-safe comparison is
                        // then not false.
                        if (selectedGateway?.paymentGatewayId?.contentEquals("3") == false) {
                            // Use FlutterWave
                            startRavePayment()
                        } else {
                            // For a bank transfer, payment happens outside the app, so the host is
                            // told to move on with the record once the message is dismissed.
                            activity?.showDialog(it.message ?: "", getString(R.string.ok), { dialog, _ ->
                                dialog.dismiss()
                                (activity as SlidingContent).open_bottom_menu_home_afterPayment_pending(it.record)
                            })
                        }
                    } else {
                        // A false status shows the server message and leaves the user on this
                        // screen to try again.
                        activity?.showDialog(it.message ?: "", getString(R.string.ok), { dialog, _ ->
                            dialog.dismiss()
                        })
                    }
                }
            }, { error ->
                error.printStackTrace()
                hideProgress()
            }))
    }

    /**
     * Needs the inflated view, since it calls requireView throughout, which is why it runs from
     * onActivityCreated.
     */
    private fun init() {
        // The order is stored under the simple class name of PendingPaymentOrderItem, and that
        // name has to match the key used when the arguments were built.
        arguments?.let { bundle ->
            if (bundle.containsKey(PendingPaymentOrderItem::class.java.simpleName)) {
                pendingOrder = bundle.getParcelable(PendingPaymentOrderItem::class.java.simpleName)
                requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderNumber).text = "#${pendingOrder?.referenceCode}"
                updateTotalPrice()
            }
        }

        // A CalendarDay argument is read into a local value that nothing else in this fragment
        // uses.
        if (arguments?.containsKey(CalendarDay::class.java.simpleName) == true) {
            arguments?.apply {
                val date = getParcelable<CalendarDay>(CalendarDay::class.java.simpleName)
            }
        }

        // Hide the pay-later and partial-payment options
        gone(requireView().findViewById(ViewIds.cbBuyNowPayLater))
        // Only the pay now option is left for the user. The pay later and partial payment boxes
        // are still read in submitPayment and onContinueClick.
        gone(requireView().findViewById(ViewIds.cbPaySomeAmount))

        // The adapter must exist before fetchPaymentGateways, whose result handler fills it.
        // updateTotalPrice has already set price by this point.
        setupRecyclerView()
        // Gateways are fetched whether or not an order was found, so with no order every fee is
        // based on a price of 0.0.
        fetchPaymentGateways()

        // The nullable lookup means a layout without tvContinue gets no Continue handler, instead
        // of failing.
        requireView().findViewById<AppCompatTextView?>(ViewIds.tvContinue)?.run {
            setOnClickListener { onContinueClick(it) }
        }

        // Tapping the QR icon shows the order reference code as a QR dialog; nothing happens
        // without an order.
        requireView().findViewById<AppCompatImageView>(ViewIds.ivQrCode).setOnClickListener { onQrClick(it) }

        // Payment Options Click Handlers
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbPayNow).setOnClickListener { onPayNowClick(it) }
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbBuyNowPayLater).setOnClickListener { onBuyNowClick(it) }
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cbPaySomeAmount).setOnClickListener { onSomeAmountClick(it) }
    }

    /**
     * showProgress and hideProgress wrap every server call; each result and error path calls
     * hideProgress before going on.
     */
    fun showProgress() {
        visible(requireView().findViewById<ProgressBar>(ViewIds.progress))
    }

    fun hideProgress() {
        gone(requireView().findViewById<ProgressBar>(ViewIds.progress))
    }

    /**
     * Fetches the payment gateways and works out each one's card fee from its Percentage of
     * Principal and Fixed Amount
     */

    private fun fetchPaymentGateways() {
        // The call sends the platform name "Android" and the current currency id, so the list and
        // its fees depend on the currency in effect.
        showProgress()

        compositeDisposable.add(ApiClient.getClient(activity!!).create(MarketApiService::class.java).getPaymentGatewayList(
            "sp_payment_gateway-list",
            "Android",
            customerInfo?.token ?: "",
            Utils.getDeviceToken(activity!!),
            currency?.currencyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideProgress()
                result?.let {   rs ->
                    val records = rs.records
                    // A null or empty record list clears the adapter, so no gateway can be chosen.
                    if (!records.isNullOrEmpty()) {
                        this.gateways = records

                        // Any exception while working out fees falls back to showing the raw
                        // records, without fee values written for the item that failed or the ones
                        // after it.
                        try {
                            val finalGateways = gateways

                            // Gateway "3", a gateway with no id, or a missing currency id uses the
                            // gateway's own percentage. Every other case uses the currency's
                            // percentage. A missing percentage counts as 1.0.
                            finalGateways?.forEach { pg ->
                                val percentageOfPrincipal = if ((pg.paymentGatewayId == null || pg.paymentGatewayId.contentEquals("3")) || (currency == null || currency?.currencyId.isNullOrEmpty())) {pg.percentageOfPrincipal ?: 1.0} else (currency?.percentageOfPrincipal ?: 1.0)

                                // Fee = price x percentage / 100 + fixed amount, with a missing
                                // fixed amount counted as 1.0. For a price of 1000.0 at 1.5% with
                                // a fixed 100.0, the fee is 15.0 + 100.0 = 115.0.
                                val cardFee = price * percentageOfPrincipal / 100 + (pg.fixedAmount ?: 1.0)

                                pg.cardFee = cardFee
                                pg.finalTotalWithPayment = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(price + cardFee).toDouble()

                            }

                            // Replacing the items redraws every row with the new fee subtitles.
                            adapter?.replaceItems(finalGateways ?: emptyList())

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            adapter?.replaceItems(records)
                        }
                    } else {
                        // Literally clear the recycler view
                        adapter?.replaceItems(arrayListOf())
                    }
                }
            }, { error ->
                error.printStackTrace()
                hideProgress()
            }))
    }

    // --- Click handlers ---

    private fun onContinueClick(view: View) {
        // With pay later checked, the gateway confirmation note is skipped and submitPayment runs
        // at once.
        if (requireView().findViewById<AppCompatCheckBox>(ViewIds.cbBuyNowPayLater).isChecked) {
            submitPayment()
        } else {
            // A chosen gateway's transferToPGNote is shown first, and submitPayment runs only if
            // the user presses Continue.
            if (selectedGateway != null) {
                activity?.showDialog(selectedGateway?.transferToPGNote  ?: "", getString(R.string.strContinue),
                    { dialog, _ ->
                        dialog.dismiss()
                        submitPayment()
                    }, getString(R.string.cancel), { dialog, _ ->
                        dialog.dismiss()
                    })
            } else {
                // PLease select Payment Type
                activity?.showDialog(getString(R.string.select_payment), getString(R.string.ok), { dialog, _ ->
                    dialog.dismiss()
                })
            }
        }
    }

    /**
     * The view argument is not used by any of the click handlers below.
     */
    private fun onQrClick(view: View) {
        pendingOrder?.run {
            Logger.generateQRAsDialog(activity, referenceCode)
        }
    }

    /**
     * Each option handler stores its code in paymentOption and then refreshes the checkboxes to
     * match.
     */
    private fun onPayNowClick(view: View) {
        paymentOption = "1"
        updatePaymentOptionCheckboxes()
    }

    private fun onBuyNowClick(view: View) {
        paymentOption = "2"
        updatePaymentOptionCheckboxes()
    }

    private fun onSomeAmountClick(view: View) {
        paymentOption = "3"
        updatePaymentOptionCheckboxes()
    }

    // PAYMENT ADAPTER
    class PaymentOptionsAdapter(val items: MutableList<AndroidPaymentGatewayItem>,
                                private val currency: String,
                                val listener: (AndroidPaymentGatewayItem) -> Unit) : RecyclerView.Adapter<PaymentOptionsAdapter.OptionViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Every row uses the same cell layout, whatever the view type.
         */
        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(LayoutInflater.from(viewGrounp.context).inflate(R.layout.cell_payment_options_item, viewGrounp, false))
        }

        /**
         * The checkbox mirrors item.isSelected, which the row click handler sets, so selection
         * survives view recycling.
         */
        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.text = item.displayTitle ?: ""
            holder.checkBox.isChecked = item.isSelected == true

            // A fee of zero or a missing fee shows the no extra charge text. A fee above zero
            // shows the fee and the total after fees, formatted in the device locale.
            if ((item.cardFee ?: 0.0) > 0.0) {
                val usedCurrency = if (currency.isEmpty()) {
                    holder.itemView.context.getString(R.string.currency)
                } else {
                    currency
                }

                val decimalFormat = DecimalFormat("0.00")
                val cardFee = decimalFormat.format(item.cardFee)
                val total = decimalFormat.format(item.finalTotalWithPayment)

                var content = "Card Fees: $usedCurrency$cardFee"
                content += "\nFinal deduction: ${usedCurrency}$total"

                holder.subtitleView.text = content
            } else {
                holder.subtitleView.text = holder.itemView.context.getString(R.string.no_extra_charge)
            }
        }

        /**
         * Clears the list and announces the removed range before adding and announcing the new
         * items. The two notifications must match the real list size at each step, or
         * RecyclerView's state becomes inconsistent.
         */
        fun replaceItems(mList: List<AndroidPaymentGatewayItem>) {
            val size = items.size
            items.clear()
            notifyItemRangeRemoved(0, size)

            items.addAll(mList)
            notifyItemRangeInserted(0, items.size)
        }

        /**
         * Clears the flag on every item so that only one row stays selected after a click.
         */
        private fun deselectAll() {
            items.forEach { it.isSelected = false }
        }

        /**
         * Inner, so its click handler can reach the adapter's items, listener and deselectAll.
         */
        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val titleView: AppCompatTextView = itemView.findViewById(ViewIds.tvDisplayTitle)
            val subtitleView: AppCompatTextView = itemView.findViewById(ViewIds.tvSubTitle)
            val checkBox: AppCompatCheckBox = itemView.findViewById(ViewIds.checkbox)

            init {
                itemView.setOnClickListener {
                    // NO_POSITION means the row is no longer bound to an item, for example while
                    // it is being removed, so the click is ignored and no list index is read.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    deselectAll()

                    // Marks only the tapped item, passes it to the listener that sets
                    // selectedGateway, then rebinds all rows so the old checkmark clears.
                    items[adapterPosition].run {
                        isSelected = true

                        listener(this)
                        notifyDataSetChanged()
                    }
                }

                // A tap on the checkbox runs the same row click path, so selection is handled in
                // one place.
                checkBox.setOnClickListener { itemView.performClick() }
            }
        }
    }

    /**
     * init relies on the views in this layout: the checkboxes, progress bar, list and text fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_payment, container, false)
    }

    // Handles the FlutterWave payment result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a Rave result with no data, goes to the default handling.
        if (requestCode == RaveConstants.RAVE_REQUEST_CODE && data != null) {

            val message = data.getStringExtra("response")

            Logger.d("Payment", "Payment response : $message")
            // Only success leads to server verification. Error and cancel just show a toast with
            // the raw response and leave the order pending.
            when (resultCode) {
                RavePayActivity.RESULT_SUCCESS -> {
                    verifyPendingPayment()
                }
                RavePayActivity.RESULT_ERROR -> {
                    Toast.makeText(activity, "Error $message", Toast.LENGTH_SHORT).show()
                }
                RavePayActivity.RESULT_CANCELLED -> Toast.makeText(activity, "CANCELLED $message", Toast.LENGTH_SHORT).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView has returned the inflated layout, so requireView() in init finds
        // it.
        init()
    }

    /**
     * Does only the default work. Pending subscriptions are held in compositeDisposable, and this
     * override does not clear them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
