/*
 * Shows one pending-payment order passed in the fragment arguments, and lets the user view its QR
 * code, cancel it or continue to a company listing. onCreateView inflates the layout, then
 * onActivityCreated runs init. init reads the order into pendingOrder, builds the nested product
 * adapter, fills the views through setupData and wires the click listeners. Cancelling goes from a
 * confirmation dialog to cancelPendingOrder, which calls the API on an IO thread and hands the
 * result back on the main thread to handleCancelResponse or handleCancelError. The host activity
 * must be a SlidingContent, because every navigation step casts to it.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.CancelOrderRS
import com.rennonex.android.reportit.model.PendingPaymentOrderItem
import com.rennonex.android.reportit.model.ProductOrderRecord
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Common
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * compositeDisposable, customerInfo and currency are used here but not declared, so they come from
 * BaseFragmentDestma.
 */
class PendingOrderDetailFragment : BaseFragmentDestma() {
    /**
     * Set only in init from the arguments. If the key is absent it stays null: setupData then
     * fills nothing, the QR click does nothing, and a cancel sends an empty order id.
     */
    private var pendingOrder: PendingPaymentOrderItem? = null
    /**
     * Created in setupAdapter, which init calls before setupData so that replaceProducts has a
     * list to fill.
     */
    private var adapter: ProductOrderAdapter? = null

