/*
 * Shows a paged list of orders fetched through MarketApiService, filtered by the status and date
 * passed in the fragment arguments. init runs from onActivityCreated, after the view exists; it
 * builds the adapter and the scroll listener, then loads page 1. Each later page is requested when
 * scrolling nears the end: page is incremented and loadOrders is called. The success or error
 * handler then replaces or appends rows, toggles the empty message and pagination spinner, and
 * clears isLoading. The shared flags isLoading and hasMorePages block new scroll requests while
 * one is running and stop paging after a short page.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.OrderListRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Common
import com.rennonex.android.utils.EndlessPaginationScrollListener
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderHistoryFragment6 : BaseFragmentDestma() {

    /**
     * One-based page index, sent as a string; it is stepped back after a failed page so that page
     * is requested again.
     */
    private var page: Int = 1
    private var orderStatus: String = ""
    /**
     * A null date is sent as an empty string.
     */
    private var orderDate: String? = ""

    private var isLoading = false
    private var hasMorePages = false
    private var adapter: OrderAdapter? = null

    private fun init() {
        arguments?.let {
            if (it.containsKey("order_status")) {
                orderStatus = it.getString("order_status") ?: ""
            }
        }
        if (arguments?.containsKey("OrderDate") == true)
            orderDate = arguments?.getString("OrderDate")

        page = 1
        setupRecycler()
        loadOrders()
    }

    private fun loadOrders() {
        // Skipping here when the activity is absent or finishing keeps the activity!! below from
        // throwing.
        if (activity == null || activity?.isFinishing == true) return
        isLoading = true
        showProgress()

        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                .getDeliveryBoyOrderList(
                    "sp_order-list-adv",
                    page.toString(),
                    "10",
                    orderStatus,
                    customerInfo?.token.toString(),
                    Utils.getDeviceToken(activity),
                    orderDate ?: ""
                    , "2"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onOrdersLoaded(it)
                    },
                    {
                        onLoadError(it)
                    }
                )
        )
    }

    class OrderAdapter(
        val list: MutableList<OrderItem>,
        val listener: (OrderItem) -> Unit
    ) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

        inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val orderNumber: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderNumber)
            val orderStatus: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderStatus)
            val orderPrice: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderPrice)
            val orderProducts: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderProducts)
            val orderDate: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderDate)

            init {
                itemView.setOnClickListener { onItemClick(it) }
            }

            private fun onItemClick(view: View) {
                // A holder that is being removed or rebound has no position, and indexing the list
                // with it would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return
                listener(list[adapterPosition])
            }
        }

        /**
         * The old rows are removed and reported before the new ones are inserted, so the notified
         * counts match the list. For example, with 10 old and 4 new rows, positions 0 to 9 are
         * removed and positions 0 to 3 are inserted.
         */
        fun replaceItems(mList: List<OrderItem>) {
            val size = list.size
            list.clear()
            notifyItemRangeRemoved(0, size)

            list.addAll(mList)
            notifyItemRangeInserted(0, list.size)
        }

        fun appendItems(mList: List<OrderItem>) {
            val size = list.size
            list.addAll(mList)
            // Insertion starts at the old size: with 10 rows and 10 new ones, positions 10 to 19
            // are reported.
            notifyItemRangeInserted(size, mList.size)
        }

        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): OrderViewHolder {
            val view = LayoutInflater.from(viewGrounp.context)
                .inflate(R.layout.cell_orders_item, viewGrounp, false)
            return OrderViewHolder(view)
        }

        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val item = list[position]

            holder.orderNumber.text = "#${item.referenceCode ?: ""}"
            holder.orderStatus.text = item.statusRecord?.title ?: ""
            holder.orderPrice.text = item.totalPriceFormatted ?: ""
            // A null product list shows as "0 Products".
            holder.orderProducts.text = "${item.productRecords?.size ?: 0} Products"

            //formatting date
            holder.orderDate.text = Common.convert_REPORTS(item.entryDateTime)
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    private fun onOrdersLoaded(rs: OrderListRS?) {
        // Nothing is updated if the view is already gone, because hideProgress and
        // updateEmptyState call requireView, which throws without a view.
        if (view == null) return

        hideProgress()
        if (rs?.status == true) {
            // A response with 10 records sets this true, so the next scroll asks for page + 1. One
            // with 5 records sets it false, and requestNewPage then returns without loading.
            hasMorePages = (rs.record?.size ?: 0) >= 9

            // Page 1 replaces the list rather than appending, so a reload starts from a clean
            // list.
            if (page == 1) {
                adapter?.replaceItems(rs.record ?: emptyList())
            } else {
                adapter?.appendItems(rs.record ?: emptyList())
            }

            updateEmptyState()
        }
        // Cleared whatever the status, so later scrolls are not blocked; a page that failed is
        // asked again.
        if (rs?.status != true && page > 1) page--
        isLoading = false
    }

    private fun onLoadError(err: Throwable) {
        err.printStackTrace()
        // The failed page is requested again on the next scroll.
        if (page > 1) page--
        hideProgress()
        isLoading = false
    }

    private fun hideProgress() {
        requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).gone()
    }

    private fun setupRecycler() {
        // Tapping a row puts the OrderItem into a bundle as a Parcelable, keyed by its class's
        // simple name, and hands it with 107 to the host activity. The cast throws if the host is
        // not a SlidingContent.
        adapter = OrderAdapter(arrayListOf()) {
            val bundle = Bundle()
            bundle.putParcelable(OrderItem::class.java.simpleName, it)
            (activity as SlidingContent)
                .OpenCompanyListing(bundle, 107)
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        // pagination
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(
            object : EndlessPaginationScrollListener() {
                override fun requestNewPage() {
                    super.requestNewPage()

                    // This guard keeps a second request from starting while one is running, and
                    // stops paging after a short page.
                    if (isLoading || !hasMorePages) return

                    page++
                    loadOrders()
                }
            }
        )
    }

    private fun showProgress() {
        requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).visible()
    }

    private fun updateEmptyState() {
        // With no adapter this evaluates to false, so the list stays visible rather than the empty
        // message.
        val isEmpty = adapter?.list?.isEmpty() == true
        if (isEmpty) {
            requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData).visible()
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).gone()
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData).gone()
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visible()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_order_history, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here and not in onCreateView, because its requireView calls need the view that
        // onCreateView has already returned.
        init()
    }
}
