/*
 * Shows the cart items whose EPD record code contains this fragment's epdCode, keeps a price
 * total, and submits those items as one order. After the view exists, init wires the list and
 * buttons, and loadProducts fills a fresh ProductAdapter from MyApplication.cartItems. Checkout
 * passes through connectivity, user-type and online checks, then a confirmation dialog, before
 * submitOrder sends the JSON. The reply comes back on the main thread and is kept in
 * addOrderResponse, which the follow-up dialog and its button handler read later. Adapter
 * callbacks write edits back to the shared cart and recompute the total.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.MyApplication
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.cart.adapter.ProductAdapter
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.AddOrderItemRS
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * epdCode selects which cart items are shown and also picks the type code sent with the order.
 */
class CartFragment(val epdCode: String) : BaseFragmentDestma(), ProductActionListener {

    /**
     * Replaced with a new instance on every loadProducts call, so older references go stale after
     * a removal.
     */
    private var adapter: ProductAdapter? = null
    /**
     * Last order reply; the continue dialog's handler reads it at click time, not when the dialog
     * is built.
     */
    private var addOrderResponse: AddOrderItemRS? = null

    /**
     * A null response or message shows an empty message rather than skipping the dialog.
     */
    private fun showContinueDialog() {
        activity?.also { act ->
            showDialog(act, addOrderResponse?.message ?: "", act.getString(R.string.strContinue), { di, which ->
                openCompanyListingIfSuccess(di, which)
            })
        }
    }

    private fun openCompanyListingIfSuccess(di: DialogInterface, which: Int) {
        di.dismiss()
        // A false or missing status only closes the dialog and stays on the cart.
        if (addOrderResponse?.status == true) {
            val bundle = Bundle()
            // The record is stored under the simple class name, so the opened screen must read it
            // back with that same key.
            bundle.putParcelable(OrderItem::class.java.simpleName, addOrderResponse?.record)
            (activity as SlidingContent).OpenCompanyListing(bundle, 107)
        }
    }

    /**
     * Example: price 12.5 with batch 3 adds 37.5, and price 12.5 with batch 0 adds 12.5 once; a
     * zero or null price adds nothing.
     */
    private fun updateTotals() {
        var total = 0.0
        adapter?.products?.forEach {
            val price = it.sellingPrice ?: 0.0
            if (price > 0.0 && it.batch!! > 0) {
                total += (price * it.batch!!)
            } else if (price > 0.0) {
                total += price
            }
        }
        // String.format uses the default locale, so the decimal separator can vary; with no store
        // or symbol the text becomes null.
        val totalPrice = storeItem?.currencySymbol?.let { it + String.format("%.2f", total) }
        requireView().findViewById<AppCompatTextView>(ViewIds.tvTotalPrice).text = totalPrice
        requireView().findViewById<AppCompatTextView>(ViewIds.tvTotalPrice2).text = totalPrice
    }

