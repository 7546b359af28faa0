/*
 * Fetches the customer's order history from the market API, lists it, and keeps each order on the
 * device together with its collection center thumbnail and customer photo. init loads the orders
 * already kept from the local database and requests the history at the same time. When the history
 * arrives, each order is prepared by keepOffline, and downloadNextOrder walks the list using
 * currentIndex and currentOrder. Each order goes through downloadCollectionCenterImage, then
 * downloadCustomerPhoto, then back to downloadNextOrder, so only one image request is queued at a
 * time. When the index reaches the end of the list, all orders are inserted into the database and
 * the screen closes.
 */
package com.rennonex.android.fragments.markets.downloads

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.invisible
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.OrderListRS
import com.rennonex.android.reportit.model.ProductCategory
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1
import com.thin.downloadmanager.ThinDownloadManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.joda.time.DateTime

class DownloadOrderListFragment : BaseFragmentDestma() {

    companion object {
        /**
         * Readies an order to be kept on the device, as the order download and the order detail's
         * offline copy keep it: its status title, and its nested records as JSON strings.
         */
        fun keepOffline(order: OrderItem) {
            // An order without a status record gets an empty status title.
            val status = order.statusRecord?.title ?: ""
            order.OnlyStatus = status
            // Gson writes a null record as the string "null", so every string field is set even
            // when its record is missing.
            order.statusRecordString = Gson().toJson(order.statusRecord)
            order.productRecordsString = Gson().toJson(order.productRecords)
            order.competitorRecordString = Gson().toJson(order.competitorRecord)
            order.collectionCenterItemString = Gson().toJson(order.collectionCenterItem)
            // Cleared here and set to the local file path once this order's image step runs, or to
            // its kept copy's when the order is already kept.
            order.collectionCenterImage = ""
            order.paymentGatewayRecordString = Gson().toJson(order.paymentGatewayRecord)
            // Cleared for the same reason as collectionCenterImage: downloadCustomerPhoto or the
            // already-kept branch fills it in later.
            order.customerRecordImage = ""
            order.customerRecordString = Gson().toJson(order.customerRecord)
            order.orderCurrencyString = Gson().toJson(order.orderCurrency)
            order.deliveryLocationRecordString = Gson().toJson(order.deliveryLocationRecord)
            order.pickupDeliveryContactItemString = Gson().toJson(order.pickupDeliveryContactItem)
            // Milliseconds since the epoch at the moment the order is prepared, which is before
            // its images are fetched.
            order.LastDownloaded = DateTime.now().millis
        }
    }

    private var adapter: OrderAdapter? = null
    /**
     * Orders already in the local database. queryDownloadedOrders replaces this on the io thread,
     * and it is null when there is no database. downloadNextOrder reads whatever it holds when it
     * runs.
     */
    private var downloadedOrders: List<OrderItem>? = mutableListOf()
    /**
     * Orders fetched from the API. The adapter copies them into its own list, so removing rows
     * never shortens this list.
     */
    private var orderList: List<OrderItem> = mutableListOf()
    /**
     * Index in orderList of the order being processed. It is reset in init, and a value equal to
     * orderList.size means every order has been handled.
     */
    private var currentIndex = 0
    private val logTag = "DownloadOrderListFragment"
    /**
     * Created in init and released and set to null in onDestroyView. After that, the safe calls on
     * add queue nothing.
     */
    private var downloadManager: ThinDownloadManager? = null
    /**
     * Shared by both download steps, by the adapter's row highlight and by removeCurrentOrder.
     */
    private var currentOrder: OrderItem? = null

    /**
     * Runs the insert on the io thread and reports on the main thread. The subscription is kept in
     * compositeDisposable.
     */
    private fun saveOrders() {
        compositeDisposable.add(
            Observable.fromCallable { insertOrders() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onSaveSuccess, ::onSaveError)
        )
    }

    /**
     * Returns true only to give fromCallable a value. If appDatabase is null, nothing is stored
     * but the success path still runs.
     */
    private fun insertOrders(): Boolean {
        appDatabase?.marketAppDao()?.insertOrderList(orderList)
        return true
    }

