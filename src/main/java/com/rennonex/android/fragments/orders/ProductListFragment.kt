/*
 * Shows a paged, searchable product list for one subcategory, filtered by city. Each request goes
 * through MarketApiService on an IO thread, and its result is handled on the main thread. Every
 * loadProducts call reads the shared state page, searchQuery, subCategory and selectedCity. Page 1
 * replaces the adapter contents, while later pages append. isLoading and hasMorePages decide
 * whether the scroll listener may ask for the next page. Loading the city list picks the first
 * city and reloads page 1. The host activity can call selectCity or refreshProducts, and product
 * actions update the cart in MyApplication before redrawing the adapter.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.MyApplication
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.cart.adapter.CustomerProductAdapter
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.CityItem
import com.rennonex.android.reportit.model.CityListRS
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.model.ProductListRS
import com.rennonex.android.reportit.model.ProductSubCategory
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.EndlessPaginationScrollListener
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProductListFragment: BaseFragmentDestma(),  ProductActionListener {

    /**
     * Created in setupRecyclerView and null until init has run.
     */
    private var adapter: CustomerProductAdapter? = null

    private var subCategory: ProductSubCategory? = null
    private var selectedCity: CityItem? = null
    /**
     * Filled from the city response and handed to the location picker; whether it is empty decides
     * which text the location label shows.
     */
    private var cities: ArrayList<CityItem>? = arrayListOf()

    private var searchQuery = ""
    /**
     * One-based page sent to the server. A value above 1 means pagination mode: a footer spinner
     * is used and results are appended.
     */
    private var page = 1
    /**
     * True only when the last successful response held at least 10 records.
     */
    private var hasMorePages = false
    /**
     * Set before each product request and cleared on success or error, so scrolling cannot queue a
     * second page while one is pending.
     */
    private var isLoading = false
    /**
     * Holds the latest product request so the next loadProducts can dispose it and drop its
     * pending callbacks.
     */
    private var productsDisposable: Disposable? = null

    private fun setupRecyclerView() {
        adapter = CustomerProductAdapter(mutableListOf(), this@ProductListFragment)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(activity!!, LinearLayout.VERTICAL))
        // Example: page 1 returns 10 records, so hasMorePages is true. Scrolling to the end
        // requests page 2. If that returns 7 records, hasMorePages turns false and no further page
        // is requested.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(object : EndlessPaginationScrollListener() {
            override fun requestNewPage() {
                super.requestNewPage()
                if (hasMorePages && !isLoading) {
                    page++
                    loadProducts()
                }
            }
        })
    }

    private fun init() {

        setupToolbar()
        setupRecyclerView()

        arguments?.let { _arguments ->
            if (_arguments.containsKey(ProductSubCategory::class.java.simpleName)) {
                subCategory = _arguments.getParcelable(ProductSubCategory::class.java.simpleName)
                // Products load here at once, before any city is known, so this first request
                // sends an empty city id.
                loadProducts()
            }
        }
        // Each text change triggers a request, and the dispose in loadProducts keeps only the
        // latest one's result.
        requireView().findViewById<AppCompatEditText>(ViewIds.edtSearch).addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                charSequence?.let {
                    // An emptied field clears searchQuery and restarts at page 1, as does a
                    // different non-empty text.
                    if (charSequence.isNotEmpty()) {
                        if (charSequence.toString() != searchQuery){
                            page = 1
                        }
                        searchQuery = charSequence.toString()
                    } else {
                        page = 1
                        searchQuery = ""
                    }
                }
                loadProducts()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
        })

        // Cities are loaded unless a "search" argument was passed
        if (arguments?.containsKey("search") != true) {
            loadCities()
        }

        requireView().findViewById<AppCompatTextView>(ViewIds.txt_profilelanding_location)
            .setOnClickListener { openLocationPicker(it) }
    }

    private fun loadCities() {
        // On failure, logCityError hides this spinner. On success, the page-1 load reuses it and
        // onProductsLoaded hides it.
        showProgress()
        getCompositeDisposable().add(
            ApiClient.getClient(activity!!)
                .create(MarketApiService::class.java).getCityList(
                    "sp_product-my-support-city-list-adv",
                    getCustomerInfo()?.token ?: "",
                    Utils.getDeviceToken(activity)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCitiesLoaded(it) }, { logCityError(it) })
        )
    }

    private fun onCitiesLoaded(rs: CityListRS?) {
        rs?.let { _rs ->
            cities = _rs.records
            cities?.let { _cities ->
                if (_cities.isNotEmpty()) {
                    // The first city becomes the default filter; an empty list leaves any earlier
                    // selection in place.
                    selectedCity = _cities[0]
                }
            }
            updateLocationText()
            // Resetting to page 1 makes the city-filtered results replace whatever the first load
            // showed.
            page = 1
            loadProducts()
        }
    }

    private fun logCityError(throwable: Throwable) {
        throwable.printStackTrace()
        hideProgress()
    }

    private fun loadProducts() {
        // Later pages show only the footer spinner, while page 1 hides the footer and shows the
        // full-screen progress.
        if (page > 1) {
            requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).visible()
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).gone()
            showProgress()
        }

        isLoading = true
        productsDisposable?.dispose()
        // Missing subcategory or city become empty strings, and the page number is sent as text.
        getCompositeDisposable().add(
            ApiClient.getClient(activity!!)
                .create(MarketApiService::class.java).getProductList(
                    "bf-product-list",
                    searchQuery,
                    "",
                    subCategory?.sPSubCategoryId?.toString() ?: "",
                    selectedCity?.cityId ?: "",
                    page.toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onProductsLoaded(it) }, { onProductsError(it) })
                .also { productsDisposable = it }
        )
    }

    private fun onProductsLoaded(rs: ProductListRS?) {
        if (page > 1) {
            requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).gone()
        } else {
            hideProgress()
        }
        isLoading = false
        // A full page of 10 records means more pages may follow
        hasMorePages = (rs?.records?.size ?: 0) >= 10
        updateProductList(rs)
    }

    private fun onProductsError(throwable: Throwable) {
        throwable.printStackTrace()
        if (page > 1) {
            requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).gone()
            // Rolling back the increment made by the scroll listener lets the next scroll retry
            // the same page. For example, if page 3 fails, page becomes 2 and the next request
            // asks for 3 again.
            page--
        } else {
            hideProgress()
        }
        isLoading = false
    }

    private fun openLocationPicker(view: View) {
        val bundle = Bundle()
        bundle.putParcelable(CityItem::class.java.simpleName, selectedCity)
        // The picker receives the current selection and the full list under the key "list".
        bundle.putParcelableArrayList("list", cities)
        (activity as SlidingContent).OpenCompanyListing(bundle, 118)
    }

    private fun setupToolbar() {
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    fun showProgress() {
        requireView().findViewById<ProgressBar>(ViewIds.progress).visible()
    }

    fun hideProgress() {
        requireView().findViewById<ProgressBar>(ViewIds.progress).gone()
    }

    /**
     * Starting again at page 1 makes results for the new city replace the list instead of being
     * appended.
     */
    fun selectCity(mCityItem: CityItem) {
        selectedCity = mCityItem
        page = 1
        updateLocationText()
        loadProducts()
    }

    fun updateLocationText() {
        // The label changes only when customer info exists. It shows the selected city when cities
        // are loaded, and the customer's full location otherwise.
        val customerInfo = (activity as SlidingContent).getCustomerInfo()

        customerInfo?.let {
            if (cities?.isNotEmpty() == true) {
                requireView().findViewById<AppCompatTextView>(ViewIds.txt_profilelanding_location).text =
                    selectedCity?.city
            } else {
                requireView().findViewById<AppCompatTextView>(ViewIds.txt_profilelanding_location).text =
                    customerInfo.userLocationFull
            }
        }
    }

    private fun updateProductList(rs: ProductListRS?) {
        // A null response or null records count as an empty list, so a failed page-1 match empties
        // the adapter.
        val newProducts = rs?.records.orEmpty()
        if (page > 1) {
            adapter?.appendProducts(newProducts)
        } else {
            adapter?.replaceProducts(newProducts)
        }

        // The empty-state text and search hint depend on the adapter's whole list, not just this
        // response.
        if (adapter?.products?.isEmpty() == true) {
            requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData).visible()
            requireView().findViewById<AppCompatTextView>(ViewIds.tvSearchHint).visible()
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData).gone()
            requireView().findViewById<AppCompatTextView>(ViewIds.tvSearchHint).gone()
        }
    }

    /**
     * Reloads from page 1 with the current search and city, without changing either.
     */
    fun refreshProducts() {
        page = 1
        updateLocationText()
        loadProducts()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_product_list, container, false)
    }

    override fun onProductSelected(product: Product) {
        val bundle = Bundle()
        // The selected city travels with the product, so the opened screen receives the same
        // filter.
        bundle.putParcelable(CityItem::class.java.simpleName, selectedCity)
        bundle.putParcelable(Product::class.java.simpleName, product)
        (activity as SlidingContent).OpenCompanyListing(bundle, 119)
    }

    override fun onProductRemoved(product: Product) {
        // Each cart change goes through MyApplication first, then refreshSelectedItem redraws the
        // adapter.
        MyApplication.removeFromCart(product)
        adapter?.refreshSelectedItem()
    }

    override fun onProductChanged(product: Product) {
        MyApplication.addToCart(product)
        adapter?.refreshSelectedItem()
    }

    override fun onProductUpdated(product: Product) {
        // Handled the same way as onProductChanged.
        MyApplication.addToCart(product)
        adapter?.refreshSelectedItem()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the label on every resume so it reflects the current customer info and
        // selection.
        updateLocationText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