    /**
     * Shows the spinner, then sends the cancel request with the order id, the customer token
     * (empty if none) and the device token. The subscription goes into compositeDisposable, and
     * openProducts picks where to go after success. activity!! throws if the fragment is detached
     * when this runs.
     */
    private fun cancelPendingOrder(openProducts: Boolean) {
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                .pendingPaymentcancelOrder("sp_pending_payment_order-cancel", pendingOrder?.sPPndPayOrderId ?: "", customerInfo?.token?:"", Utils.getDeviceToken(activity!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: CancelOrderRS? -> handleCancelResponse(openProducts, response) }
                ) { throwable: Throwable -> handleCancelError(throwable) }
        )
    }

    /**
     * A null response only hides the spinner. Otherwise openProducts true opens the products menu,
     * and false shows the server message in a dialog whose OK button leads to openHomeFromDialog.
     */
    private fun handleCancelResponse(openProducts: Boolean, rs: CancelOrderRS?) {
        hideProgress()
        rs?.let {
            if ( openProducts)
                (activity as SlidingContent).open_bottom_menu_products()
            else activity?.let { hostActivity ->  hostActivity.showDialog(rs.message  ?: "", getString(R.string.ok),
                { dialog: DialogInterface, which: Int ->  openHomeFromDialog(dialog, which)}) }
        }
    }

    /**
     * Dismisses before navigating so the dialog does not outlive the screen change.
     */
    private fun openHomeFromDialog(dialog: DialogInterface, which : Int) {
        dialog.dismiss()
        (activity as SlidingContent).open_bottom_menu_home()
    }

    /**
     * On failure the spinner is hidden, the trace is printed and the error is shown.
     */
    private fun handleCancelError(throwable: Throwable) {
        throwable.printStackTrace()
        hideProgress()
        // Falls back to toString() when localizedMessage is null, so the toast always has text.
        activity?.showToast(throwable.localizedMessage ?: throwable.toString())
    }

    /**
     * requireView() throws without a view, which is why this runs from onActivityCreated, after
     * onCreateView. The arguments are read first, then the adapter is built, then setupData runs,
     * because setupData reads both pendingOrder and adapter.
     */
    private fun init() {
        setupToolbar()
        val currencySymbol = if (currency != null) currency?.symbol else getString(R.string.currency)
        arguments?.let { args ->
            if (args.containsKey(PendingPaymentOrderItem::class.java.simpleName)) {
                // The key is the class's simple name, the same key onContinueClick writes when
                // passing the order on.
                pendingOrder = args.getParcelable(PendingPaymentOrderItem::class.java.simpleName)
            }
        }
        arguments?.let { args ->
            if (args.containsKey("Admin")) {
                args.getBoolean("Admin")
            }
        }

        setupAdapter()
        setupData()

        requireView().findViewById<AppCompatImageView>(ViewIds.ivQrCode)
            .setOnClickListener { v: View -> showQrCode(v) }
        requireView().findViewById<AppCompatTextView>(ViewIds.tvCancelOrder)
            .setOnClickListener { v: View -> onCancelOrderClick(v) }
        requireView().findViewById<AppCompatTextView>(ViewIds.tvContinue)
            .setOnClickListener { v: View -> onContinueClick(v) }

        // The add-more button is hidden on every path, whatever the order state.
        requireView().findViewById<AppCompatTextView>(ViewIds.tvAddMoreProduct).gone()
    }

    /**
     * Renders the order's referenceCode as a QR code in a dialog through
     * Logger.generateQRAsDialog.
     */
    private fun showQrCode(v: View) {
        pendingOrder?.let {
            Logger.generateQRAsDialog(activity, it.referenceCode)
        }
    }

    /**
     * The cancel request is sent only after the user confirms. OK leads to cancel(dialog), and the
     * second button only dismisses the dialog.
     */
    private fun onCancelOrderClick(v: View) {
        activity?.let {
            val msg = it.getString(R.string.order_cancel_confirmation)
            it.showDialog(msg, it.getString(R.string.ok),
                { dialog, _ -> cancel(dialog) }, it.getString(R.string.cancel),
                { dialog, _ -> dismiss(dialog) })
        }
    }

    /**
     * Passes false, so a successful cancel ends with the message dialog and then the home menu
     * rather than the products menu.
     */
    private fun cancel(dialog: DialogInterface){
        dialog.dismiss()
        cancelPendingOrder(false)
    }

    private fun dismiss(dialog: DialogInterface) {
        dialog.dismiss() }

    /**
     * Sends the same order under the same key to the company listing, with the request code 124.
     */
    private fun onContinueClick(v: View) {
        val bundle = Bundle()
        bundle.putParcelable(PendingPaymentOrderItem::class.java.simpleName, pendingOrder)
        (activity as SlidingContent).OpenCompanyListing(bundle, 124)
    }

    /**
     * Fills the header, the product list and the payment block from pendingOrder. Nothing is
     * filled when pendingOrder is null.
     */
    private fun setupData() {
        pendingOrder?.let { item ->
            requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderNumber)
                .text = "#" + item.referenceCode
            requireView().findViewById<AppCompatTextView>(ViewIds.tvTotalPrice)
                .text = item.pOrderTotalAmountFormatted

            requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderStatus)
                .text = item.statusRecord?.title ?: ""

            requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderOn)
                .text = Common.convert_date_to_ddmmyyyy_hhmmssnew(item.entryDateTime ?: "")
            requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderUpdateOn)
                .text =
                Common.convert_date_to_ddmmyyyy_hhmmssnew(item.lastUpdateDateTime ?: "")

            // The list is replaced only when records exist, so an empty or null list leaves the
            // empty list made in setupAdapter.
            if (!item.productOrderRecords.isNullOrEmpty())
                adapter?.replaceProducts(item.productOrderRecords ?: listOf())

            // Three outcomes. Status "0" with userType "8" hides the cancel button and four rows.
            // Status "0" with any other userType shows the cancel button and rlOrder. Any other
            // status, null included, hides both. The amount rows keep their layout visibility in
            // the last two cases.
            if (item.statusRecord?.orderStatus != null && item.statusRecord?.orderStatus == "0") {
                if ( customerInfo?.userType?.contentEquals("8") == true) {
                    requireView().findViewById<AppCompatTextView>(ViewIds.tvCancelOrder).gone()
                    requireView().findViewById<RelativeLayout>(ViewIds.rlOrder).gone()
                    requireView().findViewById<RelativeLayout>(ViewIds.rlPaidAmount).gone()
                    requireView().findViewById<RelativeLayout>(ViewIds.rlPendingAmount).gone()
                    requireView().findViewById<RelativeLayout>(ViewIds.rlFullAmount).gone()
                } else {
                    requireView().findViewById<AppCompatTextView>(ViewIds.tvCancelOrder).visible()
                    requireView().findViewById<RelativeLayout>(ViewIds.rlOrder).visible()
                }
            } else {
                requireView().findViewById<AppCompatTextView>(ViewIds.tvCancelOrder).gone()
                requireView().findViewById<RelativeLayout>(ViewIds.rlOrder).gone()
            }

            // The payment block is always shown, but its amounts come only from the first product
            // record. With no records these texts keep their layout defaults.
            requireView().findViewById<LinearLayout>(ViewIds.llPayment).visible()
            item.productOrderRecords?.firstOrNull()?.let { productOrderRecord ->
                requireView().findViewById<AppCompatTextView>(ViewIds.tvPaymentTotalAmount)
                    .text = productOrderRecord.totalPriceFormatted

                requireView().findViewById<AppCompatTextView>(ViewIds.tvPaymentPaidAmount)
                    .text = productOrderRecord.paidAmountFormatted

                requireView().findViewById<AppCompatTextView>(ViewIds.tvPaymentPendingAmount)
                    .text = productOrderRecord.pendingAmountFormatted

            }

        }
    }

    /**
     * Turns the toggle image into a back button that delegates to the activity's back handling.
     */
    private fun setupToolbar() {
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { v: View ->
            onToolbarBackClick(
                v
            )
        }

    }

    /**
     * The adapter starts with an empty mutable list that replaceProducts later fills in place. A
     * vertical divider goes between rows.
     */
    private fun setupAdapter() {
        adapter = ProductOrderAdapter(ArrayList()) { }
        (requireView().findViewById<RecyclerView>(ViewIds.recyclerView)).adapter = adapter
        (requireView().findViewById<RecyclerView>(ViewIds.recyclerView)).addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
    }

    private fun onToolbarBackClick(v: View) {
        (activity as ComponentActivity?)?.onBackPressed()
    }

    fun hideProgress() {
        requireView().findViewById<ProgressBar>(ViewIds.progress).gone()
    }

    /**
     * init runs here because the view from onCreateView already exists at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pending_order_detail,container, false)
    }

    fun showProgress() {
        requireView().findViewById<ProgressBar>(ViewIds.progress).visible()
    }

    /**
     * Owns a mutable list that replaceProducts changes in place. The listener gets the record of a
     * clicked row, looked up by the holder's adapter position.
     */
    class ProductOrderAdapter(val products: MutableList<ProductOrderRecord>, val listener: (ProductOrderRecord)-> Unit) : RecyclerView.Adapter<ProductOrderAdapter.ProductOrderViewHolder>() {
        inner class ProductOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(
            itemView
        ) {
            val orderNumberText: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderNumber)
            val amountText: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderAmount)
            val dateText: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderDate)
            val paidAmountText: AppCompatTextView = itemView.findViewById(ViewIds.tvOrderStatus)
            val shippingNumberText: AppCompatTextView = itemView.findViewById(ViewIds.tvProducts)
            private fun onItemClicked(view: View) {
                // The position is NO_POSITION while a row is being removed or laid out. Indexing
                // products with it would throw, so the click is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return
                listener(products[adapterPosition])
            }

            init {
                itemView.setOnClickListener { view: View -> onItemClicked(view) }
            }
        }


        /**
         * Clears and notifies removal of the old count, then adds and notifies insertion of the
         * new count. For example, going from 3 to 2 records sends removed(0, 3) and then
         * inserted(0, 2), so each notice matches the list at that moment.
         */
        fun replaceProducts(products: List<ProductOrderRecord>) {
            val oldCount = this.products.size
            this.products.clear()
            notifyItemRangeRemoved(0, oldCount)
            this.products.addAll(products)
            notifyItemRangeInserted(0, this.products.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductOrderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.cell_pending_order,
                parent,
                false
            )
            return ProductOrderViewHolder(view)
        }


        /**
         * Binds only the order number, the pending amount and the date. The holder's other two
         * text views keep whatever the cell layout holds.
         */
        override fun onBindViewHolder(holder: ProductOrderViewHolder, position: Int) {
            val product = products[position]
            // A null referenceCode is shown as "#" alone.
            holder.orderNumberText.text = "#" + (product.referenceCode ?: "")
            holder.amountText.text = product.pendingAmountFormatted ?: ""
            holder.dateText.text = Common.convert_REPORTS(product.entryDateTime)
        }

        override fun getItemCount(): Int {
            return this.products.size
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
