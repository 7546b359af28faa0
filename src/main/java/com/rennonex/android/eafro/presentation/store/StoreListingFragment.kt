/*
 * Shows stores fetched from the server: either a search filtered by the saved country, or the
 * user's bookmark list when the isBookmark argument is true. init runs once the view exists. It
 * reads the mode, sets the toolbar, restores the country from preferences and builds the adapter,
 * then checks the GPS provider. With GPS on, loading waits for the first location fix; with it
 * off, stores load at once. Both requests are RxJava calls kept in compositeDisposable, run on the
 * io scheduler and delivered on the main thread. Their results replace the adapter's items and
 * switch the empty-state and progress views.
 */
package com.rennonex.android.eafro.presentation.store

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.rennonex.android.MyApplication
import com.rennonex.android.TranslationManager
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.api.ApiService
import com.rennonex.android.model.store.ApiListResponse
import com.rennonex.android.model.store.StoreItem
import com.rennonex.android.eafro.presentation.SelectionOfeAfroActivity
import com.rennonex.android.model.ParseSearchCountry
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.hideKeyBoard
import com.rennonex.android.reportit.kotlinutils.GpsTrackerNew
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.PreferenceConnector
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_store_listing.*

class StoreListingFragment : BaseFragmentDestma() {

    private lateinit var rootView: View
    private var country: ParseSearchCountry? = null
    private var adapter: StoreAdapter? = null
    private var loading = false
    // Written by locationListener when a fix arrives.
    private var location: Location? = null
    // Replaced on each startLocationUpdates call, after the previous tracker's updates are
    // stopped.
    private var locationHelper: GpsTrackerNew? = null
    // Set from the isBookmark argument in init; it picks the toolbar title and makes loadStores
    // request bookmarks instead of the search.
    private var bookmarkMode = false
    // Sent as the search term. It stays empty until the user submits non-empty text, so the first
    // load searches with an empty term.
    private var searchQuery = ""
    private var storeList: List<StoreItem> = ArrayList()
    private val requestCode = 100

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any result carrying this code, cancelled or not, re-runs
        // the provider check and therefore loads stores again.
        if (requestCode == this.requestCode) {
            checkLocationProvider()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        rootView =
            inflater.inflate(R.layout.fragment_store_listing, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here rather than in onCreateView because the synthetic view properties resolve
        // through the fragment's view, which exists only after onCreateView returns.
        init()
    }

    private fun init() {
        // Without the key, and also when arguments is null, bookmarkMode keeps its default false.
        if (arguments?.containsKey("isBookmark") == true) {
            bookmarkMode = arguments?.getBoolean("isBookmark") ?: false
        }
        setupToolbar()
        loadSavedCountry()
        setupRecycler()
        // Order matters: country must be restored and the adapter built before this call, because
        // it can start a load whose results fill the adapter and whose request reads country.
        checkLocationProvider()
        setupSearch()
    }

    private fun checkLocationProvider() {
        // Requires an attached activity; if activity is null, the cast to the non-null
        // LocationManager type throws.
        val manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked. When it is on, the load is deferred to
        // locationListener; otherwise stores load straight away without a fix.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startLocationUpdates()
        } else {
            loadStores()
        }
    }

    private fun setupToolbar() {
        if (bookmarkMode) {
            tvScreenTitle.text = getString(R.string.my_school_bookmarks)
        } else {
            tvScreenTitle.text = getString(R.string.schools)
        }
        img_btn_icsetting.visible()
        img_btn_icsetting.setImageResource(R.drawable.ic_bottom_more_black)

        img_btn_icsetting.setOnClickListener(this::onSettingsClick)
    }

    private fun onSettingsClick(view: View) {
        changeStoreDialog()
    }

    private fun setupSearch() {
        edtSearch.setOnEditorActionListener { view, i, event ->
            onSearchAction(view, i, event)
        }
    }

