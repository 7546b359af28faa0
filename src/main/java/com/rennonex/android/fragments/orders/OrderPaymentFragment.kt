/*
 * Runs the payment step for one order passed in through the fragment arguments. It shows the
 * order's reference and total, offers four payment types and lists payment gateways fetched from
 * the server, with a card fee computed for each. init wires the views once the activity exists and
 * starts two asynchronous requests: the customer profile decides whether the buy-now-pay-later
 * rows stay visible, and the gateway list fills PaymentOptionsAdapter, whose click callback
 * records selectedGateway. Continue confirms through a dialog and submits step 3 of the order with
 * paymentType and the chosen gateway's final total. The reply then ends the flow, opens a company
 * listing in the host activity, or starts a Flutterwave Rave payment whose activity result
 * triggers a verification request.
 */
package com.rennonex.android.fragments.orders

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.flutterwave.raveandroid.RaveConstants
import com.flutterwave.raveandroid.RavePayActivity
import com.flutterwave.raveandroid.RavePayManager
import com.rennonex.android.MyApplication
import com.rennonex.android.TranslationManager
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.model.CustomerInfo
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.DestmaApiService
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.AddOrderItemRS
import com.rennonex.android.reportit.model.AndroidPaymentGatewayItem
import com.rennonex.android.reportit.model.CollectionCenterItem
import com.rennonex.android.reportit.model.Currency
import com.rennonex.android.reportit.model.CustomerInfoRS
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.PaymentGatewayListRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_order_payment.view.*

class OrderPaymentFragment : BaseFragmentDestma() {