    private fun submitOrder() {
        val products = adapter?.products
        // An empty or missing list sends nothing and shows no progress.
        if (products.isNullOrEmpty()) return

        val products_json = buildProductJson(products)
        Logger.d("Product", "Product json : $products_json")
        // "P" maps to "2", "D" to "3", "E" to "1"; any other code, including an empty one, maps to
        // "4".
        val epdType = when (epdCode) {
            "P" -> "2"
            "D" -> "3"
            "E" -> "1"
            else -> "4"
        }

        // Shown before the request; both result callbacks hide it again.
        showProgress()
        val service = ApiClient.getClient(activity!!).create(MarketApiService::class.java)
        // Held in compositeDisposable so the request can be disposed together with the base
        // fragment's other subscriptions.
        compositeDisposable.add(
            service.addOrder(
                "bf-order-submit-step-1",
                "",
                products_json,
                customerInfo?.token ?: "",
                Utils.getDeviceToken(activity!!),
                currency?.currencyId ?: "",
                storeItem?.storeId ?: "",
                epdType
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onOrderSubmitted(it) },
                    { onOrderSubmitError(it) })
        )
    }

    private fun onOrderSubmitted(response: AddOrderItemRS?) {
        if (response != null) {
            // Stored before the dialog opens because the dialog's button handler reads this field.
            addOrderResponse = response
            hideProgress()
            showContinueDialog()
        }
    }

    private fun onOrderSubmitError(error: Throwable) {
        error.printStackTrace()
        hideProgress()
        activity?.also { act ->
            Logger.makeText(act, error.localizedMessage ?: act.getString(R.string.online_warning_msg))
        }
    }

    /**
     * Example output: {"Records":[{"BFProductId":..,"Batch":2}]}; org.json drops a key whose value
     * is null.
     */
    private fun buildProductJson(products: List<Product>): String {
        val products_obj = JSONObject()
        val products_arr = JSONArray()
        for (product in products) {
            val product_obj = JSONObject()
            product_obj.put("BFProductId", product.productId)
            product_obj.put("Batch", product.batch)
            products_arr.put(product_obj)
        }
        products_obj.put("Records", products_arr)
        return products_obj.toString()
    }

    /**
     * Needs the inflated view, which is why it runs from onActivityCreated.
     */
    private fun init() {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))

        loadProducts()

        requireView().findViewById<AppCompatTextView>(ViewIds.tvCheckout).setOnClickListener {
            onCheckoutClicked(it)
        }

        requireView().findViewById<AppCompatTextView>(ViewIds.tvContinueShopping).setOnClickListener {
            onContinueShoppingClicked(it)
        }
    }

    /**
     * Checks run in order: network and airplane mode, login, user type, the online flag, then a
     * confirmation dialog; only its OK reaches submitOrder.
     */
    private fun onCheckoutClicked(view: View) {
        if (!Logger.isConnected(activity) || Logger.isAirplaneModeOn(activity)) {
            activity?.also { act ->
                showDialog(act, getString(R.string.online_warning_title), getString(R.string.online_warning_msg),
                    getString(R.string.ok), { di, which ->
                        onOfflineWarningConfirmed(di, which)
                    }, getString(R.string.cancel), { di, which ->
                        onOfflineWarningCancelled(di, which)
                    }
                )
            }
            return
        }
        // Local copy lets the compiler smart-cast the nullable property.
        val customerInfo = customerInfo
        if (customerInfo != null) {
            activity?.also { act ->
                val isForbidden = customerInfo.userType == "7" || customerInfo.userType == "9" || customerInfo.userType == "8"
                if (isForbidden) {
                    Logger.makeText(activity!!, act.getString(R.string.strLoginValidation))
                    // also is inline, so this return leaves onCheckoutClicked entirely.
                    return
                }
                // Here OK and Cancel both just close the dialog; the order is not sent.
                if (!MyApplication.isOnline) {
                    showDialog(act, act.getString(R.string.online_warning_title), act.getString(R.string.online_warning_msg),
                        act.getString(R.string.ok), { di, which ->
                            onOnlineWarningConfirmed(di, which)
                        }, act.getString(R.string.cancel), { di, which ->
                            onOnlineWarningCancelled(di, which)
                        }
                    )
                } else {
                    showDialog(act, act.getString(R.string.order_confirmation),
                        act.getString(R.string.ok), { di, which ->
                            onCheckoutConfirmed(di, which)
                        }, act.getString(R.string.cancel), { di, which ->
                            onOrderCancelled(di, which)
                        }
                    )
                }
            }
        } else {
            Logger.makeText(activity!!, getString(R.string.strLoginValidation))
        }
    }

    private fun onCheckoutConfirmed(di: DialogInterface, which: Int) {
        // Dismissed first so the dialog is gone before progress appears.
        di.dismiss()
        submitOrder()
    }

    private fun onOrderCancelled(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onOnlineWarningConfirmed(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onOnlineWarningCancelled(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onOfflineWarningConfirmed(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onOfflineWarningCancelled(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onContinueShoppingClicked(view: View) {
        (activity as SlidingContent).open_bottom_menu_products()
    }

    fun loadProducts() {
        // Substring match: epdCode "P" accepts any code containing "P"; null items or null codes
        // are left out.
        val cartProducts = (MyApplication.cartItems ?: emptyList()).filter {
            it?.epdRecord?.code?.contains(epdCode) == true
        }
        // The adapter gets its own mutable copy, so removals must go through MyApplication and a
        // reload.
        adapter = ProductAdapter(cartProducts.toMutableList(), this, true)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        // Either the list with prices or the empty-state text is visible, never both.
        if ((adapter?.products?.size ?: 0) > 0) {
            visible(requireView().findViewById<NestedScrollView>(ViewIds.scrollView))
            visible(requireView().findViewById<LinearLayout>(ViewIds.llPrices))
            gone(requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData))
        } else {
            gone(requireView().findViewById<LinearLayout>(ViewIds.llPrices))
            gone(requireView().findViewById<NestedScrollView>(ViewIds.scrollView))
            visible(requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData))
        }
        // Recomputed after every rebuild so the total matches the filtered list.
        updateTotals()
    }

    fun showProgress() {
        visible(requireView().findViewById<ProgressBar>(ViewIds.progress))
    }

    override fun onProductSelected(product: Product) {
        val bundle = Bundle()
        // Passed under the key "Product", with 105 as the second argument.
        bundle.putParcelable(Product::class.java.simpleName, product)
        (activity as SlidingContent).OpenCompanyListing(bundle, 105)
    }

    override fun onProductRemoved(product: Product) {
        // Removes the item from the shared cart, then rebuilds the filtered list because the
        // adapter holds a copy.
        MyApplication.removeFromCart(product)
        loadProducts()
    }

    override fun onProductChanged(product: Product) {
        // Saves the edit to the shared cart and refreshes only the adapter and total, without
        // rebuilding the list.
        MyApplication.addToCart(product)
        adapter?.refreshSelectedItem()
        updateTotals()
    }

    override fun onProductUpdated(product: Product) {
        // Does the same work as onProductChanged.
        MyApplication.addToCart(product)
        adapter?.refreshSelectedItem()
        updateTotals()
    }

    fun hideProgress() {
        gone(requireView().findViewById<ProgressBar>(ViewIds.progress))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so requireView inside init does not throw.
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_market_cart, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