    // Returns true for every editor action, so the editor's default handling never runs. Only the
    // search action with non-empty text triggers a load; an empty submission still sets
    // searchQuery to empty but does not reload.
    private fun onSearchAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            searchQuery = edtSearch.text.toString()
            if (searchQuery.isNotEmpty()) {
                activity?.hideKeyBoard()
                loadStores()
            }
        }
        return true
    }

    private fun changeStoreDialog() {
        context?.showDialog(
            getString(R.string.change_store_ques),
            getString(R.string.yes),
            this::onChangeStoreConfirm,
            getString(R.string.cancel),
            this::onDialogDismiss
        )
    }

    private fun onChangeStoreConfirm(di: DialogInterface, i: Int) {
        di.dismiss()
        // Starts SelectionOfeAfroActivity without finishing this screen or clearing the task.
        startActivity(Intent(requireContext(), SelectionOfeAfroActivity::class.java))
    }

    private fun onDialogDismiss(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun setupRecycler() {
        // The first lambda handles a tap on the row and the second a tap on the select label;
        // StoreViewHolder wires them in that order.
        adapter = StoreAdapter(mutableListOf(), { storeItem ->
            val bundle = Bundle()
            // The key is the class's simple name, "StoreItem". The cast on the next line requires
            // the host activity to be a SlidingContent.
            bundle.putParcelable(StoreItem::class.java.simpleName, storeItem)
            (activity as SlidingContent).OpenCompanyListing(bundle, 148)
        }, { storeItem ->
            val strJson: String = Gson().toJson(storeItem)
            // Stores the chosen item as Gson JSON under pref_store and resets pendingCount to 0
            // before the home screen starts.
            PreferenceConnector.writeString(requireContext(), "pref_store", strJson)
            MyApplication.pendingCount = 0
            val homeIntent = Intent(requireContext(), SlidingContent::class.java)
            // NEW_TASK together with CLEAR_TASK empties the existing task, so SlidingContent
            // starts as its only activity and this screen leaves the back stack.
            homeIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            startActivity(homeIntent)
        })
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun loadSavedCountry() {
        val pCountry: String? =
            PreferenceConnector.readString(requireContext(), "pref_country_current", "")
        // When nothing is saved, the empty default leaves country null, and loadStores then sends
        // an empty country id.
        if (pCountry != null && pCountry.isNotEmpty()) {
            country = Gson().fromJson(pCountry, ParseSearchCountry::class.java)
        }
    }

    private fun startLocationUpdates() {
        // Stops the earlier tracker first, so repeated provider checks (for example from
        // onActivityResult) do not leave two trackers delivering to the same listener.
        locationHelper?.stopLocationUpdate(locationListener)
        locationHelper = GpsTrackerNew(this.activity!!)
        locationHelper?.startLocationUpdate(locationListener)
    }

    // The same callback instance is passed both to start and to stop updates, so each stop call
    // removes exactly what was registered.
    private val locationListener = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result without lastLocation is ignored, and updates keep running until a real fix
            // arrives.
            val loc: Location = result.lastLocation ?: return
            val providerInfo = String.format("%f,%f", loc.latitude, loc.longitude)
            Logger.d("Location received : $providerInfo")

            // Stopping on the first fix makes this a one-shot request.
            locationHelper?.stopLocationUpdate(this)
            location = loc

            // The fix can arrive after the view is destroyed; a null view skips the load.
            if (view != null) {
                loadStores()
            }
        }
    }

    private fun loadStores() {
        // Once the host activity is gone or finishing, nothing is shown or requested.
        if (activity != null && !activity!!.isFinishing) {
            showProgress()
            // Bookmark mode ignores both searchQuery and country.
            if (bookmarkMode) {
                getBookmarkList()
                return
            }
            context?.let { context ->
                compositeDisposable.add(
                    ApiClient.getClient(context)
                        .create(ApiService::class.java)
                        .searchProfiles(
                            "profile-list",
                            country?.countryId ?: "",
                            "",
                            "",
                            "",
                            "",
                            TranslationManager.getLanguageCode() ?: "",
                            searchQuery,
                            "1"
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { data: ApiListResponse? ->
                                onStoresLoaded(data)
                            },
                            { e ->
                                onStoresError(e)
                            }
                        )
                )
            }
        }
    }

    private fun getBookmarkList() {
        showProgress()
        context?.let { context ->
            compositeDisposable.add(
                ApiClient.getClient(context)
                    .create(ApiService::class.java)
                    .fetchBookmarkList(
                        "profile-bookmark-my-list",
                        getCustomerInfoM()?.token ?: "",
                        Utils.getDeviceToken(requireActivity())
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { data: ApiListResponse? ->
                            onBookmarkSuccess(data)
                        },
                        { e ->
                            onBookmarkError(e)
                        }
                    )
            )
        }
    }

    private fun onStoresLoaded(data: ApiListResponse?) {
        loading = false
        // loading is cleared before the guards, so a response that arrives after the view is gone
        // still resets it.
        if (view == null || !isAdded) return
        if ((activity == null) || activity!!.isFinishing) return
        // A null body returns without changing the list.
        if (data == null) return

        // A failed response keeps the previous items and recomputes the empty state from them.
        if (data.isSuccess) {
            showStores(data.records)
        } else {
            updateEmptyState()
            hideProgress()
        }
    }

    // Only logs the error; the list and empty-state views keep their current state.
    private fun onBookmarkError(e: Throwable) {
        hideProgress()
        e.printStackTrace()
        loading = false
    }

    private fun onBookmarkSuccess(data: ApiListResponse?) {
        // Unlike onStoresLoaded, the progress view is hidden before the guards, so this is
        // attempted even when the view is already gone.
        hideProgress()
        loading = false
        if (view == null || !isAdded) return
        if ((activity == null) || activity!!.isFinishing) return
        if (data == null) return

        if (data.isSuccess) {
            showStores(data.records)
        } else {
            updateEmptyState()
            hideProgress()
        }
    }

    /**
     * The list shows the records in place of what it showed before.
     */
    private fun showStores(records: List<StoreItem>?) {
        // The adapter's own list is cleared and refilled, so the adapter keeps the same reference.
        // Null records leave the list empty. notifyDataSetChanged redraws every row because no
        // per-item diff is computed.
        adapter?.items?.clear()
        records?.let { adapter?.items?.addAll(it) }
        adapter?.notifyDataSetChanged()
        updateEmptyState()
        hideProgress()
    }

    // Leaves the current list and the empty-state views as they are.
    private fun onStoresError(e: Throwable) {
        e.printStackTrace()
        hideProgress()
        loading = false
    }

    private fun updateEmptyState() {
        // After onDestroyView the synthetic views resolve to null and accessing them throws; the
        // catch turns that into a logged stack trace.
        try {
            // A null adapter does not count as empty, so the list stays visible.
            if (adapter?.items?.isEmpty() == true) {
                txtNoData.visible()
                recyclerView.gone()
            } else {
                txtNoData.gone()
                recyclerView.visible()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Wrapped like updateEmptyState because calls can land after the view is destroyed.
    private fun showProgress() {
        try {
            llProgressPagination.visible()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideProgress() {
        try {
            llProgressPagination.gone()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // Stops the one-shot request if no fix has come yet, so the callback does not fire against
        // a fragment without a view.
        locationHelper?.stopLocationUpdate(locationListener)
        super.onDestroyView()
    }

    // Holds items in a mutable list that the fragment edits directly through showStores; the
    // adapter does not copy it.
    private class StoreAdapter(
        val items: MutableList<StoreItem>,
        val clickListener: (item: StoreItem) -> Unit,
        val selectListener: (item: StoreItem) -> Unit
    ) : RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {
        override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
            val item = items[position]
            // Null fields bind as empty strings, so a recycled row never keeps the previous item's
            // text.
            holder.imageView.loadImage(item.image ?: "")
            holder.titleView.text = item.title ?: ""
            holder.subtitleView.text = item.subTitle ?: ""
            holder.distanceView.text = item.distance ?: ""

            // Each action icon only switches between an on and an off drawable, depending on
            // whether the matching field is non-empty.
            if (item.phone != null && item.phone!!.isNotEmpty()) {
                holder.callButton.setImageResource(R.drawable.ic_profile_call_on)
            } else {
                holder.callButton.setImageResource(R.drawable.ic_profile_call_off)
            }

            // Both latitude and longitude must be non-empty; if either is missing, the map icon
            // shows off.
            if (item.latitude != null && item.latitude!!.isNotEmpty() && item.longitude != null && item.longitude!!
                    .isNotEmpty()
            ) {
                holder.mapButton.setImageResource(R.drawable.ic_profile_map_on)
            } else {
                holder.mapButton.setImageResource(R.drawable.ic_profile_map_off)
            }

            if (item.whatsApp != null && item.whatsApp!!.isNotEmpty()) {
                holder.whatsAppButton.setImageResource(R.drawable.ic_profile_wp_on)
            } else {
                holder.whatsAppButton.setImageResource(R.drawable.ic_profile_wp_off)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_store_list_item, parent, false)
            return StoreViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Declared inner so the holder can read its adapter's items and both listeners.
         */
        inner class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: AppCompatImageView = view.findViewById(ViewIds.ivImage)
            val titleView: AppCompatTextView = view.findViewById(ViewIds.tvTitle)
            val subtitleView: AppCompatTextView = view.findViewById(ViewIds.tvSubTitle)
            val distanceView: AppCompatTextView = view.findViewById(ViewIds.tvDistance)
            val selectView: AppCompatTextView = view.findViewById<AppCompatTextView>(ViewIds.tvSelect)
            val callButton: AppCompatImageView = view.findViewById<AppCompatImageView>(ViewIds.ivCall)
            val mapButton: AppCompatImageView = view.findViewById(ViewIds.ivMap)
            val whatsAppButton: AppCompatImageView = view.findViewById(ViewIds.ivWhatsApp)

            init {
                itemView.setOnClickListener(this::onItemClick)
                selectView.setOnClickListener(this::onSelectClick)
            }

            private fun onItemClick(view: View) {
                // The position is read at tap time, so a tap follows whatever item the row holds
                // now. NO_POSITION appears while the row is being removed or has no layout yet,
                // and the tap is then ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return
                clickListener(items[adapterPosition])
            }

            private fun onSelectClick(view: View) {
                if (adapterPosition == RecyclerView.NO_POSITION) return
                selectListener(items[adapterPosition])
            }
        }
    }
}