    // Parsed from orderItem.totalPrice in updateTotalPrice and stays 0.0 when that string is null
    // or empty. It is the base for every gateway's card fee and is the Rave amount when no gateway
    // is selected.
    private var price: Double = 0.0
    // Stays null when the arguments lack it. Later reads go through ?., so a missing order yields
    // null values rather than an exception.
    private var orderItem: OrderItem? = null
    // Built from the order's own currency when it has one, otherwise from getCurrency(). Its
    // symbol labels prices, its id filters the gateway request and decides whose
    // percentageOfPrincipal applies to card fees, and its code is sent to Rave.
    private var currency : Currency? = null
    // Created empty in setupOptionsList and filled only by onGatewaysLoaded.
    private var optionsAdapter: PaymentOptionsAdapter? = null
    // Per updatePaymentOptionUi, "1" is pay now, "2" buy now pay later, "3" pay some amount and
    // "4" third party. It starts as pay now and is sent unchanged as the payment type of step 3.
    private var paymentType: String = "1"
    // Holds the last non-empty gateway list from the server; submitOrder searches it for a gateway
    // when buy now pay later is checked.
    var gateways: List<AndroidPaymentGatewayItem>? = ArrayList()
    // Set by the adapter's click callback or by submitOrder. While it is null, Continue asks the
    // user to pick a payment unless buy now pay later or third party is chosen.
    private var selectedGateway: AndroidPaymentGatewayItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_payment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here rather than in onCreateView because it reads the inflated views through
        // requireView().
        init()
    }

    private fun init() {
        if (arguments?.containsKey(CollectionCenterItem::class.java.simpleName) == true) {
            val collectionCenterItem = arguments?.getParcelable<CollectionCenterItem>(
                CollectionCenterItem::class.java.simpleName
            )
        }
        if (arguments?.containsKey(OrderItem::class.java.simpleName) == true) {
            orderItem = arguments?.getParcelable(OrderItem::class.java.simpleName)
            with(requireView()) {
                tvOrderNumber.text = "#${orderItem?.referenceCode}"
            }
        }

        // This is null both when there is no order and when the order has no currency; both cases
        // fall back to getCurrency().
        val currencyItem = orderItem?.orderCurrency

        if (currencyItem != null) {
            // Null text fields become "" and the numeric strings are converted to Double, so a
            // non-numeric rate or percentage would throw NumberFormatException here.
            currency = Currency(
                currencyId = currencyItem.currencyId ?: "",
                title = currencyItem.title ?: "",
                code = currencyItem.code ?: "",
                symbol = currencyItem.symbol ?: "",
                rate = currencyItem.rate?.toDouble(),
                percentageOfPrincipal = currencyItem.percentageOfPrincipal?.toDouble(),
                isChecked = true
            )
        } else {
            currency = getCurrency()
        }
        // Orders in a currency other than "0" cannot use buy now pay later
        if (currencyItem?.currencyId?.contentEquals("0") == false) {
            // With a null currency id, contentEquals yields null, not false, so such orders keep
            // these rows at this point.
            with(requireView()) {
                viewBNPL.gone()
                cbBuyNowPayLater.gone()
                viewBNPLSomeAmount.gone()
                cbPaySomeAmount.gone()
            }
        }
        // The order matters: updateTotalPrice sets price and setupOptionsList captures the
        // currency symbol before the gateway response needs either. The two loads only start
        // requests, whose results arrive later on the main thread.
        updateTotalPrice()
        setupOptionsList()
        loadCustomerProfile()
        // Both loads call showProgress and each success callback hides it, so the spinner goes
        // away when the first of the two responses arrives.
        loadPaymentGateways()
        with(requireView()) {
            tvContinue?.setOnClickListener { onContinueClick(it) }
            ivQrCode.setOnClickListener { showQrCode(it) }
            // Each payment checkbox only sets paymentType and redraws all four boxes, so together
            // they behave like one radio group.
            cbPayNow.setOnClickListener { selectPayNow(it) }
            cbBuyNowPayLater.setOnClickListener { selectBuyNowPayLater(it) }
            cbPaySomeAmount.setOnClickListener { selectPaySomeAmount(it) }
            cbPayThirdParty.setOnClickListener { selectThirdParty(it) }
        }
        // A null customer info gives null here, which is not true, so the rows stay visible. Only
        // a stored doAllowBNPL that is not true hides them before the profile request answers, and
        // applyBnplVisibility may later show them again.
        if (getCustomerInfo()?.let { it.doAllowBNPL != true } == true) {
            with(requireView()) {
                viewBNPL.gone()
                cbBuyNowPayLater.gone()
                viewBNPLSomeAmount.gone()
                cbPaySomeAmount.gone()
            }
        }
    }

    private fun updateTotalPrice() {
        price = 0.0
        if (orderItem?.totalPrice?.isNotEmpty() == true) {
            price = orderItem?.totalPrice!!.toDouble()
        }

        // Formats with the device's default locale, so 1234.5 gives "1234.50" in English locales
        // but may use a comma as the decimal separator elsewhere.
        val formattedPrice = DecimalFormat("0.00").format(price)

        // When the order has a customerRecord, the symbol comes only from orderCurrency; otherwise
        // it comes from currency, with the string resource as a fallback.
        val currencySymbol =
            if (orderItem?.customerRecord != null) orderItem?.orderCurrency?.symbol ?: ""
            else currency?.symbol ?: getString(R.string.currency)

        // An empty symbol from either branch is replaced by the currency string resource. For
        // example, symbol "" and price 12.5 show as that resource followed by 12.50.
        val priceText = "${
            if (currencySymbol.isEmpty())
                getString(R.string.currency)
            else
                currencySymbol
        }$formattedPrice"

        requireView().tvTotalPrice.text = priceText

    }

    //#region "Payment Gateway"
    private fun setupOptionsList() {
        // Starts empty. onGatewaysLoaded later swaps the contents in through replaceItems, so the
        // adapter must exist before that response arrives.
        val items = ArrayList<AndroidPaymentGatewayItem>()
        // The currency symbol is copied into the adapter now, so a later change to currency does
        // not reach it.
        optionsAdapter =
            PaymentOptionsAdapter(items, currency?.symbol ?: "") { item ->
                selectedGateway = item
            }
        requireView().recyclerView.adapter = optionsAdapter
        requireView().recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity!!,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    // A single-choice list in which the selection lives in each item's isSelected flag rather than
    // in the adapter. Rows show the card fee and final deduction that onGatewaysLoaded wrote into
    // each item.
    class PaymentOptionsAdapter(
        val items: MutableList<AndroidPaymentGatewayItem>,
        private val currencySymbol: String,
        val listener: ((item: AndroidPaymentGatewayItem) -> Unit)
    ) : RecyclerView.Adapter<PaymentOptionsAdapter.PaymentOptionViewHolder>() {

        inner class PaymentOptionViewHolder(
            itemView: View
        ) :
            RecyclerView.ViewHolder(itemView) {
            val titleView: AppCompatTextView = itemView.findViewById(R.id.tvDisplayTitle)
            val subtitleView: AppCompatTextView = itemView.findViewById(R.id.tvSubTitle)
            val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)

            init {
                // A row click and a checkbox click take the same path, so tapping the checkbox
                // acts like tapping the row.
                itemView.setOnClickListener {
                    onItemClick(it)
                }

                checkBox.setOnClickListener {
                    onCheckClick(itemView)
                }
            }

            private fun onCheckClick(itemView: View) {
                // performClick runs the row's listener; the checkbox's own toggle is then
                // overwritten when notifyDataSetChanged rebinds it from isSelected.
                itemView.performClick()
            }

            private fun onItemClick(view: View) {
                val position = adapterPosition
                // NO_POSITION occurs while the list is being updated or the row is being removed;
                // returning avoids indexing items with -1.
                if (position == RecyclerView.NO_POSITION) return
                // Clearing every flag first keeps at most one item selected.
                deselectAll()
                val item = items[position]
                item.isSelected = true
                // The listener sets the fragment's selectedGateway. notifyDataSetChanged then
                // rebinds every row, so the previously checked box is cleared.
                listener.invoke(item)
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): PaymentOptionViewHolder {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.cell_payment_options_item, viewGroup, false)
            return PaymentOptionViewHolder(view)
        }

        override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
            // The checkbox state is always derived from isSelected, because recycled holders keep
            // the last checked value.
            val item = items[position]

            holder.titleView.text = item.displayTitle ?: ""
            holder.checkBox.isChecked = item.isSelected == true
            // A null cardFee counts as 0.0 and shows the no-extra-charge text. Otherwise two lines
            // are shown: symbol "$", cardFee 1.5 and finalTotalWithPayment 101.5 give "Card Fees:
            // $1.50" and "Final deduction: $101.50".
            if ((item.cardFee ?: 0.0) > 0.0) {
                val currencySymbolValue =
                    currencySymbol.ifEmpty { holder.itemView.context.getString(R.string.currency) }
                val cardFees = String.format("%.2f", item.cardFee)
                val deduction = String.format("%.2f", item.finalTotalWithPayment)
                holder.subtitleView.text =
                    "Card Fees: $currencySymbolValue$cardFees\nFinal deduction: $currencySymbolValue$deduction"
            } else {
                holder.subtitleView.text =
                    holder.itemView.context.getString(R.string.no_extra_charge)
            }
        }

        private fun deselectAll() {
            for (item in items) {
                item.isSelected = false
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun replaceItems(mList: List<AndroidPaymentGatewayItem>) {
            // The size is read before clearing so the removal notice covers exactly the old rows;
            // the insert notice then covers the new list, which may be empty.
            val size = items.size
            items.clear()
            notifyItemRangeRemoved(0, size)
            items.addAll(mList)
            notifyItemRangeInserted(0, items.size)
        }

    }

    //#endregion

    //#region Update UI
    private fun updatePaymentOptionUi() {
        with(requireView()) {
            // All four boxes are cleared before the box matching paymentType is checked, and
            // rlPayment is visible only for "1". An unknown code leaves every box unchecked and
            // rlPayment unchanged.
            cbPayNow.isChecked = false
            cbBuyNowPayLater.isChecked = false
            cbPaySomeAmount.isChecked = false
            cbPayThirdParty.isChecked = false
            when (paymentType) {
                "1" -> {
                    cbPayNow.isChecked = true
                    rlPayment.visible()
                }
                "2" -> {
                    cbBuyNowPayLater.isChecked = true
                    rlPayment.gone()
                }
                "3" -> {
                    cbPaySomeAmount.isChecked = true
                    rlPayment.gone()
                }
                "4" -> {
                    cbPayThirdParty.isChecked = true
                    rlPayment.gone()
                }
            }
        }
    }

    //#endregion

    //#region Menu Actions

    private fun showQrCode(view: View) {
        orderItem?.let {
            // Builds the QR dialog from the order's reference code; nothing happens when there is
            // no order.
            Logger.generateQRAsDialog(activity, it.referenceCode)
        }
    }

    private fun selectPayNow(view: View) {
        paymentType = "1"
        updatePaymentOptionUi()
    }

    private fun selectBuyNowPayLater(view: View) {
        paymentType = "2"
        updatePaymentOptionUi()
    }

    private fun selectPaySomeAmount(view: View) {
        paymentType = "3"
        updatePaymentOptionUi()
    }

    private fun selectThirdParty(view: View) {
        paymentType = "4"
        updatePaymentOptionUi()
    }

    //#endregion

    //#region "API"

    private fun loadCustomerProfile() {
        showProgress()
        // Without a stored token the profile is not requested, and the buy-now-pay-later,
        // pay-some-amount and third-party rows are all hidden, leaving pay now as the only choice.
        if (getCustomerInfo()?.token?.isNotEmpty() == true) {
            // The subscription goes into the base class's compositeDisposable. Results are
            // observed on the main thread because the callbacks change views.
            compositeDisposable.add(
                ApiClient.getClient(activity!!)
                    .create(DestmaApiService::class.java)
                    .getMyProfile(
                        "customer-my-info",
                        getCustomerInfo()?.token,
                        Utils.getAndroidID(activity)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rs: CustomerInfoRS? ->
                        onProfileLoaded(
                            rs
                        )
                    }, { error: Throwable ->
                        onProfileError(
                            error
                        )
                    })
            )
        } else {
            with(requireView()) {
                viewBNPL.gone()
                cbBuyNowPayLater.gone()
                viewBNPLSomeAmount.gone()
                cbPaySomeAmount.gone()
                viewThirdParty.gone()
                cbPayThirdParty.gone()
            }
        }
    }

    private fun onProfileError(error: Throwable) {
        hideProgress()
        error.printStackTrace()
    }

    private fun onProfileLoaded(rs: CustomerInfoRS?) {
        hideProgress()
        // records and userInfo are each applied if present. When both exist, userInfo is applied
        // last and decides the visibility.
        if (rs != null) {
            rs.records?.let { applyBnplVisibility(it) }
            rs.userInfo?.let { applyBnplVisibility(it) }
        }
    }

    // Unlike init, this can show the rows again: an allowed customer sees them when the order
    // currency id is "0" or null, and any other id hides them. The third-party rows are never
    // touched here.
    private fun applyBnplVisibility(user: CustomerInfo) {
        with(requireView()) {
            if (user.doAllowBNPL == true) {
                if (orderItem?.orderCurrency?.currencyId?.contentEquals("0") == false) {
                    viewBNPL.gone()
                    cbBuyNowPayLater.gone()
                    viewBNPLSomeAmount.gone()
                    cbPaySomeAmount.gone()
                } else {
                    viewBNPL.visible()
                    cbBuyNowPayLater.visible()
                    viewBNPLSomeAmount.visible()
                    cbPaySomeAmount.visible()
                }
            } else {
                viewBNPL.gone()
                cbBuyNowPayLater.gone()
                viewBNPLSomeAmount.gone()
                cbPaySomeAmount.gone()
            }
        }
    }

    // The request can be sent before the profile reply arrives. currency?.currencyId goes out as
    // null when there is no currency.
    private fun loadPaymentGateways() {
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!)
                .create(MarketApiService::class.java)
                .getPaymentGatewayList(
                    "sp_payment_gateway-list",
                    "Android",
                    getCustomerInfo()?.token ?: "",
                    Utils.getDeviceToken(activity!!),
                    currency?.currencyId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rs: PaymentGatewayListRS? ->
                    onGatewaysLoaded(
                        rs
                    )
                }, { error: Throwable ->
                    onGatewaysError(
                        error
                    )
                })
        )
    }

    private fun onGatewaysError(error: Throwable) {
        showRequestError(error)
    }

    /**
     * A request that fails hides the progress and shows its error, with an OK to close it.
     */
    private fun showRequestError(error: Throwable) {
        error.printStackTrace()
        hideProgress()
        // Falls back to toString() when localizedMessage is null, so the dialog never receives a
        // null message.
        activity?.showDialog(
            error.localizedMessage ?: error.toString(),
            getString(R.string.ok),
            { dialog, _ -> dialog.dismiss() }
        )
    }

    private fun onGatewaysLoaded(rs: PaymentGatewayListRS?) {
        hideProgress()
        // A null response changes nothing; a null or empty records list clears the adapter.
        if (rs != null) {
            if (rs.records?.isNotEmpty() == true) {
                // gateways is replaced only by a non-empty list, so otherwise submitOrder keeps
                // searching the previous list.
                gateways = rs.records
                try {
                    for (item in gateways ?: emptyList()) {
                        // Card fee: percentage of the price plus a fixed amount
                        val percentage =
                            if (item.paymentGatewayId?.contentEquals("3") == false && currency?.currencyId.isNullOrEmpty()
                                    .not()
                            ) currency?.percentageOfPrincipal ?: 1.0 else {
                                item.percentageOfPrincipal ?: 1.0
                            }
                        // For example, price 200.0, percentage 1.5 and fixedAmount 50.0 give 1.5 ×
                        // 200 / 100 + 50 = 53.0 as cardFee and a finalTotalWithPayment of 253.0. A
                        // null fixedAmount adds 1.0.
                        val result = percentage.times(price) / 100 + (item.fixedAmount ?: 1.0)
                        val decimal = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
                        item.cardFee = result
                        item.finalTotalWithPayment =
                            decimal.format(price + result).toDouble()
                    }
                    // The items were changed in place, so the list passed to the adapter already
                    // carries the fees.
                    optionsAdapter?.replaceItems(gateways ?: emptyList())

                } catch (exception: Exception) {
                    // If an exception is thrown partway through the loop, the list is still shown:
                    // items already processed keep their computed fees, and the rest keep the
                    // values from the server.
                    exception.printStackTrace()
                    optionsAdapter?.replaceItems(rs.records ?: emptyList())
                }

            } else {
                optionsAdapter?.replaceItems(ArrayList())
            }
        }

    }

    private fun onContinueClick(view: View) {
        // Buy now pay later is read from the checkbox rather than paymentType, and it submits at
        // once, with no gateway check and no confirmation dialog.
        if (requireView().cbBuyNowPayLater.isChecked) {
            submitOrder()
        } else if (paymentType == "4") {
            // Stays "" when no translated common message is available.
            var message = ""
            TranslationManager.getCommonMessage()?.let {
                message = it.productSettingsRecord?.friendWillPayInfoMessage ?: ""
            }

            activity?.showDialog(
                message,
                getString(R.string.strContinue),
                { dialog, _ ->
                    dialog.dismiss()
                    submitOrder()
                },
                getString(R.string.cancel),
                { dialog, _ ->
                    dialog.dismiss()
                }
            )
            return
        } else if (selectedGateway != null) {
            // Every other type continues only once a gateway has been picked in the list, and
            // shows its transferToPGNote for confirmation before submitting.
            activity?.showDialog(
                selectedGateway?.transferToPGNote ?: "",
                getString(R.string.strContinue),
                { dialog, _ ->
                    dialog.dismiss()
                    submitOrder()
                }, getString(R.string.cancel),
                { dialog, _ ->
                    dialog.dismiss()
                }
            )
        } else {
            // No gateway has been picked, so the user is asked to choose a payment and nothing is
            // sent.
            activity?.showDialog(
                getString(R.string.select_payment),
                getString(R.string.ok),
                { dialog, _ -> dialog.dismiss() }
            )
        }

    }

    private fun submitOrder() {
        showProgress()
        Logger.d("Price", "Price: $price")
        Logger.d("Price", "Final Price: " + selectedGateway?.finalTotalWithPayment)

        if (requireView().cbBuyNowPayLater.isChecked) {
            run {
                // For buy now pay later, the gateway becomes the first one with id "3" or a title
                // containing "Bank Transfer". If none matches, the previous selection, possibly
                // null, stays.
                gateways?.firstOrNull { it.paymentGatewayId == "3" || it.displayTitle?.contains("Bank Transfer") == true }
                    ?.let { selectedGateway = it }
            }
        }

        // toString() on a null receiver gives "null", so a missing order id, total or gateway id
        // is sent as that text.
        compositeDisposable.add(
            ApiClient.getClient(activity!!)
                .create(MarketApiService::class.java)
                .addOrderStep3(
                    "bf-order-submit-step-3",
                    orderItem?.sPOrderId.toString(),
                    paymentType,
                    selectedGateway?.finalTotalWithPayment.toString(),
                    selectedGateway?.paymentGatewayId.toString(),
                    getCustomerInfo()?.token ?: "",
                    Utils.getDeviceToken(activity!!)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { rs: AddOrderItemRS? ->
                        handleOrderSubmitResponse(rs)
                    },
                    { error: Throwable ->
                        onOrderSubmitError(error)
                    }
                )
        )
    }

    // A null response only hides the progress.
    private fun handleOrderSubmitResponse(rs: AddOrderItemRS?) {
        hideProgress()
        if (rs != null) {
            if (rs.status == true) {
                // The cart is cleared at once, and the host activity, cast to SlidingContent,
                // opens its listing with the returned record under the OrderItem key and code 142.
                if (requireView().cbPayThirdParty.isChecked) {
                    // for friend will pay
                    MyApplication.clearCart()
                    (activity as SlidingContent).updateCartBadge()
                    val bundle = Bundle()
                    bundle.putParcelable(OrderItem::class.java.simpleName, rs.record)
                    (activity as SlidingContent).OpenCompanyListing(bundle, 142)
                } else {
                    // contentEquals on a null id gives null, and null != false is true. So no
                    // gateway, a gateway without an id or gateway id "3" shows the server message
                    // and finishes here; every other gateway id goes to Rave.
                    if (selectedGateway?.paymentGatewayId?.contentEquals("3") != false) {
                        activity?.showDialog(
                            rs.message ?: "",
                            getString(R.string.ok),
                            { dialog, _ ->
                                dialog.dismiss()
                                // Here the cart is cleared only after the user taps OK.
                                MyApplication.clearCart()
                                (activity as SlidingContent).updateCartBadge()
                                (activity as SlidingContent).open_bottom_menu_home_afterPayment(
                                    rs.record
                                )
                            })
                    } else {
                        // The cart is not cleared on this path; that happens in
                        // showPaymentVerifiedDialog once verification returns status true.
                        startRavePayment()
                    }
                }
            } else {
                activity?.showDialog(
                    rs.message ?: "",
                    getString(R.string.ok),
                    { dialog1, _ -> dialog1.dismiss() }
                )
            }
        }
    }

    private fun startRavePayment() {
        // The phone number is sent as Rave's email when no email is stored.
        var email = getCustomerInfo()?.email ?: ""
        if (email.isEmpty()) {
            email = getCustomerInfo()?.phone ?: ""
        }
        // The gateway's final total, card fee included, takes precedence; the bare price is used
        // only when no gateway is selected.
        val orderPrice = (if (selectedGateway != null) selectedGateway?.finalTotalWithPayment else price)!!
        // "NGN" is used when there is no currency object; a currency whose code is "" passes ""
        // on.
        val orderCurrency = if (currency == null) "NGN" else currency?.code ?: ""

        Logger.d("FlutterWave", "setPublicKey : ${selectedGateway?.publicKey ?: ""}")
        // The encryption key is logged only as masked or empty, never in full.
        Logger.d(
            "FlutterWave",
            "setEncryptionKey : ${if (selectedGateway?.encryptionKey.isNullOrEmpty()) "" else "****"}"
        )

        // Only card, UK and francophone mobile money payments are offered
        RavePayManager(this)
            .setAmount(orderPrice)
            .setCurrency(orderCurrency)
            .setEmail(email)
            .setPublicKey(selectedGateway?.publicKey ?: "")
            .setEncryptionKey(selectedGateway?.encryptionKey ?: "")
            .setTxRef(orderItem?.referenceCode)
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

    private fun onOrderSubmitError(error: Throwable) {
        showRequestError(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, and Rave results without data, go to the superclass.
        if (requestCode == RaveConstants.RAVE_REQUEST_CODE && data != null) {
            val message = data.getStringExtra("response")
            Logger.d("Payment", "Payment response : $message")
            // Only success triggers server verification; error and cancel show a short toast with
            // the raw response text.
            if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                verifyPayment()
            } else if (resultCode == RavePayActivity.RESULT_ERROR) {
                Toast.makeText(activity, "Error " + message, Toast.LENGTH_SHORT).show()
            } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
                Toast.makeText(activity, "CANCELLED " + message, Toast.LENGTH_SHORT).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun verifyPayment() {
        // The order is verified by its id only; the amount is not sent again.
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!)
                .create(MarketApiService::class.java)
                .verifyPayment(
                    "bf-order-verify",
                    orderItem?.sPOrderId.toString(),
                    getCustomerInfo()?.token ?: "",
                    Utils.getDeviceToken(activity!!)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { rs: AddOrderItemRS? ->
                        showPaymentVerifiedDialog(rs)
                    },
                    { error: Throwable ->
                        onVerifyError(error)
                    }
                )
        )
    }

    private fun onVerifyError(error: Throwable) {
        showRequestError(error)
    }

    private fun showPaymentVerifiedDialog(rs: AddOrderItemRS?) {
        hideProgress()
        // A null reply only hides the progress.
        rs?.let {
            val alertDialogBuilder =
                AlertDialog.Builder(activity!!, R.style.ThemeDialogCustom)
            alertDialogBuilder.setTitle(getString(R.string.app_name))
            alertDialogBuilder.setMessage(it.message)
            alertDialogBuilder.setPositiveButton(
                getString(R.string.lbl_ok)
            ) { dialog, _ ->
                dialog.dismiss()
                // Every reply shows its message. The cart is cleared and the home screen opened
                // only when status is true and the user taps OK.
                if (rs.status == true) {
                    MyApplication.clearCart()
                    (activity as SlidingContent).updateCartBadge()
                    (activity as SlidingContent).open_bottom_menu_home_afterPayment(
                        rs.record
                    )
                }
            }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }

    }

    //#endregion
    fun showProgress() {
        // requireView() throws IllegalStateException once the view is gone, so this is valid only
        // while the fragment's view exists.
        requireView().progress.visible()
    }

    fun hideProgress() {
        requireView().progress.gone()
    }

}
