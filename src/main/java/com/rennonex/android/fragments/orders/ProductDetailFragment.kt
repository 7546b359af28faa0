package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.CityItem
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.model.ProductPrice
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.fragment_product_detail_citymanager.*

class ProductDetailFragment : BaseFragmentDestma() {
    private var selectedCity: CityItem? = null
    private var product: Product? = null
    private var productPrice: ProductPrice? = null

    private fun bindProductDetails(){

        product?.let {
            tvProductTitle.text = it.title
        }

        // Only called after the price response arrives, so the title and city name also appear
        // only then.
        productPrice?.let { productPrice ->

            productPrice.defaultPriceRecord?.let {
                tvCostPrice.text = it.defaultCostPrice
                tvSellingPrice.text = it.defaultSellingPrice
            }

            // The competitor row is made visible only when a competitor record exists; otherwise
            // it keeps its layout visibility.
            productPrice.competitorPriceRecord?.let {
                llCompatitor.visible()
                tvCompatitorName.text = it.title
                tvCompatitorSellingPrice.setText(it.sellingPrice)
            }

            productPrice.cityPriceRecord?.let {
                tvCityCostPrice.setText(it.cityCostPrice)
                tvCitySellingPrice.setText(it.citySellingPrice)
            }

            selectedCity?.let {
                tvCityName.text = it.city
            }
        }
    }

    private fun loadProductPrice() {
        showProgress()

        // Missing ids and token are sent as empty strings instead of aborting the request.
        compositeDisposable.c(ApiClient.getClient(activity!!)
            .b(MarketApiService::class.java)
            .getProductPriceDetail(
                "sp_product-price-details-adv",
                product?.productId?.toString()?: "",
                selectedCity?.cityId ?: "",
                customerInfo?.token ?: "",
                Utils.getDeviceToken(activity!!)
            )
            .f(n.a.s.a.a()).b(n.a.m.b.a.a())
            .d({ rs ->
                hideProgress()
                // A null response hides the progress indicator but binds nothing.
                rs?.let {
                    productPrice = it.record
                    bindProductDetails()
                }
            }, {
                // Failures are only logged; the user sees no message.
                it.printStackTrace()
                hideProgress()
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

        // Only reacts to later changes; the initial visibility of llCityDefaultPrice comes from
        // the layout, not the switch state.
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
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_detail_citymanager, container, false)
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

        // Default cost and selling prices are always sent from the loaded record, never from the
        // screen.
        compositeDisposable.c(ApiClient.getClient(activity!!)
            .b(MarketApiService::class.java)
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
            .f(n.a.s.a.a()).b(n.a.m.b.a.a())
            .d({ rs ->
                hideProgress()
                rs?.let {
                    // Only an explicit true counts as success; false or null shows the server
                    // message instead.
                    if(it.status == true){
                        // The stored record is replaced before the host list refreshes and the
                        // screen closes.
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
}
