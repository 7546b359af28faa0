/*
 * onCreateView and onActivityCreated both call isPriceEditor, so the inflated layout and the setup
 * path always match. On the editor path, init reads the city and the product, loads prices through
 * MarketApiService and binds them. A switch hides the city price inputs, and submitPrice sends
 * either the typed values or the loaded ones, then asks SlidingContent to refresh and goes back.
 * On the customer path, setupData fills the views either from online records or from local product
 * fields, depending on MyApplication.isOnline. Its cart buttons change the count kept in
 * MyApplication, redraw it with refreshQuantity and, when adding, open a CartAddedDialog whose
 * choices are handled by BottomMenuClickHandler.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rennonex.android.MyApplication
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.cart.adapter.MediaImageAdapter
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.getShowDate
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.CityItem
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.model.ProductMediaRecord
import com.rennonex.android.reportit.model.ProductPrice
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.PreferenceConnector
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_product_detail.*
import kotlinx.android.synthetic.main.fragment_product_detail.img_btn_ictoggle
import kotlinx.android.synthetic.main.fragment_product_detail.tvProductTitle
import kotlinx.android.synthetic.main.fragment_product_detail_citymanager.*

/**
 * A product's detail: with a city in its arguments (a city manager's list) it is the city's price
 * editor, without one the customer's detail with its cart buttons.
 */
class ProductDetailFragment : BaseFragmentDestma() {
    private var selectedCity: CityItem? = null
    private var product: Product? = null
    private var productPrice: ProductPrice? = null
    private var mediaAdapter: MediaImageAdapter? = null

    // Tests the parcelable itself, not just the key, so a CityItem key that holds null gives the
    // customer layout.
    private fun isPriceEditor() = arguments?.getParcelable<CityItem>(CityItem::class.java.simpleName) != null

    private fun bindProductDetails(){

        // Runs only after a successful price load, because productPrice is null until then.
        product?.let {
            tvProductTitle.text = it.title
        }

        productPrice?.let { productPrice ->

            productPrice.defaultPriceRecord?.let {
                tvCostPrice.text = it.defaultCostPrice
                tvSellingPrice.text = it.defaultSellingPrice
            }

            // The competitor row is made visible only when the response carries a competitor
            // record.
            productPrice.competitorPriceRecord?.let {
                llCompatitor.visible()
                tvCompatitorName.text = it.title
                tvCompatitorSellingPrice.setText(it.sellingPrice)
            }

            productPrice.cityPriceRecord?.let {
                tvCityCostPrice.setText(it.cityCostPrice)
                tvCitySellingPrice.setText(it.citySellingPrice)
            }

            // The city name is written only inside the productPrice block, so it stays unset until
            // prices arrive.
            selectedCity?.let {
                tvCityName.text = it.city
            }
        }
    }

