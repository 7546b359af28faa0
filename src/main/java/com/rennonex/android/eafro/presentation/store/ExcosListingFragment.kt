/*
 * Shows a list of records fetched for one menu of the current store, and opens a detail screen
 * when a row is tapped. When the view is created, init reads the menu id and title from the
 * arguments, sets up the toolbar back button and the adapter, and then calls fetchList. fetchList
 * sends the request on an IO thread and delivers the reply or error on the main thread. The
 * fragment and the adapter share one mutable list, so onListResponse refills that list in place
 * and only has to notify the adapter. A progress row is shown before the request and hidden again
 * by the response and error handlers.
 */
package com.rennonex.android.eafro.presentation.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.api.ApiService
import com.rennonex.android.model.store.ExcosItem
import com.rennonex.android.model.store.ExcosListResponse
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadRoundImage
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExcosListingFragment : BaseFragmentDestma() {
    /**
     * Filled by init from the MenuId argument; if the argument is absent or null, the request is
     * sent with an empty menu id.
     */
    private var menuId: String = ""
    private var adapter: ExcosListAdapter? = null
    /**
     * This is the same list instance the adapter reads, so it must be changed in place, not
     * reassigned, or the adapter would keep showing the old list.
     */
    private var items = mutableListOf<ExcosItem>()

    private fun fetchList() {
        // Skips the request when the fragment is detached or its activity is closing, because both
        // the client and the device token need an activity.
        if (activity == null || activity?.isFinishing == true) return
        showProgress()
        val retrofit = ApiClient.getClient(activity!!)
        val apiService = retrofit.create(ApiService::class.java)
        // Missing customer or store data falls back to empty strings rather than stopping the
        // request.
        val customerToken = customerInfo?.token ?: ""
        val deviceToken = Utils.getDeviceToken(requireActivity())
        val storeId = storeItem?.storeId ?: ""
        // The subscription is added to compositeDisposable so it is held with the fragment's other
        // work; results are observed on the main thread because both handlers touch views.
        compositeDisposable.add(
            apiService
                .fetchExcosRecords(
                    "m-excos-list",
                    customerToken,
                    deviceToken,
                    menuId,
                    storeId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { res -> onListResponse(res) },
                    { err -> onListError(err) }
                )
        )
    }

    private fun onListResponse(response: ExcosListResponse?) {
        // A reply can arrive after the view is destroyed, and this guard drops it then; a null
        // response is dropped too, which leaves the progress row as it was.
        if (view == null || activity == null || activity!!.isFinishing || response == null) return
        if (response.isSuccess) {
            // A successful reply replaces every row: for example, 3 shown rows and 5 returned
            // records give 5 rows, and a null record list gives an empty list.
            items.clear()
            response.getRecords()?.let { items.addAll(it) }
            adapter?.notifyDataSetChanged()
            hideProgress()
        } else {
            // A failed reply leaves the current rows untouched and only stops the progress
            // indicator.
            hideProgress()
        }
    }

    private fun onListError(e: Throwable) {
        e.printStackTrace()
        hideProgress()
        // Uses the localized message, or the exception's toString when that message is null.
        context?.showToast(e.localizedMessage ?: e.toString())
    }

    private fun hideProgress() {
        // requireView throws when the view is gone, for example when a late error arrives after
        // onDestroyView; the exception is printed and swallowed.
        try {
            requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).gone()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    private fun showProgress() {
        try {
            requireView().findViewById<LinearLayout>(ViewIds.llProgressPagination).visible()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    private fun init() {
        // Store data is loaded first because fetchList reads storeItem for the store id.
        getStoreItemForParent()
        arguments?.let { args ->
            if (args.containsKey("MenuId")) {
                menuId = args.getString("MenuId") ?: ""
            }
            if (args.containsKey("title")) {
                requireView().findViewById<TextView>(ViewIds.tvScreenTitle).text =
                    args.getString("title")
            }
        }
        // The adapter is created before fetchList so that it exists when the reply is handled.
        setupToolbar()
        setupAdapter()
        fetchList()
    }

    private fun setupAdapter() {
        // A row tap passes the item as a parcelable, keyed by its class's simple name, to the host
        // activity, which must be a SlidingContent or the cast throws.
        adapter = ExcosListAdapter(items, { item ->
            val bundle = Bundle()
            bundle.putParcelable(ExcosItem::class.java.simpleName, item)
            (activity as SlidingContent).OpenCompanyListing(bundle, 162)
        }, { })
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun setupToolbar() {
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle)
            .setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { v ->
            onBackClick(v)
        }
    }

    private class ExcosListAdapter(
        val items: List<ExcosItem>,
        val onItemClick: (ExcosItem) -> Unit,
        val onItemSelect: (ExcosItem) -> Unit
    ) : RecyclerView.Adapter<ExcosListAdapter.ExcosViewHolder>() {

        /**
         * Looks up the row views once per holder and hides the select label and the map icon for
         * every row in this list.
         */
        inner class ExcosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image = itemView.findViewById<AppCompatImageView>(ViewIds.ivImage)
            val title = itemView.findViewById<AppCompatTextView>(ViewIds.tvTitle)
            val subtitle = itemView.findViewById<AppCompatTextView>(ViewIds.tvSubTitle)
            private val selectView = itemView.findViewById<AppCompatTextView>(ViewIds.tvSelect)
            val callIcon = itemView.findViewById<AppCompatImageView>(ViewIds.ivCall)
            private val mapView = itemView.findViewById<AppCompatImageView>(ViewIds.ivMap)
            val whatsAppIcon = itemView.findViewById<AppCompatImageView>(ViewIds.ivWhatsApp)

            init {
                val distanceView = itemView.findViewById<AppCompatTextView>(ViewIds.tvDistance)
                selectView.gone()
                mapView.gone()
                itemView.setOnClickListener {
                    // Clicks during a pending layout, or after a row is removed, report
                    // NO_POSITION; ignoring them avoids indexing the list with -1.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick(items[adapterPosition])
                }
                selectView.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemSelect(items[adapterPosition])
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExcosViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_store_list_item, parent, false)
            return ExcosViewHolder(view)
        }

        override fun onBindViewHolder(holder: ExcosViewHolder, position: Int) {
            val item = items[position]
            holder.image.loadRoundImage(item.getPhotoThumb() ?: "")
            // A null name becomes an empty string, so a recycled row never keeps the previous
            // item's title.
            holder.title.text = item.getName() ?: ""
            holder.subtitle.text = item.formatDuration()
            // The icon is set on every bind so a recycled row is always reset: a non-empty phone
            // gives the on icon, and null or an empty string gives the off icon. The WhatsApp icon
            // below follows the same rule.
            if (item.getPhone()?.isNotEmpty() == true) {
                holder.callIcon.setImageResource(R.drawable.ic_profile_call_on)
            } else {
                holder.callIcon.setImageResource(R.drawable.ic_profile_call_off)
            }
            if (item.getWhatsApp()?.isNotEmpty() == true) {
                holder.whatsAppIcon.setImageResource(R.drawable.ic_profile_wp_on)
            } else {
                holder.whatsAppIcon.setImageResource(R.drawable.ic_profile_wp_off)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_excos_listing, container, false)
}
