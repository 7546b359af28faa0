/*
 * Lists pending-payment orders and submits every listed order for payment. After the view exists,
 * init wires three text buttons, installs the adapter and clicks "All", which sets orderStatus and
 * calls loadPendingOrders. The RxJava request runs on the io scheduler, and handleListResponse
 * then refills the adapter and switches between the content and empty-state views on the main
 * thread. Continue posts each listed order's SPOrderId to the submit endpoint; on success the
 * returned record goes to the host activity. Both requests are added to compositeDisposable, and
 * the progress bar stays visible until a response or an error arrives.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.PendingPaymentOrderItem
import com.rennonex.android.reportit.model.PendingPaymentOrderItemRS
import com.rennonex.android.reportit.model.PendingPaymentOrderListRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Common
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject

class PendingPaymentOrdersFragment : BaseFragmentDestma() {
    private var adapter: PendingOrderAdapter? = null
    private var lastResponse: PendingPaymentOrderListRS? = null
    // List filter: "" for all orders, "1" for previous months only
    private var orderStatus = ""

    /**
     * Sends every item now in the adapter, not a user selection. With no adapter or an empty list
     * the body is {"Records":[]}.
     */
    private fun submitPendingOrder() {
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                .generatePendingPaymentOrderStep2(
                    "sp_pending_payment_order-submit",
                    buildOrderJson(adapter?.items ?: emptyList()),
                    customerInfo?.token ?: "",
                    Utils.getDeviceToken(activity)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    this@PendingPaymentOrdersFragment.handleSubmitResponse(result)
                }) {
                    this@PendingPaymentOrdersFragment.handleSubmitError(it)
                }
        )
    }

    private fun handleSubmitResponse(result: PendingPaymentOrderItemRS?) {
        hideProgress()
        // A response that arrives after the view is destroyed is dropped apart from hiding
        // progress, since the view lookups need a live view.
        view?.let {
            when {
                // The record is parcelled under the simple class name of PendingPaymentOrderItem,
                // so the receiver must read it with that key. The cast requires the host activity
                // to be a SlidingContent.
                result?.isSuccess == true -> {
                    val bundle = Bundle()
                    bundle.putParcelable(PendingPaymentOrderItem::class.java.simpleName, result.record)
                    (activity as SlidingContent).OpenCompanyListing(bundle, 123)
                }
                // A non-null result that is not a success shows the server message in a one-button
                // dialog. A null result only hides the progress bar.
                result != null -> {
                    activity?.showDialog(result.message ?: "", getString(R.string.ok)) { di, which ->
                        di.dismiss()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Submit errors are only logged; nothing is shown to the user.
     */
    private fun handleSubmitError(e: Throwable) {
        e.printStackTrace()
        hideProgress()
    }

    /**
     * orderStatus is sent as it stands, so callers set it first, as both filter handlers do.
     */
    private fun loadPendingOrders() {
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                .getPendingPaymentOrderList(
                    "sp_pending_payment_order-init-list",
                    orderStatus,
                    customerInfo?.token ?: "",
                    Utils.getDeviceToken(activity!!)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    this@PendingPaymentOrdersFragment.handleListResponse(result)
                }) {
                    this@PendingPaymentOrdersFragment.handleListError(it)
                }
        )
    }

    private fun handleListResponse(result: PendingPaymentOrderListRS?) {
        hideProgress()
        view?.let {
            if (result != null) {
                lastResponse = result
                // Only a response whose status is true replaces the list. Otherwise the previous
                // items remain, and the empty check below runs against them.
                if (result.status == true) {
                    adapter?.updateItems(result.record ?: emptyList())
                    visible(requireView().findViewById(ViewIds.llContent))
                    requireView().findViewById<TextView>(ViewIds.tvOrderAmount).text = result.pendingAmountRecord?.TotalPendingAmountFormatted ?: ""
                }
                when {
                    // Example: a true response with no records empties the adapter, so the no-data
                    // text is shown and llContent is hidden again right after being made visible
                    // above. With a null adapter this comparison is false and the content branch
                    // runs.
                    adapter?.items?.isEmpty() == true -> {
                        visible(requireView().findViewById(ViewIds.txtNoData) as AppCompatTextView)
                        gone(requireView().findViewById(ViewIds.llContent))
                        gone(requireView().findViewById(ViewIds.scrollView))
                    }
                    else -> {
                        gone(requireView().findViewById(ViewIds.txtNoData) as AppCompatTextView)
                        visible(requireView().findViewById(ViewIds.llContent))
                        visible(requireView().findViewById(ViewIds.scrollView))
                    }
                }
            }
        }
    }

    /**
     * List errors are only logged, and the list keeps whatever it showed before.
     */
    private fun handleListError(e: Throwable) {
        e.printStackTrace()
        hideProgress()
    }

    /**
     * Example: two orders with SPOrderIds 7 and 9 give
     * {"Records":[{"SPOrderId":7},{"SPOrderId":9}]}.
     */
    private fun buildOrderJson(orders: List<OrderItem>): String {
        val root = JSONObject()
        val array = JSONArray()
        for (order in orders) {
            val obj = JSONObject()
            obj.put("SPOrderId", order.sPOrderId)
            array.put(obj)
        }
        root.put("Records", array)
        return root.toString()
    }

    private fun showProgress() {
        // The view? lookup turns calls from late callbacks, after the view is gone, into no-ops.
        view?.findViewById<ProgressBar>(ViewIds.progress)?.let {
            visible(it)
        }
    }

    private fun hideProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progress)?.let {
            gone(it)
        }
    }

    private fun onAllClicked(view: View) {
        orderStatus = ""

        // After either filter handler exactly one of the two filter views is selected, marking
        // which filter is active.
        requireView().findViewById<AppCompatTextView>(ViewIds.tvAll).isSelected = true
        requireView().findViewById<AppCompatTextView>(ViewIds.tvPreviousMonths).isSelected = false

        loadPendingOrders()
    }

    private fun onPreviousMonthsClicked(view: View) {
        orderStatus = "1"

        requireView().findViewById<AppCompatTextView>(ViewIds.tvAll).isSelected = false
        requireView().findViewById<AppCompatTextView>(ViewIds.tvPreviousMonths).isSelected = true

        loadPendingOrders()
    }

    private fun onContinueClicked(view: View) {
        submitPendingOrder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pending_payment_orders, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()
    }

    private fun init() {
        requireView().findViewById<AppCompatTextView>(ViewIds.tvAll).setOnClickListener { onAllClicked(it) }
        requireView().findViewById<AppCompatTextView>(ViewIds.tvPreviousMonths).setOnClickListener { onPreviousMonthsClicked(it) }
        requireView().findViewById<AppCompatTextView>(ViewIds.tvContinue).setOnClickListener { onContinueClicked(it) }

        // The adapter must exist before the click below, because that click starts the first load,
        // whose response fills the adapter.
        setupRecyclerView()

        // performClick goes through onAllClicked, so the first load uses the "" filter and marks
        // "All" selected.
        requireView().findViewById<AppCompatTextView>(ViewIds.tvAll).performClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        adapter = PendingOrderAdapter(mutableListOf()) { item ->

        }

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
    }

    /**
     * The adapter keeps the list it is given and changes it in place through updateItems.
     * submitPendingOrder reads this same list.
     */
    class PendingOrderAdapter(
        val items: MutableList<OrderItem>,
        val listener: (OrderItem) -> Unit)
        : RecyclerView.Adapter<PendingOrderAdapter.OrderViewHolder>() {

        inner class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val orderNumberView: AppCompatTextView = view.findViewById(ViewIds.tvOrderNumber)
            val statusView: AppCompatTextView = view.findViewById(ViewIds.tvOrderStatus)
            val amountView: AppCompatTextView = view.findViewById(ViewIds.tvOrderAmount)
            val productsView: AppCompatTextView = view.findViewById(ViewIds.tvProducts)
            val dateView: AppCompatTextView = view.findViewById(ViewIds.tvOrderDate)
            init {
                view.setOnClickListener(this::onItemClick)
            }

            private fun onItemClick(view: View) {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the holder is being removed or before
                // layout, so such clicks are ignored instead of indexing the list.
                if (position == RecyclerView.NO_POSITION) return
                listener(items[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_pending_order, parent, false)
            return OrderViewHolder(view)
        }

        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val item = items[position]

            // A null referenceCode shows as "#", and null productRecords shows as "0 Products".
            holder.orderNumberView.text = "#" + (item.referenceCode ?: "")
            holder.statusView.text = item.statusRecord?.title ?: ""
            holder.amountView.text = item.productTotalAmountFormatted ?: ""
            holder.productsView.text = "${item.productRecords?.size ?: 0} Products"
            holder.dateView.text = Common.convert_REPORTS(item.entryDateTime)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Removal and insertion are reported separately around the list change. Example: 3 old
         * items and 5 new ones give notifyItemRangeRemoved(0, 3) and then
         * notifyItemRangeInserted(0, 5).
         */
        fun updateItems(mList: List<OrderItem>) {
            val count = this.items.size
            this.items.clear()
            notifyItemRangeRemoved(0, count)
            this.items.addAll(mList)
            notifyItemRangeInserted(0, this.items.size)
        }
    }
}
