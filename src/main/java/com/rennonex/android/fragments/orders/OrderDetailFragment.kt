/*
 * Shows the details of one order and sends the user to other screens through
 * SlidingContent.OpenCompanyListing, passing the order and a numeric screen code. The order comes
 * in as a Parcelable argument. setupData fills the views; wherever a record object is null, it
 * parses that record from its JSON string field and stores the result back on the same order. Two
 * background database queries run alongside. The first attaches locally stored product images to
 * the order's products. The second checks whether this order is already stored offline and, if
 * not, offers to keep it. Keeping an order runs a fixed chain: keepOffline, the collection-center
 * image, the customer image, then a database insert. Each image step moves on to the next step
 * whether its download succeeds or fails. Cancel and delete call the server and then navigate.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rennonex.android.MyApplication
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.cart.adapter.OrderAdapter
import com.rennonex.android.fragments.markets.downloads.DownloadOrderListFragment
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.AndroidPaymentGatewayItem
import com.rennonex.android.reportit.model.CancelOrderRS
import com.rennonex.android.reportit.model.CollectionCenterItem
import com.rennonex.android.reportit.model.CompetitorRecord
import com.rennonex.android.reportit.model.CustomerRecord
import com.rennonex.android.reportit.model.DeliveryLocationRecord
import com.rennonex.android.reportit.model.EPDRecord
import com.rennonex.android.reportit.model.OrderCurrency
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.PickupDeliveryContactItem
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.model.StatusRecord
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.getShowDate
import com.rennonex.android.reportit.getShowDate2
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.loadRoundImage
import com.rennonex.android.utils.Common
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1
import com.thin.downloadmanager.ThinDownloadManager
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.DecimalFormat
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Its fields are shared between the synchronous setup in init and callbacks that arrive later on
 * the main thread. Several of those paths mutate the same orderItem instance, so whatever one of
 * them writes is visible to the others and to the saved offline copy.
 */
class OrderDetailFragment : BaseFragmentDestma() {

