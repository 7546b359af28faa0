/*
 * Shows two lists of pickup points for the customer's city in one RecyclerView and switches
 * between them with two tabs. On setup both adapters are created and the first list is requested.
 * Only after that request's success or error handler runs is the second list requested, and each
 * response refills its own adapter. The isCollectionCenter flag decides which adapter the
 * RecyclerView shows, which tab is selected and which list the empty-data label checks. Picking a
 * row stores the item on the hosting SlidingContent activity and navigates back; for the second
 * list, a confirmation dialog comes first when a message is configured.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.TranslationManager
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.model.CollectionCenterItem
import com.rennonex.android.reportit.model.CollectionCenterListRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_collection_center_list.*

class CollectionCenterListFragment : BaseFragmentDestma() {

    // Holds the rows for the first tab; it is created in init before any request starts, so the
    // load handlers have an adapter to fill.
    private var collectionCenterAdapter: CollectionItemAdapter? = null
    private var organisationDeliveryAdapter: CollectionItemAdapter? = null
    // True shows the collection-center tab and false the organisation-delivery tab; the screen
    // starts on the first.
    private var isCollectionCenter = true

    private fun onCollectionCenterLoaded(rs: CollectionCenterListRS?) {

        // The response can arrive after the view is destroyed; returning here avoids touching the
        // layout's views and also skips requesting the second list.
        if (view == null) {
            return
        }
        hideProgress()

        rs?.let {
            // A null records field clears the list, while a null response leaves the current rows
            // untouched.
            collectionCenterAdapter?.replaceItems(it.records ?: emptyList())
        }

        // The empty-data label reflects the list of the selected tab.
        updateNoData()

        // The second list is requested after the first finishes, whether it succeeds or fails.
        loadOrganisationDelivery()

    }

    // Follows the success path without touching the adapter, so the second list is still requested
    // after a failure.
    private fun onCollectionCenterError(throwable: Throwable) {
        throwable.printStackTrace()
        if (view == null) {
            return
        }
        hideProgress()
        updateNoData()
        loadOrganisationDelivery()
    }

    private fun updateNoData() {
        // A null adapter or an empty list shows the label; for example, on the organisation tab
        // before its response arrives, the label stays visible.
        val adapter = if (isCollectionCenter) collectionCenterAdapter else organisationDeliveryAdapter
        if (adapter?.list?.isNotEmpty() == true) {
            txtNoData.gone()
        } else {
            txtNoData.visible()
        }
    }

    private fun onOrganisationDeliveryLoaded(rs: CollectionCenterListRS?) {

        if (view == null) {
            return
        }
        hideProgress()

        rs?.let {
            organisationDeliveryAdapter?.replaceItems(it.records ?: emptyList())
        }


        updateNoData()

    }

    // Only logs the error and hides the progress indicator; the rows and the empty-data label keep
    // their current state.
    private fun onOrganisationDeliveryError(throwable: Throwable) {
        throwable.printStackTrace()
        hideProgress()
    }

    // The adapters must exist before updateTabs attaches one to the RecyclerView; the first load
    // starts here and chains the second.
    private fun init() {

        setupToolbar()

        initCollectionCenterAdapter()

        initOrganisationDeliveryAdapter()

        loadCollectionCenters()


        txt_profilelanding_location.setOnClickListener { openLocationPicker(it) }
        tvCollectionCenter.setOnClickListener { onCollectionCenterTabClicked(it) }
        tvOrganisationDelivery.setOnClickListener { onOrganisationTabClicked(it) }

        // Applies the initial tab state, which attaches the first adapter and selects the first
        // tab.
        updateTabs()

    }

    // Hands off to the hosting activity, which must be a SlidingContent or the cast throws.
    private fun openLocationPicker(view: View) {
        (activity as SlidingContent).uploadFragmentsAfterRegistrationLocationProductList()
    }

    // Switching tabs only swaps the adapter, the selection and the label; no data is requested
    // again.
    private fun onCollectionCenterTabClicked(view: View) {
        isCollectionCenter = true
        updateTabs()
        updateNoData()
    }

    private fun onOrganisationTabClicked(view: View) {
        isCollectionCenter = false
        updateTabs()
        updateNoData()
    }

    private fun setupToolbar() {

        img_btn_ictoggle.visible()

        img_btn_ictoggle.setImageResource(R.drawable.back_dark)

        img_btn_ictoggle.setOnClickListener { onBackClicked(it) }
    }


    private fun updateTabs() {
        if (isCollectionCenter) {
            tvCollectionCenter.isSelected = true
            tvOrganisationDelivery.isSelected = false
            recyclerView.adapter = collectionCenterAdapter
        } else {
            tvCollectionCenter.isSelected = false
            tvOrganisationDelivery.isSelected = true
            recyclerView.adapter = organisationDeliveryAdapter
        }
    }

    private fun initCollectionCenterAdapter() {
        // Selecting a collection center stores it on the activity and returns to the previous
        // screen with no confirmation.
        collectionCenterAdapter = CollectionItemAdapter(ArrayList(), true) { item ->
            (activity as SlidingContent).collectionCenterItem = item
            activity?.onBackPressed()
        }
    }

    private fun initOrganisationDeliveryAdapter() {
        organisationDeliveryAdapter = CollectionItemAdapter(ArrayList(), false) { item ->

            val productsettings = TranslationManager.getCommonMessage().productSettingsRecord
            // A missing settings record or message becomes an empty string, which skips the
            // dialog.
            val message = productsettings?.OrganisationDeliveryAlertMessage ?: ""

            if (!message.isEmpty()) {
                activity?.let {
                    // OK stores the item and navigates back; Cancel only closes the dialog and
                    // leaves the screen open.
                    it.showDialog(
                        getString(R.string.important_notice),
                        message,
                        getString(R.string.ok),
                        { dialog, _ ->
                            dialog.dismiss()
                            (activity as SlidingContent).collectionCenterItem = item
                            activity?.onBackPressed()
                        },
                        getString(R.string.cancel),
                        { dialog, _ -> dialog.dismiss() })
                }
            } else {
                (activity as SlidingContent).collectionCenterItem = item
                activity?.onBackPressed()
            }

        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_collection_center_list, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()

    }

    override fun onResume() {
        super.onResume()
        // Refreshes the location text each time the fragment resumes, for example after returning
        // from the location picker; if customerInfo is null the text is left unchanged.
        showCustomerLocation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showProgress() {
        progress?.visible()
    }

    fun showCustomerLocation() {
        (activity as SlidingContent).customerInfo?.let {
            txt_profilelanding_location.text = it.userLocationFull
        }
    }

    // The third argument, "1" here and "2" in loadOrganisationDelivery, picks which list the same
    // endpoint returns; a missing city sends an empty string.
    fun loadCollectionCenters() {

        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                .getCollectionCenterList("sp_order-clc-list", customerInfo?.cityId ?: "", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onCollectionCenterLoaded, ::onCollectionCenterError)
        )
    }

    fun loadOrganisationDelivery() {

        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java)
                .getCollectionCenterList("sp_order-clc-list", customerInfo?.cityId ?: "", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onOrganisationDeliveryLoaded, ::onOrganisationDeliveryError)
        )
    }

    fun hideProgress() {
        progress?.gone()
    }

    // Shared by both tabs; isCollectionCenter fixes the type label for every row, and selected
    // receives the tapped item.
    private inner class CollectionItemAdapter(val list: MutableList<CollectionCenterItem>,
                                              private val isCollectionCenter: Boolean,
                                              val selected: (CollectionCenterItem) -> Unit) :
        RecyclerView.Adapter<CollectionItemAdapter.ItemViewHolder>() {

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

            val item = list[position]
            holder.title.text = item.title
            // Joins the location fields into one line; for example, address A, city B, state C and
            // country D give "A,B, C, D".
            holder.subtitle.text = "${item.address},${item.city}, ${item.state}, ${item.country}"
            // A null file name is passed to loadImage as an empty string.
            holder.ivImage.loadImage(item.fileName ?: "")

            if (isCollectionCenter) {
                holder.type.text = holder.itemView.context?.getString(R.string.collection_center)
            } else {
                holder.type.text = holder.itemView.context?.getString(R.string.organisation_delivery)
            }
        }


        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): ItemViewHolder {

            val view = LayoutInflater.from(viewGrounp.context).inflate(R.layout.cell_collection_center_list_item, viewGrounp, false)

            return ItemViewHolder(view)

        }

        /**
         * Reports removal of all old rows and then insertion of all new ones; for example, 3 old
         * and 5 new items give a removal of positions 0 to 2, then an insertion of positions 0 to
         * 4.
         */
        fun replaceItems(mList: List<CollectionCenterItem>) {
            val count = list.size
            list.clear()
            notifyItemRangeRemoved(0, count)
            list.addAll(mList)
            notifyItemRangeInserted(0, list.size)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val ivImage = itemView.findViewById<AppCompatImageView>(R.id.ivImage)
            val title = itemView.findViewById<AppCompatTextView>(R.id.tvTitle)
            val subtitle = itemView.findViewById<AppCompatTextView>(R.id.tvSubTitle)
            val type = itemView.findViewById<AppCompatTextView>(R.id.tvType)

            init {
                itemView.setOnClickListener { onItemClicked(it) }
            }

            private fun onItemClicked(view: View) {
                // A holder that is being removed or is not yet laid out has no position, so the
                // click is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return
                val item = list[adapterPosition]
                selected(item)
                // Rebinds every row after the callback runs, even though the callback may already
                // have navigated away.
                notifyDataSetChanged()
            }

        }
    }
}
