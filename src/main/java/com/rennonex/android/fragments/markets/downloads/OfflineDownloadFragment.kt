/*
 * Lists product categories for offline download, with an online/offline toggle and a screen for
 * order updates. Once the view exists it builds the toolbar, toggle and list, then loads
 * categories either from the market API or from the local database, chosen by connectivity and the
 * global MyApplication.isOnline flag. Both paths end in loadOfflineProducts, which reads
 * downloaded products, stamps each shown category with a product count and last-download time, and
 * refills the adapter. The network path may also start a once-a-day background download of
 * categories. A separate database read of downloaded orders fills the header's last-download text.
 */
package com.rennonex.android.fragments.markets.downloads

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.MyApplication
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.model.ProductCategory
import com.rennonex.android.reportit.model.ProductCategoryRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.PreferenceConnector
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import org.joda.time.DateTime

class OfflineDownloadFragment : BaseFragmentDestma() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    private var delayElapsed = false
    /**
     * Written on an io thread inside loadOrdersAsync and read back on the main thread in the same
     * chain's success callback.
     */
    private var offlineOrders: List<OrderItem>? = mutableListOf()

    /**
     * Holds the API records; the network path assigns the same list to categories, so count
     * updates made later show in both.
     */
    private var allCategories: List<ProductCategory>? = mutableListOf()
    /**
     * The list the adapter is refilled from; checkForCategoryWiseDownload changes its items in
     * place.
     */
    private var categories: List<ProductCategory>? = mutableListOf()
    private var offlineProducts: List<Product>? = mutableListOf()
    private var categoryAdapter: CategoryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_offline_download, container, false);
    }

    /**
     * The view check comes first because requireView throws once the view is gone, and async
     * callbacks can arrive after that.
     */
    fun showProgress() {
        if (view == null) {
            return
        }
        val pb: ProgressBar = requireView().findViewById(R.id.progress)
        pb.visible()
    }

    fun hideProgress() {
        if (view == null) {
            return
        }
        val pb: ProgressBar = requireView().findViewById(R.id.progress)
        pb.gone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * setupRecyclerView runs before loadCategories so categoryAdapter already exists when results
     * arrive; while it is null, replaceCategories calls are skipped by the safe call.
     */
    private fun init() {
        setupToolbar()
        updateNetworkToggle()
        setupRecyclerView()
        requireView().findViewById<AppCompatTextView>(R.id.tvOnline).setOnClickListener { onOnlineClicked(it) }
        requireView().findViewById<AppCompatTextView>(R.id.tvOffline).setOnClickListener { onOfflineClicked(it) }
        requireView().findViewById<AppCompatTextView>(R.id.tvOrderUpdate).setOnClickListener { onOrderUpdateClicked(it) }
        Logger.d("Offline", "Normal Api Called")
        loadCategories()
        // Handler() binds to the calling thread's looper, so markDelayElapsed runs on the main
        // thread about 5000 ms after init.
        Handler().postDelayed({
            markDelayElapsed()
        }, 5_000)
        loadOrdersAsync()
    }

    private fun setupToolbar() {
        val toolbarBackButton = requireView().findViewById<ImageView>(R.id.img_btn_ictoggle)
        toolbarBackButton.visible()
        toolbarBackButton.setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(R.id.img_btn_ictoggle).setOnClickListener { onBackClicked(it) }
    }

    /**
     * Only flips the global flag and the toggle's look; the new mode takes effect on the next
     * loadCategories call, not now.
     */
    private fun onOnlineClicked(view: View) {
        MyApplication.isOnline = true
        updateNetworkToggle()
        Logger.makeText(activity, getString(R.string.online_enabled))
    }

    private fun markDelayElapsed() {
        delayElapsed = true
    }

    private fun onOfflineClicked(view: View) {
        MyApplication.isOnline = false
        updateNetworkToggle()
        Logger.makeText(activity, getString(R.string.offline_enabled))

    }

    /**
     * Needs the host activity to be a SlidingContent; it opens the listing with no bundle, unlike
     * the category click, which passes one.
     */
    private fun onOrderUpdateClicked(view: View) {
        (activity as SlidingContent).OpenCompanyListing(null, 145)

    }
    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }
    /**
     * Exactly one of the two labels is selected at a time, matching MyApplication.isOnline.
     */
    private fun updateNetworkToggle() {
        if (MyApplication.isOnline) {
            requireView().findViewById<AppCompatTextView>(R.id.tvOnline).isSelected = true
            requireView().findViewById<AppCompatTextView>(R.id.tvOffline).isSelected = false
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvOnline).isSelected = false
            requireView().findViewById<AppCompatTextView>(R.id.tvOffline).isSelected = true
        }
    }

    private fun setupRecyclerView() {
        // The adapter starts empty and is filled later through replaceCategories; the click lambda
        // puts the chosen category into a bundle under the class's simple name.
        categoryAdapter = CategoryAdapter(mutableListOf()) {
            val bundle = Bundle().apply {
                putParcelable(ProductCategory::class.java.simpleName, it)
            }
            (activity as SlidingContent).OpenCompanyListing(bundle, 144)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = categoryAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }


    /**
     * Keeps its own mutable list, which shadows the fragment's categories property of the same
     * name; items are copied in by replaceCategories.
     */
    private inner class CategoryAdapter(val categories: MutableList<ProductCategory>, val onSelect: (item: ProductCategory) -> Unit) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): CategoryViewHolder {
            val view = LayoutInflater.from(viewGrounp.context).inflate(R.layout.cell_offline_category_item, viewGrounp, false)
            return CategoryViewHolder(view)
        }

        /**
         * A ProductCount of 3 shows "3 Products". A null or zero LastDownloaded shows "Not
         * Downloaded yet!". Any positive value is treated as epoch millis and printed as
         * day/month/year plus a 12-hour time with AM/PM.
         */
        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val category = categories[position]
            holder.titleView.text = category.title
            holder.imageView.loadImage(category.imageFile ?: "")
            holder.productCountView.text = "${category.ProductCount} Products"
            if ((category.LastDownloaded ?: 0L) > 0) {
                holder.lastDownloadView.text = "Last Downloaded on: ${DateTime(category.LastDownloaded).toString("dd/MM/yyyy 'at' hh:mm a")}"
            } else {
                holder.lastDownloadView.text = "Not Downloaded yet!"
            }
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        /**
         * Removal is reported before insertion so the RecyclerView's count stays consistent at
         * each step; with 4 old items and 6 new, it reports range 0..4 removed, then 0..6
         * inserted.
         */
        fun replaceCategories(mList: List<ProductCategory>) {
            val oldSize = categories.size;
            categories.clear();
            notifyItemRangeRemoved(0, oldSize)
            categories.addAll(mList)
            notifyItemRangeInserted(0, categories.size)
        }

        /**
         * Only the update view gets a click listener; tapping elsewhere on the row does nothing.
         */
        inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: AppCompatImageView = itemView.findViewById(R.id.ivImage)
            val titleView: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
            private val updateView: AppCompatTextView = itemView.findViewById(R.id.tvUpdate)
            val productCountView: AppCompatTextView = itemView.findViewById(R.id.tvProductCount)
            val lastDownloadView: AppCompatTextView = itemView.findViewById(R.id.tvLastDownload)

            init {
                updateView.setOnClickListener {
                    onItemClick(it)
                }
            }

            private fun onItemClick(view: View) {
                // A holder whose item was removed or is awaiting layout reports NO_POSITION;
                // returning here avoids indexing the list with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return
                }
                onSelect(categories[adapterPosition])
            }


        }
    }

    /**
     * If the DAO or database is null the callable returns null, which RxJava 2 sends to the error
     * callback instead of the success one.
     */
    fun loadOrdersAsync() {
        compositeDisposable.add(
                Observable
                        .fromCallable {
                            val productDao = getAppDatabase()?.marketAppDao()
                            offlineOrders = productDao?.getDownloadedOrders()
                            return@fromCallable offlineOrders
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (!offlineOrders.isNullOrEmpty()) {
                                // Picks the order with the largest sPOrderId, not the latest time;
                                // given ids 7, 12 and 9, order 12's LastDownloaded is shown.
                                offlineOrders?.maxByOrNull { it.sPOrderId }?.let { order ->
                                    requireView().findViewById<AppCompatTextView>(R.id.tvLastDownload).text = "Last Downloaded on: ${DateTime(order.LastDownloaded).toString("dd/MM/yyyy 'at' hh:mm a")}"
                                }
                            }
                        }, {
                            it.printStackTrace()
                        })
        )

    }


    /**
     * This handler and the two below all print the error and hide the progress bar, so a failed
     * load never leaves the spinner running.
     */
    private fun onCategoryResponseError(error: Throwable?) {
        error?.printStackTrace()
        hideProgress()
    }

    private fun onProductsError(error: Throwable?) {
        error?.printStackTrace()
        hideProgress()
    }

    private fun onCategoriesError(error: Throwable?) {
        error?.printStackTrace()
        hideProgress();
    }

    /**
     * The DAO call runs on an io thread; the result is stored and processed on the main thread,
     * where adapter updates are allowed.
     */
    private fun loadOfflineProducts() {
        compositeDisposable.add(
                Observable
                        .fromCallable {
                            return@fromCallable getAppDatabase()?.marketAppDao()?.getDownloadedProducts()
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            offlineProducts = it
                            Logger.d("Offline", "offlineProductList list : " + it?.size)
                            checkForCategoryWiseDownload()
                        }, {
                            onProductsError(it)
                        })
        )

    }

    /**
     * Runs only on the main thread, after offlineProducts has been stored; both branches refill
     * the adapter and then hide the progress bar.
     */
    private fun checkForCategoryWiseDownload() {
        Logger.d("Offline", "checkForCategoryWiseDownload")
        if (!offlineProducts.isNullOrEmpty()) {
            categories?.let {
                it.forEach { categoryItem ->
                    val offlineProductList = offlineProducts?.filter {
                        // Compares string forms, so ids of differing types still match, e.g. 5 and
                        // "5" both become "5". A category with id 5 and products with ids 5, 5 and
                        // 8 gets a ProductCount of 2.
                        categoryItem.sPCategoryId.toString() == it.SPCategoryId.toString()
                    }
                    if (!offlineProductList.isNullOrEmpty()) {
                        // Takes the time from the first matching product only; a category with no
                        // matches keeps its old LastDownloaded but has its count set to 0.
                        categoryItem.LastDownloaded = offlineProductList[0].LastDownloaded ?: 0L
                    }
                    categoryItem.ProductCount = offlineProductList?.size ?: 0
                }
            }
            Logger.d("Offline", "if case  : " + categories?.size)
            categoryAdapter?.replaceCategories(categories ?: emptyList())
        } else {
            Logger.d("Offline", "else case")
            categoryAdapter?.replaceCategories(categories ?: emptyList())
        }
        hideProgress()
    }

    /**
     * Called inside fromCallable, so these blocking DAO queries run on an io thread. Each stored
     * category gets its subcategories through a query keyed by the category id as a string.
     */
    private fun loadOfflineCategories(): MutableList<ProductCategory> {
        val offlineCategoryList = mutableListOf<ProductCategory>()
        try {
            Logger.d("Offline", "AppDb : " + (getAppDatabase()?.toString() ?: ""))
            // downloadedProducts is only used for logging.
            val downloadedProducts = getAppDatabase()?.marketAppDao()?.getDownloadedProducts()
            Logger.d("Offline", "mmm list : " + downloadedProducts?.size)
            getAppDatabase()?.marketAppDao()?.getAllProductCategories()?.forEach {
                val subCategoryList = getAppDatabase()?.marketAppDao()?.getAllProductSubCategories("" + it.sPCategoryId)
                Logger.d("Offline", "SubCategory list : " + subCategoryList?.size)
                it.subCategoryRecords = subCategoryList
                offlineCategoryList.add(it)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.d("Offline", "Exception : " + ex.message)
        }
        Logger.d("Offline", "Category list : " + offlineCategoryList.size)

        return offlineCategoryList
    }

    /**
     * Marks the first record selected and triggers the daily download only when records are
     * non-empty; loadOfflineProducts runs either way, and with empty records categories keeps its
     * previous value.
     */
    private fun onCategoryResponse(productCategoryRS: ProductCategoryRS?) {
        if (view == null || productCategoryRS == null) {
            return
        }
        if (!productCategoryRS.records.isNullOrEmpty()) {
            productCategoryRS.records?.get(0)?.isSelected = true
            allCategories = productCategoryRS.records ?: emptyList()
            categories = allCategories
            downloadCategoriesIfNeeded()
        }
        loadOfflineProducts()

    }

    /**
     * Hides the progress bar at once; checkForCategoryWiseDownload hides it again after the
     * products are read.
     */
    private fun onCategoriesLoaded(cList: MutableList<ProductCategory>) {
        hideProgress()
        if (!cList.isEmpty()) {
            cList[0].isSelected = true
        }
        categories = cList
        loadOfflineProducts()
    }

    /**
     * The stored value under "last_cat_downaload" is compared with DateTime() by getDayOfMonth(),
     * getMonthOfYear() and getYear(); only when all match is the service skipped. Otherwise
     * the current DateTime.now().millis is written before the service starts, so a repeat call in
     * the same span returns early.
     */
    private fun downloadCategoriesIfNeeded() {
        // A detached fragment has no context, so the check, the preference write and the service
        // start are all skipped.
        context?.let { mContext ->
            val lastDownloadTime = PreferenceConnector.readLong(mContext, "last_cat_downaload", 0L)
            val lastDownload = DateTime(lastDownloadTime)
            if (lastDownload.dayOfMonth == DateTime().dayOfMonth &&
                    lastDownload.monthOfYear == DateTime().monthOfYear &&
                    lastDownload.year == DateTime().year) {
                Logger.d("Offline", "Already Downloaded today itself")
                return
            } else {
                Logger.d("Offline", "Downloaded Other day")
                PreferenceConnector.writeLong(mContext, "last_cat_downaload", DateTime.now().millis)
                // Copied into an ArrayList because putParcelableArrayList takes that type; the
                // service reads it under downloadExtraKey.
                val categories = arrayListOf<ProductCategory>()
                allCategories?.let { categories.addAll(it) }
                val downloadBundle = Bundle()
                downloadBundle.putParcelableArrayList(CategorySubCategoryDownloadService.downloadExtraKey, categories)
                val serviceIntent = Intent(mContext, CategorySubCategoryDownloadService::class.java)
                serviceIntent.putExtras(downloadBundle)
                mContext.startService(serviceIntent)
                // The dialog's OK button goes to onDialogOkClicked, which only dismisses it.
                mContext.showDialog("We are downloading the category and subcategory for you! Check the notifications for more details.",
                        getString(R.string.ok), this::onDialogOkClicked)
            }
        }
    }

    private fun onDialogOkClicked(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    // CALL Category Api

    fun loadCategories() {
        // Skipped while the fragment is hidden or has no view, so no progress bar or request is
        // started.
        if (view == null || isHidden) {
            Logger.d("Offline", "View Null called for backpressed")
            return
        }
        showProgress()
        // The API is used only when all three checks pass; a connected device with Offline chosen
        // in the toggle still reads the database.
        if (Logger.isConnected(activity) && !Logger.isAirplaneModeOn(activity) && MyApplication.isOnline) {
            if (activity != null) {
                val service = ApiClient.getClient(requireContext()).create(MarketApiService::class.java)
                // With no store item the request goes out with an empty store id.
                val storeId = getStoreItem()?.storeId ?: ""
                compositeDisposable.add(
                        service.getProductCategory("bf-category-list", storeId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    onCategoryResponse(it)
                                }, {
                                    onCategoryResponseError(it)
                                })
                )
            }
        } else {
            // Call From offline
            compositeDisposable.add(
                    Observable
                            .fromCallable {
                                // The offline path builds categories from the database and,
                                // through onCategoriesLoaded, reaches the same loadOfflineProducts
                                // step as the network path.
                                return@fromCallable loadOfflineCategories()
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                onCategoriesLoaded(it)
                            }, {
                                onCategoriesError(it)
                            })
            )
        }
    }
}
