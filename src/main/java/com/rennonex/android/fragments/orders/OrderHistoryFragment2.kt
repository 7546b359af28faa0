/*
 * Shows a paged list of orders from the market API, narrowed by the status, collection center and
 * date passed in the fragment arguments. Once the activity is created, init reads the arguments,
 * builds the adapter and scroll listener, and requests page 1. Each request sets isLoading and
 * shows a progress row. Success drops orders whose status is "0", then replaces the list for page
 * 1 or appends for later pages, and judges hasMorePages from the raw page size. The scroll
 * listener moves to the next page only when no request is in flight and more pages are expected,
 * and a failed page is stepped back so it can be asked for again.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.CollectionCenterItem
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
import kotlinx.android.synthetic.main.fragment_order_history.*

/**
 * A fragment to show different types of Order History
 */
class OrderHistoryFragment2 : BaseFragmentDestma() {
    // True from the start of fetchOrders until a success or error handler clears it, so the scroll
    // listener cannot send overlapping requests.
    private var isLoading = false
    // Starts false, so no second page can be requested before the first response arrives.
    private var hasMorePages = false
    private var orderStatus = ""
    // Nullable because getString can return null, in which case an empty string is sent.
    private var orderDate: String? = ""
    private var collectionCenterItem: CollectionCenterItem? = null
    private var adapter: OrderAdapter? = null
    // One-based page number sent as a string; the scroll listener raises it before a fetch and
    // failures lower it again.
    private var page = 1


    // Each argument is read only when its key is present, so missing keys keep the defaults above;
    // resetting page to 1 makes the first response replace whatever the adapter holds.
    private fun init() {
        if (arguments != null) {
            val args = requireArguments()
            if (args.containsKey("order_status")) {
                orderStatus = args.getString("order_status") ?: ""
            }
            if (args.containsKey(CollectionCenterItem::class.java.simpleName)) {
                collectionCenterItem = args.getParcelable(CollectionCenterItem::class.java.simpleName)
            }
            if (args.containsKey("OrderDate")) {
                orderDate = args.getString("OrderDate")
            }
        }

        page = 1
        setupRecyclerView()
        fetchOrders()
    }

