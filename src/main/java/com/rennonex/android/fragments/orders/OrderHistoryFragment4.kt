/*
 * Shows a paged list of orders filtered by one status, fetched from the server when the device is
 * online and read from the local database otherwise. init reads the status argument, resets page
 * to 1, wires the RecyclerView and starts the first load. Online results reach onOrdersLoaded or
 * onOrdersError, and offline results reach onLocalOrdersLoaded or onLocalOrdersError; these hide
 * the progress row and clear loading, except where the view is already gone. When online, the
 * scroll listener raises page and loads again while no request is running and hasMore is true, and
 * a failed page is rolled back. OrderAdapter holds the rows and passes a tapped order to the
 * hosting activity.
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
import com.google.gson.Gson
import com.rennonex.android.MyApplication
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.OrderListRS
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Common
import com.rennonex.android.utils.EndlessPaginationScrollListener
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderHistoryFragment4 : BaseFragmentDestma() {

    private var adapter: OrderAdapter? = null
    /**
     * Set to true only on the online path, so the scroll listener cannot start a second page
     * request while one is running.
     */
    private var loading = false
    /**
     * Only onOrdersLoaded changes this, so it stays false on the offline path and paging never
     * continues there.
     */
    private var hasMore = false
    /**
     * One-based page number, sent to the server as a string and raised by the scroll listener
     * before each further load.
     */
    private var page = 1
    private var orderStatus = ""

    private fun init() {
        arguments?.let {
            if (it.containsKey("order_status")) {
                orderStatus = it.getString("order_status") ?: ""
            }
        }
        page = 1
        setupRecyclerView()
        loadOrders()
    }

    private fun loadOrders() {
        // Loads nothing if the fragment is detached or its activity is closing.
        val context = activity ?: return
        if (context.isFinishing) return
        // All three checks must pass for a server request; if any one fails, orders are read from
        // the local database instead.
        if (Logger.isConnected(context) && !Logger.isAirplaneModeOn(context) && MyApplication.isOnline) {
            loading = true
            showProgress()

            getCompositeDisposable().add(
                ApiClient.getClient(requireActivity()).create(MarketApiService::class.java)
                    .orderHistory(
                        "bf-order-history",
                        page.toString(),
                        "10",
                        orderStatus,
                        getCustomerInfo()?.token.toString(),
                        Utils.getDeviceToken(context)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { onOrdersLoaded(it) },
                        { onOrdersError(it) }
                    )
            )
        } else {
            // Offline: read the orders saved in the local database
            getCompositeDisposable().add(
                Maybe.fromCallable { loadLocalOrders() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { onLocalOrdersLoaded(it) },
                        { onLocalOrdersError(it) }
                    )
            )
        }

    }

    private fun onOrdersLoaded(rs: OrderListRS?) {
        // If the view is gone, this returns before hiding progress or clearing loading.
        val v = view ?: return
        hideProgress()

        if (rs != null) {
            // Ten records are requested per page, so 9 or 10 returned records keep hasMore true
            // and 8 or fewer end paging. A false status leaves the rows unchanged, but the empty
            // state is still refreshed.
            if (rs.status == true) {
                // A (nearly) full page means another page may follow
                hasMore = (rs.record?.size ?: 0) >= 9
                if (page == 1) {
                    // The first page replaces the rows, so a reload does not stack on top of
                    // earlier results.
                    adapter?.replaceItems(rs.record.orEmpty())
                } else {
                    adapter?.addItems(rs.record.orEmpty())
                }
            }
            updateEmptyState()
        }
        // Rolls back a page that failed, so the next scroll asks for it again. For example, if
        // page 3 fails, page becomes 2 and the next scroll raises it back to 3.
        if ((rs == null || rs.status != true) && page > 1) {
            page--
        }
        loading = false
    }

    private fun onOrdersError(t: Throwable) {
        t.printStackTrace()
        hideProgress()
        // Same rollback as onOrdersLoaded; page 1 is never lowered.
        if (page > 1) {
            page--
        }
        loading = false
    }


    /**
     * Runs on an io thread through Maybe.fromCallable. If the database or DAO is null, the result
     * is null, the Maybe completes empty, and neither handler runs.
     */
    private fun loadLocalOrders(): List<OrderItem>? {
        // "10" reads Pending, "1" Completed and "-1" Cancelled. Any other value, including the
        // empty default, reads every downloaded order.
        val list = if (orderStatus.contentEquals("10")) {
            appDatabase?.marketAppDao()?.getDownloadedOrdersByStatus("Pending")
        } else if (orderStatus.contentEquals("1")) {
            appDatabase?.marketAppDao()?.getDownloadedOrdersByStatus("Completed")
        } else if (orderStatus.contentEquals("-1")) {
            appDatabase?.marketAppDao()?.getDownloadedOrdersByStatus("Cancelled")
        } else {
            appDatabase?.marketAppDao()?.getDownloadedOrders()
        }
        return list
    }

    private fun onLocalOrdersLoaded(list: List<OrderItem>?) {
        val v = view ?: return
        hideProgress()

        // A null list leaves the rows and the empty state as they were.
        list?.let {
            if (page == 1) {
                adapter?.replaceItems(it)
            } else {
                adapter?.addItems(it)
            }
            updateEmptyState()
        }
        loading = false
    }

    private fun onLocalOrdersError(t: Throwable) {
        t.printStackTrace()
        hideProgress()
        loading = false
    }

    private fun hideProgress() {
        // requireView throws once the view is destroyed, which is why the result handlers check
        // view before calling this.
        requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).gone()
    }

    private fun setupRecyclerView() {
        val recycler = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // A tapped order is put in a Bundle under its class's simple name and handed to the host
        // activity with code 107. The cast requires the host to be a SlidingContent.
        adapter = OrderAdapter(mutableListOf()) { orderItem ->
            val bundle = Bundle()
            bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
            (activity as SlidingContent).OpenCompanyListing(bundle, 107)
        }
        recycler.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        recycler.adapter = adapter

        // Connectivity is checked only once, here. A list set up while offline gets no paging
        // listener for the life of this view.
        if (Logger.isConnected(activity) && !Logger.isAirplaneModeOn(activity) && MyApplication.isOnline) {
            recycler.addOnScrollListener(object : EndlessPaginationScrollListener() {
                override fun requestNewPage() {
                    super.requestNewPage()
                    if (!loading && hasMore) {
                        page++
                        loadOrders()
                    }
                }
            })
        }
    }

    private fun showProgress() {
        requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).visible()
    }

    private fun updateEmptyState() {
        // A null adapter gives null, which is not equal to 0, so the list stays visible.
        if (adapter?.itemCount == 0) {
            requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData).visible()
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).gone()
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData).gone()
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visible()
        }
    }

    /**
     * init runs here because requireView needs the layout that onCreateView has already inflated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_history, container, false)
    }

    class OrderAdapter(val items: MutableList<OrderItem>, val itemListener: (OrderItem) -> Unit) :
            RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(viewHolder: OrderViewHolder, i: Int) {
            val item = items[i]
            viewHolder.orderNumberView.text = "#${item.referenceCode.orEmpty()}"
            // The status record's title is used when present, with the plain OnlyStatus string as
            // the fallback.
            if (item.statusRecord != null) {
                viewHolder.statusView.text = item.statusRecord?.title.orEmpty()
            } else {
                viewHolder.statusView.text = item.OnlyStatus.orEmpty()
            }
            viewHolder.priceView.text = item.totalPriceFormatted.orEmpty()
            // Online rows count the parsed productRecords. Offline rows parse the stored JSON
            // array on every bind, so a string holding three products shows "3 Products".
            if (MyApplication.isOnline) {
                val list = item.productRecords
                viewHolder.productsView.text = "${list?.size ?: 0} Products"
            } else {
                val json = item.productRecordsString.orEmpty()
                if (json.isNotEmpty()) {
                    val list = Gson().fromJson(json.toString(), Array<Product>::class.java).asList()
                    viewHolder.productsView.text = "${list.size} Products"
                } else {
                    viewHolder.productsView.text = "0 Products"
                }
            }

            viewHolder.dateView.text = Common.convert_REPORTS(item.entryDateTime)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): OrderViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.cell_orders_item, viewGroup, false)
            return OrderViewHolder(view)
        }

        fun addItems(mList: List<OrderItem>) {
            val position = items.size
            items.addAll(mList)
            // Insertion starts at the old end of the list. With 10 rows and 10 new ones, positions
            // 10 to 19 are announced.
            notifyItemRangeInserted(position, mList.size)
        }

        fun replaceItems(mList: List<OrderItem>) {
            val removedItemCount = items.size
            items.clear()
            // The removal is announced before the new rows are added, so RecyclerView sees the old
            // range removed and then the new range inserted from 0.
            notifyItemRangeRemoved(0, removedItemCount)
            items.addAll(mList)
            notifyItemRangeInserted(0, items.size)
        }

        /**
         * Declared inner so the click handler can read the adapter's items and itemListener.
         */
        inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val orderNumberView: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderNumber)
            val statusView: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderStatus)
            val priceView: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderPrice)
            val productsView: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderProducts)
            val dateView: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderDate)

            init {
                itemView.setOnClickListener {
                    // Ignores taps that arrive while the row has no adapter position, such as
                    // during removal, so items is never indexed with NO_POSITION.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemListener(items[adapterPosition])
                }
            }
        }
    }
}