    /**
     * Set from the arguments in init or through setOrderItem. setupData caches parsed records on
     * it, and the download chain writes local image paths onto it, so later calls and the database
     * insert see those values.
     */
    private var orderItem: OrderItem? = null
    /**
     * Stays false unless the arguments carry an "Admin" entry; only true lets setupData decide
     * whether tvUpdateStatus is visible.
     */
    private var isAdmin: Boolean? = false
    /**
     * Created in init and released in onDestroyView. After that it is null, so any later add calls
     * on it do nothing.
     */
    private var downloadManager: ThinDownloadManager? = null
    /**
     * Products stored on the device for offline use, matched by productId to copy their local
     * image path. The list is empty until loadProductsFromDb returns.
     */
    private var products: List<Product> = emptyList()
    /**
     * Created in setupRecyclerView. Every later list update goes through it and is skipped while
     * it is still null.
     */
    private var productAdapter: OrderAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_detail, container, false)
    }

    /**
     * init runs here because every step in it reads the fragment's view or activity, and both
     * exist by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        val symbol = if (currency != null) currency?.symbol else getString(R.string.currency)
        downloadManager = ThinDownloadManager()

        if (arguments != null) {
            if (requireArguments().containsKey(OrderItem::class.java.simpleName)) {

                // The key is OrderItem's simple class name, the same key each navigation handler
                // below uses when it passes the order on.
                orderItem = requireArguments().getParcelable(OrderItem::class.java.simpleName)
                if (orderItem?.orderCurrencyString != null) {
                    if (orderItem?.orderCurrencyString?.isNotEmpty() == true && !MyApplication.isOnline) {
                        val orderCurrency = Gson().fromJson(
                            if (orderItem?.orderCurrencyString != null) orderItem?.orderCurrencyString else "",
                            OrderCurrency::class.java
                        )
                        orderCurrency?.symbol
                    }
                }
            }
        }
        // The flag is only overwritten when the key is present, so a missing entry keeps the
        // default false.
        if (arguments?.containsKey("Admin") == true) {
            isAdmin = arguments?.getBoolean("Admin")
        }

        // Must come before setupData and both queries, because they show products through
        // productAdapter and updates are silently dropped while it is null.
        setupRecyclerView()
        // The product query finishes later on another thread. onProductsLoaded then matches local
        // images against the order's products and redraws the list.
        loadProductsFromDb()
        setupData()

        // Listeners are attached to every button, but setupData has already decided which of them
        // are visible for this order and user.
        view?.findViewById<AppCompatImageView>(R.id.ivQrCode)?.setOnClickListener { showQrCode(it) }
        view?.findViewById<AppCompatTextView>(R.id.tvCancelOrder)?.setOnClickListener { onCancelOrderClick(it) }
        view?.findViewById<AppCompatTextView>(R.id.tvContinue)?.setOnClickListener { onContinueClick(it) }
        view?.findViewById<AppCompatTextView>(R.id.tvAddMoreProduct)?.setOnClickListener { onAddMoreProductClick(it) }
        view?.findViewById<AppCompatTextView>(R.id.tvUpdateStatus)?.setOnClickListener { onUpdateStatusClick(it) }
        view?.findViewById<RelativeLayout>(R.id.rlUserProfile)?.setOnClickListener { onUserProfileClick(it) }
        view?.findViewById<RelativeLayout>(R.id.rlDeliveryAt)?.setOnClickListener { onDeliveryAtClick(it) }
        view?.findViewById<AppCompatTextView>(R.id.tvUpdateStatusDriver)?.setOnClickListener { onUpdateStatusDriverClick(it) }
        view?.findViewById<AppCompatTextView>(R.id.tvPayPaymentExistingOrder)?.setOnClickListener { onPayExistingOrderClick(it) }
        // Looks up locally stored copies of this order and may offer the offline download dialog;
        // it needs orderItem and its parsed statusRecord, which setupData has set just above.
        loadDownloadedProducts()
    }

    private fun setupToolbar() {
        val imgToggle = view?.findViewById<ImageView>(R.id.img_btn_ictoggle)
        imgToggle?.visible()
        imgToggle?.setImageResource(R.drawable.back_dark)

        imgToggle?.setOnClickListener { onBackClick(it) }
    }

    private fun setupRecyclerView() {
        // The adapter starts with an empty list; setupData or onProductsLoaded fill it through
        // updateProducts.
        val validProducts = ArrayList<Product>()
        productAdapter = OrderAdapter(validProducts)
        // requireView throws if the view is missing, which cannot happen when this is called from
        // init after onActivityCreated.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = productAdapter

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(
            DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL)
        )
    }

    private fun loadProductsFromDb() {
        // The query runs on the io scheduler and its result is delivered on the main thread, where
        // the adapter may be touched. The subscription is held in the base class's
        // compositeDisposable.
        compositeDisposable.add(
            Observable.fromCallable { queryDownloadedProducts() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loadedProducts: List<Product>? -> this.onProductsLoaded(loadedProducts) },
                    { throwable: Throwable -> this.onProductsLoadError(throwable) }
                )
        )
    }

    /**
     * Returns null when there is no database or no dao. In RxJava 2, a null returned from
     * fromCallable is delivered as an error, so that case ends in onProductsLoadError.
     */
    private fun queryDownloadedProducts(): List<Product>? {
        val repo = appDatabase
        if (repo != null) {
            return repo.marketAppDao()
                ?.downloadedProducts
        }
        return null
    }

    /**
     * The query usually finishes after setupData has already drawn the list with an empty products
     * field. This second pass copies the local images onto the products and redraws. It only does
     * so when the order's products came from productRecordsString, which is non-empty here.
     */
    private fun onProductsLoaded(loadedProducts: List<Product>?) {
        products = loadedProducts ?: emptyList()
        val records = orderItem?.productRecords
        if (orderItem?.productRecordsString?.isNotEmpty() == true && records != null) {
            showWithLocalImages(records)
        }
    }

    /**
     * Shows the order's products, each with the image kept on the device for its product, if
     * the downloaded products hold one.
     */
    private fun showWithLocalImages(records: List<Product>) {
        // Reuse the locally stored image of products that were downloaded for offline use
        for (product in records) {
            // Takes the first downloaded product with the same productId. Each order line is
            // searched for separately, so the cost is order lines times downloaded products.
            val matchingProduct = this.products.find { it.productId == product.productId }
            matchingProduct?.let {
                // Writes onto the record object itself, which is part of orderItem's product list,
                // so the local path also travels with the order when it is passed on or saved.
                product.imageFileLocal = it.imageFileLocal
            }
        }
        productAdapter?.updateProducts(records)
    }

    /**
     * A failed product query is only logged; the list keeps whatever setupData already showed.
     */
    private fun onProductsLoadError(throwable: Throwable?) {
        throwable?.printStackTrace()
    }

    private fun loadDownloadedProducts() {
        // The spinner stays visible until onDownloadedOrdersLoaded or onLoadError hides it.
        showProgress()
        compositeDisposable.add(
            Observable.fromCallable { queryDownloadedOrders() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { offlineOrders: List<OrderItem>? -> onDownloadedOrdersLoaded(offlineOrders) },
                    { throwable: Throwable -> onLoadError(throwable) }
                )
        )
    }

    /**
     * A null sPOrderId is looked up as order id 0. A null result from this callable ends in
     * onLoadError, as RxJava 2 treats it as an error.
     */
    private fun queryDownloadedOrders(): List<OrderItem>? {
        val repo = appDatabase
        if (repo != null) {
            return repo.marketAppDao()
                ?.getDownloadedOrdersByOrderId(if (orderItem?.sPOrderId != null) orderItem?.sPOrderId!! else 0)
        }
        return null
    }

    /**
     * The progress bar is hidden first, so it also disappears when no dialog follows.
     */
    private fun onDownloadedOrdersLoaded(offlineOrders: List<OrderItem>?) {
        hideProgress()
        // Offer the offline download only while this order is not stored locally yet
        if (offlineOrders != null && offlineOrders.isEmpty()) {
            // Needs the title that setupData parsed from statusRecordString. Orders with no title,
            // and Draft orders, never get the offer.
            if ((orderItem != null && orderItem?.statusRecord?.title != null)
                && orderItem?.statusRecord?.title != "Draft"
            ) {
                showOfflineDownloadDialog()
            }
        }
    }

    private fun onLoadError(throwable: Throwable?) {
        throwable?.printStackTrace()
        hideProgress()
    }

    private fun showOfflineDownloadDialog() {
        if (activity != null) {
            val context = requireActivity()
            val title = getString(R.string.offline_download)
            val message = getString(R.string.offline_order_download)

            context.showDialog(title, message, getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Dismissing first lets the dialog close before the download chain begins;
                    // Cancel just closes it and nothing is saved.
                    startCollectionImageDownload()
                }, getString(R.string.cancel),
                DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() })
        }
    }

    private fun startCollectionImageDownload() {
        // keepOffline gets the order before any image path is set on it; the images and the
        // database insert follow in the steps below.
        orderItem?.let { DownloadOrderListFragment.keepOffline(it) }
        downloadCollectionCenterImage()
    }

    /**
     * Ends the whole chain when the screen is gone, so saveOfflineOrder does not run either.
     */
    private fun downloadCollectionCenterImage() {
        if (activity == null || view == null) return

        // The file name comes from the collection center's profileId, or from an empty string when
        // that id is missing.
        val imageFile = createCollectionCenterImageFile(
            orderItem?.collectionCenterItem?.profileId?.toString() ?: ""
        )
        // The local path is recorded before and regardless of the download. On failure or with no
        // thumbnail, the order therefore points at the empty file created below.
        orderItem?.collectionCenterImage = imageFile.absolutePath
        // A download is only queued when a thumbnail name exists. A record that setupData parsed
        // from JSON already has thumbFileName replaced by the local path or by "", which can skip
        // it here.
        if (orderItem?.collectionCenterItem?.thumbFileName != null
            && (orderItem?.collectionCenterItem?.thumbFileName?.length ?: 0) > 0
        ) {
            // The thumbnail value is used as the download source URL as it stands.
            val downloadUri = Uri.parse(
                if (orderItem!!.collectionCenterItem!!.thumbFileName
                        .toString() != null
                ) orderItem!!.collectionCenterItem!!.thumbFileName
                else ""
            )
            val destinationUri = Uri.parse(imageFile.absolutePath)
            // The request writes into the file created above, retries with the library's default
            // policy and runs at high priority. Its callbacks carry the chain forward.
            val downloadRequest = DownloadRequest(downloadUri)
                .setRetryPolicy(DefaultRetryPolicy())
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadContext(this)
                .setStatusListener(object : DownloadStatusListenerV1 {
                    // Both the success and the failure callback go on to the customer image, so
                    // one failed download does not stop the offline save.
                    override fun onDownloadComplete(downloadRequest: DownloadRequest) {
                        downloadCustomerImage()
                        Logger.d("OrderDownload", "Download Order " + orderItem?.sPOrderId)
                    }

                    override fun onProgress(downloadRequest: DownloadRequest, totalBytes: Long, downloadedBytes: Long, progress: Int) {

                    }

                    override fun onDownloadFailed(downloadRequest: DownloadRequest, errorCode: Int, errorMessage: String?) {
                        downloadCustomerImage()
                        Logger.d("OrderDownload", "Error Order :$errorCode, message : $errorMessage")
                    }
                })
            // Queued on the fragment's manager. The log line below runs right away, not after the
            // download.
            downloadManager?.add(downloadRequest)
            Logger.d("OrderDownload", "Download Order " + orderItem?.sPOrderId)
        } else {
            // With no thumbnail to fetch, the chain goes straight to the next step.
            downloadCustomerImage()
        }
    }

    /**
     * Builds filesDir/<app_name_download>/Images/collectioncenter_<id>.png; for example, id 42
     * gives collectioncenter_42.png. mkdirs is harmless when the folder exists, and createNewFile
     * leaves an existing file untouched. An IOException from createNewFile propagates to the
     * caller.
     */
    private fun createCollectionCenterImageFile(profileId: String): File {
        val file = File(
            activity?.filesDir,
            File.separator + resources.getString(R.string.app_name_download) + File.separator + "Images"
        )
        file.mkdirs()
        val fileName = "collectioncenter_$profileId.png"
        val path = File(file, fileName)
        path.createNewFile()
        return path
    }

    /**
     * The second link of the chain, reached from both callbacks of the collection-center download
     * or directly when there is no thumbnail.
     */
    private fun downloadCustomerImage() {
        if (activity == null || view == null) return

        // Named after customerId, or "customer_.png" when the id is missing.
        val imageFile = createCustomerImageFile(
            orderItem?.customerRecord?.customerId?.toString() ?: ""
        )
        // As with the collection-center image, the path is stored before the download, so the
        // saved order always refers to this file.
        orderItem?.customerRecordImage = imageFile.absolutePath
        // Only a non-empty photo value is downloaded; a customer record parsed by setupData may
        // already carry the local path there.
        if (orderItem != null && orderItem?.customerRecord?.photo != null
            && (orderItem?.customerRecord?.photo?.length ?: 0) > 0
        ) {
            val downloadUri = Uri.parse(
                if (orderItem!!.customerRecord!!.photo
                        .toString() != null
                ) orderItem!!.customerRecord!!.photo
                else ""
            )
            val destinationUri = Uri.parse(imageFile.absolutePath)
            val downloadRequest = DownloadRequest(downloadUri)
                .setRetryPolicy(DefaultRetryPolicy())
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadContext(this)
                .setStatusListener(object : DownloadStatusListenerV1 {
                    // Success and failure both end the chain in saveOfflineOrder.
                    override fun onDownloadComplete(downloadRequest: DownloadRequest) {
                        Logger.d("OrderDownload", "Download Product category " + orderItem?.sPOrderId)
                        saveOfflineOrder()
                    }

                    override fun onProgress(downloadRequest: DownloadRequest, totalBytes: Long, downloadedBytes: Long, progress: Int) {

                    }

                    override fun onDownloadFailed(downloadRequest: DownloadRequest, errorCode: Int, errorMessage: String?) {
                        Logger.d("OrderDownload", "Error  Product :$errorCode, message : $errorMessage")
                        saveOfflineOrder()
                    }
                })
            downloadManager?.add(downloadRequest)
            Logger.d("OrderDownload", "Download Product " + orderItem?.sPOrderId)
        } else {
            // No photo to fetch, so the order is saved at once with the path set above.
            saveOfflineOrder()
        }
    }

    /**
     * Keeps the order, with its two local images, for the offline order screens.
     */
    private fun saveOfflineOrder() {
        // Stops quietly when there is no order.
        val order = orderItem ?: return
        // The inserted object is the same orderItem, so it includes the image paths and every
        // record setupData parsed onto it. The ?: Unit keeps the callable from returning null, and
        // no main-thread observer is needed because nothing touches the views.
        compositeDisposable.add(
            Observable.fromCallable { appDatabase?.marketAppDao()?.insertOrderList(listOf(order)) ?: Unit }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    /**
     * Same folder and rules as createCollectionCenterImageFile, with the customer_ prefix, for
     * example customer_7.png for id 7.
     */
    private fun createCustomerImageFile(profileId: String): File {
        val file = File(
            activity?.filesDir,
            File.separator + resources.getString(R.string.app_name_download) + File.separator + "Images"
        )
        file.mkdirs()
        val fileName = "customer_$profileId.png"
        val path = File(file, fileName)
        path.createNewFile()
        return path
    }

    private fun showQrCode(view: View) {
        if (orderItem != null) {
            // Passes the order's referenceCode, the same code shown with a # prefix in
            // tvOrderNumber.
            Logger.generateQRAsDialog(activity, orderItem!!.referenceCode)
        }
    }

    /**
     * Nothing reaches the server until the user confirms; Cancel just closes the dialog.
     */
    private fun onCancelOrderClick(view: View) {
        if (activity != null) {
            val context = requireActivity()
            val message = getString(R.string.order_cancel_confirmation)
            context.showDialog(message, getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    cancelOrder(false)
                }, getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        }
    }

    /**
     * flag picks what follows a successful cancel. true opens the products menu; false shows the
     * server's message and then clears the cart and goes home. This screen only passes false.
     */
    private fun cancelOrder(flag: Boolean) {
        showProgress()

        // Needs an attached activity for the client and the device token. The order id goes
        // through toString(), so a missing id is sent as the text null.
        compositeDisposable.add(ApiClient.getClient(activity!!)
            .create<MarketApiService>(MarketApiService::class.java)
            .cancelOrder(
                "sp_order-cancel",
                orderItem?.sPOrderId.toString(),
                customerInfo?.token ?: "",
                Utils.getDeviceToken(
                    activity!!
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { orderRS: CancelOrderRS? ->
                    this.onCancelOrderResponse(
                        flag,
                        orderRS
                    )
                },
                { throwable: Throwable -> this.onCancelOrderError(throwable) }
            )
        )
    }

    /**
     * A null response only hides the progress bar; the user sees no message.
     */
    private fun onCancelOrderResponse(flag: Boolean, orderRS: CancelOrderRS?) {
        hideProgress()
        if (orderRS != null) {
            if (flag) {
                (activity as SlidingContent).open_bottom_menu_products()
            } else {
                if (activity != null) {
                    val context = requireActivity()
                    val message = orderRS.message
                    context.showDialog(if (message != null) message else "",
                        getString(R.string.ok),
                        DialogInterface.OnClickListener { dialog: DialogInterface, i: Int ->
                            dialog.dismiss()
                            // The cart is only cleared when the user dismisses the success dialog,
                            // not as soon as the server replies.
                            MyApplication.clearCart()
                            (activity as SlidingContent).open_bottom_menu_home()
                        })
                }
            }
        }
    }

    /**
     * Shows the error's localized message, or its toString when that message is null.
     */
    private fun onCancelOrderError(throwable: Throwable?) {
        throwable?.printStackTrace()
        hideProgress()
        activity?.showToast(throwable?.localizedMessage ?: throwable.toString())
    }

    /**
     * The order, with any records setupData parsed onto it, goes to the screen that SlidingContent
     * opens for code 108.
     */
    private fun onContinueClick(view: View) {
        val bundle = Bundle()
        bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
        (activity as SlidingContent).OpenCompanyListing(bundle, 108)
    }

    /**
     * Adding products starts by deleting this order on the server once the user confirms; the
     * products menu then opens.
     */
    private fun onAddMoreProductClick(view: View) {
        if (activity != null) {
            val context = requireActivity()
            val message = getString(R.string.order_more_product_confirmation)
            context.showDialog(message, getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    deleteOrder()
                }, getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
        }
    }

    private fun deleteOrder() {
        showProgress()

        // Unlike cancelOrder, a missing order id is sent here as an empty string.
        compositeDisposable.add(ApiClient.getClient(activity!!)
            .create(MarketApiService::class.java)
            .deleteOrder(
                "sp_order-delete",
                orderItem?.sPOrderId?.toString() ?: "",
                customerInfo?.token ?: "",
                Utils.getDeviceToken(activity!!)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { orderRS: CancelOrderRS? -> onDeleteOrderResponse(orderRS) },
                { throwable: Throwable -> this.onDeleteOrderError(throwable) }
            )
        )
    }

    /**
     * Navigates only when a response body came back; a null one just hides the progress bar.
     */
    private fun onDeleteOrderResponse(orderRS: CancelOrderRS?) {
        hideProgress()
        if (orderRS != null) {
            (activity as SlidingContent).open_bottom_menu_products()
        }
    }

    private fun onDeleteOrderError(throwable: Throwable?) {
        throwable?.printStackTrace()
        hideProgress()
        activity?.showToast(throwable?.localizedMessage ?: throwable.toString())
    }

    /**
     * Opens the same screen code, 115, as onUpdateStatusDriverClick.
     */
    private fun onUpdateStatusClick(view: View) {
        val bundle = Bundle()
        bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
        (activity as SlidingContent).OpenCompanyListing(bundle, 115)
    }

    /**
     * Code 114 receives the whole order, not only its customer record.
     */
    private fun onUserProfileClick(view: View) {
        val bundle = Bundle()
        bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
        (activity as SlidingContent).OpenCompanyListing(bundle, 114)
    }

    /**
     * Code 140; rlDeliveryAt is only made visible for delivery orders in setupData.
     */
    private fun onDeliveryAtClick(view: View) {
        val bundle = Bundle()
        bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
        (activity as SlidingContent).OpenCompanyListing(bundle, 140)
    }

    private fun onUpdateStatusDriverClick(view: View) {
        val bundle = Bundle()
        bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
        (activity as SlidingContent).OpenCompanyListing(bundle, 115)
    }

    /**
     * Code 146; setupData shows this button for order status "13" unless the viewer is the order's
     * own customer.
     */
    private fun onPayExistingOrderClick(view: View) {
        val bundle = Bundle()
        bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
        (activity as SlidingContent).OpenCompanyListing(bundle, 146)
    }

    /**
     * Uses view!!, so it must only be called while the fragment's view exists.
     */
    fun showProgress() {
        view!!.findViewById<ProgressBar>(R.id.progress).visible()
    }

    /**
     * Can run more than once, from init and from setOrderItem. Each record object that is still
     * null is parsed from its JSON string and stored back on the order, so a second run finds it
     * already set. Gson returns null for a null or empty string, which leaves the related section
     * untouched.
     */
    private fun setupData() {
        if (orderItem == null) {
            return
        }

        val order: OrderItem = orderItem!!
        // For example, referenceCode "A1" is shown as "#A1".
        val orderNumber = "#" + order.referenceCode
        view?.findViewById<AppCompatTextView>(R.id.tvOrderNumber)?.text = orderNumber

        val totalPriceFormatted = order.productTotalAmountFormatted
        view?.findViewById<AppCompatTextView>(R.id.tvTotalPrice)?.text = totalPriceFormatted

        // With a record already present its title is shown. Otherwise the record is parsed for the
        // checks below, but the label shows OnlyStatus instead.
        if (order.statusRecord != null) {
            view?.findViewById<AppCompatTextView>(R.id.tvOrderStatus)?.text = if (order.statusRecord == null || order.statusRecord?.title == null) "" else order.statusRecord?.title
        } else {
            order.statusRecord = Gson().fromJson(order.statusRecordString, StatusRecord::class.java)
            view?.findViewById<AppCompatTextView>(R.id.tvOrderStatus)?.text = if (order.OnlyStatus == null) "" else order.OnlyStatus
        }

        // A missing date is passed on as an empty string instead of null.
        val orderOn = Common.convert_date_to_ddmmyyyy_hhmmssnew(order.entryDateTime ?: "")
        view?.findViewById<AppCompatTextView>(R.id.tvOrderOn)?.text = orderOn

        val lastUpdatedOn = Common.convert_date_to_ddmmyyyy_hhmmssnew(order.lastUpdateDateTime ?: "")
        view?.findViewById<AppCompatTextView>(R.id.tvOrderUpdateOn)?.text = lastUpdatedOn

        // Parsed here so the card-fee text below can use the order's own currency symbol.
        if (order.orderCurrency == null) {
            order.orderCurrency = Gson().fromJson(order.orderCurrencyString, OrderCurrency::class.java)
        }

        // Ready product objects are used as they are. The JSON form is parsed, stored on the order
        // and then given local images, which may still be empty until onProductsLoaded runs.
        if (order.productRecords != null && order.productRecords?.isNotEmpty() == true) {
            productAdapter?.updateProducts(order.productRecords ?: emptyList())
        } else {
            val innerProducts = order.productRecordsString ?: ""
            if (innerProducts.isNotEmpty() && innerProducts.isNotEmpty()) {
                val tempProducts = Gson().fromJson(
                    innerProducts,
                    Array<Product>::class.java
                ).toMutableList()

                val products = tempProducts.toList()
                order.productRecords = products
                showWithLocalImages(products)
            }
        }

        // The saving block only appears when a competitor record exists or can be parsed.
        if (order.competitorRecord == null) {
            val competitorRecord = Gson().fromJson(order.competitorRecordString, CompetitorRecord::class.java)

            if (competitorRecord != null) {
                order.competitorRecord = competitorRecord
            }
        }

        if (order.competitorRecord != null) {
            view?.findViewById<LinearLayout>(R.id.llSaving)?.visible()
            view?.findViewById<AppCompatTextView>(R.id.tvOtherStoreName)?.text = order.competitorRecord?.title
            view?.findViewById<AppCompatTextView>(R.id.tvOtherStorePrice)?.text = order.competitorRecord?.sellingPriceFormatted
            view?.findViewById<AppCompatTextView>(R.id.tvYouSave)?.text = order.competitorRecord?.youSavedPriceFormatted

            val lastCheckAt = getString(R.string.last_check_on).format(order.competitorRecord?.lastUpdateDateTime?.getShowDate())
            view?.findViewById<AppCompatTextView>(R.id.tvLastCheckAt)?.text = lastCheckAt
        }

        // A Draft order is recognised by its parsed title or by a raw status string of exactly
        // "Draft". Cancel and rlOrder are shown only for Draft orders viewed by a user whose type
        // is not "8".
        val draftStatus = order.statusRecord?.title
        if (draftStatus == "Draft" || order.statusRecordString == "Draft") {
            if (customerInfo != null
                && customerInfo?.userType == "8"
            ) {
                view?.findViewById<AppCompatTextView>(R.id.tvCancelOrder)?.gone()
                view?.findViewById<RelativeLayout>(R.id.rlOrder)?.gone()
            } else {
                view?.findViewById<AppCompatTextView>(R.id.tvCancelOrder)?.visible()
                view?.findViewById<RelativeLayout>(R.id.rlOrder)?.visible()
            }
        } else {
            view?.findViewById<AppCompatTextView>(R.id.tvCancelOrder)?.gone()
            view?.findViewById<RelativeLayout>(R.id.rlOrder)?.gone()
        }

        // llPayment is always shown. llPayment2 needs a gateway record, and only gateway id "3"
        // makes the payment mode and its arrow tappable.
        if (order.paymentGatewayRecord == null) {
            order.paymentGatewayRecord = Gson().fromJson(order.paymentGatewayRecordString, AndroidPaymentGatewayItem::class.java)
        }

        view?.findViewById<LinearLayout>(R.id.llPayment)?.visible()
        if (order.paymentGatewayRecord != null) {
            view?.findViewById<LinearLayout>(R.id.llPayment2)?.visible()
            if (order.paymentGatewayRecord?.paymentGatewayId == "3") {
                view?.findViewById<ImageView>(R.id.ivArrow)?.visible()
                view?.findViewById<AppCompatTextView>(R.id.tvPaymentPaymentMode)?.setOnClickListener { onPaymentModeClick(it) }
                view?.findViewById<ImageView>(R.id.ivArrow)?.setOnClickListener { onPaymentArrowClick(it) }
            }
        }

        // The fee row is only filled when pGFees is above zero. The text is pGFees plus cLCFees,
        // with a missing cLCFees counted as 0.0. For example, 1.5 and 0.25 give 1.75, shown as
        // "$1.75" when the symbol is "$".
        val charges = if (order.pGFees == null) 0.0 else order.pGFees
        if (charges!! > 0) {
            var currencySymbol = currency?.symbol
            // The general currency symbol is replaced by the order's own once orderCurrency
            // exists, even if that replacement is an empty string.
            if (orderItem!!.orderCurrency != null) {
                currencySymbol = if (order.orderCurrency == null || order.orderCurrency?.symbol == null) "" else order.orderCurrency?.symbol
            }
            val addCharges = charges + (order.cLCFees ?: 0.0)
            // DecimalFormat uses the default locale's separators, so some devices show 1,75
            // instead of 1.75.
            val formatter = DecimalFormat("0.00")
            val cardFees = currencySymbol + formatter.format(addCharges)
            view!!.findViewById<AppCompatTextView>(R.id.tvCardFees).text = cardFees
        }

        view?.findViewById<AppCompatTextView>(R.id.tvPaymentTotalAmount)?.text = order.totalPriceFormatted
        view?.findViewById<AppCompatTextView>(R.id.tvPaymentPaidAmount)?.text = order.paidAmountFormatted
        view?.findViewById<AppCompatTextView>(R.id.tvPaymentPendingAmount)?.text = order.pendingAmountFormatted

        // A null isFullPaid shows "No", the same as false.
        if (order.isFullPaid == true) {
            view?.findViewById<AppCompatTextView>(R.id.tvPaymentFullPaid)?.text = "Yes"
        } else {
            view?.findViewById<AppCompatTextView>(R.id.tvPaymentFullPaid)?.text = "No"
        }

        view?.findViewById<AppCompatTextView>(R.id.tvPaymentPaymentMode)?.text = order.paymentGatewayRecord?.displayTitle
        view?.findViewById<AppCompatTextView>(R.id.tvPaymentAuthorizationCode)?.text = order.authorizationCode
        view?.findViewById<AppCompatTextView>(R.id.tvPaymentPaymentOption)?.text = order.paymentOptionTitle

        // The parsed record's thumbFileName is replaced by the local collection-center image path,
        // or by "" when none was saved. An offline copy therefore loads its image from the device.
        if (order.collectionCenterItem == null) {
            val gson = Gson()
            val collectionCenterItem = gson.fromJson(order.collectionCenterItemString ?: "", CollectionCenterItem::class.java)

            collectionCenterItem?.thumbFileName = order.collectionCenterImage ?: ""

            order.collectionCenterItem = collectionCenterItem
        }

        if (order.collectionCenterItem != null) {
            view?.findViewById<LinearLayout>(R.id.llCollectionCenter)?.visible()

            // The !! makes this throw when the view is gone and a collection-center record exists.
            view?.findViewById<AppCompatImageView>(R.id.ivImageCollectionCenter)!!.loadImage(order.collectionCenterItem?.thumbFileName ?: "")
            view?.findViewById<AppCompatTextView>(R.id.tvCollectionCenterTitle)?.text = order.collectionCenterItem?.title
            // The address parts are joined in the order address, city, state, country, with comma
            // separators.
            view?.findViewById<AppCompatTextView>(R.id.tvCollectionCenterSubTitle)?.text = order.collectionCenterItem?.address + "," + order.collectionCenterItem?.city + ", " + order.collectionCenterItem?.state + ", " + order.collectionCenterItem?.country
            view?.findViewById<AppCompatTextView>(R.id.tvCollectionCenterType)?.text = order.collectionCenterItem?.pCategoryTitle
            view?.findViewById<AppCompatTextView>(R.id.tvOrderPickupDate)?.text = order.pickupDate
            view?.findViewById<AppCompatTextView>(R.id.tvOrderPackage)?.text = order.cLCDailyPackageNo
        }

        // As with the collection center, a parsed customer record gets the local customer image
        // path as its photo.
        if (order.customerRecord == null) {
            val customerRecord = Gson().fromJson(order.customerRecordString, CustomerRecord::class.java)
            customerRecord?.photo = order.customerRecordImage ?: ""
            order.customerRecord = customerRecord
        }

        if (order.customerRecord != null) {
            view?.findViewById<RelativeLayout>(R.id.rlUserProfile)?.visible()
            view?.findViewById<CircleImageView>(R.id.ivUserImage)!!.loadRoundImage(order.customerRecord?.photo ?: "")
            // The name is only set when firstName is present; otherwise the text becomes null.
            view?.findViewById<AppCompatTextView>(R.id.tvUserName)?.text = order.customerRecord?.firstName?.let { it + " " + order.customerRecord?.lastName }
            view?.findViewById<AppCompatTextView>(R.id.tvUserMembershipId)?.text = "Membership ID: ${order.customerRecord?.accountId}"
        }

        // Only for admins. A user of type "8" sees the status button only when orderStatus is "4";
        // any other user type always sees it.
        if (isAdmin == true) {
            if (customerInfo != null
                && customerInfo?.userType == "8"
            ) {
                if (order.statusRecord?.orderStatus == "4") {
                    view?.findViewById<AppCompatTextView>(R.id.tvUpdateStatus)?.visible()
                } else {
                    view?.findViewById<AppCompatTextView>(R.id.tvUpdateStatus)?.gone()
                }
            } else {
                view?.findViewById<AppCompatTextView>(R.id.tvUpdateStatus)?.visible()
            }
        }

        // Shown for orderStatus "13", but the customerId check at the end of this method can hide
        // it again, and that later check wins.
        if (order.statusRecord?.orderStatus == "13") {
            view?.findViewById<AppCompatTextView>(R.id.tvPayPaymentExistingOrder)?.visible()
        }
        if (order.pickupDeliveryContactItem == null) {
            order.pickupDeliveryContactItem = Gson().fromJson(order.pickupDeliveryContactItemString, PickupDeliveryContactItem::class.java)
        }
        view?.findViewById<AppCompatTextView>(R.id.tvOrderOption)?.text = order.pickupOrDeliveryTitle
        if (order.pickupDeliveryContactItem != null) {
            view?.findViewById<RelativeLayout>(R.id.rlDeliveryPickup)?.visible()
            view?.findViewById<CircleImageView>(R.id.ivDPImage)!!.loadImage(order.pickupDeliveryContactItem?.photoThumbFileName ?: "")
            view?.findViewById<AppCompatTextView>(R.id.tvDPName)?.text = (order.pickupDeliveryContactItem?.firstName
                ?: "") + " " + (order.pickupDeliveryContactItem?.lastName ?: "")
            view?.findViewById<AppCompatTextView>(R.id.tvDPUserMembershipId)?.text = order.pickupDeliveryContactItem?.phone
        }
        if (order.epdRecord == null) {
            order.epdRecord = Gson().fromJson(order.epdRecordString, EPDRecord::class.java)
        }
        // This overwrites the pickupOrDeliveryTitle set on tvOrderOption above, so the label ends
        // as the EPD record's title, or empty when there is none.
        view?.findViewById<AppCompatTextView>(R.id.tvOrderOption)?.text = order.epdRecord?.title
        // Value "2" relabels the date row for delivery and shows the delivery fee row.
        if (order.pickupOrDelivery == "2") {
            view?.findViewById<AppCompatTextView>(R.id.tvDeliveryOrPickupDate)?.text = "Delivery Date:"
            view?.findViewById<RelativeLayout>(R.id.rlDeliveryFees)?.visible()
        }
        if (order.deliveryLocationRecord == null) {
            order.deliveryLocationRecord = Gson().fromJson(order.deliveryLocationRecordString, DeliveryLocationRecord::class.java)
        }
        // A delivery location reuses the collection-center block, hides the package row, and puts
        // the formatted deliveryDate where the pickup date was.
        if (order.deliveryLocationRecord != null) {
            view?.findViewById<LinearLayout>(R.id.llCollectionCenter)?.visible()
            view?.findViewById<RelativeLayout>(R.id.rlOrderPackage)?.gone()
            view?.findViewById<AppCompatTextView>(R.id.tvOrderPickupDate)?.text = if (order.deliveryDate == null) null else order.deliveryDate!!.getShowDate2()
            view?.findViewById<AppCompatTextView>(R.id.tvOrderPackage)?.text = order.cLCDailyPackageNo
            view?.findViewById<AppCompatTextView>(R.id.tvDeliveryFees)?.text = order.deliveryFeesFormatted
            // Only the exact title "Delivery" shows the address row and hides clCollectionCenter.
            if (order.pickupOrDeliveryTitle != null && order.pickupOrDeliveryTitle == "Delivery") {
                view?.findViewById<RelativeLayout>(R.id.rlDeliveryAt)?.visible()
                view?.findViewById<ConstraintLayout>(R.id.clCollectionCenter)?.gone()
                var address = order.deliveryLocationRecord?.address ?: ""
                // Line breaks inside the stored address are flattened so it reads on one line.
                address = address.replace("\n", " ")
                address = address + ", " + order.deliveryLocationRecord?.city + ", " + order.deliveryLocationRecord?.state + ", " + order.deliveryLocationRecord?.country
                view?.findViewById<AppCompatTextView>(R.id.tvDeliveryAddress)?.text = address
                if (order.deliveryLocationRecord?.latitude != null && order.deliveryLocationRecord?.latitude?.isNotEmpty() == true) {
                    view?.findViewById<AppCompatImageView>(R.id.ivDeliveryAddressNext)?.gone()
                    if (order.deliveryLocationRecord?.latitude != null && order.deliveryLocationRecord?.latitude != "0") {
                        // Without a GPS fix the device position counts as 0.0, 0.0, and a missing
                        // longitude also counts as 0.0.
                        val lat1 = (activity as SlidingContent).gps?.latitude ?: 0.0
                        val lon1 = (activity as SlidingContent).gps?.longitude ?: 0.0
                        val lat2 = order.deliveryLocationRecord?.latitude?.toDouble() ?: 0.0
                        val lon2 = order.deliveryLocationRecord?.longitude?.toDouble() ?: 0.0
                        val fValue = distance(lat1, lon1, lat2, lon2, "")
                        // A zero distance leaves tvDeliveryDistance as it was.
                        if (fValue != 0.0 && fValue.toString() != "0") {
                            val fCalValue = fValue.toInt()
                            // Digits are cut from the Double's text, not rounded, keeping one
                            // decimal for each band below 10000 km. For example, 1234.5678 gives
                            // "1234.5", 123.456 gives "123.4", 12.345 gives "12.3" and 3.14159
                            // gives "3.1". The shortest possible texts, such as "1000.0" or "1.0",
                            // are still long enough for each cut.
                            if (fCalValue >= 1000) {
                                val finalValue = fValue.toString().substring(0, 6)
                                view?.findViewById<AppCompatTextView>(R.id.tvDeliveryDistance)?.text = "$finalValue km"
                            } else if (fCalValue >= 100) {
                                val finalValue = fValue.toString().substring(0, 5)
                                view?.findViewById<AppCompatTextView>(R.id.tvDeliveryDistance)?.text = "$finalValue km"
                            } else if (fCalValue >= 10) {
                                val finalValue = fValue.toString().substring(0, 4)
                                view?.findViewById<AppCompatTextView>(R.id.tvDeliveryDistance)?.text = "$finalValue km"
                            } else if (fCalValue >= 1) {
                                val finalValue = fValue.toString().substring(0, 3)
                                view?.findViewById<AppCompatTextView>(R.id.tvDeliveryDistance)?.text = "$finalValue km"
                            } else {
                                // Below 1 km the value is shown in whole metres, truncated; for
                                // example, 0.4567 km gives 456 m.
                                val finalValue = (fValue * 1000).toInt()
                                view?.findViewById<AppCompatTextView>(R.id.tvDeliveryDistance)?.text = "$finalValue m"
                            }
                        }
                    } else {
                        view?.findViewById<AppCompatImageView>(R.id.ivDeliveryAddressNext)?.visible()
                    }
                } else {
                    view?.findViewById<AppCompatImageView>(R.id.ivDeliveryAddressNext)?.visible()
                }
            }
        }
        // User type "10" gets the driver status button, which is hidden once the status title is
        // "Completed".
        if (customerInfo != null && customerInfo!!.getUserType() == "10") {
            if (order.statusRecord?.title != null && order.statusRecord?.title == "Completed") {
                view?.findViewById<AppCompatTextView>(R.id.tvUpdateStatusDriver)?.gone()
            } else {
                view?.findViewById<AppCompatTextView>(R.id.tvUpdateStatusDriver)?.visible()
            }
        }
        val customerId = customerInfo?.customerId
        // Compares the logged-in customerId with the order's customer id as text. A missing order
        // customer compares against an empty string.
        if (customerId != null && customerId.contentEquals(order.customerRecord?.customerId ?: "")
        ) {
            view?.findViewById<AppCompatTextView>(R.id.tvPayPaymentExistingOrder)?.gone()
        }
    }

    // Great-circle distance in kilometres (haversine formula)
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double, unit: String?): Double {
        // 6371 is the mean Earth radius in kilometres, so the result is in kilometres.
        val earthRadius = 6371.0
        val latDiff = Utils.deg2rad(lat2 - lat1)
        val lonDiff = Utils.deg2rad(lon2 - lon1)
        // a combines the squared sines of half the latitude and longitude differences, weighted by
        // the cosines of both latitudes.
        val a = sin(latDiff / 2) * sin(latDiff / 2) + cos(Utils.deg2rad(lat1)) * cos(Utils.deg2rad(lat2)) *
                sin(lonDiff / 2) * sin(lonDiff / 2)
        // c is the central angle in radians, so the distance is the radius times c; for example, c
        // = 0.01 gives 63.71 km.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadius * c
    }

    private fun onPaymentModeClick(view: View) {
        val bundle = Bundle()
        bundle.putParcelable(OrderItem::class.java.simpleName, orderItem)
        (activity as SlidingContent).OpenCompanyListing(bundle, 120)
    }

    private fun onPaymentArrowClick(view: View) {
         // The arrow forwards to the payment-mode text's click, so both open screen code 120. That
         // listener only exists for gateway id "3", the only case in which the arrow is wired.
         requireView().findViewById<AppCompatTextView>(R.id.tvPaymentPaymentMode).performClick()
    }

    /**
     * Replaces the order and redraws it. It does not rerun the database queries or the offline
     * offer, and it needs the view to exist because some lookups in setupData use !!.
     */
    fun setOrderItem(order: OrderItem) {
        orderItem = order
        setupData()
    }

    private fun onBackClick(view: View?) {
        (activity as ComponentActivity?)?.onBackPressed()
    }

    /**
     * Called from asynchronous callbacks. Because of view!!, it must only run while the fragment's
     * view still exists.
     */
    fun hideProgress() {
        view!!.findViewById<ProgressBar>(R.id.progress).gone()
    }

    override fun onDestroyView() {
        // The manager is released and dropped before the view goes away. The download chain checks
        // activity and view before each step, and it stops once the view is gone.
        downloadManager?.release()
        downloadManager = null
        super.onDestroyView()
    }
}