    /**
     * Both the success and the error path show a toast and then leave the screen with back.
     */
    private fun onSaveSuccess(b: Boolean?) {
        Toast.makeText(requireActivity(), getString(R.string.download_completed), Toast.LENGTH_SHORT)
            .show()
        activity?.onBackPressed()
    }

    private fun onSaveError(throwable: Throwable?) {
        throwable?.printStackTrace()
        Toast.makeText(requireActivity(), getString(R.string.download_failed), Toast.LENGTH_SHORT)
            .show()
        activity?.onBackPressed()
    }

    private fun onOrderListLoaded(data: OrderListRS?) {
        // A null response or a null record gives an empty list. downloadNextOrder then saves
        // straight away and reports the download as completed.
        orderList = data?.record ?: emptyList()
        adapter?.replaceOrders(orderList)
        Logger.d(logTag, "Order list found : ${orderList.size}")
        // Prepared before any image step, so the image paths set later overwrite the cleared
        // values.
        orderList.forEach { keepOffline(it) }
        downloadNextOrder()
    }

    private fun onDownloadedOrdersLoaded(downloadedOrders: List<OrderItem>?) {

    }

    /**
     * The adapter starts empty and is filled by replaceOrders once the history arrives.
     */
    private fun setupRecyclerView() {
        val orders = mutableListOf<OrderItem>()
        adapter = OrderAdapter(orders)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
    }

    // Walks the order list one entry at a time; already downloaded orders are skipped,
    // the rest get their images downloaded before moving on.
    private fun downloadNextOrder() {
        // Image callbacks can arrive after the view is gone; this check ends the chain there.
        if (view == null) return
        // For example, with 3 orders the indexes 0 to 2 are processed, and when currentIndex
        // reaches 3 the orders are saved.
        if (orderList.size == currentIndex) {
            saveOrders()
        } else {
            currentOrder = orderList[currentIndex]
            val downloadedProduct =
                downloadedOrders?.find { currentOrder != null && it.sPOrderId == currentOrder?.sPOrderId }
            if (downloadedProduct != null) {
                Logger.d("Offline", "Order Already downloaded")
                currentOrder?.collectionCenterImage = downloadedProduct.collectionCenterImage
                currentOrder?.customerRecordImage = downloadedProduct.customerRecordImage
                currentIndex++
                downloadNextOrder()
            } else {
                downloadCollectionCenterImage()
            }
        }
    }

    /**
     * Builds filesDir/<app_name_download>/Images/collectioncenter_<id>.png, for example
     * collectioncenter_42.png for profile 42. mkdirs does nothing if the folder exists, and
     * createNewFile leaves an existing file as it is, so the path is valid even when nothing is
     * downloaded. An empty id gives collectioncenter_.png, which is shared by every such order.
     */
    private fun getCollectionCenterImageFile(id: String): File {
        val root = File(
            activity?.filesDir, (File.separator + resources.getString(R.string.app_name_download)
                    + File.separator) + "Images"
        )
        root.mkdirs()
        val finalFile = File(root, "collectioncenter_${id}.png")
        finalFile.createNewFile()
        return finalFile
    }

    /**
     * Same folder as the collection center images, using the customer_<id>.png name.
     */
    private fun getCustomerImageFile(id: String): File {
        val root = File(
            activity?.filesDir, (File.separator + resources.getString(R.string.app_name_download)
                    + File.separator) + "Images"
        )
        root.mkdirs()
        val finalFile = File(root, "customer_${id}.png")
        finalFile.createNewFile()
        return finalFile
    }

