/*
 * Lets the user choose the currency for an order and submits that choice. init reads the order and
 * collection center from the arguments, then builds the list and starts loading currencies. It
 * picks the starting currency from the order's own currency, else a stored preference, else the
 * default Naira. A header checkbox stands for the default currency and a RecyclerView lists the
 * fetched ones; both write to the shared selectedCurrency. Only one of them is shown as selected
 * at a time. submitOrder sends the chosen currency id and passes the returned order on to the next
 * screen.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rennonex.android.TranslationManager
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.CollectionCenterItem
import com.rennonex.android.reportit.model.Currency
import com.rennonex.android.reportit.model.OrderCurrency
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.PreferenceConnector
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_order_select_currency.*

class SelectCurrencyFragment : BaseFragmentDestma() {

    private var orderItem: OrderItem? = null
    private var collectionCenter: CollectionCenterItem? = null
    private var adapter: CurrencyAdapter? = null
    private var selectedCurrency: Currency? = null
    // Default currency with id "0", which submitOrder checks for. It is rebuilt in init so that
    // its percentage of principal comes from the translated payment-gateway settings.
    private var defaultCurrency = Currency(
        "0",
        "Naira",
        "NGN",
        "₦",
        1.0,
        1.0,
        isChecked = true
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_order_select_currency, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    // The callback updates selectedCurrency only when a selection already exists and its id
    // differs from the tapped one. If selectedCurrency is null, the comparison gives null, which
    // is not false, so nothing changes.
    private fun setupCurrencyList() {
        adapter = CurrencyAdapter(arrayListOf()) { currency ->
            // Picking a currency other than the current one unchecks the default currency
            if (selectedCurrency?.currencyId?.contentEquals(currency.currencyId ?: "") == false) {
                checkbox.isChecked = false
                selectedCurrency = currency
            }

        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
    }

    private fun loadCurrencies() {
        showProgress()
        // The result is observed on the main thread, so this callback runs after init has
        // returned. By then init has set selectedCurrency, which is used below to pre-check the
        // matching row.
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                .getCurrencyList("sp_currency-list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The view may be gone by the time the response arrives. Touching the
                    // synthetic views then would fail, so all UI work is skipped.
                    if (view != null) {
                        hideProgress()
                        it?.let { rs ->
                            selectedCurrency?.let { cr ->
                                rs.records?.forEach { currency ->
                                    (currency.currencyId?.contentEquals(cr.currencyId ?: ""))?.let { isEqual ->
                                        if (isEqual) {
                                            currency.isChecked = true
                                        }
                                    }
                                }
                            }
                            // Records that come back as null show an empty list rather than
                            // leaving the old rows in place.
                            adapter?.replaceCurrencies(rs.records ?: emptyList())
                        }
                    }

                }, {
                    // Failures only log the stack trace; the list stays empty and no message is
                    // shown.
                    hideProgress()
                    it.printStackTrace()
                })
        )
    }

    private fun init() {
        // Argument keys are the simple class names. The caller must use the same keys for these
        // values to be found.
        if (arguments?.containsKey(CollectionCenterItem::class.java.simpleName) == true){
            collectionCenter = arguments?.getParcelable(CollectionCenterItem::class.java.simpleName)
        }
        if (arguments?.containsKey(OrderItem::class.java.simpleName) == true) {
            orderItem = arguments?.getParcelable(OrderItem::class.java.simpleName)
            tvOrderNumber.text = "#" + orderItem?.referenceCode
        }

        // Order matters here: the adapter must exist before loadCurrencies can deliver records
        // into it.
        setupToolbar()
        setupCurrencyList()
        loadCurrencies()

        val message = TranslationManager.getCommonMessage()
        defaultCurrency = Currency(
            "0",
            "Naira",
            "NGN",
            "₦",
            1.0,
            message.androidPaymentGateway?.percentageOfPrincipal ?: 1.0,
            isChecked = true
        )

        // The stored preference holds a Currency as JSON. If its code matches the default ("NGN"),
        // its own title is shown with the checkbox checked. Otherwise the default title is shown
        // and the checkbox is unchecked, while selectedCurrency still holds the stored currency.
        val strCurrency = PreferenceConnector.readString(activity!!, "pref_currency", "")
        if (strCurrency.isNotEmpty()) {
            val currency = Gson().fromJson(strCurrency, Currency::class.java)
            selectedCurrency = currency
            currency?.let { cr ->
                if (defaultCurrency.code.contentEquals(cr.code ?: "")){
                    tvTitle.text = cr.getFullTitle()
                    checkbox.isChecked = true
                }else{
                    tvTitle.text = defaultCurrency.getFullTitle()
                    checkbox.isChecked = false
                }
            }
        }else {
            // With no stored preference, this builds the same currency as defaultCurrency but as a
            // separate object. Its percentage falls back to 1.0 when the gateway settings are
            // absent.
            selectedCurrency = Currency(
                "0",
                "Naira",
                "NGN",
                "₦",
                1.0,
                message.let {
                    if (it.androidPaymentGateway != null){
                        it.androidPaymentGateway?.percentageOfPrincipal!!
                    }else {
                        1.0
                    }
                    },
                isChecked = true
            )
            tvTitle.text = selectedCurrency?.getFullTitle()
            checkbox.isChecked = true
        }

        // A currency already saved on the order replaces whatever the preference gave. Rate and
        // percentage are converted to doubles. The checkbox is checked only when the order's
        // currency id equals the default's "0".
        orderItem?.orderCurrency?.let {
            val currency = Currency(
                it.currencyId ?: "",
                it.title ?: "",
                it.code ?: "",
                it.symbol ?: "",
                it.rate?.toDouble(),
                it.percentageOfPrincipal?.toDouble(),
                isChecked = true)

            selectedCurrency = currency

            checkbox.isChecked = selectedCurrency?.currencyId?.contentEquals(defaultCurrency.currencyId ?: "") ?: false
        }

        // Only a click that leaves the box checked acts: it clears every row and redraws the list.
        // Unchecking the box does nothing, so selectedCurrency keeps its old value.
        checkbox.setOnClickListener {
            if (checkbox.isChecked) {
                adapter?.clearSelection()
                adapter?.notifyDataSetChanged()
                selectedCurrency = defaultCurrency
            }
        }

        ivQrCode.setOnClickListener {
            orderItem?.let {
                Logger.generateQRAsDialog(activity, it.referenceCode)
            }
        }

        tvContinue.setOnClickListener {
            submitOrder()
        }
    }

    private fun setupToolbar() {
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener { activity?.onBackPressed() }
    }

    // Sends the order id, the selected currency id, the customer token and the device token. If
    // selectedCurrency is null, an empty id is sent.
    private fun submitOrder() {
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                .addOrderStep30(
                    "sp_order-submit-step-3_0",
                    orderItem?.sPOrderId.toString(),
                    selectedCurrency?.currencyId ?: "",
                    customerInfo?.token ?: "",
                    Utils.getDeviceToken(activity!!)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rs ->
                    hideProgress()
                    rs?.let {
                        val isSuccess = it.status == true
                        if (isSuccess) {
                            val orderItem = rs.record
                            // When the default currency (id "0") was chosen, the returned record
                            // gets an OrderCurrency built from defaultCurrency, with rate and
                            // percentage stored as strings. The next screen therefore always
                            // receives a currency on the order.
                            if (selectedCurrency?.currencyId?.contentEquals("0") == true && orderItem != null) {
                                orderItem.orderCurrency = OrderCurrency(
                                    defaultCurrency.currencyId ?: "",
                                    defaultCurrency.title?: "",
                                    defaultCurrency.code ?: "",
                                    defaultCurrency.symbol ?: "",
                                    defaultCurrency.rate?.toString(),
                                    defaultCurrency.percentageOfPrincipal?.toString()
                                )
                            }
                            val bundle = Bundle()
                            bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
                            bundle.putParcelable(CollectionCenterItem::class.java.simpleName, collectionCenter)
                            (activity as SlidingContent).OpenCompanyListing(bundle, 110)
                        }else {
                            // A status that is not true shows the server's message. A null
                            // response shows nothing and leaves the screen as it is.
                            activity?.showDialog(it.message ?: "", getString(R.string.ok), { d, _ -> d.dismiss() })
                        }
                    }
                }, {
                    it.printStackTrace()
                    hideProgress()
                    activity?.showDialog(it.message ?: "", getString(R.string.ok), { d, _ -> d.dismiss() })
                })
        )
    }

    fun showProgress() {
        progress?.visible()
    }

    fun hideProgress() {
        progress?.gone()
    }

    // Each Currency carries its own isChecked flag, and onBindViewHolder reflects it. Selection
    // state therefore lives in the list items, not in the adapter.
    private inner class CurrencyAdapter(
        val currencies: MutableList<Currency>,
        val onSelected: (Currency) -> Unit
    ) : RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder>() {

        override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
            val currency = currencies[position]
            holder.titleView.text = currency.getFullTitle()
            holder.subTitleView.text = currency.getSubTitle()
            holder.checkBox.isChecked = currency.isChecked
        }

        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int) = CurrencyViewHolder(
            LayoutInflater.from(viewGrounp.context).inflate(R.layout.cell_currency_item, viewGrounp, false))

        /**
         * Notifies the removal of the old range before the insertion of the new one. For example,
         * 3 old rows and 5 new ones give removed(0, 3) and then inserted(0, 5).
         */
        fun replaceCurrencies(mList: List<Currency>) {
            val size = currencies.size
            currencies.clear()
            notifyItemRangeRemoved(0, size)
            currencies.addAll(mList)
            notifyItemRangeInserted(0, currencies.size)
        }

        /**
         * Changes only the flags and sends no notification, so every caller must refresh the list
         * itself.
         */
        fun clearSelection() {
            currencies.forEach { it.isChecked = false }
        }

        override fun getItemCount() = currencies.size

        inner class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
            val subTitleView: AppCompatTextView = itemView.findViewById(R.id.tvSubTitle)
            val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)

            /**
             * A row click clears all flags and checks the tapped currency. It then calls
             * onSelected before redrawing the whole list, so the header checkbox and
             * selectedCurrency update in the same pass.
             */
            init {
                itemView.setOnClickListener {
                    // The position is NO_POSITION while the row is being removed or rebound.
                    // Indexing currencies with it would throw, so the click is ignored.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val currency = currencies[adapterPosition]
                    clearSelection()
                    currency.isChecked = true
                    onSelected(currency)
                    notifyDataSetChanged()
                }

                // The row checkbox forwards its click to the row, so both routes share one
                // selection path.
                checkBox.setOnClickListener {
                    itemView.performClick()
                }
            }
        }
    }
}
