/*
 * Loads a category's product list from the market API, lists it, then downloads each product's
 * first thumbnail into app storage one at a time, and finally saves all products to the local
 * database and leaves the screen. Control starts in init, which fetches the list; populateProducts
 * copies nested fields onto each product and calls downloadNext. downloadNext and startDownload
 * walk the products through the shared index, and each download callback advances index and calls
 * downloadNext again until every product is handled. The adapter shows the products not yet
 * removed, and only the row matching mCurrentProduct shows a progress bar.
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

import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.invisible
import com.rennonex.android.reportit.visible
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.model.ProductCategory
import com.rennonex.android.reportit.model.ProductListRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.utils.Logger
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

class DownloadProductListFragment : BaseFragmentDestma() {
    /**
     * Product currently being handled; the adapter compares its productId to place the progress
     * bar and removes it by equality when it finishes.
     */
    private var mCurrentProduct: Product? = null
    private var category: ProductCategory? = null
    private var adapter: ProductAdapter? = null
    /**
     * Position in products of the product to handle next; every outcome (complete, failed, no
     * media) increments it, and reaching products.size ends the chain.
     */
    private var index = 0
    /**
     * Created in init and released and nulled in onDestroyView, so queued downloads go away with
     * the view.
     */
    private var downloadManager: ThinDownloadManager? = null
    private val logTag = "DownloadProductListFragment"
    /**
     * The same Product objects go to the adapter, are edited in populateProducts and are inserted
     * into the database, so field changes made here are what gets saved.
     */
    private var products: List<Product> = mutableListOf()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // init runs here rather than in onCreateView's return path because setupRecyclerView needs
        // requireView().
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_o_download_product_list, container, false)
    }

    override fun onDestroyView() {
        downloadManager?.release()
        downloadManager = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        // The adapter starts empty; replaceAll fills it when the product list arrives.
        val mData = mutableListOf<Product>()

        adapter = ProductAdapter(mData)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(
            DividerItemDecoration(this.activity!!, DividerItemDecoration.VERTICAL)
        )
    }

    private fun downloadNext() {
        // The chain is continued from asynchronous download callbacks, so if the view is gone it
        // stops here without saving anything.
        if (view == null) return
        // Example: with 3 products, indexes 0, 1 and 2 are downloaded and index 3 triggers the
        // save; an empty list saves at once.
        if (products.size == index) {
            saveProductsToDatabase()
        } else {
            mCurrentProduct = products[index]
            startDownload()
        }
    }

    private fun init() {
        if (arguments != null && arguments!!.containsKey(ProductCategory::class.java.simpleName)) {
            category = arguments?.getParcelable(ProductCategory::class.java.simpleName)
        }

        downloadManager = ThinDownloadManager()
        // Starts the chain at the first product each time init runs.
        index = 0

        setupRecyclerView()
        fetchProductList()
    }

    private fun createImageFile(productId: String): File {
        // Directory is filesDir/<app_name_download string>/Images; mkdirs creates it if missing
        // and does nothing if it exists.
        val file = File(activity?.filesDir, java.io.File.separator + this.resources!!.getString(R.string.app_name_download) + java.io.File.separator + "Images")
        file!!.mkdirs()
        // Example: product id 42 gives product_42.png; a null id gives product_.png.
        val childFileName = "product_" + productId + ".png"

        val childFile = File(file, childFileName)
        // createNewFile makes an empty file only if none exists; the download then writes into
        // this path.
        childFile!!.createNewFile()

        return childFile
    }

    private fun startDownload() {
        val imageFile = createImageFile(mCurrentProduct?.productId?.toString() ?: "")
        // The local path is stored before any download, so it is set even when the product has no
        // media or its download fails.
        mCurrentProduct?.imageFileLocal = imageFile.absolutePath ?: ""

        // Only the first media record's thumbnail is fetched; products without media records take
        // the else branch.
        if (mCurrentProduct?.mediaRecords != null && !mCurrentProduct?.mediaRecords!!.isEmpty()) {
            val fileToDownloadUri = Uri.parse(mCurrentProduct?.mediaRecords!![0]?.mediaFileThumb ?: "")
            val fileDownloadedUri = Uri.parse(imageFile.absolutePath)

            // The destination is the file just created; the status listener below is what drives
            // the chain forward.
            val downloadRequest = DownloadRequest(fileToDownloadUri)
                    .setRetryPolicy(DefaultRetryPolicy())
                    .setDestinationURI(fileDownloadedUri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadContext(this)
                    .setStatusListener(object : DownloadStatusListenerV1 {
                        override fun onDownloadFailed(request: DownloadRequest?, errorCode: Int, errorMessage: String?) {
                            // A failed download still advances to the next product, but its row is
                            // not removed from the adapter.
                            index++
                            downloadNext()

                            Logger.d(logTag, "Error  Product :$errorCode, message : $errorMessage")
                        }

                        override fun onProgress(dwRequest: DownloadRequest?, total: Long, current: Long, progress: Int) {
                        }

                        override fun onDownloadComplete(request: DownloadRequest?) {
                            Logger.d(logTag, "Download Product category ${mCurrentProduct?.title}")
                            // The row must be removed before downloadNext, which replaces
                            // mCurrentProduct that removeCurrentProduct looks up.
                            adapter?.removeCurrentProduct()
                            index++
                            downloadNext()
                        }
                    })

            downloadManager?.add(downloadRequest)
            // Rebinds every row so the progress bar moves to the new mCurrentProduct.
            adapter?.refresh()
            Logger.d(logTag, "Download Product ${mCurrentProduct?.title}")
        } else {
            // A product without media counts as done: its row is removed and the next one starts
            // synchronously.
            index++
            adapter?.removeCurrentProduct()
            downloadNext()
        }
    }

    private fun fetchProductList() {
        showProgress()

        // Uses the customer's cityId (or "" if that is null) when customerInfo exists, otherwise
        // the fixed value "64".
        val cityId = if (customerInfo != null) customerInfo?.cityId ?: "" else "64"
        val currencyId = currency?.currencyId ?: ""

        // With no category argument, category?.sPCategoryId.toString() yields the string "null".
        val observable = ApiClient.getClient(activity!!)
                .create(MarketApiService::class.java)
                .getProductList("bf-product-list", "", category?.sPCategoryId.toString(), "", cityId, "", currencyId, "1")

        // The request runs on the io scheduler and results arrive on the main thread; the
        // subscription is kept in compositeDisposable.
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ productListRS -> onProductListLoaded(productListRS)}, { error -> onProductListError(error)}))
    }

    private fun onProductListLoaded(productListRS: ProductListRS?) {
        hideProgress()

        // The response can arrive after the view is destroyed; hideProgress checks the view by
        // itself.
        if(view != null) {
            populateProducts(productListRS)
        }
    }

    private fun onProductListError(error: Throwable) {
        error.printStackTrace()

        if(view != null) {
            hideProgress()
            Toast.makeText(requireActivity(), getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
        }
    }

    private fun saveProductsToDatabase() {
        // The insert runs off the main thread; its result or error is handled on the main thread.
        compositeDisposable.add(
                Observable.fromCallable({ insertProducts() })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({result -> onSaveSuccess(result)}, {error -> onSaveError(error)})
        )
    }

    private fun insertProducts(): Boolean {
        // If appDatabase or its dao is null nothing is inserted, yet true is still returned and
        // the success path runs.
        appDatabase?.marketAppDao()?.insertProductList(products)

        return true
    }

    private fun onSaveSuccess(result: Boolean?) {
        // Both success and failure end the screen by going back after a toast.
        Toast.makeText(activity!!, getString(R.string.download_completed), Toast.LENGTH_SHORT).show()
        activity?.onBackPressed()
    }

    private fun onSaveError(error: Throwable) {
        error.printStackTrace()

        Toast.makeText(activity!!, getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
        activity?.onBackPressed()
    }

    private fun populateProducts(productListRS: ProductListRS?) {
        // A null response or null records gives an empty list, so downloadNext saves straight
        // away.
        products = productListRS?.records ?: emptyList()
        adapter?.replaceAll(products)

        // Copies the nested unit and competitor values onto each product's own fields; a missing
        // nested record leaves those fields null, while category and subcategory fields fall back
        // to "".
        products?.forEach {
            val unitRecord = it.unitRecord
            val competitorRecord = it.competitorRecord

            val productUnitId = unitRecord?.unitId
            val productUnitTitle = unitRecord?.title
            val productUnitFullName = unitRecord?.fullName

            val productCompetitorId = competitorRecord?.competitorId
            val productCompetitorTitle = competitorRecord?.title
            val productSellingPriceCompetitor = competitorRecord?.sellingPrice
            val productSellingPriceFormattedCompetitor = competitorRecord?.sellingPriceFormatted
            val productYouSavedPriceCompetitor = competitorRecord?.youSavedPrice
            val productYouSavedPriceFormattedCompetitor = competitorRecord?.youSavedPriceFormatted
            val productLastUpdateCompetitor = competitorRecord?.lastUpdateDateTime

            it.unitId = productUnitId
            it.titleUnit = productUnitTitle
            it.fullNameUnit = productUnitFullName
            it.competitorId = productCompetitorId
            it.titleCompetitor = productCompetitorTitle
            it.sellingPriceCompetitor = productSellingPriceCompetitor
            it.sellingPriceFormattedCompetitor = productSellingPriceFormattedCompetitor
            it.youSavedPriceCompetitor = productYouSavedPriceCompetitor
            it.youSavedPriceFormattedCompetitor = productYouSavedPriceFormattedCompetitor
            it.lastUpdateDateTimeCompetitor = productLastUpdateCompetitor

            it.SPCategoryId = it.categoryRecord?.sPCategoryId ?: ""
            it.SPSubCategoryId = it.subCategoryRecord?.sPSubCategoryId ?: ""
            it.SPCategoryTitle = it.categoryRecord?.title ?: ""
            it.SPSubCategoryTitle = it.subCategoryRecord?.title ?: ""
            // Each product gets the current time in milliseconds as its download time.
            it.LastDownloaded = DateTime.now().millis
        }

        // Starts the download chain at index 0, which init set.
        downloadNext()
    }

    fun showProgress() {
        if(view != null) {
            visible(requireView().findViewById(ViewIds.progress))
        }
    }

    fun hideProgress() {
        if(view != null) {
            gone(requireView().findViewById(ViewIds.progress))
        }
    }

    /**
     * --------------------------------------------------------------------------
     *              Here goes the Adapter class
     * --------------------------------------------------------------------------
     */

    inner class ProductAdapter(private val items: MutableList<Product>) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProductViewHolder {
            val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.cell_downloading_progress_item, viewGroup, false)

            return ProductViewHolder(v)
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            val item = items[position]

            holder.getTitleView().text = item.title

            // Compares ids as strings; a null id on either side becomes "null".
            val isSelected = mCurrentProduct?.productId.toString().contentEquals(item.productId.toString())

            if (isSelected) {
                visible(holder.getProgressView())
            } else {
                // invisible rather than gone keeps the row's layout the same size.
                invisible(holder.getProgressView())
            }
        }

        override fun getItemCount(): Int = items.size

        fun removeCurrentProduct() {
            // mCurrentProduct must be in items; indexOf uses Product equality and returns -1 when
            // it is not found, which removeAt would reject.
            val mIndex = items.indexOf(mCurrentProduct)
            items.removeAt(mIndex)
            notifyItemRemoved(mIndex)
        }

        fun replaceAll(mList: List<Product>) {
            // Removal is announced before the new items are inserted so the RecyclerView's counts
            // stay consistent.
            val size = items.size; items.clear()
            notifyItemRangeRemoved(0, size)

            items.addAll(mList)
            notifyItemRangeInserted(0, items.size)
        }

        fun refresh() {
            notifyDataSetChanged()
        }

        inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleView: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
            private val progressView: ProgressBar = itemView.findViewById(R.id.progress)

            fun getTitleView(): AppCompatTextView {
                return titleView
            }

            fun getProgressView(): ProgressBar {
                return progressView
            }
        }
    }
}