    private fun downloadCollectionCenterImage() {
        // Falls back to an empty id when there is no profile id.
        val id = currentOrder?.collectionCenterItem?.profileId?.toString() ?: ""
        val destFile = getCollectionCenterImageFile(id)
        // The path is stored before the download starts and stays set whether the download
        // succeeds or fails.
        currentOrder?.collectionCenterImage = destFile.absolutePath
        // Without a thumbnail URL, the chain moves straight on to the customer photo.
        if (!currentOrder?.collectionCenterItem?.thumbFileName.isNullOrEmpty()) {
            val downloadUri = Uri.parse(currentOrder?.collectionCenterItem?.thumbFileName ?: "")
            val destinationUri = Uri.parse(destFile.absolutePath)
            val request = DownloadRequest(downloadUri)
                .setRetryPolicy(DefaultRetryPolicy())
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadContext(this)
                .setStatusListener(object : DownloadStatusListenerV1 {
                    override fun onDownloadFailed(
                        downloadRequest: DownloadRequest?,
                        errorCode: Int,
                        errorMessage: String?
                    ) {
                        // A failed thumbnail does not stop the order: the chain continues with the
                        // customer photo.
                        downloadCustomerPhoto()
                        Logger.d(logTag, "Error Order :$errorCode, message : $errorMessage")
                    }

                    override fun onDownloadComplete(downloadRequest: DownloadRequest?) {
                        downloadCustomerPhoto()
                        Logger.d(logTag, "Download Order ${currentOrder?.sPOrderId}")
                    }

                    override fun onProgress(
                        downloadRequest: DownloadRequest?,
                        totalBytes: Long,
                        downloadedBytes: Long,
                        progress: Int
                    ) {

                    }
                })

            downloadManager?.add(request)
            // Rebinds every row so the progress bar appears on currentOrder's row.
            adapter?.refreshList()
            Logger.d(logTag, "Download Order ${currentOrder?.sPOrderId}")
        } else {
            downloadCustomerPhoto()
        }
    }

    private fun downloadCustomerPhoto() {
        // Needed because this runs from a download callback as well as directly.
        if (view == null) return
        // Falls back to an empty id when there is no customer id.
        val id = currentOrder?.customerRecord?.customerId?.toString() ?: ""
        val destFile = getCustomerImageFile(id)
        currentOrder?.customerRecordImage = destFile.absolutePath
        // Without a photo URL, the row is removed and the chain moves on to the next order.
        if (!currentOrder?.customerRecord?.photo.isNullOrEmpty()) {
            val downloadUri = Uri.parse(currentOrder?.customerRecord?.photo ?: "")
            val destinationUri = Uri.parse(destFile.absolutePath)
            val request = DownloadRequest(downloadUri)
                .setRetryPolicy(DefaultRetryPolicy())
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadContext(this)
                .setStatusListener(object : DownloadStatusListenerV1 {
                    override fun onDownloadFailed(
                        downloadRequest: DownloadRequest?,
                        errorCode: Int,
                        errorMessage: String?
                    ) {
                        // On failure, the index still advances, but the row stays in the list.
                        currentIndex++
                        downloadNextOrder()
                        Logger.d(logTag, "Error  Product :$errorCode, message : $errorMessage")
                    }

                    override fun onDownloadComplete(downloadRequest: DownloadRequest?) {
                        Logger.d(logTag, "Download Product category ${currentOrder?.sPOrderId}")
                        // The row is removed only after both image steps for this order have
                        // finished.
                        adapter?.removeCurrentOrder()
                        currentIndex++
                        downloadNextOrder()
                    }

                    override fun onProgress(
                        downloadRequest: DownloadRequest?,
                        totalBytes: Long,
                        downloadedBytes: Long,
                        progress: Int
                    ) {

                    }
                })

            downloadManager?.add(request)
            Logger.d(logTag, "Download Product ${currentOrder?.sPOrderId}")
        } else {
            currentIndex++
            adapter?.removeCurrentOrder()
            downloadNextOrder()
        }
    }