    private fun loadProductPrice() {
        showProgress()

        // Missing product id, city id or token are sent as empty strings rather than skipping the
        // request.
        compositeDisposable.add(ApiClient.getClient(activity!!)
            .create(MarketApiService::class.java)
            .getProductPriceDetail(
                "sp_product-price-details-adv",
                product?.productId?.toString()?: "",
                selectedCity?.cityId ?: "",
                customerInfo?.token ?: "",
                Utils.getDeviceToken(activity!!)
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rs ->
                hideProgress()
                // A null response hides the progress but leaves every price field unbound.
                rs?.let {
                    productPrice = it.record
                    bindProductDetails()
                }
            }, {
                // Failures are logged and shown; the editor closes once the message is dismissed.
                it.printStackTrace()
                hideProgress()
                activity?.showDialog(it.message ?: "", getString(R.string.ok), { dialog, which -> dialog.dismiss(); activity?.onBackPressed() })
            }))
    }

    private fun init(){
        setupToolbar()
        arguments?.let { bundle ->
            if (bundle.containsKey(CityItem::class.java.simpleName)) {
                selectedCity = arguments?.getParcelable(CityItem::class.java.simpleName)
            }
            if (bundle.containsKey(Product::class.java.simpleName)) {
                product = arguments?.getParcelable(Product::class.java.simpleName)
            }
        }
        loadProductPrice()

        // The switch state also decides which values submitPrice sends, not only whether the city
        // inputs are visible.
        swDefaultPrice.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                llCityDefaultPrice.gone()
            }else{
                llCityDefaultPrice.visible()
            }
        }

        btnSubmit.setOnClickListener {
            submitPrice()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isPriceEditor()) init() else initProductDetail()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (isPriceEditor()) {
            return inflater.inflate(R.layout.fragment_product_detail_citymanager, container, false)
        }
        return inflater.inflate(R.layout.fragment_product_detail, container, false)
    }

    private fun setupToolbar() {
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun submitPrice() {
        showProgress()

        var citySP: String?
        var cityCP: String?
        var competitorSP: String?

        if (!swDefaultPrice.isChecked){
            cityCP = tvCityCostPrice.text.toString()
            citySP = tvCitySellingPrice.text.toString()
            competitorSP = tvCompatitorSellingPrice.text.toString()
        } else{
            cityCP = productPrice?.cityPriceRecord?.cityCostPrice
            citySP = productPrice?.cityPriceRecord?.citySellingPrice
            competitorSP = productPrice?.competitorPriceRecord?.sellingPrice?: ""
        }

        // The default cost and selling prices are always sent as they were loaded; this screen
        // never edits them.
        compositeDisposable.add(ApiClient.getClient(activity!!)
            .create(MarketApiService::class.java)
            .updateProductPrice(
                "sp_product-price-update-adv",
                product?.productId?.toString()?: "",
                productPrice?.defaultPriceRecord?.defaultCostPrice?: "",
                productPrice?.defaultPriceRecord?.defaultSellingPrice?: "",
                selectedCity?.cityId ?: "",        // city_id
                cityCP?: "",
                citySP?: "",
                productPrice?.competitorPriceRecord?.competitorId?: "",
                competitorSP?: "",
                customerInfo?.token ?: "",
                Utils.getDeviceToken(activity)
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rs ->
                hideProgress()
                rs?.let {
                    // Only an explicit true counts as success; false or a null status shows the
                    // server message and keeps the editor open.
                    if(it.status == true){
                        productPrice = it.record
                        (activity as SlidingContent).updateCTMProductListByUpdatedPrice()
                        activity?.onBackPressed()
                    }else{
                        activity?.showDialog( it.message ?: "", getString(R.string.ok), { dialog, which -> dialog.dismiss()})
                    }
                }
            }, {
                it.printStackTrace()
                hideProgress()
                activity?.showDialog(it.message ?: "", getString(R.string.ok), { dialog, which -> dialog.dismiss() })
            }))
    }

    fun hideProgress() {
        progress.gone()
    }

    fun showProgress() {
        progress.visible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Each showActionDialog call replaces this reference with a new dialog.
    private var actionDialog: CartAddedDialog? = null

    private fun showActionDialog(success: Boolean) {
        activity?.let {
            actionDialog = CartAddedDialog(it, success, BottomMenuClickHandler())
            actionDialog?.show()
        }
    }

    private fun initProductDetail() {
        setupToolbar()
        // The adapter must be attached before setupData, which adds images to it.
        setupMediaAdapter()

        // Without a Product argument setupData never runs, so the fields stay empty and the cart
        // buttons get no listeners.
        if (arguments?.containsKey(Product::class.java.simpleName) == true) {
            product = arguments?.getParcelable(Product::class.java.simpleName)
            setupData()
        }
    }

    private fun setupMediaAdapter() {
        mediaAdapter = MediaImageAdapter(mutableListOf())

        with(mediaAdapter) {
            recyclerViewMedia.adapter = this
        }
    }

    private fun onAddToCartClicked(view: View) {
        product?.let {
            addToCart(it)
        }
    }

    private fun onPlusClicked(view: View){
        product?.let {
            increaseQuantity(it)
        }
    }

    private fun onMinusClicked(view: View){
        product?.let {
            removeFromCart(it)
        }
    }

    private fun setupData() {
        product?.let { product ->
            tvProductTitle.text = product.title
            tvPrice.text = product.sellingPriceFormatted
            // For example, a referenceCode of "A17" is shown as "#A17".
            tvProductNumber.text = "#" + product.referenceCode
            tvDescription.text = product.details
            if (MyApplication.isOnline) {
                product.mediaRecords?.let { mediaRecord ->
                    if (mediaRecord.isNotEmpty()) {
                        mediaAdapter?.addItems(mediaRecord)
                    }
                }
                // The quantity and the unit title are joined with no separator. A null quantity
                // leaves the text null.
                tvLbs.text = product.quantity?.let { it + (product.unitRecord?.title ?: "") }
                // When the subcategory is missing the text keeps the trailing comma, e.g. "Fruit,
                // ". A null category title leaves the text null.
                tvCategory.text =
                    product.categoryRecord?.title?.let { it + ", " + (product.subCategoryRecord?.title ?: "") }
                product.competitorRecord?.let { competitor ->
                    llSaving.visible()
                    tvOtherStoreName.text = competitor.title
                    tvOtherStorePrice.text = competitor.sellingPriceFormatted
                    tvYouSave.text = competitor.youSavedPriceFormatted
                    tvLastCheckAt.text = String.format(
                        getString(R.string.last_check_on),
                        competitor.lastUpdateDateTime?.getShowDate()
                    )
                }
            } else {
                // Offline, a single media record is built from the local image path, which fills
                // both of its image fields.
                ProductMediaRecord("", "", product.imageFileLocal ?: "", product.imageFileLocal ?: "").run {
                    mediaAdapter?.addItems(
                        arrayListOf(
                            this
                        )
                    )
                }
                tvLbs.text = product.quantity?.let { it + (product.titleUnit ?: "") }
                tvCategory.text = product.SPCategoryTitle
                // Offline, the savings block appears only when the competitor title is non-empty.
                if (!product.titleCompetitor.isNullOrEmpty()) {
                    llSaving.visible()
                    tvOtherStoreName.text = product.titleCompetitor
                    tvOtherStorePrice.text = product.sellingPriceFormattedCompetitor
                    tvYouSave.text = product.youSavedPriceFormattedCompetitor
                    tvLastCheckAt.text = String.format(
                        getString(R.string.last_check_on),
                        product.lastUpdateDateTimeCompetitor?.getShowDate()
                    )
                }
            }
            refreshQuantity()
        }

        // The listeners go through product?.let, so a click does nothing while product is null.
        tvAddToCart.setOnClickListener { onAddToCartClicked(it) }
        ivPlus.setOnClickListener{onPlusClicked(it)}
        ivMinus.setOnClickListener {onMinusClicked(it)}
    }

    private fun refreshQuantity(){
        // Stays 0 if the lookup or toInt throws. In that case tvQty keeps its old text and the add
        // button is shown.
        var quantity = 0
        try{
            quantity = MyApplication.getProductBatch(product?.productId?.toString()).toInt()
            tvQty.text = quantity.toString()
        } catch (e: Exception){
            e.printStackTrace()
        }
        // A count above 0 swaps the add button for the plus/minus block; 0 or less does the
        // reverse.
        if(quantity > 0) {
            llCart.visible()
            tvAddToCart.gone()
        } else {
            llCart.gone()
            tvAddToCart.visible()
        }
    }

    // Given to every CartAddedDialog and invoked with the dialog's choice. The cart badge is
    // refreshed before any branch runs. "continue_shopping" reads the "shopping_View_option"
    // preference, treating it as true when unset. "more_product" does nothing.
    private inner class BottomMenuClickHandler : Function1<String, Unit> {
        override operator fun invoke(s: String) {
            (activity as SlidingContent).updateCartBadge()
            when (s) {
                "continue_shopping" -> if (PreferenceConnector.readBoolean(
                        activity,
                        "shopping_View_option",
                        true
                    )
                ) {
                    (activity as SlidingContent).open_bottom_menu_products()
                } else {
                    (activity as SlidingContent).OpenCompanyListing(
                        null,
                        104
                    )
                }
                "more_product" -> {
                }
                "checkout" -> {
                    (activity as SlidingContent).open_bottom_menu_cart()
                }
            }
        }
    }

    // Same steps as increaseQuantity: add one through MyApplication, redraw the count, then open
    // the success dialog.
    fun addToCart(product: Product){
        MyApplication.addToCart(product)
        refreshQuantity()
        showActionDialog(true)
    }

    fun increaseQuantity(product: Product){
        MyApplication.addToCart(product)
        refreshQuantity()
        showActionDialog(true)
    }

    // Unlike adding, removal redraws the count without opening a dialog.
    fun removeFromCart(product: Product) {
        MyApplication.removeFromCart(product)
        refreshQuantity()
    }

}
