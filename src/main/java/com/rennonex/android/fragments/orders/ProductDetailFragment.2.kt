package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rennonex.android.MyApplication
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.cart.adapter.MediaImageAdapter
import com.rennonex.android.reportit.getShowDate
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.model.ProductMediaRecord
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.PreferenceConnector
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.fragment_product_detail.*

class ProductDetailFragment : BaseFragmentDestma() {
    private var mediaAdapter: MediaImageAdapter? = null
    private var product: Product? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_product_detail, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // init uses the synthetic view references, so it must run after the view has been inflated.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private var actionDialog: CartAddedDialog? = null

    private fun showActionDialog(success: Boolean) {
        activity?.let {
            actionDialog = CartAddedDialog(it, success, BottomMenuClickHandler())
            actionDialog?.show()
        }
    }

    private fun init() {
        setupToolbar()
        setupMediaAdapter()

        // The product is passed under its class's simple name. Without that argument, product
        // stays null and setupData never runs, so the add, plus and minus buttons get no click
        // listeners.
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

    private fun onBackClicked(view: View){
        activity?.onBackPressed()
    }



    private fun setupData() {
        product?.let { product ->
            tvProductTitle.text = product.title
            tvPrice.text = product.sellingPriceFormatted
            tvProductNumber.text = "#" + product.referenceCode
            tvDescription.text = product.details
            // Online data comes from nested records, while offline data uses the flattened fields
            // on Product. Both branches must fill the same views.
            if (MyApplication.isOnline) {
                product.mediaRecords?.let { mediaRecord ->
                    if (mediaRecord.isNotEmpty()) {
                        mediaAdapter?.addItems(mediaRecord)
                    }
                }
                // When quantity is null, tvLbs is set to null rather than showing a unit alone.
                tvLbs.text = product.quantity?.let { it + product.unitRecord?.title }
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
                // Offline, the gallery shows only the locally stored image, used for both image
                // paths. It becomes an empty path when there is no local file.
                ProductMediaRecord("", "", product.imageFileLocal ?: "", product.imageFileLocal ?: "").run {
                    mediaAdapter?.addItems(
                        arrayListOf(
                            this
                        )
                    )
                }
                tvLbs.text = product.quantity?.let { it + product.titleUnit }
                tvCategory.text = product.sPCategoryTitle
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
            // This sets the cart or add button visibility to match the stored count once the
            // product fields are shown.
            refreshQuantity()
        }

        tvAddToCart.setOnClickListener { onAddToCartClicked(it) }
        ivPlus.setOnClickListener{onPlusClicked(it)}
        ivMinus.setOnClickListener {onMinusClicked(it)}
    }

    private fun refreshQuantity(){
        var quantity = 0
        try{
            // Any failure reading or parsing the stored count leaves quantity at 0 and tvQty with
            // its old text, so the view falls back to showing the add-to-cart button.
            quantity = MyApplication.getProductBatch(product?.productId?.toString()).toInt()
            tvQty.text = quantity.toString()
        } catch (e: Exception){
            e.printStackTrace()
        }
        if(quantity > 0) {
            llCart.visible()
            tvAddToCart.gone()
        } else {
            llCart.gone()
            tvAddToCart.visible()
        }
    }

    private fun setupToolbar() {
        img_btn_ictoggle.run {
            visible()
            setImageResource(R.drawable.back_dark)
            setOnClickListener {onBackClicked(it)}
        }
    }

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

    // This behaves the same as increaseQuantity: it stores, then refreshes the count, then
    // confirms with a dialog.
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

    // Removing refreshes the count but shows no dialog.
    fun removeFromCart(product: Product) {
        MyApplication.removeFromCart(product)
        refreshQuantity()
    }

}