    /**
     * Shows the progress bar and requests the order history with the customer token and the device
     * token. The result is handled on the main thread.
     */
    private fun fetchOrderHistory() {
        showProgress()
        val cityId = customerInfo?.cityId
        val currencyId = currency?.currencyId
        val apiService =
            ApiClient.getClient(requireActivity()).create(MarketApiService::class.java)
        compositeDisposable.add(apiService.orderHistory(
            "bf-order-history",
            "",
            "",
            "",
            customerInfo?.token.toString(),
            Utils.getDeviceToken(activity),
            "1"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> onOrderHistorySuccess(data) }) { e -> onOrderHistoryError(e) })
    }

    private fun onOrderHistorySuccess(data: OrderListRS?) {
        hideProgress()
        // The response may arrive after the view is destroyed; in that case the list is not
        // processed.
        if (view != null) {
            onOrderListLoaded(data)
        }
    }

    private fun onOrderHistoryError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows a failure toast but stays on the screen, unlike a failed save.
        if (view != null) {
            hideProgress()
            Toast.makeText(requireActivity(), getString(R.string.download_failed), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Runs the query on the io thread alongside fetchOrderHistory. queryDownloadedOrders stores
     * the result in the field itself.
     */
    private fun loadDownloadedOrders() {
        compositeDisposable.add(Observable.fromCallable { queryDownloadedOrders() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onDownloadedOrdersLoaded, ::onLoadDownloadedOrdersError))
    }

    private fun queryDownloadedOrders(): List<OrderItem>? {
        // Becomes null when appDatabase is null, and no order is treated as kept.
        downloadedOrders = appDatabase?.marketAppDao()?.getDownloadedOrders()
        return downloadedOrders
    }

    private fun onLoadDownloadedOrdersError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Only acts while a view exists, because requireView would throw otherwise.
     */
    fun showProgress() {
        if (view != null) {
            val progress = requireView().findViewById<ProgressBar>(ViewIds.progress)
            progress.visible()
        }
    }

    fun hideProgress() {
        if (view != null) {
            val progress = requireView().findViewById<ProgressBar>(ViewIds.progress)
            progress.gone()
        }
    }


    /**
     * Each call creates a fresh manager, resets the index to 0, builds the list, then starts both
     * loads.
     */
    private fun init() {
        if (arguments?.containsKey(ProductCategory::class.java.simpleName) == true) {
            arguments?.getParcelable<ProductCategory>(ProductCategory::class.java.simpleName)?.let {

            }

        }
        downloadManager = ThinDownloadManager()
        currentIndex = 0
        setupRecyclerView()
        loadDownloadedOrders()
        fetchOrderHistory()
    }

    /**
     * init runs here because setupRecyclerView needs requireView, which exists by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_o_download_product_list, container, false)
    }

    /**
     * Releases the manager before the view goes away. Any callback that arrives afterwards stops
     * at the view checks.
     */
    override fun onDestroyView() {
        downloadManager?.release()
        downloadManager = null
        super.onDestroyView()
    }

    /**
     * Holds its own mutable list, separate from orderList, so rows can be removed as each order
     * finishes.
     */
    inner class OrderAdapter(private val orders: MutableList<OrderItem>) :
        RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {
        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val order = orders[position]
            holder.titleView.text = "Order Ref. Code : ${order.referenceCode}"
            // Ids are compared as strings. Only the row for currentOrder shows a progress bar; all
            // others keep their space but stay invisible.
            if (currentOrder?.sPOrderId?.toString() == order.sPOrderId.toString()) {
                holder.progressBar.visible()
            } else {
                holder.progressBar.invisible()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_downloading_progress_item, parent, false)
            return OrderViewHolder(view)
        }

        /**
         * Finds the row by equality with currentOrder and removes it with an animation.
         */
        fun removeCurrentOrder() {
            val index = orders.indexOf(currentOrder)
            orders.removeAt(index)
            notifyItemRemoved(index)
        }

        /**
         * Replaces the contents in place. For example, going from 2 rows to 5 notifies removal of
         * 2 rows at position 0 and then insertion of 5 rows at position 0.
         */
        fun replaceOrders(mList: List<OrderItem>) {
            val removingList = orders
            val removeCount = removingList.size
            removingList.clear()
            notifyItemRangeRemoved(0, removeCount)
            removingList.addAll(mList)
            notifyItemRangeInserted(0, removingList.size)
        }

        /**
         * A full rebind, used so the progress bar moves to the order that now holds currentOrder.
         */
        fun refreshList() {
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return orders.size
        }

        inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
            val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        }
    }
}