    private fun fetchOrders() {
        // requireActivity would throw while detached, so no request is made without an attached,
        // non-finishing activity.
        if (activity != null && !requireActivity().isFinishing) {
            isLoading = true
            showPaginationProgress()
            // Asks for 10 orders per page; the subscription goes into compositeDisposable and
            // results are delivered on the main thread, where the handlers touch views.
            compositeDisposable.add(ApiClient.getClient(requireActivity()).create(MarketApiService::class.java)
                .getAdminCollectionCenterOrderList(
                    "sp_order-list-adv",
                    page.toString(),
                    "10",
                    orderStatus,
                    customerInfo?.token.toString(),
                    Utils.getDeviceToken(requireActivity()),
                    collectionCenterItem?.profileId ?: "",
                    "",
                    orderDate ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onOrdersLoaded(it) },
                    { onOrdersError(it) }))
        }
    }

    private fun onOrdersLoaded(rs: OrderListRS?) {
        hidePaginationProgress()
        if(rs != null) {
            if (rs.status == true) {
                // filter for orders to be shown. we should hide 0 in all states.
                val record = rs.record?.toMutableList()
                // Indices are collected first and removed afterwards rather than altering the list
                // while iterating it.
                val toRemove = ArrayList<Int>()
                record?.forEachIndexed { index, orderItem ->
                    if (orderItem.statusRecord?.orderStatus == "0") {
                        toRemove.add(index)
                    }
                }
                // remove filtered, from the end so the remaining indices stay valid
                toRemove.asReversed().forEach {
                    record?.removeAt(it)
                }

                // The request asks for 10 per page; the page is counted as the server returned it,
                // before status "0" orders are dropped, so a full page of 10 expects more pages.
                hasMorePages = (rs.record?.size ?: 0) >= 10
                // Example: page 2 returns 10 records, 2 with status "0", so 8 are appended and
                // hasMorePages stays true because the raw count is 10.
                if (page == 1) adapter?.replaceItems(record ?: emptyList())
                else adapter?.appendItems(record ?: emptyList())
                // Runs only after a successful response, so a failed first page leaves the list
                // and empty-state views as they were.
                updateEmptyState()
            }
        }
        // Cleared even when the response is null or its status is not true, so scrolling can ask
        // again for the same page.
        if (rs?.status != true && page > 1) page--
        isLoading = false
    }

    private fun onOrdersError(e: Throwable) {
        // Unlike the success path, nothing is added to the list and the empty state is not
        // updated.
        e.printStackTrace()
        hidePaginationProgress()
        // Clears the in-flight flag so a later scroll can trigger another request; page steps
        // back so the failed page is requested again, and hasMorePages is left as it was.
        if (page > 1) page--
        isLoading = false
    }

    private fun hidePaginationProgress() {
        llProgressPagination.gone()
    }

    private fun showPaginationProgress() {
        llProgressPagination.visible()
    }

    private fun setupRecyclerView() {
        // A tap passes the order and an admin flag to the hosting activity, which must be a
        // SlidingContent or the cast throws.
        adapter = OrderAdapter(ArrayList()) {orderItem->
            val bundle = Bundle()
            bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
            bundle.putBoolean("Admin", true)
            (activity as SlidingContent).OpenCompanyListing(bundle, 107)
        }
        recyclerView.addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
        recyclerView.adapter = adapter
        // The flags checked here are the only guard against extra requests.
        recyclerView.addOnScrollListener(object : EndlessPaginationScrollListener() {
            override fun requestNewPage() {
                super.requestNewPage()
                // Example: while page 2 is loading, isLoading is true, so further scroll callbacks
                // leave page at 2 and send nothing.
                if (!isLoading && hasMorePages) {
                    page++
                    fetchOrders()
                }
            }
        })
    }

    private fun updateEmptyState() {
        // A null adapter makes the comparison false, so the list is shown rather than the no-data
        // text.
        if (adapter?.items?.isEmpty() == true) {
            txtNoData.visible()
            recyclerView.gone()
        } else {
            txtNoData.gone()
            recyclerView.visible()
        }
    }

    // init runs here so that the inflated views and the attached activity are both available.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_history, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * adapter to show order list
     */
    class OrderAdapter(val items: MutableList<OrderItem>, val onItemClick: (OrderItem) -> Unit) :
        RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

        inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val orderNumberView = itemView.findViewById<AppCompatTextView>(ViewIds.tvOrderNumber)
            val statusView = itemView.findViewById<AppCompatTextView>(ViewIds.tvOrderStatus)
            val priceView = itemView.findViewById<AppCompatTextView>(ViewIds.tvOrderPrice)
            val productsView = itemView.findViewById<AppCompatTextView>(ViewIds.tvOrderProducts)
            val dateView = itemView.findViewById<AppCompatTextView>(ViewIds.tvOrderDate)

            init {
                itemView.setOnClickListener {
                    // Skips clicks on a row whose position is no longer valid, such as one just
                    // removed during replaceItems.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick(items[adapterPosition])
                }
            }
        }

        /**
         * Insertions are reported from the old size onward, so existing rows keep their positions.
         */
        fun appendItems(mList: List<OrderItem>) {
            val lastSize = items.size
            items.addAll(mList)
            notifyItemRangeInserted(lastSize, mList.size)
        }

        /**
         * Removal is reported before the new items are added, so the view's counts match at each
         * step; for example, 10 old and 7 new items give a removal of 0 to 10 and then an
         * insertion of 0 to 7.
         */
        fun replaceItems(mList: List<OrderItem>) {
            val lastSize = items.size
            items.clear()
            notifyItemRangeRemoved(0, lastSize)
            items.addAll(mList)
            notifyItemRangeInserted(0, items.size)
        }

        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val item = items[position]

            // A missing reference code still shows the "#" prefix.
            holder.orderNumberView.text = "#${item.referenceCode ?: ""}"
            holder.statusView.text = item.statusRecord?.title ?: ""
            holder.priceView.text = item.totalPriceFormatted ?: ""
            // A null product list counts as 0, giving "0 Products".
            holder.productsView.text = "${item.productRecords?.size ?: 0} Products"
            holder.dateView.text = Common.convert_REPORTS(item.entryDateTime)
        }

        /**
         * A fresh cell layout is inflated without attaching it, since RecyclerView attaches it
         * itself.
         */
        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): OrderViewHolder {
            val inflater = LayoutInflater.from(viewGrounp.context)
            val view = inflater.inflate(R.layout.cell_orders_item, viewGrounp, false)
            return OrderViewHolder(view)
        }

        override fun getItemCount(): Int = items.size
    }
}
