/*
 * Lets the user pick a new status for one order and send it to the server. The order arrives as a
 * Parcelable in the arguments. init fills the header from it, then loadStatusList fetches the
 * status choices into StatusAdapter, whose callback stores the tapped record in selectedStatus.
 * The update button posts that choice and shows the server's message in a dialog; on success the
 * returned order goes to the hosting SlidingContent and the screen pops. Views are found through a
 * cache that onDestroyView empties.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.StatusRecord
import com.rennonex.android.reportit.model.StatusRecordListRS
import com.rennonex.android.reportit.model.UpdateStatusRecordRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadRoundImage
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderStatusFragment: BaseFragmentDestma() {

    /**
     * Stays null when the arguments lack the key; then the header is not filled and no status list
     * is requested.
     */
    private var orderItem: OrderItem? = null
    /**
     * Single-choice list: the selection lives in each record's isChecked flag, and listener
     * reports the record just chosen.
     */
    class StatusAdapter (

            val items: MutableList<StatusRecord>,
            val listener: (StatusRecord) -> Unit
    ): RecyclerView.Adapter<StatusAdapter.StatusViewHolder>() {

        inner class StatusViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

            val checkBox: AppCompatCheckBox = itemView.findViewById(ViewIds.cbChecked)

            init {

                itemView.setOnClickListener {

                    // A row tapped while detached or awaiting layout reports NO_POSITION, and
                    // indexing items with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Clearing every flag first keeps at most one record checked;
                    // notifyDataSetChanged then rebinds all rows so the old choice shows
                    // unchecked.
                    uncheckAll()
                    val item = items[adapterPosition]
                    item.isChecked = true
                    listener.invoke(item)
                    notifyDataSetChanged()
                }

                // The checkbox toggles itself and then forwards to the row handler, which forces
                // it checked. Tapping an already checked box therefore turns it off and straight
                // back on, and the rebind shows it checked.
                checkBox.setOnClickListener {
                    itemView.performClick()
                }
            }
        }

        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): StatusViewHolder {

            val view = LayoutInflater.from(viewGrounp.context).inflate(R.layout.cell_order_status, viewGrounp, false)
            return StatusViewHolder(view)
        }

        override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {

            val item = items[position]
            holder.checkBox.text = item.title
            // A record with a null flag shows unchecked.
            holder.checkBox.isChecked = item.isChecked ?: false
        }

        override fun getItemCount(): Int {

            return items.size
        }

        /**
         * Replaces the whole list in two notified steps: with 3 old and 5 new records it reports
         * removal of positions 0 to 2, then insertion of positions 0 to 4.
         */
        fun updateItems(mList: List<StatusRecord>) {

            val size = items.size
            items.clear()
            notifyItemRangeRemoved(0, size)

            items.addAll(mList)
            notifyItemRangeInserted(0, items.size)
        }

        private fun uncheckAll() {

            items.forEach {
                it.isChecked = false
            }
        }
    }

    private var adapter: StatusAdapter? = null
    private var selectedStatus: StatusRecord? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View =
            inflater.inflate(R.layout.fragment_admin_status_update, group, false)

    /**
     * init needs both the arguments and the hosting activity, so it runs after the activity is
     * created.
     */
    override fun onActivityCreated(bundle: Bundle?) {

        super.onActivityCreated(bundle)
        init()
    }

    private fun init() {

        setupToolbar()

        val args = arguments
        // The key is the OrderItem class's simple name; onProfileClick passes the order on under
        // the same key.
        if (args != null && args.containsKey(OrderItem::class.java.simpleName)) {
            orderItem = args.getParcelable(OrderItem::class.java.simpleName)
        }

        setupRecyclerView()

        orderItem?.let { orderItem ->

            findViewById<AppCompatTextView>(ViewIds.tvOrderNumber).text = "#${orderItem.referenceCode}"

            orderItem.customerRecord?.let { customerRecord ->

                (findViewById<RelativeLayout>(ViewIds.rlUserProfile)).visible()
                findViewById<AppCompatImageView>(ViewIds.ivUserImage).loadRoundImage(customerRecord.photoThumbFileName ?: "")
                // Gets null text when firstName is null; a null lastName prints as "null" after
                // the first name.
                findViewById<AppCompatTextView>(ViewIds.tvUserName).text = customerRecord.firstName?.let {
                    "$it ${customerRecord.lastName}"
                }
                findViewById<AppCompatTextView>(ViewIds.tvUserMembershipId).text = "Membership ID: ${customerRecord.accountId}"
            }

            loadStatusList()
        }

        findViewById<AppCompatTextView>(ViewIds.tvUpdateStatus).setOnClickListener(this::onUpdateClick)
        findViewById<AppCompatImageView>(ViewIds.ivQrCode).setOnClickListener(this::onQrClick)
        findViewById<RelativeLayout>(ViewIds.rlUserProfile).setOnClickListener(this::onProfileClick)
    }

    private fun onUpdateClick(view: View) {

        // selectedStatus is set only by the adapter callback, so it stays null until a row is
        // tapped.
        if (selectedStatus == null) {

            activity?.showToast("Please select order status")
            return
        }

        submitStatusUpdate()
    }

    private fun onQrClick(view: View) {

        orderItem?.let { orderItem ->

            Logger.generateQRAsDialog(activity, orderItem.referenceCode)
        }
    }

    private fun onProfileClick(view: View) {

        val b = Bundle()
        b.putParcelable(OrderItem::class.java.simpleName, orderItem)
        (activity as SlidingContent).OpenCompanyListing(b, 114)
    }

    private fun setupToolbar() {

        findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener(this::onBackClick)
    }

    private fun setupRecyclerView() {

        // The callback only records the tapped record; a later list reload does not clear it.
        adapter = StatusAdapter(mutableListOf()) { selectedStatus = it }
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
    }

    private fun onBackClick(view: View) {

        activity?.onBackPressed()
    }

    private fun loadStatusList() {

        showProgress()

        // With no compositeDisposable the request is skipped and the progress bar stays shown.
        compositeDisposable?.let { cd ->

            cd.add(ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                    .getOrderStatusList(
                            "sp_order-status-list-adv",
                            orderItem?.sPOrderId.toString(),
                            customerInfo?.token ?: "",
                            Utils.getAndroidID(activity!!)
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onStatusListLoaded, ::onLoadError))
        }
    }

    /**
     * A failed load only hides the progress bar; the list keeps whatever it showed before.
     */
    private fun onLoadError(e1: Throwable) {

        e1.printStackTrace()
        hideProgress()
    }

    private fun onStatusListLoaded(rs: StatusRecordListRS?) {

        hideProgress()

        // A status of false or null keeps the current list; a null record list becomes an empty
        // one.
        if (rs?.status == true) {

            adapter?.updateItems(rs.record.orEmpty())
        }
    }

    /**
     * Sends the chosen record's orderStatus, or an empty string if it is null, together with the
     * order id.
     */
    private fun submitStatusUpdate() {

        showProgress()

        compositeDisposable?.let { cd ->

            cd.add(ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                    .updateOrderStatus(
                            "sp_order-status-update-adv",
                            orderItem?.sPOrderId.toString(),
                            selectedStatus?.orderStatus.orEmpty(),
                            customerInfo?.token ?: "",
                            Utils.getAndroidID(activity!!)
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onUpdateResponse, ::onUpdateError))
        }
    }

    /**
     * Unlike a failed load, a failed update tells the user with a toast.
     */
    private fun onUpdateError(e1: Throwable) {

        e1.printStackTrace()
        hideProgress()
        activity?.showToast("Unable to update order status, please try again")
    }

    /**
     * A null response hides the progress bar and shows no dialog.
     */
    private fun onUpdateResponse(rs: UpdateStatusRecordRS?) {

        hideProgress()

        if (rs != null) {

            activity?.showDialog(rs.message.orEmpty(), getString(R.string.ok), { d, i ->
                handleUpdateConfirmed(rs, d, i)
            })
        }
    }

    /**
     * The dialog closes either way; only a true status stores the returned order, hands it to the
     * activity and pops the screen, otherwise the user stays here and can retry.
     */
    private fun handleUpdateConfirmed(rs: UpdateStatusRecordRS, di: DialogInterface, i: Int) {

        di.dismiss()

        if (rs.status == true) {

            orderItem = rs.record

            (activity as SlidingContent).updateOrderStatusForOrderDetail(rs.record)
            activity?.onBackPressed()
        }
    }

    fun showProgress() {

        findViewById<ProgressBar>(ViewIds.progress).visible()
    }

    fun hideProgress() {

        findViewById<ProgressBar>(ViewIds.progress).gone()
    }

    /**
     * Keyed by view resource id; only hits are stored.
     */
    val viewCache = mutableMapOf<Int, View?>()

    // Looks up a view of the fragment layout, caching it until the view is destroyed.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewById(id: Int): T {

        var cached = viewCache[id]
        // A miss is not cached, so a lookup made before the view exists is tried again on the next
        // call.
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; keeping them would hand out stale views
        // after the view is recreated.
        viewCache.clear()
    }
}
